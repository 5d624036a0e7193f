/*
 * Activity that sets its layout in onCreate, then binds the background image, title and close
 * button. It registers itself as the click listener for the two clickable views, and onClick
 * branches on the clicked view's id.
 */
package com.elronor.meimei.ui.qiuliao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.UI;
import com.elronor.meimei.ui.message.RefuseChatActivity;

/**
 * Screen shown while a request connects. Tapping the background moves on to
 * RefuseChatActivity, and the close button only finishes this screen.
 */
public class RequestChatActivity extends UI implements View.OnClickListener {
    public ImageView backgroundView;
    public TextView titleView;
    public Button closeButton;

    public final void initView() {
        backgroundView = (ImageView) findViewById(R.id.iv_bg);
        backgroundView.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.tv_title);
        closeButton = (Button) findViewById(R.id.ib_close);
        closeButton.setOnClickListener(this);
        titleView.setText("接通中");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_bg:
                startActivity(new Intent(this, RefuseChatActivity.class));
                // Calling finish after starting the next screen removes this one from the back
                // stack, so Back from RefuseChatActivity does not return here.
                finish();
                break;
            case R.id.ib_close:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_chat);
        // Must follow setContentView, because findViewById returns null before a layout is set and
        // the setOnClickListener calls in initView would then throw.
        initView();
    }
}
