/*
 * Opens the user profile screen for a row's user when tapped, passing the item's id string; the
 * item must contain an id.
 */
package app.ixsatix;

import android.view.View;

import com.elronor.meimei.ui.userinfo.UserInfoActivity;
import com.google.gson.JsonObject;

public class UserInfoClickListener implements View.OnClickListener {

    public final IxsaTixAdapter owner;
    public final JsonObject item;

    public UserInfoClickListener(IxsaTixAdapter owner, JsonObject item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        UserInfoActivity.start(v.getContext(), item.get("id").getAsString());
    }
}
