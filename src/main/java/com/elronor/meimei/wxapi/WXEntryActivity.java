/*
 * Activity that receives WeChat SDK callbacks and, while the app-wide NimApplication.mBindWxPay
 * flag is set, turns a successful authorization response into a server call that links the WeChat
 * account. onCreate hands the launching intent to the SDK, which calls back onReq or onResp on
 * this activity; onResp clears the flag and sends the code through ApiClient.setWithdrawalAccount
 * with a WechatBindCallback.
 */
package com.elronor.meimei.wxapi;

import android.os.Bundle;
import android.util.Log;

import com.elronor.meimei.NimApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import app.net.callback.ApiClient;
import app.wechat.WechatBindCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信授权回调
 */
public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

    public IWXAPI wxApi;
    public String logTag = "WXEntryActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(logTag, "onCreate");
        // When the flag is off no IWXAPI is created and the intent is left to WXCallbackActivity,
        // so wxApi stays null.
        if (NimApplication.mBindWxPay) {
            // 通过WXAPIFactory工厂获取IWXApI的示例
            wxApi = WXAPIFactory.createWXAPI(this, NimApplication.wxAppid);
            // 处理微信回调
            wxApi.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d(logTag, "onReq: " + baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Any successful response is cast to SendAuth.Resp, so only authorization responses
            // are expected here.
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            String code = resp.code;
            if (NimApplication.mBindWxPay) {
                Log.d(logTag, "code received");
                // Clearing the flag before the request means a repeated response does not send the
                // code a second time.
                NimApplication.mBindWxPay = false;
                String weixinCode = code;
                sendWeixinCode(weixinCode);
            }
        }
    }

    /**
     * 调用服务器接口完成微信号与用户关联
     */
    public final void sendWeixinCode(String weixinCode) {

        JSONObject params = new JSONObject();

        try {
            params.put("type", "weixinpay");
            params.put("weixin_code", weixinCode);
        } catch (JSONException e) {
            // A put failure is only printed; the request is still sent with whatever fields were
            // added.
            e.printStackTrace();
        }

        ApiClient.setWithdrawalAccount(params, new WechatBindCallback(WXEntryActivity.this));

    }
}
