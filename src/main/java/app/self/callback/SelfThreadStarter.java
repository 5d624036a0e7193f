/*
 * Runnable for the thread started by SelfHandler; it calls loadProvinceData for the handler's
 * activity on that background thread.
 */
package app.self.callback;

import com.elronor.meimei.ui.self.SelfActivity;

public class SelfThreadStarter implements Runnable {
    public final SelfHandler host;

    public SelfThreadStarter(SelfHandler store) {
        host = store;
    }

    @Override
    public void run() {
        SelfActivity.loadProvinceData(host.activity);
    }
}
