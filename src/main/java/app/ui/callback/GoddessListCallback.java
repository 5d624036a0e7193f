/*
 * Handles the goddess ranking response for RankingGoddessListFragment through the fragment's
 * static accessors. Both outcomes first close the refresh header or footer so the spinner stops.
 * On success the JSON is mapped to GetRankGoddessResponse; result 1 with a non-empty list clears
 * the fragment's top, rest and full lists and hands the new entries to onGoddessListLoaded, and
 * any other result shows the server message as a toast.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elronor.meimeinew.bean.response.GetRankGoddessResponse;
import com.elronor.meimeinew.ui.fragment.common.RankingGoddessListFragment;
import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

/**
 * 文件: GoddessListCallback
 */

public class GoddessListCallback implements ResultCallback {

    private final RankingGoddessListFragment fragment;

    public GoddessListCallback(RankingGoddessListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(Exception e) {
        RankingGoddessListFragment.getRefreshLayout(fragment).closeHeaderOrFooter();
    }

    @Override
    public void onSuccess(String resp) {
        RankingGoddessListFragment.getRefreshLayout(fragment).closeHeaderOrFooter();
        JSONObject jsonObject = JSON.parseObject(resp);
        GetRankGoddessResponse getRankGoddessResponse = JSON.toJavaObject(jsonObject, GetRankGoddessResponse.class);
        int    result = getRankGoddessResponse.getResult();
        String msg    = getRankGoddessResponse.getMsg();
        if (result == 1) {
            // An empty list leaves the earlier ranking in place, because the lists are cleared
            // only inside this branch.
            if(getRankGoddessResponse.getList().size() > 0){
                RankingGoddessListFragment.getTopList(fragment).clear();
                RankingGoddessListFragment.getRestList(fragment).clear();
                RankingGoddessListFragment.getAllList(fragment).clear();

                RankingGoddessListFragment.onGoddessListLoaded(fragment, getRankGoddessResponse.getList());
            }

        } else {
            ToastUtils.showToast(msg);
        }
    }
}
