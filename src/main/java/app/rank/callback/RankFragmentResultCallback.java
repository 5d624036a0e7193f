/*
 * Handles the server reply for the amount ranking on RankFragment. A result of 1 stores the list
 * on the fragment and fills up to three top slots with nickname, amount and avatar. Each avatar is
 * wired to a listener that reads the stored list back by index, and entries from the fourth onward
 * go to a RankAdapter in the fragment's RecyclerView. Other result codes toast the server's msg,
 * and failures toast a fixed text, both using the fragment's context.
 */
package app.rank.callback;

import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.rank.RankFragment;
import com.elronor.meimei.ui.utils.HeadImageView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.common.ToastHelper;

import app.net.callback.ResultCallback;

public class RankFragmentResultCallback implements ResultCallback{
    public final RankFragment fragment;

    public RankFragmentResultCallback(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        JsonObject ret = new JsonParser().parse(result).getAsJsonObject();
        int resultCode = ret.get("result").getAsInt();
        String msg = ret.get("msg").getAsString();
        if (resultCode == 1) {
            // The list is stored on the fragment before any listener is attached because the
            // RankFragmentTop listeners look it up through RankFragment.getData when tapped.
            RankFragment.setData(fragment, ret.get("list").getAsJsonArray());
            // Each nested size check fills one more top slot: a list of 2 fills slots 1 and 2 and
            // leaves slot 3 untouched.
            if (RankFragment.getData(fragment).size() > 0) {
                HeadImageView headPhoto1 = RankFragment.getRange1Layout(fragment).findViewById(R.id.avatar1);
                TextView tvName1 = RankFragment.getRange1Layout(fragment).findViewById(R.id.tvName1);
                TextView tvStar1 = RankFragment.getRange1Layout(fragment).findViewById(R.id.starTv1);
                tvName1.setText(RankFragment.getData(fragment).get(0).getAsJsonObject().get("nickname").getAsString());
                // Every top entry needs nickname, amount and avatar values that Gson can read as
                // strings.
                tvStar1.setText(RankFragment.getData(fragment).get(0).getAsJsonObject().get("amount").getAsString());
                headPhoto1.loadAvatar(RankFragment.getData(fragment).get(0).getAsJsonObject().get("avatar").getAsString());
                headPhoto1.setOnClickListener(new RankFragmentTopOneClickListener(this));
                if (RankFragment.getData(fragment).size() > 1) {
                    HeadImageView headPhoto2 = RankFragment.getRange2Layout(fragment).findViewById(R.id.avatar2);
                    TextView tvName2 = RankFragment.getRange2Layout(fragment).findViewById(R.id.tvName2);
                    TextView tvStar2 = RankFragment.getRange2Layout(fragment).findViewById(R.id.starTv2);
                    tvName2.setText(RankFragment.getData(fragment).get(1).getAsJsonObject().get("nickname").getAsString());
                    tvStar2.setText(RankFragment.getData(fragment).get(1).getAsJsonObject().get("amount").getAsString());
                    headPhoto2.loadAvatar(RankFragment.getData(fragment).get(1).getAsJsonObject().get("avatar").getAsString());
                    headPhoto2.setOnClickListener(new RankFragmentTopTwoClickListener(this));
                    if (RankFragment.getData(fragment).size() > 2) {
                        HeadImageView headPhoto3 = RankFragment.getRange3Layout(fragment).findViewById(R.id.avatar3);
                        TextView tvName3 = RankFragment.getRange3Layout(fragment).findViewById(R.id.tvName3);
                        TextView tvStar3 = RankFragment.getRange3Layout(fragment).findViewById(R.id.starTv3);
                        tvName3.setText(RankFragment.getData(fragment).get(2).getAsJsonObject().get("nickname").getAsString());
                        tvStar3.setText(RankFragment.getData(fragment).get(2).getAsJsonObject().get("amount").getAsString());
                        headPhoto3.loadAvatar(RankFragment.getData(fragment).get(2).getAsJsonObject().get("avatar").getAsString());
                        headPhoto3.setOnClickListener(new RankFragmentTopThreeClickListener(this));
                        // With 4 entries the adapter gets the whole list and shows one row, entry
                        // 3; with three or fewer no adapter is set here.
                        if (RankFragment.getData(fragment).size() > 3) {
                            RankFragment.setAdapter(fragment, new RankAdapter(RankFragment.getData(fragment)));
                            RankFragment.getRecyclerView(fragment).setAdapter(RankFragment.getAdapter(fragment));
                        }
                    }
                }
            }
        } else {
            // Toasts use fragment.getContext(), so they depend on the fragment still being
            // attached when the reply arrives.
            ToastHelper.showToast(fragment.getContext(), msg);
        }
    }

    @Override
    public void onFailed(Exception e) {
        ToastHelper.showToast(fragment.getContext(), "请求失败，请稍后重试");
    }
}
