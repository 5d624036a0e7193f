/*
 * Collects the text of a read-receipt message. The caller starts it for a result with a team id,
 * and a non-blank entry comes back under EXTRA_CONTENT with RESULT_OK before the screen closes.
 */
package com.elronor.meimei.session.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.elronor.meimei.R;

/**
 * 已读回执消息: the text of a team message that asks for read receipts, given back as extra_content.
 */
public class SendAckMsgActivity extends AppCompatActivity {
    public static final String EXTRA_TID = "extra_tid";
    public static final String EXTRA_CONTENT = "extra_content";

    /**
     * Starts the screen for a result, so the text arrives in the caller's onActivityResult under
     * requestCode.
     */
    public static void startActivity(Activity activity, String tid, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SendAckMsgActivity.class).putExtra(EXTRA_TID, tid), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_ack_msg);
        final EditText contentEdit = findViewById(R.id.et_ack_content);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = contentEdit.getText().toString().trim();
                // Whitespace-only input such as "  " trims to empty and is ignored, so the screen
                // stays open. Leaving by back sets no result, and the caller sees RESULT_CANCELED.
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_CONTENT, content));
                finish();
            }
        });
    }
}
