/*
 * Click listener that finishes the ApplyGodActivity passed to its constructor, so any view it is
 * set on acts as a close button.
 */
package app.self.callback;

import android.view.View;

import com.elronor.meimei.ui.self.ApplyGodActivity;

public class ApplyGodFinishListener implements View.OnClickListener {
    public final ApplyGodActivity activity;

    public ApplyGodFinishListener(ApplyGodActivity applyGodActivity) {
        activity = applyGodActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
