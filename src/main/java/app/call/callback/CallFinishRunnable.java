/*
 * Runnable that finishes the PushCallActivity it holds whenever it is run.
 */
package app.call.callback;

import com.elronor.meimeinew.ui.activity.call.PushCallActivity;

public class CallFinishRunnable implements Runnable{
    public final PushCallActivity activity;

    public CallFinishRunnable(PushCallActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
