/*
 * Parses a network result into a CustomerServiceBean. When its result code is 1, it writes the
 * bean's title and value into two text views of the AboutActivity it was built with.
 */
package app.self.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elronor.meimei.beans.CustomerServiceBean;
import com.elronor.meimei.ui.self.AboutActivity;

import app.net.callback.ResultCallback;

public class AboutCustomerServiceCallback implements ResultCallback {
    public final AboutActivity activity;

    public AboutCustomerServiceCallback(AboutActivity aboutActivity) {
        activity = aboutActivity;
    }

    @Override
    public void onSuccess(String s) {
        JSONObject jsonObject=JSON.parseObject(s);
        CustomerServiceBean customerService=JSON.toJavaObject(jsonObject,CustomerServiceBean.class);
        // Any other result code leaves both views showing their current text.
        if(customerService.getResult()==1){
            AboutActivity.getServiceTitleText(activity).setText(customerService.getTitle());
            AboutActivity.getQqText(activity).setText(customerService.getValue());
        }
    }

    @Override
    public void onFailed(Exception e) {

    }

}
