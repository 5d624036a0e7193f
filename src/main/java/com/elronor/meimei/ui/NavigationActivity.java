package com.elronor.meimei.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.amap.api.location.AMapLocationClient;
import com.elronor.meimei.R;
import com.elronor.meimei.beans.common.AppInfoBean;
import com.elronor.meimei.ui.liaochang.LiaoChangFragmentGirl;
import com.elronor.meimei.ui.mine.MineFragment;
import com.elronor.meimei.ui.qiangliao.GrabChatFragmentGirl;
import com.elronor.meimei.ui.qiuliao.RequestChatFragmentBoy;
import com.elronor.meimei.ui.telrinor.TelriNorFragment;
import com.elronor.meimeinew.bean.common.EventMessage;
import com.elronor.meimeinew.ui.TabLiaoChangBoyFragment;
import com.elronor.meimeinew.ui.TabMessageFragment;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback.AppUpdateCallback;
import app.callback.AppUpdateDialogListener;
import app.callback.AvChatMessageObserver;
import app.callback.BannerCallback;
import app.callback.DismissDialogListener;
import app.callback.GiftListCallback;
import app.callback.IncomingMessagesObserver;
import app.callback.LocationChangeListener;
import app.callback.LogResponseCallback;
import app.callback.LoginResultCallback;
import app.callback.NavigationHandler;
import app.callback.NavigationRunnable;
import app.callback.PushCallback;
import app.callback.StopLocationCallback;
import app.callback.UnreadCountObserver;
import app.callback.MessagePopupUserInfoCallback;
import app.chat.NimConfig;
import app.core.state.AppState;
import app.net.callback.ApiClient;
import app.ui.toast.AppInfoUtils;
import app.unread.UnreadManager;
import popup.MessagePopup;

/**
 * The main screen: five tabs over one content area. Tab n (1..5) is the view R.id.nav{n}: 1 the
 * chat plaza, 2 messages, 3 the waiting-chat cards, 4 ask-chat (boys) or grab-chat (girls), 5 mine.
 * The tabs are built once the profile has loaded (LoginResultCallback calls initTabs), because the
 * plaza and tab 4 depend on the user's sex. Extras: "flag" opens that tab, "CERTIFICATION" opens
 * mine, and "com.netease.nim.EXTRA.NOTIFY_CONTENT" (an IMMessage) opens its chat.
 * An EventBus EventMessage("change_tab", index) switches to the tab with that 0-based index.
 */
public class NavigationActivity extends UI implements View.OnClickListener {

    public static final String TAG = "NavigationActivity";

    /**
     * The tab shown, 1..5; it outlives the screen so the next main screen opens there. A logout
     * sets it to 0, and the first tab opens.
     */
    public static int currentId;
    /** Set by the first back press; NavigationHandler clears it two seconds later. */
    public static boolean backPressed;

    public final int[] navIds = {R.id.nav1, R.id.nav2, R.id.nav3, R.id.nav4, R.id.nav5};
    public final TextView[] navViews = new TextView[navIds.length];
    public final Fragment[] tabs = new Fragment[navIds.length];
    public boolean tabsReady;

    /** The "data" object of the last /api/user_info reply: userinfo, is_vip, is_goddess... */
    public JsonObject loginData;
    /** Shows who sent an incoming private message. */
    public MessagePopup messagePopup;
    public AMapLocationClient mLocationClient;
    public Handler handler = new NavigationHandler(this);

    public final IncomingMessagesObserver incomingMessagesObserver = new IncomingMessagesObserver(this);
    public final AvChatMessageObserver avChatMessageObserver = new AvChatMessageObserver(this);
    public final UnreadCountObserver unreadCountObserver = new UnreadCountObserver(this);
    public final UnreadManager.UnreadListener unreadListener = new UnreadManager.UnreadListener() {
        @Override
        public void onUnreadChanged(int count) {
            navViews[1].setText(count > 0 ? "消息(" + count + ")" : "消息");
        }
    };

    /** Opens the main screen; extras (may be null) are copied into its intent. */
    public static void start(Context context, Intent extras) {
        Intent intent = new Intent(context, NavigationActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        backPressed = false; // a press on an earlier main screen doesn't count here
        for (int i = 0; i < navIds.length; i++) {
            navViews[i] = findViewById(navIds[i]);
            navViews[i].setOnClickListener(this);
        }
        messagePopup = new MessagePopup(this);
        EventBus.getDefault().register(this);
        registerObservers(true);
        UnreadManager.getInstance().setListener(unreadListener);
        applyIntent(getIntent());

        ApiClient.userInfo(new JSONObject(), new LoginResultCallback(this));
        ApiClient.getBanner(new JSONObject(), new BannerCallback(this));
        ApiClient.getRewardGoods(new JSONObject(), new GiftListCallback(this));
        JSONObject app = new JSONObject();
        try {
            app.put("packageName", AppInfoUtils.getPackageName());
            app.put("code", AppInfoUtils.getVersionCode());
            app.put("channel", AppInfoUtils.getChannel());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.checkAppUpdate(app, new AppUpdateCallback(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handler.post(new NavigationRunnable(this));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        registerObservers(false);
        UnreadManager.getInstance().setListener(null);
        handler.removeCallbacksAndMessages(null);
        messagePopup.dismiss();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    public final void registerObservers(boolean register) {
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        observe.observeReceiveMessage(incomingMessagesObserver, register);
        observe.observeMsgStatus(avChatMessageObserver, register);
        NIMClient.getService(SystemMessageObserver.class).observeUnreadCountChange(unreadCountObserver, register);
    }

    /** Reads the extras: the tab to open, and a notified message whose chat opens on top. */
    public final void applyIntent(Intent intent) {
        if (intent.getBooleanExtra("CERTIFICATION", false)) {
            selectTab(this, R.id.nav5);
        } else if (intent.getIntExtra("flag", 0) > 0) {
            selectTab(this, navIds[intent.getIntExtra("flag", 0) - 1]);
        }
        IMMessage message = (IMMessage) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        if (message != null) {
            intent.removeExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            NimUIKit.startP2PSession(this, message.getSessionId());
        }
    }

    @Override
    public void onClick(View v) {
        selectTab(this, v.getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage message) {
        if ("change_tab".equals(message.getType())) {
            selectTab(this, navIds[Integer.parseInt(message.getData())]);
        }
    }

    @Override
    public void onBackPressed() {
        if (backPressed) {
            finish();
            return;
        }
        backPressed = true;
        Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
        handler.sendEmptyMessageDelayed(0, 2000);
    }

    /**
     * A new fragment for tab n, by the user's sex where the two differ. The girls' plaza is
     * LiaoChangFragmentGirl: it does all TabLiaoChangGirlFragment does and also opens the fate
     * board and the rank screen.
     */
    public final Fragment createTab(int n) {
        switch (n) {
            case 1:
                return AppState.isGirl ? new LiaoChangFragmentGirl() : new TabLiaoChangBoyFragment();
            case 2:
                return new TabMessageFragment();
            case 3:
                return new TelriNorFragment();
            case 4:
                return AppState.isGirl ? GrabChatFragmentGirl.newInstance("抢聊") : RequestChatFragmentBoy.newInstance("求聊");
            default:
                return new MineFragment();
        }
    }

    /**
     * Shows tab n. Choosing the tab already shown builds it anew, so it reads the caches again
     * (BannerCallback relies on this). Before the tabs exist only the choice is kept.
     */
    public final void showTab(int n) {
        if (!tabsReady) {
            currentId = n;
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (n == currentId && tabs[n - 1] != null) {
            ft.remove(tabs[n - 1]);
            tabs[n - 1] = null;
        }
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] != null && i != n - 1) {
                ft.hide(tabs[i]);
            }
        }
        if (tabs[n - 1] == null) {
            tabs[n - 1] = createTab(n);
            ft.add(R.id.nav_content, tabs[n - 1], "tab" + n);
        } else {
            ft.show(tabs[n - 1]);
        }
        ft.commitAllowingStateLoss();
        currentId = n;
        for (int i = 0; i < navViews.length; i++) {
            navViews[i].setTextColor(ContextCompat.getColor(this, i == n - 1 ? R.color.main_color : R.color.main_color_c5c5c5));
        }
    }

    public static String getTag() {
        return TAG;
    }

    public static JsonObject getLoginData(NavigationActivity activity) {
        return activity.loginData;
    }

    public static void setUserInfo(NavigationActivity activity, JsonObject data) {
        activity.loginData = data;
    }

    public static MessagePopup getUserInfoHolder(NavigationActivity activity) {
        return activity.messagePopup;
    }

    /** Selects the tab whose bar view has the id viewId (R.id.nav1..nav5). */
    public static void selectTab(NavigationActivity activity, int viewId) {
        for (int i = 0; i < activity.navIds.length; i++) {
            if (activity.navIds[i] == viewId) {
                activity.showTab(i + 1);
            }
        }
    }

    public static int getCurrentTab(NavigationActivity activity) {
        return currentId;
    }

    /**
     * The profile is in: binds the account for push, tells the server the user is online and
     * starts locating (LocationChangeListener uploads the first fix).
     */
    public static void applyLoginState(NavigationActivity activity) {
        AppState.loggedIn = true;
        PushServiceFactory.getCloudPushService().bindAccount(NimConfig.getAccount(), new PushCallback(activity));
        ApiClient.online(new JSONObject(), new LogResponseCallback(activity));
        if (activity.mLocationClient == null) {
            activity.mLocationClient = new AMapLocationClient(activity.getApplicationContext());
            activity.mLocationClient.setLocationListener(new LocationChangeListener(activity));
            activity.mLocationClient.startLocation();
        }
    }

    /** Builds the tabs for the user's sex and shows the chosen one (the first if none was). */
    public static void initTabs(NavigationActivity activity) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < activity.tabs.length; i++) {
            Fragment restored = activity.getSupportFragmentManager().findFragmentByTag("tab" + (i + 1));
            if (restored != null && restored != activity.tabs[i]) {
                ft.remove(restored);
            }
            if (activity.tabs[i] != null) {
                ft.remove(activity.tabs[i]);
                activity.tabs[i] = null;
            }
        }
        ft.commitAllowingStateLoss();
        activity.navViews[3].setText(AppState.isGirl ? "抢聊" : "求聊");
        activity.tabsReady = true;
        activity.showTab(currentId == 0 ? 1 : currentId);
    }

    /** Sends the position; StopLocationCallback stops locating once the server has it. */
    public static void uploadLocation(NavigationActivity activity, double latitude, double longitude) {
        JSONObject params = new JSONObject();
        try {
            params.put("lat", latitude);
            params.put("lng", longitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.setPosition(params, new StopLocationCallback(activity));
    }

    public static void showUpgradeDialog(NavigationActivity activity, AppInfoBean bean) {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(bean.getUpdateInstructions())
                .setPositiveButton("升级", new AppUpdateDialogListener(activity, bean))
                .setNegativeButton("取消", new DismissDialogListener(activity))
                .show();
    }

    public static void setBackPressed(boolean pressed) {
        backPressed = pressed;
    }

    /** Applies the intent the screen was brought back with (onNewIntent). */
    public static void reloadNavigation(NavigationActivity activity) {
        activity.applyIntent(activity.getIntent());
    }

    /** Asks for the profile of the account that wrote, for the message popup. */
    public static void fetchSessionUserInfo(NavigationActivity activity, String account) {
        JSONObject params = new JSONObject();
        try {
            params.put("accid", account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.userInfo(params, new MessagePopupUserInfoCallback(activity));
    }
}
