/*
 * Takes a team number in a text field and asks the team service to look it up when the search
 * button is pressed. AdvancedTeamSearchClickListener and AdvancedTeamSearchRequestCallback drive
 * this through the static helpers, and onTeamFound opens the join screen for the result.
 */
package com.elronor.meimei.team.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.elronor.meimei.ui.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import app.team.advanced.AdvancedTeamSearchClickListener;
import app.team.advanced.AdvancedTeamSearchRequestCallback;

/** Looks a team up by its number; a found team opens its join screen. */
public class AdvancedTeamSearchActivity extends UI {
    private EditText searchEditText;

    public static EditText getSearchEditText(AdvancedTeamSearchActivity activity) {
        return activity.searchEditText;
    }

    /**
     * Sends the field's text exactly as typed, without trimming, so any surrounding spaces become
     * part of the id searched for.
     */
    public static void searchTeam(AdvancedTeamSearchActivity activity) {
        NIMClient.getService(TeamService.class).searchTeam(activity.searchEditText.getText().toString())
                .setCallback(new AdvancedTeamSearchRequestCallback(activity));
    }

    public static void onTeamFound(AdvancedTeamSearchActivity activity, Team team) {
        // Passes only the team's id, and the join screen searches for the team again itself.
        AdvancedTeamJoinActivity.start(activity, team.getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        searchEditText = new EditText(this);
        searchEditText.setHint("群号");
        Button search = new Button(this);
        search.setText("搜索");
        search.setOnClickListener(new AdvancedTeamSearchClickListener(this));
        root.addView(searchEditText);
        root.addView(search);
        setContentView(root);
    }
}
