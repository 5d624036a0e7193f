package app.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * JSON reads for server replies, and reads/writes of the current user's IM extension JSON.
 */
public final class JsonUtil {

    /** The value of key as a string; "" when the key is missing or null. */
    public static String getString(JsonObject object, String key) {
        if (object == null) return "";
        JsonElement element = object.get(key);
        if (element == null || element.isJsonNull()) return "";
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    /** The value of key in an extension JSON string; "" when absent. */
    public static String getValue(String extension, String key) {
        return parse(extension).optString(key, "");
    }

    /** Sets key in the extension JSON and saves the extension to the IM user info. */
    public static void putValue(String extension, String key, String value) {
        JSONObject json = parse(extension);
        try {
            json.put(key, value);
        } catch (JSONException e) {
            return;
        }
        updateUserInfo(UserInfoFieldEnum.EXTEND, json.toString());
    }

    public static void updateUserInfo(UserInfoFieldEnum field, Object value) {
        updateUserInfo(field, value, null);
    }

    /** Saves one field of the current user's IM user info. */
    public static void updateUserInfo(UserInfoFieldEnum field, Object value, RequestCallback<Void> callback) {
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
        fields.put(field, value);
        InvocationFuture<Void> future = NIMClient.getService(UserService.class).updateUserInfo(fields);
        if (callback != null && future != null) {
            future.setCallback(callback);
        }
    }

    private static JSONObject parse(String extension) {
        if (extension != null && !extension.isEmpty()) {
            try {
                return new JSONObject(extension);
            } catch (JSONException ignored) {
            }
        }
        return new JSONObject();
    }
}
