/*
 * On each page selection of the request chat screen's gift pager, marks that page in the
 * activity's dot indicator.
 */
package app.base.main.ui.request;

import android.support.v4.view.ViewPager;

import com.elronor.meimei.ui.qiuliao.RequestChatingActivity;

/**
 * Moves the gift pager's page dots to the page now shown.
 */
public class RequestPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final RequestChatingActivity activity;

    public RequestPageChangeListener(RequestChatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.indicator.setSelected(position);
        // refresh comes after setSelected, so the redraw uses the new position.
        activity.indicator.refresh();
    }
}
