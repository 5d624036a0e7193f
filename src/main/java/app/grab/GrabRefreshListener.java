/*
 * Reloads the grab user list on a pull-to-refresh gesture.
 */
package app.grab;

import com.elronor.meimei.ui.qiangliao.GrabChatFragmentGirl;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class GrabRefreshListener implements OnRefreshListener {

    public final GrabChatFragmentGirl fragment;

    public GrabRefreshListener(GrabChatFragmentGirl fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        GrabChatFragmentGirl.reloadGrabUsers(fragment);
        // finishRefresh(1000) ends the refresh animation after a 1000 ms delay, whether or not the
        // reload has answered by then.
        GrabChatFragmentGirl.getRefreshLayout(fragment).finishRefresh(1000);
    }

}
