/*
 * Shows the about screen and checks for app updates. onCreate sets the layout and status bar
 * colour, wires the views in initUI and then requests customer-service details once through
 * ApiClient, with AboutCustomerServiceCallback taking the reply. Tapping the check-update view
 * starts two update checks: Beta.checkUpgrade and a server request whose reply goes to
 * AppUpdateCallback. showUpdateDialog turns an AppInfoBean into a confirm dialog. The static
 * helpers take an activity instance and either read its two stored views or forward to
 * showUpdateDialog.
 */
package com.elronor.meimei.ui.self;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.elronor.commonres.CommonTitle;
import com.elronor.meimei.R;
import com.elronor.meimei.beans.common.AppInfoBean;
import com.elronor.meimei.ui.UI;
import com.tencent.bugly.beta.Beta;

import app.net.callback.ApiClient;
import app.self.callback.AppUpdateCallback;
import app.self.callback.AboutCustomerServiceCallback;
import app.self.callback.DialogDismissListener;
import app.self.callback.DisclaimerClickListener;
import app.self.callback.UpdateAppClickListener;
import app.self.callback.UserAgreementClickListener;
import app.ui.toast.AppInfoUtils;
import app.ui.toast.StatusBarUtils;

import org.json.JSONObject;

public class AboutActivity extends UI implements View.OnClickListener {

    /**
     * Of all the views found in initUI, only these two are kept as fields. That lets getQqText and
     * getServiceTitleText reach them later; this class never sets their text itself.
     */
    public TextView qqText;
    public TextView serviceTitleText;

    /**
     * 功能描述：初始化基础UI
     */
    public final void initUI() {
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.common_title);
        // The title bar's back button just closes this screen.
        commonTitle.setBackButtonClickListener(v -> finish());
        commonTitle.setTitleText("关于我们");

        TextView aboutText = (TextView) findViewById(R.id.tv_check_update);
        aboutText.setOnClickListener(this);

        TextView nameText = (TextView) findViewById(R.id.tv_version_name);
        // The label is the fixed prefix directly followed by the version name, with no space after
        // "V". For example, version name 1.4.2 gives the prefix plus "1.4.2".
        nameText.setText("MeiMei美眉 V".concat(AppInfoUtils.getVersionName()));

        qqText = (TextView) findViewById(R.id.tv_qq);
        TextView privateText = (TextView) findViewById(R.id.tv_xieyi);
        serviceTitleText = (TextView) findViewById(R.id.tv_service_title);
        privateText.setOnClickListener(new UserAgreementClickListener(this));

        TextView declare = (TextView) findViewById(R.id.tv_statement);
        declare.setOnClickListener(new DisclaimerClickListener(this));
    }

    /**
     * 功能描述：加载关于我们的信息
     */
    public final void loadAboutInfo() {
        // The customer-service request is sent with an empty JSON body. AboutCustomerServiceCallback
        // receives the result.
        JSONObject jsonObject = new JSONObject();
        ApiClient.customerService(jsonObject, new AboutCustomerServiceCallback(this));
    }

    /**
     * 功能描述：检查更新
     */
    public final void checkUpdate() {
        // The request body identifies the installed build by package name, version code and
        // channel.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("packageName", AppInfoUtils.getPackageName());
            jsonObject.put("code", AppInfoUtils.getVersionCode());
            jsonObject.put("channel", AppInfoUtils.getChannel());
        } catch (Exception e) {
        }
        ApiClient.checkAppUpdate(jsonObject, new AppUpdateCallback(this));
    }

    @Override
    public void onClick(View v) {
        // Only the check-update view is handled; clicks from any other view fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.tv_check_update:
                // Each tap runs both the Beta upgrade check and this class's own server check, so
                // two independent update paths fire.
                Beta.checkUpgrade(true, false);

                checkUpdate();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // The status bar colour is applied after setContentView and before the views are looked
        // up.
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.yellow_second));
        initUI();
        // The about info is loaded once per creation, not again when the screen resumes.
        loadAboutInfo();
    }

    /**
     * 功能描述：显示更新弹窗
     */
    public final void showUpdateDialog(AppInfoBean appInfo) {
        // The update instructions become the dialog message. The upgrade button's listener
        // receives the same AppInfoBean, and the cancel button's listener receives only the
        // activity.
        new AlertDialog.Builder(this).setTitle("发现新版本")
            .setMessage(appInfo.getUpdateInstructions())
            .setPositiveButton("升级", new UpdateAppClickListener(this, appInfo))
            .setNegativeButton("取消", new DialogDismissListener(this)).create().show();
    }

    /**
     * These static helpers work on the activity passed in, not on a shared instance.
     */
    public static TextView getServiceTitleText(AboutActivity activity) {
        return activity.serviceTitleText;
    }

    public static TextView getQqText(AboutActivity activity) {
        return activity.qqText;
    }

    public static void showUpdateDialog(AboutActivity activity, AppInfoBean appInfo) {
        activity.showUpdateDialog(appInfo);
    }
}
