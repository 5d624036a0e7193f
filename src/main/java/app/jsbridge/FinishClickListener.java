/*
 * Finishes the JsBridgeActivity it was built with whenever the view it is attached to is clicked.
 */
package app.jsbridge;

import android.view.View;

import com.elronor.meimei.jsbridge.JsBridgeActivity;

public class FinishClickListener implements View.OnClickListener {
    public final JsBridgeActivity activity;

    public FinishClickListener(JsBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
