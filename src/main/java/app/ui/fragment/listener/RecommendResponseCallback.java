/*
 * Receives the server's reply to a recommend-list request for RecommendFragment and closes the
 * refresh header or footer whatever the outcome. It parses the reply into MemberRecommendResponse
 * and, on a result of 1, merges that page into the fragment's list and hands the list to the
 * adapter. It then stores nextPage for the next request and sets hasMore by comparing it with
 * totalPage. Any other result shows the server message as a toast.
 */
package app.ui.fragment.listener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elronor.meimeinew.bean.recommend.MemberRecommendResponse;
import com.elronor.meimeinew.ui.fragment.liaochang.boy.RecommendFragment;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class RecommendResponseCallback implements ResultCallback {
    public final RecommendFragment fragment;

    public RecommendResponseCallback(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(Exception exception) {
        RecommendFragment.accessRefreshLayout(fragment).closeHeaderOrFooter();
    }

    @Override
    public void onSuccess(String result) {
        // Closing before parsing means the indicator has already stopped if the reply then fails
        // to parse.
        RecommendFragment.accessRefreshLayout(fragment).closeHeaderOrFooter();
        JSONObject json = JSON.parseObject(result);
        MemberRecommendResponse response = JSON.toJavaObject(json, MemberRecommendResponse.class);
        int state = response.getResult();
        String msg = response.getMsg();
        int totalPage = response.getTotalPage();//总页数
        int nextPage = response.getNextPage();//下一页
        if (state == 1) {//请求成功
            // Page 1 means a refresh or first load, so old rows are dropped; later pages are
            // appended.
            if (RecommendFragment.accessPage(fragment) == 1)
                RecommendFragment.accessRecommendList(fragment).clear();
            // An empty page adds nothing, but the adapter is redrawn either way, so a cleared
            // first page shows as empty.
            if (response.getList().size() != 0) {
                RecommendFragment.accessRecommendList(fragment).addAll(response.getList());
            }
            RecommendFragment.accessAdapter(fragment).setData(RecommendFragment.accessRecommendList(fragment));
            int length = RecommendFragment.accessPage(fragment) == 1 ? response.getList().size() : 0;
            RecommendFragment.accessSetPage(fragment, nextPage);
            // Example: nextPage 5 with totalPage 5 keeps hasMore true, while nextPage 6 makes it
            // false, so the next load-more only closes the footer.
            RecommendFragment.accessSetHasMore(fragment, nextPage <= totalPage);

        } else {
            ToastUtils.showToast(msg);
        }
    }
}
