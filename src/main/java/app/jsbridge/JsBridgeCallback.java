/*
 * Handles the server reply that configures a JsBridgeActivity page. On success it parses the JSON
 * reply and stores its "lists" array when result is 1. It then picks the toolbar title and web URL
 * from the activity's page type, sets the title and loads the web view. On failure it only shows a
 * toast.
 */
package app.jsbridge;

import android.widget.Toast;

import com.elronor.meimei.R;
import com.elronor.meimei.jsbridge.JsBridgeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.activity.ToolBarOptions;

import app.config.NumberApi;
import app.net.callback.ResultCallback;

public class JsBridgeCallback implements ResultCallback {
    public final JsBridgeActivity activity;

    public JsBridgeCallback(JsBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String info) {
        JsonParser jsonParser = new JsonParser();
        // The reply must be a JSON object with an integer "result"; a malformed body or a missing
        // field throws here from the parse or get calls.
        JsonObject jsonObject = jsonParser.parse(info).getAsJsonObject();
        int result = jsonObject.get("result").getAsInt();
        jsonObject.get("msg").getAsString();
        // When result is not 1, the stored data array is left as it was, and the two policy
        // branches below search that older array.
        if (result == 1) {
            JsBridgeActivity.setDataArray(this.activity, jsonObject.get("lists").getAsJsonArray());
        }
        // Pick the toolbar title and page URL by page type
        ToolBarOptions toolBarOptions = new NimToolBarOptions();
        if (JsBridgeActivity.getPageType(this.activity).equals("share")) {
            toolBarOptions.titleId = R.string.js_bridge_share;
            // The share page ignores the lists array and always uses the fixed share detail path
            // on the base URL.
            JsBridgeActivity.setWebUrl(NumberApi.baseUrl + "/share/h5_detail");
        } else if (JsBridgeActivity.getPageType(this.activity).equals("action_banner")) {
            toolBarOptions.titleId = R.string.js_bridge_ad;
            // The banner URL comes from the launching intent's "url" extra, not from the reply.
            JsBridgeActivity.setWebUrl(this.activity.getIntent().getStringExtra("url"));
        } else if (JsBridgeActivity.getPageType(this.activity).equals("service_privacy_policy")) {
            toolBarOptions.titleId = R.string.service_privacy_policy;
            // Scans for entries whose "code" equals the page type. The loop does not stop at a
            // match, so with duplicate codes the last entry's "url" wins; with no match, the web
            // URL is left unchanged.
            for (int i = 0; i < JsBridgeActivity.getDataArray(this.activity).size(); i++) {
                if (JsBridgeActivity.getDataArray(this.activity).get(i).getAsJsonObject().get("code").getAsString().equals(JsBridgeActivity.getPageType(this.activity))) {
                    JsBridgeActivity.setWebUrl(JsBridgeActivity.getDataArray(this.activity).get(i).getAsJsonObject().get("url").getAsString());
                }
            }
        } else if (JsBridgeActivity.getPageType(this.activity).equals("user_agreement")) {
            toolBarOptions.titleId = R.string.user_agreement;
            for (int i = 0; i < JsBridgeActivity.getDataArray(this.activity).size(); i++) {
                if (JsBridgeActivity.getDataArray(this.activity).get(i).getAsJsonObject().get("code").getAsString().equals(JsBridgeActivity.getPageType(this.activity))) {
                    JsBridgeActivity.setWebUrl(JsBridgeActivity.getDataArray(this.activity).get(i).getAsJsonObject().get("url").getAsString());
                }
            }
        }

        // The title is set and the page is loaded only after a branch above has chosen the URL, so
        // loadWebView sees the updated value.
        JsBridgeActivity.getTitleView(this.activity).setText(toolBarOptions.titleId);
        JsBridgeActivity.loadWebView(this.activity);
    }

    @Override
    public void onFailed(Exception e) {
        // A failed request only informs the user; no title is set and the web view is not loaded.
        Toast.makeText(this.activity, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
