/*
 * Starts creating a normal team named 讨论组 with the given accounts through the NIM TeamService,
 * after showing a cancelable progress dialog. TeamCreateCallback closes that dialog, handles the
 * result and logs failures under TAG.
 */
package app.team;

import android.content.Context;

import com.elronor.meimei.R;
import app.core.state.ProgressDialogHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class TeamCreator {

    public final static String TAG = "b";

    public static String getTag() {
        return TAG;
    }

    public static void createTeam(final Context context, List<String> accounts, boolean retToTeamList, final RequestCallback<CreateTeamResult> callback) {
        // The dialog is shown before the request starts, so it stays up while the asynchronous
        // creation runs.
        ProgressDialogHelper.showCancelable(context, context.getString(R.string.empty), true);

        HashMap<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, "讨论组");

        // The call returns at once. retToTeamList and callback are used only later, by the
        // TeamCreateCallback.
        NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Normal, "", accounts)
                .setCallback(new TeamCreateCallback(context, retToTeamList, callback));
    }
}
