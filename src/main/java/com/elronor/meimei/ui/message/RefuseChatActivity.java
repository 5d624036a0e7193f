package com.elronor.meimei.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.NavigationActivity;
import com.elronor.meimei.ui.utils.HeadImageView;
import com.elronor.meimei.ui.wallet.WalletActivity;
import com.netease.nim.uikit.api.NimUIKit;

import app.ui.toast.StatusBarUtils;
import app.core.state.PreferenceHelper;

/**
 * 被拒绝界面
 */

public class RefuseChatActivity extends AppCompatActivity implements View.OnClickListener {
    public TextView titleView;
    public ConstraintLayout clRfDong;
    public HeadImageView headImage;
    public ImageView vipIcon, qiuliaoIcon, backIcon;
    public String sessionId;

    /**
     * Looks up the views and wires their clicks. sessionId must already be set, because the avatar
     * is loaded from it.
     */
    public final void initUI() {
        titleView = findViewById(R.id.tv_title);
        titleView.setText("被拒绝");

        clRfDong = findViewById(R.id.cl_rf_dong);
        headImage = findViewById(R.id.iv_icon);
        headImage.loadBuddyAvatar(sessionId);
        clRfDong.setOnClickListener(this);

        vipIcon = findViewById(R.id.iv_rf_vip);
        vipIcon.setOnClickListener(this);

        qiuliaoIcon = findViewById(R.id.iv_rf_qiuliao);
        qiuliaoIcon.setOnClickListener(this);

        backIcon = findViewById(R.id.iv_rf_back);
        backIcon.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // One Intent is shared by all branches; only the VIP and qiuliao branches fill it, with
        // flag 1 for the wallet and 4 for navigation.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.cl_rf_dong:
                // The flag is stored before the P2P session opens, so it is already set when the
                // chat screen starts.
                PreferenceHelper.getInstance(this).putBoolean("request_gift", true);
                NimUIKit.startP2PSession(this, sessionId);
                // Every branch finishes this screen, so back never returns to it.
                finish();
                break;
            case R.id.iv_rf_vip:
                intent.putExtra("flag", 1);
                intent.setClass(this, WalletActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.iv_rf_qiuliao:
                intent.putExtra("flag", 4);
                intent.setClass(this, NavigationActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.iv_rf_back:
                finish();
                break;
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refuse_chat);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.status_bar_choose));
        // Read before initUI, which needs it for the avatar. It is null when the extra is absent.
        sessionId = getIntent().getStringExtra("sessionId");
        initUI();
    }
}
