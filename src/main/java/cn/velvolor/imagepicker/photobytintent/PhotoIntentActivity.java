/*
 * Demonstrates camera capture through system intents: a full-size photo written to a file (request
 * 1), a thumbnail returned in the result (request 2) and a video (request 3). onCreate enables
 * each button only if some activity handles its action, and picks a CaptureStrategy by SDK level
 * that getAlbumDir later uses to find the album directory. The click listeners receive this
 * activity and start captures through the static launch methods. Results arrive in
 * onActivityResult and switch between the image view and the video view, and the bitmap, URIs,
 * photo path and visibilities are saved and restored across recreation.
 */
package cn.velvolor.imagepicker.photobytintent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.VideoView;

import imagepicker.lib.core.capture.CaptureClickListener;
import imagepicker.lib.core.capture.CaptureStrategy;
import imagepicker.lib.core.capture.FroyoCaptureStrategy;
import imagepicker.lib.core.capture.LegacyCaptureStrategy;
import imagepicker.lib.core.capture.SmallCaptureClickListener;
import imagepicker.lib.core.capture.VideoCaptureClickListener;

import cn.velvolor.imagepicker.R;

import com.pan.provider.FileProvider7;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PhotoIntentActivity extends Activity {
    public ImageView imageView;
    public Bitmap  bitmap;
    public Uri videoUri;
    public CaptureStrategy captureStrategy = null;
    public VideoView videoView;
    public String photoPath;
    public Uri imageUri;

    public View.OnClickListener captureListener = new CaptureClickListener(this);
    public View.OnClickListener smallCaptureListener = new SmallCaptureClickListener(this);
    public View.OnClickListener videoCaptureListener = new VideoCaptureClickListener(this);

    /**
     * True when at least one activity answers the action with the default category.
     */
    public static boolean isIntentAvailable(Context context, String action) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(action);
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    public static void launchCapture(PhotoIntentActivity activity, int requestCode) {
        activity.startCapture(requestCode);
    }

    /**
     * Only request code 1 gets an output file; any other code launches without EXTRA_OUTPUT, so
     * the camera returns a small bitmap in the result's "data" extra.
     */
    public final void startCapture(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if(requestCode == 1) {
            try {
                //创建输出路径
                File file = prepareImageFile();

                Uri uri;
                // From API 23 the file is shared as a content URI through FileProvider7 with read
                // and write grants; older versions pass a plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    uri = FileProvider7.getUriForFile(this, file);
                    grantUriPermission(getPackageName(), uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(file);
                }

                imageUri = uri;
                // Repeats the path already stored by prepareImageFile.
                photoPath = file.getAbsolutePath();
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            } catch (IOException e) {
                e.printStackTrace();
                photoPath = null;
                return;
            }
        }

        startActivityForResult(intent, requestCode);
    }

    public final File prepareImageFile() throws IOException {
        File imageFile = createImageFile();
        photoPath = imageFile.getAbsolutePath();
        return imageFile;
    }

    public final File createImageFile() throws IOException {
        // createTempFile adds random digits after the prefix, giving names like
        // IMG_<timestamp>_<digits>.jpg; with a null directory it falls back to the system temp
        // directory.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        return File.createTempFile(imageFileName, ".jpg", getAlbumDir());
    }

    public final File getAlbumDir() {
        // Returns null when external storage isn't mounted or the album folder can't be made.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // Depends on captureStrategy, which onCreate sets.
            File storageDir = captureStrategy.getAlbumStorageDir(getAlbumName());
            if (storageDir != null) {
                // mkdirs also returns false for a folder that already exists, so exists() tells
                // that case from a real failure.
                if (!storageDir.mkdirs()) {
                    if (!storageDir.exists()) {
                        return null;
                    }
                }
            }
            return storageDir;
        }
        return null;
    }

    public final String getAlbumName() {
        return getString(R.string.album_name);
    }

    /**
     * Loads the full-size photo from the URI the camera wrote to, then shows the image view in
     * place of the video view.
     */
    public final void showImage(){
        imageView.setImageURI(imageUri);
        // The video and thumbnail are cleared so that saved state does not bring them back.
        videoUri = null;
        bitmap = null;
        imageView.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes match those used by startCapture and startVideoCapture; results other than
        // RESULT_OK are ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    showImage();
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    handleThumbnail(data);
                }
                break;
            case 3:
                if(resultCode == RESULT_OK){
                    handleVideo(data);
                }
                break;
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_intent_image_picker);

        imageView = (ImageView) findViewById(R.id.imageView1);
        videoView = (VideoView) findViewById(R.id.videoView1);
        bitmap = null;
        videoUri = null;

        setupCaptureButton((Button)findViewById(R.id.btnIntend), captureListener,
                MediaStore.ACTION_IMAGE_CAPTURE);
        setupCaptureButton((Button)findViewById(R.id.btnIntendS), smallCaptureListener,
                MediaStore.ACTION_IMAGE_CAPTURE);
        setupCaptureButton((Button)findViewById(R.id.btnIntendV), videoCaptureListener,
                MediaStore.ACTION_VIDEO_CAPTURE);

        // Froyo is API 8; older devices get the legacy strategy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            captureStrategy = new FroyoCaptureStrategy();
        } else {
            captureStrategy = new LegacyCaptureStrategy();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onCreate has already reset these fields; the restored bitmap is shown first, and the
        // image URI is loaded only when neither bitmap nor video was saved.
        bitmap = savedInstanceState.getParcelable("viewbitmap");
        videoUri = savedInstanceState.getParcelable("viewvideo");
        imageUri = savedInstanceState.getParcelable("imageuri");
        photoPath = savedInstanceState.getString("photopath");

        imageView.setImageBitmap(bitmap);
        if (bitmap == null && videoUri == null) {
            imageView.setImageURI(imageUri);
        }
        imageView.setVisibility(
                savedInstanceState.getBoolean("imageviewvisibility") ?
                        ImageView.VISIBLE : ImageView.INVISIBLE
        );
        videoView.setVideoURI(videoUri);
        videoView.setVisibility(
                savedInstanceState.getBoolean("videoviewvisibility") ?
                        ImageView.VISIBLE : ImageView.INVISIBLE
        );
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The image view's saved visibility follows its current visibility; the video view's
        // follows whether its video URI is non-null.
        outState.putParcelable("viewbitmap", bitmap);
        outState.putParcelable("viewvideo", videoUri);
        outState.putParcelable("imageuri", imageUri);
        outState.putString("photopath", photoPath);
        outState.putBoolean("imageviewvisibility", imageView.getVisibility() == View.VISIBLE);
        outState.putBoolean("videoviewvisibility", videoUri != null);
        super.onSaveInstanceState(outState);
    }

    // 配置拍摄按钮动作
    public final void setupCaptureButton(Button captureButton,
                                    View.OnClickListener captureListener,
                                    String captureType){
        // An unavailable action leaves the button unclickable, its label prefixed with the
        // "cannot" text.
        if(isIntentAvailable(PhotoIntentActivity.this, captureType)){
            captureButton.setOnClickListener(captureListener);
        } else {
            StringBuilder builder = new StringBuilder(getText(R.string.cannot).toString());
            builder.append(" ");
            builder.append(captureButton.getText());
            captureButton.setText(builder);
            captureButton.setClickable(false);
        }
    }

    /**
     * Reads the thumbnail bitmap from the "data" extra and clears any video so only the image is
     * restored later.
     */
    public final void handleThumbnail(Intent pictureData){
        Bundle extras = pictureData.getExtras();
        bitmap = (Bitmap)extras.get("data");
        imageView.setImageBitmap(bitmap);
        videoUri = null;
        imageView.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.INVISIBLE);
    }

    public static void launchVideoCapture(PhotoIntentActivity activity) {
        activity.startVideoCapture();
    }

    /**
     * No output location is given; the recorded video's URI comes back in the result data.
     */
    public final void startVideoCapture() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        startActivityForResult(intent, 3);
    }

    public final void handleVideo(Intent data){
        // The bitmap is cleared so saved state restores the video rather than a stale thumbnail.
        videoUri = data.getData();
        videoView.setVideoURI(videoUri);
        bitmap = null;
        videoView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.INVISIBLE);
    }
}
