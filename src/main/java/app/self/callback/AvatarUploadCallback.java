/*
 * Handles the result of the picture upload started by CameraPictureCallback. On code 200 with a
 * non-empty URL it stores the URL on the VerifiedActivity, opens VerifiedDetailActivity with that
 * URL as the "url" extra and finishes the current screen. Both branches end with callUpdateDone,
 * so it runs whatever the outcome.
 */
package app.self.callback;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.elronor.meimei.ui.self.VerifiedActivity;
import com.elronor.meimei.ui.self.VerifiedDetailActivity;
import com.netease.nimlib.sdk.RequestCallbackWrapper;

public class AvatarUploadCallback extends RequestCallbackWrapper<String> {
    public final CameraPictureCallback owner;

    public AvatarUploadCallback(CameraPictureCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int code, String url, Throwable exception) {
        if (code == 200 && !TextUtils.isEmpty(url)) {
            Log.d(VerifiedActivity.getTag(owner.activity), "upload avatar success, url =" + url);
            VerifiedActivity.setImageUrl(owner.activity, url);
            // The URL is read back through getImageUrl rather than taken from the local value, and
            // the detail screen opens only when that stored value is non-empty.
            if (!VerifiedActivity.getImageUrl(owner.activity).equals("")) {
                Intent intent = new Intent(owner.activity, VerifiedDetailActivity.class);
                intent.putExtra("url", VerifiedActivity.getImageUrl(owner.activity));
                owner.activity.startActivity(intent);
                owner.activity.finish();
            }
            VerifiedActivity.callUpdateDone(owner.activity);
        } else {
            VerifiedActivity.callUpdateDone(owner.activity);
        }
    }
}
