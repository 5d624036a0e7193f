/*
 * Sets up the male-side square screen: a search bar, a video-match card and a TabLayout bound to a
 * ViewPager of four child fragments. initView only looks up views and wires clicks, while lazyLoad
 * builds the pages, so lazyLoad needs initView to have run first. Search clicks open
 * NsSearchActivity, and video-match clicks post a tab-change event on EventBus instead of
 * navigating here.
 */
package com.elronor.meimeinew.ui;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.liaochang.NsSearchActivity;
import com.elronor.meimeinew.base.BaseFragment;
import com.elronor.meimeinew.bean.common.EventMessage;
import com.elronor.meimeinew.ui.fragment.common.RankingListFragment;
import com.elronor.meimeinew.ui.fragment.liaochang.boy.ActiveFragment;
import com.elronor.meimeinew.ui.fragment.liaochang.boy.NearbyFragment;
import com.elronor.meimeinew.ui.fragment.liaochang.boy.RecommendFragment;

import app.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TabLiaoChangBoyFragment extends BaseFragment {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Titles pair with pages by index, so this order must match the order fragments are added in
     * lazyLoad.
     */
    public final String[] tabTitles = {"附近", "推荐", "活跃", "周榜"};
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Index 1 selects the second page, 推荐, backed by RecommendFragment.
     */
    public final int defaultTab = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_liaochang_boy;
    }

    @Override
    public void initArguments(Bundle arguments) {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ((RelativeLayout) findView(R.id.lay_search)).setOnClickListener(this);
        tabLayout = (TabLayout) findView(R.id.tab_layout);
        viewPager = (ViewPager) findView(R.id.viewpager);
        tabLayout = (TabLayout) findView(R.id.tab_layout);
        ((ConstraintLayout) findView(R.id.cl_video_match)).setOnClickListener(this);

        ((TextView) findView(R.id.tv_hot_suggestion)).setVisibility(View.GONE);
    }

    @Override
    public void lazyLoad() {
        // Copies the titles into a new list because the adapter takes a List, not an array.
        List<String> tabs = new ArrayList<>(Arrays.asList(tabTitles));
        NearbyFragment nearbyFragment = NearbyFragment.newInstance();
        RecommendFragment recommendFragment = RecommendFragment.newInstance();
        ActiveFragment activeFragment = ActiveFragment.newInstance();
        RankingListFragment instance = RankingListFragment.newInstance();

        // Insertion order fixes page positions 0 to 3 and must line up with tabTitles.
        fragments.add(nearbyFragment);
        fragments.add(recommendFragment);
        fragments.add(activeFragment);
        fragments.add(instance);

        // Child fragment manager, because the pages are nested inside this fragment.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), activity, fragments, tabs);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count (4) keeps every page alive, so swiping between tabs does
        // not recreate them.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Binding takes the tab labels from the adapter, so the titles list passed above is what
        // appears on the tabs.
        tabLayout.setupWithViewPager(viewPager);

        // Set after binding, so the TabLayout highlights 推荐 together with the page.
        viewPager.setCurrentItem(defaultTab);
    }

    @Override
    public void onClick(View v) {
        // Any other clicked view id falls through and does nothing.
        switch (v.getId()) {
            case R.id.lay_search:
                NsSearchActivity.jumpFrom(activity);
                break;
            case R.id.cl_video_match:
                // Posts on the default EventBus; the "change_tab" event with "2" is handled by
                // whichever subscriber is registered, not by this class.
                EventBus.getDefault().post(new EventMessage("change_tab", "2"));
                break;
        }
    }

}
