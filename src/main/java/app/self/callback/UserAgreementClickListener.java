/*
 * Click listener that opens WebViewActivity from AboutActivity, passing CallState.userAgreementUrl
 * and a fixed title. It follows the same pattern as DisclaimerClickListener.
 */
package app.self.callback;

import android.view.View;

import com.elronor.meimei.main.activity.WebViewActivity;
import com.elronor.meimei.ui.self.AboutActivity;

import app.common.client.config.CallState;

public class UserAgreementClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public UserAgreementClickListener(AboutActivity aboutActivity) {
        activity = aboutActivity;
    }

    @Override
    public void onClick(View view) {
        WebViewActivity.jumpFrom(activity, CallState.userAgreementUrl, "MeiMei用户协议");
    }
}
