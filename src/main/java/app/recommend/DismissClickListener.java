/*
 * Click handler whose only effect is to dismiss the AlertDialog passed to its constructor. Nothing
 * is called on the fragment.
 */
package app.recommend;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.elronor.meimeinew.ui.TabLiaoChangGirlFragment;

/**
 * Closes the fragment's dialog and does nothing else.
 */
public class DismissClickListener implements View.OnClickListener {
    public final TabLiaoChangGirlFragment fragment;
    public final AlertDialog dialog;

    public DismissClickListener(TabLiaoChangGirlFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
