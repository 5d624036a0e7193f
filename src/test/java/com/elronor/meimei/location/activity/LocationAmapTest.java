package com.elronor.meimei.location.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

import com.elronor.meimei.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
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

        final Object[] picked = new Object[3];
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LocationAmapActivity.start(host, (lng, lat, addr) -> {
            picked[0] = lng;
            picked[1] = lat;
            picked[2] = addr;
        });
        Intent i = shadowOf(host).getNextStartedActivity();
        LocationAmapActivity a = Robolectric.buildActivity(LocationAmapActivity.class, i).setup().get();
        assertEquals(a.getString(R.string.location_loading), a.getTitle().toString());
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
            stable = a.address == null ? 0 : stable + 1;
        }

        assertEquals("北京市东城区东长安街", a.addressView.getText().toString());
        a.rightActionView.performClick();
        assertEquals(116.3975, (Double) picked[0], 1e-5);
        assertEquals(39.9087, (Double) picked[1], 1e-5);
        assertEquals("北京市东城区东长安街", picked[2]);
    }
}
