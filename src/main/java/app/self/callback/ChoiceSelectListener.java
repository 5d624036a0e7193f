/*
 * Records the tapped row's index in the activity's yourChoice, which ChoiceConfirmListener reads
 * on confirm; tapping a row does not close the dialog.
 */
package app.self.callback;

import android.content.DialogInterface;

public class ChoiceSelectListener implements DialogInterface.OnClickListener {
    public final BankChoiceCallback owner;

    public ChoiceSelectListener(BankChoiceCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.yourChoice = which;
    }
}
