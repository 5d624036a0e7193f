/*
 * Shows a live camera preview for real-name verification and takes a photo when the start button
 * is pressed. The preview follows the activity lifecycle through CameraHelper: it starts in
 * onResume and stops in onPause, which also closes any progress dialog left open. A press shows a
 * progress dialog, then hands pictureCallback to CameraHelper.takePicture. That callback is built
 * with this activity and can reach imageUrl, the tag and the upload-done and cancel methods
 * through the static accessors at the end of the class. Presses less than one second apart are
 * refused with a toast.
 */
package com.elronor.meimei.ui.self;

import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.UI;
import com.elronor.meimei.ui.customview.CameraSurfaceView;
import com.netease.nimlib.sdk.AbortableFuture;

import app.ui.toast.ToastUtils;
import app.chat.gift.picker.CameraHelper;
import app.self.callback.CameraPictureCallback;
import app.self.callback.UserInfoFailedRunnable;
import app.core.state.ProgressDialogHelper;
import app.util.ColorUtils;
import app.ui.toast.StatusBarUtils;

/**
 * 实名认证拍照界面
 */
public class VerifiedActivity extends UI implements View.OnClickListener {

    public ImageView backIcon;
    public ImageView otherImage;
    public CameraSurfaceView cameraView;
    public TextView tipsText;
    public Button startButton;
    public Toolbar toolbar;

    public String TAG = "VerifiedActivity";
    /**
     * Starts as an empty string; outside code reads and writes it through getImageUrl and
     * setImageUrl below.
     */
    public String imageUrl = "";

    /**
     * Built once per activity with a reference to this activity, and passed unchanged to every
     * takePicture call.
     */
    public Camera.PictureCallback pictureCallback = new CameraPictureCallback(this);//拍照回调
    public AbortableFuture<String> uploadFuture;

    /**
     * Starts at 0, so the first press always passes the one-second check; it moves forward only
     * when a press is accepted.
     */
    public long lastClickTime = 0;// 用来记录上一次点击的时间
    public Runnable pendingTask = new UserInfoFailedRunnable(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verified);
        StatusBarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.trans));
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the preview here and restarting it in onResume keeps the two calls paired
        // across each pause and resume. Dismissing the dialog means a capture still in progress
        // never leaves one showing over a paused screen.
        CameraHelper.stopPreview();
        ProgressDialogHelper.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        CameraHelper.startPreview();
    }


    /**
     * 初始化控件
     */
    public final void initView() {
        backIcon = (ImageView) findViewById(R.id.iv_back);
        backIcon.setOnClickListener(this);
        otherImage = (ImageView) findViewById(R.id.iv_other_img);
        otherImage.setOnClickListener(this);

        cameraView = (CameraSurfaceView) findViewById(R.id.camera);
        tipsText = (TextView) findViewById(R.id.tv_tips);
        startButton = (Button) findViewById(R.id.btn_start);
        startButton.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        backIcon.setImageResource(R.drawable.shimingrenzheng3_chahao);
        toolbar.setBackground(getResources().getDrawable(R.drawable.shape_line_white));
        backIcon.setVisibility(View.VISIBLE);
        otherImage.setVisibility(View.INVISIBLE);
        otherImage.setImageResource(R.drawable.shimingrenzheng_laba);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_start:

                // Example: a press at time t is accepted. A second press at t+800 ms gets the
                // toast and does not move the timer, so a third press at t+1100 ms is accepted
                // again.
                if ((System.currentTimeMillis() - lastClickTime) > 1000) {
                    lastClickTime = System.currentTimeMillis();
                    // The dialog goes up before the capture request, so if takePicture throws, the
                    // catch below must close it again.
                    ProgressDialogHelper.showCancelable(this, "图片上传中", false);
                    try {
                        CameraHelper.takePicture(null, null, pictureCallback);// 拍照
                    } catch (Exception e) {
                        ProgressDialogHelper.dismiss();
                    }
                } else {
                    ToastUtils.showToast("处理中...");
                }
                break;
        }
    }

    /*
     * 获取预览尺寸是否符合显示尺寸
     */
    public boolean equalRate(int width, int height, float rate) {
        // Example: 640x480 gives 1.333, within 0.2 of 1.33, so the result is true; 1920x1080 gives
        // 1.778, about 0.45 away, so the result is false.
        float r = (float) (width) / (float) (height);
        if (Math.abs(r - rate) <= 0.2) { // You can adjust this value for a balance
            return true;
        } else
            return false;
    }

    /*
     * 获取最适合的surface view大小，4:3, 16:9
     */
    public String getSurfaceViewSize(int width, int height) {
        // Only a ratio within 0.2 of 1.33 yields "4:3". Every other ratio, including a square 1.0
        // that is 0.33 away, falls through to "16:9".
        if (equalRate(width, height, 1.33f)) {//4:3
            return "4:3";
        } else {//16:9
            return "16:9";
        }
    }

    /**
     * 上传结束后关闭进度框
     */
    public final void onUpdateDone() {
        ProgressDialogHelper.dismiss();
    }

    /**
     * 中断上传
     */
    public final void cancelUpload(int rid) {
        // With no upload held nothing happens, not even the dialog dismissal; rid is not read.
        if (uploadFuture != null) {
            uploadFuture.abort();
            onUpdateDone();
        }
    }

    // 供回调类访问界面成员的静态方法

    public static String getTag(VerifiedActivity activity) {
        return activity.TAG;
    }

    public static String getImageUrl(VerifiedActivity activity) {
        return activity.imageUrl;
    }

    /**
     * Returns its argument so a caller can store the URL and use it in the same expression.
     */
    public static String setImageUrl(VerifiedActivity activity, String imageUrl) {
        activity.imageUrl = imageUrl;
        return imageUrl;
    }

    public static void callUpdateDone(VerifiedActivity activity) {
        activity.onUpdateDone();
    }

    public static void callCancelUpload(VerifiedActivity activity, int rid) {
        activity.cancelUpload(rid);
    }


}
