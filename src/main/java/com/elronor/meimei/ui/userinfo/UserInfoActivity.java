/*
 * Shows another user's profile: a photo banner, a sex-specific detail fragment, gift, message,
 * voice and video entries, and a bottom action sheet for follow, blacklist and report. onCreate
 * binds views, reads the account and jump extras and posts seeOtherPost; onResume then fetches the
 * full profile through loadUserDetail when NimApplication.is_need_update_info is set. The stored
 * userInfo drives initView, which the static setUserInfo and refreshUI helpers let other classes
 * supply and rerun. Follow and blacklist state, the follow button and the account live in static
 * fields shared by every open instance; follow, report and blocking are sent as broadcasts, while
 * unblocking goes through the NIM FriendService.
 */
package com.elronor.meimei.ui.userinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elronor.commonres.CommonTitle;
import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;
import com.elronor.meimei.ui.UI;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.youth.banner.Banner;

import app.core.state.AppState;
import app.core.state.PreferenceHelper;
import app.media.picker.BannerImageLoader;
import app.net.callback.ApiClient;
import app.ui.toast.StatusBarUtils;
import app.ui.toast.ToastUtils;
import app.userinfo.AccountRequestCallback;
import app.userinfo.AvatarPreviewListener;
import app.userinfo.BlacklistToggleCallback;
import app.userinfo.CallInfoCallback;
import app.userinfo.ProfileClickListener;
import app.userinfo.UserInfoLoadCallback;
import app.userinfo.UserInfoNoopCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends UI implements View.OnClickListener, UserInfoFragmentBoy.ContentListener, UserInfoFragmentGirl.ContentListener {
    public static final String TAG = "UserInfoActivity";
    public Banner banner;
    public LinearLayout giftLayout, messageLayout, videoLayout, voiceLayout;
    public TextView giftText;
    /**
     * Static, so opening a second profile overwrites it for the first; onResume re-reads it from
     * that screen's own intent.
     */
    public static String account;
    public boolean canInteract = true;
    public JsonObject userInfo;
    public BottomSheetDialog actionSheet;
    public Button blacklistBtn;
    @SuppressLint("StaticFieldLeak")
    public static Button guanzhuBtn;
    /**
     * Follow state shared by all instances; seeded by sendContent from the fragments and flipped
     * by the follow button.
     */
    public static boolean OPTION_ATTENTION = false;
    /**
     * Shared blacklist flag, written through setBlacklisted; initView reads it to pick the
     * blacklist button text.
     */
    public static boolean blacklisted;
    /**
     * Receives an empty message each time the follow button toggles; it is supplied through
     * setHandler and is null until then.
     */
    public Handler handler;
    public boolean isGoddess = false;
    /**
     * Passed on to the call-info request as "1" or "0"; defaults to true when the extra is
     * missing.
     */
    public boolean jump;
    /**
     * Refilled on every initView so the banner and getPhotos see the current list.
     */
    public ArrayList<String> photos = new ArrayList<>();

    /**
     * Convenience overload that passes jump as true.
     */
    public static void start(Context context,String account) {
        start(context,account,true);
    }


    public static void start(Context context,String account,boolean jump) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application, start this
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("account", account);
        intent.putExtra("jump",jump);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        StatusBarUtils.setStatusBarColorFullscreen(this, ContextCompat.getColor(this,R.color.trans), 0);
        bindViews();
        account = getIntent().getStringExtra("account");
        jump = getIntent().getBooleanExtra("jump",true);
        // Forces the first onResume, which follows onCreate, to run loadUserDetail.
        NimApplication.is_need_update_info = true;
        loadUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the shared account from this screen's own intent, since another instance may
        // have replaced it while this one was in the background.
        account = getIntent().getStringExtra("account");
        // The shared button is pointed back at this screen's own once it has been built.
        if (actionSheet != null) {
            guanzhuBtn = (Button) actionSheet.findViewById(R.id.guanzhuBtn);
        }
        Log.d(TAG, "is_need_update_info: " + NimApplication.is_need_update_info);
        // The flag acts as a one-shot skip: when other code clears it, this resume skips the
        // reload and sets it back. Example: onCreate sets true, so the first resume loads; if it
        // is then set false, the next resume skips and resets it to true, and the one after
        // reloads.
        if (NimApplication.is_need_update_info) {
            loadUserDetail();
        } else {
            NimApplication.is_need_update_info = true;
        }
    }

    @Override
    public void onDestroy() {
        // Clears the shared button only when it still points at this screen's own, so a newer
        // instance that took it over keeps its reference.
        if (actionSheet != null && guanzhuBtn == actionSheet.findViewById(R.id.guanzhuBtn)) {
            guanzhuBtn = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Falls back to onBackPressed when the parent did not navigate; returns true in both cases
        // to mark the event handled.
        boolean result = super.onSupportNavigateUp();
        if (!result) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Posts the account to seeOtherPost; the reply goes to UserInfoNoopCallback and this method
     * itself changes no state.
     */
    public final void loadUserInfo() {
        JSONObject data = new JSONObject();
        try {
            data.put("accid", account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.seeOtherPost(data, new UserInfoNoopCallback(this));
    }

    public final void loadUserDetail() {
        // Only the empty string is caught here; a null account passes this check.
        if ("".equals(account)) {
            ToastUtils.showToast("用户数据返回异常");
            finish();
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("accid", account);
            data.put("page", "1");
            data.put("page_size", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The page fields ask for the first 20 entries; UserInfoLoadCallback receives the reply
        // together with this activity.
        ApiClient.userInfo(data, new UserInfoLoadCallback(this));
    }

    /**
     * Runs once from onCreate; every click listener except the sheet buttons is wired here, and
     * the title's right button goes to ProfileClickListener.
     */
    public final void bindViews() {
        CommonTitle title = (CommonTitle) findViewById(R.id.common_title);
        title.setRightButtonClickListener(new ProfileClickListener(this));
        title.setTextRight("更多"); // the action sheet: follow, blacklist, report
        banner = (Banner) findViewById(R.id.banner);
        // The delay is in milliseconds, so each banner image shows for 5 seconds.
        banner.setDelayTime(5000);
        banner.setImageLoader(new BannerImageLoader());
        banner.setBannerStyle(2);
        banner.setIndicatorGravity(7);
        banner.setOnBannerListener(new AvatarPreviewListener(this));
        giftLayout = (LinearLayout) findViewById(R.id.lay_gift);
        giftLayout.setOnClickListener(this);
        messageLayout = (LinearLayout) findViewById(R.id.lay_message);
        messageLayout.setOnClickListener(this);
        videoLayout = (LinearLayout) findViewById(R.id.lay_video);
        videoLayout.setOnClickListener(this);
        voiceLayout = (LinearLayout) findViewById(R.id.lay_voice);
        voiceLayout.setOnClickListener(this);
        giftText = (TextView) findViewById(R.id.tv_gift);
    }

    /**
     * Rebuilds the screen from userInfo and may run repeatedly through updateUI. The sex value
     * also sets canInteract: with AppState.isGirl true and sex "o" the first term fails, so
     * canInteract is false; with isGirl true and sex "x" both terms hold and it is true; any other
     * sex value leaves it true.
     */
    public final void initView() {
        String sex = "o";
        try {
            // Any failure here, including a null userInfo or a missing userinfo or sex key, shows
            // a toast and closes the screen before anything else is built.
            sex = userInfo.get("userinfo").getAsJsonObject().get("sex").getAsString();
        } catch (Exception e) {
            ToastUtils.showToast("数据异常");
            finish();
            return;
        }
        // false when the viewed user has the same sex as the current user
        canInteract = !(AppState.isGirl && "o".equals(sex)) && !(!AppState.isGirl && "x".equals(sex));
        // Only the exact string "2" sets isGoddess; it gates the gift and message entries when
        // AppState.isGirl is false.
        isGoddess = "2".equals(userInfo.get("is_goddess").getAsString());
        // The sheet is built only on the first call; later calls reuse it and just refresh its
        // button texts.
        if (actionSheet == null) {
            actionSheet = new BottomSheetDialog(this);
            Window window = actionSheet.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Inflated with a null parent because the dialog supplies its own container through
            // setContentView.
            View root = LayoutInflater.from(this).inflate(R.layout.dialog_user_info_bottom_sheet, null);
            actionSheet.setContentView(root);
            actionSheet.setCancelable(false);
            actionSheet.setCanceledOnTouchOutside(true);
            blacklistBtn = (Button) root.findViewById(R.id.hmdBtn);
            guanzhuBtn = (Button) root.findViewById(R.id.guanzhuBtn);
            root.findViewById(R.id.cancelBtn).setOnClickListener(this);
            root.findViewById(R.id.jubaoBtn).setOnClickListener(this);

            blacklistBtn.setOnClickListener(this);
            guanzhuBtn.setOnClickListener(this);

            // make the bottom sheet container transparent
            try {
                // The parent exists only after setContentView, so this step must follow it; any
                // failure is only logged.
                ViewGroup parent = (ViewGroup) root.getParent();
                parent.setBackgroundResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (blacklisted) {
            blacklistBtn.setText("取消黑名单");
        } else {
            blacklistBtn.setText("加入黑名单");
        }

        if (OPTION_ATTENTION) {
            guanzhuBtn.setText("取消关注");
        } else {
            guanzhuBtn.setText("关注");
        }

        // Cleared first so that repeated calls do not stack duplicate photos into the banner.
        photos.clear();
        for (JsonElement item : userInfo.get("photo").getAsJsonArray()) {
            photos.add(item.getAsString());
        }
        banner.setImages(photos);
        banner.start();

        // Sex "o" gets the girl fragment and the first gift label; any other value gets the boy
        // fragment. replace swaps out a fragment from a previous call instead of stacking a second
        // one.
        if ("o".equals(sex)) {
            giftText.setText("打赏");
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new UserInfoFragmentGirl(userInfo)).commit();
        } else {
            giftText.setText("求赏");
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new UserInfoFragmentBoy(userInfo)).commit();
        }
    }

    /**
     * Does nothing until initView has built the sheet, that is, before the profile has loaded.
     */
    public final void showActionSheet() {
        if (actionSheet != null) {
            actionSheet.show();
        }
    }

    @Override
    public void onClick(View view) {
        // The broadcast intent exists only while the sheet is showing; the follow, blacklist and
        // report cases return early when it is null, so they act only from a visible sheet.
        Intent broadcastIntent = null;
        if (actionSheet != null && actionSheet.isShowing()) {
            broadcastIntent = new Intent("cc.hctec.p2p_handle");
            broadcastIntent.addFlags(0x01000000);
        }

        switch (view.getId()){

            case R.id.cancelBtn:
                actionSheet.dismiss();
                break;
            case R.id.guanzhuBtn:
                // The same-sex check runs before the sheet check, so this toast appears even when
                // the click would otherwise be ignored.
                if (!canInteract) {
                    ToastUtils.showToast("同性之间不可操作");
                    return;
                }
                if (broadcastIntent == null) return;
                // The shared flag flips first, so the label and the broadcast option both reflect
                // the new state: "1" after following, "0" after unfollowing.
                OPTION_ATTENTION = !OPTION_ATTENTION;
                if (OPTION_ATTENTION) {
                    guanzhuBtn.setText("已关注");
                } else {
                    guanzhuBtn.setText("关注");
                }
                handler.sendMessageAtTime(new Message(), 0);
                broadcastIntent.putExtra("type", "action_look");
                broadcastIntent.putExtra("sessionId", account);
                broadcastIntent.putExtra("option", OPTION_ATTENTION ? "1" : "0");
                sendBroadcast(broadcastIntent);
                actionSheet.dismiss();
                break;
            case R.id.hmdBtn:
                if (broadcastIntent == null) return;
                // Unblocking goes through the NIM FriendService with AccountRequestCallback;
                // blocking is only broadcast, and the blacklisted flag is not changed here in
                // either case.
                if (blacklisted) {
                    NIMClient.getService(FriendService.class).removeFromBlackList(account).setCallback(new AccountRequestCallback(this));
                } else {
                    broadcastIntent.putExtra("type", "action_black");
                    broadcastIntent.putExtra("sessionId", account);
                    sendBroadcast(broadcastIntent);
                }
                actionSheet.dismiss();
                break;
            case R.id.jubaoBtn:
                if (broadcastIntent == null) return;
                broadcastIntent.putExtra("type", "action_report");
                broadcastIntent.putExtra("sessionId", account);
                sendBroadcast(broadcastIntent);
                actionSheet.dismiss();
                break;
            // Gift and message entries need a loaded profile and canInteract. When AppState.isGirl
            // holds, the current user must be a goddess herself; otherwise the viewed user's
            // isGoddess must hold.
            case R.id.lay_gift:
                if (userInfo == null) return;
                if (!canInteract) {
                    ToastUtils.showToast("同性之间不可操作");
                    return;
                }
                if (AppState.isGirl) {
                    if (!AppState.isGoddess) {
                        ToastUtils.showToast("你还不是认证女神，请认证后使用");
                    } else {
                        // Differs from the message entry only by setting the request_gift
                        // preference before opening the chat with the viewed user's id.
                        PreferenceHelper.getInstance(this).putBoolean("request_gift", true);
                        NimUIKit.startP2PSession(this, userInfo.get("userinfo").getAsJsonObject().get("id").getAsString());
                    }
                } else {
                    if (!isGoddess) {
                        ToastUtils.showToast("对方还不是认证女神，无法执行该操作");
                    } else {
                        PreferenceHelper.getInstance(this).putBoolean("request_gift", true);
                        NimUIKit.startP2PSession(this, userInfo.get("userinfo").getAsJsonObject().get("id").getAsString());
                    }
                }
                break;
            case R.id.lay_message:
                if (userInfo == null) return;
                if (!canInteract) {
                    ToastUtils.showToast("同性之间不可操作");
                    return;
                }
                if (AppState.isGirl) {
                    if (!AppState.isGoddess) {
                        // Instead of a toast, a non-goddess girl triggers an action_god broadcast.
                        Intent intent = new Intent("cc.hctec.p2p_handle");
                        intent.addFlags(0x01000000);
                        intent.putExtra("type", "action_god");
                        sendBroadcast(intent);
                    } else {
                        NimUIKit.startP2PSession(this, userInfo.get("userinfo").getAsJsonObject().get("id").getAsString());
                    }
                } else {
                    if (!isGoddess) {
                        ToastUtils.showToast("对方还不是认证女神，无法执行该操作");
                    } else {
                        NimUIKit.startP2PSession(this, userInfo.get("userinfo").getAsJsonObject().get("id").getAsString());
                    }
                }
                break;
            // Video and voice pass 2 and 1 to requestCall, which forwards the type to
            // CallInfoCallback.
            case R.id.lay_video:
                requestCall(2);
                break;
            case R.id.lay_voice:
                requestCall(1);
                break;
        }
    }

    /**
     * Called by either detail fragment through ContentListener to seed the shared follow state.
     */
    @Override
    public void sendContent(Boolean content) {
        OPTION_ATTENTION = content;
    }

    /**
     * Does nothing until the profile has loaded.
     */
    public final void requestCall(int type) {
        if (userInfo == null) return;
        JSONObject param = new JSONObject();
        try {
            param.put("accid", userInfo.get("userinfo").getAsJsonObject().get("id").getAsString());
            param.put("jump",jump ? "1" : "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.getUserCallInfo(param, new CallInfoCallback(this, type));
    }

    /**
     * Reruns initView so that a newly stored userInfo is shown.
     */
    public final void updateUI() {
        initView();
    }

    public void setAttention(boolean attention) {
        // The shared button may be null before the sheet is built or after its owner is destroyed.
        if (guanzhuBtn != null) {
            guanzhuBtn.setText(attention ? "已关注" : "关注");
        }
    }

    /**
     * Sends uid as black_user to ApiClient.deleteMemberBlack, with BlacklistToggleCallback
     * handling the reply for this activity.
     */
    public final void addToBlacklist(String uid) {
        JSONObject param = new JSONObject();
        try {
            param.put("black_user", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.deleteMemberBlack(param, new BlacklistToggleCallback(this));
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * These static helpers give code holding an instance access to its fields and methods;
     * refreshUI runs initView again.
     */
    public static void refreshUI(UserInfoActivity instance) {
        instance.updateUI();
    }

    public static JsonObject setUserInfo(UserInfoActivity instance, JsonObject userInfo) {
        instance.userInfo = userInfo;
        return instance.userInfo;
    }

    public static ArrayList getPhotos(UserInfoActivity instance) {
        return instance.photos;
    }

    public static void addToBlacklistFor(UserInfoActivity userInfoActivity, String uid) {
        userInfoActivity.addToBlacklist(uid);
    }

    public static JsonObject getUserInfo(UserInfoActivity instance) {
        return instance.userInfo;
    }

    public static boolean isCanInteract(UserInfoActivity instance) {
        return instance.canInteract;
    }

    public static boolean isGoddess(UserInfoActivity instance) {
        return instance.isGoddess;
    }

    /**
     * Writes the static flag, so it applies to every instance and shows on the next initView.
     */
    public static boolean setBlacklisted(boolean b) {
        blacklisted = b;
        return blacklisted;
    }

    public static Button getBlacklistBtn(UserInfoActivity instance) {
        return instance.blacklistBtn;
    }

    public static void showActionSheetFor(UserInfoActivity userInfoActivity) {
        userInfoActivity.showActionSheet();
    }
}
