/*
 * Loads the withdrawal description into WithdrawDescActivity with fastjson by mapping the response
 * onto WithdrawDescResponse. On result 1 its data supplies the proportion tiers for the adapter
 * plus the grade and proportion texts. Other results toast the server msg, and a failed request
 * toasts a fixed failure text.
 */
package app.wallet.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elronor.meimei.beans.withdraw.WithdrawDescBean;
import com.elronor.meimei.beans.withdraw.WithdrawDescResponse;
import com.elronor.meimei.ui.wallet.WithdrawDescActivity;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

// WithdrawDescActivity: desc request
public class WithdrawDescCallback implements ResultCallback {

    public final WithdrawDescActivity activity;

    public WithdrawDescCallback(WithdrawDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(Exception e) {
        ToastUtils.showToast("操作失败");
    }

    @Override
    public void onSuccess(String responseString) {
        JSONObject json = JSON.parseObject(responseString);
        WithdrawDescResponse response = JSON.toJavaObject(json, WithdrawDescResponse.class);
        if (response.getResult() == 1) {
            WithdrawDescBean bean = response.getData();
            // The tier list is stored on the activity first and then read back from it for the
            // adapter, so both work from what the activity holds.
            WithdrawDescActivity.setProportions(activity, bean.getProportionList());
            WithdrawDescActivity.getAdapter(activity).setItems(WithdrawDescActivity.getProportions(activity));

            WithdrawDescActivity.getGradeText(activity).setText(bean.getGrade());
            WithdrawDescActivity.getProportionText(activity).setText(bean.getProportion());

            // The raw response is logged only after the views have been filled.
            Log.i("data563", responseString);
        } else {
            ToastUtils.showToast(response.getMsg());
        }
    }
}
