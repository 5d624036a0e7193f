/*
 * Opens the profile of the first-ranked user when the first top avatar is tapped. It reads entry
 * 0's id from the list RankActivity holds at click time and starts UserInfoActivity with the
 * application context.
 */
package app.rank.callback;

import android.view.View;

import com.elronor.meimei.ui.rank.RankActivity;
import com.elronor.meimei.ui.userinfo.UserInfoActivity;

public class RankActivityTopOneClickListener implements View.OnClickListener {
    public final RankActivityResultCallback callback;

    public RankActivityTopOneClickListener(RankActivityResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        UserInfoActivity.start(callback.activity.getApplicationContext(), RankActivity.getData(callback.activity).get(0).getAsJsonObject().get("id").getAsString());
    }
}
