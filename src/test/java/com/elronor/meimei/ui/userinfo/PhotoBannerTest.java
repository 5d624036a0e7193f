/*
 * Checks that a profile's photo banner loads uploaded images through Glide. png encodes a blank
 * 40x30 PNG with ImageIO and POSTs it to LocalApi's /upload, returning the data.url field of the
 * reply. The test logs in as "o", stores two such URLs as that account's photos, then logs in as
 * "x" and opens the first account's UserInfoActivity. It expects two banner pages and polls until
 * the first page's ImageView holds a BitmapDrawable.
 */
package com.elronor.meimei.ui.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.elronor.meimei.ui.self.SelfTest;

import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import apiserver.LocalApi;
import app.net.callback.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class PhotoBannerTest {

    @Before
    public void setUp() {
        LocalApi.start();
    }

    /** A photo uploaded to the API stand-in; its URL. */
    private static String png() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        // start() returns the server's base URL, so calling it again here gives the upload
        // address.
        HttpURLConnection c = (HttpURLConnection) new URL(LocalApi.start() + "/upload?name=p.png").openConnection();
        // With doOutput set, writing the body makes HttpURLConnection send a POST.
        c.setDoOutput(true);
        c.getOutputStream().write(png.toByteArray());
        // getInputStream sends the request and reads the JSON reply; the URL is taken from
        // data.url.
        return new JsonParser().parse(new InputStreamReader(c.getInputStream())).getAsJsonObject()
                .getAsJsonObject("data").get("url").getAsString();
    }

    @Test
    public void profilePhotosLoadThroughGlide() throws Exception {
        String girl = SelfTest.login("o");
        LocalApi.call(ApiClient::publicUpdateUserInfo, new JSONObject().put("photo", new JSONArray().put(png()).put(png())));
        SelfTest.login("x");
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class, new Intent().putExtra("account", girl)).setup().get();
        LocalApi.settle();
        // The banner's first child is the ViewPager that holds one page per photo.
        ViewPager pager = (ViewPager) a.banner.getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        ImageView first = (ImageView) pager.getChildAt(0);
        // Glide loads off the main thread, so this sleeps and idles the looper until the drawable
        // is set, for at most about 2 s.
        for (int i = 0; i < 200 && first.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(first.getDrawable() instanceof BitmapDrawable); // Glide's, fetched from the photo's URL
    }
}
