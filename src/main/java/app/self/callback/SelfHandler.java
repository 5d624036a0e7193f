/*
 * Handler for SelfActivity: on message 1 it starts a background thread that runs SelfThreadStarter
 * to load province data.
 */
package app.self.callback;

import android.os.Handler;
import android.os.Message;

import com.elronor.meimei.ui.self.SelfActivity;

public class SelfHandler extends Handler {
    public final SelfActivity activity;

    public SelfHandler(SelfActivity act) {
        activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // The thread is stored on the activity, so while it is set, repeated what == 1
            // messages do not start a second loader.
            if (SelfActivity.getUploadThread(activity) == null) {
                SelfActivity.setUploadThread(
                        activity,
                        new Thread(new SelfThreadStarter(this)));
                SelfActivity.getUploadThread(activity).start();
            }
        }
    }
}
