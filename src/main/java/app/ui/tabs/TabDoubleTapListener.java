/*
 * Gesture listener for one tab that forwards a double tap, with the tab position, to the strip's
 * double-tap listener.
 */
package app.ui.tabs;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.elronor.meimei.common.ui.viewpager.PagerSlidingTabStrip;

public class TabDoubleTapListener extends GestureDetector.SimpleOnGestureListener {

    public final PagerSlidingTabStrip tabStrip;
    public final int position;

    public TabDoubleTapListener(PagerSlidingTabStrip tabStrip, int position){
        super();
        this.tabStrip = tabStrip;
        this.position = position;
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        if (PagerSlidingTabStrip.getTabDoubleTapListener(tabStrip) != null){
            PagerSlidingTabStrip.getTabDoubleTapListener(tabStrip).onCurrentTabDoubleTap(position);
        }

        // Returns true even with no listener set, so the double tap counts as handled either way.
        return true;
    }
}
