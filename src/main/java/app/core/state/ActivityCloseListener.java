/*
 * Click handler that finishes the activity held in the static TranslucentThemeActiviy.mContext,
 * not the stored activity field; mContext must hold an Activity when clicked.
 */
package app.core.state;

import android.app.Activity;
import android.view.View;

import com.elronor.meimei.ui.utils.TranslucentThemeActiviy;

public class ActivityCloseListener implements View.OnClickListener {

    public final TranslucentThemeActiviy activity;

    public ActivityCloseListener(TranslucentThemeActiviy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((Activity) TranslucentThemeActiviy.mContext).finish();
    }
}
