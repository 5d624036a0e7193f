/*
 * Clickable text span that opens the user agreement URL from CallState in WebViewActivity with a
 * fixed title, styled in gold without an underline like PrivacyPolicySpan.
 */
package d.c.c.ui.listeners;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.elronor.meimei.main.activity.WebViewActivity;
import com.elronor.meimei.main.activity.WelcomeActivity;

import app.common.client.config.CallState;

public class UserAgreementSpan extends ClickableSpan {
    public final WelcomeActivity activity;

    public UserAgreementSpan(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        //点击事件
        WebViewActivity.jumpFrom(activity, CallState.userAgreementUrl, "MeiMei用户协议");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Default link styling is applied first so the colour and underline settings below can
        // override it.
        super.updateDrawState(ds);
        //设置颜色
        ds.setColor(Color.parseColor("#ffd700"));
        //设置是否显示下划线
        ds.setUnderlineText(false);
    }
};
