/*
 * Close button for PicTrueUpActivity: finishing the activity leaves the screen without sending
 * anything.
 */
package app.self.callback;

import android.view.View;

import com.elronor.meimei.ui.self.PicTrueUpActivity;

public class PicTrueUpCloseClick implements View.OnClickListener {
    public final PicTrueUpActivity activity;

    public PicTrueUpCloseClick(PicTrueUpActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
