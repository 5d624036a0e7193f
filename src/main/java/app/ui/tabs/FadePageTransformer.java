/*
 * Fades pages as the pager scrolls, with alpha falling linearly by distance from the centre.
 * Position -0.25 gives 0.75, position 0.5 gives 0.5, and pages one full width away or more are
 * fully transparent.
 */
package app.ui.tabs;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.View;

public class FadePageTransformer implements ViewPager.PageTransformer {

    @SuppressLint("NewApi")
    @Override
    public void transformPage(View page, float position) {
        if (position < -1)
            page.setAlpha(0);
        else if (position < 0)
            page.setAlpha(position + 1);
        else if (position < 1)
            page.setAlpha(1 - position);
        else
            page.setAlpha(0);
    }
}
