/*
 * Cancel-button handler: each click just dismisses the dialog it was built with. The fragment
 * reference is stored but not read here.
 */
package app.mine.listeners;

import android.app.Dialog;
import android.view.View;

import com.elronor.meimei.ui.mine.MineFragment;

public class DismissClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final MineFragment fragment;

    public DismissClickListener(MineFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        //取消按钮
        dialog.dismiss();
    }
}
