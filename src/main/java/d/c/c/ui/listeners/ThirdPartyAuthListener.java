/*
 * Receives the result of a third-party authorization through the UMeng social SDK. On completion
 * it copies the returned profile fields into a JSON object, records a sex value on NimApplication,
 * and passes openid, screen name and the JSON to WelcomeActivity for the login request. Errors and
 * cancellation only show a toast.
 */
package d.c.c.ui.listeners;

import android.util.Log;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.main.activity.WelcomeActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.ui.toast.ToastUtils;

public class ThirdPartyAuthListener implements UMAuthListener{
    public final WelcomeActivity activity;

    public ThirdPartyAuthListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    public void onStart(SHARE_MEDIA platform) {
        //授权开始的回调
    }

    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // Key mapping: screen_name becomes nickname, gender becomes sex and profile_image_url
        // becomes headimgur. privilege is always an empty array. JSONObject escapes quotes and
        // backslashes, and leaves out a field the platform did not send.
        JSONObject profile = new JSONObject();
        try {
            profile.put("openid", data.get("openid"));
            profile.put("nickname", data.get("screen_name"));
            profile.put("sex", data.get("gender"));
            profile.put("province", data.get("province"));
            profile.put("city", data.get("city"));
            profile.put("country", data.get("country"));
            profile.put("headimgur", data.get("profile_image_url"));
            profile.put("privilege", new JSONArray());
            profile.put("unionid", data.get("unionid"));
        } catch (JSONException e) {
            // A JSON error is only printed, and the object built so far is still sent below.
            e.printStackTrace();
        }
        String json = profile.toString();
        Log.i("data562", json);
        Log.d("WelcomeActivity", "json:" + json);

        // A gender of "0" leaves NimApplication.sex unchanged; "女" sets 1, and any other value
        // sets 0, so for example "男" gives 0.
        if (!data.get("gender").equals("0")) {
            if (data.get("gender").equals("女")) {
                NimApplication.sex = 1;
            } else {
                NimApplication.sex = 0;
            }
        }
        // The raw openid and screen_name go alongside the JSON, which holds the same values under
        // different keys.
        WelcomeActivity.invokePostWechatLogin(activity, data.get("openid"), data.get("screen_name"), json);
    }

    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        //授权错误的回调
        ToastUtils.showToast("获取用户信息失败");
    }

    public void onCancel(SHARE_MEDIA platform, int action) {
        //授权取消的回调
        ToastUtils.showToast("取消获取用户信息");
    }
}
