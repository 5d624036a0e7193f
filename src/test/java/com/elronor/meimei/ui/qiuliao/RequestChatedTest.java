/*
 * Tests the rating screen shown after a call. setUp signs in a rater with 500 coins and records a
 * voice call to account 10003 through storeCall. It puts the new call id in NimApplication.callid
 * and opens RequestChatedActivity for that account. The star list is then measured and laid out so
 * its rows exist as children that can be clicked.
 */
package com.elronor.meimei.ui.qiuliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;
import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import apiserver.LocalApi;
import app.net.callback.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class RequestChatedTest {
    private RequestChatedActivity rating;

    @Before
    public void setUp() throws Exception {
        LocalApi.start();
        ApiServer.grantCoins(RequestChatTest.login("k-rater"), 500);
        String reply = LocalApi.call(ApiClient::storeCall, new JSONObject().put("receive_id", "10003").put("call_type", "1"));
        // Keeps the recorded call's id in the shared field that holds the current call id.
        NimApplication.callid = new JsonParser().parse(reply).getAsJsonObject().get("call_id").getAsString();
        rating = Robolectric.buildActivity(RequestChatedActivity.class,
                new Intent().putExtra("account", "10003")).setup().get();
        LocalApi.settle();
        // Without this layout the star list has no children, and getChildAt in the tests would
        // return null.
        rating.starRecycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rating.starRecycler.layout(0, 0, 1080, 400);
    }

    @Test
    public void labelsLoadAndFourStarsAreSent() {
        assertTrue(rating.labels.size() > 0);
        assertEquals(rating.labels.size(), rating.contextRecycler.getAdapter().getItemCount());
        // Child 3 is the fourth star. Clicking it must also check child 0, the first.
        rating.starRecycler.getChildAt(3).findViewById(R.id.cb_assess).performClick();
        assertTrue(((CheckBox) rating.starRecycler.getChildAt(0).findViewById(R.id.cb_assess)).isChecked());
        rating.findViewById(R.id.btn_submit).performClick();
        LocalApi.settle();
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(rating.isFinishing());
    }

    @Test
    public void noStarIsRefused() {
        // With no star chosen, submit shows a toast and the screen stays open.
        rating.findViewById(R.id.btn_submit).performClick();
        LocalApi.settle();
        assertEquals("请选择评分", ShadowToast.getTextOfLatestToast());
        assertFalse(rating.isFinishing());
    }
}
