/*
 * Receives the result of the team creation started by TeamCreator.createTeam and finishes the
 * screen flow. On success it reports either the accounts that could not be invited or a success
 * toast, then opens the new team's chat unless mRetToTeamList is set. Last, it passes the result
 * to the caller's optional callback. On failure it shows a toast and logs the code under
 * TeamCreator's tag; an exception only closes the dialog.
 */
package app.team;

import android.content.Context;
import android.util.Log;

import com.elronor.meimei.R;
import com.elronor.meimei.session.SessionHelper;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import app.core.state.ProgressDialogHelper;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;

import app.ui.toast.ToastUtils;

import java.util.ArrayList;

/**
 * 创建群聊回调接口
 */
public final class TeamCreateCallback implements RequestCallback<CreateTeamResult> {

    public final Context mContext;

    public final boolean mRetToTeamList;

    /**
     * Optional. When it is null the flow ends here, and it is only called on success, never on
     * failure or exception.
     */
    public final RequestCallback mCreateCallback;

    public TeamCreateCallback(Context context, boolean retToTeamList, RequestCallback callback) {
        mContext = context;
        mRetToTeamList = retToTeamList;
        mCreateCallback = callback;
    }

    @Override
    public void onSuccess(CreateTeamResult result) {
        // Every outcome, including success, failure and exception, closes the progress dialog
        // opened by TeamCreator.createTeam.
        ProgressDialogHelper.dismiss();
        ArrayList<String> failedInviteAccounts = result.getFailedInviteAccounts();
        // When some invites failed, TeamHelper handles those accounts in place of the success
        // toast.
        if (failedInviteAccounts != null && !failedInviteAccounts.isEmpty()) {
            TeamHelper.onMemberTeamNumOverrun(failedInviteAccounts, mContext);
        } else {
            ToastUtils.showToastResId(R.string.create_team_success);
        }

        if (!mRetToTeamList) {
            // 创建群并且进入该群聊天界面
            Team team = result.getTeam();
            // The chat opens before mCreateCallback runs, so that callback runs after the session
            // start has been requested.
            SessionHelper.startTeamSession(mContext, team.getId());
        }

        // 创建群之后要执行的代码
        if (mCreateCallback != null) {
            mCreateCallback.onSuccess(result);
        }
    }

    @Override
    public void onFailed(int code) {
        ProgressDialogHelper.dismiss();

        if (code == 801) {
            // Code 801 shows the capacity message formatted with 200. Any other code shows the
            // generic failure string.
            ToastUtils.showToast(mContext.getString(R.string.over_team_member_capacity, 200));
        } else {
            ToastUtils.showToastResId(R.string.create_team_failed);
        }

        // The code is logged under TeamCreator's TAG, so creation and failure logs share one tag.
        Log.e(TeamCreator.getTag(), "create team error: " + code);
    }

    @Override
    public void onException(Throwable exception) {
        ProgressDialogHelper.dismiss();
    }
}
