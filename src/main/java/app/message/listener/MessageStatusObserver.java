/*
 * Updates the status of a conversation when one of its messages changes state, such as sending or
 * failing. The row is found by the message uuid, and only that row is redrawn.
 */
package app.message.listener;

import android.util.Log;

import com.elronor.meimei.ui.message.MessageMainFragment;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public class MessageStatusObserver implements Observer<IMMessage> {
    public final MessageMainFragment fragment;

    public MessageStatusObserver(MessageMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(IMMessage message) {
        int index = MessageMainFragment.findMessageIndex(fragment, message.getUuid());
        // A negative index means no row matched. The upper bound also protects against the list
        // having shrunk since the index was found.
        if (index >= 0 && index < MessageMainFragment.getRecentContacts(fragment).size()) {
            Log.d(MessageMainFragment.getLogTag(fragment),"item:"+ MessageMainFragment.getRecentContacts(fragment).toString());
            RecentContact item = MessageMainFragment.getRecentContacts(fragment).get(index);
            item.setMsgStatus(message.getStatus());
            fragment.refreshViewHolderByIndex(index);
        }
    }
}
