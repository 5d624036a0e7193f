package com.elronor.meimei.ui.self;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elronor.commonres.CommonTitle;
import com.elronor.meimei.R;
import com.elronor.meimei.ui.NavigationActivity;
import com.elronor.meimei.ui.UI;
import com.google.gson.JsonArray;

import app.net.callback.ApiClient;
import app.self.callback.LikeAdapter;
import app.self.callback.LikeListCallback;
import app.core.state.AppState;
import app.ui.toast.StatusBarUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：喜欢我与被喜欢我的Activity
 */
public class LikeActivity extends UI implements View.OnClickListener {

    /**
     * Taken straight from the intent; if the extra is missing it stays null and is still passed to
     * showTitle.
     */
    public String title;
    public TextView titleText;
    public JsonArray dataArray;
    public RecyclerView recyclerView;
    public LikeAdapter adapter;
    public Button actionButton;
    public TextView actionText;
    public String label;
    /**
     * Defaults to 0 when the extra is absent. That falls to the switch's default branch.
     */
    public int flag;

    /**
     * 功能描述：加载喜欢我与被喜欢我的数据
     */
    public final void loadList(String action) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", "1");
            jsonObject.put("page_size", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.userAction(jsonObject, action, new LikeListCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This starting value is the action used for flag 0 or any value outside 1–4. For example,
        // flag 7 keeps "like_other" and an empty label.
        String action = "like_other";// like_other, other_likeme, ineractive_like, other_seeme
        title = getIntent().getStringExtra("title");
        flag = getIntent().getIntExtra("flag", 0);

        // The layout must be set before showTitle looks up the title view.
        setContentView(R.layout.activity_like_empty);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.yellow_second));

        label = "";
        // Each case sets the label and the action together. For example, flag 2 gives the label
        // "喜欢我" and the action "other_likeme".
        switch (flag) {
            case 1:
                label = "访问过我";
                action = "other_seeme";
                break;

            case 2:
                label = "喜欢我";
                action = "other_likeme";
                break;

            case 3:
                label = "我喜欢";
                action = "like_other";
                break;

            case 4:
                label = "和我相互喜欢";
                action = "ineractive_like";
                break;

            default:
        }
        showTitle(title);
        loadList(action);
    }

    @Override
    public void onClick(View v) {
        // Created before the switch. The girl branch replaces it, and the back-icon case never
        // uses it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.toolbar_leftIcon:
                finish();
                break;

            case R.id.btn_go_qiuliao:
            case R.id.btn_open_vip:
                // Both buttons share this path: girls go to ApplyGodActivity, others go to
                // NavigationActivity with the extra flag set to 4.
                if (AppState.isGirl) {
                    intent = new Intent(this, ApplyGodActivity.class);
                } else {
                    intent.putExtra("flag", 4);
                    intent.setClass(this, NavigationActivity.class);
                }
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * Looks up the title view on every call instead of caching it.
     */
    public final void showTitle(String title) {
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.common_title);
        commonTitle.setTitleText(title);
    }

    /**
     * These static getters and setters act on the activity passed in; each setter returns the
     * value it stored.
     */
    public static Button getActionButton(LikeActivity activity) {
        return activity.actionButton;
    }

    public static TextView getActionText(LikeActivity activity) {
        return activity.actionText;
    }

    public static int getFlag(LikeActivity activity) {
        return activity.flag;
    }

    public static TextView setTitleText(LikeActivity activity, TextView titleText) {
        return activity.titleText = titleText;
    }

    public static RecyclerView getRecyclerView(LikeActivity activity) {
        return activity.recyclerView;
    }

    public static LikeAdapter getAdapter(LikeActivity activity) {
        return activity.adapter;
    }

    public static String getLabel(LikeActivity activity) {
        return activity.label;
    }

    public static String getTitle(LikeActivity activity) {
        return activity.title;
    }

    public static JsonArray setDataArray(LikeActivity activity, JsonArray dataArray) {
        return activity.dataArray = dataArray;
    }

    public static Button setActionButton(LikeActivity activity, Button actionButton) {
        return activity.actionButton = actionButton;
    }

    public static TextView setActionText(LikeActivity activity, TextView actionText) {
        return activity.actionText = actionText;
    }

    public static RecyclerView setRecyclerView(LikeActivity activity, RecyclerView recyclerView) {
        return activity.recyclerView = recyclerView;
    }

    public static LikeAdapter setAdapter(LikeActivity activity, LikeAdapter adapter) {
        return activity.adapter = adapter;
    }

    public static TextView getTitleText(LikeActivity activity) {
        return activity.titleText;
    }

    public static JsonArray getDataArray(LikeActivity activity) {
        return activity.dataArray;
    }

    public static void applyTitle(LikeActivity activity, String title) {
        activity.showTitle(title);
    }
}
