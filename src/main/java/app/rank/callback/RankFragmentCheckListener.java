/*
 * Reacts to the fragment's radio group: checking the rd1 button reloads the ranking through
 * RankFragment.reloadRank, and any other checked id reloads it through
 * RankFragment.reloadRankByPeriod.
 */
package app.rank.callback;

import android.widget.RadioGroup;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.rank.RankFragment;

public class RankFragmentCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final RankFragment fragment;

    public RankFragmentCheckListener(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rd1) {
            RankFragment.reloadRank(fragment);
        } else {
            RankFragment.reloadRankByPeriod(fragment);
        }
    }
}
