package app.callback;

import com.alibaba.fastjson.JSON;
import com.elronor.meimei.beans.user.GetUserInfoResponse;
import com.elronor.meimei.beans.user.UserInfoBean;
import app.net.callback.ResultCallback;
import com.elronor.meimei.ui.NavigationActivity;

/**
 * Stores the returned user info. The view is refreshed only while isLoggedIn() returns false.
 */
public class UserInfoCallback2 implements ResultCallback {
    public final NavigationActivity activity;

    public UserInfoCallback2(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        GetUserInfoResponse userInfoResponse = JSON.toJavaObject(JSON.parseObject(result), GetUserInfoResponse.class);
        // Any result other than 1 leaves the held user info unchanged.
        if (userInfoResponse.getResult() == 1) {
            UserInfoBean userInfoBean = userInfoResponse.getData();
            NavigationActivity.getUserInfoHolder(activity).setUserInfo(userInfoBean);

            if (!NavigationActivity.getUserInfoHolder(activity).isLoggedIn()) {
                NavigationActivity.getUserInfoHolder(activity).refreshView();
            }
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
