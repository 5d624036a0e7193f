/*
 * Save button that chooses a save call by getPlatform. Platforms 0 and 2 save the account and name
 * texts through callSaveAccount. Platform 1 saves only the account text under the "qqnum" key
 * through callSaveValue. Any other platform value does nothing.
 */
package app.self.callback;

import android.view.View;

import com.elronor.meimei.ui.self.WeChatActivity;

public class WeChatSaveClick implements View.OnClickListener {
    public final WeChatActivity activity;

    public WeChatSaveClick(WeChatActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        if (WeChatActivity.getPlatform(activity) == 0) {
            WeChatActivity.callSaveAccount(activity, WeChatActivity.getAccountInput(activity).getText().toString(), WeChatActivity.getNameInput(activity).getText().toString());
        }else if (WeChatActivity.getPlatform(activity) == 1) {
            WeChatActivity.callSaveValue(activity, "qqnum", WeChatActivity.getAccountInput(activity).getText().toString());
        }else if (WeChatActivity.getPlatform(activity) == 2) {
            WeChatActivity.callSaveAccount(activity, WeChatActivity.getAccountInput(activity).getText().toString(), WeChatActivity.getNameInput(activity).getText().toString());
        }
    }
}
