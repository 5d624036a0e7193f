/*
 * Shows a ranking screen made of a list plus three top places, filled from one of two ranking
 * requests. onCreate sets up the toolbar, binds the views in initView and sends the first request
 * through loadRank. loadRank and loadRankByPeriod both blank the screen through resetRankViews and
 * then send ApiClient.goddessList or ApiClient.regalList, each with an empty JSON body and its own
 * callback. That callback, the refresh listener and the radio-group listener are all built with
 * this activity, and the public static accessors expose its fields and reload methods, so data and
 * adapter are state shared with those classes.
 */
package com.elronor.meimei.ui.rank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.UI;
import com.elronor.meimei.ui.userinfo.UserInfoActivity;
import com.elronor.meimei.ui.utils.HeadImageView;
import com.google.gson.JsonArray;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.callback.ApiClient;
import app.rank.callback.RankActivityCheckListener;
import app.rank.callback.RankActivityGradeResultCallback;
import app.rank.callback.RankActivityRefreshListener;
import app.rank.callback.RankActivityResultCallback;
import app.rank.callback.RankAdapter;
import app.util.ColorUtils;
import app.ui.toast.StatusBarUtils;

import org.json.JSONObject;

public class RankActivity extends UI implements View.OnClickListener {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    /**
     * The rows bound to the list. resetRankViews replaces this with a new empty array on every
     * reload, so a reference taken before a reload still points at the old array.
     */
    public JsonArray data;
    /**
     * Rebuilt together with data on every reload. Setting this field through setAdapter does not
     * by itself attach anything to recyclerView; only resetRankViews calls recyclerView.setAdapter
     * here.
     */
    public RankAdapter adapter;
    public RadioGroup radioGroup;
    /**
     * Holders for the top three places. Each one holds an avatar, a name view and a star-count
     * view, which resetRankViews looks up by id, and the whole holder is clickable.
     */
    public LinearLayout range1Layout, range2Layout, range3Layout, emptyRankLayout;

    // Accessors used by the listeners and callbacks of this screen
    public static JsonArray getData(RankActivity activity) {
        return activity.data;
    }

    public static LinearLayout getRange1Layout(RankActivity activity) {
        return activity.range1Layout;
    }

    public static LinearLayout getRange2Layout(RankActivity activity) {
        return activity.range2Layout;
    }

    public static LinearLayout getRange3Layout(RankActivity activity) {
        return activity.range3Layout;
    }

    public static RankAdapter getAdapter(RankActivity activity) {
        return activity.adapter;
    }

    public static RecyclerView getRecyclerView(RankActivity activity) {
        return activity.recyclerView;
    }

    public static SmartRefreshLayout getRefreshLayout(RankActivity activity) {
        return activity.refreshLayout;
    }

    public static void reloadRank(RankActivity activity) {
        activity.loadRank();
    }

    public static void reloadRankByPeriod(RankActivity activity) {
        activity.loadRankByPeriod();
    }

    public static LinearLayout getEmptyRankLayout(RankActivity activity) {
        return activity.emptyRankLayout;
    }

    /**
     * Returns the array it stored, so a caller can assign it and use it in one expression.
     */
    public static JsonArray setData(RankActivity activity, JsonArray data) {
        activity.data = data;
        return data;
    }

    public static RankAdapter setAdapter(RankActivity activity, RankAdapter adapter) {
        activity.adapter = adapter;
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);

        StatusBarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.trans));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Hides the title text and shows the up arrow, which is handled in onSupportNavigateUp.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must run before loadRank. resetRankViews reads recyclerView, refreshLayout,
        // emptyRankLayout and the three range layouts, and would throw a NullPointerException on
        // any of them that is still null.
        initView();

        loadRank();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Falls back to onBackPressed when the default up navigation does not handle the event.
        // The method reports the event as handled in both cases.
        if (!super.onSupportNavigateUp()) {
            onBackPressed();
        }
        return true;
    }

    public final void initView() {
        range1Layout = (LinearLayout) findViewById(R.id.range1);
        range2Layout = (LinearLayout) findViewById(R.id.range2);
        range3Layout = (LinearLayout) findViewById(R.id.range3);

        emptyRankLayout = (LinearLayout) findViewById(R.id.empty_rank);

        // Clicks on each whole top-three holder go to onClick. These listeners stay set across
        // reloads, unlike the avatar listeners that resetRankViews removes.
        range1Layout.setOnClickListener(this);
        range2Layout.setOnClickListener(this);
        range3Layout.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(new RankActivityRefreshListener(this));

        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RankActivityCheckListener(this));
    }

    public final void loadRank() {
        resetRankViews();

        ApiClient.goddessList(new JSONObject(), new RankActivityGradeResultCallback(this));
    }

    public final void loadRankByPeriod() {
        resetRankViews();

        ApiClient.regalList(new JSONObject(), new RankActivityResultCallback(this));
    }

    /**
     * Brings the screen to its blank state before each request. It binds new empty data through a
     * new adapter, shows the list and hides the empty view. It then gives each top place the fixed
     * name text, a star count of "0", an empty avatar string and no avatar click listener.
     */
    public final void resetRankViews() {
        data = new JsonArray();
        adapter = new RankAdapter(data);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The list shows again in place of an earlier empty ranking until the reply says otherwise.
        refreshLayout.setVisibility(View.VISIBLE);
        emptyRankLayout.setVisibility(View.GONE);

        // Each place's views are looked up inside its own holder, and the ids differ per place
        // (avatar1, tvName1, starTv1 and so on).
        HeadImageView headImageView1 = (HeadImageView) range1Layout.findViewById(R.id.avatar1);
        TextView nameTv1 = (TextView) range1Layout.findViewById(R.id.tvName1);
        TextView starTv1 = (TextView) range1Layout.findViewById(R.id.starTv1);
        nameTv1.setText("待定");
        starTv1.setText("0");
        headImageView1.loadAvatar("");
        // Clearing the avatar listener leaves only the holder's own click listener, set in
        // initView, active for this place.
        headImageView1.setOnClickListener(null);

        HeadImageView headImageView2 = (HeadImageView) range2Layout.findViewById(R.id.avatar2);
        TextView nameTv2 = (TextView) range2Layout.findViewById(R.id.tvName2);
        TextView starTv2 = (TextView) range2Layout.findViewById(R.id.starTv2);
        nameTv2.setText("待定");
        starTv2.setText("0");
        headImageView2.loadAvatar("");
        headImageView2.setOnClickListener(null);

        HeadImageView headImageView3 = (HeadImageView) range3Layout.findViewById(R.id.avatar3);
        TextView nameTv3 = (TextView) range3Layout.findViewById(R.id.tvName3);
        TextView starTv3 = (TextView) range3Layout.findViewById(R.id.starTv3);
        nameTv3.setText("待定");
        starTv3.setText("0");
        headImageView3.loadAvatar("");
        headImageView3.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        // All three cases build the same Intent for UserInfoActivity with no extras, so the place
        // tapped does not change what is started.
        switch (v.getId()) {
            case R.id.range1:
                startActivity(new Intent(RankActivity.this, UserInfoActivity.class));
                break;
            case R.id.range2:
                startActivity(new Intent(RankActivity.this, UserInfoActivity.class));
                break;
            case R.id.range3:
                startActivity(new Intent(RankActivity.this, UserInfoActivity.class));
                break;
            default:
                break;
        }
    }

}
