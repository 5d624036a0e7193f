/*
 * Reacts to a request to join a team from AdvancedTeamJoinActivity. Success disables the join
 * button and shows a toast with the team name. Failure codes 808, 809 and 806 also disable the
 * button, each with its own message. Other codes and exceptions leave the button enabled and show
 * nothing.
 */
package app.team.advanced;

import com.elronor.meimei.R;
import com.elronor.meimei.team.activity.AdvancedTeamJoinActivity;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.model.Team;

import app.ui.toast.ToastUtils;

/**
 * 申请加入群
 */
public class AdvancedTeamJoinRequestCallback implements RequestCallback<Team> {
    public final AdvancedTeamJoinActivity activity;

    public AdvancedTeamJoinRequestCallback(AdvancedTeamJoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Team team) {
        // 加群成功
        AdvancedTeamJoinActivity.getJoinButton(activity).setEnabled(false);
        ToastUtils.showToast(activity.getString(R.string.team_join_success, team.getName()));
    }

    @Override
    public void onFailed(int code) {
        // With the button disabled for these codes, another tap on this screen cannot send the
        // same request again.
        if (code == 808) {
            AdvancedTeamJoinActivity.getJoinButton(activity).setEnabled(false);
            ToastUtils.showToastResId(R.string.team_apply_to_join_send_success);
        } else if (code == 809) {
            AdvancedTeamJoinActivity.getJoinButton(activity).setEnabled(false);
            ToastUtils.showToastResId(R.string.has_exist_in_team);
        } else if (code == 806) {
            AdvancedTeamJoinActivity.getJoinButton(activity).setEnabled(false);
            ToastUtils.showToastResId(R.string.team_num_limit);
        }
    }

    @Override
    public void onException(Throwable exception) {
    }
}
