/*
 * Starts an asynchronous query of recent contacts. The result goes to RecentContactsLoadCallback,
 * which reads this runnable's fragment and refresh flag.
 */
package app.message.listener;

import com.elronor.meimei.ui.message.MessageMainFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

/**
 * 查询本地最近联系人列表
 */
public class LoadRecentContactsRunnable implements Runnable{
  public final MessageMainFragment fragment;
  public final boolean refresh;

  public LoadRecentContactsRunnable(MessageMainFragment fragment, boolean refresh) {
    this.fragment = fragment;
    this.refresh = refresh;
  }

  @Override
  public void run() {
    // The query is skipped while the fragment reports that it is refreshing, unless refresh is
    // true, which forces it.
    if (!MessageMainFragment.isRefreshing(fragment) || refresh) {
      NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RecentContactsLoadCallback(this));
    }
  }
}
