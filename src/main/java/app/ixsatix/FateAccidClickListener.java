/*
 * Opens the user detail screen for a fate row's sender: a click reads the "accid" string from the
 * held JSON object and starts UserInfoActivity with the clicked view's context.
 */
package app.ixsatix;

import android.view.View;

import app.util.JsonUtil;
import com.elronor.meimei.ui.userinfo.UserInfoActivity;
import com.google.gson.JsonObject;

public class FateAccidClickListener implements View.OnClickListener {
    public final FateAdapter adapter;
    public final JsonObject user;

    public FateAccidClickListener(FateAdapter adapter, JsonObject user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        //跳到用户详情页面
        UserInfoActivity.start(v.getContext(), JsonUtil.getString(user, "accid"));
    }
}
