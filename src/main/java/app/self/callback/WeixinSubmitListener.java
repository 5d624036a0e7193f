/*
 * Submit click for weixinActivity that passes the text field to callSaveValue under the key
 * "weixin".
 */
package app.self.callback;

import android.view.View;

import com.elronor.meimei.ui.self.weixinActivity;

public class WeixinSubmitListener implements View.OnClickListener {
    public final weixinActivity activity;

    public WeixinSubmitListener(weixinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Blank or whitespace-only input returns early. Otherwise the untrimmed text is passed on,
        // so " ab " keeps its spaces.
        if (weixinActivity.getWeixinInput(activity).getText().toString().trim().equals("")) {

            return;
        }

        weixinActivity.callSaveValue(activity, "weixin", weixinActivity.getWeixinInput(activity).getText().toString());
    }
}
