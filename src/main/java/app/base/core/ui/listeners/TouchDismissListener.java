package app.base.core.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.elronor.meimei.main.activity.GlobalSearchActivity;

/** A touch on the empty area below the results leaves the search screen. */
public class TouchDismissListener implements View.OnTouchListener {
    private final GlobalSearchActivity activity;

    public TouchDismissListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.finish();
            return true;
        }
        return false;
    }
}
