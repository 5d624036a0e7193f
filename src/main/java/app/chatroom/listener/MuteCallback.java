/*
 * Reports the outcome of a temporary-mute request with a toast. One message shows on success and
 * another on failure, while a thrown exception shows nothing.
 */
package app.chatroom.listener;

import com.elronor.meimei.chatroom.fragment.OnlinePeopleFragment;
import com.netease.nimlib.sdk.RequestCallback;

import app.ui.toast.ToastUtils;

public class MuteCallback implements RequestCallback<Void> {

    public final OnlinePeopleFragment fragment;

    public MuteCallback(OnlinePeopleFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Void aVoid) {
        ToastUtils.showToast("设置临时禁言成功");
    }

    @Override
    public void onFailed(int i) {
        ToastUtils.showToast("设置临时禁言失败");
    }

    @Override
    public void onException(Throwable throwable) {

    }
}
