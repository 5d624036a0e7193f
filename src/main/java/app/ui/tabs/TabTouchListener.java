/*
 * Feeds every touch on a tab into a gesture detector and returns the detector's result. Only
 * touches the detector handles count as consumed.
 */
package app.ui.tabs;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.elronor.meimei.common.ui.viewpager.PagerSlidingTabStrip;

public class TabTouchListener implements View.OnTouchListener {

    public final PagerSlidingTabStrip tabStrip;
    public final GestureDetector gestureDetector;

    public TabTouchListener(PagerSlidingTabStrip tabStrip, GestureDetector gestureDetector){
        this.tabStrip = tabStrip;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
