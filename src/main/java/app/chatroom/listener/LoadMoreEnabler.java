/*
 * Runnable that turns load-more paging back on for the online-members list. It reaches the
 * fragment through the fetch callback's owner.
 */
package app.chatroom.listener;

import com.elronor.meimei.chatroom.fragment.OnlinePeopleFragment;

public class LoadMoreEnabler implements Runnable {

    public final MemberFetchCallback callback;

    public LoadMoreEnabler(MemberFetchCallback callback){
        this.callback = callback;
    }

    @Override
    public void run() {
        // Once loading has finished, paging stays off, so the list stops asking for more pages.
        if (!OnlinePeopleFragment.isLoadFinished(callback.owner.fragment)) {
            OnlinePeopleFragment.getAdapter(callback.owner.fragment).setEnableLoadMore(true);
        }
    }
}
