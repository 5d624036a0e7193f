/*
 * Handles pull-to-refresh on RankFragment by ending the refresh animation on the fragment's
 * refresh layout after a 1000 ms delay; no ranking data is reloaded.
 */
package app.rank.callback;

import com.elronor.meimei.ui.rank.RankFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class RankFragmentRefreshListener implements OnRefreshListener {
    public final RankFragment fragment;

    public RankFragmentRefreshListener(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //刷新完成
        RankFragment.getRefreshLayout(fragment).finishRefresh(1000);

    }
}
