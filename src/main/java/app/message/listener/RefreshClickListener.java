/*
 * On click, clears the fragment's stored notice id if one is set, then asks the fragment to load
 * the notice with both flags true.
 */
package app.message.listener;

import android.view.View;

import com.elronor.meimei.ui.message.MessageMainFragment;

public class RefreshClickListener implements View.OnClickListener {

    public final MessageMainFragment fragment;

    public RefreshClickListener(MessageMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getNoticeId must not return null here, because equals is called on its result.
        if(!MessageMainFragment.getNoticeId(fragment).equals("")) {
            MessageMainFragment.clearNoticeId(fragment);
        }
        MessageMainFragment.loadNotice(fragment, true, true);
    }

}
