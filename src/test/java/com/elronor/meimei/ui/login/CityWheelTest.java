/*
 * Robolectric test of the city picker on the profile-info screen. The open helper launches
 * LoginInfoActivity, waits for its API calls and for its pending background thread, then idles the
 * main looper so posted results are applied. The test drives the province wheel to its second row
 * through reflection and checks the cascaded city and district wheels. It confirms the choice,
 * then reopens the screen to see the saved value.
 */
package com.elronor.meimei.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.dialog.wheelview.WheelView;
import com.elronor.meimei.ui.self.SelfTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import apiserver.LocalApi;

@RunWith(RobolectricTestRunner.class)
public class CityWheelTest {

    @Before
    public void setUp() {
        LocalApi.start();
    }

    /**
     * The join waits for the background thread to finish; the following idle then runs whatever it
     * posted to the main looper. Without both, the wheel data may not be loaded yet.
     */
    private static LoginInfoActivity open() throws Exception {
        LoginInfoActivity a = Robolectric.buildActivity(LoginInfoActivity.class).setup().get();
        LocalApi.settle();
        LoginInfoActivity.getPendingThread(a).join();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void provinceChoiceRefillsCityAndDistrictAndIsKeptInTheExtension() throws Exception {
        // A fresh account is logged in so the saved city starts empty and the reopened screen only
        // shows this test's choice.
        SelfTest.login("x");
        LoginInfoActivity a = open();
        SelfTest.click(a.findViewById(R.id.ll_login_city));
        // The picker is the most recent dialog, opened by the city row.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        WheelView province = d.findViewById(R.id.location_options1), city = d.findViewById(R.id.location_options2),
                district = d.findViewById(R.id.location_options3);
        assertEquals("北京市", province.getSelectedItem());

        // what a scroll of the wheel to its second row calls
        ReflectionHelpers.callInstanceMethod(province, "setValueInternal",
                ClassParameter.from(int.class, 1), ClassParameter.from(boolean.class, true));
        assertEquals("天津市", city.getSelectedItem());
        // The city's district wheel is refilled with four entries, and its first entry is
        // selected.
        assertEquals(4, district.getDisplayedValues().length);
        assertEquals("和平区", district.getSelectedItem());
        // Confirming writes the province, city and district joined by spaces into the screen.
        SelfTest.click(d.findViewById(R.id.btnSubmit));
        assertEquals("天津市 天津市 和平区", ((TextView) a.findViewById(R.id.tv_city_login)).getText().toString());
        // saved in the IM user's extension: the screen shows it when opened again
        assertEquals("天津市 天津市 和平区", ((TextView) open().findViewById(R.id.tv_city_login)).getText().toString());
    }
}
