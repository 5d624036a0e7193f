/*
 * Scroll listener that clears the team list's loading-more flag on every scroll state change,
 * whatever the new state; scroll position updates are ignored.
 */
package d.c.c.ui.listeners;

import android.widget.AbsListView;

import com.elronor.meimei.main.activity.TeamListActivity;

public class TeamListScrollListener implements AbsListView.OnScrollListener{
    public final TeamListActivity activity;

    public TeamListScrollListener(TeamListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        TeamListActivity.setLoadingMore(activity, false);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
