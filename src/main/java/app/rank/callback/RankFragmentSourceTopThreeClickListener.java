/*
 * Opens the profile of the third-ranked user for a listener built from a RankLoadCallback. It
 * reaches the fragment through that callback's fragment field and reads entry 2's id from
 * RankFragment's stored list at click time.
 */
package app.rank.callback;

import android.view.View;

import com.elronor.meimei.ui.rank.RankFragment;
import com.elronor.meimei.ui.userinfo.UserInfoActivity;

public class RankFragmentSourceTopThreeClickListener implements View.OnClickListener {
    public final RankLoadCallback source;

    public RankFragmentSourceTopThreeClickListener(RankLoadCallback source) {
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        UserInfoActivity.start(source.fragment.getActivity().getApplicationContext(), RankFragment.getData(source.fragment).get(2).getAsJsonObject().get("id").getAsString());
    }
}
