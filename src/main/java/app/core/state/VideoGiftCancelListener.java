/*
 * On click, writes false to the is_video_gift preference through the held activity, then finishes
 * the activity in the static mContext, which must be a non-null Activity.
 */
package app.core.state;

import android.app.Activity;
import android.view.View;

import com.elronor.meimei.ui.utils.TranslucentThemeActiviy;
import app.core.state.PreferenceHelper;

public class VideoGiftCancelListener implements View.OnClickListener {
    public final TranslucentThemeActiviy activity;

    public VideoGiftCancelListener(TranslucentThemeActiviy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PreferenceHelper.getInstance(activity).putBoolean("is_video_gift", false);
        ((Activity) TranslucentThemeActiviy.mContext).finish();
    }
}
