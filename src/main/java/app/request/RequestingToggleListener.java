/*
 * Shows the gift view and sets up its pager in RequestChatingActivity when the toggle is checked,
 * and hides the view when it is unchecked.
 */
package app.request;

import android.view.View;
import android.widget.CompoundButton;

import com.elronor.meimei.ui.qiuliao.RequestChatingActivity;

public class RequestingToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final RequestChatingActivity activity;

    public RequestingToggleListener(RequestChatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            RequestChatingActivity.getGiftView(activity).setVisibility(View.VISIBLE);
            // The pager is set up again on every check, after the view has been made visible.
            RequestChatingActivity.setupGiftPager(activity);
        } else {
            RequestChatingActivity.getGiftView(activity).setVisibility(View.GONE);
        }
    }
}
