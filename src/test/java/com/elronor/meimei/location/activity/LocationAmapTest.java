/*
 * Follows the chat's location action end to end. It grants fine location, enables the GPS
 * provider, opens a one-to-one chat and clicks its location entry, then builds the map screen from
 * the intent the chat started. Both of the screen's geocoders get the same canned address before a
 * GPS fix is simulated. Once the address has settled, the right action sends a location message
 * whose content is that address and whose remote extension carries the fix's coordinates.
 */
package com.elronor.meimei.location.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

import com.elronor.meimei.R;

import com.elronor.meimei.ui.message.MessageTest;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import apiserver.LocalApi;

@RunWith(RobolectricTestRunner.class)
public class LocationAmapTest {

    @Test
    public void fixOfTheDeviceIsSentBackToTheCaller() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, "北京市东城区东长安街");
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // the chat's location action asks the app's provider, the map screen
        MessageTest.im("10008");
        // The chat is with account 10001, and the sent message is later read from that account's
        // history.
        P2PMessageActivity chat = MessageTest.openChat("10001");
        MessageTest.click(chat.getWindow().getDecorView(), "位置");
        Intent i = shadowOf(chat).getNextStartedActivity();
        LocationAmapActivity a = Robolectric.buildActivity(LocationAmapActivity.class, i).setup().get();
        // Before any fix arrives, the title shows the loading text.
        assertEquals(a.getString(R.string.location_loading), a.getTitle().toString());
        // Both geocoders get the same single address, so whichever lookup runs last leaves the
        // same text.
        shadowOf(a.locationService.geocoder).setFromLocation(Collections.singletonList(address));
        shadowOf(a.addressQuery.geocoder).setFromLocation(Collections.singletonList(address));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        // The address is looked up off the main thread, and again once the map (it runs here, with
        // no tiles) reports the camera settled on the point: wait until it has stayed set a while.
        for (int round = 0, stable = 0; round < 1000 && stable < 50; round++) {
            LocalApi.settle();
            // stable counts consecutive rounds with an address set and drops to 0 whenever it is
            // null; the loop ends after 50 such rounds in a row or 1000 rounds in all.
            stable = a.address == null ? 0 : stable + 1;
        }

        assertEquals("北京市东城区东长安街", a.addressView.getText().toString());
        a.rightActionView.performClick();
        List<IMMessage> sent = MessageTest.history("10001");
        // The last message in the history is the one just sent by the right action.
        IMMessage place = sent.get(sent.size() - 1);
        assertEquals(MsgTypeEnum.location, place.getMsgType());
        assertEquals("北京市东城区东长安街", place.getContent());
        // The coordinates come back as Double values and are compared within 1e-5 degrees, so
        // double rounding does not fail the check.
        assertEquals(116.3975, (Double) place.getRemoteExtension().get("longitude"), 1e-5);
        assertEquals(39.9087, (Double) place.getRemoteExtension().get("latitude"), 1e-5);
    }
}
