/*
 * Closes the WithdrawDescActivity it was built with when the bound view is clicked.
 */
package app.wallet.callback;

import android.view.View;

import com.elronor.meimei.ui.wallet.WithdrawDescActivity;

public class CloseDescClickListener implements View.OnClickListener {

    public final WithdrawDescActivity activity;

    public CloseDescClickListener(WithdrawDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
