/*
 * Opens the profile of the third-ranked user when the third top avatar is tapped. It reads entry
 * 2's id from the list RankActivity holds at click time and starts UserInfoActivity with the
 * application context.
 */
package app.rank.callback;

import android.view.View;

import com.elronor.meimei.ui.rank.RankActivity;
import com.elronor.meimei.ui.userinfo.UserInfoActivity;

public class RankActivityTopThreeClickListener implements View.OnClickListener {
    public final RankActivityResultCallback callback;

    public RankActivityTopThreeClickListener(RankActivityResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        UserInfoActivity.start(callback.activity.getApplicationContext(), RankActivity.getData(callback.activity).get(2).getAsJsonObject().get("id").getAsString());
    }
}
