package app.callback;

import app.chat.NimConfig;
import com.elronor.meimei.ui.NavigationActivity;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class IncomingMessagesObserver implements Observer<List<IMMessage>> {
    public final NavigationActivity activity;

    public IncomingMessagesObserver(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(List<IMMessage> imMessages) {
        // Checks only the first message of a batch. Nothing is fetched for an empty batch or while
        // the message popup is showing.
        if (!NavigationActivity.getUserInfoHolder(activity).isShowing() && imMessages.size() > 0) {
            IMMessage imMessage = imMessages.get(0);
            String myusername = NimConfig.getAccount();
            // Messages from this account are skipped, so only other senders' sessions trigger a
            // fetch.
            if (!imMessage.getFromAccount().equals(myusername)) {
                NavigationActivity.fetchSessionUserInfo(activity, String.valueOf(imMessage.getSessionId()));
            }
        }
    }
}
