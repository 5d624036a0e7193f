/*
 * Checklist screen for the goddess application. Every onResume sends becomeGoddessSubmit, and
 * CheckProgressCallback takes the reply. Progress therefore refreshes after returning from
 * SelfActivity or PicTrueUpActivity, which are opened from the personal-data and picture rows. The
 * submit button runs submitCheck, which sends becomeGoddessPost with CheckResultCallback and
 * stores an inflated submit-dialog view in dialogView. The finish count, status text and
 * personal-info text are exposed through static getters.
 */
package com.elronor.meimei.ui.self;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elronor.commonres.CommonTitle;
import com.elronor.meimei.R;
import com.elronor.meimei.ui.UI;

import app.net.callback.ApiClient;
import app.self.callback.CheckCloseClickListener;
import app.self.callback.CheckProgressCallback;
import app.self.callback.CheckResultCallback;
import app.ui.toast.StatusBarUtils;

import org.json.JSONObject;

/**
 * 功能描述：女神详情
 */
public class CheckActivity extends UI implements View.OnClickListener {

    public TextView finishNumText;
    public TextView finishNumStatusText;
    public TextView personalInfoText;// 个人资料
    public Button submitButton;// 提交审核
    /**
     * Filled only by submitCheck and replaced on each submit; it stays null until the first one.
     */
    public View dialogView;

    /**
     * 功能描述：获取申请女神的详情
     */
    public final void apiGetDetail() {
        JSONObject jsonObject = new JSONObject();
        ApiClient.becomeGoddessSubmit(jsonObject, new CheckProgressCallback(this));
    }

    /**
     * 功能描述：初始化View
     */
    public final void initUI() {
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.common_title);
        // The back button uses its own listener. onClick also has a toolbar_leftIcon case, but
        // initUI registers this activity only on the two rows and the submit button.
        commonTitle.setBackButtonClickListener(new CheckCloseClickListener(this));

        //  提交图片审核部分
        LinearLayout picLayout = (LinearLayout) findViewById(R.id.ll_submit_picture);
        // 个人数据部分
        LinearLayout personLayout = (LinearLayout) findViewById(R.id.ll_personal_data);
        // 已完成/未完成
        finishNumText = findView(R.id.finishNum);// 数字
        finishNumStatusText = findView(R.id.finishNumStatus);// 已完成/未完成
        // 个人信息
        personalInfoText = findView(R.id.personal_info);
        // 提交审核
        submitButton = (Button) findViewById(R.id.btn_submit);

        personLayout.setOnClickListener(this);
        picLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    public final void loadCheckDetail() {
        JSONObject jsonObject = new JSONObject();
        ApiClient.becomeGoddessPost(jsonObject, new CheckResultCallback(this));
    }

    /**
     * 功能描述：提交审核
     */
    public final void submitCheck() {
        // The request is issued before the dialog view is inflated. This method stores the view
        // but does not show it.
        loadCheckDetail();
        // Inflated with no parent, so it is not attached to any window until something adds it.
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_check_submit, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:// 提交
                submitCheck();
                break;
            case R.id.ll_personal_data:// 个人资料整理
                Intent intent = new Intent(this, SelfActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_submit_picture:// 提交图片
                Intent intent1 = new Intent(this, PicTrueUpActivity.class);
                startActivity(intent1);
                break;
            case R.id.toolbar_leftIcon:// 关闭页面
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.yellow_second));
        initUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-requested on every resume, including the first one right after onCreate.
        apiGetDetail();
    }

    public static TextView getFinishNumText(CheckActivity activity) {
        return activity.finishNumText;
    }

    public static TextView getFinishNumStatusText(CheckActivity activity) {
        return activity.finishNumStatusText;
    }

    public static TextView getPersonalInfoText(CheckActivity activity) {
        return activity.personalInfoText;
    }
}
