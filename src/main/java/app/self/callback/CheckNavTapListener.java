/*
 * Does the same as CheckNavListener: on click it launches CheckActivity from the activity of the
 * owner ApplyGodCallback.
 */
package app.self.callback;

import android.content.Intent;
import android.view.View;

import com.elronor.meimei.ui.self.CheckActivity;

public class CheckNavTapListener implements View.OnClickListener {
    public final ApplyGodCallback owner;

    public CheckNavTapListener(ApplyGodCallback applyGodCallback) {
        owner = applyGodCallback;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, CheckActivity.class);
        // The NEW_TASK flag matches the other screen-opening listeners in this package.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        owner.activity.startActivity(intent);
    }
}
