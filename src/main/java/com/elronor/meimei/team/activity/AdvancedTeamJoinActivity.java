/*
 * Looks up one team by the id passed in, shows its name and member count, and sends a join request
 * when the button is tapped. The search result goes to AdvancedTeamJoinCallback and the join
 * result to AdvancedTeamJoinRequestCallback. The static helpers give access to the private button
 * and text, so code outside the class can reach them.
 */
package com.elronor.meimei.team.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elronor.meimei.ui.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import app.team.advanced.AdvancedTeamJoinCallback;
import app.team.advanced.AdvancedTeamJoinRequestCallback;

/** A found team's name and size, with a button that asks to join it. */
public class AdvancedTeamJoinActivity extends UI implements View.OnClickListener {
    private static final String EXTRA_ID = "EXTRA_ID";
    private String teamId;
    private TextView teamNameText;
    private Button joinButton;

    public static void start(Context context, String teamId) {
        context.startActivity(new Intent(context, AdvancedTeamJoinActivity.class).putExtra(EXTRA_ID, teamId));
    }

    public static Button getJoinButton(AdvancedTeamJoinActivity activity) {
        return activity.joinButton;
    }

    /**
     * For example, a team named "Hiking" with 12 members shows "Hiking (12)". The button is
     * disabled when the user is already in the team and enabled otherwise.
     */
    public static void updateTeamInfo(AdvancedTeamJoinActivity activity, Team team) {
        activity.teamNameText.setText(team.getName() + " (" + team.getMemberCount() + ")");
        activity.joinButton.setEnabled(!team.isMyTeam());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        teamId = getIntent().getStringExtra(EXTRA_ID);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        teamNameText = new TextView(this);
        joinButton = new Button(this);
        joinButton.setText("申请加入");
        joinButton.setOnClickListener(this);
        root.addView(teamNameText);
        root.addView(joinButton);
        setContentView(root);
        final AdvancedTeamJoinCallback callback = new AdvancedTeamJoinCallback(this);
        NIMClient.getService(TeamService.class).searchTeam(teamId).setCallback(new RequestCallbackWrapper<Team>() {
            @Override
            public void onResult(int code, Team team, Throwable exception) {
                // Reduces the result to a success flag, which is true only for code 200, and
                // passes it with the team and the raw code.
                callback.onResult(code == 200, team, code);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each tap sends another request for the same teamId, because the button is not disabled
        // here.
        NIMClient.getService(TeamService.class).applyJoinTeam(teamId, null)
                .setCallback(new AdvancedTeamJoinRequestCallback(this));
    }
}
