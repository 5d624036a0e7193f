/*
 * Receives the result of a chat room member fetch started by a LoadMoreListener. On success it
 * hands the members and the refresh flag to OnlinePeopleFragment through the listener's fragment.
 * On every outcome it posts a LoadMoreEnabler to the main thread.
 */
package app.chatroom.listener;

import android.os.Handler;
import android.os.Looper;

import com.elronor.meimei.chatroom.fragment.OnlinePeopleFragment;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.List;

public class MemberFetchCallback implements RequestCallback<List<ChatRoomMember>> {

    public final LoadMoreListener owner;
    /**
     * Passed unchanged to onMembersFetched.
     */
    public final boolean refresh;

    public MemberFetchCallback(LoadMoreListener owner, boolean refresh){
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(List<ChatRoomMember> members) {
        OnlinePeopleFragment.onMembersFetched(owner.fragment, members, refresh);
        // Posting through a main-looper Handler makes the enabler run on the UI thread after this
        // callback returns, whatever thread the SDK calls back on.
        new Handler(Looper.getMainLooper()).post(new LoadMoreEnabler(this));
    }

    @Override
    public void onFailed(int i) {
        // Failures and exceptions bring no members but still post the enabler, just as success
        // does.
        new Handler(Looper.getMainLooper()).post(new LoadMoreEnabler(this));
    }

    @Override
    public void onException(Throwable throwable) {
        new Handler(Looper.getMainLooper()).post(new LoadMoreEnabler(this));
    }
}
