/*
 * IM observer that dismisses the shared progress dialog each time its event fires; the Void
 * payload is unused.
 */
package app.callback;

import app.core.state.ProgressDialogHelper;
import com.elronor.meimei.ui.NavigationActivity;
import com.netease.nimlib.sdk.Observer;

public class SessionRefreshObserver implements Observer<Void> {
    public final NavigationActivity activity;

    public SessionRefreshObserver(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Void aVoid) {
        ProgressDialogHelper.dismiss();
    }
}
