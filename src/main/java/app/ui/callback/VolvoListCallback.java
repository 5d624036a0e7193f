/*
 * Handles the ranking response for RankingVolvoListFragment through the fragment's static
 * accessors. Both outcomes first close the refresh header or footer. On success the JSON is mapped
 * to GetRankVolvoResponse; result 1 with a non-empty list clears the top, rest and full lists,
 * then passes the new entries to the fragment's split routine, while any other result shows the
 * server message as a toast.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elronor.meimeinew.bean.response.GetRankVolvoResponse;
import com.elronor.meimeinew.ui.fragment.common.RankingVolvoListFragment;
import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

/**
 * 文件: VolvoListCallback
 */

public class VolvoListCallback implements ResultCallback {
    private final RankingVolvoListFragment fragment;

    public VolvoListCallback(RankingVolvoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String resp) {
        RankingVolvoListFragment.accessRefreshLayout(fragment).closeHeaderOrFooter();
        JSONObject jsonObject = JSON.parseObject(resp);
        GetRankVolvoResponse getRankVolvoResponse = JSON.toJavaObject(jsonObject, GetRankVolvoResponse.class);

        int result = getRankVolvoResponse.getResult();
        String msg = getRankVolvoResponse.getMsg();
        if (result == 1) {
            // An empty list keeps the earlier ranking on screen, since clearing happens only
            // inside this branch.
            if(getRankVolvoResponse.getList().size() > 0){
                RankingVolvoListFragment.accessTopRankList(fragment).clear();
                RankingVolvoListFragment.accessRestRankList(fragment).clear();
                RankingVolvoListFragment.accessRankList(fragment).clear();

                RankingVolvoListFragment.accessSplitRankList(fragment, getRankVolvoResponse.getList());
            }
        } else {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void onFailed(Exception e) {
        RankingVolvoListFragment.accessRefreshLayout(fragment).closeHeaderOrFooter();
    }
}
