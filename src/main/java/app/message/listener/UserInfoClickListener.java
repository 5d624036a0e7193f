/*
 * Opens the profile of the other party in a call log entry.
 */
package app.message.listener;

import android.view.View;

import com.elronor.meimei.ui.userinfo.UserInfoActivity;
import com.google.gson.JsonObject;

import app.chat.NimConfig;
import app.util.JsonUtil;

public class UserInfoClickListener implements View.OnClickListener {
  public final CallLogAdapter adapter;
  public final JsonObject object;

  public UserInfoClickListener(CallLogAdapter adapter, JsonObject object) {
    this.adapter = adapter;
    this.object = object;
  }

  @Override
  public void onClick(View v) {
    String initiate_id = JsonUtil.getString(object, "initiate_id");
    String id;
    // The peer is the receiver when the current account placed the call and the initiator
    // otherwise, the same rule the call-back click uses.
    if (initiate_id.equals(NimConfig.getAccount())) {
      id = JsonUtil.getString(object, "receive_id");
    } else {
      id = initiate_id;
    }
    UserInfoActivity.start(v.getContext(), id);
  }
}
