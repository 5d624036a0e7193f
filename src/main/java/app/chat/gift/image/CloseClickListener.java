/*
 * Closes the given ShowBigImageActivity by calling finish whenever the view this listener is
 * attached to is clicked.
 */
package app.chat.gift.image;

import android.view.View;

import com.elronor.meimei.ui.common.ShowBigImageActivity;

public class CloseClickListener implements View.OnClickListener {
    public final ShowBigImageActivity activity;
    public CloseClickListener(ShowBigImageActivity showBigImageActivity) {
        this.activity=showBigImageActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
