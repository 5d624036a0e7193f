/*
 * Handles the reply to deleting system messages. Result 1 shows a success toast and closes the
 * activity, any other result shows the server's msg, and a failed request shows a delete-failed
 * toast.
 */
package app.message.listener;

import com.elronor.meimei.ui.message.MessageSysActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.ui.toast.ToastUtils;
import app.net.callback.ResultCallback;

public class DeleteSysMessageCallback implements ResultCallback{
  public final MessageSysActivity activity;

  public DeleteSysMessageCallback(MessageSysActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String responseText) {
    JsonObject object = new JsonParser().parse(responseText).getAsJsonObject();
    int result = object.get("result").getAsInt();
    // msg is read before result is checked, so even a successful reply must carry it or parsing
    // throws.
    String msg = object.get("msg").getAsString();
    if (result == 1) {
      ToastUtils.showToast("删除成功");
      activity.finish();
    } else {
      ToastUtils.showToast(msg);
    }
  }

  @Override
  public void onFailed(Exception exception) {
    ToastUtils.showToast("删除失败");
  }
}
