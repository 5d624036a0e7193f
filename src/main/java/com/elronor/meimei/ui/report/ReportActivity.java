/*
 * Builds and sends a report about one account. start() opens it with the account in the Intent.
 * onCreate binds the views, requests the report tags with type "2" through loadReportTips, reads
 * the account and places a PhotoFragment in the picture container. The submit listener and the tag
 * and photo callbacks are built with this activity, and the static accessors let them read and
 * replace proofArray, tipsData and textBuilder. submitReport combines account, proofArray, the
 * ticked titles and the typed reason into one request.
 */
package com.elronor.meimei.ui.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.UI;
import com.elronor.meimei.ui.utils.PhotoFragment;
import com.google.gson.JsonArray;
import com.luck.picture.lib.config.PictureMimeType;

import app.net.callback.ApiClient;
import app.report.callback.ReportAdapter;
import app.report.callback.ReportListCallback;
import app.report.callback.ReportPhotoCallback;
import app.report.callback.ReportResultCallback;
import app.report.callback.ReportSubmitClickListener;
import app.ui.toast.StatusBarUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportActivity extends UI {

    public EditText reasonEdit;
    public RecyclerView tipsRecyclerView;
    public Button submitButton;
    public PhotoFragment pictureFragment;
    public String account;
    /**
     * Stays null until setProofArray assigns it. org.json's put removes the key for a null value,
     * so a report sent before that carries no "proof" field.
     */
    public JSONArray proofArray;
    public JsonArray tipsData;
    /**
     * Adapter for the tags list, assigned from outside through setTextBuilder.
     */
    public ReportAdapter textBuilder;

    // Accessors used by the listeners and callbacks of this screen
    public static JSONArray getProofArray(ReportActivity activity) {
        return activity.proofArray;
    }

    public static ReportAdapter getTextBuilder(ReportActivity activity) {
        return activity.textBuilder;
    }

    public static EditText getReasonEdit(ReportActivity activity) {
        return activity.reasonEdit;
    }

    public static void callSubmitReport(ReportActivity activity) {
        activity.submitReport();
    }

    public static JsonArray getTipsData(ReportActivity activity) {
        return activity.tipsData;
    }

    public static RecyclerView getTipsRecyclerView(ReportActivity activity) {
        return activity.tipsRecyclerView;
    }

    public static JSONArray setProofArray(ReportActivity activity, JSONArray proofArray) {
        activity.proofArray = proofArray;
        return proofArray;
    }

    public static ReportAdapter setTextBuilder(ReportActivity activity, ReportAdapter textBuilder) {
        activity.textBuilder = textBuilder;
        return textBuilder;
    }

    public static JsonArray setTipsData(ReportActivity activity, JsonArray tipsData) {
        activity.tipsData = tipsData;
        return tipsData;
    }

    public final void initView() {
        submitButton = (Button) findViewById(R.id.submit);
        reasonEdit = (EditText) findViewById(R.id.reason);
        // The listener receives this activity; its submit action is reachable through
        // callSubmitReport.
        submitButton.setOnClickListener(new ReportSubmitClickListener(this));
        // The ticked titles are shared statics: a new report starts with none ticked.
        ReportAdapter.getSelectedTitles().clear();

        // 举报标签内容
        tipsRecyclerView = (RecyclerView) findViewById(R.id.rv_report_tips);
        FlowLayoutManager layoutManager = new FlowLayoutManager();
        tipsRecyclerView.setLayoutManager(layoutManager);
        // The tags request is sent inside initView, before account is read, because it does not
        // use the account.
        loadReportTips();
    }

    public final void loadReportTips() {
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("type", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The tag reply goes to ReportListCallback, which can store it through setTipsData and
        // setTextBuilder.
        ApiClient.label(requestParams, new ReportListCallback(this));

    }

    public final void submitReport() {
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("accid", account);
            requestParams.put("proof", proofArray);
            // The toString form of the ticked titles is placed straight before the typed reason
            // with no separator, so both reach the server as one string.
            requestParams.put("content", ReportAdapter.getSelectedTitles().toString() + reasonEdit.getText().toString());
            // Uses the same type value as the tag request in loadReportTips.
            requestParams.put("type", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.storeReport(requestParams, new ReportResultCallback(this));
    }

    /**
     * ***************************************** 启动 *****************************************
     */
    public static void start(Context context, String account) {
        Intent intent = new Intent(context, ReportActivity.class);
        // With both flags set, an existing ReportActivity in the task has the activities above it
        // closed and is reused instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("account", account);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        int color = ContextCompat.getColor(this, R.color.yellow_second);
        StatusBarUtils.setStatusBarColor(this, color);

        initView();
        // Read after initView. account is first used in submitReport, so it only has to be set
        // before the user submits.
        account = getIntent().getStringExtra("account");
        // 图片选择模块
        pictureFragment = PhotoFragment.newInstance(PictureMimeType.ofAll(), 9, "", new ReportPhotoCallback(this));
        // replace swaps out any fragment already in R.id.fragment_picture. commit is asynchronous,
        // so the fragment is attached after onCreate returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_picture, pictureFragment).commit();
    }

}
