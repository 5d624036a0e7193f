/*
 * Takes a request reply and drops it: the success and failure handlers both do nothing, and
 * receiver is only held.
 */
package app.callback;

import com.elronor.meimei.ui.NimRecevier;

import app.net.callback.ResultCallback;

public class IgnoreResponseCallback implements ResultCallback {
    public final NimRecevier receiver;

    public IgnoreResponseCallback(NimRecevier receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onSuccess(String result) {


    }

    @Override
    public void onFailed(Exception exception) {

    }
}
