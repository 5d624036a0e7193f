package popup;

import android.view.View;

public class DismissIfShowingListener implements View.OnClickListener {
    public final MessagePopup popup;

    public DismissIfShowingListener(MessagePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Calls m() only when x() returns true.
        if (popup.x()) {
            popup.m();
        }
    }
}
