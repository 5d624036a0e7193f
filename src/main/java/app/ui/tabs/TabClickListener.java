/*
 * Handles a tap on one tab. A tap on the tab already shown notifies the strip's tab-click
 * listener, and any other tap moves the pager to that tab with a smooth scroll.
 */
package app.ui.tabs;

import android.view.View;

import com.elronor.meimei.common.ui.viewpager.PagerSlidingTabStrip;

public class TabClickListener implements View.OnClickListener {

    public final PagerSlidingTabStrip tabStrip;
    public final int position;

    public TabClickListener(PagerSlidingTabStrip tabStrip, int position){
        this.tabStrip = tabStrip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With no tab-click listener set, a tap on the current tab falls through to setCurrentItem
        // on the same page.
        if (PagerSlidingTabStrip.getPager(tabStrip).getCurrentItem() == position && PagerSlidingTabStrip.getTabClickListener(tabStrip) != null) {
            PagerSlidingTabStrip.getTabClickListener(tabStrip).onCurrentTabClicked(position);
        } else {
            PagerSlidingTabStrip.getPager(tabStrip).setCurrentItem(position, true);
        }
    }
}
