/*
 * A result callback for network calls from the message fragment. Both handlers have empty bodies,
 * so the response text and any exception are discarded.
 */
package app.message.listener;

import com.elronor.meimei.ui.message.MessageMainFragment;

public class ResultCallback implements app.net.callback.ResultCallback {
    public final MessageMainFragment fragment;

    public ResultCallback(MessageMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(Exception ex) {

    }

    @Override
    public void onSuccess(String response) {

    }
}
