/*
 * Saves the current user's data object from a server reply into preferences as JSON under
 * json_current_user_info, then broadcasts cc.hctec.update_message. It first reads data.userinfo.id
 * and logs it under the receiver's tag.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.elronor.meimei.ui.NimRecevier;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.core.state.PreferenceHelper;

/**
 * 保存当前用户信息
 */
public class UserInfoCallback implements ResultCallback {
    public final Context context;

    public final NimRecevier receiver;

    public UserInfoCallback(NimRecevier receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onSuccess(String result) {
        JsonObject json = new JsonParser().parse(result).getAsJsonObject();
        int code = json.get("result").getAsInt();
        String msg = json.get("msg").getAsString();
        if (code == 1) {
            try {
                // Reading the id also works as a check: if data, userinfo or id is missing, the
                // exception skips both the save and the broadcast and is logged below.
                String id = json.get("data").getAsJsonObject().get("userinfo").getAsJsonObject().get("id").getAsString();
                Log.d(NimRecevier.getTag(receiver), "id:" + id);
                JsonObject info = json.get("data").getAsJsonObject();

                // The whole data object is stored as JSON before the broadcast, so listeners read
                // the new value. Errors are logged, and results other than 1 do nothing.
                PreferenceHelper.getInstance(context).putString("json_current_user_info", new Gson().toJson(info));
                context.sendBroadcast(new Intent("cc.hctec.update_message"));
            } catch (Exception e) {
                // The failure is logged with the same tag as the id line, and the stored user info
                // keeps its previous value.
                Log.e(NimRecevier.getTag(receiver), "save user info failed", e);
            }
        }
    }

    @Override
    public void onFailed(Exception exception) {
    }
}
