/*
 * On click, opens StartShareActivity with a "type" extra set to "share". Unlike the
 * launch-and-finish listeners, it does not finish the sharing screen, so back returns to it.
 */
package app.share;

import android.content.Intent;
import android.view.View;

import com.elronor.meimei.ui.share.ShareActivity;
import com.elronor.meimei.ui.share.StartShareActivity;

public class ShareIntentClickListener implements View.OnClickListener {
    public final ShareActivity activity;

    public ShareIntentClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("type", "share");
        intent.setClass(activity, StartShareActivity.class);
        activity.startActivity(intent);
    }
}
