/*
 * Parses the reply into SetRecommendResponse and passes only its msg to the fragment's confirm
 * dialog. The result code is never read.
 */
package app.recommend;

import com.alibaba.fastjson.JSON;
import com.elronor.meimeinew.bean.response.SetRecommendResponse;
import com.elronor.meimeinew.ui.TabLiaoChangGirlFragment;

import app.net.callback.ResultCallback;

/**
 * Shows the server's answer to the hot-recommend request, whether it was granted or refused.
 */
public class SetRecommendCallback implements ResultCallback {
    public final TabLiaoChangGirlFragment fragment;

    public SetRecommendCallback(TabLiaoChangGirlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        SetRecommendResponse response = JSON.parseObject(result, SetRecommendResponse.class);
        // Granted and refused replies take the same path, so the message text is the only thing
        // that tells the user which one happened.
        fragment.showConfirmDialog(response.getMsg());
    }

    /**
     * Request failures show nothing.
     */
    @Override
    public void onFailed(Exception e) {

    }
}
