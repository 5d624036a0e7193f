/*
 * A Robolectric test of the WeChat entry screen handling an auth answer while
 * NimApplication.mBindWxPay is set, which binds the code to the signed-in user's withdraw account.
 */
package com.elronor.meimei.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.ui.self.SelfTest;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.LocalApi;
import app.net.callback.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class WXEntryTest {

    @Before
    public void setUp() {
        LocalApi.start();
    }

    /** No WeChat app here: the SDK hands the screen nothing, so the test gives it WeChat's answer. */
    @Test
    public void weChatAuthCodeBindsTheWithdrawAccount() throws Exception {
        SelfTest.login("x");
        // Setting the static flag makes onResp treat the auth answer as a withdraw account
        // binding.
        NimApplication.mBindWxPay = true;
        WXEntryActivity a = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "c0de";
        a.onResp(resp);
        LocalApi.settle();

        // After binding, the flag is back to false, so a later auth answer is not taken as another
        // binding.
        assertFalse(NimApplication.mBindWxPay);
        assertEquals("微信提现账号绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        JSONObject settings = new JSONObject(LocalApi.call(ApiClient::memberSettings, new JSONObject()));
        // The server stores the account as "wx_" followed by the code, so "c0de" becomes
        // "wx_c0de".
        assertEquals("wx_c0de", settings.getJSONObject("withdraw_weixinpay").getString("account"));
    }
}
