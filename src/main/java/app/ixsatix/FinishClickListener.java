/*
 * Closes NsSearchActivity when the view it is set on is clicked, by calling finish on the held
 * activity.
 */
package app.ixsatix;

import android.view.View;

import com.elronor.meimei.ui.liaochang.NsSearchActivity;

public class FinishClickListener implements View.OnClickListener {

    public final NsSearchActivity activity;

    public FinishClickListener(NsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
