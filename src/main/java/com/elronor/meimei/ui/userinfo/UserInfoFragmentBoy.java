/*
 * Shows a user profile from a JsonObject whose nested "userinfo" holds the fields read here, with
 * top-level "is_like" giving the starting follow state. The viewer can toggle follow and open the
 * sent-gift list. The object arrives through the constructor or, after re-creation, from the
 * "userInfo" string that onSaveInstanceState writes and onCreate parses. onAttach hands this
 * fragment's handler to the host UserInfoActivity, onCreateView decides whether following is
 * allowed, initViews binds views and sends the gift request, and updateUI fills the profile text.
 * Helper classes reach the fragment's fields through the static accessors at the end.
 */
package com.elronor.meimei.ui.userinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.BaseFragment;
import com.elronor.meimei.ui.utils.HeadImageView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ApiClient;
import app.core.state.AppState;
import app.userinfo.AttentionHandler;
import app.userinfo.FragmentAvatarClickListener;
import app.userinfo.FragmentGiftCallback;
import app.userinfo.SimpleGiftAdapter;
import app.ui.toast.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoFragmentBoy extends BaseFragment implements View.OnClickListener {

    /**
     * This profile's follow state, one per instance. initViews sets it from "is_like", and helper
     * classes read or set it through isAttention and setAttention.
     */
    public boolean attentionOn;

    /**
     * Every read goes through its "userinfo" child except "is_like". It is null only between the
     * no-arg constructor and onCreate restoring it.
     */
    public JsonObject userInfo;
    public TextView nameView, idView, attentionView, signatureView, cityView, ageView;
    public TextView audioPriceView, vidoPriceView, mailPriceView;

    public HeadImageView avatarView;
    public ContentListener listener;
    public Button attentionButton;
    /**
     * Recomputed on each onCreateView. When false, a follow click only shows a toast and changes
     * nothing.
     */
    public boolean enabled = true;

    public JsonArray gifts;

    public RecyclerView giftRecyclerView;
    public SimpleGiftAdapter giftAdapter;

    public UserInfoActivity activity;

    /**
     * Created with the fragment and passed to the activity in onAttach, so the activity holds this
     * instance's handler.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new AttentionHandler(this);


    @SuppressLint("ValidFragment")
    public UserInfoFragmentBoy(JsonObject userInfo) {
        this.userInfo = userInfo;
    }

    public interface ContentListener {
        void sendContent(Boolean attention);
    }

    /**
     * The host must implement ContentListener and be a UserInfoActivity. A failed cast becomes an
     * IllegalArgumentException, so a wrong host fails at attach time rather than on the first
     * follow click.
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
        View view = inflater.inflate(R.layout.fragment_user_info_boy, container, false);

        // Defaults to "o" when "sex" is missing. With the default, a viewer whose AppState.isGirl
        // is true gets enabled = false. Example: isSexO true with "o" disables, isSexO false with
        // "x" disables, and every other pair enables.
        String sex = "o";
        try {
            sex = userInfo.get("userinfo").getAsJsonObject().get("sex").getAsString();
        } catch (Exception ignore) {
        }
        // same-sex profiles cannot be followed
        enabled = !(AppState.isGirl && "o".equals(sex) || (!AppState.isGirl && "x".equals(sex)));

        // initViews must run before updateUI, because updateUI writes into the views that
        // initViews looks up.
        initViews(view);
        updateUI();
        return view;
    }

    public final void initViews(View view) {
        attentionView = (TextView) view.findViewById(R.id.tv_attention);
        attentionView.setOnClickListener(this);
        // This read has no null check or try, so userInfo must carry "is_like". Any value other
        // than "1" means not followed.
        attentionOn = "1".equals(userInfo.get("is_like").getAsString());

        // Takes the activity's static button reference, so it holds whatever the activity had set
        // before this view was built.
        attentionButton = UserInfoActivity.guanzhuBtn;

        view.findViewById(R.id.lay_gift_detail).setOnClickListener(this);

        nameView = (TextView) view.findViewById(R.id.nameTv);
        signatureView = (TextView) view.findViewById(R.id.signature);
        avatarView = (HeadImageView) view.findViewById(R.id.headImg);
        avatarView.setDecorated(false);
        ageView = (TextView) view.findViewById(R.id.ageTv);
        idView = (TextView) view.findViewById(R.id.idTv);
        cityView = (TextView) view.findViewById(R.id.cityTv);

        audioPriceView = (TextView) view.findViewById(R.id.audioPriceTv);
        vidoPriceView = (TextView) view.findViewById(R.id.vidoPriceTv);
        mailPriceView = (TextView) view.findViewById(R.id.mailPriceTv);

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

        // The gift request goes out before the recycler view below is looked up.
        // FragmentGiftCallback receives this fragment, not a view.
        loadGifts();

        giftRecyclerView = (RecyclerView) view.findViewById(R.id.gifRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        giftRecyclerView.setLayoutManager(layoutManager);
    }

    public final void updateUI() {
        // avatar, nickname and id are read without a try, so each must be present. City, age and
        // signature below may be missing.
        avatarView.loadAvatar(userInfo.get("userinfo").getAsJsonObject().get("avatar").getAsString());
        avatarView.setOnClickListener(new FragmentAvatarClickListener(this));
        nameView.setText(userInfo.get("userinfo").getAsJsonObject().get("nickname").getAsString());
        idView.setText(userInfo.get("userinfo").getAsJsonObject().get("id").getAsString());

        try {
            cityView.setText(userInfo.get("userinfo").getAsJsonObject().get("city").getAsString());
        } catch (Exception ignore) {
        }
        try {
            ageView.setText(userInfo.get("userinfo").getAsJsonObject().get("age").getAsString());
        } catch (Exception ignore) {
        }
        try {
            // An absent "signature" key gives an empty string. A JSON-null value still reaches
            // getAsString, which throws, and the catch leaves the old text.
            signatureView.setText(userInfo.get("userinfo").getAsJsonObject().get("signature") == null ? "" :
                    userInfo.get("userinfo").getAsJsonObject().get("signature").getAsString());
        } catch (Exception ignore) {
        }

        // The price labels are fixed text and are never read from userInfo.
        audioPriceView.setText("免费");
        vidoPriceView.setText("免费");
        mailPriceView.setText("免费");
    }

    public final void loadGifts() {
        JSONObject object = new JSONObject();
        try {
            // Paging values are sent as strings: page 1, 20 items, type "send".
            object.put("type", "send");
            object.put("page", "1");
            object.put("page_size", "20");
            object.put("accid", userInfo.get("userinfo").getAsJsonObject().get("id").getAsString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.userGoods(object, new FragmentGiftCallback(this));
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_attention:
                if (!enabled) {
                    ToastUtils.showToast("同性之间不可关注");
                    return;
                }
                // The toggle is local and immediate: the label, the activity and the listener all
                // get the new value, and no server reply is awaited here.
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
                intent.putExtra("GIFT_SEX", "BOY");
                intent.putExtra("type", "send");
                intent.putExtra("accid", userInfo.get("userinfo").getAsJsonObject().get("id").getAsString());
                intent.setClass(getActivity(), GiftActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Used on framework re-creation. userInfo stays null here and is restored in onCreate.
     */
    public UserInfoFragmentBoy() {
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when no userInfo came through the constructor. The string is the one
        // onSaveInstanceState wrote, so both must use the "userInfo" key.
        if (userInfo == null && savedInstanceState != null && savedInstanceState.getString("userInfo") != null) {
            userInfo = new JsonParser().parse(savedInstanceState.getString("userInfo")).getAsJsonObject();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (userInfo != null) {
            // The profile is stored as its JSON text, which onCreate parses back into a
            // JsonObject.
            outState.putString("userInfo", userInfo.toString());
        }
    }

    public static boolean isAttention(UserInfoFragmentBoy fragmentBoy) {
        return fragmentBoy.attentionOn;
    }

    public static boolean setAttention(UserInfoFragmentBoy fragmentBoy, boolean attentionOn) {
        fragmentBoy.attentionOn = attentionOn;
        return attentionOn;
    }

    public static JsonObject getUserInfo(UserInfoFragmentBoy fragmentBoy) {
        return fragmentBoy.userInfo;
    }

    public static TextView getAttentionView(UserInfoFragmentBoy fragmentBoy) {
        return fragmentBoy.attentionView;
    }

    /**
     * Each setter stores its argument and returns it, so a caller can assign and use the value in
     * one expression.
     */
    public static JsonArray setGifts(UserInfoFragmentBoy fragmentBoy, JsonArray gifts) {
        fragmentBoy.gifts = gifts;
        return gifts;
    }

    public static JsonArray getGifts(UserInfoFragmentBoy fragmentBoy) {
        return fragmentBoy.gifts;
    }

    public static SimpleGiftAdapter setGiftAdapter(UserInfoFragmentBoy fragmentBoy, SimpleGiftAdapter giftAdapter) {
        fragmentBoy.giftAdapter = giftAdapter;
        return giftAdapter;
    }

    public static SimpleGiftAdapter getGiftAdapter(UserInfoFragmentBoy fragmentBoy) {
        return fragmentBoy.giftAdapter;
    }

    public static RecyclerView getGiftRecyclerView(UserInfoFragmentBoy fragmentBoy) {
        return fragmentBoy.giftRecyclerView;
    }
}
