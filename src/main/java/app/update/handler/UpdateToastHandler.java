/*
 * Handler that shows a background-downloading toast, using the download service as the Context.
 */
package app.update.handler;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.azhon.appupdate.R;
import com.azhon.appupdate.service.DownloadService;

public class UpdateToastHandler extends Handler {

    public final DownloadService downloadService;

    public UpdateToastHandler(DownloadService downloadService) {
        this.downloadService = downloadService;
    }

    @Override
    public void handleMessage(Message msg) {
        // The message's what and contents are ignored; every message produces one toast.
        Toast.makeText(this.downloadService, R.string.background_downloading, Toast.LENGTH_SHORT).show();
    }
}
