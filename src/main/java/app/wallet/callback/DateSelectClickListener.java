/*
 * Applies the year and month picked on two wheels to MoneyDescActivity, then closes the picker
 * dialog. The labels are shown as picked and their numbers are stored. With flag 3 the wallet
 * fragment is shown; any other flag reloads page 1 of the current type.
 */
package app.wallet.callback;

import android.app.Dialog;
import android.view.View;

import com.elronor.meimei.ui.dialog.wheelview.WheelView;
import com.elronor.meimei.ui.wallet.MoneyDescActivity;

public class DateSelectClickListener implements View.OnClickListener {

    public final MoneyDescActivity activity;
    public final WheelView yearWheel;
    public final WheelView monthWheel;
    public final Dialog dialog;

    public DateSelectClickListener(MoneyDescActivity activity, WheelView yearWheel, WheelView monthWheel, Dialog dialog) {
        this.activity = activity;
        this.yearWheel = yearWheel;
        this.monthWheel = monthWheel;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String year = yearWheel.getSelectedItem();
        String month = monthWheel.getSelectedItem();
        MoneyDescActivity.getYearText(activity).setText(year);
        MoneyDescActivity.getMonthText(activity).setText(month);
        // Both unit suffixes are stripped from each label before parsing, so "12月" gives 12. Any
        // other non-digit in a label makes parseInt throw.
        MoneyDescActivity.setYear(activity, Integer.parseInt(year.replace("年", "").replace("月", "")));
        MoneyDescActivity.setMonth(activity, Integer.parseInt(month.replace("年", "").replace("月", "")));
        if (MoneyDescActivity.getFlag(activity) == 3) {
            MoneyDescActivity.showWalletFragment(activity);
        } else {
            // Resetting to page 1 makes MoneyDescCallback replace the list rather than append to
            // it.
            MoneyDescActivity.setPage(activity, 1);
            MoneyDescActivity.requestList(activity, MoneyDescActivity.getType(activity));
        }
        // The dialog closes only after the refresh has been started; if parsing throws, it stays
        // open.
        dialog.dismiss();
    }
}
