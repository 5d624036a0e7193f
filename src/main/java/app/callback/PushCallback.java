/*
 * Push SDK callback whose success and failure handlers are both empty, so results are neither
 * logged nor acted on.
 */
package app.callback;

import com.alibaba.sdk.android.push.CommonCallback;
import com.elronor.meimei.ui.NavigationActivity;

public class PushCallback implements CommonCallback {
    public final NavigationActivity activity;

    public PushCallback(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {

    }

    @Override
    public void onFailed(String s, String s1) {

    }
}
