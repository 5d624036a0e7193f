/*
 * Click handler that dismisses the dialog, then finishes two activities: first the one in the
 * static TranslucentThemeActiviy.mContext, then the activity passed to the constructor.
 */
package app.core.state;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.elronor.meimei.ui.utils.TranslucentThemeActiviy;

public class DialogCloseListener implements View.OnClickListener {

    public final TranslucentThemeActiviy activity;
    public final AlertDialog dialog;

    public DialogCloseListener(TranslucentThemeActiviy activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ((Activity) TranslucentThemeActiviy.mContext).finish();
        activity.finish();
    }
}
