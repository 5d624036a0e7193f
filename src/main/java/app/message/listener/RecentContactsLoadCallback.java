/*
 * Receives the recent-contacts query started by LoadRecentContactsRunnable. On code 200 with a
 * list, it stores the list on the fragment, handles each contact and checks each team session. It
 * then marks contacts as loaded and refreshes the empty state.
 */
package app.message.listener;

import android.util.Log;

import com.elronor.meimei.ui.message.MessageMainFragment;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class RecentContactsLoadCallback extends RequestCallbackWrapper<List<RecentContact>> {
  public final LoadRecentContactsRunnable outer;

  public RecentContactsLoadCallback(LoadRecentContactsRunnable outer) {
    this.outer = outer;
  }

  @Override
  public void onResult(int code, List<RecentContact> recents, Throwable e) {
    // recents参数即为最近联系人列表（最近会话列表）
    if (code == 200 && recents != null) {
      // Any other code, or a null list, leaves the fragment's state unchanged.
      Log.d(MessageMainFragment.getLogTag(outer.fragment), "recent: " + recents.size());
      MessageMainFragment.setRecentContacts(outer.fragment, recents);
      for (RecentContact contact : MessageMainFragment.getRecentContacts(outer.fragment)) {
        MessageMainFragment.handleRecentContact(outer.fragment, contact, outer.refresh);
        if (contact.getSessionType() == SessionTypeEnum.Team) {
          MessageMainFragment.checkTeam(outer.fragment, contact, outer.refresh);
        }
      }
      MessageMainFragment.setRecentLoaded(outer.fragment, true);
      // The empty-state refresh runs only while the fragment is still added to its activity.
      if (outer.fragment.isAdded()) {
        MessageMainFragment.refreshEmptyState(outer.fragment);
      }
    }
  }
}
