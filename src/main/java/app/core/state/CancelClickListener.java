/*
 * Click handler that logs a cancel message under the activity's tag, then finishes the activity
 * held in the static TranslucentThemeActiviy.mContext, which must be an Activity.
 */
package app.core.state;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.elronor.meimei.ui.utils.TranslucentThemeActiviy;

public class CancelClickListener implements View.OnClickListener {

    public final TranslucentThemeActiviy activity;

    public CancelClickListener(TranslucentThemeActiviy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.d(TranslucentThemeActiviy.getTagName(activity), "取消");
        ((Activity) TranslucentThemeActiviy.mContext).finish();
    }
}
