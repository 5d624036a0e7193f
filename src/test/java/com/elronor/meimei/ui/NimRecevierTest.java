/*
 * Robolectric tests of the app's call broadcast receiver. The send helper broadcasts a video-call
 * action with a peer account and duration, then settles the API requests the receiver makes. The
 * tests check refusal when the callee's video switch is off, and per-minute billing of a placed
 * call ending on the rating screen. They also check that a 20-second call is billed but not rated.
 */
package com.elronor.meimei.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.ui.qiuliao.RequestChatTest;
import com.elronor.meimei.ui.qiuliao.RequestChatedActivity;
import com.google.gson.JsonParser;
import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.avchatkit.constant.AVChatExtras;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;
import apiserver.LocalApi;
import app.chat.NimConfig;
import app.core.state.AppState;
import app.net.callback.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class NimRecevierTest {
    private Application app;

    @Before
    public void setUp() {
        LocalApi.start();
        app = RuntimeEnvironment.getApplication();
        // grab and isGirl are static; they are reset so each test starts from a boy account not in
        // grab mode.
        NimApplication.grab = false;
        AppState.isGirl = false;
    }

    private void send(String type, String accid, long seconds) {
        // The receiver reads type, accid, call_type and time from the extras; call_type is always
        // VIDEO here and time is the call length in seconds.
        app.sendBroadcast(new Intent("cc.hctec.p2p_handle").putExtra("type", type).putExtra("accid", accid)
                .putExtra("call_type", AVChatType.VIDEO.getValue()).putExtra("time", seconds));
        // Settling lets any API call the receiver made finish before the caller asserts.
        LocalApi.settle();
    }

    private static long balance() throws Exception {
        // The balance comes from the wallet endpoint for whichever account's token is current.
        String reply = LocalApi.call(ApiClient::aidouGet, new JSONObject());
        return new JsonParser().parse(reply).getAsJsonObject().get("balance").getAsLong();
    }

    @Test
    public void callToAClosedSwitchIsRefused() throws Exception {
        String closed = RequestChatTest.login("k-closed");
        // Runs as the k-closed account, whose token is current. These settings make a later call
        // to it be refused.
        LocalApi.call(ApiClient::chatSettings, new JSONObject().put("type", "2").put("status", "2").put("number", "0"));
        // Logging the caller in second makes it the current account, and its 500 coins rule out
        // low balance as the reason for refusal.
        ApiServer.grantCoins(RequestChatTest.login("k-caller"), 500);
        send("action_call", closed, 0);
        assertEquals("对方视频开关未开启", ShadowToast.getTextOfLatestToast());
        // A refused call must start no activity at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void callIsPlacedBilledAndEndsOnTheRatingScreen() throws Exception {
        String payer = RequestChatTest.login("k-payer");
        ApiServer.grantCoins(payer, 500);
        NimConfig.setAccount(payer);
        // Calls seed account 10001 as the payer; the receiver must start the video call screen for
        // that peer.
        send("action_call", "10001", 0);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(AVChatActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("10001", call.getStringExtra(AVChatExtras.EXTRA_ACCOUNT));

        // the call stand-in reports the answer, each minute and the end to the receiver
        ActivityController<AVChatActivity> screen = Robolectric.buildActivity(AVChatActivity.class, call).setup();
        // Reporting the call as established makes the receiver fetch the rate, which sets
        // callnumber to "30".
        screen.get().onCallEstablished();
        LocalApi.settle();
        assertEquals("30", NimApplication.callnumber);
        // Advancing the main looper 65 s passes the first minute mark.
        ShadowLooper.idleMainLooper(65, TimeUnit.SECONDS);
        LocalApi.settle();
        screen.get().hangUp();
        // The screen is torn down after hangUp so its end-of-call handling runs before the balance
        // check.
        screen.pause().stop().destroy();
        LocalApi.settle();
        // 500 minus 470 leaves 30 coins spent on the call.
        assertEquals(470, balance());

        // The rating screen is started from a real timer thread, so a real sleep is needed;
        // advancing the looper alone would not run it.
        Thread.sleep(1500);   // CallEndedCallback waits 1.2 s on a timer thread
        LocalApi.settle();
        Intent rating = shadowOf(app).getNextStartedActivity();
        assertEquals(RequestChatedActivity.class.getName(), rating.getComponent().getClassName());
        // The rating screen is opened for the callee account.
        assertEquals("10001", rating.getStringExtra("account"));
    }

    @Test
    public void shortCallIsNotRated() throws Exception {
        ApiServer.grantCoins(RequestChatTest.login("k-short"), 500);
        // A peer is preset here, and the broadcasts name 10002.
        NimApplication.call_account = "10001";   // an earlier check: the call screen's peer wins
        send("action_call_start", "10002", 0);
        // The end broadcast reports 20 seconds, under a minute.
        send("action_call_end", "10002", 20);
        Thread.sleep(1500);
        LocalApi.settle();
        // No rating screen is started for a call this short, even after the same 1.5 s wait as
        // above.
        assertNull(shadowOf(app).getNextStartedActivity());
        // 500 minus 480 means 20 coins were still charged for the short call.
        assertEquals(480, balance());   // a minute of 10002's video
    }
}
