/*
 * Reacts to the rank screen's radio group: checking the rd1 button reloads the ranking through
 * RankActivity.reloadRank, and any other checked id reloads it through
 * RankActivity.reloadRankByPeriod.
 */
package app.rank.callback;

import android.widget.RadioGroup;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.rank.RankActivity;

public class RankActivityCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final RankActivity activity;

    public RankActivityCheckListener(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rd1) {
            RankActivity.reloadRank(activity);
        } else {
            RankActivity.reloadRankByPeriod(activity);
        }
    }
}
