/*
 * Opens the profile of the second user in the grade ranking. The callback is kept only to reach
 * RankActivity, whose stored list supplies entry 1's id at click time.
 */
package app.rank.callback;

import android.view.View;

import com.elronor.meimei.ui.rank.RankActivity;
import com.elronor.meimei.ui.userinfo.UserInfoActivity;

public class RankGradeTopTwoClickListener implements View.OnClickListener {
    public final RankActivityGradeResultCallback callback;

    public RankGradeTopTwoClickListener(RankActivityGradeResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        UserInfoActivity.start(callback.activity.getApplicationContext(), RankActivity.getData(callback.activity).get(1).getAsJsonObject().get("id").getAsString());
    }
}
