/*
 * Tests the boy's request-chat form. Each test starts the local server, signs in a fresh account
 * with 500 coins, clears the VIP flag and hosts RequestChatFragmentBoy in a bare activity.
 * Submitting the form opens the waiting screen. Its timer advances only while the main looper is
 * idled and stops once the activity is destroyed. The other tests cover the VIP-only featured box
 * and a price above the balance.
 */
package com.elronor.meimei.ui.qiuliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.CheckBox;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;
import com.elronor.meimei.ui.utils.TranslucentThemeActiviy;
import com.google.gson.JsonObject;
import com.netease.nim.avchatkit.common.util.TimeUtil;
import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import apiserver.ApiServer;
import apiserver.LocalApi;
import app.core.state.AppState;
import app.net.callback.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class RequestChatTest {
    /**
     * Rebuilt in setUp, so each test gets its own host and form.
     */
    private AppCompatActivity host;
    private RequestChatFragmentBoy form;

    /** A new account signed in through the server; returns its accid. */
    public static String login(String name) throws Exception {
        JSONObject body = new JSONObject().put("open_id", name + System.nanoTime());
        JsonObject reply = new JsonParser().parse(LocalApi.call(ApiClient::login, body)).getAsJsonObject();
        NimApplication.appToken = reply.get("token").getAsString();
        return reply.get("accid").getAsString();
    }

    @Before
    public void setUp() throws Exception {
        LocalApi.start();
        // AppState.isVip is static and outlives a test, so it is reset each time.
        AppState.isVip = false;
        ApiServer.grantCoins(login("k-boy"), 500);
        host = Robolectric.setupActivity(AppCompatActivity.class);
        form = RequestChatFragmentBoy.newInstance("求聊");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
    }

    @Test
    public void requestIsReleasedWaitsAndIsCancelledOnLeaving() {
        // Voice is chosen before submitting, and request_type then reads "1".
        form.getView().findViewById(R.id.tv_chat_voice).performClick();
        form.getView().findViewById(R.id.btn_chat_now).performClick();
        LocalApi.settle();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(RequestChatNowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", NimApplication.request_type);

        ActivityController<RequestChatNowActivity> waiting = Robolectric.buildActivity(RequestChatNowActivity.class, next).setup();
        LocalApi.settle();
        // elapsedTime is read before and after 3 simulated seconds. At least 2000 ms must pass,
        // which allows for the timing of the first tick, and the label shows the same value in
        // hours, minutes and seconds.
        long before = waiting.get().elapsedTime;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        long waited = waiting.get().elapsedTime;
        assertTrue(waited >= before + 2000);
        assertEquals(TimeUtil.getFormatHMS(waited), waiting.get().timeText.getText().toString());

        // Tearing the screen down must cancel the request with a toast. After that the timer must
        // not move during 3 more seconds.
        waiting.pause().stop().destroy();
        LocalApi.settle();
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        long left = waiting.get().elapsedTime;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(left, waiting.get().elapsedTime);
    }

    @Test
    public void featuredNeedsVip() {
        CheckBox featured = form.getView().findViewById(R.id.is_featured);
        // Without VIP the click is undone, the flag stays "2" and a toast is shown.
        featured.performClick();
        assertFalse(featured.isChecked());
        assertEquals("2", form.featuredFlag);
        assertEquals("您还未开通VIP，无法使用精选高颜值", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void priceAboveBalanceIsRefused() throws Exception {
        // Switches to a new account with no coins granted, so a price of 100 is above its balance.
        login("k-poor");
        // Sets chatMoney on the form directly instead of using the price picker.
        form.chatMoney = "100";
        form.getView().findViewById(R.id.btn_chat_now).performClick();
        LocalApi.settle();
        // the app offers a recharge instead of the waiting screen
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TranslucentThemeActiviy.class.getName(), next.getComponent().getClassName());
        assertEquals("action_no_money", next.getStringExtra("type"));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
    }
}
