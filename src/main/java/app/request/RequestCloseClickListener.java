/*
 * Closes RequestChatNowActivity when the view it is set on is tapped.
 */
package app.request;

import android.view.View;

import com.elronor.meimei.ui.qiuliao.RequestChatNowActivity;

public class RequestCloseClickListener implements View.OnClickListener {

    public final RequestChatNowActivity activity;

    public RequestCloseClickListener(RequestChatNowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
