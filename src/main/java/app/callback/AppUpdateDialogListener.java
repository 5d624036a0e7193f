/*
 * Dialog button listener that passes the stored activity and update info to UpdateDialogHelper to
 * show the update dialog; the clicked button (which) is ignored.
 */
package app.callback;

import android.content.DialogInterface;

import app.pay.utils.UpdateDialogHelper;
import com.elronor.meimei.beans.common.AppInfoBean;
import com.elronor.meimei.ui.NavigationActivity;

public class AppUpdateDialogListener implements DialogInterface.OnClickListener {
    public final NavigationActivity activity;
    public final AppInfoBean bean;

    public AppUpdateDialogListener(NavigationActivity activity, AppInfoBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UpdateDialogHelper.showUpdateDialog(activity, bean);
    }
}
