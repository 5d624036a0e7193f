/*
 * Receives the result of the blacklist request started by BlacklistClickListener, reaching that
 * listener's activity and account through the source field.
 */
package app.core.state;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.utils.TranslucentThemeActiviy;
import com.netease.nimlib.sdk.RequestCallback;

import app.ui.toast.ToastUtils;

public class BlacklistReloadCallback implements RequestCallback<Void> {
    public final BlacklistClickListener source;

    public BlacklistReloadCallback(BlacklistClickListener source) {
        this.source = source;
    }

    @Override
    public void onSuccess(Void aVoid) {
        // On success, user info for the same account is requested again for the same activity.
        TranslucentThemeActiviy.requestUserInfoFor(source.activity, source.account);
    }

    @Override
    public void onFailed(int i) {
        // Only failure code 408 shows the network-unavailable toast; any other code shows nothing.
        if (i == 408) {
            ToastUtils.showToastResId(R.string.network_is_not_available);
        }
    }

    @Override
    public void onException(Throwable throwable) {

    }
}
