/*
 * Click handler for the voice price row. It does nothing while that row reads "拒绝接听". Otherwise it
 * opens the price dialog for that row, but only when AppState.isGirl is true.
 */
package app.mine.listeners;

import android.util.Log;
import android.view.View;

import app.core.state.AppState;

import com.elronor.meimei.ui.mine.MineFragment;

public class CallAnswerClickListener implements View.OnClickListener {

    public final MineFragment fragment;

    public CallAnswerClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Logs the row's current text at debug level under the tag "cdy".
        Log.d("cdy", "onClick: " + MineFragment.getVoiceDesc(fragment).getText());
        if ("拒绝接听".equals(MineFragment.getVoiceDesc(fragment).getText().toString())) {
            return;
        } else {
            if (AppState.isGirl)
                MineFragment.openPriceDialog(fragment, MineFragment.getVoiceDesc(fragment));
        }
    }
}
