// Stands in for the IM UI kit's image helper: scaled copies for upload and saving to the album.
package com.netease.nim.uikit.common.util.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {
    public static final int THUMB_MAX_EDGE = 1280;
    public static final int FRAGMENT_THUMB_MAX_EDGE = 960;

    /** Writes a JPEG no larger than THUMB_MAX_EDGE beside the source; returns its path (the source's if it can't be read). */
    public static String makeThumbnail(File imageFile) {
        return scaleTo(imageFile, THUMB_MAX_EDGE, "thumb_");
    }

    public static String makeThumbnailForFragment(File imageFile) {
        return scaleTo(imageFile, FRAGMENT_THUMB_MAX_EDGE, "frag_thumb_");
    }

    private static String scaleTo(File imageFile, int maxEdge, String prefix) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return imageFile.getPath();
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxEdge) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getPath(), options);
        if (bitmap == null) {
            return imageFile.getPath();
        }
        int edge = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (edge > maxEdge) {
            float scale = maxEdge / (float) edge;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        File out = new File(imageFile.getParentFile(), prefix + System.currentTimeMillis() + ".jpg");
        return writeJpeg(bitmap, out) ? out.getPath() : imageFile.getPath();
    }

    private static boolean writeJpeg(Bitmap bitmap, File out) {
        FileOutputStream stream = null;
        try {
            File dir = out.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            stream = new FileOutputStream(out);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
        } catch (IOException e) {
            return false;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Saves the bitmap as a JPEG in the pictures folder and has the media scanner index it. */
    public static void saveToAlbum(Context context, Bitmap bitmap, final MediaScanner.OnScanCompletedListener listener) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        File out = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        if (!writeJpeg(bitmap, out)) {
            return;
        }
        MediaScanner.scan(context, out.getPath(), listener);
    }

    public static class MediaScanner {
        public interface OnScanCompletedListener {
            void onScanCompleted(int count, String path, Uri uri);

            void onLastScanCompleted(String path, Uri uri);
        }

        static void scan(Context context, String path, final OnScanCompletedListener listener) {
            MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{"image/jpeg"},
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String scannedPath, Uri uri) {
                            if (listener != null) {
                                listener.onScanCompleted(1, scannedPath, uri);
                                listener.onLastScanCompleted(scannedPath, uri);
                            }
                        }
                    });
        }
    }
}
