/*
 * Post-call rating screen. onCreate reads the peer account from the intent and fills in the
 * avatar, nickname, stored call time and per-minute price. setupLists then sets up a horizontal
 * star list and a flow-layout tag list before asking the server for tag labels. The static
 * accessors expose the labels, the label selector and the tag list to outside code. submitAssess
 * reads labelSelector, so a selector must have been set through setLabelSelector before submit is
 * tapped.
 */
package com.elronor.meimei.ui.qiuliao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;
import com.elronor.meimei.ui.UI;
import com.elronor.meimei.ui.report.FlowLayoutManager;
import com.elronor.meimei.ui.utils.HeadImageView;
import com.google.gson.JsonArray;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import app.net.callback.ApiClient;
import app.request.RequestedListCallback;
import app.request.RequestFinishCallback;
import app.request.AssessAdapter;
import app.report.callback.ReportAdapter;
import app.core.state.PreferenceHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestChatedActivity extends UI implements View.OnClickListener {
    public ImageView backButton;
    public TextView titleView;
    public TextView complaintText;
    public Toolbar toolbar;
    public HeadImageView avatarView;
    public TextView nicknameText;
    public TextView chatTimeText;
    public TextView priceText;
    public TextView tipsText;
    public TextView assessText;
    public RecyclerView starRecycler;
    public RecyclerView contextRecycler;
    public EditText otherInput;
    public Button submitButton;
    public JsonArray labels;
    public ReportAdapter labelSelector;
    /**
     * Taken from the "account" extra in onCreate before initView runs, which uses it for the
     * avatar and nickname.
     */
    public String account;

    public static void setLabels(RequestChatedActivity a, JsonArray labels) { a.labels = labels; }
    public static JsonArray getLabels(RequestChatedActivity a) { return a.labels; }
    public static void setLabelSelector(RequestChatedActivity a, ReportAdapter selector) { a.labelSelector = selector; }
    public static ReportAdapter getLabelSelector(RequestChatedActivity a) { return a.labelSelector; }
    public static RecyclerView getContextRecycler(RequestChatedActivity a) { return a.contextRecycler; }
    public String[] reportReasons = {"色情相关", "垃圾广告", "性别作假", "不露脸/不出声",
            "骚扰信息", "欺诈骗钱", "要求到第三方平台", "态度恶劣"};
    public String TAG = "RequestChatedActivity";

    public final void initView() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_title);
        complaintText = (TextView) findViewById(R.id.iv_other_text);
        complaintText.setOnClickListener(this);

        toolbar = (Toolbar) findViewById(R.id.tb_bg);
        avatarView = (HeadImageView) findViewById(R.id.iv_icon);
        avatarView.loadBuddyAvatar(account);
        nicknameText = (TextView) findViewById(R.id.tv_nickname);
        nicknameText.setText(UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P));

        chatTimeText = (TextView) findViewById(R.id.tv_chat_time);
        // Missing key yields an empty string, so the field is blank when no call time was stored.
        String chatTime = PreferenceHelper.getInstance(this).getString("call_time", "");
        Log.d(TAG, "time: " + chatTime);
        chatTimeText.setText(chatTime);

        priceText = (TextView) findViewById(R.id.tv_play);
        try {
            // Price is shown only when callnumber is neither empty nor the literal text "null". If
            // callnumber is itself null, equals throws and the empty catch leaves the layout's
            // text; "5" gives "5 MM币/分钟".
            if (!NimApplication.callnumber.equals("") && !NimApplication.callnumber.equals("null")) {
                priceText.setText(NimApplication.callnumber + " MM币/分钟");
            }
        } catch (Exception e) {
        }

        tipsText = (TextView) findViewById(R.id.tv_tips);
        assessText = (TextView) findViewById(R.id.tv_assess);
        starRecycler = (RecyclerView) findViewById(R.id.rv_assess_star);
        contextRecycler = (RecyclerView) findViewById(R.id.rv_assess_context);
        otherInput = (EditText) findViewById(R.id.et_other);
        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);

        titleView.setText("聊天结束");
        backButton.setVisibility(View.VISIBLE);
        complaintText.setText("投诉");

        setupLists();
    }

    public final void setupLists() {
        LinearLayoutManager manager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        starRecycler.setLayoutManager(manager);
        // The grade that submitAssess sends comes from the static AssessAdapter.getMaxSelect, not
        // from this instance.
        AssessAdapter adapter = new AssessAdapter(0);
        starRecycler.setAdapter(adapter);

        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        // contextRecycler gets a layout manager here but no adapter.
        contextRecycler.setLayoutManager(flowLayoutManager);

        loadAssessTags();
    }

    public static void start(Context context, String account) {
        Intent intent = new Intent(context, RequestChatedActivity.class);
        // NEW_TASK lets start be called from a context that is not an Activity, such as an
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("account", account);
        context.startActivity(intent);
    }

    public final void submitAssess() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Grade is sent as a string, and label is the toString of the selected titles. A
            // JSONException skips the later keys, but evaluateCall still runs.
            jsonObject.put("grade", String.valueOf(AssessAdapter.getMaxSelect()));
            jsonObject.put("call_id", NimApplication.callid);
            jsonObject.put("content", otherInput.getText().toString());
            // If labelSelector is still null, this throws a NullPointerException, which the
            // JSONException catch does not handle.
            jsonObject.put("label", labelSelector.getSelectedTitles().toString());
        } catch (JSONException e) {

        }
        ApiClient.evaluateCall(jsonObject, new RequestFinishCallback(this));
    }

    public final void loadAssessTags() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.label(jsonObject, new RequestedListCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                submitAssess();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_chated);
        // getStringExtra returns null when the extra is absent, and that null is then passed to
        // loadBuddyAvatar and getUserTitleName.
        account = getIntent().getStringExtra("account");
        Log.d(TAG, "account:" + account);
        initView();
    }
}
