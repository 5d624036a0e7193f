package app.ui.liaochang.listener;

import android.support.annotation.NonNull;

import com.elronor.meimeinew.ui.fragment.liaochang.girl.QuickChatFragment;

import d.l.a.b.a.j_2;
import d.l.a.b.g.d_2;

public class QuickChatRefreshListener implements d_2 {

    public final QuickChatFragment fragment;

    public QuickChatRefreshListener(QuickChatFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The page is reset to 1 before loading, so the data callback clears the old list instead of
     * appending to it.
     */
    @Override
    public void a(@NonNull j_2 refreshLayout) {
        QuickChatFragment.setPage(fragment, 1);
        QuickChatFragment.refreshList(fragment);
    }
}
