/*
 * Refreshes the private-message switch and number from the server, then decides whether to send
 * the held message. For result 1 it stores user_message_open and user_message_price and compares
 * the new number with the one stored before. If they match, accid and content go out through
 * ApiClient.sendMessage with SendMessageResultCallback. If they differ while the app is in the
 * background, TranslucentThemeActiviy starts with action_money_change; if they differ in the
 * foreground, only the preferences change. Each path that does not throw ends with the
 * cc.hctec.update_message broadcast.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.ui.NimRecevier;
import com.elronor.meimei.ui.utils.TranslucentThemeActiviy;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.callback.ApiClient;
import app.net.callback.ResultCallback;
import app.core.state.AppState;
import app.core.state.PreferenceHelper;

public class MessagePriceUpdateCallback implements ResultCallback {
    public final Context context;

    public final String accid;

    public final String content;

    public final NimRecevier receiver;

    public MessagePriceUpdateCallback(NimRecevier receiver, Context context, String accid, String content) {
        this.receiver = receiver;
        this.context = context;
        this.accid = accid;
        this.content = content;
    }

    @Override
    public void onSuccess(String result) {
        JsonObject json = new JsonParser().parse(result).getAsJsonObject();
        int code = json.get("result").getAsInt();
        String msg = json.get("msg").getAsString();
        if (code == 1) {
            JsonObject info = json.get("info").getAsJsonObject();
            try {
                // Read before the write below, so the comparison sees the value saved by the
                // previous check.
                String oldPrice = PreferenceHelper.getInstance(context).getString("user_message_price", "");
                // A status of "2" stores the switch as closed; any other status stores it as open.
                if (info.get("private_letters").getAsJsonObject().get("status").getAsString().equals("2")) {
                    PreferenceHelper.getInstance(context).putBoolean("user_message_open", false);
                } else {
                    PreferenceHelper.getInstance(context).putBoolean("user_message_open", true);
                }
                String newPrice = info.get("private_letters").getAsJsonObject().get("number").getAsString();
                PreferenceHelper.getInstance(context).putString("user_message_price", newPrice);
                // Example: a stored 10 and a server 10 sends the message. A stored 10 and a server
                // 20 skips sending and, in the background, opens the action_money_change screen.
                if (oldPrice.equals(newPrice)) {
                    JSONObject re = new JSONObject();
                    try {
                        re.put("object_accid", this.accid);
                        re.put("content", this.content);
                        re.put("type", 2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // 发送请求
                    ApiClient.sendMessage(re, new SendMessageResultCallback(this));
                } else if (!AppState.isForeground) {
                    // 后台
                    PreferenceHelper.getInstance(context).putString("user_message_price", newPrice);
                    Bundle b = new Bundle();
                    Intent intent = new Intent();
                    b.putString("type", "action_money_change");
                    intent.putExtras(b);
                    intent.setClass(NimApplication.context, TranslucentThemeActiviy.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    NimApplication.context.startActivity(intent);
                }
            } catch (Exception e) {
                // A missing private_letters key or a bad field type marks messaging closed, and
                // the broadcast below still runs.
                PreferenceHelper.getInstance(context).putBoolean("user_message_open", false);
            }
        }

        context.sendBroadcast(new Intent("cc.hctec.update_message"));
    }

    @Override
    public void onFailed(Exception exception) {
    }
}
