/*
 * Click listener that calls WeChatActivity.callFetchDetail, taking no input from the clicked view.
 */
package app.self.callback;

import android.view.View;

import com.elronor.meimei.ui.self.WeChatActivity;

public class WeChatFirstClick implements View.OnClickListener {
    public final WeChatActivity activity;

    public WeChatFirstClick(WeChatActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        WeChatActivity.callFetchDetail(activity);
    }
}
