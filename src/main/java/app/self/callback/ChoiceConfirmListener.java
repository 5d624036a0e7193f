/*
 * Confirm button of a choice dialog: writes the chosen entry of items into WeChatActivity's
 * bank-name text and dismisses the dialog.
 */
package app.self.callback;

import android.content.DialogInterface;

import com.elronor.meimei.ui.self.WeChatActivity;

public class ChoiceConfirmListener implements DialogInterface.OnClickListener {

    public final BankChoiceCallback owner;
    public final String[] items;

    public ChoiceConfirmListener(BankChoiceCallback owner, String[] items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 means no row was picked through ChoiceSelectListener, so confirming without a pick
        // selects the first item; any other value must be a valid index into items.
        if (owner.activity.yourChoice == -1) {
            owner.activity.yourChoice = 0;
        }
        WeChatActivity.getBankNameText(owner.activity).setText(items[owner.activity.yourChoice]);
        dialog.dismiss();
    }
}
