/*
 * Collects incoming messages that mention the user into the fragment's mention map, grouped by
 * session id. The set for a session is created the first time that session has a mention. Messages
 * without a mention are skipped, and a null batch is ignored.
 */
package app.message.listener;

import com.elronor.meimei.ui.message.MessageMainFragment;
import com.netease.nim.uikit.business.recent.TeamMemberAitHelper;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AitMessageObserver implements Observer<List<IMMessage>> {
    public final MessageMainFragment fragment;

    public AitMessageObserver(MessageMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(List<IMMessage> messages) {
        if (messages == null) {
            return;
        }

        for (IMMessage message : messages) {
            if (!TeamMemberAitHelper.isAitMessage(message)) {
                continue;
            }

            // The map values are sets, so a message delivered twice is stored once. The cast
            // assumes the fragment keeps Set values under each session id.
            Set<IMMessage> set = (Set<IMMessage>) MessageMainFragment.getAitMessages(fragment).get(message.getSessionId());
            if (set == null) {
                set = new HashSet<>();
                MessageMainFragment.getAitMessages(fragment).put(message.getSessionId(), set);
            }

            set.add(message);
        }
    }
}
