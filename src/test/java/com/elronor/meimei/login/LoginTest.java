/*
 * Covers the sign-in and sign-out screens against the local API server: phone sign-in with the SMS
 * code the server issued, profile completion for a new account, refusal of a wrong code or an
 * empty number, the WeChat callback path and logout. The helpers are shared: click always settles
 * pending API work after the click, so the next assertion sees the reply's effects. next drains
 * the screen's queue of started activities, so each call consumes intents and a later call only
 * sees what came after. Every test signs in with a fresh number from newPhone, so accounts never
 * collide.
 */
package com.elronor.meimei.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;
import com.elronor.meimei.main.activity.WelcomeActivity;
import com.elronor.meimei.ui.NavigationActivity;
import com.elronor.meimei.ui.login.LoginInfoActivity;
import com.elronor.meimei.ui.self.SettingBoyActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.LocalApi;
import app.chat.NimConfig;
import app.core.chat.session.cache.ImSession;
import app.net.callback.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Added to the time so that two numbers made in the same microsecond still differ.
     */
    private static int seq;

    @Before
    public void setUp() {
        LocalApi.start();
    }

    private static String newPhone() {
        // Microseconds plus seq, reduced modulo 100000000 and zero-padded to eight digits, then
        // prefixed with "139": 42 gives "13900000042", always eleven digits.
        return "139" + String.format("%08d", (System.nanoTime() / 1000 + seq++) % 100000000);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(View v) {
        v.performClick();
        LocalApi.settle();
    }

    /** Signs in on the phone screen with the code the server sent; returns the screen. */
    private static LoginActivity signIn(String phone) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.phoneEdt, phone);
        click(a.findViewById(R.id.codeBtn));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // The countdown label shows the code request was accepted.
        assertTrue(((TextView) a.findViewById(R.id.codeBtn)).getText().toString().endsWith("秒后重发"));
        type(a, R.id.pwdEdt, ApiServer.smsCode(phone));
        click(a.findViewById(R.id.submit));
        return a;
    }

    /** The first activity of this class the screen started. */
    private static Intent next(Activity a, Class<?> expected) {
        Intent intent;
        // Intents for other activities are discarded until one for the expected class turns up or
        // the queue is empty; the assert then fails naming the class.
        do {
            intent = shadowOf(a).getNextStartedActivity();
        } while (intent != null && (intent.getComponent() == null || !expected.getName().equals(intent.getComponent().getClassName())));
        assertNotNull(expected.getName(), intent);
        return intent;
    }

    private static void clickInDialog(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    private static void clickText(View v, String text) {
        // Every matching view is clicked, and the walk continues after a match.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            click(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickText(((ViewGroup) v).getChildAt(i), text);
        }
    }

    @Test
    public void newUserSignsInAndCompletesProfile() throws Exception {
        String phone = newPhone();
        // A number never seen before must lead from sign-in to the profile screen.
        Intent info = next(signIn(phone), LoginInfoActivity.class);
        LoginInfoActivity a = Robolectric.buildActivity(LoginInfoActivity.class, info).setup().get();
        LocalApi.settle();
        // The screen's pending thread is joined, then the main looper is idled so the results that
        // thread posted are applied before any click.
        LoginInfoActivity.getPendingThread(a).join();
        shadowOf(Looper.getMainLooper()).idle();

        // avatar from the album
        click(a.findViewById(R.id.avatarView));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        File photo = new File(a.getCacheDir(), "me.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("file_path", photo.getPath()));
        LocalApi.settle();
        // This click is expected to fill in a nickname, which is then read and must not be empty.
        click(a.findViewById(R.id.tv_arrow_right));
        String nickname = ((TextView) a.findViewById(R.id.tv_name_login)).getText().toString();
        assertFalse(nickname.isEmpty());
        click(a.findViewById(R.id.ll_login_age));
        // The age and city pickers are confirmed with their defaults; the age is later expected to
        // read "18".
        clickInDialog(R.id.btnSubmit);
        click(a.findViewById(R.id.ll_login_city));
        clickInDialog(R.id.btnSubmit);
        click(a.findViewById(R.id.cb_sex_girl));
        click(a.findViewById(R.id.btn_login));
        // 300 ms of main-looper time lets delayed posts after submit run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        LocalApi.settle();

        next(a, NavigationActivity.class);
        // The profile is read back for the account the server made for this number.
        JSONObject me = new JSONObject(LocalApi.call(ApiClient::userInfo, new JSONObject().put("accid", ApiServer.accidOfMobile(phone))))
                .getJSONObject("data").getJSONObject("userinfo");
        assertEquals(nickname, me.getString("nickname"));
        assertEquals("o", me.getString("sex"));
        assertEquals("18", me.getString("age"));
        assertTrue(me.getString("avatar").length() > 0);
    }

    @Test
    public void profileWithoutAvatarIsRefused() {
        Intent info = next(signIn(newPhone()), LoginInfoActivity.class);
        LoginInfoActivity a = Robolectric.buildActivity(LoginInfoActivity.class, info).setup().get();
        LocalApi.settle();
        click(a.findViewById(R.id.btn_login));
        assertEquals("请设置头像", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void existingUserLandsOnMainScreen() throws Exception {
        String phone = newPhone();
        signIn(phone);
        // Gives the account a nickname and sex using the first sign-in's token, so the second
        // sign-in skips the profile screen.
        LocalApi.call(ApiClient::updateUserInfoAndroid, new JSONObject().put("nickname", "老用户").put("sex", "x"));
        next(signIn(phone), NavigationActivity.class);
    }

    @Test
    public void wrongCodeIsRefused() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String phone = newPhone();
        type(a, R.id.phoneEdt, phone);
        click(a.findViewById(R.id.codeBtn));
        // A leading "1" makes the entered code differ from the one issued; no account may be
        // created for the number.
        type(a, R.id.pwdEdt, "1" + ApiServer.smsCode(phone));
        click(a.findViewById(R.id.submit));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertNull(ApiServer.accidOfMobile(phone));
    }

    @Test
    public void emptyNumberGetsNoCode() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(a.findViewById(R.id.codeBtn));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // No countdown starts when the number is empty.
        assertFalse(((TextView) a.findViewById(R.id.codeBtn)).getText().toString().endsWith("秒后重发"));
    }

    @Test
    public void wechatSignInOpensProfileScreen() throws Exception {
        WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Map<String, String> profile = new HashMap<>();
        profile.put("openid", "wx" + System.nanoTime());
        // The nickname holds a double quote, so it must survive JSON encoding on the way to the
        // server and back.
        profile.put("screen_name", "微信\"用户");
        profile.put("gender", "女");
        // The WeChat profile is handed straight to the screen's auth listener, as the sharing
        // SDK's callback would deliver it.
        w.authListener.onComplete(SHARE_MEDIA.WEIXIN, 0, profile);
        LocalApi.settle();
        assertEquals(1, next(w, LoginInfoActivity.class).getIntExtra("isNeedBindMobile", -1));
        // The gender "女" is expected to set NimApplication.sex to 1.
        assertEquals(1, NimApplication.sex);
        // An empty body asks for the signed-in user's own profile.
        JSONObject me = new JSONObject(LocalApi.call(ApiClient::userInfo, new JSONObject())).getJSONObject("data").getJSONObject("userinfo");
        assertEquals("微信\"用户", me.getString("nickname"));
    }

    @Test
    public void logoutClearsSessionAndReturnsToWelcome() {
        signIn(newPhone());
        assertTrue(ImSession.getToken().length() > 0);
        SettingBoyActivity s = Robolectric.buildActivity(SettingBoyActivity.class).setup().get();
        LocalApi.settle();
        click(s.findViewById(R.id.btnExit));
        clickInDialog(R.id.submitTv);
        WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class, next(s, WelcomeActivity.class)).setup().get();
        assertEquals(View.VISIBLE, w.findViewById(R.id.lay_login_button).getVisibility());
        assertTrue(s.isFinishing());
        assertNull(NimConfig.getAccount());
        // After logout the session token is the empty string, not null, while appToken is null.
        assertEquals("", ImSession.getToken());
        assertNull(NimApplication.appToken);
    }
}
