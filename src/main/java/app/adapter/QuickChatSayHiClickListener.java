/*
 * Gates the quick-chat say-hi tap in three steps. An entry whose online value is 0 only gets a
 * toast. A user without AppState.isGirl set triggers an action_god broadcast instead. Only
 * otherwise does the adapter's sendGreet start with the row's user id.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.elronor.meimeinew.bean.quickchat.QuickChatUserBean;

import app.core.state.AppState;
import app.ui.toast.ToastUtils;

/**
 * 打招呼
 */
public class QuickChatSayHiClickListener implements View.OnClickListener {

    private final QuickChatAdapter adapter;
    private final QuickChatUserBean bean;
    private final QuickChatAdapter.QuickChatViewHolder holder;

    public QuickChatSayHiClickListener(QuickChatAdapter adapter, QuickChatUserBean bean, QuickChatAdapter.QuickChatViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        int onlineState = bean.getOnline();
        // This check runs first, so its toast shows whatever isGirl holds.
        if (onlineState == 0) {
            ToastUtils.showToast("已经打过招呼了");
            return;
        }

        //女神
        boolean isGod = AppState.isGirl;
        if (!isGod) {
            Intent intent = new Intent("cc.hctec.p2p_handle");
            // FLAG_RECEIVER_INCLUDE_BACKGROUND
            intent.addFlags(0x01000000);
            intent.putExtra("type", "action_god");
            holder.getSayHiView().getContext().sendBroadcast(intent);
            return;
        }

        String useraccid = bean.getId();
        // view is the tapped say-hi view, so its context is the one that later sends the
        // statistics broadcast.
        adapter.sendGreet(useraccid, view.getContext(), holder);
    }
}
