/*
 * Keeps the gift pager's dot indicator in step with the shown page on a TranslucentThemeActiviy
 * screen. It reaches the indicator through the activity's static accessor.
 */
package app.core.main.ui.state;

import android.support.v4.view.ViewPager;

import com.elronor.meimei.ui.utils.TranslucentThemeActiviy;

/**
 * Moves the gift pager's dot indicator to the page shown.
 */
public class GiftPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final TranslucentThemeActiviy activity;

    public GiftPageChangeListener(TranslucentThemeActiviy activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        TranslucentThemeActiviy.getPageIndicator(activity).setSelected(position);
        // refresh follows setSelected on the same indicator, so the redraw uses the new position.
        TranslucentThemeActiviy.getPageIndicator(activity).refresh();
    }
}
