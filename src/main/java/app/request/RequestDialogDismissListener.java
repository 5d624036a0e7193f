/*
 * Dismisses the price dialog when the view it is set on is tapped, without changing the chosen
 * price.
 */
package app.request;

import android.app.Dialog;
import android.view.View;

import com.elronor.meimei.ui.qiuliao.RequestChatFragmentBoy;

public class RequestDialogDismissListener implements View.OnClickListener {

    public final RequestChatFragmentBoy fragment;
    public final Dialog priceDialog;

    public RequestDialogDismissListener(RequestChatFragmentBoy fragment, Dialog priceDialog) {
        this.fragment = fragment;
        this.priceDialog = priceDialog;
    }

    @Override
    public void onClick(View v) {
        priceDialog.dismiss();
    }
}
