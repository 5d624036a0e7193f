/*
 * Keeps CustomerServiceActivity's character counter in step with an edited text field; only
 * onTextChanged does anything, and the before and after hooks are empty.
 */
package app.self.callback;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.self.CustomerServiceActivity;

public class CustomerServiceTextWatcher implements TextWatcher {

    public final CustomerServiceActivity activity;

    public CustomerServiceTextWatcher(CustomerServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * This runs on each edit, and s holds the whole current text, so typing a fifth character
     * shows 5 rather than the one character just inserted. The lint suppression covers the format
     * check against the resource string.
     */
    @Override
    @SuppressLint("StringFormatMatches")
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The whole text's length, formatted into the _0_150 string resource.
        CustomerServiceActivity.getTextCountText(activity).setText(
                String.format(activity.getResources().getString(R.string._0_150), s.length()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
