/*
 * Serves a list of fragments to a ViewPager, with titles from a parallel list. The page count
 * comes from the fragment list alone, so titles needs at least as many entries or getPageTitle
 * throws. Both lists are held by reference. getItemPosition and destroyItem only defer to
 * FragmentPagerAdapter, which detaches rather than removes fragments, keeping them in the
 * FragmentManager.
 */
package app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private Context context;

    private List<Fragment> fragments;

    private List<String> titles;

    public TabPagerAdapter(FragmentManager fm, Context context, List<Fragment> list, List<String> titles) {
        super(fm);
        this.context   = context;
        this.fragments = list;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
