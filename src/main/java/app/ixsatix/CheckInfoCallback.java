/*
 * Shows the server's msg from a check reply in a two-button dialog inflated from
 * dialog_check_info. The confirm button gets ConfirmDismissListener and the cancel button gets
 * CancelDismissListener, and each of them only closes the dialog.
 */
package app.ixsatix;

import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.liaochang.LiaoChangFragmentGirl;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;

public class CheckInfoCallback implements ResultCallback {

    public final LiaoChangFragmentGirl fragment;

    public CheckInfoCallback(LiaoChangFragmentGirl fragment){

        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        JsonObject response = new JsonParser().parse(result).getAsJsonObject();

        // result is never read, so the dialog appears for any reply that carries a msg. A reply
        // that fails to parse or lacks msg throws before the dialog is built.
        String msg = response.get("msg").getAsString();
        View view= LayoutInflater.from(fragment.getContext())
                .inflate(R.layout.dialog_check_info,null);
        TextView tvTitle = view.findViewById(com.lxj.xpopup.R.id.tv_title);
        TextView tvSubmit = view.findViewById(R.id.btnSubmit);
        TextView tvCancel = view.findViewById(R.id.btnCancel);
        // The title and button label are set after show(); because the view is already attached,
        // the text appears in the open dialog.
        AlertDialog dialog = new AlertDialog.Builder(fragment.getContext(), R.style.AlertDialog)
                .setView(view).show();
        tvTitle.setText(msg);
        tvSubmit.setText("确定");
        tvSubmit.setOnClickListener(new ConfirmDismissListener(this, dialog));
        tvCancel.setOnClickListener(new CancelDismissListener(this, dialog));
    }

    @Override
    public void onFailed(Exception e) {

    }
}
