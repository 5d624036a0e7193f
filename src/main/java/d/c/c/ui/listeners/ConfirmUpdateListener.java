package d.c.c.ui.listeners;

import android.content.DialogInterface;

import com.elronor.meimei.beans.common.AppInfoBean;
import com.elronor.meimei.main.activity.WelcomeActivity;

import app.pay.utils.UpdateDialogHelper;

/**
 * "升级" in the welcome screen's update dialog: hands the new version to the update helper.
 */
public class ConfirmUpdateListener implements DialogInterface.OnClickListener {

    public final WelcomeActivity activity;
    public final AppInfoBean app;

    public ConfirmUpdateListener(WelcomeActivity activity, AppInfoBean app) {
        this.activity = activity;
        this.app = app;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UpdateDialogHelper.showUpdateDialog(activity, app);
    }
}
