/*
 * Sends a like for the fate header record: a click calls FateActivity.invokeAddFate on the
 * activity held by the list callback that created this listener.
 */
package app.ixsatix;

import android.view.View;

import com.elronor.meimei.ui.liaochang.FateActivity;

public class LikeClickListener implements View.OnClickListener {
    public final FateListCallback callback;

    public LikeClickListener(FateListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        FateActivity.invokeAddFate(callback.activity);
    }
}
