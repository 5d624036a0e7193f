/*
 * Provides the sign-in and UI helpers the other tests share, along with tests of the user's own
 * screens. login creates a new phone account through the SMS flow and sets its sex, and im makes
 * it the current IM account. click and row advance the UI and any pending requests. The tests
 * cover profile editing, settings, phone binding, the blacklist, feedback and the like lists, each
 * checked against the server's reply.
 */
package com.elronor.meimei.ui.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;
import com.elronor.meimei.main.activity.WelcomeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import apiserver.LocalApi;
import app.chat.NimConfig;
import app.core.state.AppState;
import app.net.callback.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class SelfTest {
    /**
     * Static, so each login in a run gets a different phone number and nickname suffix.
     */
    private static int seq;

    @Before
    public void setUp() {
        LocalApi.start();
    }

    /** Signs a fresh user of the given sex ("x"/"o") in to the API and IM stand-ins; returns its accid. */
    public static String login(String sex) throws Exception {
        // Example: a nanoTime/1000 of 123456789 with seq 0 gives 123456789 mod 10^8 = 23456789, so
        // the phone is 13623456789. Adding seq keeps two logins in the same microsecond apart.
        String phone = "136" + String.format("%08d", (System.nanoTime() / 1000 + seq++) % 100000000);
        LocalApi.call(ApiClient::sendSms, new JSONObject().put("mobile", phone).put("type", "login"));
        // The SMS code is read from the server, which sent it in the step above.
        JSONObject r = new JSONObject(LocalApi.call(ApiClient::userLogin,
                new JSONObject().put("mobile", phone).put("code", ApiServer.smsCode(phone))));
        NimApplication.appToken = r.getString("token");
        // seq was already incremented above, so the nickname suffix is one more than the value
        // used for the phone. Age 25 and the sex are what SelfActivity shows later.
        LocalApi.call(ApiClient::updateUserInfoAndroid, new JSONObject().put("nickname", "阿杰" + seq).put("sex", sex).put("age", "25"));
        return im(r.getString("accid"), "o".equals(sex));
    }

    /** Logs accid in to the IM stand-in as the current account. */
    public static String im(String accid, boolean girl) {
        // Logs in, records the account in NimConfig and sets AppState.isGirl; the idle runs any
        // callbacks posted to the main looper.
        NIMClient.getService(AuthService.class).login(new LoginInfo(accid, "im"));
        NimConfig.setAccount(accid);
        AppState.isGirl = girl;
        shadowOf(Looper.getMainLooper()).idle();
        return accid;
    }

    public static void click(View v) {
        // Settle after each click, so assertions see the answer to the request the click made.
        v.performClick();
        LocalApi.settle();
    }

    public static JsonObject post(LocalApi.Request request, JSONObject body) {
        return new JsonParser().parse(LocalApi.call(request, body)).getAsJsonObject();
    }

    public static View row(RecyclerView list, int position) {
        // measure(0, 0) is UNSPECIFIED in both directions. Laying out 1000 by 5000 px binds view
        // holders for the visible rows, and a position past them gives null, which makes the
        // return throw.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void ownProfileEditIsSavedAndReadBack() throws Exception {
        String me = login("x");
        SelfActivity a = Robolectric.buildActivity(SelfActivity.class).setup().get();
        LocalApi.settle();
        assertEquals("25", a.ageView.getText().toString());
        assertEquals("男", a.sexView.getText().toString());

        click(a.findViewById(R.id.ll_name_self));
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_name)).setText("小王");
        click(d.findViewById(R.id.btnSubmit));
        click(a.findViewById(R.id.ll_city_self));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit));
        // The city picker's default is saved. Its text splits on a space, and the second part is
        // what the server stores as the city.
        String[] place = a.cityView.getText().toString().split(" ");
        a.signEdit.setText("爱跑步");
        click(a.saveButton);

        assertTrue(a.isFinishing());
        JsonObject info = post(ApiClient::userInfo, new JSONObject().put("accid", me))
                .getAsJsonObject("data").getAsJsonObject("userinfo");
        assertEquals("小王", info.get("nickname").getAsString());
        assertEquals("爱跑步", info.get("signature").getAsString());
        assertEquals(place[1], info.get("city").getAsString());
    }

    @Test
    public void notificationSwitchReachesTheServer() throws Exception {
        login("x");
        SettingBoyActivity a = Robolectric.buildActivity(SettingBoyActivity.class).setup().get();
        LocalApi.settle();
        // msg_remind must end up as the opposite of the switch's starting state: "1" if it started
        // off, "0" if it started on.
        boolean before = a.notifySwitch.isChecked();
        click(a.notifySwitch);
        String remind = post(ApiClient::memberSettings, new JSONObject()).get("msg_remind").getAsString();
        assertEquals(before ? "0" : "1", remind);
        assertEquals(!before, a.notifySwitch.isChecked());
    }

    @Test
    public void exitFromSettingsLogsOut() throws Exception {
        login("o");
        SettingGirlActivity a = Robolectric.buildActivity(SettingGirlActivity.class).setup().get();
        LocalApi.settle();
        click(a.findViewById(R.id.btnExit));
        // Confirming the exit dialog must open the welcome screen and clear the token.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.submitTv));
        assertEquals(WelcomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, NimApplication.appToken);
    }

    @Test
    public void phoneBindingRefusesAWrongCodeThenBinds() throws Exception {
        login("o");
        // A 135 number keeps it apart from the 136 numbers login makes.
        String phone = "135" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
        PhoneActivity a = Robolectric.buildActivity(PhoneActivity.class).setup().get();
        a.phoneEdit.setText(phone);
        click(a.codeView);
        String code = ApiServer.smsCode(phone);
        // Only the first digit is changed, 0 to 1 and any other digit to 0, so "5821" becomes
        // "0821".
        a.pwdEdit.setText("0".equals(code.substring(0, 1)) ? "1" + code.substring(1) : "0" + code.substring(1));
        click(a.submitView);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        a.pwdEdit.setText(code);
        click(a.submitView);
        assertTrue(a.isFinishing());
        assertEquals(phone, post(ApiClient::memberSettings, new JSONObject()).get("mobile").getAsString());
    }

    @Test
    public void blacklistedUserIsUnblocked() throws Exception {
        login("x");
        // Blacklists 10002 through the API so that the list opens with one row.
        post(ApiClient::memberBlackSubmit, new JSONObject().put("accid", "10002"));
        BlackListActivity a = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        LocalApi.settle();
        assertEquals(1, a.adapter.getItemCount());

        // descTv in the row removes the block; the adapter, the empty view and the server must all
        // agree.
        click(row(a.recyclerView, 0).findViewById(R.id.descTv));
        assertEquals(0, a.adapter.getItemCount());
        assertEquals(View.VISIBLE, a.emptyView.getVisibility());
        assertEquals(0, post(ApiClient::memberBlack, new JSONObject()).getAsJsonArray("list").size());
    }

    @Test
    public void emptyFeedbackIsRefusedAndARealOneSent() throws Exception {
        login("x");
        CustomerServiceActivity a = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        LocalApi.settle();
        click(a.submitButton);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        a.reportEdit.setText("视频总是卡");
        // Five characters typed give 5/150.
        assertEquals("5/150", a.textCountText.getText().toString());
        click(a.submitButton);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void eachLikeListFills() throws Exception {
        String me = login("x");
        String myToken = NimApplication.appToken;
        post(ApiClient::likeOtherPost, new JSONObject().put("accid", "10006"));
        NimApplication.appToken = ApiServer.signIn("10006");
        post(ApiClient::likeOtherPost, new JSONObject().put("accid", me));
        post(ApiClient::seeOtherPost, new JSONObject().put("accid", me));
        NimApplication.appToken = myToken;

        // Flags 1 to 4 each open one like list, and each must hold exactly one person with the
        // matching count text.
        for (int flag = 1; flag <= 4; flag++) {
            LikeActivity a = Robolectric.buildActivity(LikeActivity.class,
                    new android.content.Intent().putExtra("flag", flag).putExtra("title", "t")).setup().get();
            LocalApi.settle();
            assertEquals(1, a.adapter.getItemCount());
            assertEquals("1 个人" + a.label, ((TextView) a.findViewById(R.id.tv_access_nub)).getText().toString());
        }
    }
}
