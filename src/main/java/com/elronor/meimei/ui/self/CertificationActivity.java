/*
 * Real-name verification screen. onCreate reads the boolean extra "CERTIFICATION", defaulting to
 * false, before initUI runs, so the first layout matches the caller's value. It then sends
 * memberVerified, and CertificationResultCallback takes the reply. Calling setCertified only
 * changes the flag; updateUI, or refreshUI, redraws from it, showing the success layout when true
 * and the start layout when false. The boy, girl and failed dialogs each inflate a layout, show it
 * and give the shown dialog to a listener.
 */
package com.elronor.meimei.ui.self;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.UI;

import app.net.callback.ApiClient;
import app.self.callback.CertApplyGodClickListener;
import app.self.callback.CertFinishDialogListener;
import app.self.callback.CertVerifiedClickListener;
import app.self.callback.CertificationResultCallback;
import app.core.state.AppState;
import app.ui.toast.StatusBarUtils;

import org.json.JSONObject;

/**
 * 功能描述：实名认证的Activity
 */
public class CertificationActivity extends UI implements View.OnClickListener {

    public LinearLayout succeedLayout;
    public LinearLayout startLayout;
    public Button certifyButton;
    public TextView titleText;
    public ImageView backIcon;
    /**
     * Replaced in onCreate from the intent extra before any layout decision uses it.
     */
    public boolean certified = false;

    /**
     * 功能描述：初始化UI
     */
    public final void initUI() {
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText("实名认证");

        backIcon = (ImageView) findViewById(R.id.toolbar_leftIcon);
        backIcon.setOnClickListener(this);

        succeedLayout = (LinearLayout) findViewById(R.id.ll_certification_succeed);
        startLayout = (LinearLayout) findViewById(R.id.ll_certification_start);

        // The same branch as updateUI, applied once right after the two layouts are found.
        if (certified) {
            succeedLayout.setVisibility(View.VISIBLE);
            startLayout.setVisibility(View.GONE);

            // The global AppState.isCertified is only ever set to true by this class, never reset
            // to false.
            AppState.isCertified = true;
        } else {
            succeedLayout.setVisibility(View.GONE);
            startLayout.setVisibility(View.VISIBLE);
        }

        Button backButton = (Button) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);

        // initUI registers this activity as click listener only on the back icon and the back
        // button; certifyButton is exposed through getCertifyButton.
        certifyButton = (Button) findViewById(R.id.btn_certification_immediately);
    }

    /**
     * 功能描述：获取当前用户的认证信息
     */
    public final void loadCertificationStatus() {
        JSONObject jsonObject = new JSONObject();
        ApiClient.memberVerified(jsonObject, new CertificationResultCallback(this));
    }

    /**
     * 功能描述：展示小哥认证的弹窗
     */
    public final void showBoyDialog() {
        // The boy dialog keeps its layout's own text; only the confirm view gets a listener.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_certification_boy, null);

        TextView submitTv = (TextView) view.findViewById(R.id.submitTv);

        AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialog).setView(view).show();

        submitTv.setOnClickListener(new CertFinishDialogListener(this, dialog));
    }

    /**
     * 功能描述：展示审核失败的弹窗
     */
    public final void showFailedDialog() {
        // Shares the girl dialog's layout but overwrites the tips text with the failure message.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_certification_girl, null);

        TextView submitTv = (TextView) view.findViewById(R.id.submitTv);

        TextView tipsTv = (TextView) view.findViewById(R.id.tips);
        tipsTv.setText("抱歉！您的实名认证审核失败\n请马上重新认证！");

        AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialog).setView(view).show();

        submitTv.setOnClickListener(new CertVerifiedClickListener(this, dialog));
    }

    /**
     * 功能描述：刷新UI
     */
    public final void updateUI() {
        if (certified) {
            succeedLayout.setVisibility(View.VISIBLE);
            startLayout.setVisibility(View.GONE);

            AppState.isCertified = true;
        } else {
            succeedLayout.setVisibility(View.GONE);
            startLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 功能描述：展示女神的弹窗
     */
    public final void showGirlDialog() {
        // Unlike showFailedDialog, the tips text here is left as the layout defines it.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_certification_girl, null);
        TextView submitText = (TextView) view.findViewById(R.id.submitTv);

        AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialog).setView(view).show();

        submitText.setOnClickListener(new CertApplyGodClickListener(this, dialog));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be read before initUI, because initUI branches on certified.
        certified = getIntent().getBooleanExtra("CERTIFICATION", false);
        setContentView(R.layout.activity_certification);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.yellow_second));
        initUI();
        loadCertificationStatus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_leftIcon:
                finish();
                break;

            // 返回按钮
            case R.id.btn_back:
                finish();
                break;

            // 立即认证
            case R.id.btn_certification_immediately:
                Intent intent = new Intent(this, VerifiedActivity.class);
                startActivity(intent);

                // Finishing after starting VerifiedActivity removes this screen, so going back
                // from there skips it.
                finish();
                break;

            default:
        }
    }

    /**
     * Only assigns the flag and returns it; call refreshUI afterwards to update the visible
     * layouts.
     */
    public static boolean setCertified(CertificationActivity activity, boolean certified) {
        return activity.certified = certified;
    }

    public static void showGirlDialog(CertificationActivity activity) {
        activity.showGirlDialog();
    }

    public static void showBoyDialog(CertificationActivity activity) {
        activity.showBoyDialog();
    }

    public static void showFailedDialog(CertificationActivity activity) {
        activity.showFailedDialog();
    }

    public static void refreshUI(CertificationActivity activity) {
        activity.updateUI();
    }

    public static Button getCertifyButton(CertificationActivity activity) {
        return activity.certifyButton;
    }
}
