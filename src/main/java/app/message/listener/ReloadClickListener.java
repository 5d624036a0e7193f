/*
 * Forwards each click straight to the fragment's reload routine; it keeps no state beyond the
 * fragment it was built with.
 */
package app.message.listener;

import android.view.View;

import com.elronor.meimei.ui.message.MessageMainFragment;

public class ReloadClickListener implements View.OnClickListener {

    public final MessageMainFragment fragment;

    public ReloadClickListener(MessageMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MessageMainFragment.reload(fragment);
    }

}
