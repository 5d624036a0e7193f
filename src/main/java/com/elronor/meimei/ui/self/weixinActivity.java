/*
 * Shows a single field for a WeChat ID and sends the entry to the member settings endpoint. The
 * submit button is handled by WeixinSubmitListener, which is built with this activity. Callers can
 * reach the field and saveValue through the static accessors at the end, and the server reply goes
 * to WeixinSetResultCallback. The toolbar's back icon closes the screen.
 */
package com.elronor.meimei.ui.self;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.UI;

import app.ui.toast.StatusBarUtils;
import app.net.callback.ApiClient;
import app.self.callback.WeixinSubmitListener;
import app.self.callback.WeixinSetResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写微信号
 */
public class weixinActivity extends UI implements View.OnClickListener {

    public ImageView backIcon;
    public TextView weixinInput;
    public Button submitButton;
    public TextView titleText;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weixin);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.yellow_second));
        initViews();
    }

    public final void initViews(){
        // Cast as a TextView, so callers of getWeixinInput get only TextView methods.
        weixinInput = (TextView) findViewById(R.id.weixinEdt);

        submitButton = (Button) findViewById(R.id.submit);

        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText("填写微信账号");
        backIcon = (ImageView) findViewById(R.id.toolbar_leftIcon);
        backIcon.setOnClickListener(this);

        submitButton.setOnClickListener(new WeixinSubmitListener(this));
    }

    /**
     * 保存数据
     */
    public final void saveValue(String type,String value){
        // Each call sends exactly one type/value pair; the type string is chosen by the caller.
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("value", value);
        } catch (JSONException e) {
            // A JSONException is only logged, and the post still goes out with the keys added so
            // far.
            e.printStackTrace();
        }

        ApiClient.memberSettingsPost(json,new WeixinSetResultCallback(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_leftIcon:
                finish();
                break;
        }
    }

    // 供回调类访问界面成员的静态方法

    public static TextView getWeixinInput(weixinActivity activity) {
        return activity.weixinInput;
    }

    /**
     * Lets callers holding only the activity reference trigger the settings post.
     */
    public static void callSaveValue(weixinActivity activity, String type, String value) {
        activity.saveValue(type, value);
    }
}
