/*
 * Runnable that reloads the navigation screen when run, so the reload can be posted to a handler
 * or delayed.
 */
package app.callback;

import com.elronor.meimei.ui.NavigationActivity;

public class NavigationRunnable implements Runnable {
    public final NavigationActivity activity;

    public NavigationRunnable(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NavigationActivity.reloadNavigation(activity);
    }
}
