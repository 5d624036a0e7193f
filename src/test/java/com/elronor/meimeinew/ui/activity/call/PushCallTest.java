/*
 * A Robolectric test that a pushed call screen, started through PushCallActivity.jumpFrom, loads
 * the caller's nickname and that tapping connect starts the AV chat with that caller and closes
 * itself.
 */
package com.elronor.meimeinew.ui.activity.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.elronor.meimei.ui.qiuliao.RequestChatTest;
import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.avchatkit.constant.AVChatExtras;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import apiserver.ApiServer;
import apiserver.LocalApi;

@RunWith(RobolectricTestRunner.class)
public class PushCallTest {
    @Test
    public void pushedCallShowsTheCallerAndCallsBack() throws Exception {
        LocalApi.start();
        // The signed-in boy gets 500 coins before the call screen opens.
        ApiServer.grantCoins(RequestChatTest.login("p-boy"), 500);
        // the ring is a sound file: the host's player needs its length
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        Activity host = Robolectric.setupActivity(Activity.class);
        // jumpFrom only starts an intent from the host; the test rebuilds the screen from that
        // intent.
        PushCallActivity.jumpFrom(host, "10001");
        Intent pushed = shadowOf(host).getNextStartedActivity();
        PushCallActivity screen = Robolectric.buildActivity(PushCallActivity.class, pushed).setup().get();
        LocalApi.settle();
        assertEquals("晚风", PushCallActivity.getNicknameView(screen).getText().toString());

        screen.connectView.performClick();
        LocalApi.settle();
        // The AV chat intent must carry the caller's id under the kit's account extra.
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(AVChatActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("10001", call.getStringExtra(AVChatExtras.EXTRA_ACCOUNT));
        assertTrue(screen.isFinishing());
    }
}
