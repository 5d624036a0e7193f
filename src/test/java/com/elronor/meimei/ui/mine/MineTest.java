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
import com.elronor.meimei.NimApplication;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Before
    public void setUp() {
        LocalApi.start();
    }

    private static MineFragment show() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment f = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        LocalApi.settle();
        return f;
    }

    @Test
    public void mineTabShowsTheBalance() throws Exception {
        ApiServer.grantCoins(SelfTest.login("x"), 88);
        MineFragment f = show();
        assertEquals("余额: 88 MM币", f.adText.getText().toString());
        assertEquals("已开启接听", f.voiceDesc.getText().toString());
    }

    @Test
    public void goddessSeesHerPricesAndSavesANewOne() throws Exception {
        NimApplication.appToken = ApiServer.signIn("10005");
        SelfTest.im("10005", true);
        MineFragment f = show();
        assertEquals("20 MM币/分钟", f.voiceDesc.getText().toString());
        assertEquals("1 MM币/条", f.messageDesc.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        SelfTest.click(f.voiceDesc);
        Dialog d = ShadowDialog.getLatestDialog();
        SelfTest.click(d.findViewById(R.id.btnSubmit));
        assertEquals("10MM币/分钟", f.voiceDesc.getText().toString());
        JsonObject info = SelfTest.post(ApiClient::getUserCallInfo, new JSONObject().put("accid", "10005")).getAsJsonObject("info");
        assertEquals("10", info.getAsJsonObject("voice").get("number").getAsString());

        SelfTest.click(f.messageDesc);
        SelfTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit));
        assertEquals("1MM币/条", f.messageDesc.getText().toString());
    }
}
