/*
 * Restarts the quick chat list on pull-to-refresh by setting the fragment's page to 1 and
 * requesting it again.
 */
package app.ui.liaochang.listener;

import android.support.annotation.NonNull;

import com.elronor.meimeinew.ui.fragment.liaochang.girl.QuickChatFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class QuickChatRefreshListener implements OnRefreshListener {

    public final QuickChatFragment fragment;

    public QuickChatRefreshListener(QuickChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Setting page 1 first makes QuickChatDataCallback clear the old users when the reply
        // comes back.
        QuickChatFragment.setPage(fragment, 1);
        QuickChatFragment.requestList(fragment);
    }
}
