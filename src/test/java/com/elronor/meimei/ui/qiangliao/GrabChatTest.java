/*
 * Checks the girl's grab-chat tab from request to call. A boy with 500 coins releases a chat
 * request, then account 10002 signs in and opens GrabChatFragmentGirl in a bare activity. The test
 * finds the boy's row in the fragment's user list and lays the list out so its view holders exist.
 * Tapping the row's count view must start the call screen for that boy as a video call and set
 * NimApplication.grab.
 */
package com.elronor.meimei.ui.qiangliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.ui.qiuliao.RequestChatTest;
import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.avchatkit.constant.AVChatExtras;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import apiserver.LocalApi;
import app.grab.GrabChatAdapter;
import app.net.callback.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class GrabChatTest {
    @Test
    public void listFillsAndAGrabStartsTheCall() throws Exception {
        LocalApi.start();
        String boy = RequestChatTest.login("k-asker");
        ApiServer.grantCoins(boy, 500);
        // Price 20 is within the 500 granted coins. Type 2 comes back below as a VIDEO call type.
        LocalApi.call(ApiClient::releaseAskChat, new JSONObject().put("type", "2").put("is_featured", "2").put("number", "20"));

        // Replacing the shared token makes the requests that follow run as 10002; the boy's
        // request stays on the server.
        NimApplication.appToken = ApiServer.signIn("10002");
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        GrabChatFragmentGirl grab = GrabChatFragmentGirl.newInstance("抢聊");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grab).commitNow();
        LocalApi.settle();

        assertEquals(View.VISIBLE, grab.refreshLayout.getVisibility());
        // the box shows the reminder as it is on the server, and opening the tab leaves it so
        assertTrue(grab.infoCheckBox.isChecked());
        // The server's chatLists reply must still report the notice as on (1) after the tab has
        // loaded.
        assertEquals(1, new JSONObject(LocalApi.call(ApiClient::chatLists, new JSONObject())).getInt("is_open_grab_notice"));
        int row = -1;
        // Rows are matched by user id because other requests may be listed too. The last match
        // wins, and -1 means the boy was not found.
        for (int i = 0; i < grab.users.size(); i++) {
            if (boy.equals(grab.users.get(i).getUser_id())) row = i;
        }
        assertTrue(row >= 0);
        // Without an explicit measure and layout the list has no size and
        // findViewHolderForAdapterPosition returns null; a 20000 px height leaves room for many
        // rows.
        grab.buyList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        grab.buyList.layout(0, 0, 1080, 20000);
        ((GrabChatAdapter.GrabViewHolder) grab.buyList.findViewHolderForAdapterPosition(row)).countView.performClick();
        LocalApi.settle();

        Intent call = shadowOf(host).getNextStartedActivity();
        assertEquals(AVChatActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(boy, call.getStringExtra(AVChatExtras.EXTRA_ACCOUNT));
        assertEquals(AVChatType.VIDEO.getValue(), call.getIntExtra(AVChatExtras.EXTRA_CALL_TYPE, -1));
        assertTrue(NimApplication.grab);
    }
}
