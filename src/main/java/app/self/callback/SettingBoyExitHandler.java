/*
 * Handler that reacts to every message the same way, whatever its what or payload, by calling
 * removeALLActivity on SettingBoyActivity.
 */
package app.self.callback;

import android.os.Handler;
import android.os.Message;

import com.elronor.meimei.ui.self.SettingBoyActivity;

public class SettingBoyExitHandler extends Handler {

    public final SettingBoyActivity activity;

    /**
     * The implicit no-argument Handler constructor ties this handler to the Looper of the thread
     * that creates it, so messages are handled on that thread.
     */
    public SettingBoyExitHandler(SettingBoyActivity act) {
        this.activity = act;
    }

    @Override
    public void handleMessage(Message message) {
        activity.removeALLActivity();
    }
}
