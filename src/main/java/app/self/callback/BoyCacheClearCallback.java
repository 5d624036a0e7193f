/*
 * Sets the cache-size label on SettingBoyActivity to a fixed "0.00 M" once the SDK reports that
 * its clear request finished, whatever the result code or exception.
 */
package app.self.callback;

import com.elronor.meimei.ui.self.SettingBoyActivity;
import com.netease.nimlib.sdk.RequestCallbackWrapper;

public class BoyCacheClearCallback extends RequestCallbackWrapper<Void> {

    public final SettingBoyActivity activity;

    public BoyCacheClearCallback(SettingBoyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Void result, Throwable exception) {
        SettingBoyActivity.getCacheSizeTv(activity).setText("0.00 M");
    }
}
