/*
 * Close button handler that finishes CheckActivity.
 */
package app.self.callback;

import android.view.View;

import com.elronor.meimei.ui.self.CheckActivity;

public class CheckCloseClickListener implements View.OnClickListener {
    public final CheckActivity activity;

    public CheckCloseClickListener(CheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
