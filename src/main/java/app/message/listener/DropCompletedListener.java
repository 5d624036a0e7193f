/*
 * Runs when a dragged unread badge is released. If the badge is pulled off, the dropped
 * conversation is marked as handled. Updates that RecentContactsObserver held back during the drag
 * are then cleared or flushed. An id of "0" drops all pending updates. Otherwise, the dropped
 * contact's pending entry is removed and any remaining ones are passed to updateRecentContacts in
 * one batch.
 */
package app.message.listener;

import com.elronor.meimei.ui.message.MessageMainFragment;
import com.netease.nim.uikit.common.ui.drop.DropCover;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

public class DropCompletedListener implements DropCover.IDropCompletedListener {
    public final MessageMainFragment fragment;

    public DropCompletedListener(MessageMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted(Object id, boolean explosive) {
        // A badge pulled off its row reads that conversation.
        if (explosive && id instanceof RecentContact) {
            MessageMainFragment.handleRecentContact(fragment, (RecentContact) id, true);
        }
        // Nothing was buffered while dragging, so there is nothing to flush.
        if (MessageMainFragment.getDropContacts(fragment) != null && !MessageMainFragment.getDropContacts(fragment).isEmpty()) {
            if (explosive) {
                if (id instanceof RecentContact) {
                    RecentContact contact = (RecentContact) id;
                    // The map is keyed by contact id, the same key RecentContactsObserver uses
                    // when buffering.
                    MessageMainFragment.getDropContacts(fragment).remove(contact.getContactId());
                } else if (id instanceof String) {
                    // contentEquals compares text only, so any String id "0" clears every pending
                    // update.
                    if (((String) id).contentEquals("0")) {
                        MessageMainFragment.getDropContacts(fragment).clear();
                    }
                }
            }

            if (!MessageMainFragment.getDropContacts(fragment).isEmpty()) {
                // The values are copied before clear because values() is a view of the map and
                // would be empty afterwards.
                final List<RecentContact> rContacts = new ArrayList<>(MessageMainFragment.getDropContacts(fragment).size());
                rContacts.addAll(MessageMainFragment.getDropContacts(fragment).values());
                MessageMainFragment.getDropContacts(fragment).clear();
                MessageMainFragment.updateRecentContacts(fragment, rContacts);
            }
        }
    }
}
