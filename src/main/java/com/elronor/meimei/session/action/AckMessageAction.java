/*
 * Input-panel button that sends a team text message flagged for read receipts. onClick checks the
 * team size and opens SendAckMsgActivity, and onActivityResult turns the returned extra_content
 * into the message.
 */
package com.elronor.meimei.session.action;

import android.content.Intent;

import com.elronor.meimei.R;
import com.elronor.meimei.session.activity.SendAckMsgActivity;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;

import app.ui.toast.ToastUtils;

public class AckMessageAction extends com.netease.nim.uikit.business.session.actions.BaseAction {

    public AckMessageAction() {
        super(R.drawable.message_plus_ack_selector, R.string.input_panel_ack_msg);
    }


    @Override
    public void onClick() {
        Team team = TeamDataCache.getInstance().getTeamById(getContainer().account);
        // A team missing from the cache, or one with 100 members or fewer, goes on. Only a cached
        // team above 100 shows the toast.
        if(team!=null && team.getMemberCount() > 100) {
            ToastUtils.showToast("已读回执适用于小于100人的群");
        } else {
            SendAckMsgActivity.startActivity(getContainer().activity, getContainer().account, makeRequestCode(8));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==8){
            String content = data.getStringExtra("extra_content");
            // The message is always built as a Team session message, whatever the container's
            // session type.
            IMMessage msg = MessageBuilder.createTextMessage(getContainer().account, SessionTypeEnum.Team, content);
            msg.setMsgAck();
            sendMessage(msg);
        }
    }
}
