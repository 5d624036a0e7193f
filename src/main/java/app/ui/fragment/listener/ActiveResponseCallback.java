/*
 * Receives the server's reply to an active-list request for ActiveFragment and closes the refresh
 * header or footer whatever the outcome. It parses the reply into MemberActiveResponse and, on a
 * result of 1, merges that page into the fragment's list and redraws the adapter. It then stores
 * nextPage for the next request and sets hasMore by comparing it with totalPage. Any other result
 * shows the server message as a toast.
 */
package app.ui.fragment.listener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elronor.meimeinew.bean.active.MemberActiveResponse;
import com.elronor.meimeinew.ui.fragment.liaochang.boy.ActiveFragment;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class ActiveResponseCallback implements ResultCallback {
    public final ActiveFragment fragment;

    public ActiveResponseCallback(ActiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(Exception exception) {
        ActiveFragment.accessRefreshLayout(fragment).closeHeaderOrFooter();
    }

    @Override
    public void onSuccess(String result) {
        // Closing before parsing means the indicator has already stopped if the reply then fails
        // to parse.
        ActiveFragment.accessRefreshLayout(fragment).closeHeaderOrFooter();
        JSONObject json = JSON.parseObject(result);
        MemberActiveResponse response = JSON.toJavaObject(json, MemberActiveResponse.class);
        int state = response.getResult();
        String msg = response.getMsg();
        int totalPage = response.getTotalPage();//总页数
        int nextPage = response.getNextPage();//下一页
        if (state == 1) {//请求成功
            // Page 1 means a refresh or first load, so old rows are dropped; later pages are
            // appended.
            if (ActiveFragment.accessPage(fragment) == 1)
                ActiveFragment.accessActiveList(fragment).clear();
            // An empty page adds nothing, but the adapter is redrawn either way, so a cleared
            // first page shows as empty.
            if (response.getList().size() != 0) {
                ActiveFragment.accessActiveList(fragment).addAll(response.getList());
            }
            ActiveFragment.accessAdapter(fragment).setItems(ActiveFragment.accessActiveList(fragment));
            int length = ActiveFragment.accessPage(fragment) == 1 ? response.getList().size() : 0;
            ActiveFragment.accessSetPage(fragment, nextPage);
            // Example: nextPage 3 with totalPage 3 keeps hasMore true, while nextPage 4 makes it
            // false, so the next load-more only closes the footer.
            ActiveFragment.accessSetHasMore(fragment, nextPage <= totalPage);

        } else {
            ToastUtils.showToast(msg);
        }
    }
}
