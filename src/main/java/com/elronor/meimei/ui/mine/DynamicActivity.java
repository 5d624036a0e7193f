package com.elronor.meimei.ui.mine;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.UI;
import com.google.gson.JsonArray;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.callback.ApiClient;
import app.mine.listeners.DynamicRefreshListener;
import app.mine.listeners.DynamicDetailCallback;
import app.mine.listeners.DynamicAdapter;
import app.mine.listeners.DynamicLoadMoreListener;
import app.mine.listeners.DynamicReceiver;
import app.util.ColorUtils;
import app.ui.toast.StatusBarUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的动态
 */

public class DynamicActivity extends UI implements View.OnClickListener {
    public TextView title;
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    public ImageView backButton, otherButton;
    public int page = 1;
    public JsonArray dynamics;
    public BroadcastReceiver receiver;
    public static DynamicAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    public LinearLayout emptyView;
    public boolean fragmentShown = true;
    private DynamicAdapter ownAdapter;

    /**
     * Static accessors give the listener and callback classes access to this activity's fields.
     */
    public static int getPage(DynamicActivity activity) {
        return activity.page;
    }

    /**
     * Post-increment: returns the page before the step. If page is 1, this returns 1 and leaves 2.
     */
    public static int incrementPage(DynamicActivity activity) {
        return activity.page++;
    }

    public static SmartRefreshLayout getRefreshLayout(DynamicActivity activity) {
        return activity.refreshLayout;
    }

    public static JsonArray getDynamics(DynamicActivity activity) {
        return activity.dynamics;
    }

    public static RecyclerView getRecyclerView(DynamicActivity activity) {
        return activity.recyclerView;
    }

    public static LinearLayout getEmptyView(DynamicActivity activity) {
        return activity.emptyView;
    }

    public static int setPage(DynamicActivity activity, int page) {
        activity.page = page;
        return page;
    }

    public static JsonArray setDynamics(DynamicActivity activity, JsonArray dynamics) {
        activity.dynamics = dynamics;
        return dynamics;
    }

    /**
     * Requests the current page, 10 items per page. A JSONException is only logged, and the
     * request is still sent.
     */
    public void apiGetDetail() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("page", page);
            jo.put("page_size", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.listDynamic(jo, new DynamicDetailCallback(this));
    }

    public final void initView() {
        title = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.rv_dynamic);
        toolbar = findViewById(R.id.toolbar);
        backButton = findViewById(R.id.iv_back);
        otherButton = findViewById(R.id.iv_other_img);

        backButton.setOnClickListener(this);
        otherButton.setOnClickListener(this);

        backButton.setImageResource(R.drawable.ic_back);
        backButton.setVisibility(View.VISIBLE);
        otherButton.setVisibility(View.VISIBLE);
        title.setText("我的动态");

        emptyView = findViewById(R.id.empty_view_dynamic);
        TextView emptyMessage = findViewById(R.id.emptyMsg);
        emptyMessage.setText("暂时还没动态喔！");

        otherButton.setImageResource(R.drawable.faxinxi1_jiahao);
        // dynamics is still null here. The adapter is static, so each new instance of this
        // activity replaces the shared one.
        adapter = ownAdapter = new DynamicAdapter(DynamicActivity.this, dynamics, true);

        //引用管理对象
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        //将布局管理器对象关联RecyclerView
        recyclerView.setLayoutManager(mLayoutManager);
        refreshLayout = findViewById(R.id.refresh);
        // Both the refresh and load-more listeners are registered on the same layout.
        refreshLayout.setOnRefreshListener(new DynamicRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new DynamicLoadMoreListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_other_img:
                showFragment(DynamicAddFragment.newInstance("发布动态"));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic);
        StatusBarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.trans));
        initView();
        // Runs after initView, so the views exist when the callback handles the response.
        apiGetDetail();

        receiver = new DynamicReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("cc.hctec.update_dynamic");
        // Listens for the update_dynamic action. It is registered here and unregistered in
        // onDestroy; keep the two as a pair.
        registerReceiver(receiver, filter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        if (adapter == ownAdapter) {
            adapter = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void showFragment(Fragment fragment) {
        // The fragment goes into fl_fragment. Adding it to the back stack makes back pop the
        // fragment instead of finishing the activity.
        fragmentShown = true;
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_fragment, fragment);
        transaction.addToBackStack(null);
        transaction.commit();

    }

}
