/*
 * Contact-support screen. onCreate wires the views and attaches CustomerServiceTextWatcher to the
 * report box. It then runs loadServiceInfo, which sends customerService with
 * CustomerServiceCallback as the receiver. The submit button sends the box's current text under
 * "msg" through ApiClient.feedback, and CustomerServiceSubmitCallback takes the reply. Static
 * getters expose the service title, QQ and text-count views.
 */
package com.elronor.meimei.ui.self;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.UI;

import app.net.callback.ApiClient;
import app.self.callback.CustomerServiceCallback;
import app.self.callback.CustomerServiceSubmitCallback;
import app.self.callback.CustomerServiceTextWatcher;
import app.ui.toast.StatusBarUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：客服
 */
public class CustomerServiceActivity extends UI implements View.OnClickListener {

    /**
     * The WeChat view is looked up, but it has no static getter, unlike the QQ and title views.
     */
    public TextView wechatText;
    public TextView qqText;
    public EditText reportEdit;
    public TextView textCountText;
    public Button submitButton;
    public TextView titleText;
    public ImageView backIcon;
    public TextView serviceTitleText;

    /**
     * 功能描述：初始化UI
     */
    public final void initUI() {
        reportEdit = (EditText) findViewById(R.id.et_report);
        textCountText = (TextView) findViewById(R.id.tv_text_count);

        wechatText = (TextView) findViewById(R.id.wechatTv);
        qqText = (TextView) findViewById(R.id.tv_qq);
        submitButton = (Button) findViewById(R.id.submit);

        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText("联系客服");

        // Submitting goes straight to submitReport rather than through onClick.
        submitButton.setOnClickListener(v -> {
            submitReport();
        });

        backIcon = (ImageView) findViewById(R.id.toolbar_leftIcon);
        backIcon.setOnClickListener(this);

        serviceTitleText = (TextView) findViewById(R.id.tv_service_title);

        // The watcher is built with this activity and is added after textCountText has been
        // assigned.
        reportEdit.addTextChangedListener(new CustomerServiceTextWatcher(this));

    }

    /**
     * 功能描述：加载客服信息
     */
    public final void loadServiceInfo() {
        JSONObject jsonObject = new JSONObject();
        ApiClient.customerService(jsonObject, new CustomerServiceCallback(this));
    }

    /**
     * 功能描述：提交反馈信息
     */
    public final void submitReport() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The text is read when the button is clicked and is sent as typed, with no trimming
            // or length check in this method.
            jsonObject.put("msg", reportEdit.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.feedback(jsonObject, new CustomerServiceSubmitCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the toolbar back icon is handled here, since the submit button has its own
            // lambda.
            case R.id.toolbar_leftIcon:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.yellow_second));
        initUI();
        loadServiceInfo();
    }

    public static TextView getServiceTitleText(CustomerServiceActivity activity) {
        return activity.serviceTitleText;
    }

    public static TextView getQqText(CustomerServiceActivity activity) {
        return activity.qqText;
    }

    public static TextView getTextCountText(CustomerServiceActivity activity) {
        return activity.textCountText;
    }
}
