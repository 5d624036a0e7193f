package app.chat.gift.picker;

import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Keeps at most one box checked. Checking one unchecks every other box in the adapter; unchecking
 * does nothing.
 */
public class CheckBoxExclusiveListener implements CompoundButton.OnCheckedChangeListener {
    public final ImageCheckAdapter adapter;
    public final int position;

    public CheckBoxExclusiveListener(ImageCheckAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            for (CheckBox checkBox : adapter.checkBoxes) {
                // The box's index in checkBoxes is compared with the bound position; each box is
                // stored at its own position.
                if (position!=adapter.checkBoxes.indexOf(checkBox)) {
                    checkBox.setChecked(false);
                }
            }
        }
    }
}
