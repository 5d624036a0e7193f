/*
 * Menu action for a recent contact. It looks up the contact at the stored position in the
 * fragment's current list and hands it to the fragment's contact handler with refresh set to true.
 */
package app.message.listener;

import com.elronor.meimei.ui.message.MessageMainFragment;
import com.netease.nim.avchatkit.common.dialog.CustomAlertDialog;

public class RecentContactClickListener implements CustomAlertDialog.onSeparateItemClickListener {
  public final MessageMainFragment fragment;
  public final int position;

  public RecentContactClickListener(MessageMainFragment fragment, int position) {
    this.fragment = fragment;
    this.position = position;
  }

  @Override
  public void onClick() {
    MessageMainFragment.handleRecentContact(fragment, MessageMainFragment.getRecentContacts(fragment).get(position), true);
  }
}
