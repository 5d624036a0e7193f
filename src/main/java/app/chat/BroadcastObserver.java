/*
 * Receives broadcast messages sent to all users and shows each one's content in a toast.
 */
package app.chat;

import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;

public class BroadcastObserver implements Observer<BroadcastMessage> {

    public final NimInitializer initializer;

    public BroadcastObserver(NimInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onEvent(BroadcastMessage message) {
        // Uses the context stored by NimConfig.setContext, so that setup has to run before the
        // first broadcast arrives.
        ToastHelper.showToast(NimConfig.getAppContext(), "收到全员广播 ："+ message.getContent());
    }
}
