/*
 * Refreshes the system message list after a user info fetch, but only when the code is 200 and the
 * list is non-empty. The success flag is not checked, and empty, null or failed results leave the
 * list as it is.
 */
package d.c.c.ui.listeners;

import com.elronor.meimei.main.activity.SystemMessageActivity;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public class SystemMessageUserInfoCallback implements SimpleCallback<List<NimUserInfo>> {
    public final SystemMessageActivity activity;

    public SystemMessageUserInfoCallback(SystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, List<NimUserInfo> result, int code) {
        if (code == 200 && result != null && !result.isEmpty()) {
            SystemMessageActivity.refreshMessages(activity);
        }
    }
}
