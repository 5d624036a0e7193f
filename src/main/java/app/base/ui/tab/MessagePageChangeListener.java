package app.base.ui.tab;

import android.support.v4.view.ViewPager;

import com.elronor.meimeinew.ui.TabMessageFragment;

/**
 * Highlights the tab text of the page the pager shows.
 */
public class MessagePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final TabMessageFragment fragment;

    public MessagePageChangeListener(TabMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.updateTabSelection(position);
    }
}
