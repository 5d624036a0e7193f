/*
 * Runs a screen that shows three recommended accounts at a time and lets the user follow, message,
 * video-call or report each one. onCreateView reads the first-visit flag, binds the views through
 * initViews (which also requests the first page), sends a statistics broadcast, shows a one-time
 * intro dialog chosen by AppState.isP2P, and reports the user online. Server calls go through
 * ApiClient with callback objects built around this fragment, and the static accessors let outside
 * code read and change the list, flags and slot views. Positions 0–2 in accountList match the
 * views suffixed 1–3, so the list must be filled before any slot button is used.
 */
package com.elronor.meimei.ui.telrinor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;
import com.elronor.meimei.ui.utils.GifImageView;
import com.elronor.meimeinew.bean.common.EventMessage;
import com.google.gson.JsonArray;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import app.chat.NimConfig;
import app.net.callback.ApiClient;
import app.chat.gift.picker.CameraHelper;
import app.core.state.AppState;
import app.telrinor.callback.ApplyGodClickListener;
import app.telrinor.callback.AvatarLoadCallback;
import app.telrinor.callback.CancelMatchClickListener;
import app.telrinor.callback.CloseDialogClickListener;
import app.telrinor.callback.DismissClickListener;
import app.telrinor.callback.HangUpClickListener;
import app.telrinor.callback.MatchCallback;
import app.telrinor.callback.ReportClickListener;
import app.telrinor.callback.ToggleListener;
import app.telrinor.callback.VideoCallResponseCallback;
import app.telrinor.callback.TelriNorHandler;
import app.telrinor.callback.TelriNorListCallback;
import app.telrinor.callback.TelriNorToastCallback;
import ui.progress.LoadingDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the click listener for every tappable view in the layout, so all slot
 * actions go through the single switch in onClick.
 */
public class TelriNorFragment extends Fragment implements View.OnClickListener {

    public View cardView;
    public View cameraView;

    /**
     * Holds the current page of recommended accounts, each an object with an "accid" string. Entry
     * 0 feeds the views ending in 1, entry 1 those ending in 2, and entry 2 those ending in 3.
     */
    public JsonArray accountList = new JsonArray();
    public boolean hasMore;

    /**
     * These static accessors give code outside the fragment access to its list, paging flag,
     * online flag, slot views and handler, plus entry points to its private-looking steps.
     * getUserList and getAccountList return the same field.
     */
    public static JsonArray getUserList(TelriNorFragment f) { return f.accountList; }
    public static JsonArray getAccountList(TelriNorFragment f) { return f.accountList; }
    public static void setUserList(TelriNorFragment f, JsonArray list) { f.accountList = list; }
    public static void setHasMore(TelriNorFragment f, boolean hasMore) { f.hasMore = hasMore; }
    public static TextView getOnlineNumberView(TelriNorFragment f) { return f.countText; }
    public static LinearLayout getFirstLayout(TelriNorFragment f) { return f.chatLayout1; }
    public static LinearLayout getSecondLayout(TelriNorFragment f) { return f.chatLayout2; }
    public static LinearLayout getThirdLayout(TelriNorFragment f) { return f.chatLayout3; }
    public static TextView getFirstNameView(TelriNorFragment f) { return f.nicknameText1; }
    public static TextView getSecondNameView(TelriNorFragment f) { return f.nicknameText2; }
    public static TextView getThirdNameView(TelriNorFragment f) { return f.nicknameText3; }
    public static TextView getFirstPriceView(TelriNorFragment f) { return f.replaceBeauty1; }
    public static TextView getSecondPriceView(TelriNorFragment f) { return f.replaceBeauty2; }
    public static TextView getThirdPriceView(TelriNorFragment f) { return f.replaceBeauty3; }
    public static GifImageView getFirstAvatarView(TelriNorFragment f) { return f.videoView1; }
    public static GifImageView getSecondAvatarView(TelriNorFragment f) { return f.videoView2; }
    public static GifImageView getThirdAvatarView(TelriNorFragment f) { return f.videoView3; }
    public static ImageView getAvatarImage(TelriNorFragment f) { return f.avatarImage; }
    public static Handler getHandler(TelriNorFragment f) { return f.handler; }
    public static boolean isOnline(TelriNorFragment f) { return f.online; }
    public static void setOnline(TelriNorFragment f, boolean online) { f.online = online; }
    public static void refreshOnlineStatus(TelriNorFragment f) { f.updateOnlineStatus(); }
    public static void markFirstInDone(TelriNorFragment f) { f.saveFirstIn(); }
    public static void startVideoCallFor(TelriNorFragment f, String accountId) { f.startVideoCall(accountId); }
    public CheckBox beautyCheckBox;
    public ImageView attentionImage1;
    public ImageView attentionImage2;
    public ImageView attentionImage3;
    public TextView replaceBeauty1;
    public TextView replaceBeauty2;
    public TextView replaceBeauty3;
    public GifImageView videoView1;
    public GifImageView videoView2;
    public GifImageView videoView3;
    public ImageView avatarImage;
    public TextView countText;
    public ImageView changeButton;
    public ImageView videoChatButton1;
    public ImageView videoChatButton2;
    public ImageView videoChatButton3;
    public LinearLayout chatLayout1;
    public LinearLayout chatLayout2;
    public LinearLayout chatLayout3;
    public TextView nicknameText1;
    public TextView nicknameText2;
    public TextView nicknameText3;
    /**
     * One-based page sent as "page" by loadRecommendList. The btnChange case either advances it or
     * resets it to 1.
     */
    public int pageNumber = 1;
    public boolean featured;
    /**
     * Mirrors the persisted "FIRST_IN" preference. While true, showStartDialog and showLoginDialog
     * display their dialog; both return early once it is false.
     */
    public boolean firstIn = true;
    public SharedPreferences preferences;
    /**
     * Sent as status "1" when true and "2" when false by updateOnlineStatus. onDestroy clears it
     * before reporting, so leaving the screen reports "2".
     */
    public boolean online = true;
    public ImageView yueliaoIcon;

    /**
     * The handler is built around this fragment, and the lint warning about a handler leaking its
     * outer instance is suppressed here.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new TelriNorHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dengliao, container, false);

        // Preferences must be read before initViews and the dialogs, because showStartDialog and
        // showLoginDialog check firstIn. Otherwise a returning user would see the intro again.
        preferences = getActivity().getSharedPreferences("BIER", Context.MODE_PRIVATE);
        firstIn = preferences.getBoolean("FIRST_IN", true);

        initViews(view);

        // In both branches the broadcast is sent before the intro dialog. Only its "statist_type"
        // extra differs: "wait" in P2P mode and "choose" otherwise.
        NimApplication.telriNor = true;
        if (AppState.isP2P) {
            Intent intent = new Intent("cc.hctec.p2p_handle");
            intent.addFlags(16777216);
            intent.putExtra("statist_type", "wait");
            intent.putExtra("type", "action_statistics");
            getActivity().sendBroadcast(intent);
            showLoginDialog();
        } else {
            Intent intent = new Intent("cc.hctec.p2p_handle");
            intent.addFlags(16777216);
            intent.putExtra("statist_type", "choose");
            intent.putExtra("type", "action_statistics");
            getActivity().sendBroadcast(intent);
            showStartDialog();
        }
        // Reports the user as online (online starts true). It then asks for the user's own info,
        // whose result goes to AvatarLoadCallback.
        updateOnlineStatus();
        loadCalledAccid();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is cleared before updateOnlineStatus so that the request carries status "2"
        // rather than "1".
        online = false;
        NimApplication.telriNor = false;
        updateOnlineStatus();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the camera preview whenever the fragment leaves the foreground, matching what the
        // camera click does in onClick.
        CameraHelper.stopPreview();
    }

    /**
     * Looks up and binds every slot view. It must run before loadRecommendList, the last step,
     * because that request reads beautyCheckBox.isChecked().
     */
    public final void initViews(View view) {
        yueliaoIcon = view.findViewById(R.id.yueliao);
        yueliaoIcon.setOnClickListener(this);

        chatLayout1 = view.findViewById(R.id.lay_chat1);
        chatLayout2 = view.findViewById(R.id.lay_chat2);
        chatLayout3 = view.findViewById(R.id.lay_chat3);

        beautyCheckBox = view.findViewById(R.id.select_beauty);
        beautyCheckBox.setOnClickListener(this);
        // The checkbox has both a click listener (this fragment) and a checked-change listener. A
        // tap reaches onClick, where its id has no case, and it also reaches ToggleListener.
        beautyCheckBox.setOnCheckedChangeListener(new ToggleListener(this));

        changeButton = view.findViewById(R.id.btnChange);
        changeButton.setOnClickListener(this);

        cardView = view.findViewById(R.id.cardView);
        cardView.setOnClickListener(this);

        cameraView = view.findViewById(R.id.camera);
        cameraView.setOnClickListener(this);

        attentionImage1 = view.findViewById(R.id.attention1);
        attentionImage2 = view.findViewById(R.id.attention2);
        attentionImage3 = view.findViewById(R.id.attention3);

        replaceBeauty1 = view.findViewById(R.id.replace_beauty1);
        replaceBeauty2 = view.findViewById(R.id.replace_beauty2);
        replaceBeauty3 = view.findViewById(R.id.replace_beauty3);

        replaceBeauty1.setOnClickListener(this);
        replaceBeauty2.setOnClickListener(this);
        replaceBeauty3.setOnClickListener(this);

        videoView1 = view.findViewById(R.id.iv_video1);
        videoView2 = view.findViewById(R.id.iv_video2);
        videoView3 = view.findViewById(R.id.iv_video3);

        videoView1.setOnClickListener(this);
        videoView2.setOnClickListener(this);
        videoView3.setOnClickListener(this);

        avatarImage = view.findViewById(R.id.myImage);

        videoChatButton2 = view.findViewById(R.id.video_chat2);
        videoChatButton1 = view.findViewById(R.id.video_chat1);
        videoChatButton3 = view.findViewById(R.id.video_chat3);

        videoChatButton1.setOnClickListener(this);
        videoChatButton2.setOnClickListener(this);
        videoChatButton3.setOnClickListener(this);

        countText = view.findViewById(R.id.countTv);

        // In P2P mode the online label text is replaced and the featured filter checkbox is
        // hidden. INVISIBLE keeps its layout space, and isChecked() still feeds loadRecommendList.
        if (AppState.isP2P) {
            TextView onlineText = view.findViewById(R.id.tv_wait_chat_online);
            onlineText.setText("等聊视频在线");
            beautyCheckBox.setVisibility(View.INVISIBLE);
        }

        view.findViewById(R.id.screenshots_report1).setOnClickListener(this);
        view.findViewById(R.id.screenshots_report2).setOnClickListener(this);
        view.findViewById(R.id.screenshots_report3).setOnClickListener(this);

        view.findViewById(R.id.direct_messages1).setOnClickListener(this);
        view.findViewById(R.id.direct_messages2).setOnClickListener(this);
        view.findViewById(R.id.direct_messages3).setOnClickListener(this);

        attentionImage1.setOnClickListener(this);
        attentionImage2.setOnClickListener(this);
        attentionImage3.setOnClickListener(this);

        nicknameText1 = view.findViewById(R.id.tv_nickname1);
        nicknameText2 = view.findViewById(R.id.tv_nickname2);
        nicknameText3 = view.findViewById(R.id.tv_nickname3);

        loadRecommendList();
    }

    /**
     * Takes a zero-based slot. Gson's JsonArray.get throws if accountList has fewer entries than
     * index + 1, for example before the first page loads.
     */
    public final void startP2PChat(int index) {
        String accountId = accountList.get(index).getAsJsonObject().get("accid").getAsString();
        // An account already in calledAccids gets the VIP dialog instead of a chat session.
        // onVideoChatClick applies the same rule.
        if (calledAccids.contains(accountId)) {
            // 触发vip提权的时候
            showVipDialog();
        } else {
            NimUIKit.startP2PSession(getActivity(), accountId);
        }
    }

    /**
     * Unlike the other slot methods, this takes a one-based slot and reads accountList at index -
     * 1. For example, slot 2 marks attentionImage2 and follows entry 1. Any value outside 1–3 does
     * nothing.
     */
    public final void followAttention(int index) {
        if (index == 1) {
            // The icon switches to the followed image before the request is sent, and followUser
            // itself does not change it back.
            attentionImage1.setImageResource(R.drawable.shipinliaotian_yiguanzhu);
            String accountId = accountList.get(index - 1).getAsJsonObject().get("accid").getAsString();
            followUser(getContext(), accountId);
        } else if (index == 2) {
            attentionImage2.setImageResource(R.drawable.shipinliaotian_yiguanzhu);
            String accountId = accountList.get(index - 1).getAsJsonObject().get("accid").getAsString();
            followUser(getContext(), accountId);
        } else if (index == 3) {
            attentionImage3.setImageResource(R.drawable.shipinliaotian_yiguanzhu);
            String accountId = accountList.get(index - 1).getAsJsonObject().get("accid").getAsString();
            followUser(getContext(), accountId);
        }
    }

    /**
     * Sends a single "accid" field. A JSONException from put is only printed, so the request still
     * goes out, possibly without the field. The context argument is not used.
     */
    public final void followUser(Context context, String accountId) {

        JSONObject params = new JSONObject();
        try {
            params.put("accid", accountId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.likeOtherPost(params, new TelriNorToastCallback(this));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yueliao:
                // Posts a tab-change event through EventBus with tab "3", leaving the navigation
                // to whoever subscribes.
                EventBus.getDefault().post(new EventMessage("change_tab", "3"));
                break;
            case R.id.camera:
                // Swaps the camera view for the card view and stops the preview that the camera
                // view was showing.
                cardView.setVisibility(View.VISIBLE);
                cameraView.setVisibility(View.GONE);
                CameraHelper.stopPreview();
                break;
            case R.id.attention1:
                followAttention(1);
                break;
            case R.id.attention2:
                followAttention(2);
                break;
            case R.id.attention3:
                followAttention(3);
                break;
            case R.id.video_chat1:
                onVideoChatClick(0);
                break;
            case R.id.video_chat2:
                onVideoChatClick(1);
                break;
            case R.id.video_chat3:
                onVideoChatClick(2);
                break;
            case R.id.btnChange:
                // Paging only moves forward when the last page was full (3 entries) and featured
                // is set. For example, with 3 entries and featured true, page 2 becomes 3; with 2
                // entries, the page returns to 1. Either way a new request is sent.
                if (accountList.size() >= 3 && featured) {
                    pageNumber++;
                } else {
                    pageNumber = 1;
                }
                loadRecommendList();
                break;
            case R.id.screenshots_report1:
                showSuccessDialog(0);
                break;
            case R.id.screenshots_report2:
                showSuccessDialog(1);
                break;
            case R.id.screenshots_report3:
                showSuccessDialog(2);
                break;
            case R.id.direct_messages1:
                startP2PChat(0);
                break;
            case R.id.direct_messages2:
                startP2PChat(1);
                break;
            case R.id.direct_messages3:
                startP2PChat(2);
                break;
        }
    }


    /**
     * Zero-based slot. Accounts not yet in calledAccids go to requestConnectAccount, whose result
     * VideoCallResponseCallback receives. A VIP-blocked account never reaches that request.
     */
    public final void onVideoChatClick(int index) {
        String accid = accountList.get(index).getAsJsonObject().get("accid").getAsString();
        if (calledAccids.contains(accid)) {
            // 触发vip提权的时候
            showVipDialog();
        } else {
            requestConnectAccount(accountList.get(index).getAsJsonObject().get("accid").getAsString());
        }
    }

    /**
     * The index is not passed on. The report and dismiss listeners only receive the fragment and
     * the dialog.
     */
    public final void showSuccessDialog(int index) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_jiepingchenggong, null);
        TextView sureButton = v.findViewById(R.id.submitTv);
        TextView cancelButton = v.findViewById(R.id.cancelTv);

        // show() returns the dialog, so the listeners attached afterwards can close it.
        AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(getActivity(), R.style.AlertDialog)
                .setView(v)
                .show();
        sureButton.setOnClickListener(new ReportClickListener(this, dialog));
        cancelButton.setOnClickListener(new DismissClickListener(this, dialog));

    }

    /**
     * Asks for 3 accounts on the current page. "is_featured" is "1" when the checkbox is checked
     * and "2" otherwise. A loading dialog stays open, and TelriNorListCallback receives both the
     * fragment and the dialog.
     */
    public final void loadRecommendList() {
        JSONObject params = new JSONObject();
        try {
            params.put("page", pageNumber + "");
            params.put("page_size", "3");
            params.put("is_featured", beautyCheckBox.isChecked() ? "1" : "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LoadingDialog progressDialog = new LoadingDialog(getActivity());
        progressDialog.show();
        ApiClient.chatIndex(params, new TelriNorListCallback(this, progressDialog));
    }

    /**
     * Account ids for which slot actions show the VIP dialog instead of proceeding. It starts
     * empty, so every account passes until entries are added.
     */
    public ArrayList<String> calledAccids = new ArrayList<String>();

    /**
     * Requests one record (page 1, size 1) for the signed-in account from NimConfig. The reply
     * goes to AvatarLoadCallback.
     */
    public final void loadCalledAccid() {
        JSONObject params = new JSONObject();
        try {
            params.put("accid", NimConfig.getAccount());
            params.put("page", "1");
            params.put("page_size", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.userInfo(params, new AvatarLoadCallback(this));
    }

    /**
     * Called from onCreateView with online true and from onDestroy after it is cleared. The status
     * also changes through the static setOnline and refreshOnlineStatus accessors, and
     * MatchCallback handles the reply.
     */
    public final void updateOnlineStatus() {
        JSONObject params = new JSONObject();
        try {
            params.put("status", online ? "1" : "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.updateVideoOnline(params, new MatchCallback(this));
    }

    /**
     * Non-P2P intro dialog. Its button gets CancelMatchClickListener, which receives the dialog.
     */
    public final void showStartDialog() {
        if (!firstIn) {
            return;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_kaishixuanliao, null);
        TextView sureBtn = view.findViewById(R.id.btn_wait_chat_xuanliao);

        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialog)
                .setView(view)
                .show();

        sureBtn.setOnClickListener(new CancelMatchClickListener(this, dialog));
    }


    /**
     * Reached from both startP2PChat and onVideoChatClick. Cancel and confirm each receive the
     * dialog so that either can close it.
     */
    public final void showVipDialog() {
        View v = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_liaochang_chengweinvshen, null);
        TextView sureButton = (TextView) v.findViewById(R.id.btnSubmit);
        TextView textView = v.findViewById(R.id.tv_title);
        sureButton.setText("成为VIP");
        textView.setText("精选女神！\n 请开通会员后继续操作！");
        TextView cancelButton = (TextView) v.findViewById(R.id.btnCancel);

        AlertDialog dialog = new AlertDialog.Builder(this.getContext(), R.style.AlertDialog)
                .setView(v)
                .show();
        cancelButton.setOnClickListener(new CloseDialogClickListener(this, dialog));
        sureButton.setOnClickListener(new ApplyGodClickListener(this, dialog));
    }

    /**
     * P2P-mode intro dialog, chosen in onCreateView when AppState.isP2P is true. Like
     * showStartDialog, it is skipped after the first visit.
     */
    public final void showLoginDialog() {
        if (!firstIn) {
            return;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_zuodeng, null);
        RelativeLayout sureBtn = view.findViewById(R.id.ll_zuodeng);

        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialog)
                .setView(view)
                .show();

        sureBtn.setOnClickListener(new HangUpClickListener(this, dialog));
    }

    /**
     * Persists the first-visit flag as false. apply() writes in the background, so a later
     * onCreateView reads false and skips both intro dialogs. The in-memory firstIn field is not
     * changed here.
     */
    public final void saveFirstIn() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("FIRST_IN", false);
        editor.apply();
    }
    /**
     * Sends a statistics broadcast tagged "choose_act" before placing an outgoing video call
     * through AVChatKit. The peer's display name comes from UserInfoHelper.
     */
    public final void startVideoCall(String accountId) {
        Intent intent = new Intent("cc.hctec.p2p_handle");
        intent.addFlags(16777216);
        intent.putExtra("statist_type", "choose_act");
        intent.putExtra("type", "action_statistics");
        getActivity().sendBroadcast(intent);
        AVChatKit.outgoingCall(getActivity(), accountId, UserInfoHelper.getUserDisplayName(accountId), AVChatType.VIDEO.getValue(), 1);
    }

    /**
     * Sends the target "accid" with "jump" set to "1". VideoCallResponseCallback decides what
     * follows from the reply, and the static startVideoCallFor accessor gives such code a way to
     * reach startVideoCall.
     */
    public final void requestConnectAccount(String accountId) {
        JSONObject params = new JSONObject();
        try {
            params.put("accid", accountId);
            params.put("jump", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.getUserCallInfo(params, new VideoCallResponseCallback(this));
    }

}
