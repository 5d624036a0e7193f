package app.util;

import android.content.res.Resources;

/**
 * px、dp
 */

final public class DensityUtils {

    /**
     * dp转px
     * @param dp dp值
     * @return int px值
     */
    public static int dp2px(float dp) {

        // This uses the system density. For example, 10 dp at density 2.75 gives 27.5 + 0.5, which
        // truncates to 28.
        final float scale = Resources.getSystem().getDisplayMetrics().density;

        //四舍五入取整
        return (int) (dp * scale + 0.5f);

    }

}
