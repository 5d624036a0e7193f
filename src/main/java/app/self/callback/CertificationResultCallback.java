/*
 * Applies the certification status response to CertificationActivity and the shared AppState. On
 * result 1 it sets the certified flag and the button text and, for some states, a click handler or
 * a dialog, then calls refreshUI; any other result changes nothing.
 */
package app.self.callback;

import com.elronor.meimei.ui.self.CertificationActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.core.state.AppState;
import app.net.callback.ResultCallback;

public class CertificationResultCallback implements ResultCallback {
    public final CertificationActivity activity;

    public CertificationResultCallback(CertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        JsonObject result = new JsonParser().parse(response).getAsJsonObject();
        int resultValue = result.get("result").getAsInt();
        result.get("msg").getAsString();
        if (resultValue == 1) {
            // The value is compared as a string, so a JSON boolean true also matches, because
            // getAsString gives "true".
            if (result.get("verifed").getAsString().equals("true")) {
                AppState.isCertified = true;
                CertificationActivity.setCertified(activity, true);
                CertificationActivity.getCertifyButton(activity).setText("已实名");
                // Only the girl dialog is gated by girlDialogShown. An account that is not a girl
                // sees the boy dialog on every verified response.
                if (AppState.isGirl && !AppState.girlDialogShown) {
                    CertificationActivity.showGirlDialog(activity);
                }
                if (!AppState.isGirl) {
                    CertificationActivity.showBoyDialog(activity);
                }
            } else {
                // A missing "status" makes get return null and the next call throw, and the catch
                // then only makes the button clickable.
                try {
                    String status = result.get("status").getAsString();

                    // Statuses "1" and "0" set the text and flag but attach no click handler.
                    // Status "2" and any other value make the activity the handler, and "2" also
                    // shows the failed dialog.
                    if (status.equals("1")) {
                        CertificationActivity.getCertifyButton(activity).setText("审核成功");
                        AppState.isCertified = true;
                        CertificationActivity.setCertified(activity, true);
                    } else if (status.equals("0")) {
                        CertificationActivity.getCertifyButton(activity).setText("审核中");
                        AppState.isCertified = false;
                        CertificationActivity.setCertified(activity, false);
                    } else if (status.equals("2")) {
                        CertificationActivity.getCertifyButton(activity).setText("重新认证");
                        CertificationActivity.getCertifyButton(activity).setOnClickListener(activity);
                        CertificationActivity.showFailedDialog(activity);
                    } else {
                        CertificationActivity.getCertifyButton(activity).setText("马上认证");
                        CertificationActivity.getCertifyButton(activity).setOnClickListener(activity);
                    }
                } catch (Exception e) {
                    CertificationActivity.getCertifyButton(activity).setOnClickListener(activity);
                }
            }
            CertificationActivity.refreshUI(activity);
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
