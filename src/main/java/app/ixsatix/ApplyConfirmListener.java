/*
 * Click handler for the confirm button of ApplyRequestCallback's cost dialog: it dismisses the
 * dialog, then calls the fragment's setRecommend step through the fragment held by the owning
 * callback.
 */
package app.ixsatix;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.elronor.meimei.ui.liaochang.LiaoChangFragmentGirl;

public class ApplyConfirmListener implements View.OnClickListener {
    public final ApplyRequestCallback owner;
    public final AlertDialog dialog;

    public ApplyConfirmListener(ApplyRequestCallback owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        dialog.dismiss();
        LiaoChangFragmentGirl.invokeSetRecommend(owner.fragment);
    }
}
