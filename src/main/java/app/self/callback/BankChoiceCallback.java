/*
 * Turns a server list of bank names into a single-choice dialog on WeChatActivity. A result code
 * of 1 with items shows the dialog, an empty list shows a toast, and any other code toasts the
 * server's msg. The selection listener and the confirm listener both receive this callback, and
 * the confirm listener also gets the item array.
 */
package app.self.callback;

import android.app.AlertDialog;
import android.util.Log;

import com.elronor.meimei.ui.self.WeChatActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class BankChoiceCallback implements ResultCallback {
    public final WeChatActivity activity;

    public BankChoiceCallback(WeChatActivity weChatActivity) {
        this.activity = weChatActivity;
    }

    @Override
    public void onSuccess(String response) {
        JsonParser parser = new JsonParser();
        JsonObject data = parser.parse(response).getAsJsonObject();
        int result = data.get("result").getAsInt();
        String msg = data.get("msg").getAsString();
        if (result == 1) {
            JsonArray dataArray = data.get("data").getAsJsonArray();
            // An empty list opens no dialog, as its confirm button would pick item 0.
            if (dataArray.size() == 0) {
                ToastUtils.showToast("暂无可选银行");
                return;
            }
            // This line runs only after the empty check, because get(0) on an empty array throws.
            Log.d(WeChatActivity.getTag(activity), "data2: " + dataArray + ", size:" + dataArray.size() + ", first:" + dataArray.get(0).getAsString());
            String[] wheelItems = new String[dataArray.size()];
            int i = 0;
            // Copies each element as a string; for example, ["A","B"] fills slots 0 and 1. Once i
            // reaches the size, the loop clears the activity's yourChoice to -1, builds the dialog
            // with item 0 preselected, and exits.
            while (true) {
                if (i < dataArray.size()) {
                    wheelItems[i] = dataArray.get(i).getAsString();
                    i++;
                } else {
                    activity.yourChoice = -1;
                    new AlertDialog.Builder(activity)
                            .setTitle("选择银行名称")
                            .setSingleChoiceItems(wheelItems, 0, new ChoiceSelectListener(BankChoiceCallback.this))
                            .setPositiveButton("确定", new ChoiceConfirmListener(BankChoiceCallback.this, wheelItems))
                            .show();
                    break;
                }
            }
        } else {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void onFailed(Exception e) {

    }

}
