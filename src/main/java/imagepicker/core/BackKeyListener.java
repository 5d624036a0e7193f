/*
 * Listens for key events on a view and, when the back key is released, asks the picker fragment to
 * close its preview; the event counts as handled only when closePreview returns true.
 */
package imagepicker.core;

import android.view.KeyEvent;
import android.view.View;

import cn.velvolor.imagepicker.ImagePickerFragment;

public class BackKeyListener implements View.OnKeyListener {
    public final ImagePickerFragment fragment;

    public BackKeyListener(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the release is matched, so the ACTION_DOWN of the same press falls through and
        // returns false.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            return fragment.closePreview();
        }
        return false;
    }
}
