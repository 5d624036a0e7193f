/*
 * A translucent activity whose job is chosen by the "type" intent extra in onCreate. It can ask to
 * clear a session's history, offer to blacklist a user, show a paged gift picker, show a
 * received-gift notice, or show balance, message-price and call-price dialogs. Listeners and
 * callbacks from app.core.state are built with this activity and call back into its methods and
 * static helpers. Gift sending splits on AppState.isGirl: one branch sends the IM message at once,
 * the other first posts an award request keyed by an id from createID.
 */
package com.elronor.meimei.ui.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;
import com.elronor.meimei.ui.UI;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import app.core.state.PreferenceHelper;
import com.netease.nim.uikit.business.session.fragment.GiftAdapter;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.elronor.meimei.ui.customview.RoundNavigationIndicator;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.ui.toast.ToastUtils;
import app.net.callback.ApiClient;
import app.core.state.ActivityCloseListener;
import app.core.state.RechargeDialogListener;
import app.core.state.DialogCloseListener;
import app.core.state.AppState;
import app.core.state.GiftSendCallback;
import app.core.main.ui.state.GiftPageChangeListener;
import app.core.state.ClearHistoryListener;
import app.core.state.BlacklistCallback;
import app.core.state.CancelClickListener;
import app.core.state.BlacklistClickListener;
import app.core.state.GiftCloseHandler;
import app.core.state.IgnoreClickListener;
import app.core.state.FinishClickListener;
import app.core.state.GiftPayClickListener;
import app.core.state.VideoGiftCloseListener;
import app.core.state.VideoGiftCancelListener;
import app.core.state.ExitClickListener;
import app.util.ColorUtils;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TranslucentThemeActiviy extends UI{

    /**
     * Full-screen root: a click on it goes to FinishClickListener, while clicks on the gift area
     * go to IgnoreClickListener.
     */
    public ConstraintLayout rootLayout;

    public LinearLayout giftButtonLayout;

    public RoundNavigationIndicator pageIndicator;

    public ViewPager giftPager;

    public GiftAdapter giftAdapter;

    public Button payButton;

    /**
     * Static and set in onCreate, so it refers to the most recently created instance until that
     * instance is destroyed. Dialogs and sendGift use it.
     */
    public static Context mContext;

    /**
     * Set only for the action_gift type, and read here only by the log in onPause.
     */
    public boolean isGift = false;

    public String TAG = "TranslucentThemeActiviy";
    public  String sessionId;

    public static String getTagName(TranslucentThemeActiviy activity) {
        return activity.TAG;
    }

    public static String getSessionId(TranslucentThemeActiviy activity) {
        return activity.sessionId;
    }

    public static RoundNavigationIndicator getPageIndicator(TranslucentThemeActiviy activity) {
        return activity.pageIndicator;
    }


    /**
     * Zero-length array used only as the monitor for createID.
     */
    public static byte[] LOCK = new byte[0];

    @SuppressLint("HandlerLeak")
    public Handler mHandler =new GiftCloseHandler(this);

    public static String createID() {
        synchronized (LOCK) {
            // Math.random is in [0, 1), so jisu lies between 100000000 and 199999999 and always
            // has nine digits; dropping the leading 1 leaves eight. A random value of 0.2345 gives
            // 123450000, so the id is the current millis followed by 23450000.
            long jisu = (long) (100000000 * (Math.random() + 1));

            return System.currentTimeMillis() + String.valueOf(jisu).substring(1);
        }
    }

    public  void clearAll(String sessionId) {
        // The dialog is built on the static mContext, and ClearHistoryListener receives the
        // session id for the confirm action.
        Dialog dialog = EasyAlertDialogHelper.createOkCancelDiolag(mContext, null, "确定要清空吗？", false, new ClearHistoryListener(this,sessionId));
        dialog.show();
    }


    public final void requestUserInfo(String accid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("accid", accid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sends the account id to memberBlackSubmit, and BlacklistCallback handles the reply. A
        // JSONException is only printed, and the request is still sent.
        ApiClient.memberBlackSubmit(jsonObject, new BlacklistCallback(this));
    }

    /**
     * Static entry points that forward to the instance methods of the given activity.
     */
    public static void requestUserInfoFor(TranslucentThemeActiviy translucentThemeActiviy, String accid) {
        translucentThemeActiviy.requestUserInfo(accid);
    }

    public  static void sendGiftMessage(TranslucentThemeActiviy translucentThemeActiviy, Context context, String sessionId, String content, IMMessage iMMessage) {
        translucentThemeActiviy.sendGift( context, sessionId,  content,  iMMessage);

    }

    public final void dialogSendGift() {
        LayoutInflater inflate = LayoutInflater.from(this);
        View dialogView = inflate.inflate(R.layout.dialog_send_gift, null);

        TextView tv = dialogView.findViewById(R.id.tv_title);
        ImageView giftImg = dialogView.findViewById(R.id.gift_img);
        RequestBuilder<Bitmap> giftRequest = com.bumptech.glide.Glide.with(dialogView).asBitmap();
        // Reads the url field of the JSON object held in NimApplication.gift; Glide loads it as a
        // bitmap into the dialog image.
        giftRequest.load(NimApplication.gift.getValue().getString("url"));//网络图片地址
        giftRequest.into(giftImg);

        if (AppState.isGirl) {
            tv.setText("收到一个打赏礼物 ");

        } else {
            tv.setText("收到一个求赏消息 ");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog)
                .setView(dialogView)
                .setCancelable(false);
        final AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        // With Gravity.BOTTOM the y of 400 is an offset up from the bottom edge, and LEFT pins the
        // dialog to the left side.
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.y = 400;
        dialog.getWindow().setAttributes(windowParams);

        // The user cannot cancel this dialog; message 0 reaches mHandler after 1500 ms.
        mHandler.sendEmptyMessageDelayed(0,1500);

    }


    public final void showBlacklistDialog(String sessionId) {
        // Built on mContext and not cancelable. The positive button hands the session id to
        // BlacklistClickListener.
        new com.elronor.meimei.ui.dialog.AlertDialog(mContext).builder().setCancelable(false)
                .setMsg("加入黑名单后，TA将无法对你进行关注，通话，私信，赞等操作")
                .setPositiveButton("加入黑名单", new BlacklistClickListener(this, sessionId))
                .setNegativeButton("取消", new CancelClickListener(this)).show();

    }



    public final void initGiftPager() {

        // Runs only while no adapter exists, so a second call leaves the pager, its listener and
        // the indicator as they are.
        if (giftAdapter == null) {


        List<String> stringList = new ArrayList();
        List<String> iconList = new ArrayList();
        List<String> stringList2 = new ArrayList<>();

        // gift_list is a JSON array kept in preferences, read as [] when absent. Every element
        // must be an object with title, icon and money, which go in that order into three parallel
        // lists.
        String giftJson = PreferenceHelper.getInstance(this).getString("gift_list", "[]");
        Log.d(TAG, "giftList:"+giftJson);
        JsonParser parser = new JsonParser();
        JsonArray jsonArray = parser.parse(giftJson).getAsJsonArray();
        for (int i = 0; i < jsonArray.size(); i++) {
            stringList.add(jsonArray.get(i).getAsJsonObject().get("title").getAsString());
            iconList.add(jsonArray.get(i).getAsJsonObject().get("icon").getAsString());
            stringList2.add(jsonArray.get(i).getAsJsonObject().get("money").getAsString());

        }

        giftAdapter = new GiftAdapter(giftPager, stringList, iconList, stringList2);
        giftPager.setAdapter(giftAdapter);
        giftPager.addOnPageChangeListener(new GiftPageChangeListener(this));

        // eight gifts per page
        pageIndicator.setLenght((stringList.size() + 8 - 1) / 8);
        // With 17 gifts the length above is (17 + 7) / 8 = 3 pages, and 0 gifts give 0. The first
        // page is then marked selected before the indicator redraws.
        pageIndicator.setSelected(0);
        pageIndicator.refresh();

        }
    }

    public final void showMoneyChangeDialog() {
        // An absent price reads as an empty string in the message text.
        String moneyString = PreferenceHelper.getInstance(this).getString("user_message_price","");
        LayoutInflater inflate = LayoutInflater.from(this);
        View dialogView = inflate.inflate(R.layout.dialog_check_info, null);
        TextView message = dialogView.findViewById(R.id.tv_title);
        TextView button = dialogView.findViewById(R.id.btnSubmit);
        TextView cancelButton = dialogView.findViewById(R.id.btnCancel);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog)
                .setView(dialogView)
                .setCancelable(false);
        final AlertDialog dialog = builder.show();
        // user_message_open defaults to true, so an absent flag shows the price text. Otherwise
        // the second text is shown, and it has no placeholder for the price.
        if(PreferenceHelper.getInstance(this).getBoolean("user_message_open",true)){
            message.setText(String.format("对方已设置私聊，您将消耗 %s MM币/条", moneyString));
        }else{
            message.setText(String.format("对方已关闭私聊",moneyString));
        }
        // Submit goes to ExitClickListener and cancel to ActivityCloseListener; both receive the
        // activity, not the dialog.
        button.setOnClickListener(new ExitClickListener(this));
        cancelButton.setOnClickListener(new ActivityCloseListener(this));
    }

    public final void showVoiceChangeDialog() {
        LayoutInflater inflate = LayoutInflater.from(this);
        View dialogView = inflate.inflate(R.layout.dialog_check_info, null);
        TextView message = dialogView.findViewById(R.id.tv_title);
        TextView button = dialogView.findViewById(R.id.btnSubmit);
        TextView cancelButton = dialogView.findViewById(R.id.btnCancel);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog)
                .setView(dialogView)
                .setCancelable(false);
        final AlertDialog dialog = builder.show();
        // Audio calls get the first text and every other call type the second. Both show
        // NimApplication.callnumber as the per-minute price.
        if(NimApplication.call_avChatType == AVChatType.AUDIO.getValue()){
            message.setText(String.format("对方已开启语音，您将消耗 %s MM币/分钟", NimApplication.callnumber));
        }else{
            message.setText(String.format("对方已开启视频，您将消耗 %s MM币/分钟", NimApplication.callnumber));
        }

        button.setOnClickListener(new VideoGiftCloseListener(this));

        cancelButton.setOnClickListener(new VideoGiftCancelListener(this));
    }

    public final void showNoMoneyDialog(){
        LayoutInflater inflate = LayoutInflater.from(this);
        View dialogView = inflate.inflate(R.layout.dialog_qiaoliu_chengweinvshen, null);
        TextView button = dialogView.findViewById(R.id.submitTv);
        button.setText("去充值");
        TextView message = dialogView.findViewById(R.id.tv_title);
        message.setText("您的余额不足，请及时充值！");
        TextView cancel = dialogView.findViewById(R.id.cancelTv);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog)
                .setView(dialogView)
                .setCancelable(false);
        final AlertDialog dialog = builder.show();

        // Both listeners receive the dialog itself as well as the activity.
        button.setOnClickListener(new RechargeDialogListener(this, dialog));

        cancel.setOnClickListener(new DialogCloseListener(this, dialog));
    }

    /**
     * The action_gift branch in onCreate reaches the gift pager through this method.
     */
    public final void showGiftList(){
        initGiftPager();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Resets the is_video_gift preference whenever the user backs out.
        PreferenceHelper.getInstance(this).putBoolean("is_video_gift",false);

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.translucent);
        com.blankj.utilcode.util.BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.trans));

        // Set before the dispatch below, because clearAll and showBlacklistDialog build their
        // dialogs on mContext.
        mContext = this;

        rootLayout = findViewById(R.id.translucent);
        giftButtonLayout = findViewById(R.id.gift);
        giftButtonLayout.setOnClickListener(new IgnoreClickListener(this));
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        rootLayout.setOnClickListener(new FinishClickListener(this));



        pageIndicator = findViewById(R.id.gift_indicator);
        giftPager = findViewById(R.id.vp_gift);
        payButton = findViewById(R.id.gift_pay);
        payButton.setOnClickListener(new GiftPayClickListener(this));
        // Only when AppState.isGirl is false is the pay button relabelled; otherwise the layout's
        // own text stays.
        if(!AppState.isGirl){
            payButton.setText("打赏");
        }


        // Each known type runs one action, and a missing or unknown type leaves just the layout
        // and its click listeners. Only the clear, black and gift types read sessionId.
        String type = getIntent().getStringExtra("type");

        if(type != null){
            if(type.equals("action_clear")){
                sessionId=getIntent().getStringExtra("sessionId");
                clearAll(sessionId);
            }else if(type.equals("action_black")){
                sessionId=getIntent().getStringExtra("sessionId");
                showBlacklistDialog(sessionId);
            }else if(type.equals("action_gift")){
                isGift = true;
                sessionId=getIntent().getStringExtra("sessionId");
                // Only the gift type makes the root layout visible here.
                rootLayout.setVisibility(View.VISIBLE);
                showGiftList();
            }else if(type.equals("action_send_gift")){
                dialogSendGift();
            }else if(type.equals("action_no_money")){
                showNoMoneyDialog();
            }else if(type.equals("action_money_change")){
                showMoneyChangeDialog();
            }else if(type.equals("action_voice_change")){
                showVoiceChangeDialog();
            }

        }



    }

    public final void sendGift(Context context, String sessionId, String content, IMMessage iMMessage) {



        // When AppState.isGirl is set, the message is sent directly with an empty remote extension,
        // and the activity in mContext is finished. Otherwise an award request is made first.
        if (AppState.isGirl) {
            // The message gets an empty map, replacing any remote extension it already had.
            Map<String, Object> map = new HashMap<>();
            iMMessage.setRemoteExtension(map);
            NIMClient.getService(MsgService.class).sendMessage(iMMessage, false);
            ToastUtils.showToast("已发送求赏消息");
            // Finishes whichever instance mContext holds, which is the latest created one not yet
            // destroyed.
            if (mContext != null) {
                ((Activity) mContext).finish();
            }
        } else {
            final JSONObject jsonObject = new JSONObject();
            final String timestamp = createID();
            try {
                // award_id is the createID value, and the same string is passed to
                // GiftSendCallback together with the message.
                jsonObject.put("award_type", "2");
                jsonObject.put("award_id", timestamp);
                jsonObject.put("recipient", sessionId);
                jsonObject.put("goods_id", content);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ApiClient.award(jsonObject, new GiftSendCallback(this, timestamp, iMMessage));
        }

    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestory");
        // Clears the static reference only if it still points here, so destroying an older
        // instance does not null out a newer one's context.
        if (mContext == this) {
            mContext = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: isGift : "+isGift);
    }

    @Override
    public void onStop() {
        Log.d(TAG, "onStop");
        super.onStop();
    }
}
