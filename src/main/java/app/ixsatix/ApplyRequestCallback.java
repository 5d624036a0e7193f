/*
 * Handles the reply to a recommend-cost request on the LiaoChangFragmentGirl screen. The reply is
 * parsed as a JSON object with msg, result and data. When data is present, a dialog inflated from
 * dialog_check_info shows the cost and wires ApplyConfirmListener and ApplyCancelListener to its
 * buttons; otherwise only msg is toasted. Confirming hands control back to the fragment's
 * setRecommend step.
 */
package app.ixsatix;

import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.liaochang.LiaoChangFragmentGirl;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class ApplyRequestCallback implements ResultCallback {

    public final LiaoChangFragmentGirl fragment;

    public ApplyRequestCallback(LiaoChangFragmentGirl fragment){

        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        JsonObject response = new JsonParser().parse(result).getAsJsonObject();
        String msg = response.get("msg").getAsString();
        int code = response.get("result").getAsInt();
        JsonElement data = response.get("data");
        // A missing data key, where get returns null, and an explicit JSON null both end here with
        // only the toast, so no dialog is built.
        if (data == null || data.isJsonNull()) {
            ToastUtils.showToast(msg);
            return;
        }
        // Inflated without a parent because the view becomes the dialog's content through setView
        // below.
        View view= LayoutInflater.from(fragment.getContext())
                .inflate(R.layout.dialog_check_info,null);
        TextView tvTitle = view.findViewById(com.lxj.xpopup.R.id.tv_title);
        TextView tvSubmit = view.findViewById(R.id.btnSubmit);
        TextView tvCancel = view.findViewById(R.id.btnCancel);
        // The dialog is shown for any result code that comes with data. A code other than 1 also toasts msg on top of
        // it.
        AlertDialog dialog = new AlertDialog.Builder(fragment.getContext(), R.style.AlertDialog)
                .setView(view).show();
        // data is read as a string, so a numeric cost such as 20 becomes "20" and fills the %s in
        // the title.
        String cost = data.getAsString();
        tvTitle.setText(String.format("申请热推需要花费%sMM币", cost));
        tvSubmit.setText("确认申请");
        tvSubmit.setOnClickListener(new ApplyConfirmListener(this, dialog));
        tvCancel.setOnClickListener(new ApplyCancelListener(this, dialog));
        if (code != 1)
            ToastUtils.showToast(msg);
    }

    @Override
    public void onFailed(Exception e) {

    }
}
