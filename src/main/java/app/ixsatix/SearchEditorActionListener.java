/*
 * Lets the keyboard's search action run the same empty-query check and search as the search
 * button. Other editor actions pass through untouched.
 */
package app.ixsatix;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.ui.toast.ToastUtils;

import com.elronor.meimei.ui.liaochang.NsSearchActivity;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final NsSearchActivity activity;

    public SearchEditorActionListener(NsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        //修改回车键功能
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(NsSearchActivity.getSearchInput(activity).getText().toString().trim())) {
                ToastUtils.showToast("请输入搜索内容");
            } else {
                NsSearchActivity.invokeSearch(activity);
            }
        }
        // Returning false leaves every action unconsumed, so the editor still applies its own
        // default handling after the search has been started.
        return false;
    }
}
