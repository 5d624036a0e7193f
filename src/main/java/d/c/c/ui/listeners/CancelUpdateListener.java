package d.c.c.ui.listeners;

import android.content.DialogInterface;

import com.elronor.meimei.main.activity.WelcomeActivity;

/**
 * "取消" in the welcome screen's update dialog: closes the dialog and keeps the installed version.
 */
public class CancelUpdateListener implements DialogInterface.OnClickListener {

    public final WelcomeActivity activity;

    public CancelUpdateListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
