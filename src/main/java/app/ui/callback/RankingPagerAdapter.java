/*
 * Pager adapter that reads its pages from the fragment list held by a RankingListFragment on every
 * call, so count and items follow that list as it currently stands. As a state adapter, it removes
 * pages that leave the window and keeps only their saved state.
 */
package app.ui.callback;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elronor.meimeinew.ui.fragment.common.RankingListFragment;

/**
 * 文件: RankingPagerAdapter
 */

public class RankingPagerAdapter extends FragmentStatePagerAdapter {
    private final RankingListFragment fragment;

    public RankingPagerAdapter(RankingListFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return RankingListFragment.getFragments(fragment).size();
    }

    @Override
    public Fragment getItem(int i) {
        return RankingListFragment.getFragments(fragment).get(i);
    }

}
