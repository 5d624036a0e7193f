/*
 * Reacts to a load-more gesture on NearbyFragment's refresh layout by asking the fragment for its
 * next page while more remain.
 */
package app.ui.fragment.listener;

import android.support.annotation.NonNull;

import com.elronor.meimeinew.ui.fragment.liaochang.boy.NearbyFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class NearbyLoadMoreListener implements OnLoadMoreListener {
    public final NearbyFragment fragment;

    public NearbyLoadMoreListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Only requests when the last response reported more pages; otherwise nothing is fetched
        // and only closeHeaderOrFooter() runs.
        if (NearbyFragment.accessHasMore(fragment)) {
            // The page value is not changed here; the request relies on the nextPage that the last
            // successful response stored.
            NearbyFragment.accessRequestNearbyList(fragment);
        } else {
            NearbyFragment.accessRefreshLayout(fragment).closeHeaderOrFooter();
        }
    }
}
