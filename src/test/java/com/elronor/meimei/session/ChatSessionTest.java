/*
 * Robolectric tests of the one-to-one chat screen against the local API. Setup creates a girl and
 * a boy account through MessageTest.login, grants the boy 500 coins and caches the server's gift
 * list in preferences. Because the boy logs in last, the chat actions run as him. The IM login is
 * then switched with MessageTest.im to check what the other side sees.
 */
package com.elronor.meimei.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import com.elronor.meimei.R;
import com.elronor.meimei.session.extension.RTSAttachment;
import com.elronor.meimei.ui.message.MessageTest;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import apiserver.ApiServer;
import apiserver.LocalApi;
import app.core.state.AppState;
import app.core.state.PreferenceHelper;
import app.net.callback.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class ChatSessionTest {
    /**
     * IM account ids returned by MessageTest.login for the two sides.
     */
    private String girl, boy;

    @Before
    public void setUp() throws Exception {
        LocalApi.start();
        // AppState flags are static, so they are set explicitly to keep an earlier test's values
        // from leaking in.
        AppState.isGirl = false;
        AppState.isVip = false;
        girl = MessageTest.login("l-girl");
        boy = MessageTest.login("l-boy");
        // 500 coins give the gift test a known starting balance: the wallet check expects 490
        // after one gift.
        ApiServer.grantCoins(boy, 500);
        String goods = LocalApi.call(ApiClient::getRewardGoods, new JSONObject());
        // The gift panel reads its goods from the "gift_list" preference. The reply's "lists"
        // array is stored as JSON text, and "gift_check" is set to 0 alongside it.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putString("gift_list",
                new JsonParser().parse(goods).getAsJsonObject().getAsJsonArray("lists").toString());
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putInt("gift_check", 0);
    }

    private static String giftButton(P2PMessageActivity screen) {
        // Looks the button up through the window's decor view so it is found wherever the chat
        // layout places it.
        return ((Button) screen.getWindow().getDecorView().findViewById(R.id.gift_operate)).getText().toString();
    }

    @Test
    public void giftIsChargedAndShowsAsAGiftOnBothSides() throws Exception {
        // The current login is the boy's, so he opens the chat with the girl and is the one
        // charged.
        P2PMessageActivity sender = MessageTest.openChat(girl);
        assertTrue(MessageTest.click(sender.getWindow().getDecorView(), sender.getString(R.string.input_panel_guess)));
        // Submits the dialog opened by the guess/gift entry of the input panel.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        MessageTest.settle();
        assertEquals("已打赏", giftButton(sender));
        String wallet = LocalApi.call(ApiClient::aidouGet, new JSONObject());
        // The balance goes from 500 to 490, so one gift costs 10 coins.
        assertEquals(490, new JsonParser().parse(wallet).getAsJsonObject().get("balance").getAsLong());

        // Switching the IM login to the girl shows the same message from the receiving side, where
        // the button keeps its other label.
        MessageTest.im(girl);
        assertEquals("打赏", giftButton(MessageTest.openChat(boy)));
    }

    @Test
    public void customAttachmentsKeepTheirType() {
        // Sends a custom message whose RTSAttachment carries flag 1. The message goes to the
        // girl's account while the boy is logged in.
        NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createCustomMessage(girl, SessionTypeEnum.P2P, "", new RTSAttachment((byte) 1)), false);
        // Idling the main looper lets the send complete before the login is switched.
        shadowOf(Looper.getMainLooper()).idle();
        MessageTest.im(girl);
        // Reading the girl's history with the boy and casting the attachment back proves the
        // custom type and its flag survive a round trip.
        assertEquals(1, ((RTSAttachment) MessageTest.history(boy).get(0).getAttachment()).getFlag());
    }
}
