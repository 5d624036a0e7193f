/*
 * Handles the server reply for the grade ranking on RankActivity. On success it stores the reply's
 * list array on the activity and fills up to three top slots with nickname, grade and avatar. Each
 * top avatar gets a listener that reads the stored list back by index. Entries after the third go
 * to a RankAdapter in the activity's RecyclerView. A result code other than 1 toasts the server's
 * msg, and a failed request toasts a fixed text.
 */
package app.rank.callback;

import android.view.View;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.rank.RankActivity;
import com.elronor.meimei.ui.utils.HeadImageView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.common.ToastHelper;

import app.net.callback.ResultCallback;

public class RankActivityGradeResultCallback implements ResultCallback {
    public final RankActivity activity;

    public RankActivityGradeResultCallback(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // The reply must be a JSON object carrying result and msg, because msg is read before
        // result is checked.
        JsonObject ret = new JsonParser().parse(result).getAsJsonObject();
        int resultCode = ret.get("result").getAsInt();
        String msg = ret.get("msg").getAsString();
        if (resultCode == 1) {
            // The list is stored on the activity first because the top-slot listeners read it back
            // through RankActivity.getData when tapped, so a later reload changes which entry a
            // tap opens.
            RankActivity.setData(activity, ret.get("list").getAsJsonArray());
            // An adapter is stored for every successful reply, even an empty one, but it is
            // attached to the RecyclerView only in the branch for more than three entries.
            RankActivity.setAdapter(activity, new RankAdapter(RankActivity.getData(activity)));
            // An empty list hides the refresh layout and shows the empty-rank layout.
            // resetRankViews shows them the other way round before each request.
            if (RankActivity.getData(activity).size() == 0) {
                RankActivity.getRefreshLayout(activity).setVisibility(View.GONE);
                RankActivity.getEmptyRankLayout(activity).setVisibility(View.VISIBLE);
            }

            if (RankActivity.getData(activity).size() > 0) {
                // Each nested size check fills one more top slot: a list of 2 fills slots 1 and 2
                // and leaves slot 3 untouched.
                HeadImageView headPhoto1 = RankActivity.getRange1Layout(activity).findViewById(R.id.avatar1);
                TextView tvName1 = RankActivity.getRange1Layout(activity).findViewById(R.id.tvName1);
                TextView tvStar1 = RankActivity.getRange1Layout(activity).findViewById(R.id.starTv1);
                tvName1.setText(RankActivity.getData(activity).get(0).getAsJsonObject().get("nickname").getAsString());
                tvStar1.setText(RankActivity.getData(activity).get(0).getAsJsonObject().get("grade").getAsString());
                headPhoto1.loadAvatar(RankActivity.getData(activity).get(0).getAsJsonObject().get("avatar").getAsString());
                // The listener keeps this callback only to reach the activity, then opens the
                // profile of entry 0 of whatever list is stored at click time.
                headPhoto1.setOnClickListener(new RankGradeTopOneClickListener(this));
                if (RankActivity.getData(activity).size() > 1) {
                    HeadImageView headPhoto2 = RankActivity.getRange2Layout(activity).findViewById(R.id.avatar2);
                    TextView tvName2 = RankActivity.getRange2Layout(activity).findViewById(R.id.tvName2);
                    TextView tvStar2 = RankActivity.getRange2Layout(activity).findViewById(R.id.starTv2);
                    tvName2.setText(RankActivity.getData(activity).get(1).getAsJsonObject().get("nickname").getAsString());
                    tvStar2.setText(RankActivity.getData(activity).get(1).getAsJsonObject().get("grade").getAsString());
                    headPhoto2.loadAvatar(RankActivity.getData(activity).get(1).getAsJsonObject().get("avatar").getAsString());
                    headPhoto2.setOnClickListener(new RankGradeTopTwoClickListener(this));
                    if (RankActivity.getData(activity).size() > 2) {
                        HeadImageView headPhoto3 = RankActivity.getRange3Layout(activity).findViewById(R.id.avatar3);
                        TextView tvName3 = RankActivity.getRange3Layout(activity).findViewById(R.id.tvName3);
                        TextView tvStar3 = RankActivity.getRange3Layout(activity).findViewById(R.id.starTv3);
                        tvName3.setText(RankActivity.getData(activity).get(2).getAsJsonObject().get("nickname").getAsString());
                        tvStar3.setText(RankActivity.getData(activity).get(2).getAsJsonObject().get("grade").getAsString());
                        headPhoto3.loadAvatar(RankActivity.getData(activity).get(2).getAsJsonObject().get("avatar").getAsString());
                        headPhoto3.setOnClickListener(new RankGradeTopThreeClickListener(this));
                        // Only more than three entries attach an adapter; with 5 entries the
                        // adapter shows rows for entries 3 and 4.
                        if (RankActivity.getData(activity).size() > 3) {
                            RankActivity.setAdapter(activity, new RankAdapter(RankActivity.getData(activity)));
                            RankActivity.getRecyclerView(activity).setAdapter(RankActivity.getAdapter(activity));
                        }
                    }
                }
            }
        } else {
            // A non-1 result leaves all views as they were and shows the server's message.
            ToastHelper.showToast(activity, msg);
        }
    }

    @Override
    public void onFailed(Exception e) {
        // Any request failure ends in the same fixed toast; the exception is not inspected and no
        // view changes.
        ToastHelper.showToast(activity, "请求失败，请稍后重试");
    }
}
