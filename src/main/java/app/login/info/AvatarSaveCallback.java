package app.login.info;

import com.elronor.meimei.ui.login.LoginInfoActivity;
import com.netease.nimlib.sdk.RequestCallbackWrapper;

public class AvatarSaveCallback extends RequestCallbackWrapper<Void> {
    private final AvatarUploadCallback parent;

    public AvatarSaveCallback(AvatarUploadCallback parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onResult(int code, Void result, Throwable exception) {
        // Only code 200 ends the update here. On any other code this callback does nothing.
        if (code != 200) {
            return;
        }
        LoginInfoActivity.runUpdateDone(parent.activity);
    }
}
