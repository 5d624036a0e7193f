/*
 * Click listener that starts CertificationActivity directly from the ApplyGodActivity it holds,
 * rather than reaching an activity through an ApplyGodCallback.
 */
package app.self.callback;

import android.content.Intent;
import android.view.View;

import com.elronor.meimei.ui.self.ApplyGodActivity;
import com.elronor.meimei.ui.self.CertificationActivity;

public class CertificationStartListener implements View.OnClickListener{
    public final ApplyGodActivity activity;

    public CertificationStartListener(ApplyGodActivity applyGodActivity) {
        activity = applyGodActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CertificationActivity.class);
        // Uses the same FLAG_ACTIVITY_NEW_TASK as the other navigation listeners in this package.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
