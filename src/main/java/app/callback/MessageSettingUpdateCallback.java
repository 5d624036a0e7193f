/*
 * Updates the stored private-message switch and number from a server reply, then broadcasts
 * cc.hctec.update_message so listeners can read them again. For result 1 it sets user_message_open
 * to false when info.private_letters.status is "2" and to true for any other status. In both cases
 * it stores private_letters.number as user_message_price. A reply with any other result only
 * triggers the broadcast.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;

import com.elronor.meimei.ui.NimRecevier;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.core.state.PreferenceHelper;

public class MessageSettingUpdateCallback implements ResultCallback {
    public final Context context;

    public final NimRecevier receiver;

    public MessageSettingUpdateCallback(NimRecevier receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onSuccess(String result) {
        JsonObject json = new JsonParser().parse(result).getAsJsonObject();
        int code = json.get("result").getAsInt();
        String msg = json.get("msg").getAsString();
        if (code == 1) {
            JsonObject info = json.get("info").getAsJsonObject();
            try {
                if (info.get("private_letters").getAsJsonObject().get("status").getAsString().equals("2")){
                    PreferenceHelper.getInstance(context).putBoolean("user_message_open", false);
                    PreferenceHelper.getInstance(context).putString("user_message_price", info.get("private_letters").getAsJsonObject().get("number").getAsString());
                }else{
                    PreferenceHelper.getInstance(context).putBoolean("user_message_open", true);
                    PreferenceHelper.getInstance(context).putString("user_message_price", info.get("private_letters").getAsJsonObject().get("number").getAsString());
                }
            } catch (Exception e) {
                // If private_letters or one of its fields is missing, messaging is marked closed
                // and user_message_price keeps its earlier value.
                PreferenceHelper.getInstance(context).putBoolean("user_message_open", false);
            }
        }

        context.sendBroadcast(new Intent("cc.hctec.update_message"));
    }

    @Override
    public void onFailed(Exception exception) {
    }
}
