/*
 * Builds and sends a gift message to the current session on click. It stamps the click time, wraps
 * a new GuessAttachment in a custom P2P message with empty text, tags it with remote extension
 * data and passes it to TranslucentThemeActiviy.sendGiftMessage.
 */
package app.core.state;

import android.util.Log;
import android.view.View;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.session.extension.GuessAttachment;
import com.elronor.meimei.ui.utils.TranslucentThemeActiviy;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

public class GiftPayClickListener implements View.OnClickListener {
    public final TranslucentThemeActiviy activity;

    public GiftPayClickListener(TranslucentThemeActiviy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.d(TranslucentThemeActiviy.getTagName(activity), "gift_pay click");
        // Records the click moment in NimApplication.gift_click_time, in epoch milliseconds,
        // before the message is built.
        NimApplication.gift_click_time = System.currentTimeMillis();
        // 构建礼物消息
        GuessAttachment attachment = new GuessAttachment();
        IMMessage message = MessageBuilder.createCustomMessage(TranslucentThemeActiviy.getSessionId(activity), SessionTypeEnum.P2P, "", attachment);
        Map<String, Object> map = new HashMap<String, Object>();
        // The remote extension carries two string entries, messageid and status, with status
        // starting as "0".
        map.put("messageid", "ext data");
        map.put("status", "0");
        message.setRemoteExtension(map);

        // The gift id is read from the new attachment's value, and the session id is read again
        // from the activity for the send call.
        TranslucentThemeActiviy.sendGiftMessage(activity, v.getContext(), TranslucentThemeActiviy.getSessionId(activity), attachment.getValue().getString("giftId"), message);
    }
}
