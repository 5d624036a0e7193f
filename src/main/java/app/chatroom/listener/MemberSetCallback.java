/*
 * Handles the result of a request that changes a chat room member. On success it shows a
 * confirmation toast and has the fragment update its entry; the failure and exception callbacks do
 * nothing.
 */
package app.chatroom.listener;

import com.elronor.meimei.R;
import com.elronor.meimei.chatroom.fragment.OnlinePeopleFragment;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import app.ui.toast.ToastUtils;

public class MemberSetCallback implements RequestCallback<ChatRoomMember> {

    public final OnlinePeopleFragment fragment;
    public final ChatRoomMember member;

    public MemberSetCallback(OnlinePeopleFragment fragment, ChatRoomMember member){
        this.fragment = fragment;
        this.member = member;
    }

    @Override
    public void onSuccess(ChatRoomMember rmember) {
        ToastUtils.showToastResId(R.string.set_success);
        // Passes the member returned by the request together with the member captured when this
        // callback was built.
        OnlinePeopleFragment.updateMember(fragment, rmember, member);
    }

    @Override
    public void onFailed(int i) {

    }

    @Override
    public void onException(Throwable throwable) {

    }
}
