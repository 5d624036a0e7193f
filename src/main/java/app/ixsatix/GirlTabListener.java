/*
 * Switches the fragment between its goddess list, its fast-chat list and its rank container by
 * matching the selected tab's text. Each list tab resets its page counter to 1 before requesting,
 * so the matching list callback treats the reply as a fresh first page. Any other tab hides the
 * list container and shows the rank container.
 */
package app.ixsatix;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.elronor.meimei.ui.liaochang.LiaoChangFragmentGirl;

// shows the list that belongs to the selected tab
public class GirlTabListener implements TabLayout.OnTabSelectedListener {
    public final LiaoChangFragmentGirl fragment;

    public GirlTabListener(LiaoChangFragmentGirl fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The match is a substring of the tab label, so a label only needs to contain 女神 or 快聊 to
        // pick its branch.
        if (tab.getText().toString().contains("女神")) {
            LiaoChangFragmentGirl.getRankContainer(fragment).setVisibility(View.GONE);
            LiaoChangFragmentGirl.getListContainer(fragment).setVisibility(View.VISIBLE);
            LiaoChangFragmentGirl.getGoddessRefreshLayout(fragment).setVisibility(View.VISIBLE);
            LiaoChangFragmentGirl.getChatRefreshLayout(fragment).setVisibility(View.GONE);
            LiaoChangFragmentGirl.getEmptyView(fragment).setVisibility(View.GONE);
            LiaoChangFragmentGirl.setGroupPage(fragment, 1);
            LiaoChangFragmentGirl.invokeGoddessGroup(fragment);
        } else if (tab.getText().toString().contains("快聊")) {
            LiaoChangFragmentGirl.getRankContainer(fragment).setVisibility(View.GONE);
            LiaoChangFragmentGirl.getListContainer(fragment).setVisibility(View.VISIBLE);
            LiaoChangFragmentGirl.setContactPage(fragment, 1);
            LiaoChangFragmentGirl.invokeFastContact(fragment);
            LiaoChangFragmentGirl.getFateText(fragment).setVisibility(View.GONE);
            LiaoChangFragmentGirl.getGoddessRefreshLayout(fragment).setVisibility(View.GONE);
        } else {
            LiaoChangFragmentGirl.getListContainer(fragment).setVisibility(View.GONE);
            LiaoChangFragmentGirl.getRankContainer(fragment).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unselect and reselect do nothing, so tapping the current tab again doesn't reload its list.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
