/*
 * Customizes notification text by returning null for the content and ticker, which keeps the SDK
 * defaults, and by building revoke tips with the UIKit helper.
 */
package app.chat;

import com.netease.nim.uikit.api.wrapper.MessageRevokeTip;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.model.IMMessage;

// 如果返回值为null，则全部使用默认参数。
public final class MessageNotifierImpl implements MessageNotifierCustomization {


    @Override
    public String makeNotifyContent(String nick, IMMessage message) {
        return null; // 采用SDK默认文案
    }

    @Override
    public String makeTicker(String nick, IMMessage message) {
        return null; // 采用SDK默认文案
    }

    @Override
    public String makeRevokeMsgTip(String revokeAccount, IMMessage item) {
        // The tip text comes from the revoked message and the account that revoked it.
        return MessageRevokeTip.getRevokeTipContent(item, revokeAccount);
    }
}
