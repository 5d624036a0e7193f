/*
 * Parses the call-info reply with fastjson into CallInfoResponse and decides whether to start a
 * video call. Result 1 with an enabled video switch starts the call; every other path shows a
 * toast.
 */
package app.telrinor.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elronor.meimei.beans.call.CallInfoBean;
import com.elronor.meimei.beans.call.CallInfoResponse;
import com.elronor.meimei.ui.telrinor.TelriNorFragment;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class VideoCallResponseCallback implements ResultCallback {
    public final TelriNorFragment fragment;

    public VideoCallResponseCallback(TelriNorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseString) {
        JSONObject jo = JSON.parseObject(responseString);
        CallInfoResponse response = JSON.toJavaObject(jo, CallInfoResponse.class);
        int result = response.getResult();
        String msg = response.getMsg();
        CallInfoBean info = response.getInfo();
        if (result == 1) {
            try {
                // 检查对方的视频开关状态
                if ("2".equals(info.getVideo().getStatus())) {
                    ToastUtils.showToast("对方视频开关未开启");
                } else {
                    TelriNorFragment.startVideoCallFor(fragment, String.valueOf(info.getAccid()));
                }
            } catch (Exception e) {
                ToastUtils.showToast("对方未配置视频开关");
            }


        } else {
            // Any result other than 1 shows the server's msg.
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void onFailed(Exception e) {
        // A failed request shows a generic retry-later toast.
        ToastUtils.showToast("请求失败，请稍后重试");
    }
}
