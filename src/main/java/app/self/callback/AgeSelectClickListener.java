/*
 * Handles the confirm click of an age wheel dialog in SelfActivity. It copies the wheel's selected
 * item to the screen and to the user info, then closes the dialog.
 */
package app.self.callback;

import android.app.Dialog;
import android.view.View;

import com.elronor.meimei.ui.dialog.wheelview.WheelView;
import com.elronor.meimei.ui.self.SelfActivity;

import app.util.JsonUtil;

public class AgeSelectClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final WheelView wheelView;
    public final SelfActivity activity;

    public AgeSelectClickListener(SelfActivity activity, WheelView wheelView, Dialog dialog) {
        this.activity = activity;
        this.wheelView = wheelView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SelfActivity.getAgeView(activity).setText(wheelView.getSelectedItem());
        // The extension gets the same selected string that the view shows, stored under the key
        // "age".
        JsonUtil.putValue(SelfActivity.getUserInfo(activity).getExtension(), "age", wheelView.getSelectedItem());
        dialog.dismiss();
    }
}
