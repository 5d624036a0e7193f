/*
 * Redraws the conversation list when team data changes, so team names and avatars update. Removing
 * a team triggers nothing here.
 */
package app.message.listener;

import com.elronor.meimei.ui.message.MessageMainFragment;
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

public class TeamDataObserver implements TeamDataChangedObserver {
    public final MessageMainFragment fragment;

    public TeamDataObserver(MessageMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdateTeams(List<Team> teams) {
        MessageMainFragment.getContactAdapter(fragment).notifyDataSetChanged();
    }

    @Override
    public void onRemoveTeam(Team team) {

    }
}
