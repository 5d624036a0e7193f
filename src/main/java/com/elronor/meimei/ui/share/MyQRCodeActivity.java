/*
 * Shows the user's share QR code. onCreate tints the status bar, sets the layout, wires the back
 * and save controls, and then requests the QR data. The QrCodeCallback receives the activity and
 * can store the content and reach the image view through the static accessors, which the save
 * listener can also use.
 */
package com.elronor.meimei.ui.share;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.elronor.commonres.CommonTitle;
import com.elronor.meimei.R;

import app.net.callback.ApiClient;
import app.share.CloseActivityListener;
import app.share.QrCodeCallback;
import app.share.SaveQrClickListener;
import app.ui.toast.StatusBarUtils;

import org.json.JSONObject;

public class MyQRCodeActivity extends AppCompatActivity {

    public ImageView qrImage;
    /**
     * Starts as the empty string rather than null, and stays empty until a callback calls
     * setQrCodeContent.
     */
    public String qrCodeContent = "";

    //供回调类访问的字段存取方法
    public static String getQrCodeContent(MyQRCodeActivity activity) {
        return activity.qrCodeContent;
    }

    public static ImageView getQrImage(MyQRCodeActivity activity) {
        return activity.qrImage;
    }

    public static String setQrCodeContent(MyQRCodeActivity activity, String content) {
        activity.qrCodeContent = content;
        return content;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this,R.color.yellow_second));
        setContentView(R.layout.activity_my_qrcode);
        // initView runs before requestQrCode so qrImage is assigned before the callback can reach
        // it.
        initView();
        requestQrCode();
    }

    public final void initView() {
        CommonTitle titleBar = findViewById(R.id.common_title);
        // The back button gets a listener object holding this activity instead of an inline finish
        // call.
        titleBar.setBackButtonClickListener(new CloseActivityListener(this));
        qrImage = findViewById(R.id.img_qrcode);

        TextView saveButton = findViewById(R.id.tv_save);
        saveButton.setOnClickListener(new SaveQrClickListener(this));
    }

    public final void requestQrCode() {
        JSONObject requestBody = new JSONObject();
        ApiClient.shareQrcode(requestBody, new QrCodeCallback(this));
    }

}
