/*
 * Dialog button listener that passes the stored AppInfoBean and the AboutActivity to
 * UpdateDialogHelper.showUpdateDialog. Pressing the button therefore leads to the update dialog
 * for that app info.
 */
package app.self.callback;

import android.content.DialogInterface;

import com.elronor.meimei.beans.common.AppInfoBean;
import com.elronor.meimei.ui.self.AboutActivity;

import app.pay.utils.UpdateDialogHelper;

public class UpdateAppClickListener implements DialogInterface.OnClickListener {
    public final AppInfoBean bean;
    public final AboutActivity activity;

    public UpdateAppClickListener(AboutActivity aboutActivity, AppInfoBean appInfo) {
        activity = aboutActivity;
        bean = appInfo;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        UpdateDialogHelper.showUpdateDialog(activity, bean);
    }
}
