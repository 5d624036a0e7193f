// Stands in for the IM UI kit's @-mention helper: which team messages mention the logged-in account, marked on the conversation row.
package com.netease.nim.uikit.business.recent;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TeamMemberAitHelper {
    /** Key in a conversation row's extension: the ids of the messages that mention this account. */
    public static final String KEY_AIT_MSG = "key_ait_msg";
    public static final String AIT_ALL = "@所有人";

    /** A team text from someone else that names this account ("@name", "@account") or everyone. */
    public static boolean isAitMessage(IMMessage message) {
        String me = NimUIKit.getAccount();
        if (message == null || me == null || message.getSessionType() != SessionTypeEnum.Team
                || message.getMsgType() != MsgTypeEnum.text || me.equals(message.getFromAccount())) {
            return false;
        }
        String content = message.getContent();
        if (content == null) {
            return false;
        }
        return content.contains(AIT_ALL) || content.contains("@" + me)
                || content.contains("@" + UserInfoHelper.getUserDisplayName(me));
    }

    public static void setRecentContactAited(RecentContact recentContact, Set<IMMessage> aitMessages) {
        Map<String, Object> extension = recentContact.getExtension();
        extension = extension == null ? new HashMap<String, Object>() : new HashMap<>(extension);
        List<String> ids = new ArrayList<>();
        for (IMMessage message : aitMessages) {
            ids.add(message.getUuid());
        }
        extension.put(KEY_AIT_MSG, ids);
        recentContact.setExtension(extension);
    }
}
