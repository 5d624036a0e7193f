/*
 * Lets the AV chat kit resolve team display names. Both calls are passed straight to the UIKit
 * TeamHelper with the same team id and account.
 */
package app.chat;

import com.elronor.meimei.NimApplication;
import com.netease.nim.avchatkit.model.ITeamDataProvider;
import com.netease.nim.uikit.business.team.helper.TeamHelper;

public class TeamDataProviderImpl extends ITeamDataProvider {

    public final NimApplication application;

    public TeamDataProviderImpl(NimApplication application) {
        this.application = application;
    }

    @Override
    public String getDisplayNameWithoutMe(String teamId, String account) {
        // Gets the team's display name without the given account, as TeamHelper computes it.
        return TeamHelper.getDisplayNameWithoutMe(teamId, account);
    }

    @Override
    public String getTeamMemberDisplayName(String teamId, String account) {
        // Gets this account's display name within the team, as TeamHelper computes it.
        return TeamHelper.getTeamMemberDisplayName(teamId, account);
    }
}
