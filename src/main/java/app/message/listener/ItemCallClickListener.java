/*
 * Starts a call back to the other party of a call log entry when the entry's call area is tapped.
 */
package app.message.listener;

import android.view.View;

import com.google.gson.JsonObject;

import app.chat.NimConfig;
import app.util.JsonUtil;

public class ItemCallClickListener implements View.OnClickListener {
  public final CallLogAdapter adapter;
  public final JsonObject object;
  public final CallLogAdapter.VideoVoiceViewHolder holder;

  public ItemCallClickListener(CallLogAdapter adapter, JsonObject object, CallLogAdapter.VideoVoiceViewHolder holder) {
    this.adapter = adapter;
    this.object = object;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    String initiate_id = JsonUtil.getString(object, "initiate_id");
    String id;
    // When the logged-in account started the call, the peer is the receiver; otherwise it is the
    // initiator. For example, initiate_id "a" with account "a" and receive_id "b" calls "b".
    if (initiate_id.equals(NimConfig.getAccount())) {
      id = JsonUtil.getString(object, "receive_id");
    } else {
      id = initiate_id;
    }
    CallLogAdapter.startCall(adapter, id, object.get("type").getAsInt(), holder.callLayout.getContext(), object);
  }
}
