/*
 * Screen for applying to become a goddess. onCreate sets the layout and status bar colour, then
 * wires the commit view and the title's back button to listener objects built with this activity.
 * Every onResume sends ApiClient.becomeGoddess with an empty JSON body, and ApplyGodCallback takes
 * the reply. Because the fetch runs on resume, the details reload each time the screen returns to
 * the foreground, for example after a screen opened on top of it closes. showAuditFailedDialog
 * reuses the certification dialog layout with its own tip text, and jumpFrom starts the screen
 * from any Context.
 */
package com.elronor.meimei.ui.self;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elronor.commonres.CommonTitle;
import com.elronor.meimei.R;
import com.elronor.meimei.ui.UI;

import app.net.callback.ApiClient;
import app.self.callback.ApplyGodCallback;
import app.self.callback.ApplyGodDialogListener;
import app.self.callback.ApplyGodFinishListener;
import app.self.callback.CertificationStartListener;
import app.ui.toast.StatusBarUtils;

import org.json.JSONObject;

/**
 * 功能描述：申请女神
 */
public class ApplyGodActivity extends UI {

    /**
     * Kept as a field so getCommitText can reach the commit view after initUI.
     */
    public TextView commitText;

    /**
     * 功能描述：获取申请女神的详情
     */
    public final void apiGetDetail() {
        JSONObject jsonObject = new JSONObject();
        ApiClient.becomeGoddess(jsonObject, new ApplyGodCallback(this));
    }

    public final void initUI() {
        commitText = (TextView) findViewById(R.id.tv_commit);
        commitText.setOnClickListener(new CertificationStartListener(this));

        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.common_title);
        commonTitle.setBackButtonClickListener(new ApplyGodFinishListener(this));
    }

    /**
     * 功能描述：从指定的地方跳转
     */
    public static void jumpFrom(Context context) {
        context.startActivity(new Intent(context, ApplyGodActivity.class));
    }

    /**
     * 功能描述：显示审核失败的弹窗
     */
    public final void showAuditFailedDialog() {
        // The layout is inflated with no parent, so the view only becomes attached when the dialog
        // sets it.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_certification_girl, null);

        TextView submitTv = (TextView) view.findViewById(R.id.submitTv);

        TextView tipsTv = (TextView) view.findViewById(R.id.tips);
        tipsTv.setText("抱歉！您的认证审核失败\n请马上重新认证！");

        // The listener is attached after show() because it needs the dialog instance that the
        // builder's show() returns.
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialog).setView(view).show();

        submitTv.setOnClickListener(new ApplyGodDialogListener(this, dialog));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_god);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.yellow_second));
        initUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The details are re-requested on every resume, not only the first time.
        apiGetDetail();
    }

    public static TextView getCommitText(ApplyGodActivity activity) {
        return activity.commitText;
    }

    public static void showAuditFailedDialog(ApplyGodActivity activity) {
        activity.showAuditFailedDialog();
    }
}
