/*
 * Appends a block of text to the file at a given path when run, reporting I/O failures to logcat
 * instead of the caller.
 */
package app.util;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 写入日志的任务
 */

public final class FileLogWriteTask implements Runnable {

    public final String filePath;
    public final String content;

    public FileLogWriteTask(String filePath, String content) {
        this.filePath = filePath;
        this.content = content;
    }

    @Override
    public void run() {
        BufferedWriter bw = null;
        try {
            // The true flag opens in append mode, creating the file if absent.
            bw = new BufferedWriter(new FileWriter(filePath, true));
            bw.write(content);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("LogUtils", "log to " + filePath + " failed!");
        } finally {
            try {
                // Closing flushes the buffered text into the file.
                if (bw != null) {
                    bw.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
