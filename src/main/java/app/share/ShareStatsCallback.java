/*
 * Fills ShareActivity's statistics widgets from the share-stats response. On result 1 it sets the
 * invited-people count, the total income with a currency suffix, today's income on the
 * award-detail button, and the female and male invite counts on the two invite buttons. Otherwise
 * it toasts msg.
 */
package app.share;

import com.elronor.meimei.ui.share.ShareActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class ShareStatsCallback implements ResultCallback {
    public final ShareActivity activity;
    public ShareStatsCallback(ShareActivity activity){
        this.activity=activity;
    }
    @Override
    public void onSuccess(String result) {
        JsonParser parser = new JsonParser();
        //转成json树
        JsonObject root = parser.parse(result).getAsJsonObject();
        int status = root.get("result").getAsInt();
        String msg = root.get("msg").getAsString();
        if (status == 1) {
            ShareActivity.getPeopleNumText(activity).setText(root.get("people_num").getAsString());
            // Only income is guarded. If it is missing or not a primitive, the text falls back to
            // "0" without the suffix. A missing field elsewhere throws and skips the remaining
            // updates.
            try {
                ShareActivity.getIncomeText(activity).setText(root.get("income").getAsString().concat("元"));
            }catch (Exception e){
                ShareActivity.getIncomeText(activity).setText("0");
            }
            ShareActivity.getAwardDetailButton(activity).setDescription("今日收入" + root.get("day_income").getAsString() + "元");
            ShareActivity.getInviteGirlButton(activity).setDescription(root.get("female_num").getAsString() + "人");
            ShareActivity.getInviteBoyButton(activity).setDescription(root.get("male_num").getAsString() + "人");
        } else {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void onFailed(Exception exception) {

    }
}
