/*
 * Receives the server's reply to a nearby-list request for NearbyFragment and closes the refresh
 * header or footer whatever the outcome. It parses the reply into QueryNearbyListResponse and, on
 * a result of 1, merges that page into the fragment's list and hands the list to the adapter. It
 * then stores nextPage for the next request and sets hasMore by comparing it with totalPage. Any
 * other result shows the server message as a toast.
 */
package app.ui.fragment.listener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elronor.meimeinew.bean.nearby.QueryNearbyListResponse;
import com.elronor.meimeinew.ui.fragment.liaochang.boy.NearbyFragment;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class NearbyResponseCallback implements ResultCallback {
    public final NearbyFragment fragment;

    public NearbyResponseCallback(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(Exception exception) {
        NearbyFragment.accessRefreshLayout(fragment).closeHeaderOrFooter();
    }

    @Override
    public void onSuccess(String result) {
        // Closing before parsing means the indicator has already stopped if the reply then fails
        // to parse.
        NearbyFragment.accessRefreshLayout(fragment).closeHeaderOrFooter();
        JSONObject json = JSON.parseObject(result);
        QueryNearbyListResponse response = JSON.toJavaObject(json, QueryNearbyListResponse.class);
        int state = response.getResult();
        String msg = response.getMsg();
        int totalPage = response.getTotalPage();//总页数
        int nextPage = response.getNextPage();//下一页
        if (state == 1) {//请求成功
            // Page 1 means a refresh or first load, so old rows are dropped; later pages are
            // appended.
            if (NearbyFragment.accessPage(fragment) == 1)
                NearbyFragment.accessNearbyList(fragment).clear();
            // An empty page adds nothing, but the adapter is redrawn either way, so a cleared
            // first page shows as empty.
            if (response.getList().size() != 0) {
                NearbyFragment.accessNearbyList(fragment).addAll(response.getList());
            }
            NearbyFragment.accessAdapter(fragment).setData(NearbyFragment.accessNearbyList(fragment));
            int length = NearbyFragment.accessPage(fragment) == 1 ? response.getList().size() : 0;
            NearbyFragment.accessSetPage(fragment, nextPage);
            // Example: nextPage 2 with totalPage 2 keeps hasMore true, while nextPage 3 makes it
            // false, so the next load-more only closes the footer.
            NearbyFragment.accessSetHasMore(fragment, nextPage <= totalPage);

        } else {
            ToastUtils.showToast(msg);
        }
    }
}
