/*
 * Click handler for the message price row. While the row reads "拒绝接收" the click is ignored.
 * Otherwise the price dialog for that row opens, but only when AppState.isGirl is true.
 */
package app.mine.listeners;

import android.view.View;

import app.core.state.AppState;

import com.elronor.meimei.ui.mine.MineFragment;

public class ReceiveRefuseClickListener implements View.OnClickListener {

    public final MineFragment fragment;

    public ReceiveRefuseClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if ("拒绝接收".equals(MineFragment.getMessageDesc(fragment).getText().toString())) {
            return;
        } else {
            //只有女生身份才能修改价格
            if (AppState.isGirl)
                MineFragment.openPriceDialog(fragment, MineFragment.getMessageDesc(fragment));
        }
    }
}
