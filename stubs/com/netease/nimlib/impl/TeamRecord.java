// Stands in for the IM SDK's team as the server keeps it, with its members.
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.LinkedHashMap;
import java.util.Map;

final class TeamRecord implements Team {
    final Map<String, Member> members = new LinkedHashMap<>();
    private final String id;
    private final TeamTypeEnum type;
    final String creator;
    String name;
    String icon;

    TeamRecord(String id, TeamTypeEnum type, String creator) {
        this.id = id;
        this.type = type;
        this.creator = creator;
    }

    Member join(String account, TeamMemberType role) {
        Member member = new Member(account, role);
        members.put(account, member);
        return member;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public TeamTypeEnum getType() {
        return type;
    }

    @Override
    public int getMemberCount() {
        return members.size();
    }

    @Override
    public boolean isMyTeam() {
        return members.containsKey(Server.get().account());
    }

    static final class Member implements TeamMember {
        private final String account;
        private final TeamMemberType type;

        Member(String account, TeamMemberType type) {
            this.account = account;
            this.type = type;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public TeamMemberType getType() {
            return type;
        }

        /** Nothing here sets a team nickname, so members go by their profile names. */
        @Override
        public String getTeamNick() {
            return null;
        }
    }
}
