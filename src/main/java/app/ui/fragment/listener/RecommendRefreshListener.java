/*
 * Handles pull-to-refresh on RecommendFragment by resetting the page to 1 and requesting the list
 * again.
 */
package app.ui.fragment.listener;

import android.support.annotation.NonNull;

import com.elronor.meimeinew.ui.fragment.liaochang.boy.RecommendFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class RecommendRefreshListener implements OnRefreshListener {
    public final RecommendFragment fragment;

    public RecommendRefreshListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // This must run before the request, because the response callback clears the old list only
        // when the page is 1.
        RecommendFragment.accessSetPage(fragment, 1);
        RecommendFragment.accessRequestRecommendList(fragment);
    }
}
