/*
 * Timer task that reloads the call session, using the receiver, context and call id stored on the
 * CallEndedCallback.
 */
package app.callback;

import com.elronor.meimei.ui.NimRecevier;

import java.util.TimerTask;

public class DelayedCallTask extends TimerTask {
    public final CallEndedCallback task;

    public DelayedCallTask(CallEndedCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        NimRecevier.loadSession(task.recevier, task.context, task.callId);
    }
}
