/*
 * Reloads the message fragment's conversation list whenever friends are added, updated or deleted,
 * or users are added to or removed from the blacklist. Each of the four callbacks ignores the
 * account list and triggers the same full refresh.
 */
package app.message.listener;

import com.elronor.meimei.ui.message.MessageMainFragment;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;

import java.util.List;

public class ContactChangeObserver implements ContactChangedObserver {
    public final MessageMainFragment fragment;

    public ContactChangeObserver(MessageMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddedOrUpdatedFriends(List<String> account) {
        // The changed accounts are not used; the whole list is refreshed instead.
        MessageMainFragment.refreshList(fragment, false);
    }

    @Override
    public void onDeletedFriends(List<String> account) {
        MessageMainFragment.refreshList(fragment, false);
    }

    @Override
    public void onAddUserToBlackList(List<String> account) {
        MessageMainFragment.refreshList(fragment, false);
    }

    @Override
    public void onRemoveUserFromBlackList(List<String> account) {
        MessageMainFragment.refreshList(fragment, false);
    }
}
