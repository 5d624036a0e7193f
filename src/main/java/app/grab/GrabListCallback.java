/*
 * Handles the reply that loads the grab-chat user list into GrabChatFragmentGirl, mapping it with
 * fastjson onto GrabChatResponse. On result 1 it stores the users, binds them to the list view,
 * switches between the empty layout and the refresh layout, and syncs the notice checkbox to the
 * server's setting. Any other result shows the server's msg as a toast.
 */
package app.grab;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elronor.meimei.beans.chat.GrabChatResponse;
import com.elronor.meimei.ui.qiangliao.GrabChatFragmentGirl;

import app.ui.toast.ToastUtils;
import app.net.callback.ResultCallback;

public class GrabListCallback implements ResultCallback {

    public final GrabChatFragmentGirl fragment;

    public GrabListCallback(GrabChatFragmentGirl fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String data) {
        JSONObject jsonObject = JSON.parseObject(data);
        GrabChatResponse response = JSON.toJavaObject(jsonObject, GrabChatResponse.class);

        int resultCode = response.getResult();
        String msg = response.getMsg();
        if (resultCode == 1) {
            // The fragment's stored user list is replaced, and the adapter below is built from
            // that stored list.
            GrabChatFragmentGirl.setUsers(fragment, response.getList());

            // A new adapter is built on every successful load, so every row is bound again from
            // scratch.
            GrabChatFragmentGirl.setAdapter(fragment, new GrabChatAdapter(fragment.getActivity(), GrabChatFragmentGirl.getUsers(fragment)));
            GrabChatFragmentGirl.getBuyList(fragment).setAdapter(GrabChatFragmentGirl.getAdapter(fragment));
            GrabChatFragmentGirl.getAdapter(fragment).notifyDataSetChanged();

            // An empty list shows the empty layout and hides the refresh layout; any other size
            // does the reverse.
            if (GrabChatFragmentGirl.getUsers(fragment).size() == 0) {
                GrabChatFragmentGirl.getEmptyLayout(fragment).setVisibility(View.VISIBLE);
                GrabChatFragmentGirl.getRefreshLayout(fragment).setVisibility(View.GONE);
            } else {
                GrabChatFragmentGirl.getEmptyLayout(fragment).setVisibility(View.GONE);
                GrabChatFragmentGirl.getRefreshLayout(fragment).setVisibility(View.VISIBLE);
            }

            // Only a value of 1 checks the notice box. Any other value clears it. The box only
            // shows the server's state here, so its toggle listener is off meanwhile.
            GrabChatFragmentGirl.getInfoCheckBox(fragment).setOnCheckedChangeListener(null);
            if (response.getIs_open_grab_notice() == 1) {
                GrabChatFragmentGirl.getInfoCheckBox(fragment).setChecked(true);
            } else {
                GrabChatFragmentGirl.getInfoCheckBox(fragment).setChecked(false);
            }
            // The listener is put back only after setChecked, so later taps by the user reach
            // GrabNotifyToggleListener again.
            GrabChatFragmentGirl.getInfoCheckBox(fragment).setOnCheckedChangeListener(new GrabNotifyToggleListener(fragment));
        } else {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void onFailed(Exception error) {

    }
}
