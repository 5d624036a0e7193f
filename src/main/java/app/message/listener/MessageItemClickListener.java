/*
 * Routes touches on the conversation list. A tap hands the tapped recent contact to the fragment's
 * listener, if one is set. A long press opens the fragment's contact menu for that item and its
 * position.
 */
package app.message.listener;

import android.util.Log;
import android.view.View;

import com.elronor.meimei.ui.message.MessageMainFragment;
import com.netease.nim.uikit.common.ui.recyclerview.listener.SimpleClickListener;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public class MessageItemClickListener extends SimpleClickListener<ConversationListAdapter> {
  public final MessageMainFragment fragment;

  public MessageItemClickListener(MessageMainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(ConversationListAdapter adapter, View convertView, int position) {
    Log.d(TAG, "position: " + position);
    // With no listener registered, a tap is only logged.
    if (MessageMainFragment.getRecentContactListener(fragment) != null) {
      RecentContact recentContact = adapter.getItem(position);
      MessageMainFragment.getRecentContactListener(fragment).onItemClick(recentContact);
    }
  }

  @Override
  public void onItemLongClick(ConversationListAdapter adapter, View convertView, int position) {
    MessageMainFragment.showContactMenu(fragment, adapter.getItem(position), position);
  }

  /**
   * Taps and long presses on child views inside a row are ignored.
   */
  @Override
  public void onItemChildClick(ConversationListAdapter adapter, View view, int position) {

  }

  @Override
  public void onItemChildLongClick(ConversationListAdapter adapter, View view, int position) {

  }
}
