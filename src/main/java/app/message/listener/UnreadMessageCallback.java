/*
 * Marks a conversation as read after its messages are queried. The triggering message is put first
 * in the returned list. Its uuid is added to the comma-joined "message_read_str" preference that
 * ConversationListAdapter checks to hide badges. A read receipt is then sent to the sender, and
 * the message is saved locally as read. A failed query or a null list does nothing.
 */
package app.message.listener;

import android.util.Log;

import com.elronor.meimei.ui.message.MessageMainFragment;
import com.netease.nim.uikit.business.recent.TeamMemberAitHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.core.state.PreferenceHelper;

public class UnreadMessageCallback extends RequestCallbackWrapper<List<IMMessage>> {
    public final MessageMainFragment fragment;
    public final IMMessage message;
    public final RecentContact contact;

    public UnreadMessageCallback(MessageMainFragment fragment, IMMessage message, RecentContact contact) {
        this.fragment = fragment;
        this.message = message;
        this.contact = contact;
    }

    @Override
    public void onResult(int code, List<IMMessage> messages, Throwable e) {
        if (code != 200 || messages == null) {
            return;
        }

        // Putting the message at index 0 makes it the first element, so msgtemp below is always
        // this message.
        messages.add(0, message);

        IMMessage firstMessage = null;
        Set<IMMessage> aitMessageSet = null;
        for (IMMessage msg : messages) {
            if (firstMessage == null) {
                firstMessage = msg;
            }

            if (!TeamMemberAitHelper.isAitMessage(msg)) continue;

            if (aitMessageSet == null) {
                aitMessageSet = new HashSet<>();
            }

            aitMessageSet.add(msg);

        }
        // Everything after this point works on the triggering message only, not on the other
        // queried messages.
        IMMessage msgtemp = firstMessage;
        Log.d(MessageMainFragment.getLogTag(fragment), "account:"+contact.getFromAccount()+",msgtemp:" + msgtemp + ","
                + " uuid: " + msgtemp.getUuid() + ", msgtemp type: " + msgtemp.getMsgType() + ","
                + "getAttachment: " + msgtemp.getAttachment() + ", getAttachStatus:" + msgtemp.getAttachStatus() + ","
                + " getContent:" + msgtemp.getContent() + ", getLocalExtension:" + msgtemp.getLocalExtension() + ","
                + " getPushContent:" + msgtemp.getPushContent() + ", getConfig:" + msgtemp.getAttachment());

        // The preference keeps one growing string of uuids separated by commas, starting as "".
        String readstr = PreferenceHelper.getInstance(fragment.getContext()).getString("message_read_str", "");
        // Example: with ",a1" stored and uuid b2, the string becomes ",a1,b2". If b2 is already
        // present, nothing is written.
        if(!readstr.contains(msgtemp.getUuid())){
            readstr += ","+msgtemp.getUuid();
            PreferenceHelper.getInstance(fragment.getContext()).putString("message_read_str", readstr);
        }
       NIMClient.getService(MsgService.class).sendMessageReceipt(msgtemp.getFromAccount(), msgtemp);//发送已读回执
       // The status is set on the object before the update call, so updateIMMessageStatus writes
       // read to the local database.
       msgtemp.setStatus(MsgStatusEnum.read);
       NIMClient.getService(MsgService.class).updateIMMessageStatus(msgtemp);//更新到本地消息数据库
    }
}
