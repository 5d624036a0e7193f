/*
 * Handles the server reply to a call check made from the call log. When result is 1 and the data
 * marks the other user as verified, it places an outgoing call to userId. Type 1 places an audio
 * call and any other type places a video call. The display name comes from the user info helper.
 */
package app.message.listener;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import app.ui.toast.ToastUtils;
import app.net.callback.ResultCallback;

public class CallCheckCallback implements ResultCallback{
  public final CallLogAdapter adapter;
  public final int type;
  public final Context context;
  public final String userId;

  public CallCheckCallback(CallLogAdapter adapter, int type, Context context, String userId) {
    this.adapter = adapter;
    this.type = type;
    this.context = context;
    this.userId = userId;
  }

  @Override
  public void onSuccess(String responseText) {
    // The body must be a JSON object carrying result and msg. A missing key or a non-object body
    // throws here, outside the try block.
    JsonObject object = new JsonParser().parse(responseText).getAsJsonObject();
    int result = object.get("result").getAsInt();
    String msg = object.get("msg").getAsString();
    if (result == 1) {
      // A missing or malformed data block is caught here, so no call is placed and an error message
      // is shown.
      try {
        JsonObject data = object.get("data").getAsJsonObject();
        JsonObject userinfo = data.get("userinfo").getAsJsonObject();
        String is_goddess = data.get("is_goddess").getAsString();
        // Only the string "2" lets the call go ahead. For example, "1" or "0" shows the
        // not-verified toast.
        if (!is_goddess.equals("2")) {
          ToastUtils.showToast("对方还不是认证女神，无法执行该操作");
        } else {
          if (type == 1) {// 语音
            AVChatKit.outgoingCall(context, userId, UserInfoHelper.getUserDisplayName(userId), AVChatType.AUDIO.getValue(), 1);
          } else {
            AVChatKit.outgoingCall(context, userId, UserInfoHelper.getUserDisplayName(userId), AVChatType.VIDEO.getValue(), 1);
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
        ToastUtils.showToast("数据异常，请稍后重试");
      }
    }
  }

  @Override
  public void onFailed(Exception exception) {

  }
}
