/*
 * Stores the call info from a server response on the fragment and, on success, caches it and
 * redraws the page. fastjson maps the body to CallInfoResponse. On result 1 the info is written
 * out with Gson under the preference key "json_mine_info", and its avatar-verified value is copied
 * to NimApplication.avatar_status. Otherwise the server message is shown as a toast.
 */
package app.mine.listeners;

import com.alibaba.fastjson.JSON;
import com.elronor.meimei.NimApplication;
import com.elronor.meimei.beans.call.CallInfoResponse;
import com.elronor.meimei.ui.mine.MineFragment;
import com.google.gson.Gson;

import app.core.state.PreferenceHelper;
import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class CallInfoCallback implements ResultCallback {

    public final MineFragment fragment;

    public CallInfoCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String data) {
        CallInfoResponse callResp = JSON.toJavaObject(JSON.parseObject(data), CallInfoResponse.class);
        int result = callResp.getResult();
        String msg = callResp.getMsg();


        // The info is set before the result check, so it is replaced even when result is not 1.
        MineFragment.setCallInfo(fragment, callResp.getInfo());
        if (result == 1) {
            PreferenceHelper.getInstance(fragment.getActivity()).putString("json_mine_info", new Gson().toJson(MineFragment.getCallInfo(fragment)));
            NimApplication.avatar_status = MineFragment.getCallInfo(fragment).getAvatar_verifed();
            //刷新页面
            MineFragment.refreshUI(fragment);
        } else {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
