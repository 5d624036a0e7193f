package popup;

import android.view.View;

import com.elronor.meimei.beans.user.UserDetailBean;
import com.netease.nim.uikit.api.NimUIKit;

public class P2PChatClickListener implements View.OnClickListener {
    public final MessagePopup popup;
    public final UserDetailBean user;

    public P2PChatClickListener(MessagePopup popup, UserDetailBean user) {
        this.popup = popup;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // Opens a one-to-one session with the user's id first, then calls dismiss() only when isShowing() is
        // true.
        NimUIKit.startP2PSession(MessagePopup.getContext(popup), user.getId());
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }
}
