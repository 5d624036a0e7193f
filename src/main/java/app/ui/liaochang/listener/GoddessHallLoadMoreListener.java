/*
 * Answers a load-more pull on the goddess hall list by requesting the next page while the
 * fragment's hasMore flag is true.
 */
package app.ui.liaochang.listener;

import android.support.annotation.NonNull;

import com.elronor.meimeinew.ui.fragment.liaochang.girl.GoddessHallFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class GoddessHallLoadMoreListener implements OnLoadMoreListener {

    public final GoddessHallFragment fragment;

    public GoddessHallLoadMoreListener(GoddessHallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (GoddessHallFragment.getHasMore(fragment)) {
            GoddessHallFragment.requestList(fragment);
        } else {
            // With no more pages no request is made, so the footer is closed here instead of by
            // the data callback.
            GoddessHallFragment.getRefreshLayout(fragment).closeHeaderOrFooter();
        }

    }
}
