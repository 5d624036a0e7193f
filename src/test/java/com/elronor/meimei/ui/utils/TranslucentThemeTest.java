/*
 * Robolectric tests for the translucent overlay that the chat opens to clear history, blacklist
 * the peer or send a gift, chosen by the "type" extra. setUp signs in a peer and a self user
 * through MessageTest and has the peer send one greeting, so every test starts with a one-message
 * history with the peer. open always targets the peer as the session. cacheGifts is public and
 * static so other tests, such as the profile gift test, can seed the same cached gift list.
 */
package com.elronor.meimei.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.elronor.meimei.session.extension.GuessAttachment;
import com.elronor.meimei.ui.message.MessageTest;
import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import apiserver.ApiServer;
import apiserver.LocalApi;
import app.core.state.AppState;
import app.core.state.PreferenceHelper;
import app.net.callback.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class TranslucentThemeTest {
    /**
     * Hold the ids returned by MessageTest.login for the peer and the self user.
     */
    private String other, me;

    @Before
    public void setUp() throws Exception {
        LocalApi.start();
        // The flag is static, and the girl wallet test sets it to true, so it is reset here to run
        // each test as a boy.
        AppState.isGirl = false;
        other = MessageTest.login("l-peer");
        me = MessageTest.login("l-self");
        // The greeting gives clear something to empty, and it is why the gift test finds its
        // attachment at index 1, not 0.
        MessageTest.say(other, me, "你好");
        MessageTest.im(me);
    }

    private TranslucentThemeActiviy open(String type) {
        TranslucentThemeActiviy overlay = Robolectric.buildActivity(TranslucentThemeActiviy.class,
                new Intent().putExtra("type", type).putExtra("sessionId", other)).setup().get();
        // Idling the main looper runs work posted during setup, such as the dialog each overlay
        // type shows, before the test looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return overlay;
    }

    /** The gift list as the app caches it at start (NavigationActivity's GiftListCallback). */
    public static void cacheGifts() {
        // Fetches the reward goods, keeps only their "lists" array and stores it as JSON text
        // under "gift_list". If "lists" is absent, getAsJsonArray yields null and toString throws.
        String goods = LocalApi.call(ApiClient::getRewardGoods, new JSONObject());
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putString("gift_list",
                new JsonParser().parse(goods).getAsJsonObject().getAsJsonArray("lists").toString());
    }

    @Test
    public void clearEmptiesTheHistory() {
        TranslucentThemeActiviy overlay = open("action_clear");
        // Confirms the clear dialog; idling afterwards lets the posted clear and finish run before
        // the checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(overlay.isFinishing());
        assertTrue(MessageTest.history(other).isEmpty());
    }

    @Test
    public void blacklistBlocksTheUserOnBothServers() throws Exception {
        TranslucentThemeActiviy overlay = open("action_black");
        // The blacklist dialog is a custom view, so its button is found by its text inside the
        // decor view; the assertion fails if no such text is clickable.
        assertTrue(MessageTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "加入黑名单"));
        LocalApi.settle();
        assertEquals("加入黑名单成功", ShadowToast.getTextOfLatestToast());
        assertTrue(overlay.isFinishing());
        String black = LocalApi.call(ApiClient::memberBlack, new JSONObject());
        // The server's blacklist holds the peer as its first entry.
        assertEquals(other, new JsonParser().parse(black).getAsJsonObject().getAsJsonArray("list")
                .get(0).getAsJsonObject().get("accid").getAsString());

        MessageTest.say(other, me, "还在吗");
        MessageTest.im(me);
        // One entry, not two: the greeting from setUp stays, but the message sent after blocking
        // never arrives.
        assertEquals(1, MessageTest.history(other).size());
    }

    @Test
    public void giftFromThePagerIsChargedAndSent() throws Exception {
        ApiServer.grantCoins(me, 100);
        cacheGifts();
        // Stores gift_check as 1 before opening; with one cached gift the pager adapter then has
        // exactly one page.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putInt("gift_check", 1);
        TranslucentThemeActiviy overlay = open("action_gift");
        assertEquals(1, overlay.giftPager.getAdapter().getCount());
        overlay.payButton.performClick();
        LocalApi.settle();
        assertEquals("打赏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(overlay.isFinishing());
        String wallet = LocalApi.call(ApiClient::aidouGet, new JSONObject());
        // 100 granted minus 48 left means this gift is charged 52, the same price the profile gift
        // test sees.
        assertEquals(48, new JsonParser().parse(wallet).getAsJsonObject().get("balance").getAsLong());
        // Index 0 is the greeting from setUp, so the gift is the second message.
        assertTrue(MessageTest.history(other).get(1).getAttachment() instanceof GuessAttachment);
    }
}
