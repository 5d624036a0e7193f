/*
 * Posted after a contact is deleted. It reloads the fragment's recent contacts with refresh set to
 * true.
 */
package app.message.listener;

import com.elronor.meimei.ui.message.MessageMainFragment;

public class RefreshRunnable implements Runnable{
  public final DeleteRecentContactListener task;

  public RefreshRunnable(DeleteRecentContactListener task) {
    this.task = task;
  }

  @Override
  public void run() {
    MessageMainFragment.loadRecentContacts(task.fragment, true);
  }
}
