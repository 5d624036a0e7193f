package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.self.AboutActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import apiserver.ApiServer;
import apiserver.LocalApi;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    private AboutActivity about;

    @Before
    public void setUp() {
        LocalApi.start();
    }

    @After
    public void tearDown() {
        ApiServer.releaseApp(1, "", "");
    }

    private AlertDialog check() {
        about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.tv_check_update).performClick();
        LocalApi.settle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void newerVersionIsOffered() {
        ApiServer.releaseApp(2, "http://127.0.0.1/app-2.apk", "修复了若干问题");
        AlertDialog dialog = check();
        assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
        assertEquals("修复了若干问题", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // 升级 hands the APK address on
        LocalApi.settle();
        assertEquals("http://127.0.0.1/app-2.apk", shadowOf(about).getNextStartedActivity().getDataString());
    }

    @Test
    public void sameVersionOffersNothing() {
        ApiServer.releaseApp(1, "http://127.0.0.1/app-1.apk", "");
        assertNull(check());
    }
}
