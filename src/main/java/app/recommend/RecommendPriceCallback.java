/*
 * Parses the reply with fastjson into GetRecommendPriceResponse and chooses between the price
 * dialog and a toast by its result field.
 */
package app.recommend;

import com.alibaba.fastjson.JSON;
import com.elronor.meimeinew.bean.response.GetRecommendPriceResponse;
import com.elronor.meimeinew.ui.TabLiaoChangGirlFragment;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

/**
 * Hands the hot-recommend price to the fragment's dialog; a refused reply only shows its msg.
 */
public class RecommendPriceCallback implements ResultCallback {
    public final TabLiaoChangGirlFragment fragment;

    public RecommendPriceCallback(TabLiaoChangGirlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        GetRecommendPriceResponse response = JSON.parseObject(result, GetRecommendPriceResponse.class);
        // Only result 1 counts as accepted. 0 or any other value shows the server's msg instead of
        // the dialog.
        if (response.getResult() == 1) {
            fragment.showHotPriceDialog(response.getData());
        } else {
            ToastUtils.showToast(response.getMsg());
        }
    }

    /**
     * Request failures are dropped: there is no dialog and no toast.
     */
    @Override
    public void onFailed(Exception e) {

    }
}
