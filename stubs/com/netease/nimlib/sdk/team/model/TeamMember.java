// Stands in for the IM SDK's team membership.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamMemberType;

import java.io.Serializable;

public interface TeamMember extends Serializable {
    String getAccount();

    TeamMemberType getType();

    /** The member's name in this team, or null when none was set. */
    String getTeamNick();
}
