/*
 * Shows a user profile with follow, gift, comment, call-info and contact-reveal features, built
 * from a JsonObject whose nested "userinfo" holds most of the fields read here. onAttach hands
 * this fragment's handler to the host UserInfoActivity. onCreateView decides whether follow and
 * contact actions are allowed, initViews binds views and sends the gift and comment requests, and
 * updateUI fills the text and sends the call-info request. The request callbacks receive this
 * fragment and can reach its fields through the static accessors at the end. Revealing a contact
 * takes two dialogs: confirmContactCheck asks, and showContactDialog, reached through
 * showCheckDialog, shows the value.
 */
package com.elronor.meimei.ui.userinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.BaseFragment;
import com.elronor.meimei.ui.utils.HeadImageView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ApiClient;
import app.mine.listeners.DynamicAdapter;
import app.core.state.AppState;
import app.userinfo.CancelDialogListener;
import app.userinfo.CloseDialogListener;
import app.userinfo.ConfirmDialogListener;
import app.userinfo.SimpleGiftAdapter;
import app.userinfo.UserInfoAttentionHandler;
import app.userinfo.UserInfoAvatarClickListener;
import app.userinfo.UserInfoDynamicCallback;
import app.userinfo.UserInfoGiftClickListener;
import app.userinfo.UserInfoGoodsCallback;
import app.userinfo.UserInfoPriceCallback;
import app.ui.toast.ToastUtils;
import app.util.ToastHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoFragmentGirl extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "UserInfoFragmentGirl";

    /**
     * All reads go through its "userinfo" child except "is_like" and "is_goddess". It is null only
     * between the no-arg constructor and onCreate's restore.
     */
    public JsonObject userInfo;

    /**
     * This profile's follow state. Each instance keeps its own, so two open profiles don't share
     * one.
     */
    public boolean attentionOn;

    public ContentListener listener;

    /**
     * Written and read in this class only through setDetail and getDetail.
     */
    public JsonObject detail;

    public TextView nameView, idView, attentionView, signatureView, cityView, ageView;
    public TextView audioPriceView, videoPriceView, mailPriceView;
    public TextView totalCountView, connectView, appraisalView, giftCountView;

    public HeadImageView avatarView;

    public UserInfoActivity activity;

    /**
     * Filled through setGifts and setComments. comments is null when initViews first builds
     * commentAdapter, unless setComments ran earlier.
     */
    public JsonArray gifts, comments;

    public SimpleGiftAdapter giftAdapter;
    public DynamicAdapter commentAdapter;

    /**
     * When false, it blocks the follow toggle and both steps of the contact reveal.
     */
    public boolean enabled = true;
    /**
     * False only when "public_contact" reads "0". If that field fails, the previous value stays.
     */
    public boolean publicContact = true;
    /**
     * True only when top-level "is_goddess" reads "2". It is set in updateUI.
     */
    public boolean goddess = false;
    /**
     * The comment page that loadComments sends. It starts at 1, and no method in this class
     * changes it.
     */
    public int page = 1;

    public RecyclerView giftRecyclerView;

    public LinearLayout giftDetailLayout;

    /**
     * Created with the fragment and passed to the activity in onAttach, so the activity holds this
     * instance's handler.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new UserInfoAttentionHandler(this);

    @SuppressLint("ValidFragment")
    public UserInfoFragmentGirl(JsonObject userInfo) {
        Log.d(TAG, "init");
        this.userInfo = userInfo;
    }

    public interface ContentListener {
        void sendContent(Boolean attention);
    }

    /**
     * The host must implement ContentListener and be a UserInfoActivity. A failed cast becomes an
     * IllegalArgumentException, so a wrong host fails at attach time.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null) {
            try {
                listener = (ContentListener) context;
                activity = (UserInfoActivity) getActivity();
                activity.setHandler(handler);
            } catch (ClassCastException e) {
                throw new IllegalArgumentException("activity must implements FragmentInteraction");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_info_girl, container, false);

        // Defaults to "o" when "sex" is missing, so a viewer whose AppState.isGirl is true is then
        // blocked.
        String sex = "o";
        try {
            sex = userInfo.get("userinfo").getAsJsonObject().get("sex").getAsString();
        } catch (Exception ignore) {
        }
        // same-sex profiles cannot be followed or contacted
        enabled = !(AppState.isGirl && "o".equals(sex) || (!AppState.isGirl && "x".equals(sex)));

        // initViews must run first, because updateUI writes into the views that initViews finds.
        initViews(view);
        updateUI();
        return view;
    }

    @SuppressLint("SetTextI18n")
    public final void initViews(View view) {
        giftCountView = (TextView) view.findViewById(R.id.tv_gift_count);

        attentionView = (TextView) view.findViewById(R.id.tv_attention);
        attentionView.setOnClickListener(this);
        giftDetailLayout = (LinearLayout) view.findViewById(R.id.lay_gift_detail);
        giftDetailLayout.setOnClickListener(this);
        // When "is_like" is missing, the profile starts as not followed.
        if (userInfo != null && userInfo.get("is_like") != null)
            attentionOn = "1".equals(userInfo.get("is_like").getAsString());
        // The phone, WeChat and QQ buttons all go to onClick, which maps them to contact types 1,
        // 2 and 3.
        view.findViewById(R.id.tv_check_phone).setOnClickListener(this);
        view.findViewById(R.id.tv_check_weChat).setOnClickListener(this);
        view.findViewById(R.id.tv_check_qq).setOnClickListener(this);
        view.findViewById(R.id.rewardTv).setOnClickListener(this);

        // Pushes the loaded state into the label and the activity before any click, so both agree
        // from the start.
        if (attentionOn) {
            attentionView.setSelected(true);
            attentionView.setText("已关注");
            ((UserInfoActivity) getActivity()).setAttention(true);
        } else {
            attentionView.setSelected(false);
            attentionView.setText("+  关注");
            ((UserInfoActivity) getActivity()).setAttention(false);
        }

        giftRecyclerView = (RecyclerView) view.findViewById(R.id.gifRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        giftRecyclerView.setLayoutManager(layoutManager);

        appraisalView = (TextView) view.findViewById(R.id.tv_appraisal);
        connectView = (TextView) view.findViewById(R.id.tv_connect);

        // Each of these three reads has its own try, so a missing field skips only that read.
        try {
            // The text is a label prefix followed by the raw server value. On failure the view
            // keeps its layout text.
            appraisalView.setText("评价值: " + userInfo.get("userinfo").getAsJsonObject().get("evaluation").getAsString());
        } catch (Exception ignore) {
        }
        try {
            connectView.setText("接通率: " + userInfo.get("userinfo").getAsJsonObject().get("connection").getAsString());
        } catch (Exception ignore) {
        }
        try {
            if ("0".equals(userInfo.get("userinfo").getAsJsonObject().get("public_contact").getAsString()))
                publicContact = false;
            else
                publicContact = true;
        } catch (Exception ignore) {
        }

        // The gift and comment requests go out before the profile text views below are found.
        // Their callbacks receive this fragment rather than any view.
        loadGifts();

        // The adapter is built around whatever comments holds now, before loadComments sends its
        // request.
        commentAdapter = new DynamicAdapter(getActivity(), comments, false);
        loadComments();

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());

        nameView = (TextView) view.findViewById(R.id.nameTv);
        signatureView = (TextView) view.findViewById(R.id.signature);
        avatarView = (HeadImageView) view.findViewById(R.id.headImg);
        ageView = (TextView) view.findViewById(R.id.ageTv);
        idView = (TextView) view.findViewById(R.id.idTv);
        cityView = (TextView) view.findViewById(R.id.cityTv);
        totalCountView = (TextView) view.findViewById(R.id.totalCount);

        audioPriceView = (TextView) view.findViewById(R.id.audioPriceTv);
        videoPriceView = (TextView) view.findViewById(R.id.vidoPriceTv);
        mailPriceView = (TextView) view.findViewById(R.id.mailPriceTv);
    }

    /**
     * avatar, nickname, id and top-level "is_goddess" are read without a try, so each must be
     * present. City, signature and age may be missing.
     */
    public final void updateUI() {
        avatarView.loadAvatar(userInfo.get("userinfo").getAsJsonObject().get("avatar").getAsString());
        avatarView.setOnClickListener(new UserInfoAvatarClickListener(this));
        nameView.setText(userInfo.get("userinfo").getAsJsonObject().get("nickname").getAsString());
        idView.setText(userInfo.get("userinfo").getAsJsonObject().get("id").getAsString());
        goddess = "2".equals(userInfo.get("is_goddess").getAsString());

        try {
            cityView.setText(userInfo.get("userinfo").getAsJsonObject().get("city").getAsString());
        } catch (Exception ignore) {
        }
        // Sent once per view creation, after initViews has found the price views.
        loadUserDetail();

        try {
            // A missing or JSON-null "signature" leaves the text unchanged, because this read has
            // no empty-string fallback.
            signatureView.setText(userInfo.get("userinfo").getAsJsonObject().get("signature").getAsString());
        } catch (Exception ignore) {
        }
        try {
            ageView.setText(userInfo.get("userinfo").getAsJsonObject().get("age").getAsString());
        } catch (Exception ignore) {
        }
    }

    public final void loadUserDetail() {
        JSONObject object = new JSONObject();
        try {
            // Only the profile id is sent. A put failure is logged, and the request still goes
            // out.
            object.put("accid", userInfo.get("userinfo").getAsJsonObject().get("id").getAsString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.getUserCallInfo(object, new UserInfoPriceCallback(this));
    }

    public final void loadGifts() {
        JSONObject object = new JSONObject();
        try {
            // Sends type "received" with page 1 and 20 items, all as strings.
            object.put("type", "received");
            object.put("page", "1");
            object.put("page_size", "20");
            object.put("accid", userInfo.get("userinfo").getAsJsonObject().get("id").getAsString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.userGoods(object, new UserInfoGoodsCallback(this));
    }

    public final void loadComments() {
        JSONObject object = new JSONObject();
        try {
            // Here page and page_size are sent as ints, while loadGifts sends its paging as
            // strings. page_size is 10.
            object.put("page", page);
            object.put("page_size", 10);
            object.put("accid", userInfo.get("userinfo").getAsJsonObject().get("id").getAsString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.listDynamic(object, new UserInfoDynamicCallback(this));
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            // Contact type codes are 1 for phone, 2 for WeChat and 3 for QQ. The same codes pick
            // the text in both dialogs.
            case R.id.tv_check_phone:
                confirmContactCheck(1);
                break;
            case R.id.tv_check_weChat:
                confirmContactCheck(2);
                break;
            case R.id.tv_check_qq:
                confirmContactCheck(3);
                break;
            case R.id.tv_attention:
                if (!enabled) {
                    ToastUtils.showToast("同性之间不可操作");
                    return;
                }
                // The toggle is local and immediate: the label, the activity and the listener get
                // the new value, and no server reply is awaited here.
                attentionOn = !attentionOn;
                if (attentionOn) {
                    attentionView.setSelected(true);
                    attentionView.setText("已关注");
                    ((UserInfoActivity) getActivity()).setAttention(true);
                } else {
                    attentionView.setSelected(false);
                    attentionView.setText("+  关注");
                    ((UserInfoActivity) getActivity()).setAttention(false);
                }
                Intent look_boadcast = new Intent("cc.hctec.p2p_handle");
                // also deliver to receivers in the background
                look_boadcast.addFlags(16777216);
                look_boadcast.putExtra("type", "action_look");
                // sessionId is the profile's "userinfo" id, the same value sent as accid
                // elsewhere.
                look_boadcast.putExtra("sessionId", userInfo.get("userinfo").getAsJsonObject().get("id").getAsString());
                getContext().sendBroadcast(look_boadcast);
                // The listener runs after the broadcast and receives the state that was just
                // toggled.
                listener.sendContent(attentionOn);
                break;
            case R.id.lay_gift_detail:
                // GiftActivity gets the same type and accid that loadGifts sends.
                intent.putExtra("GIFT_SEX", "GIRL");
                intent.putExtra("type", "received");
                intent.putExtra("accid", userInfo.get("userinfo").getAsJsonObject().get("id").getAsString());
                intent.setClass(getActivity(), GiftActivity.class);
                startActivity(intent);
                break;
            case R.id.rewardTv: //打赏

                break;
        }
    }

    public final void confirmContactCheck(int type) {
        // The checks run in order: the same-sex block first, then the public-contact flag. A
        // blocked viewer therefore sees only the first message, and the dialog is built only when
        // both checks pass.
        if (!enabled) {
            ToastHolder.showToast("不能查看同性联系方式");
            return;
        }
        if (!publicContact) {
            ToastHolder.showToast("对不起，对方未公开联系方式！");
            return;
        }

        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_check_info, null);
        TextView textView = (TextView) dialogView.findViewById(R.id.tv_title);
        TextView submit = (TextView) dialogView.findViewById(R.id.btnSubmit);
        TextView cancel = (TextView) dialogView.findViewById(R.id.btnCancel);
        // The dialog is shown before its title is set, so the title changes on the visible dialog.
        // A type other than 1 to 3 keeps the layout's title.
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialog)
                .setView(dialogView).show();
        if (type == 1) {
            textView.setText("是否查看" + userInfo.get("userinfo").getAsJsonObject().get("nickname").getAsString() + "的手机号码？");
        } else if (type == 2) {
            textView.setText("是否查看" + userInfo.get("userinfo").getAsJsonObject().get("nickname").getAsString() + "的微信号？");
        } else if (type == 3) {
            textView.setText("是查看" + userInfo.get("userinfo").getAsJsonObject().get("nickname").getAsString() + "的QQ？");
        }
        // The submit listener receives this fragment, the type and the dialog. The cancel listener
        // receives only the fragment and the dialog.
        submit.setOnClickListener(new UserInfoGiftClickListener(this, type, alertDialog));
        cancel.setOnClickListener(new CancelDialogListener(this, alertDialog));
    }

    @SuppressLint("SetTextI18n")
    public final void showContactDialog(int type) {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_check_info, null);
        TextView textView = (TextView) dialogView.findViewById(R.id.tv_title);
        TextView submit = (TextView) dialogView.findViewById(R.id.btnSubmit);
        TextView cancel = (TextView) dialogView.findViewById(R.id.btnCancel);
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialog)
                .setView(dialogView).show();
        // This fallback stays when the contact field is missing or reading it throws.
        String contact = "未绑定";
        if (type == 1) {
            try {
                contact = userInfo.get("userinfo").getAsJsonObject().get("mobile").getAsString();
            } catch (Exception ignore) {
            }
            // nickname has no try, so it must be present even when the contact field is not.
            textView.setText(userInfo.get("userinfo").getAsJsonObject().get("nickname").getAsString() + "的手机号是：" + contact);
        } else if (type == 2) {
            try {
                contact = userInfo.get("userinfo").getAsJsonObject().get("weixin").getAsString();
            } catch (Exception ignore) {
            }
            textView.setText(userInfo.get("userinfo").getAsJsonObject().get("nickname").getAsString() + "的微信是：" + contact);
        } else if (type == 3) {
            try {
                contact = userInfo.get("userinfo").getAsJsonObject().get("qqnum").getAsString();
            } catch (Exception ignore) {
            }
            textView.setText(userInfo.get("userinfo").getAsJsonObject().get("nickname").getAsString() + "的QQ是：" + contact);
        }
        // Both listeners of this second dialog receive this fragment and the dialog. Unlike the
        // confirm step, they are given no type.
        submit.setOnClickListener(new ConfirmDialogListener(this, alertDialog));
        cancel.setOnClickListener(new CloseDialogListener(this, alertDialog));
    }

    /**
     * Used on framework re-creation. userInfo stays null here and is restored in onCreate.
     */
    public UserInfoFragmentGirl() {
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when no userInfo came through the constructor, parsing the JSON text that
        // onSaveInstanceState stored under "userInfo".
        if (userInfo == null && savedInstanceState != null && savedInstanceState.getString("userInfo") != null) {
            userInfo = new JsonParser().parse(savedInstanceState.getString("userInfo")).getAsJsonObject();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The profile is stored as its JSON text so onCreate can parse it back.
        if (userInfo != null) {
            outState.putString("userInfo", userInfo.toString());
        }
    }

    public static boolean isAttention(UserInfoFragmentGirl fragmentGirl) {
        return fragmentGirl.attentionOn;
    }

    /**
     * Writes attentionOn only. Unlike a click, it updates neither the label, the activity nor the
     * listener.
     */
    public static boolean setAttention3(UserInfoFragmentGirl fragmentGirl, boolean attentionOn) {
        fragmentGirl.attentionOn = attentionOn;
        return attentionOn;
    }

    public static JsonObject getUserInfo(UserInfoFragmentGirl fragmentGirl) {
        return fragmentGirl.userInfo;
    }

    public static TextView getAttentionView(UserInfoFragmentGirl fragmentGirl) {
        return fragmentGirl.attentionView;
    }

    /**
     * Each setter stores its argument and returns it, so a caller can assign and use the value in
     * one expression.
     */
    public static JsonObject setDetail(UserInfoFragmentGirl fragmentGirl, JsonObject detail) {
        fragmentGirl.detail = detail;
        return detail;
    }

    public static JsonArray setComments(UserInfoFragmentGirl fragmentGirl, JsonArray comments) {
        fragmentGirl.comments = comments;
        return comments;
    }

    public static TextView getAudioPriceView(UserInfoFragmentGirl fragmentGirl) {
        return fragmentGirl.audioPriceView;
    }

    public static TextView getVideoPriceView(UserInfoFragmentGirl fragmentGirl) {
        return fragmentGirl.videoPriceView;
    }

    public static TextView getMailPriceView(UserInfoFragmentGirl fragmentGirl) {
        return fragmentGirl.mailPriceView;
    }

    public static JsonArray setGifts(UserInfoFragmentGirl fragmentGirl, JsonArray gifts) {
        fragmentGirl.gifts = gifts;
        return gifts;
    }

    public static JsonArray getGifts(UserInfoFragmentGirl fragmentGirl) {
        return fragmentGirl.gifts;
    }

    public static RecyclerView getGiftRecyclerView(UserInfoFragmentGirl fragmentGirl) {
        return fragmentGirl.giftRecyclerView;
    }

    public static SimpleGiftAdapter setGiftAdapter(UserInfoFragmentGirl fragmentGirl, SimpleGiftAdapter giftAdapter) {
        fragmentGirl.giftAdapter = giftAdapter;
        return giftAdapter;
    }

    public static SimpleGiftAdapter getGiftAdapter(UserInfoFragmentGirl fragmentGirl) {
        return fragmentGirl.giftAdapter;
    }

    public static DynamicAdapter getCommentAdapter(UserInfoFragmentGirl fragmentGirl) {
        return fragmentGirl.commentAdapter;
    }

    public static TextView getTotalCountView(UserInfoFragmentGirl fragmentGirl) {
        return fragmentGirl.totalCountView;
    }

    public static TextView getGiftCountView(UserInfoFragmentGirl fragmentGirl) {
        return fragmentGirl.giftCountView;
    }

    public static JsonArray getComments(UserInfoFragmentGirl fragmentGirl) {
        return fragmentGirl.comments;
    }

    public static JsonObject getDetail(UserInfoFragmentGirl fragmentGirl) {
        return fragmentGirl.detail;
    }

    /**
     * Exposes the page counter that loadComments sends, so code outside the class can read it.
     */
    public static int getPage(UserInfoFragmentGirl fragmentGirl) {
        return fragmentGirl.page;
    }

    /**
     * Static route into showContactDialog, letting code outside the class open the reveal dialog
     * for a given contact type.
     */
    public static void showCheckDialog(UserInfoFragmentGirl fragmentGirl, int type) {
        fragmentGirl.showContactDialog(type);
    }
}
