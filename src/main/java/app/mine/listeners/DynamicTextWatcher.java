/*
 * Keeps the add-dynamic fragment's tips label in step with its content field. On each text change
 * it asks the fragment for the remaining count and shows it in the "还可以输入:N个字" line; the other two
 * callbacks do nothing.
 */
package app.mine.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.elronor.meimei.ui.mine.DynamicAddFragment;

public class DynamicTextWatcher implements TextWatcher {

    public final DynamicAddFragment fragment;

    public DynamicTextWatcher(DynamicAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The full text is read again from the fragment's edit field rather than taken from the
        // charSequence argument.
        String inputCount = DynamicAddFragment.remainingCount(fragment, DynamicAddFragment.getContentEdit(fragment).getText().toString());
        DynamicAddFragment.getTipsView(fragment).setText("还可以输入:" + inputCount + "个字");
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

}
