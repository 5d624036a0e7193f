/*
 * Handles the QR code response for MyQRCodeActivity. On result 1 it stores the returned URL as the
 * activity's QR content, and Glide loads that URL as a bitmap into the QR image view. Otherwise it
 * toasts the message. SaveQrClickListener later reloads the same stored content to save the image.
 */
package app.share;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.elronor.meimei.beans.share.QRCodeBean;
import com.elronor.meimei.ui.share.MyQRCodeActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class QrCodeCallback implements ResultCallback {
    public final MyQRCodeActivity activity;
    public QrCodeCallback(MyQRCodeActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onSuccess(String result) {
        com.alibaba.fastjson.JSONObject root = JSON.parseObject(result);
        QRCodeBean res = JSON.toJavaObject(root, QRCodeBean.class);
        if (res.getResult() == 1) {
            MyQRCodeActivity.setQrCodeContent(activity, res.getUrl());
            // The load reads the stored field, not res.getUrl(), so the displayed image and the
            // later saved one come from the same value.
            RequestBuilder<Bitmap> rb = Glide.with(activity).asBitmap();
            rb.load(MyQRCodeActivity.getQrCodeContent(activity));
            rb.into(MyQRCodeActivity.getQrImage(activity));
        } else {
            ToastUtils.showToast(res.getMsg());
        }
    }

    @Override
    public void onFailed(Exception exception) {

    }
}
