/*
 * Colors the status bar on Lollipop and later, optionally darkening the color first by an alpha
 * amount. On older versions every setter does nothing.
 */
package app.ui.toast;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
import android.view.View;
import android.view.WindowManager;

public class StatusBarUtils {

    /**
     * 设置状态栏颜色
     */
    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        // An alpha of 0 passes the color through unchanged.
        setStatusBarColorWithAlpha(activity, color, 0);
    }

    public static void setStatusBarColorFullscreen(Activity activity, @ColorInt int color, @IntRange(from = 0, to = 255) int statusBarAlpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Drawing the bar background and clearing translucency are both needed for
            // setStatusBarColor to take effect.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(blendColorAlpha(color, statusBarAlpha));
            // setSystemUiVisibility replaces any previous visibility flags, so the content then
            // lays out behind the status bar.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public static void setStatusBarColorWithAlpha(Activity activity, @ColorInt int color, @IntRange(from = 0, to = 255) int statusBarAlpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(blendColorAlpha(color, statusBarAlpha));
        }
    }


    /**
     * Darkens each channel toward black by ratioAlpha/255 and forces full opacity; e.g. 0xFF808080
     * with 128 gives 128 × (1 − 128/255) + 0.5 ≈ 64.25, so 0xFF404040. A ratio of 0 returns the
     * input untouched, keeping its own alpha.
     */
    public static int blendColorAlpha(@ColorInt int color, int ratioAlpha) {
        if (ratioAlpha == 0) {
            return color;
        }
        int a = 255;
        int r = (int) ((color & 0xFF) * (1f - (ratioAlpha / 255f)) + 0.5);
        int g = (int) (((color >> 8) & 0xFF) * (1f - (ratioAlpha / 255f)) + 0.5);
        int b = (int) (((color >> 16) & 0xFF) * (1f - (ratioAlpha / 255f)) + 0.5);
        // Each byte goes back to the position it was read from, so channel order is preserved.
        return a << 24 | b << 16 | g << 8 | r;

    }

}
