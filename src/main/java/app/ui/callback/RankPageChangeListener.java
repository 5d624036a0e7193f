package app.ui.callback;

import android.support.v4.view.ViewPager;

import com.elronor.meimeinew.ui.fragment.common.RankingListFragment;

/**
 * 文件: RankPageChangeListener
 * Keeps the ranking tab highlight in step with the pager.
 */

public class RankPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final RankingListFragment fragment;

    public RankPageChangeListener(RankingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        RankingListFragment.setTab(fragment, position);
    }
}
