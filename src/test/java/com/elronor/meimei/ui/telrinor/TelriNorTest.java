/*
 * Hosts TelriNorFragment in a bare activity after logging in as k-waiter, then checks that the
 * account list fills three cards and that the online heartbeat keeps itself going. A pending
 * handler message 0 marks a scheduled heartbeat. Advancing the main looper 30 s fires it, and once
 * the server answers, another one is pending.
 */
package com.elronor.meimei.ui.telrinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.elronor.meimei.ui.qiuliao.RequestChatTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import apiserver.LocalApi;

@RunWith(RobolectricTestRunner.class)
public class TelriNorTest {
    @Test
    public void threeCardsFillAndTheHeartbeatRepeats() throws Exception {
        LocalApi.start();
        RequestChatTest.login("k-waiter");
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        TelriNorFragment home = new TelriNorFragment();
        // commitNow attaches the fragment at once, so its views and first requests exist before
        // LocalApi.settle.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        LocalApi.settle();

        assertEquals(3, home.accountList.size());
        for (View card : new View[]{home.chatLayout1, home.chatLayout2, home.chatLayout3}) {
            assertEquals(View.VISIBLE, card.getVisibility());
        }
        assertEquals(home.accountList.get(0).getAsJsonObject().get("nickname").getAsString(), home.nicknameText1.getText().toString());
        assertNotEquals("", home.countText.getText().toString());

        // the online heartbeat: the server's answer schedules the next one 30 s on
        assertTrue(home.handler.hasMessages(0));
        // idleFor advances the looper's clock by 30 s, which runs the scheduled heartbeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        LocalApi.settle();
        assertTrue(home.handler.hasMessages(0));
    }
}
