/*
 * Consumes the goddess hall list response, stopping the refresh header or footer on failure and on
 * success alike. On result 1 it clears the fragment's goddess list for page 1, appends the new
 * entries and gives the list to the adapter. It then stores the next page and hasMore, which
 * GoddessHallLoadMoreListener reads on the next pull. Any other result shows the server message as
 * a toast.
 */
package app.ui.liaochang.listener;

import com.alibaba.fastjson.JSON;
import com.elronor.meimeinew.bean.response.QueryGoddessHallListResponse;
import com.elronor.meimeinew.ui.fragment.liaochang.girl.GoddessHallFragment;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class GoddessHallDataCallback implements ResultCallback {

    public final GoddessHallFragment fragment;

    public GoddessHallDataCallback(GoddessHallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(Exception e) {
        GoddessHallFragment.getRefreshLayout(fragment).closeHeaderOrFooter();
    }

    @Override
    public void onSuccess(String response) {
        GoddessHallFragment.getRefreshLayout(fragment).closeHeaderOrFooter();
        QueryGoddessHallListResponse listResponse = JSON.toJavaObject(JSON.parseObject(response), QueryGoddessHallListResponse.class);
        int result = listResponse.getResult();
        String msg = listResponse.getMsg();
        int totalPage = listResponse.getTotalpage();
        int nextPage = listResponse.getNextpage();
        if (result == 1) {
            // A page of 1 here marks a refresh or first load, so old entries are dropped before
            // the new ones are added.
            if (GoddessHallFragment.getPage(fragment) == 1) {
                GoddessHallFragment.getGoddesses(fragment).clear();
            }

            if (listResponse.getList().size() == 0) {

            } else {
                GoddessHallFragment.getGoddesses(fragment).addAll(listResponse.getList());
                GoddessHallFragment.getAdapter(fragment).setItems(GoddessHallFragment.getGoddesses(fragment));
            }

            if (GoddessHallFragment.getPage(fragment) == 1) {
                // An empty first page still pushes the cleared list to the adapter so stale rows
                // disappear; an empty later page leaves the adapter as it was.
                if (listResponse.getList().size() == 0) {
                    GoddessHallFragment.getAdapter(fragment).setItems(GoddessHallFragment.getGoddesses(fragment));
                }
            }
            GoddessHallFragment.setPage(fragment,nextPage);
            // Example: nextpage 4 with totalpage 3 gives hasMore false, while nextpage 3 keeps it
            // true.
            GoddessHallFragment.setHasMore(fragment,nextPage > totalPage ? false : true);
        } else {
            ToastUtils.showToast(msg);
        }
    }
}
