/*
 * Reacts to a load-more gesture on RecommendFragment's refresh layout by asking the fragment for
 * its next page while more remain.
 */
package app.ui.fragment.listener;

import android.support.annotation.NonNull;

import com.elronor.meimeinew.ui.fragment.liaochang.boy.RecommendFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class RecommendLoadMoreListener implements OnLoadMoreListener {
    public final RecommendFragment fragment;

    public RecommendLoadMoreListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Only requests when the last response reported more pages; otherwise nothing is fetched
        // and only closeHeaderOrFooter() runs.
        if (RecommendFragment.accessHasMore(fragment)) {
            // The page value is not changed here; the request relies on the nextPage that the last
            // successful response stored.
            RecommendFragment.accessRequestRecommendList(fragment);
        } else {
            RecommendFragment.accessRefreshLayout(fragment).closeHeaderOrFooter();
        }
    }
}
