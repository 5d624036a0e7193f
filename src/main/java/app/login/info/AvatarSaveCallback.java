package app.login.info;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.login.LoginInfoActivity;
import com.netease.nimlib.sdk.RequestCallbackWrapper;

import android.widget.Toast;

public class AvatarSaveCallback extends RequestCallbackWrapper<Void> {
    private final AvatarUploadCallback parent;

    public AvatarSaveCallback(AvatarUploadCallback parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onResult(int code, Void result, Throwable exception) {
        // Any code ends the update here. On a code other than 200 a failure message is shown first.
        if (code != 200) {
            Toast.makeText(parent.activity, R.string.user_info_update_failed, Toast.LENGTH_SHORT).show();
        }
        LoginInfoActivity.runUpdateDone(parent.activity);
    }
}
