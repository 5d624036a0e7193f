/*
 * Item-click handler for GoddessAdapter. It logs the clicked item under the fragment's log tag and
 * then starts UserInfoActivity with the item's id, read as a string.
 */
package app.ixsatix;

import android.util.Log;

import com.elronor.meimei.ui.liaochang.LiaoChangFragmentGirl;
import com.elronor.meimei.ui.userinfo.UserInfoActivity;
import com.google.gson.JsonObject;

// opens the profile of the clicked user
public class UserClickCallback implements GoddessAdapter.OnItemClickListener {
    public final LiaoChangFragmentGirl fragment;

    public UserClickCallback(LiaoChangFragmentGirl fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(JsonObject item) {
        Log.d(LiaoChangFragmentGirl.getLogTag(fragment), "click user: "+item.toString());
        // An item without an id key makes get return null, and the call then throws.
        UserInfoActivity.start(fragment.getContext(), item.get("id").getAsString());
    }
}
