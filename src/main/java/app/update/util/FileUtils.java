/*
 * Small helpers that take a directory plus a file name, used to create folders and to open, test
 * or delete files.
 */
package app.update.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

public final class FileUtils {

    public static void createDirectory(String dirPath) {
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            // mkdirs also creates any missing parent directories.
            dirFile.mkdirs();
        }
    }

    public static RandomAccessFile openRandomAccessFile(String dir, String fileName) {
        try {
            // "rwd" mode creates the file if absent and writes content updates synchronously to
            // storage; null is returned instead of throwing, so callers must check it.
            return new RandomAccessFile(getFile(dir, fileName), "rwd");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean deleteFile(String dir, String fileName) {
        // Returns false when the file is absent or cannot be deleted.
        return new File(dir, fileName).delete();
    }

    public static boolean fileExists(String dir, String fileName) {
        return new File(dir, fileName).exists();
    }

    public static File getFile(String dir, String fileName) {
        return new File(dir, fileName);
    }
}
