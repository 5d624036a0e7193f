/*
 * Handles recent-contacts events from the chat UI kit for the message fragment. Only item clicks
 * act: they open a team or one-to-one chat session with the fragment's activity and the contact
 * id. Load and unread-count events are ignored, and both digest methods return null.
 */
package app.message.listener;

import com.elronor.meimei.ui.message.MessageMainFragment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public class RecentContactsListener implements RecentContactsCallback {

    public final MessageMainFragment fragment;

    public RecentContactsListener(MessageMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRecentContactsLoaded() {

    }

    @Override
    public void onUnreadCountChange(int unreadCount) {

    }

    @Override
    public void onItemClick(RecentContact recent) {
        // 回话窗口
        if (recent.getSessionType() == SessionTypeEnum.Team) {
            // This needs the fragment to be attached, because the session is started from its
            // activity.
            NimUIKit.startTeamSession(fragment.getActivity(), recent.getContactId());
        } else if (recent.getSessionType() == SessionTypeEnum.P2P) {
            NimUIKit.startP2PSession(fragment.getActivity(), recent.getContactId());
        }
    }

    @Override
    public String getDigestOfAttachment(RecentContact recentContact, MsgAttachment msgAttachment) {
        return null;
    }

    @Override
    public String getDigestOfTipMsg(RecentContact recentContact) {
        return null;
    }

}
