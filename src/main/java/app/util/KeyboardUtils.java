/*
 * Toggles the soft keyboard through the application's InputMethodManager; with SHOW_FORCED, a
 * keyboard it opens stays up until explicitly hidden.
 */
package app.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.blankj.utilcode.util.Utils;

final public class KeyboardUtils {

    /**
     * 开关软键盘
     */
    public static void toggleSoftInput(){
        InputMethodManager imm = (InputMethodManager) Utils.getApp()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

}
