/*
 * Deletes one file when run, logging under the LogUtils tag rather than throwing when File.delete
 * reports failure.
 */
package app.util;

import android.util.Log;

import java.io.File;

/**
 * 删除文件任务
 */

public final class FileDeleteTask implements Runnable {

    public final File file;

    public FileDeleteTask(File file) {
        this.file = file;
    }

    @Override
    public void run() {
        if (!file.delete()) {
            Log.e("LogUtils", "delete " + file + " failed!");
        }
    }
}
