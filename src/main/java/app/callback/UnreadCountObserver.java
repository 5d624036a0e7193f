/*
 * IM observer that passes each new total unread count to both UnreadManager and
 * ConversationManager, so the two hold the same number.
 */
package app.callback;

import app.conversation.ConversationManager;
import app.unread.UnreadManager;
import com.elronor.meimei.ui.NavigationActivity;
import com.netease.nimlib.sdk.Observer;

public class UnreadCountObserver implements Observer<Integer> {
    public final NavigationActivity activity;


    public UnreadCountObserver(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Integer count) {
        UnreadManager.getInstance().updateUnread(count);
        ConversationManager.getInstance().updateUnread(count);
    }
}
