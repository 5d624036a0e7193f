/*
 * Flips the follow state of a UserInfoFragmentBoy each time a message arrives, ignoring what the
 * message holds, then brings the follow button and the hosting activity's flag in line with the
 * new state.
 */
package app.userinfo;

import android.os.Handler;
import android.os.Message;

import com.elronor.meimei.ui.userinfo.UserInfoActivity;
import com.elronor.meimei.ui.userinfo.UserInfoFragmentBoy;

public class AttentionHandler extends Handler {

    public final UserInfoFragmentBoy fragment;

    public AttentionHandler(UserInfoFragmentBoy fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message toggles the state, so two messages in a row restore it: false becomes
        // true, then false again.
        super.handleMessage(msg);

        // 取反
        UserInfoFragmentBoy.setAttention(fragment, !UserInfoFragmentBoy.isAttention(fragment));

        // 修改UI
        if (UserInfoFragmentBoy.isAttention(fragment)) {
            // 已关注
            UserInfoFragmentBoy.getAttentionView(fragment).setSelected(true);
            // Selection, label and activity flag are set together so they agree after each toggle.
            // The cast needs the fragment to be hosted by a UserInfoActivity.
            UserInfoFragmentBoy.getAttentionView(fragment).setText("已关注");
            // activity 设置关注标志为true
            ((UserInfoActivity) fragment.getActivity()).setAttention(true);
        } else {
            // 未关注
            UserInfoFragmentBoy.getAttentionView(fragment).setSelected(false);
            UserInfoFragmentBoy.getAttentionView(fragment).setText("+  关注");
            // activity 设置关注标志为false
            ((UserInfoActivity) fragment.getActivity()).setAttention(false);
        }
    }
}
