/*
 * Redraws the conversation list when team member data changes, since member info can change the
 * names shown. The callback for removed members has an empty body.
 */
package app.message.listener;

import com.elronor.meimei.ui.message.MessageMainFragment;
import com.netease.nim.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public class TeamMemberDataObserver implements TeamMemberDataChangedObserver {
    public final MessageMainFragment fragment;

    public TeamMemberDataObserver(MessageMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdateTeamMember(List<TeamMember> teamMembers) {
        MessageMainFragment.getContactAdapter(fragment).notifyDataSetChanged();
    }

    @Override
    public void onRemoveTeamMember(List<TeamMember> members) {

    }
}
