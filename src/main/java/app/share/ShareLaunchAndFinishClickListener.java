/*
 * On click, starts StartShareActivity with no extras and then finishes the sharing screen, so back
 * does not return to it. It behaves the same as ShareLaunchAndFinishTapListener.
 */
package app.share;

import android.content.Intent;
import android.view.View;

import com.elronor.meimei.ui.share.ShareActivity;
import com.elronor.meimei.ui.share.StartShareActivity;

public class ShareLaunchAndFinishClickListener implements View.OnClickListener {
    public final ShareActivity activity;

    public ShareLaunchAndFinishClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, StartShareActivity.class));
        activity.finish();
    }
}
