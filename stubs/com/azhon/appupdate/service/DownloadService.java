// Stand-in for azhon appupdate's DownloadService (com.azhon.appupdate), not served. Plain: the app
// never hands it an APK address, so a start has nothing to download and the service stops itself.
package com.azhon.appupdate.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DownloadService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
