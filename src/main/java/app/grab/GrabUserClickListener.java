/*
 * Opens UserInfoActivity for the user of a tapped row.
 */
package app.grab;

import android.text.TextUtils;
import android.view.View;

import com.elronor.meimei.beans.chat.GrabChatUserInfoBean;
import com.elronor.meimei.ui.userinfo.UserInfoActivity;

public class GrabUserClickListener implements View.OnClickListener {

    public final GrabChatAdapter adapter;
    public final GrabChatUserInfoBean bean;

    public GrabUserClickListener(GrabChatAdapter adapter, GrabChatUserInfoBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // A row with a null or empty user id opens nothing.
        if (!TextUtils.isEmpty(bean.getUser_id())) {
            UserInfoActivity.start(v.getContext(), bean.getUser_id());
        }
    }
}
