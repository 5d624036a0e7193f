/*
 * Lets the user send an appeal. The account field is prefilled from NimApplication.cacheAccount,
 * and a tap on the submit image reads the three text fields and posts them through
 * ApiClient.appeal. The result goes to an AppealResultCallback built with this activity.
 */
package com.elronor.meimei.ui.report;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;
import com.elronor.meimei.ui.UI;

import app.net.callback.ApiClient;
import app.report.callback.AppealResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AppeealActivity extends UI implements View.OnClickListener {

    public EditText accountEdit, linkEdit, contentEdit;
    public TextView titleView;
    public ImageView submitView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appeeal);

        initView();
    }

    public final void initView() {
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("申述");

        accountEdit = (EditText) findViewById(R.id.tv_account_detail);
        // Prefilled but still editable; whatever the field holds at tap time is what gets sent.
        accountEdit.setText(NimApplication.cacheAccount);
        linkEdit = (EditText) findViewById(R.id.et_way_of_link);
        contentEdit = (EditText) findViewById(R.id.et_appeal_context);
        submitView = (ImageView) findViewById(R.id.iv_submit);
        submitView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_submit:
                // The text is read at click time and passed on as is, with no emptiness check, so
                // empty fields go out as empty strings.
                submitAppeal(accountEdit.getText().toString(), linkEdit.getText().toString(), contentEdit.getText().toString());
                break;
        }
    }

    public final void submitAppeal(String account, String mobile, String content) {
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("account", account);
            // The contact field from linkEdit is sent under the key "mobile".
            requestParams.put("mobile", mobile);
            requestParams.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.appeal(requestParams, new AppealResultCallback(this));
    }

}
