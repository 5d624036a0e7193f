/*
 * Fills the name field with a nickname suggested by the server. The reply is mapped to
 * RandomNicknameBean with fastjson. The field changes only when result is 1 and the data text is
 * not empty; a failed request leaves it untouched.
 */
package app.login.info;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elronor.meimei.ui.login.LoginInfoActivity;
import com.elronor.meimeinew.bean.RandomNicknameBean;

import app.net.callback.ResultCallback;

public class RandomNicknameHandler implements ResultCallback {
    private final LoginInfoActivity activity;

    public RandomNicknameHandler(LoginInfoActivity loginInfoActivity) {
        this.activity = loginInfoActivity;
    }

    @Override
    public void onSuccess(String result) {
        // A reply that is not valid JSON throws from this parse.
        JSONObject jsonObject = JSON.parseObject(result);
        RandomNicknameBean randomBean = JSON.toJavaObject(jsonObject, RandomNicknameBean.class);
        if (randomBean.getResult() == 1 && !TextUtils.isEmpty(randomBean.getData())) {
            LoginInfoActivity.getNameEdit(activity).setText(randomBean.getData());
        }
    }

    @Override
    public void onFailed(Exception exc) {
    }
}
