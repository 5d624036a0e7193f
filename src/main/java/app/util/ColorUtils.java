package app.util;

import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

/**
 * 获取颜色的工具类
 */

final public class ColorUtils {

    /**
     * 获取颜色
     *
     * @param id 颜色的资源id
     * @return int 颜色
     */
    public static int getColor(@ColorRes int id) {
        // ContextCompat.getColor throws Resources.NotFoundException when id is not a color
        // resource.
        return ContextCompat.getColor(Utils.getApp(), id);
    }
}
