/*
 * Handler that flips the fragment's follow state on every message, whatever the message contains.
 * It then updates the follow button's selection and label and passes the new state to the hosting
 * activity, which must be a UserInfoActivity.
 */
package app.userinfo;

import android.os.Handler;
import android.os.Message;

import com.elronor.meimei.ui.userinfo.UserInfoActivity;
import com.elronor.meimei.ui.userinfo.UserInfoFragmentGirl;

public class UserInfoAttentionHandler extends Handler {

    public final UserInfoFragmentGirl fragment;

    public UserInfoAttentionHandler(UserInfoFragmentGirl fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The state is toggled before it is read, so the branch follows the new value. For
        // example, a user who was not followed becomes followed and the button shows 已关注.
        UserInfoFragmentGirl.setAttention3(fragment, !UserInfoFragmentGirl.isAttention(fragment));
        if (UserInfoFragmentGirl.isAttention(fragment)) {
            UserInfoFragmentGirl.getAttentionView(fragment).setSelected(true);
            UserInfoFragmentGirl.getAttentionView(fragment).setText("已关注");
            ((UserInfoActivity) fragment.getActivity()).setAttention(true);
        } else {
            UserInfoFragmentGirl.getAttentionView(fragment).setSelected(false);
            UserInfoFragmentGirl.getAttentionView(fragment).setText("+  关注");
            ((UserInfoActivity) fragment.getActivity()).setAttention(false);
        }
    }
}
