/*
 * Blocked-users screen. initData requests page 1 with 20 items through ApiClient.memberBlack,
 * handing the reply to BlackListLoadCallback. The adapter starts null and blackItems starts as an
 * empty JsonArray; both are replaced through setAdapter and setBlackItems. updateUI then shows
 * either the empty view or the RecyclerView, depending on blackItems' size. Removing an entry goes
 * through requestRemoveBlack, or the static removeFromBlacklist, which calls deleteMemberBlack
 * with BlackListClearCallback. loadBlackList repeats the first-page request.
 */
package com.elronor.meimei.ui.self;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elronor.commonres.CommonTitle;
import com.elronor.meimei.R;
import com.elronor.meimei.ui.UI;
import com.google.gson.JsonArray;

import app.net.callback.ApiClient;
import app.self.callback.BlackListAdapter;
import app.self.callback.BlackListClearCallback;
import app.self.callback.BlackListLoadCallback;
import app.self.callback.BlackListUnblockListener;
import app.ui.toast.StatusBarUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：拉黑名单Activity
 */
public class BlackListActivity extends UI implements View.OnClickListener {

    public LinearLayout emptyView;
    public ImageView backButton;
    public RecyclerView recyclerView;
    /**
     * Starts true but is recomputed from blackItems on every updateUI call, so its starting value
     * never decides visibility.
     */
    public boolean hasData = true;

    public BlackListAdapter adapter;
    /**
     * Starting with an empty array lets updateUI call size() before any reply arrives, unless
     * setBlackItems has stored null.
     */
    public JsonArray blackItems = new JsonArray();
    public String TAG = "BlackListActivity";

    /**
     * Built by a field initializer, so it already holds this activity before onCreate runs.
     */
    public BlackListAdapter.BlackListItemListener adapterListener = new BlackListUnblockListener(this);

    /**
     * 功能描述：加载数据
     */
    public final void initData() {
        requestBlackList();
    }

    /**
     * 功能描述：初始化View
     */
    public final void initUI() {
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.common_title);
        commonTitle.setTitleText("黑名单");

        emptyView = (LinearLayout) findViewById(R.id.emptyView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        backButton = (ImageView) findViewById(R.id.toolbar_leftIcon);
        backButton.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Only the layout manager is set here; no adapter is attached in this class.
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 功能描述：加载拉黑列表
     */
    public final void requestBlackList() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Both values are sent as strings, and requestBlackList only ever asks for the first
            // page of 20.
            jsonObject.put("page", "1");
            jsonObject.put("page_size", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.memberBlack(jsonObject, new BlackListLoadCallback(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_leftIcon:
                finish();
                break;

            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.yellow_second));
        initUI();
        initData();
    }

    /**
     * 功能描述：更新UI
     */
    public void updateUI() {
        // For example, 3 items set hasData to true, hide the empty view and show the list; 0 items
        // do the reverse.
        Log.d(TAG, "data.size(): " + blackItems.size());
        if (blackItems.size() == 0) {
            hasData = false;
        } else {
            hasData = true;
        }
        if (hasData) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 功能描述：移出黑名单
     */
    public final void requestRemoveBlack(String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The id goes into the request body unchanged under the key "blackid".
            jsonObject.put("blackid", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.deleteMemberBlack(jsonObject, new BlackListClearCallback(this));
    }

    /**
     * These static helpers read, replace or forward on the activity passed in. The setters return
     * the value they assigned.
     */
    public static void removeFromBlacklist(BlackListActivity activity, String id) {
        activity.requestRemoveBlack(id);
    }

    public static BlackListAdapter getAdapter(BlackListActivity activity) {
        return activity.adapter;
    }

    public static BlackListAdapter.BlackListItemListener getAdapterListener(BlackListActivity activity) {
        return activity.adapterListener;
    }

    public static RecyclerView getRecyclerView(BlackListActivity activity) {
        return activity.recyclerView;
    }

    public static void loadBlackList(BlackListActivity activity) {
        activity.requestBlackList();
    }

    public static JsonArray getBlackItems(BlackListActivity activity) {
        return activity.blackItems;
    }

    public static JsonArray setBlackItems(BlackListActivity activity, JsonArray items) {
        return activity.blackItems = items;
    }

    public static BlackListAdapter setAdapter(BlackListActivity activity, BlackListAdapter adapter) {
        return activity.adapter = adapter;
    }
}
