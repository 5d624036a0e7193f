/*
 * Builds in code a column showing the freeze rule from NimApplication.rule and an appeal button.
 * The button opens AppeealActivity and finishes this screen, so pressing back does not return
 * here.
 */
package com.elronor.meimei.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.ui.UI;

/**
 * Tells the user the account is frozen, with the rule the server gave, and offers the appeal form.
 */
public class FreezeActivity extends UI {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("账号已冻结");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView ruleText = new TextView(this);
        // The rule is read once, when the screen is created; a later change to it only shows after
        // the screen is rebuilt.
        ruleText.setText(NimApplication.rule);
        layout.addView(ruleText);
        Button appealButton = new Button(this);
        appealButton.setText("申述");
        appealButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FreezeActivity.this, AppeealActivity.class));
                finish();
            }
        });
        layout.addView(appealButton);
        setContentView(layout);
    }
}
