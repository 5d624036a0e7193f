/*
 * Builds the "mine" profile screen by inflating its layout, routing every row, button and switch
 * to one click handler, and starting server requests for VIP status, call settings, balance and
 * the four like-list avatar previews. Request callbacks are objects that receive this fragment,
 * and the static accessors below let such holders read or replace its state and re-run updateUI.
 * updateUI copies the server's voice, video and message settings into the switches, the
 * descriptions and the user's extension map. Toggling a switch flips the matching flag, writes it
 * into that map and posts the new price and status through updatePrice. Female accounts see prices
 * and a price wheel dialog, others see only on/off text.
 */
package com.elronor.meimei.ui.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;
import com.elronor.meimei.beans.call.CallInfoBean;
import com.elronor.meimei.ui.dialog.wheelview.WheelView;
import com.elronor.meimei.ui.self.ApplyGodActivity;
import com.elronor.meimei.ui.self.CertificationActivity;
import com.elronor.meimei.ui.self.CustomerServiceActivity;
import com.elronor.meimei.ui.self.LikeActivity;
import com.elronor.meimei.ui.self.SelfActivity;
import com.elronor.meimei.ui.self.SettingBoyActivity;
import com.elronor.meimei.ui.self.SettingGirlActivity;
import com.elronor.meimei.ui.share.StartShareActivity;
import com.elronor.meimei.ui.wallet.WalletActivity;
import com.google.gson.JsonObject;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.tencent.bugly.crashreport.CrashReport;

import app.chat.NimConfig;
import app.mine.listeners.AvatarLoadCallback;
import app.mine.listeners.BalanceCallback;
import app.mine.listeners.CallAnswerClickListener;
import app.mine.listeners.CallInfoCallback;
import app.mine.listeners.CallSecondaryClickListener;
import app.mine.listeners.DialogSubmitListener;
import app.mine.listeners.DismissClickListener;
import app.mine.listeners.EmptyResponseCallback;
import app.mine.listeners.HighlightClickableSpan;
import app.mine.listeners.ReceiveRefuseClickListener;
import app.mine.listeners.UserInfoCallback;
import app.mine.listeners.WheelItemSelectedListener;
import app.net.callback.ApiClient;
import app.core.state.AppState;
import app.core.state.PreferenceHelper;
import app.util.JsonUtil;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的
 */
public class MineFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = MineFragment.class.getSimpleName();
    //user accid
    public String accid;
    //user info
    public NimUserInfo userInfo;
    /**
     * Holds whatever JSON was last stored through setProfileJson; the shown code itself only
     * stores and returns it.
     */
    public JsonObject profileJson;
    //user var
    public boolean voiceEnabled;
    /**
     * Together with voiceEnabled and messageEnabled, mirrors the on/off state of its switch icon:
     * onClick flips it before use and updateUI overwrites it with the server's status.
     */
    public boolean videoEnabled;
    public boolean messageEnabled;

    // call info
    public CallInfoBean callInfo;
    //user view
    public ImageView avatarView, vipIcon, videoSwitch, voiceSwitch, mailSwitch;
    /**
     * The three description texts show a price for female accounts and plain on/off wording for
     * others, set by both onClick and updateUI.
     */
    public TextView idText, nameText, dynamicVipText, adText, videoDesc, voiceDesc, messageDesc;
    public ImageView dynamicVipIcon, beVipView;

    /**
     * These static accessors take the fragment explicitly, so code that only holds a fragment
     * reference can read its views and data; they return the live fields, not copies made here.
     */
    public static TextView getVoiceDesc(MineFragment fragment) {
        return fragment.voiceDesc;
    }

    public static NimUserInfo getUserInfo(MineFragment fragment) {
        return fragment.userInfo;
    }

    public static TextView getVideoDesc(MineFragment fragment) {
        return fragment.videoDesc;
    }

    public static TextView getMessageDesc(MineFragment fragment) {
        return fragment.messageDesc;
    }

    public static TextView getAdText(MineFragment fragment) {
        return fragment.adText;
    }

    public static JsonObject getProfileJson(MineFragment fragment) {
        return fragment.profileJson;
    }

    public static ImageView getAvatarView(MineFragment fragment) {
        return fragment.avatarView;
    }

    public static CallInfoBean getCallInfo(MineFragment fragment) {
        return fragment.callInfo;
    }

    /**
     * Re-runs updateUI, so whoever has just stored fresh call info through setCallInfo can redraw
     * the switches and descriptions.
     */
    public static void refreshUI(MineFragment fragment) {
        fragment.updateUI();
    }

    public static void openPriceDialog(MineFragment fragment, TextView clickTextView) {
        fragment.showPriceDialog(clickTextView);
    }

    public static void requestPriceUpdate(MineFragment fragment, String type, String number, boolean isOpen) {
        fragment.updatePrice(type, number, isOpen);
    }

    public static SpannableString createBalanceSpan(MineFragment fragment, String balance) {
        return fragment.buildBalanceSpan(balance);
    }

    /**
     * Both setters store the value and hand the same value back, so a caller can assign and use it
     * in one expression.
     */
    public static JsonObject setProfileJson(MineFragment fragment, JsonObject json) {
        fragment.profileJson = json;
        return json;
    }

    public static CallInfoBean setCallInfo(MineFragment fragment, CallInfoBean info) {
        fragment.callInfo = info;
        return info;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_my, container, false);
        // initViews must come first because it assigns accid, which loadVipStatus and
        // refreshUserInfo both send to the server.
        initViews(rootView);
        loadVipStatus();
        refreshUserInfo();
        loadBalance();
        // Stamped only after the loads have been started; updatePrice measures its 500 ms quiet
        // window from this moment.
        createTime = System.currentTimeMillis();
        return rootView;
    }

    public final void initViews(View view) {
        vipIcon = view.findViewById(R.id.iVip);
        adText = view.findViewById(R.id.txtAd);
        // accid is read here, before the name lookup on the next lines, and stays fixed for the
        // fragment's lifetime.
        accid = NimConfig.getAccount();
        dynamicVipText = view.findViewById(R.id.tv_dynamic_vip);
        dynamicVipIcon = view.findViewById(R.id.img_dynamic_vip);
        nameText = view.findViewById(R.id.tvName);
        nameText.setText(UserInfoHelper.getUserDisplayName(accid));
        avatarView = view.findViewById(R.id.avatarView);
        idText = view.findViewById(R.id.idTv);
        videoDesc = view.findViewById(R.id.tv_video_desc);
        voiceDesc = view.findViewById(R.id.tv_voice_desc);
        messageDesc = view.findViewById(R.id.tv_message_desc);
        voiceSwitch = view.findViewById(R.id.btnAudio);
        voiceSwitch.setOnClickListener(this);
        videoSwitch = view.findViewById(R.id.btnVideo);
        videoSwitch.setOnClickListener(this);
        mailSwitch = view.findViewById(R.id.btnMail);
        mailSwitch.setOnClickListener(this);

        LinearLayout walletLayout = view.findViewById(R.id.lay_wallet);
        LinearLayout selfLayout = view.findViewById(R.id.ll_self);
        LinearLayout focusMeLayout = view.findViewById(R.id.btn_like1);
        LinearLayout likeMeLayout = view.findViewById(R.id.btn_like2);
        LinearLayout meLikeLayout = view.findViewById(R.id.btn_like3);
        LinearLayout mutualLikeLayout = view.findViewById(R.id.btn_like4);
        ImageView focusMeAvatar = view.findViewById(R.id.avatar1);
        ImageView likeMeAvatar = view.findViewById(R.id.avatar2);
        ImageView meLikeAvatar = view.findViewById(R.id.avatar3);
        ImageView mutualLikeAvatar = view.findViewById(R.id.avatar4);
        // Each preview starts as the default avatar; the matching request below receives the
        // ImageView so its callback can replace the image.
        focusMeAvatar.setImageResource(R.mipmap.default_avatar);
        likeMeAvatar.setImageResource(R.mipmap.default_avatar);
        meLikeAvatar.setImageResource(R.mipmap.default_avatar);
        mutualLikeAvatar.setImageResource(R.mipmap.default_avatar);
        // The action strings are passed to the server unchanged and select which of the four lists
        // is fetched.
        loadLikeAvatar("other_seeme", focusMeAvatar);
        loadLikeAvatar("other_likeme", likeMeAvatar);
        loadLikeAvatar("like_other", meLikeAvatar);
        loadLikeAvatar("ineractive_like", mutualLikeAvatar);

        LinearLayout certificationLayout = view.findViewById(R.id.ll_certification);
        LinearLayout shareCenterLayout = view.findViewById(R.id.ll_share_center);
        View settingLayout = view.findViewById(R.id.ll_setting);
        View beautyLayout = view.findViewById(R.id.ll_apply_beauty);
        beVipView = view.findViewById(R.id.imgBeVip);
        beVipView.setOnClickListener(this);
        LinearLayout customServiceLayout = view.findViewById(R.id.ll_custom_service);

        walletLayout.setOnClickListener(this);
        selfLayout.setOnClickListener(this);
        focusMeLayout.setOnClickListener(this);
        likeMeLayout.setOnClickListener(this);
        customServiceLayout.setOnClickListener(this);
        meLikeLayout.setOnClickListener(this);
        mutualLikeLayout.setOnClickListener(this);
        certificationLayout.setOnClickListener(this);
        shareCenterLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        beautyLayout.setOnClickListener(this);
        View dynamic = view.findViewById(R.id.lay_dynamic_vip);
        dynamic.setOnClickListener(this);
        view.findViewById(R.id.ll_dynamic).setOnClickListener(this);
        // Non-female accounts get the VIP wording and icons, female accounts get the goddess
        // wording; in each case the "become" banner is hidden only when the account already has
        // that status.
        if (!AppState.isGirl) {
            dynamicVipText.setText("成为VIP");
            dynamicVipIcon.setImageResource(R.mipmap.ic_become_vip);
            if (AppState.isVip) {
                vipIcon.setImageResource(R.mipmap.my_icon_viplogo);
                beVipView.setVisibility(View.GONE);
            } else {
                vipIcon.setImageResource(R.mipmap.my_icon_viplogo_nor);
            }
            beVipView.setImageResource(R.mipmap.become_vip);
        } else {
            vipIcon.setImageResource(R.mipmap.img_hg_grey);
            if (AppState.isGoddess) {
                beVipView.setVisibility(View.GONE);
                vipIcon.setImageResource(R.mipmap.img_hg);
            }
            beVipView.setImageResource(R.mipmap.become_god);
            dynamicVipIcon.setImageResource(R.mipmap.my_icon_godess);
            dynamicVipText.setText("成为女神");
        }
        voiceDesc.setOnClickListener(new CallAnswerClickListener(this));
        videoDesc.setOnClickListener(new CallSecondaryClickListener(this));
        messageDesc.setOnClickListener(new ReceiveRefuseClickListener(this));
    }

    /**
     * Requests the first page of up to 20 entries of the given list; the page values are sent as
     * strings, and a JSONException only prints a trace and still sends the request.
     */
    public final void loadLikeAvatar(String action, final ImageView imageView) {
        JSONObject json = new JSONObject();
        try {
            json.put("page", "1");
            json.put("page_size", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.userAction(json, action, new AvatarLoadCallback(this, imageView));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again on every resume, so on the first display refreshUserInfo runs twice: once
        // from onCreateView and once here.
        refreshUserInfo();
    }

    /**
     * 刷新用户信息
     */
    public final void refreshUserInfo() {
        // Taken from the UI kit's user info provider for the current account; its extension map is
        // where onClick and updateUI keep prices and switch flags.
        userInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(accid);
        loadProfile(accid);
    }

    @Override
    public void onClick(final View v) {
        // This one intent is shared by the like-list and VIP cases; the other cases build their
        // own.
        Intent intent = new Intent();
        switch (v.getId()) {
            // 钱包
            case R.id.lay_wallet:
                startActivity(new Intent(getActivity(), WalletActivity.class));
                break;

            // btnAudio
            case R.id.btnAudio:
                // The flag is flipped first, so every later step in this case uses the new state.
                voiceEnabled = !voiceEnabled;
                String voice_price = JsonUtil.getValue(userInfo.getExtension(), "voice_price");
                JsonUtil.putValue(userInfo.getExtension(), "voice_switch", voiceEnabled ? "1" : "0");
                voiceSwitch.setImageResource(voiceEnabled ? R.mipmap.switch_open : R.mipmap.switch_close);
                if (voiceEnabled) {
                    // An empty or "0" stored price is replaced by the default 10 before sending;
                    // for example, if voice_price is "", a female account sees "10MM币/分钟" and
                    // updatePrice is called with type "1", number "10", open.
                    boolean emptyVoicePrice = "".equals(voice_price) || "0".equals(voice_price);
                    if (emptyVoicePrice) {
                        voice_price = "10";
                    }
                    voiceDesc.setText(AppState.isGirl ? (emptyVoicePrice ? "10MM币/分钟" : voice_price + " MM币/分钟") : "已开启接听");
                    updatePrice("1", voice_price, true);
                } else {
                    // Turning off still sends the stored price, unchanged, with the closed status.
                    updatePrice("1", voice_price, false);
                    voiceDesc.setText(AppState.isGirl ? "拒绝接听" : "已关闭接听");
                }

                break;

            case R.id.btn_like1:
                intent.putExtra("title", "谁看过我");
                // Flags 1 to 4 match the four like lists, with a title shown in LikeActivity.
                intent.putExtra("flag", 1);
                intent.setClass(getActivity(), LikeActivity.class);
                startActivity(intent);
                break;

            case R.id.btn_like2:
                intent.putExtra("title", "谁喜欢我");
                intent.putExtra("flag", 2);
                intent.setClass(getActivity(), LikeActivity.class);
                startActivity(intent);
                break;

            case R.id.btn_like3:
                intent.putExtra("title", "我喜欢谁");
                intent.putExtra("flag", 3);
                intent.setClass(getActivity(), LikeActivity.class);
                startActivity(intent);
                break;

            case R.id.btn_like4:
                intent.putExtra("title", "相互喜欢");
                intent.putExtra("flag", 4);
                intent.setClass(getActivity(), LikeActivity.class);
                startActivity(intent);
                break;

            // 认证
            case R.id.ll_certification:
                startActivity(new Intent(getActivity(), CertificationActivity.class));
                break;

            // 我的资料
            case R.id.ll_self:
                startActivity(new Intent(getActivity(), SelfActivity.class));
                break;

            // 美人一申请认证
            case R.id.ll_apply_beauty:
                Log.d(TAG, "UserInfoHelper.BEAUTY_USER:" + UserInfoHelper.getUserDisplayName("100647"));
                // Logs, then places an outgoing video call through AVChatKit to a fixed account
                // under its display name.
                AVChatKit.outgoingCall(getActivity(), "100647", UserInfoHelper.getUserDisplayName("100647"), AVChatType.VIDEO.getValue(), 1);
                break;
            // 动态成为vip
            case R.id.lay_dynamic_vip:
                // Same routing as the imgBeVip case: non-female accounts open the wallet with flag
                // 1, female accounts open the goddess application.
                if (!AppState.isGirl) {
                    intent.putExtra("flag", 1);
                    intent.setClass(getActivity(), WalletActivity.class);
                    startActivity(intent);
                } else {
                    Intent intents = new Intent(getActivity(), ApplyGodActivity.class);
                    startActivity(intents);
                }
                break;

            //成为VIP
            case R.id.imgBeVip:
                if (!AppState.isGirl) {
                    intent.putExtra("flag", 1);
                    intent.setClass(getActivity(), WalletActivity.class);
                    startActivity(intent);
                } else {
                    Intent intents = new Intent(getActivity(), ApplyGodActivity.class);
                    startActivity(intents);
                }
                break;

            // 在线客服
            case R.id.ll_custom_service:
                startActivity(new Intent(getActivity(), CustomerServiceActivity.class));
                break;

            // 私信
            case R.id.btnMail:
                messageEnabled = !messageEnabled;
                // Same flow as the voice case but for private messages, sent as type "3" with a
                // default price of 1 instead of 10.
                String message_pices = JsonUtil.getValue(userInfo.getExtension(), "message_price");
                JsonUtil.putValue(userInfo.getExtension(), "message_switch", messageEnabled ? "1" : "0");
                mailSwitch.setImageResource(messageEnabled ? R.mipmap.switch_open : R.mipmap.switch_close);
                if (messageEnabled) {
                    String message_price1 = JsonUtil.getValue(userInfo.getExtension(), "message_price");
                    // For example, a stored message_price of "0" becomes "1", a female account
                    // sees "1MM币/条", and the request carries number "1" with the open status.
                    boolean isNull = "".equals(message_price1) || "0".equals(message_price1);
                    if (isNull) {
                        message_price1 = "1";
                    }
                    updatePrice("3", message_price1, true);
                    messageDesc.setText(AppState.isGirl ? (isNull ? "1MM币/条" : message_price1 + " MM币/条") : "已开启接收");

                } else {
                    updatePrice("3", message_pices, false);
                    messageDesc.setText(AppState.isGirl ? "拒绝接收" : "已关闭接收");
                }

                break;

            // 设置
            case R.id.ll_setting:
                // Female and other accounts each get their own settings screen.
                Intent settingIntent = AppState.isGirl ? new Intent(getActivity(), SettingGirlActivity.class) : new Intent(getActivity(), SettingBoyActivity.class);
                startActivity(settingIntent);
                break;
            // btnVideo
            case R.id.btnVideo:
                // Video follows the voice flow with type "2" and the same default of 10 per
                // minute; when opening, the description is set before the request is sent.
                videoEnabled = !videoEnabled;
                String video_price = JsonUtil.getValue(userInfo.getExtension(), "video_price");
                JsonUtil.putValue(userInfo.getExtension(), "video_switch", videoEnabled ? "1" : "0");
                videoSwitch.setImageResource(videoEnabled ? R.mipmap.switch_open : R.mipmap.switch_close);
                if (videoEnabled) {
                    boolean emptyVoicePrice = "0".equals(video_price) || "".equals(video_price);
                    if (emptyVoicePrice) {
                        video_price = "10";
                    }
                    videoDesc.setText(AppState.isGirl ? (emptyVoicePrice ? "10MM币/分钟" : video_price + " MM币/分钟") : "已开启接听");
                    updatePrice("2", video_price, true);
                } else {
                    updatePrice("2", video_price, false);
                    videoDesc.setText(AppState.isGirl ? "拒绝接听" : "已关闭接听");
                }

                break;
            case R.id.ll_dynamic:
                startActivity(new Intent(getActivity(), DynamicActivity.class));
                break;
            // 分享中心
            case R.id.ll_share_center:
                startActivity(new Intent(getActivity(), StartShareActivity.class));
                break;

            default:
                break;

        }

    }

    public long createTime;

    // Ignores changes made within 500 ms of the view being created
    public final void updatePrice(String type, String number, boolean isOpen) {
        long currentTime = System.currentTimeMillis();
        // Any call within 500 ms of createTime is dropped without a request; for example, with
        // createTime at 1000, a call at 1400 gives 400 and returns, while one at 1501 gives 501
        // and is sent.
        if ((currentTime - createTime) <= 500) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("number", number);
            // Status is "1" for open and "2" for closed; the type "1", "2" or "3" chosen in
            // onClick selects voice, video or message.
            json.put("status", isOpen ? "1" : "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.chatSettings(json, new EmptyResponseCallback(this));
    }

    /**
     * 加载用户信息
     */
    public final void loadProfile(String account) {
        JSONObject json = new JSONObject();
        try {
            json.put("accid", account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Fetches the account's call settings; the response goes to a CallInfoCallback built
        // around this fragment.
        ApiClient.getUserCallInfo(json, new CallInfoCallback(this));
    }

    /**
     * 加载余额
     */
    public final void loadBalance() {
        JSONObject json = new JSONObject();
        // The wallet request is sent with an empty JSON body.
        ApiClient.walletIndex(json, new BalanceCallback(this));
    }

    /**
     *  获取身份判断是否是vip
     */

    public final void loadVipStatus() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("accid", accid);
            jsonObject.put("page", "1");
            jsonObject.put("page_size", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both stored flags are reset to false before the request is sent, so they read false
        // until something writes them again.
        PreferenceHelper.getInstance(getContext()).putBoolean("LOGIN_IS_GOD", false);
        PreferenceHelper.getInstance(getContext()).putBoolean("LOGIN_IS_VIP", false);
        ApiClient.userInfo(jsonObject, new UserInfoCallback(this));
    }

    public final SpannableString buildBalanceSpan(String balance) {
        SpannableString result = new SpannableString("余额: " + balance + " MM币");
        // The span runs from index 4, just past "余额: ", to three characters before the end; for
        // balance "25" the text is "余额: 25 MM币", length 10, so indices 4 to 7 cover "25" and the
        // space after it.
        result.setSpan(new HighlightClickableSpan(this), 4, result.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    public final void setSwitchImage(ImageView switchImageView, boolean setOpen) {
        switchImageView.setImageResource(setOpen ? R.mipmap.switch_open : R.mipmap.switch_close);
    }

    public final void updateUI() {
        Log.d(TAG, "updateUI status:" + NimApplication.avatar_status);
        // The nickname is only replaced when call info exists, while the ID line is written in
        // every case.
        if (callInfo != null) {
            nameText.setText(callInfo.getNickname());
        }
        idText.setText("ID:" + accid);
        try {
            // Without call info there is nothing more to show, so the switches keep their current
            // images and flags.
            if (callInfo == null) {
                return;
            }
            if (callInfo.getVoice() != null) {
                // Only status "1" counts as open; any other value, including null, is treated as
                // closed.
                boolean openVoice = "1".equals(callInfo.getVoice().getStatus());
                if (openVoice) {
                    String priceText = callInfo.getVoice().getNumber() + " MM币/分钟";
                    // The server's price is copied into the extension map so that a later toggle
                    // in onClick reads it back as the stored voice_price.
                    JsonUtil.putValue(userInfo.getExtension(), "voice_price", "" + callInfo.getVoice().getNumber());
                    voiceDesc.setText(AppState.isGirl ? priceText : "已开启接听");
                } else {
                    voiceDesc.setText(AppState.isGirl ? "拒绝接听" : "已关闭接听");
                }
                // Syncing the flag with the server state means the next tap on the switch flips
                // from what the server reported, not from a stale local value.
                voiceEnabled = openVoice;

                setSwitchImage(voiceSwitch, openVoice);
            }
            if (callInfo.getVideo() != null) {
                boolean openVideo = "1".equals(callInfo.getVideo().getStatus());
                if (openVideo) {
                    JsonUtil.putValue(userInfo.getExtension(), "video_price", "" + callInfo.getVideo().getNumber());
                    String priceText = callInfo.getVideo().getNumber() + " MM币/分钟";
                    videoDesc.setText(AppState.isGirl ? priceText : "已开启接听");
                } else {
                    videoDesc.setText(AppState.isGirl ? "拒绝接听" : "已关闭接听");
                }
                videoEnabled = openVideo;
                setSwitchImage(videoSwitch, openVideo);
            }
            if (callInfo.getPrivate_letters() != null) {
                boolean openMessage = "1".equals(callInfo.getPrivate_letters().getStatus());
                if (openMessage) {
                    String priceText = callInfo.getPrivate_letters().getNumber() + " MM币/条";
                    JsonUtil.putValue(userInfo.getExtension(), "message_price", "" + callInfo.getPrivate_letters().getNumber());
                    messageDesc.setText(AppState.isGirl ? priceText : "已开启接收");
                } else {
                    messageDesc.setText(AppState.isGirl ? "拒绝接收" : "已关闭接收");
                }
                messageEnabled = openMessage;
                setSwitchImage(mailSwitch, openMessage);
            }
        } catch (Exception e) {
            // Any failure while filling the views is sent to Bugly crash reporting instead of
            // being thrown, so later sections are skipped and the screen stays as far as it got.
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Choices for the price wheel: per-minute prices 10 to 100 for voice and video, and 1 to 5 per
     * message for private messages.
     */
    public final String[] rates = new String[]{"10", "20", "30", "40", "50", "60", "70", "80", "90", "100"};
    public final String[] rates1 = new String[]{"1", "2", "3", "4", "5"};

    public final void showPriceDialog(TextView clickTextView) {
        // Only female accounts can set prices; for others the tap does nothing.
        if (!AppState.isGirl) return;
        View queueAlertView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_charge, null);
        WheelView wva = (WheelView) queueAlertView.findViewById(R.id.options1);
        // The message description gets the 1 to 5 list and every other view gets the 10 to 100
        // list, with the first entry preselected.
        wva.setItems(Arrays.asList(clickTextView.getId() == R.id.tv_message_desc ? rates1 : rates), 0);
        wva.setOnItemSelectedListener(new WheelItemSelectedListener(this));
        TextView tvHit = (TextView) queueAlertView.findViewById(R.id.tvHit);
        tvHit.setText("向TA收费");
        TextView btnSubmit = (TextView) queueAlertView.findViewById(R.id.btnSubmit);
        TextView btnCancel = (TextView) queueAlertView.findViewById(R.id.btnCancel);
        AlertDialog queueDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialog)
                .setView(queueAlertView)
                .show();
        // The submit handler receives the tapped view, the wheel and the dialog, and cancel
        // receives only the dialog; both are attached after show() because they need the dialog
        // instance.
        btnSubmit.setOnClickListener(new DialogSubmitListener(this, clickTextView, wva, queueDialog));
        btnCancel.setOnClickListener(new DismissClickListener(this,queueDialog));
    }
}
