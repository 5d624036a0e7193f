package app.common.core.ui.tabs.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * Pager over a fixed number of tab fragments; subclasses fill {@link #fragments}.
 */
public abstract class TabPagerAdapter extends FragmentPagerAdapter {
    protected final Context context;
    protected final ViewPager pager;
    protected final Fragment[] fragments;

    public TabPagerAdapter(FragmentManager fm, int count, Context context, ViewPager pager) {
        super(fm);
        this.context = context;
        this.pager = pager;
        this.fragments = new Fragment[count];
    }

    /** How many pages the pager keeps alive. */
    public abstract int getCacheCount();

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
