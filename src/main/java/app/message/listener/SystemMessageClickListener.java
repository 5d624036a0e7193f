/*
 * Opens the system message screen when its entry is clicked. First it marks system messages read
 * when the fragment's tip text is not the empty string.
 */
package app.message.listener;

import android.content.Intent;
import android.view.View;

import com.elronor.meimei.ui.message.MessageMainFragment;
import com.elronor.meimei.ui.message.MessageSysActivity;

public class SystemMessageClickListener implements View.OnClickListener {
    public final MessageMainFragment fragment;

    public SystemMessageClickListener(MessageMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The screen opens either way. A null tip also counts as non-empty here, so it marks
        // messages read too.
        if (!"".equals(MessageMainFragment.getSysMessageTip(fragment))) {
            MessageMainFragment.markSysMessagesRead(fragment);
        }
        fragment.startActivity(new Intent(fragment.getContext(), MessageSysActivity.class));
    }
}
