/*
 * Removes a deleted conversation from the fragment's list and refreshes it. A null event means
 * every conversation was deleted, so the list is cleared. refreshList is called with true in both
 * cases.
 */
package app.message.listener;

import android.text.TextUtils;

import com.elronor.meimei.ui.message.MessageMainFragment;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public class RecentContactDeleteObserver implements Observer<RecentContact> {
    public final MessageMainFragment fragment;

    public RecentContactDeleteObserver(MessageMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(RecentContact recentContact) {
        if (recentContact != null) {
            for (RecentContact item : MessageMainFragment.getRecentContacts(fragment)) {
                // Both the contact id and the session type must match, because a user and a team
                // can share an id.
                if (TextUtils.equals(item.getContactId(), recentContact.getContactId())
                        && (item.getSessionType() == recentContact.getSessionType())) {
                    // The loop breaks right after removing. Continuing the for-each over a list
                    // changed this way would throw ConcurrentModificationException.
                    MessageMainFragment.getRecentContacts(fragment).remove(item);
                    MessageMainFragment.refreshList(fragment, true);
                    break;
                }
            }
        } else {
            // The shared list is cleared in place, so the adapter holding the same reference
            // empties too.
            MessageMainFragment.getRecentContacts(fragment).clear();
            MessageMainFragment.refreshList(fragment, true);
        }
    }
}
