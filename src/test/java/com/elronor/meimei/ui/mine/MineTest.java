/*
 * Checks the mine tab's balance and price lines against the local server. show hosts MineFragment
 * in a plain activity and waits for its requests. goddess drives a new female account through a
 * profile update, the real-name check, a photo upload and the goddess request, with ApiServer
 * approving both reviews, so that her price settings apply. The price test then edits the prices
 * through the tab's dialogs and reads the saved values back from the server.
 */
package com.elronor.meimei.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.self.SelfTest;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;
import apiserver.LocalApi;
import app.net.callback.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Before
    public void setUp() {
        LocalApi.start();
    }

    static MineFragment show() {
        // commitNow attaches the fragment synchronously, so getView is non-null on return, and
        // settle lets its load requests answer.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment f = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        LocalApi.settle();
        return f;
    }

    /** Signs a fresh girl in and takes her through the real-name check and the goddess review; returns her accid. */
    public static String goddess() throws Exception {
        String accid = SelfTest.login("o");
        // Avatar, city and signature are filled first. Verification is approved before the photo
        // upload and the goddess request, which is then approved as well.
        LocalApi.call(ApiClient::updateUserInfoAndroid, new JSONObject().put("avatar", "a.jpg").put("city", "上海").put("signature", "你好"));
        LocalApi.call(ApiClient::memberVerifiedPost, new JSONObject().put("zurl", "a").put("fzurl", "b").put("scurl", "c"));
        ApiServer.reviewVerification(accid, true);
        LocalApi.call(ApiClient::uploadPersonPhoto, new JSONObject().put("photo", new org.json.JSONArray().put("p.jpg")));
        LocalApi.call(ApiClient::becomeGoddessPost, new JSONObject());
        ApiServer.reviewGoddess(accid, true);
        return accid;
    }

    @Test
    public void mineTabShowsTheBalance() throws Exception {
        // The 88 coins granted to a fresh boy show in the balance line, and his voice line shows a
        // status text rather than a price.
        ApiServer.grantCoins(SelfTest.login("x"), 88);
        MineFragment f = show();
        assertEquals("余额: 88 MM币", f.adText.getText().toString());
        assertEquals("已开启接听", f.voiceDesc.getText().toString());
    }

    @Test
    public void goddessSeesHerPricesAndSavesANewOne() throws Exception {
        String accid = goddess();
        // Type 1 with number 20 sets the voice price shown as 20 per minute. The message price is
        // left at its default of 1 per message.
        LocalApi.call(ApiClient::chatSettings, new JSONObject().put("type", "1").put("status", "1").put("number", "20"));
        MineFragment f = show();
        assertEquals("20 MM币/分钟", f.voiceDesc.getText().toString());
        assertEquals("1 MM币/条", f.messageDesc.getText().toString());

        // Runs delayed main-looper work for one simulated second before the real wait below.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Thread.sleep(501); // updatePrice drops changes within 500 ms (wall clock) of the view's creation
        SelfTest.click(f.voiceDesc);
        Dialog d = ShadowDialog.getLatestDialog();
        // Submitting without touching the picker saves its default, 10 per minute, both on screen
        // and in getUserCallInfo.
        SelfTest.click(d.findViewById(R.id.btnSubmit));
        assertEquals("10MM币/分钟", f.voiceDesc.getText().toString());
        JsonObject info = SelfTest.post(ApiClient::getUserCallInfo, new JSONObject().put("accid", accid)).getAsJsonObject("info");
        assertEquals("10", info.getAsJsonObject("voice").get("number").getAsString());

        // The message dialog's default keeps the price at 1 per message.
        SelfTest.click(f.messageDesc);
        SelfTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit));
        assertEquals("1MM币/条", f.messageDesc.getText().toString());
    }
}
