/*
 * Turns the user-info reply into UserInfoActivity state. On result 1 it stores the data object,
 * derives the blacklist and follow flags, refreshes the screen, then walks the photo array. An
 * error while storing or refreshing shows a toast and closes the screen. Other results and failed
 * requests do nothing.
 */
package app.userinfo;

import android.util.Log;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;
import com.elronor.meimei.ui.userinfo.UserInfoActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/***
 *  用户信息加载成功的回调
 */
public class UserInfoLoadCallback implements ResultCallback {
    public final UserInfoActivity activity;

    public UserInfoLoadCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        JsonObject obj = new JsonParser().parse(json).getAsJsonObject();
        // A reply without result or msg throws here, before any branch runs.
        int result = obj.get("result").getAsInt();
        obj.get("msg").getAsString();
        //成功
        if (result == 1) {
            try {
                // The id only feeds the debug log, but reading it requires data.userinfo.id, so a
                // reply without it takes the error path.
                String id = obj.get("data").getAsJsonObject().get("userinfo").getAsJsonObject().get("id").getAsString();
                Log.d(UserInfoActivity.getTag(), "id:" + id);
                UserInfoActivity.setUserInfo(activity, obj.get("data").getAsJsonObject());

                // Both flags are read from the object stored just above, so setUserInfo must run
                // first. Only the string "0" means false; for example, is_black "1" or "2" both
                // mark the user as blacklisted.
                UserInfoActivity.setBlacklisted(!"0".equals(UserInfoActivity.getUserInfo(activity).get("is_black").getAsString()));
                UserInfoActivity.OPTION_ATTENTION = !"0".equals(UserInfoActivity.getUserInfo(activity).get("is_like").getAsString());

                UserInfoActivity.refreshUI(activity);
            } catch (Exception e) {
                ToastUtils.showToast("用户数据返回异常");
                activity.finish();
                // Returning here keeps the photo loop from running on a screen that is already
                // finishing.
                return;
            }

            // This runs only when the block above succeeded. photo must be an
            // array, or this throws.
            StringBuilder sb = new StringBuilder();

            // 拼接非空的图片地址
            JsonArray array = obj.get("data").getAsJsonObject().get("photo").getAsJsonArray();
            // Entries equal to the literal string "null" are skipped and the rest are joined with
            // a trailing comma; for example, [a, "null", b] gives "a,b,".
            for (int i = 0; i < array.size(); i++) {
                if (!"null".equals(array.get(i).getAsString())) {
                    sb.append(array.get(i).getAsString()).append(",");
                }
            }
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
