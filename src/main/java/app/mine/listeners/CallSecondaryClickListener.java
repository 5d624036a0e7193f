/*
 * Click handler for the video price row, working like the voice row handler. It is ignored while
 * the row reads "拒绝接听", and otherwise opens the price dialog for that row only when
 * AppState.isGirl is true.
 */
package app.mine.listeners;

import android.view.View;

import app.core.state.AppState;

import com.elronor.meimei.ui.mine.MineFragment;

public class CallSecondaryClickListener implements View.OnClickListener {

    public final MineFragment fragment;

    public CallSecondaryClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if ("拒绝接听".equals(MineFragment.getVideoDesc(fragment).getText().toString())) {
            return;
        } else {
            if (AppState.isGirl)
                MineFragment.openPriceDialog(fragment, MineFragment.getVideoDesc(fragment));
        }

    }
}
