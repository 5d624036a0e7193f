/*
 * Wheel selection listener that only logs each selected index and item under the tag "cdy". It
 * changes no state, so confirm handlers such as AgeSelectClickListener read the choice from the
 * WheelView directly.
 */
package app.self.callback;

import android.util.Log;

import com.elronor.meimei.ui.dialog.wheelview.WheelView;
import com.elronor.meimei.ui.self.SelfActivity;

public class SelfItemSelectedListener implements WheelView.OnItemSelectedListener {
    public final SelfActivity activity;

    public SelfItemSelectedListener(SelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int selectedIndex, String item) {
        Log.d("cdy", "[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
    }
}
