/*
 * Refreshes the message fragment's conversation list when user info changes for any accounts. The
 * account list is ignored, and refreshList is called with false.
 */
package app.message.listener;

import com.elronor.meimei.ui.message.MessageMainFragment;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;

import java.util.List;

public class MessageListUserInfoObserver implements UserInfoObserver {
    public final MessageMainFragment fragment;

    public MessageListUserInfoObserver(MessageMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserInfoChanged(List<String> accounts) {
        MessageMainFragment.refreshList(fragment, false);
    }
}
