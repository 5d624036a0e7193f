/*
 * Handles the server reply that sets up the apply button on ApplyGodActivity. The JSON string is
 * parsed, and when "result" is 1 the "verifed" and "goddess" fields choose the button's text and
 * click handler, and for the approved state its colours too. Any other result shows the reply's
 * "msg" as a toast. onFailed does nothing, so the button keeps whatever state it had.
 */
package app.self.callback;

import android.support.v4.content.ContextCompat;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.self.ApplyGodActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class ApplyGodCallback implements ResultCallback {

    public final ApplyGodActivity activity;

    public ApplyGodCallback(ApplyGodActivity act) {
        this.activity = act;
    }

    @Override
    public void onSuccess(String result) {

        JsonParser parser = new JsonParser();
        JsonObject object = parser.parse(result).getAsJsonObject();

        String msg = object.get("msg").getAsString();
        // ret stays 0 when "result" is missing or is not a number, because the exception is
        // swallowed, so such replies take the toast branch.
        int ret = 0;
        try {
            ret = object.get("result").getAsInt();
        } catch (Exception e) {

        }

        if (ret == 1) {
            // "verifed" is compared as a string, so only the exact values "false" and "true"
            // change the button; any other value leaves it untouched.
            if (object.get("verifed").getAsString().equals("false")) {
                ApplyGodActivity.getCommitText(activity).setText("请先通过个人认证");
                ApplyGodActivity.getCommitText(activity).setOnClickListener(new CertificationNavListener(this));
            }
            if (object.get("verifed").getAsString().equals("true")) {
                // goddess: 0 not applied, -1 rejected, 1 under review, 2 approved
                if (object.get("goddess").getAsString().equals("0")) {
                    ApplyGodActivity.getCommitText(activity).setText("我要成为女神");
                    ApplyGodActivity.getCommitText(activity).setOnClickListener(new CheckNavListener(this));
                } else if (object.get("goddess").getAsString().equals("-1")) {
                    ApplyGodActivity.getCommitText(activity).setText("重新认证");
                    ApplyGodActivity.showAuditFailedDialog(activity);
                    // A rejected application shows the audit-failed dialog and binds the button to
                    // CheckNavTapListener, unlike the not-applied case, which uses
                    // CheckNavListener.
                    ApplyGodActivity.getCommitText(activity).setOnClickListener(new CheckNavTapListener(this));
                } else if (object.get("goddess").getAsString().equals("1")) {
                    ApplyGodActivity.getCommitText(activity).setText("审核中");
                    // A null listener makes the button ignore taps while the review is pending;
                    // the approved case below does the same and also restyles it.
                    ApplyGodActivity.getCommitText(activity).setOnClickListener(null);
                } else if (object.get("goddess").getAsString().equals("2")) {
                    ApplyGodActivity.getCommitText(activity).setText("您已经是女神");
                    ApplyGodActivity.getCommitText(activity).setOnClickListener(null);
                    ApplyGodActivity.getCommitText(activity).setBackgroundResource(R.drawable.shape_radius_green_35dp);
                    ApplyGodActivity.getCommitText(activity).setTextColor(ContextCompat.getColor(activity, R.color.color_grey_999999));
                }
            }
        } else {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
