/*
 * Opens the profile of a search result when its row is tapped, after checking that the bean has an
 * id; an empty or null id shows a failure toast and stops. Every branch of the isGirl and
 * is_featured checks calls UserInfoActivity.start with the row's context, the id and false.
 */
package app.ixsatix;

import android.text.TextUtils;
import android.view.View;

import com.elronor.meimei.beans.search.SearchUserInfoBean;
import com.elronor.meimei.ui.userinfo.UserInfoActivity;

import app.core.state.AppState;
import app.ui.toast.ToastUtils;

public class SearchItemClickListener implements View.OnClickListener {
    public final SearchUserAdapter adapter;
    public final SearchUserInfoBean bean;
    public final SearchUserAdapter.SearchUserHolder holder;

    public SearchItemClickListener(SearchUserAdapter adapter, SearchUserInfoBean bean, SearchUserAdapter.SearchUserHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(bean.getId())) {
            ToastUtils.showToast("获取用户信息失败");
            return;
        }

        //查看详情
        if (AppState.isGirl) {
            // Featured and ordinary results open the same screen with the same arguments.
            if ("1".equals(bean.getIs_featured())) {
                //精选女神
                UserInfoActivity.start(holder.itemLayout.getContext(), bean.getId(), false);
            } else {
                //普通女神
                UserInfoActivity.start(holder.itemLayout.getContext(), bean.getId(), false);
            }
        } else {
            UserInfoActivity.start(holder.itemLayout.getContext(), bean.getId(), false);
        }
    }
}
