/*
 * Robolectric tests that drive the image picker and the identity and goddess verification screens
 * against LocalApi, checking both the screens and the server's replies. setUp starts LocalApi,
 * clears FileProvider's root cache and registers MediaStoreProvider under the media authority. It
 * then writes four small JPEGs whose paths, in the static media list, become the rows the picker
 * lists. Each test clicks through screens and calls settle or LocalApi.settle before asserting, so
 * queued main-looper work and server calls have finished. openPicker consumes the intent the host
 * just started and builds the picker from it, and cell lays out the picker's list so view holders
 * exist. login signs in a new number and stores its token in NimApplication.appToken.
 */
package com.elronor.meimei.ui.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.LocalApi;
import app.core.state.AppState;
import app.net.callback.ApiClient;
import cn.velvolor.imagepicker.ImagePickerActivity;
import cn.velvolor.imagepicker.widget.CheckView;
import image.picker.bus.PickCallback;
import image.picker.bus.PickResult;
import image.picker.core.loader.GlideImageLoader;
import imagepicker.core.ImagePicker;
import imagepicker.core.PickerConfig;

@RunWith(RobolectricTestRunner.class)
public class VerificationTest {
    /**
     * Added to the microsecond clock in login, so two logins in the same microsecond still get
     * different phone numbers.
     */
    private static int seq;
    /**
     * Static because Robolectric, not the test, creates MediaStoreProvider, and the provider reads
     * its rows from here; the order is the listing order.
     */
    static final List<String> media = new ArrayList<>();
    /**
     * Kept so a test can drive the last picker's lifecycle, as the back-press test does with
     * pause, stop and destroy.
     */
    static ActivityController<ImagePickerActivity> pickerScreen;

    /** The device's media store: lists the images the test put on "storage". */
    public static class MediaStoreProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores selection and sort, and fills each row by position in whatever projection the
         * caller asks for: path, file name, 100 - i, i + 1. For i = 0 the row is (path0,
         * photo0.jpg, 100, 1). MatrixCursor.addRow throws IllegalArgumentException unless the
         * projection has exactly four columns.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            for (int i = 0; i < media.size(); i++) c.addRow(new Object[]{media.get(i), new File(media.get(i)).getName(), 100 - i, i + 1});
            return c;
        }
        /**
         * The write operations do nothing, so the store only changes through media.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** FileProvider keeps each authority's roots in a static cache; each test has its own directories. */
    public static void freshFileProvider() throws Exception {
        // Reads FileProvider's private static cache by reflection; getDeclaredField throws
        // NoSuchFieldException if the field is absent, which fails setUp. Clearing it makes
        // FileProvider re-read its roots for this test's directories.
        Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Before
    public void setUp() throws Exception {
        // Must come first, because the tests log in and call the API through it.
        LocalApi.start();
        freshFileProvider();
        // Registering under MediaStore.AUTHORITY routes the picker's media-store queries to
        // MediaStoreProvider.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
        // media is static and survives between tests; without clearing, the list would grow to 8,
        // 12 and so on, and the size asserts would fail.
        media.clear();
        // Four files named photo0.jpg to photo3.jpg; the tests expect 4 images and index into
        // media by these positions.
        for (int i = 0; i < 4; i++) media.add(jpeg("photo" + i + ".jpg").getPath());
    }

    /**
     * Overwrites any file of the same name in the external cache directory and returns it.
     */
    static File jpeg(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(jpegBytes());
        }
        return f;
    }

    static byte[] jpegBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank 40x30 bitmap compressed at quality 90 gives a small, non-empty JPEG; only its
        // format matters here.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Signs a fresh user in through the server; returns its account id. */
    static String login() throws Exception {
        // Builds "136" plus eight digits. For example, a clock value of 1234567890123 µs with seq
        // 0 gives 67890123 mod 10^8, so the number is 13667890123; %08d pads 42 to 00000042.
        String phone = "136" + String.format("%08d", (System.nanoTime() / 1000 + seq++) % 100000000);
        // The login code is read from the server with ApiServer.smsCode after sending, so no
        // message has to be received.
        LocalApi.call(ApiClient::sendSms, new JSONObject().put("mobile", phone).put("type", "login"));
        JSONObject r = new JSONObject(LocalApi.call(ApiClient::userLogin,
                new JSONObject().put("mobile", phone).put("code", ApiServer.smsCode(phone))));
        NimApplication.appToken = r.getString("token");
        // Returns the account id that the server maps to the phone, not the phone itself.
        return ApiServer.accidOfMobile(phone);
    }

    /**
     * Runs up to 100 rounds of idling the main looper with a 20 ms sleep, about 2 s in all, so
     * background threads can post their results. Only then does it drain LocalApi; an interrupt
     * returns early and skips that step.
     */
    static void settle() {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        LocalApi.settle();
    }

    /**
     * Sends the request with an empty JSON body; getAsJsonObject throws IllegalStateException if
     * the reply is not a JSON object.
     */
    static JsonObject reply(LocalApi.Request request) {
        return new JsonParser().parse(LocalApi.call(request, new JSONObject())).getAsJsonObject();
    }

    /** Opens the picker the activity started and waits for the media store listing. */
    static ImagePickerActivity openPicker(Activity from) {
        // Consumes the next started intent; a null intent fails here with NullPointerException,
        // and any other activity fails the assert.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), intent.getComponent().getClassName());
        pickerScreen = Robolectric.buildActivity(ImagePickerActivity.class, intent).setup();
        ImagePickerActivity picker = pickerScreen.get();
        // Repeats settle until the fragment has loaded images, at most 200 times, which is about
        // 400 s in the worst case (200 × 100 × 20 ms).
        for (int i = 0; i < 200 && picker.fragment.images.isEmpty(); i++) settle();
        return picker;
    }

    static View cell(ImagePickerActivity picker, int position) {
        RecyclerView list = picker.fragment.imageList;
        // Without measure and layout the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition returns null; the tall 5000 px box lays out the
        // positions the tests use.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pickerSelectsUpToItsMaximumAndReturnsThePaths() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final PickResult[] got = new PickResult[1];
        // The camera cell is off, so positions 0 to 3 are exactly the four media files.
        PickerConfig config = new PickerConfig.Builder(host, new GlideImageLoader())
                .setShowCamera(false).setMaxCount(2).build();
        ImagePicker.from(host).setConfig(config).subscribe(new PickCallback() {
            @Override public void onSuccess(PickResult result) { got[0] = result; }
            @Override public void onError(Throwable throwable) { }
        }).launch();
        ImagePickerActivity picker = openPicker(host);
        assertEquals(4, picker.fragment.images.size());
        assertEquals(media.get(0), picker.fragment.images.get(0).path);

        // Checks cells 0, 1 and 2; the third check exceeds the maximum of 2, so it raises the
        // toast and cell 2 stays unchecked.
        for (int i = 0; i < 3; i++) cell(picker, i).findViewById(cn.velvolor.imagepicker.R.id.check).performClick();
        assertEquals("最多只能选择2张图片", ShadowToast.getTextOfLatestToast());
        assertTrue(((CheckView) cell(picker, 1).findViewById(cn.velvolor.imagepicker.R.id.check)).checked);
        assertFalse(((CheckView) cell(picker, 2).findViewById(cn.velvolor.imagepicker.R.id.check)).checked);
        assertEquals("确认(2/2)", picker.confirmText.getText().toString());

        picker.confirmText.performClick();
        // The result holds the first two paths in the order they were checked.
        assertEquals(media.subList(0, 2), got[0].paths);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void pickerCameraShotIsReturnedAndBackClosesWithoutResult() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> got = new ArrayList<>();
        PickCallback callback = new PickCallback() {
            @Override public void onSuccess(PickResult result) { got.addAll(result.paths); }
            @Override public void onError(Throwable throwable) { }
        };
        // The picker is kept in a variable so pickSubscription can be checked after the screen
        // closes.
        ImagePicker closed = ImagePicker.from(host).setConfig(new PickerConfig.Builder(host, new GlideImageLoader()).build()).subscribe(callback);
        closed.launch();
        ImagePickerActivity picker = openPicker(host);
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        // The picker has to be destroyed before the asserts: pickSubscription is expected to be
        // null and no paths delivered.
        pickerScreen.pause().stop().destroy();
        assertTrue(got.isEmpty());
        assertEquals(null, closed.pickSubscription);

        // The camera is a device: a camera app is registered and its shot is handed back as its result.
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A resolvable capture activity, the CAMERA permission and mounted storage together make
        // the picker show its camera cell.
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(capture, camera);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ImagePicker.from(host).setConfig(new PickerConfig.Builder(host, new GlideImageLoader()).build()).subscribe(callback).launch();
        picker = openPicker(host);
        // 5 = the camera cell at position 0 plus the four media files.
        assertEquals(5, picker.fragment.images.size());
        cell(picker, 0).findViewById(cn.velvolor.imagepicker.R.id.icon_camera).performClick();
        Intent shot = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // The result intent is null, so the returned path ending in output_image.jpg comes from
        // the picker's own output file.
        shadowOf(picker).receiveResult(shot, Activity.RESULT_OK, null);
        assertEquals(1, got.size());
        assertTrue(got.get(0).endsWith("output_image.jpg"));
    }

    @Test
    public void pickerRestoredAfterItsProcessDiedCloses() {
        // With the static config null, the recreated activity below has no configuration.
        imagepicker.lib.core.config.PickerState.config = null; // the config lived in the killed process
        // Passing a non-null saved-state bundle makes this a restore, not a fresh launch.
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class).create(new android.os.Bundle()).get();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void verificationSubmitsThreeUploadedPhotosAndTheStatusChanges() throws Exception {
        login();
        // The camera is a device: the shot it would hand to the capture callback is given here.
        VerifiedActivity camera = Robolectric.buildActivity(VerifiedActivity.class).setup().get();
        // Feeds JPEG bytes directly to the activity's picture callback; the camera argument is
        // null.
        camera.pictureCallback.onPictureTaken(jpegBytes(), null);
        settle();
        Intent next = shadowOf(camera).getNextStartedActivity();
        assertEquals(VerifiedDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").startsWith("file:"));

        VerifiedDetailActivity detail = Robolectric.buildActivity(VerifiedDetailActivity.class, next).setup().get();
        // Submitting with no ID photos must only raise the incomplete-information toast.
        detail.submitButton.performClick();
        assertEquals("请提交完整身份证信息", ShadowToast.getTextOfLatestToast());
        int[] slots = {R.id.iv_picture_front, R.id.iv_picture_back, R.id.iv_picture_hand};
        // Slot i opens its own picker and takes cell i, so front, back and hand each get a
        // different file.
        for (int i = 0; i < slots.length; i++) {
            detail.findViewById(slots[i]).performClick();
            cell(openPicker(detail), i).performClick();
            settle();
        }
        assertTrue(detail.frontUrl.startsWith("file:") && detail.backUrl.startsWith("file:") && detail.handUrl.startsWith("file:"));

        detail.submitButton.performClick();
        LocalApi.settle();
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        // After the submit, the server reports verification status "0", and the certification
        // screen below shows the pending label.
        assertEquals("0", reply(ApiClient::memberVerified).get("status").getAsString());
        CertificationActivity cert = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        LocalApi.settle();
        assertEquals("审核中", cert.certifyButton.getText().toString());
    }

    @Test
    public void photoFragmentUploadsPickedPhotosForTheGoddessCheck() throws Exception {
        login();
        PicTrueUpActivity activity = Robolectric.buildActivity(PicTrueUpActivity.class).setup().get();
        // Confirming with no photo must only raise the add-a-photo toast.
        activity.btn_sure.performClick();
        assertEquals("请添加个人照片", ShadowToast.getTextOfLatestToast());

        RecyclerView grid = activity.findViewById(R.id.recycler);
        // The grid is laid out by hand so the holder at position 0, with its add button, exists.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fiv).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The gallery's answer is a file URI for media(1), given back as the result of the intent
        // the screen started.
        Intent picked = new Intent().setData(Uri.fromFile(new File(media.get(1))));
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, picked);
        settle();
        assertTrue(activity.selectedPhotos.startsWith("file:"));

        activity.btn_sure.performClick();
        LocalApi.settle();
        // After the upload, the goddess-submit reply has personal_info "1".
        assertEquals("1", reply(ApiClient::becomeGoddessSubmit).get("personal_info").getAsString());
    }

    @Test
    public void goddessApplicationMovesThroughItsStates() throws Exception {
        String accid = login();
        // The profile data is stored before the screen opens, since the screen first checks
        // personal verification.
        LocalApi.call(ApiClient::updateUserInfoAndroid, new JSONObject().put("sex", "o").put("nickname", "小雨")
                .put("avatar", "a.jpg").put("age", "22").put("city", "上海").put("signature", "你好"));
        ActivityController<ApplyGodActivity> screen = Robolectric.buildActivity(ApplyGodActivity.class).setup();
        LocalApi.settle();
        TextView commit = screen.get().commitText;
        assertEquals("请先通过个人认证", commit.getText().toString());

        LocalApi.call(ApiClient::memberVerifiedPost, new JSONObject().put("zurl", "a").put("fzurl", "b").put("scurl", "c"));
        // Approving on the server side alone does not update the screen; pause and resume make it
        // fetch the status again.
        ApiServer.reviewVerification(accid, true);
        screen.pause().resume();
        LocalApi.settle();
        assertEquals("我要成为女神", commit.getText().toString());
        commit.performClick();
        // With verification passed, tapping the button starts CheckActivity.
        assertEquals(CheckActivity.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());

        CheckActivity check = Robolectric.buildActivity(CheckActivity.class).setup().get();
        LocalApi.settle();
        check.submitButton.performClick();
        LocalApi.settle();
        assertEquals("请先上传个人照片", ShadowToast.getTextOfLatestToast());
        // A personal photo is posted through the API, so the second submit passes the photo check.
        LocalApi.call(ApiClient::uploadPersonPhoto, new JSONObject().put("photo", new org.json.JSONArray().put("p.jpg")));
        check.submitButton.performClick();
        LocalApi.settle();
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());

        screen.pause().resume();
        LocalApi.settle();
        assertEquals("审核中", commit.getText().toString());
        // A rejected review turns the button to the redo label and shows a dialog.
        ApiServer.reviewGoddess(accid, false);
        screen.pause().resume();
        LocalApi.settle();
        assertEquals("重新认证", commit.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
