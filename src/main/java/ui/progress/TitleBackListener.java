/*
 * Click listener for a title bar's back control that finishes the Activity owning the given
 * CommonTitle, if its owner context is not null.
 */
package ui.progress;

import android.app.Activity;
import android.view.View;

import com.elronor.commonres.CommonTitle;

public class TitleBackListener implements View.OnClickListener {
    public final CommonTitle titleView;

    public TitleBackListener(CommonTitle commonTitle) {
        this.titleView = commonTitle;
    }

    @Override
    public void onClick(View v) {
        // The owner context is cast to Activity, so the title must have been created with an
        // Activity context.
        if (CommonTitle.getOwnerContext(this.titleView) != null) {
            ((Activity) CommonTitle.getOwnerContext(this.titleView)).finish();
        }

    }
}
