// Stand-in for azhon appupdate's DownloadService (com.azhon.appupdate), not served. A start with the
// extras apkUrl, apkMd5 and apkLength downloads that APK over HTTP into the app's files (apk/), going
// on from the bytes an earlier start kept when the server answers a range; a start without them (a
// tap on its notification) takes the last download up again. The app's update helpers show the
// 后台下载 toast, the progress, and then the install notification, or on a failure one whose tap
// starts again; a stop ends a running download and cancels its notification.
package com.azhon.appupdate.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.blankj.utilcode.util.EncryptUtils;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import app.update.handler.UpdateToastHandler;
import app.update.util.FileUtils;
import app.update.util.NotificationUtils;
import app.update.util.SharedPrefUtils;

public class DownloadService extends Service {
    private static Intent last;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Thread download;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("apkUrl")) {
            last = intent;
        }
        if (last == null) {
            stopSelf(startId);
        } else if (download == null) {
            final String url = last.getStringExtra("apkUrl"), md5 = last.getStringExtra("apkMd5");
            final int length = last.getIntExtra("apkLength", 0);
            new UpdateToastHandler(this).sendEmptyMessage(0);
            NotificationUtils.showSimpleNotification(this, icon(), "开始下载", "可稍后查看下载进度");
            download = new Thread(() -> download(url, md5, length), "apk-download");
            download.start();
        }
        return START_NOT_STICKY;
    }

    /** On the download's thread; its notifications go through the main thread, in order. */
    private void download(String url, String md5, int length) {
        String dir = getFilesDir() + "/apk", name = Uri.parse(url).getLastPathSegment();
        FileUtils.createDirectory(dir);
        int done = SharedPrefUtils.getIntPref(this, name, 0);
        boolean ok = false;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            if (done > 0) c.setRequestProperty("Range", "bytes=" + done + "-");
            if (c.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) done = 0;
            try (RandomAccessFile out = FileUtils.openRandomAccessFile(dir, name); InputStream in = c.getInputStream()) {
                out.setLength(done);
                out.seek(done);
                byte[] buf = new byte[8192];
                for (int n, shown = -2; (n = in.read(buf)) > 0; ) {
                    if (Thread.currentThread().isInterrupted()) return;
                    out.write(buf, 0, n);
                    SharedPrefUtils.putIntPref(this, name, done += n);
                    final int percent = length > 0 ? (int) (done * 100L / length) : -1, now = done;
                    if (percent != shown) onMain(() -> NotificationUtils.updateNotificationProgress(this, icon(), "正在下载新版本",
                            percent < 0 ? "" : percent + "%", length > 0 ? length : -1, now));
                    shown = percent;
                }
            }
            File file = FileUtils.getFile(dir, name);
            ok = (length <= 0 || file.length() == length) && (md5 == null || md5.isEmpty() || md5.equalsIgnoreCase(EncryptUtils.encryptMD5File2String(file)));
            if (!ok) FileUtils.deleteFile(dir, name);
            SharedPrefUtils.putIntPref(this, name, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final boolean installable = ok;
        onMain(() -> {
            if (installable) {
                NotificationUtils.showInstallNotification(this, icon(), "下载完成", "点击进行安装",
                        getPackageName() + ".android7.fileprovider", FileUtils.getFile(dir, name));
            } else {
                NotificationUtils.showUpdateNotification(this, icon(), "下载出错", "点击重新下载");
            }
            download = null;
            stopSelf();
        });
    }

    /** Runs r on the main thread unless the service was stopped meanwhile. */
    private void onMain(Runnable r) {
        main.post(() -> {
            if (download != null) r.run();
        });
    }

    private int icon() {
        return getApplicationInfo().icon;
    }

    @Override
    public void onDestroy() {
        if (download != null) {
            download.interrupt();
            download = null;
            NotificationUtils.cancelNotification(this);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
