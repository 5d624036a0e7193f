/*
 * Opens UserInfoActivity for a tapped LikeAdapter row, using the adapter's list type to pick which
 * field of the row's JSON item holds the user id.
 */
package app.self.callback;

import android.view.View;

import com.elronor.meimei.ui.userinfo.UserInfoActivity;
import com.google.gson.JsonObject;

import app.util.JsonUtil;
import app.core.state.AppState;

public class UserInfoClickListener implements View.OnClickListener {
    public final JsonObject item;
    public final LikeAdapter adapter;

    public UserInfoClickListener(LikeAdapter adapter, JsonObject item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Both branches do the same thing: list type 4 opens the item's accid, list type 3 opens
        // its id, and any other type opens nothing.
        if (AppState.isReviewMode) {
            if (LikeAdapter.getListType(adapter) == 4) {
                UserInfoActivity.start(v.getContext(), JsonUtil.getString(item, "accid"));
            } else if (LikeAdapter.getListType(adapter) == 3) {
                UserInfoActivity.start(v.getContext(), JsonUtil.getString(item, "id"));
            }
        } else {
            if (LikeAdapter.getListType(adapter) == 4) {
                UserInfoActivity.start(v.getContext(), JsonUtil.getString(item, "accid"));
            } else if (LikeAdapter.getListType(adapter) == 3) {
                UserInfoActivity.start(v.getContext(), JsonUtil.getString(item, "id"));
            }
        }

    }
}
