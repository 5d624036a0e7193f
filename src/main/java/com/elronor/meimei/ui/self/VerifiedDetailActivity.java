/*
 * Collects three identity photos (front, back and in hand), uploads each one, and posts their URLs
 * for real-name verification. A tap on a slot opens MediaPicker with a VerifiedMediaCallback that
 * carries the slot number. Picked paths reach uploadPicture through onActivityResult, which maps
 * request codes 0 to 3 to upload types 1 to 4, or through callUploadPicture. uploadPicture shrinks
 * the image, uploads it through NosService and keeps the future, so the dialog's cancel can abort
 * it. The URLs land in the fields through the static setters, and submitInfo sends them only once
 * all three are set.
 */
package com.elronor.meimei.ui.self;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elronor.commonres.CommonTitle;
import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;
import com.elronor.meimei.ui.UI;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.media.picker.PickImageHelper;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.nos.NosService;

import app.ui.toast.StatusBarUtils;
import app.net.callback.ApiClient;
import app.self.callback.VerifiedDetailResultCallback;
import app.self.callback.VerifiedDetailEmptyClick;
import app.self.callback.VerifiedGalleryClick;
import app.self.callback.VerifiedMediaCallback;
import app.self.callback.VerifiedCancelListener;
import app.self.callback.VerifiedUploadCallback;
import app.self.callback.VerifiedUpdateFailedRunnable;
import app.media.picker.MediaPicker;
import app.core.state.ProgressDialogHelper;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拍摄实名照片界面
 */
public class VerifiedDetailActivity extends UI implements View.OnClickListener {

    public ImageView backIcon;//返回
    public TextView titleText;//标题
    public TextView pictureTipText;
    public ImageView frontImage;//正面照片
    public ImageView backImage;//反面照片
    public TextView handTipText;
    public ImageView handAsImage;
    public ImageView handImage;//拿证件照片
    public Button submitButton;//提交

    /**
     * Each URL starts as an empty string, and submitInfo treats an empty string as not yet
     * uploaded.
     */
    public String frontUrl = "";//正面照路径
    public String backUrl = "";//反面照路径
    public String handUrl = "";//手中拿证照片路径
    public String TAG = "VerifiedDetailActivity";

    /**
     * Holds the upload in progress, or null once onUpdateDone has run; cancelUpload checks it to
     * decide whether there is anything to abort.
     */
    public AbortableFuture<String> uploadFuture;

    public Runnable pendingTask = new VerifiedUpdateFailedRunnable(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verified_detail);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this,R.color.yellow_second));
        initView();
    }



    /**
     * 初始化界面
     */
    public final void initView() {
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.common_title);
        commonTitle.setTitleText("拍摄照片");

        backIcon = (ImageView) findViewById(R.id.iv_back);
        backIcon.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tv_title);
        pictureTipText = (TextView) findViewById(R.id.tv_picture);
        frontImage = (ImageView) findViewById(R.id.iv_picture_front);
        frontImage.setOnClickListener(this);
        backImage = (ImageView) findViewById(R.id.iv_picture_back);
        backImage.setOnClickListener(this);
        handTipText = (TextView) findViewById(R.id.tv_picture_hand);
        handAsImage = (ImageView) findViewById(R.id.iv_picture_hand_as);
        handImage = (ImageView) findViewById(R.id.iv_picture_hand);
        handImage.setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);

        backIcon.setVisibility(View.VISIBLE);
        titleText.setText("拍摄照片");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_picture_front:
                // Slots are numbered 0 for front, 1 for back, and 2 and 3 for the two in-hand
                // images; the number travels with the picker callback.
                pickImage(0);
                break;
            case R.id.iv_picture_back:
                pickImage(1);
                break;
            case R.id.iv_picture_hand_as:
                pickImage(2);
                break;
            case R.id.iv_picture_hand:
                pickImage(3);
                break;
            case R.id.btn_submit:
                submitInfo();
                break;
        }
    }

    /**
     * 选择图片
     */
    public final void pickImage(final int type) {
        // The three boolean flags configure MediaPicker, and their meaning is set by that class.
        // The callback keeps both this activity and the slot number, so the picked result can be
        // tied to its slot.
        MediaPicker.getInstance().open(this, false, true, false, new VerifiedMediaCallback(this, type));
    }

    /**
     * 上传图片
     *
     * @param path 图片路径
     */
    public final void uploadPicture(String path, final int type) {
        Log.d(TAG, "updateAvatar url:" + path);
        // An empty or null path returns before any dialog is shown, so there is nothing to close.
        if (TextUtils.isEmpty(path)) {
            return;
        } else {
            // The thumbnail file replaces the picked file, and only the smaller file is uploaded.
            path = ImageUtil.makeThumbnail(new File(path));
            File file = new File(path);
            // The dialog can be cancelled, including by a touch outside it; cancelling goes to
            // VerifiedCancelListener, which holds this activity.
            ProgressDialogHelper.showWithOptions(this, null, "图片上传中", true, new VerifiedCancelListener(this))
                    .setCanceledOnTouchOutside(true);
            // Storing the future lets cancelUpload abort this upload; the slot type goes along
            // with the callback.
            uploadFuture = NIMClient.getService(NosService.class).upload(file, "image/jpeg");
            uploadFuture.setCallback(new VerifiedUploadCallback(this, type));

        }
    }

    //上传结束后关闭进度框
    public final void onUpdateDone() {
        // Clearing the future first means a later cancel finds null and does nothing.
        uploadFuture = null;
        ProgressDialogHelper.dismiss();

    }

    //中断上传
    public final void cancelUpload(int rid) {
        if (uploadFuture != null) {
            uploadFuture.abort();
            onUpdateDone();
        }
    }


    //提交用户信息并进行验证
    public final void submitInfo() {
        // All three URLs must be non-empty; if any is missing the user gets a toast and no request
        // is sent.
        if (frontUrl.equals("") || backUrl.equals("") || handUrl.equals("")) {
            ToastHelper.showToast(this, "请提交完整身份证信息");
            return;
        }

        JSONObject json = new JSONObject();
        try {
            json.put("zurl", frontUrl);
            json.put("fzurl", backUrl);
            json.put("scurl", handUrl);
            // The fourth value is the intent's "url" extra. If that extra is absent the value is
            // null, and org.json's put then removes the key rather than storing it.
            json.put("scbackurl", getIntent().getStringExtra("url"));
        } catch (JSONException e) {
            // A JSONException is only logged, and the request is still sent with the keys added so
            // far.
            e.printStackTrace();
        }
        ApiClient.memberVerifiedPost(json, new VerifiedDetailResultCallback(this));
    }

    @Override //按请求码上传所选图片
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks are ignored. Each case reads only the first selected item, so
        // the picker result must hold at least one item or get(0) throws.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                // Request code 0 uploads as type 1, and each later code likewise adds one: 1
                // becomes 2, 2 becomes 3, and 3 becomes 4.
                case 0:

                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    uploadPicture(selectList.get(0).getPath(), 1);

                    break;
                case 1:

                    List<LocalMedia> back = PictureSelector.obtainMultipleResult(data);
                    String path = back.get(0).getPath();
                    uploadPicture(path, 2);
                    break;
                case 2:

                    List<LocalMedia> dynamic = PictureSelector.obtainMultipleResult(data);
                    uploadPicture(dynamic.get(0).getPath(), 3);

                    break;
                case 3:

                    List<LocalMedia> activity = PictureSelector.obtainMultipleResult(data);
                    uploadPicture(activity.get(0).getPath(), 4);

                    break;
            }
        }

    }

    /**
     * Builds a two-item dialog: taking a photo goes to VerifiedDetailEmptyClick, and picking from
     * the album goes to VerifiedGalleryClick with the given type. The option asks for a single
     * cropped 720x720 image, but only its titleResId is read here.
     */
    public void Picture(final int type) {
        final PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
        option.titleResId = R.string.msg_type_image;
        option.crop = true;
        option.multiSelect = false;
        option.cropOutputImageWidth = 720;
        option.cropOutputImageHeight = 720;
        CustomAlertDialog alertDialog = new CustomAlertDialog(VerifiedDetailActivity.this);
        alertDialog.setTitle(option.titleResId);
        alertDialog.addItem(getString(R.string.input_panel_take), new VerifiedDetailEmptyClick(this));
        alertDialog.addItem(getString(R.string.choose_from_photo_album), new VerifiedGalleryClick(this, type));
        alertDialog.show();
    }

    // 供回调类访问界面成员的静态方法

    public static void callUploadPicture(VerifiedDetailActivity activity, String path, int type) {
        activity.uploadPicture(path, type);
    }

    /**
     * These static wrappers let callback classes that hold only the activity reference drive the
     * upload lifecycle.
     */
    public static void callUpdateDone(VerifiedDetailActivity activity) {
        activity.onUpdateDone();
    }

    public static void callCancelUpload(VerifiedDetailActivity activity, int rid) {
        activity.cancelUpload(rid);
    }

    /**
     * Each URL setter returns its argument for inline use; these three fields are exactly what
     * submitInfo checks before posting.
     */
    public static String setFrontUrl(VerifiedDetailActivity activity, String frontUrl) {
        activity.frontUrl = frontUrl;
        return frontUrl;
    }

    public static String setBackUrl(VerifiedDetailActivity activity, String backUrl) {
        activity.backUrl = backUrl;
        return backUrl;
    }

    public static String setHandUrl(VerifiedDetailActivity activity, String handUrl) {
        activity.handUrl = handUrl;
        return handUrl;
    }

    /**
     * These getters hand out the slot views to callers that hold only the activity reference.
     */
    public static ImageView getFrontImage(VerifiedDetailActivity activity) {
        return activity.frontImage;
    }

    public static ImageView getBackImage(VerifiedDetailActivity activity) {
        return activity.backImage;
    }

    public static ImageView getHandAsImage(VerifiedDetailActivity activity) {
        return activity.handAsImage;
    }

    public static ImageView getHandImage(VerifiedDetailActivity activity) {
        return activity.handImage;
    }
}
