/*
 * Opens the user detail screen for the sender of a fate record: a click reads the "accid" string
 * from the held JSON object and passes it, with the clicked view's context, to
 * UserInfoActivity.start.
 */
package app.ixsatix;

import android.view.View;

import app.util.JsonUtil;
import com.elronor.meimei.ui.userinfo.UserInfoActivity;
import com.google.gson.JsonObject;

public class AccidClickListener implements View.OnClickListener {
    public final FateListCallback callback;
    public final JsonObject user;

    public AccidClickListener(FateListCallback callback, JsonObject user) {
        this.callback = callback;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        //跳到用户详情页面
        UserInfoActivity.start(v.getContext(), JsonUtil.getString(user, "accid"));
    }
}
