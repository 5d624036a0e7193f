/*
 * Clicking the bound view opens the action sheet of UserInfoActivity; all the behaviour is in
 * showActionSheetFor.
 */
package app.userinfo;

import android.view.View;

import com.elronor.meimei.ui.userinfo.UserInfoActivity;

public class ProfileClickListener implements View.OnClickListener {
    public final UserInfoActivity activity;

    public ProfileClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UserInfoActivity.showActionSheetFor(activity);
    }
}
