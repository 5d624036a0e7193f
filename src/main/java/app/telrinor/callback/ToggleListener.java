package app.telrinor.callback;

import android.widget.CompoundButton;

import com.elronor.meimei.ui.telrinor.TelriNorFragment;

/**
 * Checked-change listener bound to a TelriNorFragment; onCheckedChanged ignores the new state, so
 * toggling the button triggers nothing here.
 */
public class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final TelriNorFragment fragment;

    public ToggleListener(TelriNorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }
}
