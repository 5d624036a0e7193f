/*
 * Fills CustomerServiceActivity's title and contact text from the server's customer-service reply.
 * The reply is parsed with fastjson into a CustomerServiceBean; if the result is not 1, the bean's
 * message is toasted instead.
 */
package app.self.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elronor.meimei.beans.CustomerServiceBean;
import com.elronor.meimei.ui.self.CustomerServiceActivity;

import app.ui.toast.ToastUtils;
import app.net.callback.ResultCallback;

public class CustomerServiceCallback implements ResultCallback {

    public final CustomerServiceActivity activity;

    public CustomerServiceCallback(CustomerServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String returnString) {
        JSONObject object = JSON.parseObject(returnString);
        CustomerServiceBean bean = JSON.toJavaObject(object, CustomerServiceBean.class);
        // Only result 1 updates the views, and the bean's value field goes into the QQ text view.
        if (bean.getResult() == 1) {
            CustomerServiceActivity.getServiceTitleText(activity).setText(bean.getTitle());
            CustomerServiceActivity.getQqText(activity).setText(bean.getValue());
        } else {
            ToastUtils.showToast(bean.getMsg());
        }
    }

    /**
     * Request failures are ignored, so the views keep whatever they showed before.
     */
    @Override
    public void onFailed(Exception e) {

    }
}
