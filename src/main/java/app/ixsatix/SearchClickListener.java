/*
 * Handles the search button in NsSearchActivity. A query that is empty after trimming only shows a
 * toast; anything else starts the search.
 */
package app.ixsatix;

import android.text.TextUtils;
import android.view.View;

import app.ui.toast.ToastUtils;

import com.elronor.meimei.ui.liaochang.NsSearchActivity;

public class SearchClickListener implements View.OnClickListener {

    public final NsSearchActivity activity;

    public SearchClickListener(NsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Trimming means a query of spaces alone counts as empty.
        if (TextUtils.isEmpty(NsSearchActivity.getSearchInput(activity).getText().toString().trim())) {
            ToastUtils.showToast("请输入搜索内容");
        } else {
            NsSearchActivity.invokeSearch(activity);
        }
    }
}
