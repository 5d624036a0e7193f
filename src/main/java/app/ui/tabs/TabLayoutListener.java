/*
 * Runs once after the tab strip is laid out, so the strip lines up with the pager. It unregisters
 * itself, copies the pager's current page into the strip's current and selected positions, then
 * scrolls that tab into view with no offset.
 */
package app.ui.tabs;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.elronor.meimei.common.ui.viewpager.PagerSlidingTabStrip;

public class TabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final PagerSlidingTabStrip tabStrip;

    public TabLayoutListener(PagerSlidingTabStrip tabStrip){
        this.tabStrip = tabStrip;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        // remove the layout callback
        if (Build.VERSION.SDK_INT < 16) {
            // Below API 16 only the older removal method exists; from 16 on, the newer name is
            // used.
            tabStrip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            tabStrip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        // The current position is set first because the selected position and the scroll both read
        // it back.
        PagerSlidingTabStrip.setCurrentPosition(tabStrip, PagerSlidingTabStrip.getPager(tabStrip).getCurrentItem());
        PagerSlidingTabStrip.setSelectedPosition(tabStrip, PagerSlidingTabStrip.getCurrentPosition(tabStrip));
        PagerSlidingTabStrip.scrollToChild(tabStrip, PagerSlidingTabStrip.getCurrentPosition(tabStrip), 0);
    }
}
