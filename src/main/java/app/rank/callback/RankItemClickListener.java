/*
 * Opens the profile of one ranking row's user. It keeps the JSON entry captured when the row was
 * bound and passes that entry's id, with the clicked view's context, to UserInfoActivity.start.
 */
package app.rank.callback;

import android.view.View;

import com.elronor.meimei.ui.userinfo.UserInfoActivity;
import com.google.gson.JsonObject;

public class RankItemClickListener implements View.OnClickListener {
    public final RankAdapter adapter;
    public final JsonObject item;

    public RankItemClickListener(RankAdapter adapter, JsonObject item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        UserInfoActivity.start(v.getContext(), item.get("id").getAsString());
    }
}
