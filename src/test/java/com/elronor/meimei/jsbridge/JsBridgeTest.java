package com.elronor.meimei.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elronor.meimei.R;

import com.elronor.meimei.ui.self.SelfTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import apiserver.LocalApi;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    /**
     * Base URL returned by LocalApi.start; expected page URLs are built on it.
     */
    private String base;

    @Before
    public void setUp() {
        base = LocalApi.start();
    }

    static JsBridgeActivity open(String type) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JsBridgeActivity.start(host, type, null);
        // Under Robolectric, start only records the intent on the host, so the screen is built
        // from that intent.
        Intent i = shadowOf(host).getNextStartedActivity();
        JsBridgeActivity a = Robolectric.buildActivity(JsBridgeActivity.class, i).setup().get();
        LocalApi.settle();
        return a;
    }

    @Test
    public void privacyPageOpensTheUrlTheServerLists() throws Exception {
        SelfTest.login("x");
        JsBridgeActivity a = open("service_privacy_policy");
        assertEquals(a.getString(R.string.service_privacy_policy), a.titleView.getText().toString());
        // The expected URL is the base plus "/web/" plus the page type.
        assertEquals(base + "/web/service_privacy_policy", shadowOf(a.webView).getLastLoadedUrl());
    }

    @Test
    public void pagePicksAPictureAndGetsItBack() throws Exception {
        SelfTest.login("x");
        JsBridgeActivity a = open("share");
        assertEquals(base + "/share/h5_detail", shadowOf(a.webView).getLastLoadedUrl());
        File file = File.createTempFile("pick", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("abc".getBytes());
        }
        // The bridge URL goes to the web view client as a page navigation would, and its callback
        // parameter names the JavaScript function that receives the answer.
        shadowOf(a.webView).getWebViewClient().shouldOverrideUrlLoading(a.webView, "jsbridge://pickPicture?callback=onPicture");
        ArrayList<View> album = new ArrayList<>();
        // The album option is found by its label in the latest dialog's view tree.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(album, "从相册选择", View.FIND_VIEWS_WITH_TEXT);
        album.get(0).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        // The picker's answer arrives as a file_path extra pointing at the temp file written
        // above.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("file_path", file.getPath()));

        String js = shadowOf(a.webView).getLastEvaluatedJavascript();
        // The file holds the bytes "abc", which Base64 encodes as "YWJj", so the callback must
        // carry code 200 and exactly that content, wrapped in onPicture(...).
        assertTrue(js, js.startsWith("onPicture({") && js.contains("\"code\":200") && js.contains("\"base64\":\"YWJj\""));
    }
}
