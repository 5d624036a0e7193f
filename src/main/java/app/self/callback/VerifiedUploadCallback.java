/*
 * Handles an image upload result for VerifiedDetailActivity. On code 200 with a non-empty URL,
 * type selects which URL setter and ImageView to use, and Glide loads the new URL into that view.
 * callUpdateDone runs in both branches.
 */
package app.self.callback;

import android.text.TextUtils;

import com.elronor.meimei.ui.self.VerifiedDetailActivity;
import com.netease.nimlib.sdk.RequestCallbackWrapper;

import com.bumptech.glide.Glide;

public class VerifiedUploadCallback extends RequestCallbackWrapper<String> {

    public final VerifiedDetailActivity activity;
    public final int type;

    public VerifiedUploadCallback(VerifiedDetailActivity act, int tp) {
        activity = act;
        type = tp;
    }

    @Override
    public void onResult(int code, String url, Throwable exception) {
        if (code == 200 && !TextUtils.isEmpty(url)) {
            // Types 1 and 2 set the front and back URLs. Types 3 and 4 both set the hand URL but
            // load into different views, getHandAsImage and getHandImage. Any other type stores
            // nothing but still reaches callUpdateDone.
            if (type == 1) {
                VerifiedDetailActivity.setFrontUrl(activity, url);
                Glide.with(activity).load(url).into(VerifiedDetailActivity.getFrontImage(activity));
            } else if (type == 2) {
                VerifiedDetailActivity.setBackUrl(activity, url);
                Glide.with(activity).load(url).into(VerifiedDetailActivity.getBackImage(activity));
            } else if (type == 3) {
                VerifiedDetailActivity.setHandUrl(activity, url);
                Glide.with(activity).load(url).into(VerifiedDetailActivity.getHandAsImage(activity));
            } else if (type == 4) {
                VerifiedDetailActivity.setHandUrl(activity, url);
                Glide.with(activity).load(url).into(VerifiedDetailActivity.getHandImage(activity));
            }
            VerifiedDetailActivity.callUpdateDone(activity);
        } else {
            VerifiedDetailActivity.callUpdateDone(activity);
        }
    }
}
