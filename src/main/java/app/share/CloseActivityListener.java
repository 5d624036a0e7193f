/*
 * Closes the QR code screen by finishing the MyQRCodeActivity it was built with.
 */
package app.share;

import android.view.View;

import com.elronor.meimei.ui.share.MyQRCodeActivity;

public class CloseActivityListener implements View.OnClickListener {
    public final MyQRCodeActivity activity;

    public CloseActivityListener(MyQRCodeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
