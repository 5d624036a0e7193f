/*
 * Runs on the main looper and turns the messages posted by ApiCallbackAdapter into calls on its
 * ResultCallback. What 0 carries a response string, which is parsed as a JSON object. A
 * low-balance message opens a prompt screen; codes 405, 403, 401 and 402 end the session and
 * return to the welcome screen; anything else goes to onSuccess. What 1 carries an exception for
 * onFailed, and exceptions no inner handler catches, parse errors included, are reported through
 * onFailed.
 */
package app.net.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.main.activity.WelcomeActivity;
import com.elronor.meimei.ui.utils.TranslucentThemeActiviy;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.common.ToastHelper;

import app.chat.NimConfig;
import app.core.state.AppState;
import app.ui.feedback.LogoutHelper;
import app.util.JsonUtil;

public class CallbackHandler extends Handler {
    /**
     * The adapter whose ResultCallback receives the results; it is read through the static getters
     * each time a message arrives.
     */
    public final ApiCallbackAdapter callback;

    public CallbackHandler(ApiCallbackAdapter callback, Looper mainLooper) {
        super(mainLooper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 0:
                    // With no ResultCallback the response is dropped without being parsed.
                    if (ApiCallbackAdapter.getCallback(callback)!=null) {
                        String response = msg.getData().getString("response");
                        // The body must be a JSON object; an array or non-JSON text throws here
                        // and reaches onFailed through the outer catch.
                        JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                        if (jsonObject.get("msg")!=null) {
                            String msg_1 = jsonObject.get("msg").getAsString();
                            // The low-balance prompt is only for non-goddess users and does not
                            // stop processing. If no session code matches below, onSuccess still
                            // runs for the same response.
                            if (msg_1.contains("余额不足")&& !AppState.isGoddess) {
                                Bundle bundle = new Bundle();
                                Intent intent = new Intent();
                                bundle.putString("type", "action_no_money");
                                intent.putExtras(bundle);
                                intent.setClass(NimApplication.context, TranslucentThemeActiviy.class);
                                // NEW_TASK is set because NimApplication.context may not be an
                                // Activity, and Android needs this flag to start an activity from
                                // such a context.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                NimApplication.context.startActivity(intent);
                            }
                            if (JsonUtil.getString(jsonObject, "code").equals("405")){
                                // A frozen account's requests are all refused: the first refusal
                                // ends the session, the later ones find it ended and stop here.
                                if (TextUtils.isEmpty(NimConfig.getAccount())) return;
                                // data must be an object with a string type. Type "2" marks the
                                // account frozen and stores its rule text on NimApplication; any
                                // other type only toasts the message.
                                if (jsonObject.get("data").getAsJsonObject().get("type").getAsString().equals("2")){
                                    NimApplication.freeze = true;
                                    NimApplication.rule = jsonObject.get("data").getAsJsonObject().get("rule").getAsString();
                                } else {
                                    ToastHelper.showToast(NimApplication.context,msg_1);
                                }
                                // The welcome screen starts first, then the current context is
                                // finished only if it is an Activity, then the session is logged
                                // out. On this path the ResultCallback gets neither onSuccess nor
                                // onFailed.
                                NimApplication.context.startActivity(new Intent(NimApplication.context, WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                if (NimApplication.context instanceof Activity) ((Activity)NimApplication.context).finish();
                                LogoutHelper.logout();
                            } else if (JsonUtil.getString(jsonObject, "code").equals("403")) {
                                // Code 403 takes the same toast and exit path as 401 and 402, and
                                // again the ResultCallback is not called.
                                ToastHelper.showToast(NimApplication.context,"您的账号已在另一设备登录");
                                NimApplication.context.startActivity(new Intent(NimApplication.context, WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                if (NimApplication.context instanceof Activity) ((Activity)NimApplication.context).finish();
                                LogoutHelper.logout();
                            } else if (JsonUtil.getString(jsonObject, "code").equals("401")||
                                    JsonUtil.getString(jsonObject, "code").equals("402")) {
                                ToastHelper.showToast(NimApplication.context,"您的账号已在另一设备登录");
                                NimApplication.context.startActivity(new Intent(NimApplication.context, WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                if (NimApplication.context instanceof Activity) ((Activity)NimApplication.context).finish();
                                LogoutHelper.logout();
                            } else {
                                // Only responses with a msg field and none of the session codes
                                // reach the caller here. An exception thrown by onSuccess goes to
                                // the outer catch and is reported as onFailed.
                                ApiCallbackAdapter.getCallback(callback).onSuccess(response);
                            }
                        } else {
                            try {
                                // Without a msg field no code checks run. An exception from
                                // onSuccess is only logged under the adapter's tag and is not
                                // passed to onFailed.
                                ApiCallbackAdapter.getCallback(callback).onSuccess(response);
                            } catch (Exception ex0) {
                                Log.d(ApiCallbackAdapter.getTag(callback), ex0.toString());
                            }
                        }
                    }
                    break;
                case 1:
                    if (ApiCallbackAdapter.getCallback(callback)!=null) {
                        // The exception was stored with putSerializable by
                        // ApiCallbackAdapter.postException, so the cast returns it as that type.
                        Exception exception = (Exception) msg.getData().getSerializable("exception");
                        ApiCallbackAdapter.getCallback(callback).onFailed(exception);
                    }
                    break;
            }
        } catch (Exception e) {
            // Catches parse errors, failures in the code checks and exceptions from onSuccess in
            // the msg branch, and passes them to onFailed.
            ApiCallbackAdapter.getCallback(callback).onFailed(e);
        }
    }
}
