package image.picker.core.util;

import android.os.Environment;

import java.io.File;

/**
 * Storage helpers of the picker.
 */
public class FileUtils {

    public static boolean isSdcardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Makes the directory and its parents when missing; false when it can't be made.
     */
    public static boolean createDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
