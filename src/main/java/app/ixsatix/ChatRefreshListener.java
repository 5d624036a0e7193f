/*
 * Pull-to-refresh handler for the chat list. Resetting the contact page to 1 makes
 * GirlListCallback replace the list rather than append to it; the fast-contact request is then
 * issued and the refresh indicator is closed after 1000 ms.
 */
package app.ixsatix;

import com.elronor.meimei.ui.liaochang.LiaoChangFragmentGirl;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class ChatRefreshListener implements OnRefreshListener {
    public final LiaoChangFragmentGirl fragment;

    public ChatRefreshListener(LiaoChangFragmentGirl fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        LiaoChangFragmentGirl.setContactPage(fragment, 1);
        LiaoChangFragmentGirl.invokeFastContact(fragment);
        LiaoChangFragmentGirl.getChatRefreshLayout(fragment).finishRefresh(1000);
    }
}
