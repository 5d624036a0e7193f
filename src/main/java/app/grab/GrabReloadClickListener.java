/*
 * Reloads the grab user list when the view it is set on is tapped.
 */
package app.grab;

import android.view.View;

import com.elronor.meimei.ui.qiangliao.GrabChatFragmentGirl;

public class GrabReloadClickListener implements View.OnClickListener {

    public final GrabChatFragmentGirl fragment;

    public GrabReloadClickListener(GrabChatFragmentGirl fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GrabChatFragmentGirl.reloadGrabUsers(fragment);
    }
}
