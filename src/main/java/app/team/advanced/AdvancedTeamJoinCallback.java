/*
 * Receives a team looked up by ID for AdvancedTeamJoinActivity and passes it to updateTeamInfo
 * only when the lookup succeeded and returned a team. Failures and null results change nothing.
 */
package app.team.advanced;

import com.elronor.meimei.team.activity.AdvancedTeamJoinActivity;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.team.model.Team;

/**
 * 通过ID查询群信息结果回调
 */
public class AdvancedTeamJoinCallback implements SimpleCallback<Team> {
    public final AdvancedTeamJoinActivity activity;

    public AdvancedTeamJoinCallback(AdvancedTeamJoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Team result, int code) {
        if (success && result != null) {
            AdvancedTeamJoinActivity.updateTeamInfo(activity, result);
        }
    }
}
