/*
 * Checks the update flow reached from the About screen: the server is given a release, the
 * check-update view is clicked, and the latest alert dialog shows whether an update is offered.
 * The upgrade test clicks the dialog's positive button, then runs the DownloadService from the
 * captured start intent by hand. It pumps the main looper one task at a time until the
 * notification title reports completion, and then checks that progress was shown, that the
 * finished notification opens an APK install and that the file size matches the intent's apkLength
 * extra. tearDown sets the release back to version 1 so later tests see no update.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.azhon.appupdate.service.DownloadService;
import com.elronor.meimei.R;
import com.elronor.meimei.ui.self.AboutActivity;
import com.elronor.meimei.ui.self.VerificationTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import apiserver.ApiServer;
import apiserver.LocalApi;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    private AboutActivity about;

    @Before
    public void setUp() throws Exception {
        LocalApi.start();
        VerificationTest.freshFileProvider();
    }

    @After
    public void tearDown() {
        ApiServer.releaseApp(1, "");
    }

    /**
     * Builds a fresh About screen each time and keeps it in the field, because the test later
     * reads that screen's started services and files directory; returns null when no dialog
     * appeared.
     */
    private AlertDialog check() {
        about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.tv_check_update).performClick();
        LocalApi.settle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void upgradeDownloadsTheApkWithProgressThenOffersTheInstall() throws Exception {
        ApiServer.releaseApp(2, "修复了若干问题");
        AlertDialog dialog = check();
        assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
        assertEquals("修复了若干问题", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // 升级 starts the download
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(about).getNextStartedService();
        // Robolectric does not run a started service on its own, so the service is built from the
        // captured intent and given onStartCommand explicitly.
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);

        ShadowNotificationManager notices = shadowOf((NotificationManager) about.getSystemService(Context.NOTIFICATION_SERVICE));
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        boolean progress = false;
        Notification n = null;
        // At most 1000 rounds, each one short sleep or one main-looper task; the loop stops as
        // soon as the first notification's title equals the completion text.
        for (int i = 0; i < 1000 && (n == null || !"下载完成".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))); i++) {
            // The download runs off the main thread and posts its updates later, so an idle looper
            // means waiting rather than being done.
            if (main.isIdle()) Thread.sleep(10);
            else main.runOneTask(); // one notification at a time
            n = notices.getAllNotifications().isEmpty() ? null : notices.getAllNotifications().get(0);
            int at = n == null ? 0 : n.extras.getInt(Notification.EXTRA_PROGRESS);
            // The flag latches true once any observed notification is strictly between 0 and its
            // maximum, for example 40 of 100; notices only ever at 0 or at the maximum leave it
            // false.
            progress |= at > 0 && at < n.extras.getInt(Notification.EXTRA_PROGRESS_MAX);
        }
        assertEquals("正在后台下载", ShadowToast.getTextOfLatestToast());
        assertTrue(progress);
        assertEquals("application/vnd.android.package-archive", shadowOf(n.contentIntent).getSavedIntent().getType());
        // The downloaded file is named after the version released above (2), and its size must
        // equal the length the download intent carries.
        assertEquals(start.getIntExtra("apkLength", 0), new File(about.getFilesDir(), "apk/app-2.apk").length());
    }

    @Test
    public void sameVersionOffersNothing() {
        ApiServer.releaseApp(1, "");
        assertNull(check());
    }
}
