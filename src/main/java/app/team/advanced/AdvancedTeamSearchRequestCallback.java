/*
 * Passes a team found by search to AdvancedTeamSearchActivity.onTeamFound. On failure only code
 * 803 shows the team_number_not_exist toast, and other codes and exceptions are ignored without a
 * message.
 */
package app.team.advanced;

import com.elronor.meimei.R;
import com.elronor.meimei.team.activity.AdvancedTeamSearchActivity;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.model.Team;

import app.ui.toast.ToastUtils;

/**
 * 查询群组结果回调
 */
public class AdvancedTeamSearchRequestCallback implements RequestCallback<Team> {
    public final AdvancedTeamSearchActivity activity;

    public AdvancedTeamSearchRequestCallback(AdvancedTeamSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Team team) {
        AdvancedTeamSearchActivity.onTeamFound(activity, team);
    }

    @Override
    public void onFailed(int code) {
        if (code == 803) {
            ToastUtils.showToastResId(R.string.team_number_not_exist);
        }
    }

    @Override
    public void onException(Throwable exception) {
    }

}
