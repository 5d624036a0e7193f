/*
 * Runs a payment screen: it hides the three payment-method rows, reads "charge" and "type" from
 * the launching intent, and asks the server for the available pay methods through
 * PayTypesCallback. A row tap stores the method in the app-wide NimApplication.payType, then
 * payByType posts an order to one of two endpoints; the union-pay row first collects a card number
 * and phone in a dialog. Replies go to callback objects built around this activity, which exposes
 * payByAlipay, sendWechatRequest and goToPaySuccess as public steps. Each onStart re-checks the
 * order status while orderId is non-empty.
 */
package com.elronor.meimei.ui.pay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;
import com.elronor.meimei.beans.pay.PayResult;
import com.elronor.meimei.beans.pay.WechatPayInfoBean;
import com.elronor.meimei.ui.UI;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.ui.toast.StatusBarUtils;
import app.ui.toast.ToastUtils;
import app.net.callback.ApiClient;
import app.pay.listeners.AlipayRunnable;
import app.pay.listeners.OrderCallback;
import app.pay.listeners.OrderCreateCallback;
import app.pay.listeners.PayFlagListener;
import app.pay.listeners.PayResultCallback;
import app.pay.listeners.PayTypeAdapter;
import app.pay.listeners.PayTypesCallback;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends UI implements View.OnClickListener {

    public RecyclerView payList;
    public PayTypeAdapter payAdapter;
    public TextView rechargeTips;
    public ConstraintLayout aliPayLayout;
    public ConstraintLayout unionPayLayout;
    public ConstraintLayout weChatLayout;

    /**
     * Filled only from the union-pay dialog, and sent as "bank_num" and "phone" only when payType
     * is "unionPay".
     */
    public String bankNum = "";
    public String phone = "";
    /**
     * Read from the "charge" extra and sent as "aid" by both order paths; null if the extra is
     * absent.
     */
    public String charge = "";
    /**
     * Only the exact value "aidou" selects the aidou endpoint; any other value or a missing extra
     * uses the regular order path.
     */
    public String requestType = "";
    public String orderId = "";

    public PayTypeAdapter.PayItemCallback payListener = new PayFlagListener(this);

    /**
     * Created during field initialization on the main thread, so it binds to the main looper and
     * messages posted from any thread are handled where toasts and starting activities are
     * allowed.
     */
    public Handler mHandler = new PayResultHandler(this);

    /**
     * Accessors for the listener and callback objects that are constructed with this activity.
     */
    public void setPayAdapter(PayTypeAdapter adapter) { payAdapter = adapter; }
    public PayTypeAdapter getPayAdapter() { return payAdapter; }
    public RecyclerView getPayList() { return payList; }
    public PayTypeAdapter.PayItemCallback getPayListener() { return payListener; }
    public TextView getRechargeTips() { return rechargeTips; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this,R.color.yellow_second));
        initUI();
        readChargeFromIntent();
        requestType = getIntent().getStringExtra("type");
        // Views are already looked up at this point, since code handling the reply reaches them
        // through the getters above.
        apiGetDetail();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so coming back from an external payment app
        // triggers a check of the pending order.
        if (!"".equals(orderId))
            queryOrderStatus(orderId);
    }

    public final void apiGetDetail() {
        ApiClient.payMethod(new JSONObject(), new PayTypesCallback(this));
    }

    public final void initUI() {
        aliPayLayout = findViewById(R.id.cl_aliPay);
        unionPayLayout = findViewById(R.id.cl_unionPay);
        weChatLayout = findViewById(R.id.cl_weChat);

        // All rows start hidden and stay so unless other code shows them.
        aliPayLayout.setVisibility(View.GONE);
        unionPayLayout.setVisibility(View.GONE);
        weChatLayout.setVisibility(View.GONE);

        rechargeTips = findViewById(R.id.recharge_tips);

        weChatLayout.setOnClickListener(this);
        aliPayLayout.setOnClickListener(this);
        unionPayLayout.setOnClickListener(this);
        payList = findViewById(R.id.rv_pay_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        payList.setLayoutManager(layoutManager);
    }

    public final void readChargeFromIntent() {
        charge = getIntent().getStringExtra("charge");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_aliPay:
                // Static field read later as "payMethod", so it must be set before payByType runs.
                NimApplication.payType = "alipay";
                payByType();
                break;
            case R.id.cl_weChat:
                // WeChat is chosen only when its app is installed and reports API support;
                // otherwise no order is made.
                if (isWeChatAvailable()) {
                    NimApplication.payType = "weixinpay";
                    payByType();
                } else {
                    ToastUtils.showToast("请安装微信客户端");
                }
                break;
            case R.id.cl_unionPay:
                // Only opens the dialog; payByType runs from its OK button, by which time payType
                // is already "unionPay", so the order carries phone and bank_num.
                showUnionPayDialog(charge);
                NimApplication.payType = "unionPay";
                break;
        }
    }

    public final boolean isWeChatAvailable() {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, NimApplication.wxAppid);
        //如果没有安装微信或微信版本不支持api
        return wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() != 0;
    }

    public final void payByType() {
        // "aidou".equals(null) would already be false, so this only keeps the field non-null.
        if (requestType == null) requestType = "";

        // Example: type "aidou" with charge "5" posts to createAidouOrder; any other type posts
        // the same fields to vipPost.
        if ("aidou".equals(requestType)) {
            payByAidou(getApplicationContext(), charge);
        } else
            payByOrder(charge);
    }

    public final void goToPaySuccess() {
        Intent intent = new Intent(this, PaySuccessActivity.class);
        startActivity(intent);
        // Finishing here means Back from the success screen does not return to payment.
        finish();
    }

    public final void payByAlipay(String data) {
        // Runs the runnable on a new thread to keep the main thread free; mHandler (what == 1) is
        // the main-thread receiver for a result map.
        Runnable payRunnable = new AlipayRunnable(this, data);

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public final void payByOrder(String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Example: payType "alipay" and charge "12" give {"aid":"12","payMethod":"alipay"}.
            jsonObject.put("aid", id);
            jsonObject.put("payMethod", NimApplication.payType);
            if ("unionPay".equals(NimApplication.payType)) {
                jsonObject.put("phone", phone);
                jsonObject.put("bank_num", bankNum);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.vipPost(jsonObject, new OrderCreateCallback(this));
    }

    public final void queryOrderStatus(String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            // If id were null, put would remove the key rather than send a null value.
            jsonObject.put("orderid", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.orderCheck(jsonObject, new PayResultCallback(this));
    }


    public final void showUnionPayDialog(String id) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_yinlian, null);
        Button okButton = dialogView.findViewById(R.id.btn_ok);
        EditText cardInput = dialogView.findViewById(R.id.tv_yinlian_card);
        EditText phoneInput = dialogView.findViewById(R.id.tv_yinlian_phone);
        AlertDialog payDialog = new AlertDialog.Builder(this, R.style.AlertDialog)
                .setView(dialogView)
                .show();
        // The dialog is dismissed first; its EditTexts keep their text, so reading them afterwards
        // works. Any exception thrown synchronously becomes one toast.
        okButton.setOnClickListener(l -> {
            payDialog.dismiss();
            try {
                bankNum = cardInput.getText().toString();
                phone = phoneInput.getText().toString();
                payByType();
            } catch (Exception e) {
                ToastUtils.showToast("接口不合法");
            }
        });
    }

    /**
     * Builds the same body as payByOrder but sends it to createAidouOrder with an OrderCallback.
     */
    public final void payByAidou(Context context, String vipid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("aid", vipid);
            jsonObject.put("payMethod", NimApplication.payType);
            if ("unionPay".equals(NimApplication.payType)) {
                jsonObject.put("phone", phone);
                jsonObject.put("bank_num", bankNum);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.createAidouOrder(jsonObject, new OrderCallback(this));
    }

    /**
     * Static with a WeakReference so a queued message does not keep a finished activity in memory.
     */
    private static class PayResultHandler extends Handler {

        public final WeakReference<PayActivity> activityRef;

        public PayResultHandler(PayActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PayActivity activity = activityRef.get();

            if (activity == null)
                return;

            // Only what == 1 is handled, with msg.obj expected to be a Map<String,String> of
            // Alipay result fields; other codes are ignored.
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        ToastUtils.showToast("支付成功");

                        activityRef.get().goToPaySuccess();

                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showToast("支付结果确认中,请勿重复支付");

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的其他错误
                            ToastUtils.showToast("支付失败：您可能取消支付或未安装支付宝");
                        }
                    }
                    break;

            }
        }
    }

    /**
     * Builds a WeChat PayReq from the server's prepay info; registerApp runs on the same handle
     * before sendReq, and the timestamp becomes a string by concatenation, so 42 is sent as "42".
     */
    public final void sendWechatRequest(WechatPayInfoBean infoBean) {

        IWXAPI api = WXAPIFactory.createWXAPI(this, NimApplication.wxAppid);
        api.registerApp(NimApplication.wxAppid);
        PayReq request = new PayReq();
        request.appId = NimApplication.wxAppid;
        request.partnerId = infoBean.getPartnerid();
        request.prepayId = infoBean.getPrepayid();
        request.packageValue = infoBean.getPackagestr();
        request.nonceStr = infoBean.getNoncestr();
        request.timeStamp = infoBean.getTimestamp() + "";
        request.sign = infoBean.getSign();

        api.sendReq(request);
    }

}
