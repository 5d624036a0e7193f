/*
 * Watches incoming IM messages and logs each one. For audio/video chat messages it also records
 * the session id in a static field on NimApplication, where other code can read the latest call
 * session.
 */
package app.callback;

import android.util.Log;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.ui.NavigationActivity;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class AvChatMessageObserver implements Observer<IMMessage> {
    public final NavigationActivity activity;

    public AvChatMessageObserver(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(IMMessage imMessage) {
        Log.d(NavigationActivity.getTag(), "imMessage:" + imMessage.getSessionId() + ", type:" + imMessage.getMsgType());
        // Only avchat messages overwrite message_sessionid. A later avchat message replaces the
        // earlier value, and other message types leave it unchanged.
        if (imMessage.getMsgType() == MsgTypeEnum.avchat) {
            Log.d(NavigationActivity.getTag(), "imMessage:" + imMessage.toString() + ", imMessage getSessionId:" + imMessage.getSessionId());
            NimApplication.message_sessionid = imMessage.getSessionId();
        }
    }
}
