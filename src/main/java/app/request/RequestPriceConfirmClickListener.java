/*
 * Applies the price chosen on the wheel when the price dialog is confirmed. It shows the price in
 * the fragment's money text, stores it as the fragment's chat money, saves it to the "data"
 * SharedPreferences file, and then dismisses the dialog.
 */
package app.request;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.elronor.meimei.ui.dialog.wheelview.WheelView;
import com.elronor.meimei.ui.qiuliao.RequestChatFragmentBoy;

public class RequestPriceConfirmClickListener implements View.OnClickListener {

    public final RequestChatFragmentBoy fragment;
    public final WheelView moneyWheel;
    public final Dialog priceDialog;

    public RequestPriceConfirmClickListener(RequestChatFragmentBoy fragment, WheelView moneyWheel, Dialog priceDialog) {
        this.fragment = fragment;
        this.moneyWheel = moneyWheel;
        this.priceDialog = priceDialog;
    }

    @Override
    public void onClick(View v) {
        // A selected item of "10" shows as "10MM币/分钟".
        RequestChatFragmentBoy.getMoneyText(fragment).setText(moneyWheel.getSelectedItem().concat("MM币/分钟"));
        RequestChatFragmentBoy.setChatMoney(fragment, moneyWheel.getSelectedItem());

        SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences("data", Context.MODE_PRIVATE).edit();
        // The value saved is the one just stored by setChatMoney, under the key "aidou"; apply
        // writes it to disk asynchronously.
        editor.putString("aidou", RequestChatFragmentBoy.getChatMoney(fragment));
        editor.apply();
        priceDialog.dismiss();
    }
}
