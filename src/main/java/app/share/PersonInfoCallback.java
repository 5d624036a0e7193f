/*
 * Parses the personal-info response with fastjson into a PersonInfoBean and stores its mobile
 * number on GetMoneyFragment. Failures are ignored.
 */
package app.share;

import com.alibaba.fastjson.JSON;
import com.elronor.meimei.beans.info.PersonInfoBean;
import com.elronor.meimei.ui.share.GetMoneyFragment;

import app.net.callback.ResultCallback;

public class PersonInfoCallback implements ResultCallback {

    public final GetMoneyFragment fragment;
    public PersonInfoCallback(GetMoneyFragment fragment){
        this.fragment=fragment;

    }

    @Override
    public void onSuccess(String result) {
        com.alibaba.fastjson.JSONObject root = JSON.parseObject(result);
        // No result check is made: the bean's mobile is stored whatever status the response
        // carries.
        PersonInfoBean res = JSON.toJavaObject(root, PersonInfoBean.class);
        GetMoneyFragment.setMobile(fragment, res.getMobile());
    }

    @Override
    public void onFailed(Exception exception) {

    }
}
