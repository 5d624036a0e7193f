/*
 * Parses the user-info response with fastjson into GetUserInfoResponse and passes the profile to
 * the navigation screen's popup holder.
 */
package app.callback;

import com.alibaba.fastjson.JSON;
import com.elronor.meimei.beans.user.GetUserInfoResponse;
import com.elronor.meimei.beans.user.UserInfoBean;
import app.net.callback.ResultCallback;
import com.elronor.meimei.ui.NavigationActivity;

/**
 * Binds the sender's profile to the message popup and shows the popup unless it is already showing.
 */
public class MessagePopupUserInfoCallback implements ResultCallback {
    public final NavigationActivity activity;

    public MessagePopupUserInfoCallback(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        GetUserInfoResponse userInfoResponse = JSON.toJavaObject(JSON.parseObject(result), GetUserInfoResponse.class);
        // Only result 1 is used; other results and failed requests leave the popup untouched.
        if (userInfoResponse.getResult() == 1) {
            UserInfoBean userInfoBean = userInfoResponse.getData();
            // The profile is bound even when the popup is already open, so a visible popup gets
            // the newer profile without being shown again.
            NavigationActivity.getUserInfoHolder(activity).bind(userInfoBean);

            if (!NavigationActivity.getUserInfoHolder(activity).isShowing()) {
                NavigationActivity.getUserInfoHolder(activity).showPopupWindow();
            }
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
