// Stands in for the IM SDK's team service: teams live on the in-memory server; a Normal team takes
// invited and applying accounts at once, an Advanced one sends its owner a join request.
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Teams implements TeamService {
    static final int MEMBER_LIMIT = 200;
    static final int RES_TEAM_CAPACITY = 801;
    static final int RES_TEAM_ENOTEXIST = 803;
    static final int RES_TEAM_LIMIT = 806;
    static final int RES_TEAM_APPLY_SUCCESS = 808;
    static final int RES_TEAM_ALREADY_IN = 809;

    private final Server server;

    Teams(Server server) {
        this.server = server;
    }

    /**
     * The postscript argument is ignored in this stub, while the SDK sends it with the team
     * invitation as its note.
     */
    @Override
    public InvocationFuture<CreateTeamResult> createTeam(final Map<TeamFieldEnum, Serializable> fields,
                                                         final TeamTypeEnum type, String postscript,
                                                         final List<String> members) {
        final String me = server.account();
        return new Call<>(new Call.Task<CreateTeamResult>() {
            @Override
            public CreateTeamResult run() throws Exception {
                Server.requireLogin(me);
                TeamRecord team;
                synchronized (server) {
                    if (members.size() + 1 > MEMBER_LIMIT) {
                        throw Server.failure(RES_TEAM_CAPACITY);
                    }
                    team = new TeamRecord(String.valueOf(server.nextId()), type, me);
                    Object name = fields.get(TeamFieldEnum.Name);
                    team.name = name == null ? null : String.valueOf(name);
                    Object icon = fields.get(TeamFieldEnum.ICON);
                    team.icon = icon == null ? null : String.valueOf(icon);
                    team.join(me, TeamMemberType.Owner);
                    for (String account : members) {
                        server.data(account);
                        team.join(account, TeamMemberType.Normal);
                    }
                    server.teams.put(team.getId(), team);
                }
                return new CreateTeamResult(team, new ArrayList<String>());
            }
        });
    }

    @Override
    public InvocationFuture<Team> searchTeam(final String teamId) {
        return new Call<>(new Call.Task<Team>() {
            @Override
            public Team run() throws Exception {
                return find(teamId);
            }
        });
    }

    private TeamRecord find(String teamId) throws Call.Failure {
        synchronized (server) {
            TeamRecord team = server.teams.get(teamId);
            if (team == null) {
                throw Server.failure(RES_TEAM_ENOTEXIST);
            }
            return team;
        }
    }

    @Override
    public InvocationFuture<Team> applyJoinTeam(final String teamId, final String postscript) {
        final String me = server.account();
        return new Call<>(new Call.Task<Team>() {
            @Override
            public Team run() throws Exception {
                Server.requireLogin(me);
                TeamRecord team = find(teamId);
                synchronized (server) {
                    if (team.members.containsKey(me)) {
                        throw Server.failure(RES_TEAM_ALREADY_IN);
                    }
                    if (team.members.size() >= MEMBER_LIMIT) {
                        throw Server.failure(RES_TEAM_LIMIT);
                    }
                    if (team.getType() == TeamTypeEnum.Advanced) {
                        SystemMessage request = new SystemMessage();
                        request.setFromAccount(me);
                        request.setContent(postscript);
                        ((Messages) server.service(SystemMessageService.class)).system(team.creator, request);
                        throw Server.failure(RES_TEAM_APPLY_SUCCESS);
                    }
                    team.join(me, TeamMemberType.Normal);
                }
                return team;
            }
        });
    }

    @Override
    public Team queryTeamBlock(String teamId) {
        synchronized (server) {
            return server.teams.get(teamId);
        }
    }

    /** The logged-in account's teams. */
    @Override
    public List<Team> queryTeamListBlock() {
        List<Team> list = new ArrayList<>();
        synchronized (server) {
            String me = server.account();
            for (TeamRecord team : server.teams.values()) {
                if (me != null && team.members.containsKey(me)) {
                    list.add(team);
                }
            }
        }
        return list;
    }
}
