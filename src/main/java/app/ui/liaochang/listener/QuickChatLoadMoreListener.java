package app.ui.liaochang.listener;

import android.support.annotation.NonNull;

import com.elronor.meimeinew.ui.fragment.liaochang.girl.QuickChatFragment;

import d.l.a.b.a.j_2;
import d.l.a.b.g.b_2;

public class QuickChatLoadMoreListener implements b_2 {

    public final QuickChatFragment fragment;

    public QuickChatLoadMoreListener(QuickChatFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * No request is sent while isHasMore is false. The page then stays at the value the last
     * successful callback set.
     */
    @Override
    public void b(@NonNull j_2 refreshLayout) {
        if (QuickChatFragment.isHasMore(fragment)) {
            QuickChatFragment.refreshList(fragment);
        } else {
            QuickChatFragment.getRefreshLayout(fragment).a();
        }
    }
}
