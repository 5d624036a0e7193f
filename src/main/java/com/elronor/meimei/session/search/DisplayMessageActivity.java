/*
 * Shows one message, passed in as a serializable extra, as "sender: content" text. A tap on the
 * text opens the conversation the message belongs to.
 */
package com.elronor.meimei.session.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elronor.meimei.session.SessionHelper;
import com.elronor.meimei.ui.UI;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Shows one found message; a tap opens its conversation. */
public class DisplayMessageActivity extends UI implements View.OnClickListener {
    private static final String EXTRA_ANCHOR = "anchor";
    private IMMessage anchor;

    /**
     * onCreate reads this extra back and uses it without a null check, so it must be present.
     */
    public static void start(Context context, IMMessage anchor) {
        Intent intent = new Intent(context, DisplayMessageActivity.class);
        intent.putExtra(EXTRA_ANCHOR, anchor);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        anchor = (IMMessage) getIntent().getSerializableExtra(EXTRA_ANCHOR);
        TextView text = new TextView(this);
        text.setText(anchor.getFromAccount() + ": " + anchor.getContent());
        text.setOnClickListener(this);
        setContentView(text);
    }

    @Override
    public void onClick(View v) {
        // Only team messages open a team session. Every other session type, not just one-to-one,
        // falls through to a one-to-one session with the same session id.
        if (anchor.getSessionType() == SessionTypeEnum.Team) {
            SessionHelper.startTeamSession(this, anchor.getSessionId());
        } else {
            SessionHelper.startP2PSession(this, anchor.getSessionId());
        }
    }
}
