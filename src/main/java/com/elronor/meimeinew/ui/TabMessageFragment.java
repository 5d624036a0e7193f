/*
 * Builds the message screen as a two-page ViewPager with two TextViews acting as tabs, one for the
 * system page and one for the conversation page. Clicking a tab moves the pager, and the
 * registered MessagePageChangeListener receives this fragment for page changes. updateTabSelection
 * marks which TextView is selected. initView must run before lazyLoad, which uses the pager and
 * the tab views.
 */
package com.elronor.meimeinew.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimeinew.base.BaseFragment;
import com.elronor.meimeinew.ui.fragment.common.MessageConversationFragmentNew;
import com.elronor.meimeinew.ui.fragment.common.MessageMainFragmentNew;

import app.recommend.MessagePagerAdapter;
import app.base.ui.tab.MessagePageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class TabMessageFragment extends BaseFragment {

    public TextView systemTab;

    public TextView conversationTab;

    public ViewPager viewPager;

    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Page indexes must match the order fragments are added in lazyLoad: system first,
     * conversation second.
     */
    public int systemTabIndex = 0;

    public int conversationTabIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_tab;
    }

    @Override
    public void initArguments(Bundle arguments) {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        viewPager = view.findViewById(R.id.viewPager);
        systemTab = view.findViewById(R.id.tv_system);
        conversationTab = view.findViewById(R.id.tv_conversation);

        systemTab.setOnClickListener(this);
        conversationTab.setOnClickListener(this);
    }

    @Override
    public void lazyLoad() {
        MessageMainFragmentNew mainFragmentNew = MessageMainFragmentNew.newInstance();
        MessageConversationFragmentNew conversationFragmentNew = MessageConversationFragmentNew.newInstance();
        fragments.add(mainFragmentNew);
        fragments.add(conversationFragmentNew);

        // A limit of 2 keeps both pages alive, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(2);
        // The adapter receives this fragment instead of the list itself.
        viewPager.setAdapter(new MessagePagerAdapter(this, getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new MessagePageChangeListener(this));
        viewPager.setCurrentItem(systemTabIndex);
        // Called directly because a new pager is already on page 0, so setCurrentItem(0) does not
        // fire a page-change callback and the tabs would otherwise start with none selected.
        updateTabSelection(systemTabIndex);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_system:
                viewPager.setCurrentItem(systemTabIndex);
                break;
            case R.id.tv_conversation:
                viewPager.setCurrentItem(conversationTabIndex);
                break;
        }
    }

    /**
     * For position 1, only conversationTab is selected; any position other than 0 or 1 leaves both
     * unselected.
     */
    public final void updateTabSelection(int position) {
        systemTab.setSelected(position == systemTabIndex);
        conversationTab.setSelected(position == conversationTabIndex);
    }

}
