package app.share;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.elronor.meimei.ui.share.MyQRCodeActivity;

import d.e.a.c_2;
import d.e.a.l_2;
import app.ui.toast.ToastUtils;

public class SaveQrClickListener implements View.OnClickListener {
    public final MyQRCodeActivity activity;

    public SaveQrClickListener(final MyQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BitmapSaveTarget target = new BitmapSaveTarget (this);
        // Nothing happens until QrCodeCallback has stored a non-empty QR URL. The toast is shown
        // here, not from BitmapSaveTarget, so it does not wait for the save itself.
        if (!TextUtils.isEmpty(MyQRCodeActivity.getQrCodeContent(activity))) {
            l_2<Bitmap> rb = c_2.a(activity).a();
            rb.a(MyQRCodeActivity.getQrCodeContent(activity));
            rb.a(target);
            ToastUtils.showToast("保存成功");
        }
    }
}
