/*
 * Logs the index and item text of each wheel-view selection under the "dev" tag; it changes no
 * state and never uses the stored fragment.
 */
package app.mine.listeners;

import android.util.Log;

import com.elronor.meimei.ui.dialog.wheelview.WheelView;
import com.elronor.meimei.ui.mine.MineFragment;

public class WheelItemSelectedListener implements WheelView.OnItemSelectedListener {

    public final MineFragment fragment;

    public WheelItemSelectedListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int index, String item) {
        Log.d("dev", "[Dialog]selectedIndex: " + index + ", item: " + item);
    }

}
