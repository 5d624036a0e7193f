/*
 * Pager adapter that reads pages straight from the fragment's fragments list, so the page count
 * and order follow that list.
 */
package app.recommend;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elronor.meimeinew.ui.TabMessageFragment;

/**
 * The pages of the messages tab, in the order TabMessageFragment added them.
 */
public class MessagePagerAdapter extends FragmentPagerAdapter {
    public final TabMessageFragment fragment;

    public MessagePagerAdapter(TabMessageFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        // The list is read on each call. position must be below its current size, or get throws.
        return fragment.fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragment.fragments.size();
    }
}
