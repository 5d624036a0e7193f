/*
 * Finishes whatever activity the static TranslucentThemeActiviy.mContext holds when the view is
 * clicked, so mContext must be a non-null Activity for the cast and call.
 */
package app.core.state;

import android.app.Activity;
import android.view.View;

import com.elronor.meimei.ui.utils.TranslucentThemeActiviy;

public class ExitClickListener implements View.OnClickListener {
    public final TranslucentThemeActiviy activity;

    public ExitClickListener(TranslucentThemeActiviy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((Activity) TranslucentThemeActiviy.mContext).finish();
    }
}
