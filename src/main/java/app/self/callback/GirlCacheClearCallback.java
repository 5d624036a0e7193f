/*
 * Sets the cache-size label on SettingGirlActivity to a fixed "0.00 M" once the SDK reports that
 * its clear request finished, whatever the result code or exception.
 */
package app.self.callback;

import com.elronor.meimei.ui.self.SettingGirlActivity;
import com.netease.nimlib.sdk.RequestCallbackWrapper;

public class GirlCacheClearCallback extends RequestCallbackWrapper<Void> {

    public final SettingGirlActivity activity;

    public GirlCacheClearCallback(SettingGirlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Void result, Throwable exception) {
        SettingGirlActivity.getCacheSizeTv(activity).setText("0.00 M");
    }
}
