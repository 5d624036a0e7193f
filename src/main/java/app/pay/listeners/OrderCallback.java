/*
 * Handles the create-order response and starts payment with the provider stored in
 * NimApplication.payType. On result 1 the order id is saved both globally and on the activity. For
 * "alipay", the order string is decrypted with AesDecrypter and passed to payByAlipay. For
 * "weixinpay", the WeChat pay info is sent, and any other type starts nothing. The server message
 * is shown as a toast in every case, and a request failure shows a fixed payment-failed toast.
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

public class OrderCallback implements ResultCallback {

    public final PayActivity activity;

    public OrderCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(Exception e) {
        ToastUtils.showToast("支付失败");
    }

    @Override
    public void onSuccess(String data) {

        OrderResponse orderResp = JSON.toJavaObject(JSON.parseObject(data), OrderResponse.class);
        int result = orderResp.getResult();
        String msg = orderResp.getMsg();
        if (result == 1) {
            // Kept for the order checks in PayActivity.onStart and ChargeActivity.onResume.
            NimApplication.orderid = activity.orderId = orderResp.getOrderid() + "";
            if ("alipay".equals(NimApplication.payType)) {
                String orderInfo = AesDecrypter.decrypt(orderResp.getData().getAlipay().getOrderInfo());
                activity.payByAlipay(orderInfo);
            } else if ("weixinpay".equals(NimApplication.payType)) {
                WechatPayInfoBean payinfo = orderResp.getData().getWeixin();
                activity.sendWechatRequest(payinfo);
            }
        }
        ToastUtils.showToast(msg);
    }

}
