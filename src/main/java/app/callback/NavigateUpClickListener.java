/*
 * View click listener that forwards every click to the activity's onNavigateUpClicked.
 */
package app.callback;

import android.view.View;

import com.elronor.meimei.ui.UI;

public class NavigateUpClickListener implements View.OnClickListener {
    public final UI activity;

    public NavigateUpClickListener(UI activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onNavigateUpClicked();
    }
}
