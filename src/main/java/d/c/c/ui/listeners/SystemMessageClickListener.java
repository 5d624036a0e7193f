/*
 * Item listener for a CustomAlertDialog entry that hands the message captured at construction to
 * SystemMessageActivity.handleMessage, so each dialog item acts on its own message.
 */
package d.c.c.ui.listeners;

import com.elronor.meimei.main.activity.SystemMessageActivity;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

public class SystemMessageClickListener implements CustomAlertDialog.onSeparateItemClickListener{
    public final SystemMessageActivity activity;
    public final SystemMessage message;

    public SystemMessageClickListener(SystemMessageActivity activity, SystemMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick() {
        SystemMessageActivity.handleMessage(activity, message);
    }
}
