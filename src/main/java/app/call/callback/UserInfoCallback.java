/*
 * Fills PushCallActivity's avatar and nickname views from the user-info reply, parsed with
 * fastjson into GetUserInfoResponse; a failed request leaves the views unchanged.
 */
package app.call.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elronor.meimeinew.bean.response.GetUserInfoResponse;
import com.elronor.meimeinew.bean.userinfo.UserInfoBean;
import com.elronor.meimeinew.ui.activity.call.PushCallActivity;

import app.net.callback.ResultCallback;

public class UserInfoCallback implements ResultCallback {
    public final PushCallActivity activity;

    public UserInfoCallback(PushCallActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        JSONObject object = JSON.parseObject(result);
        GetUserInfoResponse response = JSON.toJavaObject(object, GetUserInfoResponse.class);
        // Fields are read only when result is 1; data and userinfo are used without null checks.
        if(response.getResult() == 1){
            UserInfoBean userInfo = response.getData().getUserinfo();
            // Empty avatar or nickname values are skipped so the views keep whatever they already
            // show.
            if(!TextUtils.isEmpty(userInfo.getAvatar())){
                com.bumptech.glide.Glide.with(activity).load(userInfo.getAvatar()).into(PushCallActivity.getAvatarView(activity));
            }
            if(!TextUtils.isEmpty(userInfo.getNickname())){
                PushCallActivity.getNicknameView(activity).setText(userInfo.getNickname());
            }
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
