/*
 * Ranking page with a goddess tab and a volvo tab over a ViewPager. lazyLoad creates both child
 * list fragments, gives them to a RankingPagerAdapter backed by the child fragment manager and
 * selects the goddess tab. Tab taps move the pager, page changes go to RankPageChangeListener, and
 * setTab lets outside code update which tab is highlighted.
 */
package com.elronor.meimeinew.ui.fragment.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimeinew.base.BaseFragment;

import app.ui.callback.RankPageChangeListener;
import app.ui.callback.RankingPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜页 排行榜Fragment
 */

public class RankingListFragment extends BaseFragment {

    public TextView tabGoddess;
    public TextView tabVolvo;
    public ViewPager viewPager;
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Page indices: goddess is 0 and volvo is 1, matching the order the fragments are added in
     * lazyLoad.
     */
    public final int goddessTab = 0;
    public final int volvoTab = 1;


    public static RankingListFragment newInstance() {
        return new RankingListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ranking_list;
    }

    @Override
    public void lazyLoad() {
        RankingGoddessListFragment goddessFragment = RankingGoddessListFragment.newInstance();
        RankingVolvoListFragment volvoFragment = RankingVolvoListFragment.newInstance();
        fragments.add(goddessFragment);
        fragments.add(volvoFragment);
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new RankingPagerAdapter(this,
                this.getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new RankPageChangeListener(this));
        // 默认选中
        viewPager.setCurrentItem(goddessTab);
        // The highlight is set directly because setCurrentItem to page 0, already the current
        // page, does not fire a page-selected event.
        updateTabSelection(goddessTab);
    }

    /**
     * 选择tab
     *
     * @param position 位置
     */
    public final void updateTabSelection(int position) {
        // Exactly one tab is selected for position 0 or 1, and any other position clears both.
        tabGoddess.setSelected(position == goddessTab);
        tabVolvo.setSelected(position == volvoTab);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_goddess:
                // The literals 0 and 1 are the same values as goddessTab and volvoTab.
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_volvo:
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the live list, not a copy, so it holds the two fragments once lazyLoad has run.
     */
    public static List<Fragment> getFragments(RankingListFragment fragment) {
        return fragment.fragments;
    }

    public static void setTab(RankingListFragment fragment, int position) {
        fragment.updateTabSelection(position);
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // Both tabs send their clicks to onClick, which moves the pager.
        tabGoddess = findView(R.id.tv_goddess);
        tabGoddess.setOnClickListener(this);
        tabVolvo = findView(R.id.tv_volvo);
        tabVolvo.setOnClickListener(this);
        viewPager = findView(R.id.viewpager);
    }

    @Override
    public void initArguments(Bundle arguments) {

    }
}
