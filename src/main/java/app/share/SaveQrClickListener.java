/*
 * Handles the save button on the QR screen. It reloads the stored QR URL through Glide as a bitmap
 * into a BitmapSaveTarget, which writes it to the album.
 */
package app.share;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.elronor.meimei.ui.share.MyQRCodeActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.ui.toast.ToastUtils;

public class SaveQrClickListener implements View.OnClickListener {
    public final MyQRCodeActivity activity;

    public SaveQrClickListener(final MyQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BitmapSaveTarget target = new BitmapSaveTarget (this);
        // With an empty or null URL the tap does nothing and shows no toast. The target is created
        // in either case.
        if (!TextUtils.isEmpty(MyQRCodeActivity.getQrCodeContent(activity))) {
            RequestBuilder<Bitmap> rb = Glide.with(activity).asBitmap();
            rb.load(MyQRCodeActivity.getQrCodeContent(activity));
            rb.into(target);
            ToastUtils.showToast("保存成功");
        }
    }
}
