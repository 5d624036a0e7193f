/*
 * Runs the share center: it shows invite statistics and opens the reward lists or the withdrawal
 * screen as fragments. onCreate builds the UI, then requests the statistics, and
 * ShareStatsCallback fills the count, income and buttons through the static accessors. The detail
 * and invite buttons put the shared AwardFragment, in mode 0, 1 or 2, into fl_fragment. The cash
 * button puts GetMoneyFragment into fl_fragment_money. Each swap goes on the back stack and sets a
 * title, and every back press resets the title.
 */
package com.elronor.meimei.ui.share;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elronor.commonres.CommonTitle;
import com.elronor.meimei.R;
import com.elronor.meimei.ui.UI;
import com.elronor.meimei.ui.widgets.MineLongButton;
import com.umeng.socialize.UMShareListener;

import app.net.callback.ApiClient;
import app.share.ShareIntentClickListener;
import app.share.ShareLaunchAndFinishClickListener;
import app.share.ShareLaunchAndFinishTapListener;
import app.share.ShareActivityResultListener;
import app.share.ShareStatsCallback;
import app.ui.toast.StatusBarUtils;

import org.json.JSONObject;

public class ShareActivity extends UI implements View.OnClickListener {

    public Toolbar toolbar;
    public TextView toolbarTitle;
    public ImageView leftIcon;
    public FrameLayout fragmentContainer;
    public TextView titleText;
    public LinearLayout shareFragmentContainer;
    public MineLongButton inviteBoyButton, inviteGirlButton, awardDetailButton;
    public TextView peopleNumText, incomeText;
    public Button shareMoneyButton, shareButton;
    public TextView shareTips;


    /**
     * The field initializer runs at construction, before onCreate, so the listener receives the
     * activity before any of its views exist.
     */
    public UMShareListener shareListener = new ShareActivityResultListener(this);

    //供回调类访问的字段存取方法
    public static TextView getPeopleNumText(ShareActivity activity) {
        return activity.peopleNumText;
    }

    public static TextView getIncomeText(ShareActivity activity) {
        return activity.incomeText;
    }

    public static MineLongButton getAwardDetailButton(ShareActivity activity) {
        return activity.awardDetailButton;
    }

    public static MineLongButton getInviteGirlButton(ShareActivity activity) {
        return activity.inviteGirlButton;
    }

    public static MineLongButton getInviteBoyButton(ShareActivity activity) {
        return activity.inviteBoyButton;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.yellow_second));
        initUI();
        // initUI runs first so the text views and buttons are assigned before ShareStatsCallback
        // can reach them.
        apiGetDetail();
    }

    public final void apiGetDetail() {
        JSONObject requestBody = new JSONObject();

        ApiClient.getUserShare(requestBody, new ShareStatsCallback(this));
    }

    public final void initUI() {
        CommonTitle titleBar = findViewById(R.id.common_title);
        awardDetailButton = findViewById(R.id.btn_award_detail);
        inviteBoyButton = findViewById(R.id.btn_invite_boy);
        inviteGirlButton = findViewById(R.id.btn_invite_girl);
        shareMoneyButton = findViewById(R.id.btn_share_money);
        shareButton = findViewById(R.id.share_button);
        shareTips = findViewById(R.id.share_tips);

        // The title-bar back button finishes the whole activity, while the toolbar left icon goes
        // through onBackPressed and pops fragments first.
        titleBar.setBackButtonClickListener(v -> finish());

        shareTips.setOnClickListener(new ShareIntentClickListener(this));

        shareMoneyButton.setOnClickListener(new ShareLaunchAndFinishClickListener(this));

        shareButton.setOnClickListener(new ShareLaunchAndFinishTapListener(this));

        // Kept as a local because it is only needed to register the click listener.
        Button cashingPrize = findViewById(R.id.btn_cashing_prize);
        // toolbarTitle and titleText (below) are found with the same id, so they are the same
        // view, and setting either one changes the same text.
        toolbarTitle = findViewById(R.id.tv_title);
        toolbarTitle.setText("我的分享中心");
        toolbar = findViewById(R.id.toolbar);//顶部toolbar初始化
        toolbar.setBackgroundResource(R.drawable.bg_null_actionbar);
        leftIcon = findViewById(R.id.toolbar_leftIcon);
        leftIcon.setOnClickListener(this);
        fragmentContainer = (FrameLayout) findViewById(R.id.fl_fragment);

        titleText = findViewById(R.id.tv_title);
        shareFragmentContainer = findViewById(R.id.ll_share_fragment);
        peopleNumText = findViewById(R.id.people_num);
        incomeText = findViewById(R.id.income);



        awardDetailButton.setOnClickListener(this);
        inviteBoyButton.setOnClickListener(this);
        inviteGirlButton.setOnClickListener(this);
        cashingPrize.setOnClickListener(this);
    }

    /**
     * super runs first and pops the last fragment transaction if one is stacked, otherwise it
     * finishes; the title is reset after every back press, whatever is left on the stack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Any exception from the reset is swallowed so the back navigation itself is never
        // interrupted.
        try {
            titleText.setText("我的分享中心");
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.toolbar_leftIcon:
                onBackPressed();
                break;

            case R.id.btn_award_detail:
                // newInstance returns the same AwardFragment each time and only changes its mode,
                // so the replace shows that one object configured for this list.
                switchFragment(AwardFragment.newInstance(0));
                titleText.setText("奖励明细");
                break;
            case R.id.btn_invite_boy:
                switchFragment(AwardFragment.newInstance(1));
                titleText.setText("我邀请的男性");
                break;
            case R.id.btn_invite_girl:
                switchFragment(AwardFragment.newInstance(2));
                titleText.setText("我邀请的女性");
                break;
            case R.id.btn_cashing_prize:
                switchMoneyFragment(GetMoneyFragment.newInstance());
                titleText.setText("领取现金");
                break;
        }


    }

    //邀请男用户：share_type_man     邀请女用户：share_type_woman   1：邀请男用户   2：邀请女用户  3：提现记录
    public final void switchFragment(Fragment targetFragment) {
        // Logs the target fragment under the tag "cdy" on each switch.
        Log.d("cdy", "SwitchFragment: " + targetFragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever is in fl_fragment, and addToBackStack(null) lets a back press
        // undo exactly this replacement.
        transaction.replace(R.id.fl_fragment, targetFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Identical to switchFragment except that it targets the separate fl_fragment_money container.
     */
    public final void switchMoneyFragment(Fragment targetFragment) {
        Log.d("cdy", "SwitchFragment1: " + targetFragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_fragment_money, targetFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

}
