/*
 * Handler that clears the static back-pressed flag on NavigationActivity for any message it
 * receives; the message contents are ignored.
 */
package app.callback;

import android.os.Handler;
import android.os.Message;

import com.elronor.meimei.ui.NavigationActivity;

public class NavigationHandler extends Handler {
    public final NavigationActivity activity;

    public NavigationHandler(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        NavigationActivity.setBackPressed(false);
    }
}
