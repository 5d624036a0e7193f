/*
 * Sets the rating from a tapped assessment box and redraws every stored box to match it.
 */
package app.request;

import android.view.View;
import android.widget.CheckBox;

public class AssessClickListener implements View.OnClickListener {

    public final AssessAdapter adapter;
    public final int position;

    public AssessClickListener(AssessAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (((CheckBox)v).isChecked()) {
            // Checking the box at position 2 sets the count to 3, so boxes 0 to 2 end up checked.
            // Unchecking it sets the count to 2, which leaves boxes 0 and 1 checked.
            AssessAdapter.setSelectedCount(position+1);
        } else {
            AssessAdapter.setSelectedCount(position);
        }

        // check every box below the selected count, clear the rest
        for (int i = 0; i < AssessAdapter.getCheckBoxes(adapter).size(); i++) {
            if (i < AssessAdapter.getSelectedCount()) {
                ((CheckBox) AssessAdapter.getCheckBoxes(adapter).get(i)).setChecked(true);
            } else {
                ((CheckBox) AssessAdapter.getCheckBoxes(adapter).get(i)).setChecked(false);
            }
        }
    }
}
