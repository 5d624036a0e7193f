/*
 * Observer that reloads the team list adapter when teams are updated or one is removed, ignoring
 * which teams changed; both cases make the same load(true) call.
 */
package d.c.c.ui.listeners;

import com.elronor.meimei.main.activity.TeamListActivity;
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

public class TeamListDataObserver implements TeamDataChangedObserver{
    public final TeamListActivity activity;

    public TeamListDataObserver(TeamListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateTeams(List<Team> teams) {
        TeamListActivity.getAdapter(activity).load(true);
    }

    @Override
    public void onRemoveTeam(Team team) {
        TeamListActivity.getAdapter(activity).load(true);
    }
}
