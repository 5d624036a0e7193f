/*
 * Click handler for the grid's add cell; it only forwards the click to the owning adapter's
 * UploadResetListener through onReset.
 */
package app.chat.gift.picker;

import android.view.View;

public class AddClickListener implements View.OnClickListener {

    public final GridImageAdapter owner;

    public AddClickListener(GridImageAdapter owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View view) {
        owner.checkAdapter.onReset();
    }
}
