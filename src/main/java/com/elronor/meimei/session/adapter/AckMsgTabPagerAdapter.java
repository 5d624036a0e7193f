/*
 * Builds the tab pager's pages, one AckMsgTabFragment per AckMsgTab value. A fragment of the same
 * class that the FragmentManager already holds is reused; otherwise a new one is created. Each
 * fragment gets this adapter as its state and its tab's data, then goes into the inherited
 * fragments array at the tab's tabIndex. Page count, cache count and titles all come from
 * AckMsgTab.
 */
package com.elronor.meimei.session.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.elronor.meimei.session.fragment.tab.AckMsgTabFragment;
import com.elronor.meimei.session.model.AckMsgTab;

import app.common.core.ui.tabs.adapter.TabPagerAdapter;

import java.util.List;

public class AckMsgTabPagerAdapter extends TabPagerAdapter {
    public AckMsgTabPagerAdapter(FragmentManager fm, Context context, ViewPager pager) {
        // The superclass is sized to the number of tab values and gets the application context,
        // not the caller's context.
        super(fm, AckMsgTab.values().length, context.getApplicationContext(), pager);
        for (AckMsgTab tab : AckMsgTab.values()) {
            try {
                // 复用已存在的Fragment而非重新创建。
                AckMsgTabFragment fragment = null;
                List<Fragment> fragList = fm.getFragments();
                if (fragList != null) {
                    for (Fragment f : fragList) {
                        // The class must match exactly, so a subclass instance is not reused, and
                        // the first match in the manager's list wins.
                        if (f.getClass() == tab.clazz) {
                            fragment = (AckMsgTabFragment) f;
                            break;
                        }
                    }
                }
                if (fragment == null) {
                    fragment = tab.clazz.newInstance();
                }
                fragment.setState(this);
                fragment.attachTabData(tab);
                // Storing by tabIndex relies on each tab having a distinct tabIndex below the tab
                // count.
                fragments[tab.tabIndex] = fragment;
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getCount() {
        return AckMsgTab.values().length;
    }

    @Override
    public int getCacheCount() {
        return AckMsgTab.values().length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        AckMsgTab tab = AckMsgTab.fromTabIndex(position);
        // An unknown position makes fromTabIndex return null; both that and a zero resId give an
        // empty title.
        int resId = tab != null ? tab.resId : 0;
        return resId != 0 ? context.getText(resId) : "";
    }
}
