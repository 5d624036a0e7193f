/*
 * Launches the system camera and crop screens and keeps the resulting files and URIs in static
 * fields shared by every instance. requestCamera checks that a camera app exists and that the
 * CAMERA permission is granted before calling openCamera. openCamera creates an empty cache file,
 * wraps it in a URI and starts the capture with request code 1. startCrop must come after a
 * capture, because it reads cameraFile, resolves it to a media store URI through getMediaUri and
 * starts the crop with request code 2, writing to a second cache file. Both file names come from
 * createCacheFile, which picks external or internal cache storage.
 */
package imagepicker.core;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import cn.velvolor.imagepicker.R;

import com.pan.provider.FileProvider7;

import image.picker.core.util.PermissionHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class CameraHelper {

    /**
     * Static, so the values set by one instance's openCamera or startCrop are what any other
     * instance or reader sees; each new capture or crop replaces them.
     */
    public static Uri cameraUri;
    public static Uri cropUri;//裁剪产生的照片uri
    public static File cameraFile;//拍照产生的原图
    public static File cropFile;  //裁剪产生的图

    public Uri getCropUri() {
        return cropUri;
    }

    public File getCameraFile() {
        return cameraFile;
    }

    public static String pictureDirectory = "picture";
    public static final String[] permissions = new String[]{Manifest.permission.CAMERA};
    public Activity activity;
    public Context context;
    public PermissionHelper permissionHelper;
    /**
     * The application context is kept for cache directory lookups and toasts, while the activity
     * is needed to start activities for results and to grant URI permissions.
     */
    public CameraHelper(@NonNull Activity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        permissionHelper = new PermissionHelper(this.activity, context);
    }

    /**
     * 判断系统中是否存在可以启动的相机应用
     *
     * @return 存在返回true，不存在返回false
     */
    public final boolean hasCamera() {
        // Counts the activities that answer ACTION_IMAGE_CAPTURE with the default category; an
        // empty list means no camera app can be launched.
        PackageManager packageManager = activity.getPackageManager();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * 打开相机
     */
    public final void openCamera() {
        // A random UUID prefix gives each capture its own file, for example
        // "<uuid>output_image.jpg", so an earlier photo is never reused.
        String fileName = UUID.randomUUID().toString();
        cameraFile = createCacheFile(new File(getCacheDirPath(context)), fileName + "output_image.jpg");

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // From Android M on, the file is shared through a content URI from FileProvider7; older
        // versions pass a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cameraUri = FileProvider7.getUriForFile(activity, cameraFile);
        } else {
            cameraUri = Uri.fromFile(cameraFile);
        }
        // The grant depends on the SDK band: M and later add the read flag, Lollipop adds the
        // write flag, Jelly Bean also attaches the URI as ClipData so the flag applies to it, and
        // anything older grants write access to each matching camera package explicitly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            intent.setClipData(ClipData.newUri(activity.getContentResolver(), "A photo", cameraUri));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                activity.grantUriPermission(packageName, cameraUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }

        // The camera writes the full-size photo to cameraUri instead of returning a thumbnail;
        // resolveActivity is checked first so a missing handler shows a toast instead of throwing.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, 1);
        } else {
            Toast.makeText(activity, "无法启动相机", Toast.LENGTH_SHORT).show();
        }
    }
    //裁切操作
    public void startCrop() {
        //裁切后图片文件
        String fileName = UUID.randomUUID().toString();
        // The crop output goes to its own UUID-named cache file, passed to the crop screen as a
        // file URI.
        cropFile = createCacheFile(new File(getCacheDirPath(context)), fileName + "crop_image.jpg");
        cropUri = Uri.fromFile(cropFile);
        try {
            // 启动gallery去剪辑这个照片
            final Intent intent = new Intent("com.android.camera.action.CROP");
            // The input is the media store URI of the last captured photo, so cameraFile must
            // already be set by openCamera.
            intent.setDataAndType(getMediaUri(context, cameraFile), "image/*");

            intent.putExtra("crop", "true");//可裁剪
            // aspectX aspectY 是宽高的比例，这里设置的是正方形（长宽比为1:1）
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // outputX outputY 是裁剪图片宽高
            intent.putExtra("outputX", 180);
            intent.putExtra("outputY", 180);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);//设置图片存放路径
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true); // no face detection

            // Request code 2 tells the crop result apart from the camera result, which uses 1.
            activity.startActivityForResult(intent, 2);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(context, "您的设备不支持裁剪操作", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * 启动相机
     * 在这里处理当前权限
     */
    public void requestCamera() {
        // When the permission is missing, this call only requests it and shows a toast; the camera
        // is not opened, so a later call after the grant is needed to take a photo.
        if (hasCamera()) {

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1);
                Toast.makeText(activity, activity.getString(R.string.permission_camera_denied), Toast.LENGTH_SHORT).show();

            } else {
                openCamera();
            }
        } else {
            Toast.makeText(activity, "没有检测到相机", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 获取缓存目录
     *
     * @param context context
     * @return cache directory path
     */
    public final String getCacheDirPath(Context context) {
        String cachePath;
        // External cache is used when storage is mounted or not removable and getExternalCacheDir
        // returns a directory; every other case falls back to the internal cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            if (context.getExternalCacheDir() == null) {
                cachePath = context.getCacheDir().getPath();
            } else {
                cachePath = context.getExternalCacheDir().getPath();
            }
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

    /**
     * 创建缓存文件
     *
     * @param dir ignored, the cache directory is chosen here
     * @param fileName file name
     * @return the new empty file
     */
    public final File createCacheFile(File dir, String fileName) {
        String cachePath;

        // Chooses the directory by the same rule as getCacheDirPath, so the dir argument is
        // overwritten before use.
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable())
                && context.getExternalCacheDir() != null) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }

        dir = new File(cachePath);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(dir, fileName);
        // An existing file with the same name is deleted and recreated, so the caller always gets
        // an empty file.
        if (file.exists()) {
            file.delete();
        }

        // An IOException is only printed; the File object is still returned even when it was not
        // created.
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Looks up the media store uri of the image, inserting the image when it is missing.
     *
     * @param context context
     * @param imageFile image file
     * @return the content uri, or null if the file does not exist
     */
    public static Uri getMediaUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        // Looks the image up by matching its absolute path against the DATA column, returning only
        // _ID.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}
                , MediaStore.Images.Media.DATA + "=? "
                , new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            cursor.close();
            return Uri.withAppendedPath(baseUri, "" + id);
        }
        if (cursor != null) {
            cursor.close();
        }

        // With no row, an existing file is inserted into the media store and its new URI returned;
        // a file that does not exist yields null.
        if (imageFile.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return null;
    }
}
