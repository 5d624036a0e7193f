/*
 * Copies the share link held by StartShareActivity to the system clipboard as plain text, then
 * toasts whether the copy succeeded.
 */
package app.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.elronor.meimei.ui.share.StartShareActivity;

import app.ui.toast.ToastUtils;

public class CopyLinkListener implements View.OnClickListener {
    public final StartShareActivity activity;
    public CopyLinkListener(StartShareActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy runs only when the clipboard service exists and the share source is non-empty.
        // A tap before a share URL has been stored (ShareContentCallback stores it) takes the
        // failure toast.
        if (cmb != null && !TextUtils.isEmpty(StartShareActivity.getShareSource(activity))) {
            ClipData clip = ClipData.newPlainText(null, StartShareActivity.getShareSource(activity));
            cmb.setPrimaryClip(clip);
            ToastUtils.showToast("复制成功");
        } else {
            ToastUtils.showToast("复制失败");
        }
    }
}
