/*
 * Click listener that MessagePopup.bind attaches to the close icon so a tap dismisses the popup.
 */
package popup;

import android.view.View;

public class DismissIfShowingListener implements View.OnClickListener {
    public final MessagePopup popup;

    public DismissIfShowingListener(MessagePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Calls dismiss() only when isShowing() returns true.
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }
}
