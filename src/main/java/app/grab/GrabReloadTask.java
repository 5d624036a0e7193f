/*
 * Wraps the grab user list reload as a Runnable, so it can be posted or scheduled.
 */
package app.grab;

import com.elronor.meimei.ui.qiangliao.GrabChatFragmentGirl;

public class GrabReloadTask implements Runnable {

    public final GrabChatFragmentGirl fragment;

    public GrabReloadTask(GrabChatFragmentGirl fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        GrabChatFragmentGirl.reloadGrabUsers(fragment);
    }
}
