/*
 * Takes focus off the search screen's search field as soon as the result list starts moving.
 * onScroll stays empty because only changes of scroll state matter here.
 */
package app.base.core.ui.listeners;

import android.widget.AbsListView;

import com.elronor.meimei.main.activity.GlobalSearchActivity;

/** Scrolling the results closes the keyboard. */
public class ListScrollListener implements AbsListView.OnScrollListener {
    private final GlobalSearchActivity activity;

    public ListScrollListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any state but idle counts, whether a touch scroll or a fling. The null check covers the
        // time before the activity has assigned searchView.
        if (scrollState != SCROLL_STATE_IDLE && activity.searchView != null) {
            activity.searchView.clearFocus();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
