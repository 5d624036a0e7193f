/*
 * Receives WeChat Pay results: both the launching intent and any new intent are passed to the SDK,
 * which calls back onResp on this activity. A pay response with errCode 0 shows a success toast
 * and opens PaySuccessActivity, any other code shows a failure toast, and the activity finishes in
 * both cases.
 */
package com.elronor.meimei.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.ui.pay.PaySuccessActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.ui.toast.ToastUtils;

/**
 * 微信支付回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";
    public IWXAPI wxApi;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, NimApplication.wxAppid, false);
        try {
            wxApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent rather than the launching
        // one.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

        switch (baseReq.getType()) {

        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d(TAG, "WXPayEntryActivity = " + baseResp.errCode);
        // Responses of any other type are ignored and do not finish the activity.
        if (baseResp.getType() == 5) { // COMMAND_PAY_BY_WX

            int errorCode = baseResp.errCode;
            if (errorCode == 0) {
                ToastUtils.showToast("微信支付成功");
                startActivity(new Intent(WXPayEntryActivity.this, PaySuccessActivity.class));
            } else {
                ToastUtils.showToast("微信支付失败");
            }
            // finish runs after startActivity, so PaySuccessActivity still opens on success while
            // this screen closes.
            finish();
        }

    }
}
