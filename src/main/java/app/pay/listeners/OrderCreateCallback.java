/*
 * Handles a create-order response like OrderCallback, with three differences. It saves the order
 * id only in NimApplication, shows the server message only on failure, and finishes the activity
 * after either outcome. On result 1, NimApplication.payType picks Alipay, where the order string
 * is decrypted first, or WeChat. Request failures are ignored.
 */
package app.pay.listeners;

import com.alibaba.fastjson.JSON;
import com.elronor.meimei.NimApplication;
import com.elronor.meimei.beans.pay.OrderResponse;
import com.elronor.meimei.beans.pay.WechatPayInfoBean;
import com.elronor.meimei.ui.pay.PayActivity;

import app.net.callback.ResultCallback;
import app.pay.utils.AesDecrypter;
import app.ui.toast.ToastUtils;

public class OrderCreateCallback implements ResultCallback {

    public final PayActivity activity;

    public OrderCreateCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        OrderResponse orderResp = JSON.toJavaObject(JSON.parseObject(data), OrderResponse.class);

        int result = orderResp.getResult();
        String msg = orderResp.getMsg();
        if (result == 1) {

            // String concatenation turns the order id into text before it is stored.
            NimApplication.orderid = orderResp.getOrderid() + "";
            if ("alipay".equals(NimApplication.payType)) {
                String orderInfo = AesDecrypter.decrypt(orderResp.getData().getAlipay().getOrderInfo());
                activity.payByAlipay(orderInfo);
            } else if ("weixinpay".equals(NimApplication.payType)) {
                WechatPayInfoBean payinfo = orderResp.getData().getWeixin();
                activity.sendWechatRequest(payinfo);
            }
            activity.finish();

        } else {
            ToastUtils.showToast(msg);
        }

        activity.finish();
    }

    @Override
    public void onFailed(Exception e) {

    }

}
