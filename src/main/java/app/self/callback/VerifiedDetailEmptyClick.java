/*
 * Item listener for a CustomAlertDialog whose onClick body is empty, so choosing that item runs no
 * code here.
 */
package app.self.callback;

import com.elronor.meimei.ui.self.VerifiedDetailActivity;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;

public class VerifiedDetailEmptyClick implements CustomAlertDialog.onSeparateItemClickListener {
    public final VerifiedDetailActivity activity;

    public VerifiedDetailEmptyClick(VerifiedDetailActivity act) {
        activity = act;
    }

    @Override
    public void onClick() {
    }
}
