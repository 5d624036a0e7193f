/*
 * Tests reporting a user, picking proof pictures and appealing a frozen account against the local
 * server. open starts ReportActivity for an account and waits for its labels. pick plays the
 * gallery's part for any PhotoFragment and is also used by DynamicTest. Results are read back from
 * ApiServer.reports by kind, and the freeze test follows a refused request through the welcome and
 * freeze screens to the appeal form.
 */
package com.elronor.meimei.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;
import com.elronor.meimei.main.activity.WelcomeActivity;
import com.elronor.meimei.ui.self.SelfTest;
import com.elronor.meimei.ui.utils.PhotoFragment;
import com.elronor.meimei.ui.wallet.WithdrawActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import apiserver.ApiServer;
import apiserver.LocalApi;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Before
    public void setUp() {
        LocalApi.start();
    }

    /**
     * The reported account goes in the "account" extra; settle lets the label list load.
     */
    static ReportActivity open(String account) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("account", account);
        ReportActivity a = Robolectric.buildActivity(ReportActivity.class, i).setup().get();
        LocalApi.settle();
        return a;
    }

    /** Picks a new picture file in a PhotoFragment as the gallery would, and lets its upload end. */
    public static File pick(FragmentActivity host, PhotoFragment photos) throws Exception {
        // Writes a tiny temp file so that the returned file Uri points at real content.
        File file = File.createTempFile("proof", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The add cell comes after the pictures already chosen, at index selectedMedia.size().
        // Clicking it starts the gallery for a result.
        SelfTest.row(photos.recyclerView, photos.selectedMedia.size()).findViewById(R.id.fiv).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(host).getNextStartedActivityForResult();
        // Returns the file's Uri as a successful result for that same gallery request; settle then
        // lets the upload answer.
        shadowOf(host).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        LocalApi.settle();
        return file;
    }

    @Test
    public void reportWithLabelAndProofPhotoReachesTheServer() throws Exception {
        SelfTest.login("x");
        ReportActivity a = open("10005");
        // Row 1 of the label list holds the label asserted here.
        CheckBox label = SelfTest.row(a.tipsRecyclerView, 1).findViewById(R.id.tv_report_tips);
        assertEquals("骚扰广告", label.getText().toString());
        label.performClick();
        pick(a, a.pictureFragment);
        SelfTest.click(a.submitButton);

        // Takes the newest stored report of this kind, which holds the label, the account and one
        // file Uri as proof.
        List<JsonObject> reports = ApiServer.reports("report");
        JsonObject report = reports.get(reports.size() - 1);
        assertEquals("10005", report.get("accid").getAsString());
        assertEquals("[骚扰广告]", report.get("content").getAsString());
        assertEquals(1, report.getAsJsonArray("proof").size());
        assertTrue(report.getAsJsonArray("proof").get(0).getAsString().startsWith("file:"));
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void reportWithNoLabelAndNoTextIsRefused() throws Exception {
        SelfTest.login("x");
        // Counts the existing reports first, so the test can show the refusal stored none.
        int before = ApiServer.reports("report").size();
        ReportActivity a = open("10005");
        SelfTest.click(a.submitButton);
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ApiServer.reports("report").size());
        assertFalse(a.isFinishing());
    }

    @Test
    public void frozenAccountAppealsFromTheFreezeScreen() throws Exception {
        String accid = SelfTest.login("o");
        // Freezes the account with a reason that the freeze screen must show later.
        ApiServer.freeze(accid, "发布违规内容");
        // The home activity is where the welcome screen's start is recorded; exactly one start is
        // expected even though two requests fail.
        FragmentActivity home = Robolectric.setupActivity(FragmentActivity.class);
        NimApplication.context = home; // the welcome screen sets it as the app starts
        Robolectric.buildActivity(WithdrawActivity.class).setup(); // two requests, both refused
        LocalApi.settle();
        Intent welcome = shadowOf(home).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertNull(shadowOf(home).getNextStartedActivity());

        WelcomeActivity start = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        while (!next.getComponent().getClassName().equals(FreezeActivity.class.getName())) next = shadowOf(start).getNextStartedActivity();
        FreezeActivity freeze = Robolectric.buildActivity(FreezeActivity.class, next).setup().get();
        // The page's first child shows the freeze reason, and its second child opens the appeal
        // form.
        LinearLayout page = (LinearLayout) ((ViewGroup) freeze.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("发布违规内容", ((TextView) page.getChildAt(0)).getText().toString());
        page.getChildAt(1).performClick();
        next = shadowOf(freeze).getNextStartedActivity();
        AppeealActivity a = Robolectric.buildActivity(AppeealActivity.class, next).setup().get();
        // The appeal form comes filled in with the frozen accid.
        assertEquals(accid, a.accountEdit.getText().toString());
        a.linkEdit.setText("13600002222");
        a.contentEdit.setText("误封，请解冻");
        SelfTest.click(a.submitView);

        List<JsonObject> appeals = ApiServer.reports("appeal");
        JsonObject appeal = appeals.get(appeals.size() - 1);
        assertEquals(accid, appeal.get("account").getAsString());
        assertEquals("13600002222", appeal.get("mobile").getAsString());
        assertEquals("误封，请解冻", appeal.get("content").getAsString());
        assertEquals("申诉已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
