/*
 * Handles the server reply for the amount ranking on RankActivity. A result of 1 stores the list
 * on the activity and fills up to three top slots with nickname, amount and avatar. Each avatar is
 * wired to a listener that opens that user's profile, and entries from the fourth onward go to a
 * RankAdapter in the RecyclerView. Other result codes toast the server's msg, and failures toast a
 * fixed text. Unlike the grade callback, it creates no adapter for short lists and does not touch
 * the empty layout.
 */
package app.rank.callback;

import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.rank.RankActivity;
import com.elronor.meimei.ui.utils.HeadImageView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.common.ToastHelper;

import app.net.callback.ResultCallback;

public class RankActivityResultCallback implements ResultCallback {
    public final RankActivity activity;

    public RankActivityResultCallback(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        JsonObject ret = new JsonParser().parse(result).getAsJsonObject();
        int resultCode = ret.get("result").getAsInt();
        String msg = ret.get("msg").getAsString();
        if (resultCode == 1) {
            // The stored array is what the RankActivityTop listeners read at click time, so it is
            // set before any avatar listener is attached.
            RankActivity.setData(activity, ret.get("list").getAsJsonArray());
            if (RankActivity.getData(activity).size() > 0) {
                HeadImageView headPhoto1 = RankActivity.getRange1Layout(activity).findViewById(R.id.avatar1);
                TextView tvName1 = RankActivity.getRange1Layout(activity).findViewById(R.id.tvName1);
                TextView tvStar1 = RankActivity.getRange1Layout(activity).findViewById(R.id.starTv1);
                tvName1.setText(RankActivity.getData(activity).get(0).getAsJsonObject().get("nickname").getAsString());
                // The score slot shows the amount field; every top entry needs nickname, amount
                // and avatar values that Gson can read as strings.
                tvStar1.setText(RankActivity.getData(activity).get(0).getAsJsonObject().get("amount").getAsString());
                headPhoto1.loadAvatar(RankActivity.getData(activity).get(0).getAsJsonObject().get("avatar").getAsString());
                headPhoto1.setOnClickListener(new RankActivityTopOneClickListener(this));
                if (RankActivity.getData(activity).size() > 1) {
                    HeadImageView headPhoto2 = RankActivity.getRange2Layout(activity).findViewById(R.id.avatar2);
                    TextView tvName2 = RankActivity.getRange2Layout(activity).findViewById(R.id.tvName2);
                    TextView tvStar2 = RankActivity.getRange2Layout(activity).findViewById(R.id.starTv2);
                    tvName2.setText(RankActivity.getData(activity).get(1).getAsJsonObject().get("nickname").getAsString());
                    tvStar2.setText(RankActivity.getData(activity).get(1).getAsJsonObject().get("amount").getAsString());
                    headPhoto2.loadAvatar(RankActivity.getData(activity).get(1).getAsJsonObject().get("avatar").getAsString());
                    headPhoto2.setOnClickListener(new RankActivityTopTwoClickListener(this));
                    if (RankActivity.getData(activity).size() > 2) {
                        HeadImageView headPhoto3 = RankActivity.getRange3Layout(activity).findViewById(R.id.avatar3);
                        TextView tvName3 = RankActivity.getRange3Layout(activity).findViewById(R.id.tvName3);
                        TextView tvStar3 = RankActivity.getRange3Layout(activity).findViewById(R.id.starTv3);
                        tvName3.setText(RankActivity.getData(activity).get(2).getAsJsonObject().get("nickname").getAsString());
                        tvStar3.setText(RankActivity.getData(activity).get(2).getAsJsonObject().get("amount").getAsString());
                        headPhoto3.loadAvatar(RankActivity.getData(activity).get(2).getAsJsonObject().get("avatar").getAsString());
                        headPhoto3.setOnClickListener(new RankActivityTopThreeClickListener(this));
                        // With 4 entries the adapter gets the whole list and shows one row, entry
                        // 3; with exactly 3 no adapter is set here, so the RecyclerView keeps
                        // whatever adapter it already had.
                        if (RankActivity.getData(activity).size() > 3) {
                            RankActivity.setAdapter(activity, new RankAdapter(RankActivity.getData(activity)));
                            RankActivity.getRecyclerView(activity).setAdapter(RankActivity.getAdapter(activity));
                        }
                    }
                }
            }
        } else {
            // A non-1 result shows the server's message and changes no view.
            ToastHelper.showToast(activity, msg);
        }
    }

    @Override
    public void onFailed(Exception e) {
        // Failures show one fixed message whatever the exception.
        ToastHelper.showToast(activity, "请求失败，请稍后重试");
    }
}
