/*
 * Maps the user-info response onto PersonInfoBean with fastjson and stores its mobile number on
 * WithdrawActivity.
 */
package app.wallet.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elronor.meimei.beans.info.PersonInfoBean;
import com.elronor.meimei.ui.wallet.WithdrawActivity;

import app.net.callback.ResultCallback;

// WithdrawActivity: userinfo request
public class WithdrawUserInfoCallback implements ResultCallback {

    public final WithdrawActivity activity;

    public WithdrawUserInfoCallback(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString) {
        JSONObject json = JSON.parseObject(responseString);
        // Fields are bound by name from the top-level object, and no result code is checked, so an
        // error response is mapped the same way; setMobile then receives whatever the bean holds.
        PersonInfoBean bean = JSON.toJavaObject(json, PersonInfoBean.class);
        WithdrawActivity.setMobile(activity, bean.getMobile());
    }

    @Override
    public void onFailed(Exception e) {

    }
}
