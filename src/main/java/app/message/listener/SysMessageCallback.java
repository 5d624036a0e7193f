/*
 * Loads system messages from the server reply. When result is 1 it stores the lists array on the
 * activity, wraps it in a new SysMessageAdapter, sets that adapter on the recycler view and
 * notifies it.
 */
package app.message.listener;

import com.elronor.meimei.ui.message.MessageSysActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;

public class SysMessageCallback implements ResultCallback{
  public final MessageSysActivity activity;

  public SysMessageCallback(MessageSysActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String responseText) {
    JsonObject object = new JsonParser().parse(responseText).getAsJsonObject();
    int result = object.get("result").getAsInt();
    String msg = object.get("msg").getAsString();
    if (result == 1) {
      // The reply must carry lists as a JSON array or this line throws. Any other result leaves
      // the current list untouched.
      JsonArray array = object.get("lists").getAsJsonArray();
      MessageSysActivity.setMessages(activity, array);
      MessageSysActivity.setSysAdapter(activity, new SysMessageAdapter(MessageSysActivity.getMessages(activity)));
      MessageSysActivity.getRecyclerView(activity).setAdapter(MessageSysActivity.getSysAdapter(activity));
      MessageSysActivity.getSysAdapter(activity).notifyDataSetChanged();
    }
  }

  @Override
  public void onFailed(Exception exception) {

  }
}
