/*
 * Checks the search box of AdvancedTeamSearchActivity when it is clicked: empty text shows the
 * not_allow_empty toast, and any other text runs searchTeam on the activity.
 */
package app.team.advanced;

import android.text.TextUtils;
import android.view.View;

import com.elronor.meimei.R;
import com.elronor.meimei.team.activity.AdvancedTeamSearchActivity;

import app.ui.toast.ToastUtils;

/**
 * 查询群组
 */
public class AdvancedTeamSearchClickListener implements View.OnClickListener {
    public final AdvancedTeamSearchActivity activity;

    public AdvancedTeamSearchClickListener(AdvancedTeamSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty counts only zero length as empty, so text made only of spaces is still
        // searched.
        if (TextUtils.isEmpty(AdvancedTeamSearchActivity.getSearchEditText(activity).getText().toString())) {
            ToastUtils.showToastResId(R.string.not_allow_empty);
        } else {
            AdvancedTeamSearchActivity.searchTeam(activity);
        }
    }
}
