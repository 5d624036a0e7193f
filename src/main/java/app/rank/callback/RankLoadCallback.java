/*
 * Handles the rank list response for a RankFragment. On result 1 it stores the "list" array in the
 * fragment, builds a RankAdapter over it, and fills up to three top slots with the nickname, grade
 * and avatar of entries 0, 1 and 2. Each filled avatar gets a click listener that holds this
 * callback. Any other result code shows the server msg, and a transport failure shows a fixed
 * toast.
 */
package app.rank.callback;

import android.view.View;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.rank.RankFragment;
import com.elronor.meimei.ui.utils.HeadImageView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.common.ToastHelper;

import app.net.callback.ResultCallback;

public class RankLoadCallback implements ResultCallback {
    /**
     * The top-slot click listeners are given this callback rather than the fragment itself.
     */
    public final RankFragment fragment;

    public RankLoadCallback(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        // The response must be a JSON object with "result" and "msg". A missing key makes get
        // return null, and the call that follows throws.
        JsonObject result = new JsonParser().parse(response).getAsJsonObject();
        int resultValue = result.get("result").getAsInt();
        String msg = result.get("msg").getAsString();
        if (resultValue == 1) {
            RankFragment.setData(fragment, result.get("list").getAsJsonArray());
            // The adapter is stored in the fragment here but is not attached to the recycler view
            // at this point.
            RankFragment.setAdapter(fragment, new RankAdapter(RankFragment.getData(fragment)));
            // An empty list hides the refresh layout and shows the empty-state layout.
            // resetRankViews shows them the other way round before each request.
            if (RankFragment.getData(fragment).size() == 0) {
                RankFragment.getRefreshLayout(fragment).setVisibility(View.GONE);
                RankFragment.getEmptyRankLayout(fragment).setVisibility(View.VISIBLE);
            }
            // The slots fill in order, each inside the previous size check. With two entries,
            // slots 1 and 2 are set and slot 3 keeps whatever it showed before.
            if (RankFragment.getData(fragment).size() > 0) {
                HeadImageView avatar1 = RankFragment.getRange1Layout(fragment).findViewById(R.id.avatar1);
                TextView nameText1 = RankFragment.getRange1Layout(fragment).findViewById(R.id.tvName1);
                TextView starText1 = RankFragment.getRange1Layout(fragment).findViewById(R.id.starTv1);
                nameText1.setText(RankFragment.getData(fragment).get(0).getAsJsonObject().get("nickname").getAsString());
                starText1.setText(RankFragment.getData(fragment).get(0).getAsJsonObject().get("grade").getAsString());
                avatar1.loadAvatar(RankFragment.getData(fragment).get(0).getAsJsonObject().get("avatar").getAsString());
                // Each load sets a new listener on the avatar, replacing any listener from an
                // earlier response.
                avatar1.setOnClickListener(new RankFragmentSourceTopOneClickListener(this));
                if (RankFragment.getData(fragment).size() > 1) {
                    HeadImageView avatar2 = RankFragment.getRange2Layout(fragment).findViewById(R.id.avatar2);
                    TextView nameText2 = RankFragment.getRange2Layout(fragment).findViewById(R.id.tvName2);
                    TextView starText2 = RankFragment.getRange2Layout(fragment).findViewById(R.id.starTv2);
                    nameText2.setText(RankFragment.getData(fragment).get(1).getAsJsonObject().get("nickname").getAsString());
                    starText2.setText(RankFragment.getData(fragment).get(1).getAsJsonObject().get("grade").getAsString());
                    avatar2.loadAvatar(RankFragment.getData(fragment).get(1).getAsJsonObject().get("avatar").getAsString());
                    avatar2.setOnClickListener(new RankFragmentSourceTopTwoClickListener(this));
                    if (RankFragment.getData(fragment).size() > 2) {
                        HeadImageView avatar3 = RankFragment.getRange3Layout(fragment).findViewById(R.id.avatar3);
                        TextView nameText3 = RankFragment.getRange3Layout(fragment).findViewById(R.id.tvName3);
                        TextView starText3 = RankFragment.getRange3Layout(fragment).findViewById(R.id.starTv3);
                        nameText3.setText(RankFragment.getData(fragment).get(2).getAsJsonObject().get("nickname").getAsString());
                        starText3.setText(RankFragment.getData(fragment).get(2).getAsJsonObject().get("grade").getAsString());
                        avatar3.loadAvatar(RankFragment.getData(fragment).get(2).getAsJsonObject().get("avatar").getAsString());
                        avatar3.setOnClickListener(new RankFragmentSourceTopThreeClickListener(this));
                        // Within this method the recycler view receives an adapter only here, when
                        // there are more than three entries. It is a fresh RankAdapter over the
                        // same array and replaces the one stored above.
                        if (RankFragment.getData(fragment).size() > 3) {
                            RankFragment.setAdapter(fragment, new RankAdapter(RankFragment.getData(fragment)));
                            RankFragment.getRecyclerView(fragment).setAdapter(RankFragment.getAdapter(fragment));
                        }
                    }
                }
            }
        } else {
            // Any result other than 1 leaves the stored data and views as they were and shows the
            // server message.
            ToastHelper.showToast(fragment.getContext(), msg);
        }
    }

    @Override
    public void onFailed(Exception e) {
        // A failed request shows a fixed retry message instead of a server msg.
        ToastHelper.showToast(fragment.getContext(), "请求失败，请稍后重试");
    }
}
