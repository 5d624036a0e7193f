/*
 * Receives changed recent contacts. They are applied at once when no badge is being dragged.
 * During a drag they are stored in the fragment's drop map keyed by contact id, so a later change
 * to the same contact replaces the earlier one. DropCompletedListener flushes the stored changes
 * when the drag ends.
 */
package app.message.listener;

import com.elronor.meimei.ui.message.MessageMainFragment;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class RecentContactsObserver implements Observer<List<RecentContact>> {
    public final MessageMainFragment fragment;

    public RecentContactsObserver(MessageMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(List<RecentContact> messages) {
        // A touchable DropManager means no drag is in progress, so the list can be updated
        // directly.
        if (DropManager.getInstance().isTouchable()) {
            MessageMainFragment.updateRecentContacts(fragment, messages);
        } else {
            // while dragging, keep the changes until the drop completes
            for (RecentContact r : messages) {
                MessageMainFragment.getDropContacts(fragment).put(r.getContactId(), r);
            }
        }
    }
}
