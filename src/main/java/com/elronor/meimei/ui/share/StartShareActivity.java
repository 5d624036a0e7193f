/*
 * Entry point for sharing an invite. onCreate reads the "type" extra, builds a bottom sheet of
 * WeChat targets, and requests the share rule image. If WeChat is installed it also requests the
 * share content, which a callback stores through setShareContent. Tapping the share image opens a
 * dialog that can open the bottom sheet, open the QR code screen, copy the link or close. Picking
 * a WeChat target builds a web link from shareContent and shares it through the UMeng ShareAction
 * with shareListener. While shareContent is null, picking a target only shows a failure toast.
 */
package com.elronor.meimei.ui.share;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elronor.commonres.CommonTitle;
import com.elronor.meimei.R;
import com.elronor.meimei.beans.share.ShareContentBean;
import com.elronor.meimei.ui.UI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.net.callback.ApiClient;
import app.share.CopyLinkListener;
import app.share.DismissDialogListener;
import app.share.ShareActivityCallback;
import app.share.ShareContentCallback;
import app.share.ShareResultListener;
import app.ui.toast.ToastUtils;

import org.json.JSONObject;

public class StartShareActivity extends UI implements View.OnClickListener {
    public BottomSheetDialog shareDialog;

    public ShareContentBean shareContent;
    /**
     * Defaults to "empty" and is reset to it when the extra is missing, so the equals check in
     * initUI never runs on null.
     */
    public String shareType = "empty";
    public String shareSource;

    public UMShareListener shareListener = new ShareResultListener(this);

    //供回调类访问的字段存取方法
    public static String getShareSource(StartShareActivity activity) {
        return activity.shareSource;
    }

    public static ShareContentBean getShareContent(StartShareActivity activity) {
        return activity.shareContent;
    }

    public static String setShareSource(StartShareActivity activity, String source) {
        activity.shareSource = source;
        return source;
    }

    public static ShareContentBean setShareContent(StartShareActivity activity, ShareContentBean content) {
        activity.shareContent = content;
        return content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "type" extra yields null here, which the next check replaces.
        shareType = getIntent().getStringExtra("type");
        if (shareType == null) {
            shareType = "empty";
        }
        setContentView(R.layout.activity_start_share);

        initUI();
        fetchShareContent();
        checkWeixinAndShare();
    }

    public final void initUI() {
        CommonTitle commonTitle = findViewById(R.id.common_title);
        commonTitle.setBackButtonClickListener(v -> finish());

        ImageView startShareButton = findViewById(R.id.img_share);
        startShareButton.setOnClickListener(this);

        ImageView detailEntrance = findViewById(R.id.img_share_detail);
        detailEntrance.setOnClickListener(this);

        // Only the value "share" hides the entry to the share-center details; any other value,
        // including "empty", leaves it visible.
        if (shareType.equals("share")) {
            detailEntrance.setVisibility(View.GONE);
        }

        // The bottom sheet is built once and kept, so later calls to showShareBottomSheet reuse it
        // together with its listeners.
        if (shareDialog == null) {
            shareDialog = new BottomSheetDialog(this);
            shareDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_share_bottom_sheet, null);
            shareDialog.setContentView(view);//设置视图
            // This sets the dialog to not be cancelable; the next line sets it to be canceled on
            // an outside touch.
            shareDialog.setCancelable(false);
            shareDialog.setCanceledOnTouchOutside(true);
            TextView shareWeixin = view.findViewById(R.id.btn_share_weixin);
            TextView shareWeixinCircle = view.findViewById(R.id.btn_share_weixin_circle);
            View cancelBtn = view.findViewById(R.id.cancelBtn);

            // All three sheet buttons are routed to this activity's onClick and told apart there
            // by view id.
            cancelBtn.setOnClickListener(this);
            shareWeixin.setOnClickListener(this);
            shareWeixinCircle.setOnClickListener(this);
            try {
                // Makes the container that wraps the sheet content transparent; if this step
                // fails, the error is only printed and the sheet still works.
                ViewGroup parent = (ViewGroup) view.getParent();
                parent.setBackgroundResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void fetchShareContent() {
        JSONObject requestBody = new JSONObject();
        ApiClient.getShareRuleImage(requestBody, new ShareActivityCallback(this));
    }

    public final void checkWeixinAndShare() {
        boolean hasWeixinClient = UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN);
        // Without WeChat only a toast appears, and the share content is not requested here.
        if (!hasWeixinClient) {
            Toast.makeText(this, "未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            JSONObject requestBody = new JSONObject();
            ApiClient.share(requestBody, new ShareContentCallback(this));
        }
    }

    public final void showShareDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View shareDialogView = inflater.inflate(R.layout.dialog_share, null);
        TextView shareBy = shareDialogView.findViewById(R.id.tv_share);
        TextView saveShareLocale = shareDialogView.findViewById(R.id.save_share_locale);
        ImageView closeIcon = shareDialogView.findViewById(R.id.img_close);
        TextView copyLink = shareDialogView.findViewById(R.id.tv_copy);


        // Builder.show creates the dialog and shows it at once; the listeners below are attached
        // to the already visible dialog.
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialog).setView(shareDialogView).show();
        // Opens the stored bottom sheet first and then closes this option dialog.
        shareBy.setOnClickListener(v -> {
            showShareBottomSheet();
            dialog.dismiss();
        });
        // Opens the QR code screen, which shows the code so it can be saved locally.
        saveShareLocale.setOnClickListener(v -> {
            startActivity(new Intent(StartShareActivity.this, MyQRCodeActivity.class));
            dialog.dismiss();
        });

        // Closing and link copying are handled by listener objects that hold this activity.
        closeIcon.setOnClickListener(new DismissDialogListener(this, dialog));

        copyLink.setOnClickListener(new CopyLinkListener(this));
    }

    public final void showShareBottomSheet() {
        // Only shows the sheet if initUI has built it.
        Dialog dialog = shareDialog;
        if (dialog != null) {
            dialog.show();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_share_weixin:
                // Flag 1 selects a WeChat chat share and flag 2 a Moments share, which
                // shareToWeixin maps to the SHARE_MEDIA value.
                shareToWeixin(1);
                break;
            case R.id.btn_share_weixin_circle:
                shareToWeixin(2);
                break;
            case R.id.cancelBtn:
                // Dismisses only a sheet that exists and is currently showing.
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                break;
            case R.id.img_share:
                showShareDialog();
                break;
            case R.id.img_share_detail:
                startActivity(new Intent(this, ShareActivity.class));
                break;
        }

    }

    public final void shareToWeixin(int flag) {
        // Guards against sharing before the content callback has stored a bean.
        if (shareContent == null) {
            ToastUtils.showToast("分享失败");
            return;
        }
        // Any flag other than 1 goes to Moments; for example, a flag of 2 gives WEIXIN_CIRCLE.
        SHARE_MEDIA shareMedia = flag == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE;
        // The link, title and description all come from the stored bean, while the thumbnail is
        // always the bundled logo.
        UMWeb web = new UMWeb(shareContent.getUrl());
        web.setTitle(shareContent.getTitle());//标题
        web.setThumb(new UMImage(this, R.mipmap.ic_logo_right_angle));  //缩略图
        web.setDescription(shareContent.getDesc());//描述
        new ShareAction(this)
                .withMedia(web)
                .setPlatform(shareMedia)
                .setCallback(shareListener)
                .share();
    }
}
