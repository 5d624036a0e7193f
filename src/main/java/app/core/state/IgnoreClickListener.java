/*
 * Click listener tied to a TranslucentThemeActiviy whose onClick does nothing, so a click on its
 * view has no effect.
 */
package app.core.state;

import android.view.View;

import com.elronor.meimei.ui.utils.TranslucentThemeActiviy;

public class IgnoreClickListener implements View.OnClickListener {
    public final TranslucentThemeActiviy activity;

    public IgnoreClickListener(TranslucentThemeActiviy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
