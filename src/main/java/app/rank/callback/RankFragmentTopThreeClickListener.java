/*
 * Opens the profile of the third-ranked user when the fragment's third top avatar is tapped. It
 * reads entry 2's id from RankFragment's stored list at click time and starts UserInfoActivity
 * with the host activity's application context.
 */
package app.rank.callback;

import android.view.View;

import com.elronor.meimei.ui.rank.RankFragment;
import com.elronor.meimei.ui.userinfo.UserInfoActivity;

public class RankFragmentTopThreeClickListener implements View.OnClickListener {
    public final RankFragmentResultCallback callback;

    public RankFragmentTopThreeClickListener(RankFragmentResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        UserInfoActivity.start(callback.fragment.getActivity().getApplicationContext(), RankFragment.getData(callback.fragment).get(2).getAsJsonObject().get("id").getAsString());
    }
}
