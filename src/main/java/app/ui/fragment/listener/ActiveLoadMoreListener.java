/*
 * Reacts to a load-more gesture on ActiveFragment's refresh layout by asking the fragment for its
 * next page while more remain.
 */
package app.ui.fragment.listener;

import android.support.annotation.NonNull;

import com.elronor.meimeinew.ui.fragment.liaochang.boy.ActiveFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class ActiveLoadMoreListener implements OnLoadMoreListener {
    public final ActiveFragment fragment;

    public ActiveLoadMoreListener(ActiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Only requests when the last response reported more pages; otherwise nothing is fetched
        // and only closeHeaderOrFooter() runs.
        if (ActiveFragment.accessHasMore(fragment)) {
            // The page value is not changed here; the request relies on the nextPage that the last
            // successful response stored.
            ActiveFragment.accessRequestActiveList(fragment);
        } else {
            ActiveFragment.accessRefreshLayout(fragment).closeHeaderOrFooter();
        }
    }
}
