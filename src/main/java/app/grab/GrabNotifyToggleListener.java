/*
 * Reloads the fragment's chat status whenever the notice checkbox changes; neither the button nor
 * the new checked state is passed on.
 */
package app.grab;

import android.widget.CompoundButton;

import com.elronor.meimei.ui.qiangliao.GrabChatFragmentGirl;

public class GrabNotifyToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final GrabChatFragmentGirl fragment;

    public GrabNotifyToggleListener(GrabChatFragmentGirl fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        GrabChatFragmentGirl.reloadChatStatus(fragment);
    }
}
