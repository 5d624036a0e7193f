/*
 * Decides which incoming messages the SDK should ignore. Only while the feature flag is on, it
 * drops team updates that touch the icon and all AV chat attachments.
 */
package app.chat;

import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;

import java.util.Map;

import app.core.chat.session.cache.FeatureFlags;

public class TeamIconMessageFilter implements IMMessageFilter {

    public final NimInitializer initializer;

    public TeamIconMessageFilter(NimInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public boolean shouldIgnore(IMMessage message) {
        // When the flag is off, or the message has no attachment, nothing is ignored.
        if (FeatureFlags.isFilterEnabled() && message.getAttachment() != null) {
            if (message.getAttachment() instanceof UpdateTeamAttachment) {
                UpdateTeamAttachment attachment = (UpdateTeamAttachment) message.getAttachment();
                // One ICON entry is enough to ignore the message. An update that changes both NAME
                // and ICON is dropped, even though the name changed too.
                for (Map.Entry<TeamFieldEnum, Object> field : attachment.getUpdatedFields().entrySet()) {
                    if (field.getKey() == TeamFieldEnum.ICON) {
                        return true;
                    }
                }
            } else if (message.getAttachment() instanceof AVChatAttachment) {
                // Any AV chat attachment is ignored, whatever its content.
                return true;
            }
        }
        // This covers other attachment types and team updates that do not include ICON.
        return false;
    }

}
