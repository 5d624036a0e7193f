/*
 * Network callback that only writes the raw response to the log; failures are ignored and no state
 * changes.
 */
package app.callback;

import android.util.Log;

import app.net.callback.ResultCallback;
import com.elronor.meimei.ui.NavigationActivity;

public class LogResponseCallback implements ResultCallback {
    public final NavigationActivity activity;

    public LogResponseCallback(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        Log.i("data108",result);
    }

    @Override
    public void onFailed(Exception e) {

    }
}
