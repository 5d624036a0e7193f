/*
 * Writes the camera's picture bytes to a cache file, decodes and rotates the image, and saves the
 * rotated copy as a second cache file. It then starts an upload of that copy through NosService.
 * The upload future is kept on the activity and given an AvatarUploadCallback, which carries the
 * flow on when the upload ends. Any exception on the way is logged, followed by callUpdateDone and
 * a short toast.
 */
package app.self.callback;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.Log;
import android.widget.Toast;

import com.elronor.meimei.ui.self.VerifiedActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.nos.NosService;

import app.util.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;

public class CameraPictureCallback implements Camera.PictureCallback {
    public final VerifiedActivity activity;

    public CameraPictureCallback(VerifiedActivity act) {
        activity = act;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // Named by the current time in milliseconds, in the app's cache (no /sdcard access on API 29+).
        File file = new File(activity.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        try {
            try (FileOutputStream outStream = new FileOutputStream(file)) {
                outStream.write(data);
            }
            File imageFile1 = file;
            Bitmap bitmap = BitmapUtils.decodeFile(imageFile1);
            // rotate the captured picture by -90 degrees around its center
            Bitmap newBitmap = BitmapUtils.rotate(bitmap, -90, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            // The "r" prefix keeps this file's name apart from the first file even when both are
            // made in the same millisecond.
            File imageFile2 = new File(activity.getExternalCacheDir(), "r" + System.currentTimeMillis() + ".jpg");
            BitmapUtils.saveBitmap(newBitmap, imageFile2, Bitmap.CompressFormat.JPEG);
            activity.uploadFuture = NIMClient.getService(NosService.class).upload(imageFile2, "image/jpeg");
            activity.uploadFuture.setCallback(new AvatarUploadCallback(this));
        } catch (Exception e) {
            Log.e("CameraPictureCallback", "Picture processing failed", e);
            VerifiedActivity.callUpdateDone(activity);
            Toast.makeText(activity, "处理失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }
}
