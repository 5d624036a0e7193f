/*
 * Removes one recent conversation chosen from a menu. It deletes the contact and its chat history
 * through the message service, drops the contact from the fragment's list and binds a fresh
 * adapter. It then posts a reload of recent contacts.
 */
package app.message.listener;

import com.elronor.meimei.ui.message.MessageMainFragment;
import com.netease.nim.avchatkit.common.dialog.CustomAlertDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public class DeleteRecentContactListener implements CustomAlertDialog.onSeparateItemClickListener {
  public final MessageMainFragment fragment;
  public final RecentContact contact;
  public final int position;

  public DeleteRecentContactListener(MessageMainFragment fragment, RecentContact contact, int position) {
    this.fragment = fragment;
    this.contact = contact;
    this.position = position;
  }

  @Override
  public void onClick() {
    NIMClient.getService(MsgService.class).deleteRecentContact(contact);
    NIMClient.getService(MsgService.class).clearChattingHistory(contact.getContactId(), contact.getSessionType());
    // Removal is by index, so position must still be the contact's index in the current list, or
    // an IndexOutOfBoundsException is thrown.
    MessageMainFragment.getRecentContacts(fragment).remove(position);
    MessageMainFragment.setContactAdapter(fragment, new ConversationListAdapter(MessageMainFragment.getRecentContacts(fragment)));
    MessageMainFragment.getContactList(fragment).setAdapter(MessageMainFragment.getContactAdapter(fragment));
    MessageMainFragment.getContactAdapter(fragment).notifyDataSetChanged();
    // The posted RefreshRunnable asks the fragment to load recent contacts with refresh set to
    // true.
    MessageMainFragment.postRefresh(this.fragment, new RefreshRunnable(this));
  }
}
