/*
 * Forwards a click to DynamicAddFragment.submit, passing the fragment this listener was built
 * with.
 */
package app.mine.listeners;

import android.view.View;

import com.elronor.meimei.ui.mine.DynamicAddFragment;

public class SubmitClickListener implements View.OnClickListener {

    public final DynamicAddFragment fragment;

    public SubmitClickListener(DynamicAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DynamicAddFragment.submit(fragment);
    }

}
