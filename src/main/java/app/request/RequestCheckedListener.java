/*
 * Lets only VIP users turn on the featured filter in RequestChatFragmentBoy; for any other user it
 * shows a toast and clears the checkbox.
 */
package app.request;

import android.widget.CompoundButton;

import com.elronor.meimei.ui.qiuliao.RequestChatFragmentBoy;

import app.ui.toast.ToastUtils;
import app.core.state.AppState;

public class RequestCheckedListener implements CompoundButton.OnCheckedChangeListener {


    public final RequestChatFragmentBoy fragment;

    public RequestCheckedListener(RequestChatFragmentBoy fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (AppState.isVip){
            // The flag is read from the fragment's own checkbox, not from isChecked: "1" when it
            // is checked, "2" when it is not.
            RequestChatFragmentBoy.setFeaturedFlag(fragment, RequestChatFragmentBoy.getFeaturedCheckBox(fragment).isChecked() ? "1" : "2");
        } else {
            ToastUtils.showToast("您还未开通VIP，无法使用精选高颜值");
            // Clearing the box calls this listener again with false; for a user without VIP the
            // flag stays unchanged either way.
            RequestChatFragmentBoy.getFeaturedCheckBox(fragment).setChecked(false);
        }
    }
}
