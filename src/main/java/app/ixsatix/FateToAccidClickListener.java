/*
 * Opens the receiver's profile for a fate row: a click reads the "toaccid" string from the held
 * JSON object and starts UserInfoActivity with the clicked view's context.
 */
package app.ixsatix;

import android.view.View;

import app.util.JsonUtil;
import com.elronor.meimei.ui.userinfo.UserInfoActivity;
import com.google.gson.JsonObject;

public class FateToAccidClickListener implements View.OnClickListener {
    public final FateAdapter adapter;
    public final JsonObject user;

    public FateToAccidClickListener(FateAdapter adapter, JsonObject user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        //跳到用户详情页面
        UserInfoActivity.start(v.getContext(), JsonUtil.getString(user, "toaccid"));
    }
}
