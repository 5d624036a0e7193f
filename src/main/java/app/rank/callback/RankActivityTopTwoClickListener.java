/*
 * Opens the profile of the second-ranked user when the second top avatar is tapped. It reads entry
 * 1's id from the list RankActivity holds at click time and starts UserInfoActivity with the
 * application context.
 */
package app.rank.callback;

import android.view.View;

import com.elronor.meimei.ui.rank.RankActivity;
import com.elronor.meimei.ui.userinfo.UserInfoActivity;

public class RankActivityTopTwoClickListener implements View.OnClickListener {
    public final RankActivityResultCallback callback;

    public RankActivityTopTwoClickListener(RankActivityResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        UserInfoActivity.start(callback.activity.getApplicationContext(), RankActivity.getData(callback.activity).get(1).getAsJsonObject().get("id").getAsString());
    }
}
