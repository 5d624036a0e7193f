/*
 * Processes the result of a message query for one recent contact and marks that conversation as
 * mentioned. The triggering message is put in front of the returned messages. Every message that
 * mentions the user is collected into a set, and that set is written to the contact before the
 * conversation list redraws. When markAll is true, a read receipt is also sent for each mentioned
 * message as it is found.
 */
package app.message.listener;

import android.util.Log;

import com.elronor.meimei.ui.message.MessageMainFragment;
import com.netease.nim.uikit.business.recent.TeamMemberAitHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AitMarkCallback extends RequestCallbackWrapper<List<IMMessage>> {
    public final MessageMainFragment fragment;
    public final IMMessage message;
    public final boolean markAll;
    public final RecentContact contact;

    public AitMarkCallback(MessageMainFragment fragment, IMMessage message, boolean markAll, RecentContact contact) {
        this.fragment = fragment;
        this.message = message;
        this.markAll = markAll;
        this.contact = contact;
    }

    @Override
    public void onResult(int code, List<IMMessage> messages, Throwable e) {
        // A failed query or a null list leaves the contact and the list exactly as they were.
        if (code != 200 || messages == null) {
            return;
        }

        // Inserting at index 0 makes the triggering message the first element, so it is checked
        // for a mention too and firstMessage is always it. This changes the list passed in by the
        // caller.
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

            // Receipts go out inside the loop, so with markAll every mentioned message gets one,
            // including the triggering one.
            if (markAll) {
                NIMClient.getService(MsgService.class).sendMessageReceipt(msg.getSessionId(), msg);
            }

            aitMessageSet.add(msg);

        }

        if (markAll) {
            IMMessage msgtemp = firstMessage;
            Log.d(MessageMainFragment.getLogTag(fragment), "markAll:" + this.markAll + "msgtemp: " + msgtemp + ", account: " + contact.getFromAccount());
        }

        // The set stays null when no message mentions the user, so the contact's mention state and
        // the adapter are left untouched in that case.
        if (aitMessageSet != null) {
            TeamMemberAitHelper.setRecentContactAited(contact, aitMessageSet);
            MessageMainFragment.getContactAdapter(fragment).notifyDataSetChanged();
        }
    }
}
