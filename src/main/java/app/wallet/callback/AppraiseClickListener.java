/*
 * Swaps a new WithdrawDescAppraiseFragment into the fl_fragment_withdraw container of the given
 * WithdrawDescActivity when the view is clicked.
 */
package app.wallet.callback;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.wallet.WithdrawDescActivity;
import com.elronor.meimei.ui.wallet.WithdrawDescAppraiseFragment;

public class AppraiseClickListener implements View.OnClickListener {

    public final WithdrawDescActivity activity;

    public AppraiseClickListener(WithdrawDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FragmentManager manager = activity.getSupportFragmentManager();
        // replace drops whatever fragment held the container, and each click builds a fresh
        // instance; commit schedules the change rather than running it at once.
        manager.beginTransaction()
                .replace(R.id.fl_fragment_withdraw, new WithdrawDescAppraiseFragment())
                .commit();
    }
}
