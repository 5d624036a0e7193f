/*
 * Consumes the quick chat list response, closing the refresh header or footer on both failure and
 * success. When the result is 1 it reads the paging numbers from the nested data object. It clears
 * the fragment's user list on page 1, appends the new users and gives the list to the adapter. It
 * then stores the next page and hasMore for QuickChatLoadMoreListener, while any other result
 * shows its message as a toast.
 */
package app.ui.liaochang.listener;

import com.alibaba.fastjson.JSON;
import com.elronor.meimeinew.bean.quickchat.QueryQuickChatListResponse;
import com.elronor.meimeinew.ui.fragment.liaochang.girl.QuickChatFragment;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class QuickChatDataCallback implements ResultCallback {

    public final QuickChatFragment fragment;

    public QuickChatDataCallback(QuickChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(Exception e) {
        QuickChatFragment.getRefreshLayout(fragment).closeHeaderOrFooter();
    }

    @Override
    public void onSuccess(String response) {
        QuickChatFragment.getRefreshLayout(fragment).closeHeaderOrFooter();
        QueryQuickChatListResponse listResponse = JSON.toJavaObject(JSON.parseObject(response), QueryQuickChatListResponse.class);
        int result = listResponse.getResult();
        String msg = listResponse.getMsg();
        if (result == 1) {
            int totalPage = listResponse.getData().getTotalpage();
            int nextPage = listResponse.getData().getNextpage();
            // Page 1 at this point means a refresh or first load, so existing users are removed
            // first.
            if (QuickChatFragment.getPage(fragment) == 1) {
                QuickChatFragment.getUsers(fragment).clear();
            }

            // The adapter gets the list even when this page is empty, so a cleared first page
            // shows no rows.
            if (listResponse.getData().getList().size() == 0) {
                QuickChatFragment.getAdapter(fragment).setData(QuickChatFragment.getUsers(fragment));
            } else {
                QuickChatFragment.getUsers(fragment).addAll(listResponse.getData().getList());
                QuickChatFragment.getAdapter(fragment).setData(QuickChatFragment.getUsers(fragment));
            }

            if (QuickChatFragment.getPage(fragment) == 1) {
                if (listResponse.getData().getList().size() == 0) {

                }
            }
            QuickChatFragment.setPage(fragment,nextPage);
            // Example: nextpage 2 with totalpage 1 sets hasMore false; nextpage 1 with totalpage 1
            // keeps it true.
            QuickChatFragment.setHasMore(fragment,nextPage > totalPage ? false : true);
        } else {
            ToastUtils.showToast(msg);
        }
    }
}
