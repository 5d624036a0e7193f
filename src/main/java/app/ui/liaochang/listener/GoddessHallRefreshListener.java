/*
 * Restarts the goddess hall list on pull-to-refresh by resetting the fragment's page to 1 and
 * requesting it again.
 */
package app.ui.liaochang.listener;

import android.support.annotation.NonNull;

import com.elronor.meimeinew.ui.fragment.liaochang.girl.GoddessHallFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class GoddessHallRefreshListener implements OnRefreshListener {

    public final GoddessHallFragment fragment;

    public GoddessHallRefreshListener(GoddessHallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The page must be 1 before the request so the data callback clears the old list when the
        // reply arrives.
        GoddessHallFragment.setPage(fragment, 1);
        GoddessHallFragment.requestList(fragment);
    }
}
