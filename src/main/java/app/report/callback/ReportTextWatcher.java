/*
 * Updates the character counter of ReportXuanliaoActivity on each text change by formatting the
 * string resource _0_50 with the current length.
 */
package app.report.callback;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.report.ReportXuanliaoActivity;

public class ReportTextWatcher implements TextWatcher {
    public final ReportXuanliaoActivity activity;

    public ReportTextWatcher(ReportXuanliaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    /**
     * Stops lint from flagging the format call against the resource's placeholders.
     */
    @SuppressLint("StringFormatMatches")
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // In onTextChanged, s holds the whole text after the change, so s.length() is the full
        // length, such as 12 after the twelfth character is typed, not the size of the edit.
        ReportXuanliaoActivity.getCountView(activity).setText(
                String.format(activity.getResources().getString(R.string._0_50),
                        s.length()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
