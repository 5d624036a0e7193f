/*
 * Shows a paged list of fate records with a header card and a like control, built from the
 * activity_fate layout. onCreate finds every view, wires the pull-to-refresh and load-more
 * listeners, then requests the current page through ApiClient.fateList. Replies go to
 * FateListCallback and FateLikeCallback, which are given this activity rather than any data. The
 * public static get, set, increment and invoke helpers expose the views, paging counter, list,
 * like state and request methods to that outside code.
 */
package com.elronor.meimei.ui.liaochang;

import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.UI;
import com.elronor.meimei.ui.utils.HeadImageView;
import com.google.gson.JsonArray;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.ixsatix.FateAdapter;
import app.ixsatix.FateLikeCallback;
import app.ixsatix.FateListCallback;
import app.ixsatix.FateLoadMoreListener;
import app.ixsatix.FateRefreshListener;
import app.net.callback.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public class FateActivity extends UI implements View.OnClickListener {

    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public FateAdapter fateAdapter;
    public CoordinatorLayout coordinatorLayout;
    public TextView sendIconText;
    public HeadImageView sendIconImage;
    public ImageView giteImage;
    public TextView giteValueText;
    public TextView receivesIconText;
    public HeadImageView receivesIconImage;
    public TextView loveCountText;
    public HeadImageView supportOneImage;
    public HeadImageView supportTwoImage;
    public HeadImageView supportThreeImage;
    public TextView countText;
    public TextView lineText;
    public TextView timeText;
    public ConstraintLayout toutiaoLayout;

    public JsonArray dataList;

    public ImageView backImage;
    public TextView titleText;
    public Toolbar toolbar;
    public ImageView dianzanImage;

    /**
     * Page number sent to fateList, starting at 1; apiGetDetail reads it at call time, so
     * incrementPage or setPage must change it before a request for it to take effect.
     */
    public int page = 1;

    /**
     * Sent as rewardid by apiAddFate; nothing in this class assigns it, so setRewardId has to run
     * before invokeAddFate.
     */
    public String rewardId;
    /**
     * Like state held for outside code through isLiked and setLiked; this class itself never reads
     * it.
     */
    public boolean liked;
    public SmartRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fate);
        initView();

        // Must follow initView: the callback is given this activity, and the views it can reach
        // through the static getters are only found there.
        apiGetDetail();/**获取缘分详情*/
    }

    public final void apiGetDetail() {
        JSONObject params = new JSONObject();
        try {
            // page is taken from the field now, e.g. after one incrementPage from 1 this sends
            // page 2; page_size is always the string 10.
            params.put("page",page);
            params.put("page_size","10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callback receives this activity, so any list update has to come back through the
        // static setters and getters.
        ApiClient.fateList(params, new FateListCallback(FateActivity.this));
    }

    public final void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_fate);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        emptyLayout = findViewById(R.id.empty_fate);
        coordinatorLayout = findViewById(R.id.fl_fate);

        sendIconText = findViewById(R.id.tv_fate_send_icon);
        sendIconImage = findViewById(R.id.tv_fate_send_icon_img);
        giteImage = findViewById(R.id.tv_fate_gite);
        giteValueText = findViewById(R.id.tv_fate_gite_value);
        receivesIconText = findViewById(R.id.tv_fate_receives_icon);
        receivesIconImage = findViewById(R.id.tv_fate_receives_icon_img);
        loveCountText = findViewById(R.id.tv_fate_love_count);
        supportOneImage = findViewById(R.id.iv_support_one);
        supportTwoImage = findViewById(R.id.iv_support_two);
        supportThreeImage = findViewById(R.id.iv_support_three);
        countText = findViewById(R.id.tv_fate_count);
        lineText = findViewById(R.id.tv_line);
        timeText = findViewById(R.id.tv_fate_time);
        toutiaoLayout = findViewById(R.id.toutiao);
        toutiaoLayout.setBackground(getResources().getDrawable(R.drawable.yftt));
        // Built once here from the current dataList field; setDataList later replaces the field
        // but does not create a new adapter.
        fateAdapter = new FateAdapter(dataList);
        recyclerView.setAdapter(fateAdapter);
        refreshLayout = findViewById(R.id.refresh);
        // Both listeners receive this activity; paging state lives in page, which getPage,
        // incrementPage and setPage expose to them.
        refreshLayout.setOnRefreshListener(new FateRefreshListener(FateActivity.this));
        refreshLayout.setOnLoadMoreListener(new FateLoadMoreListener(FateActivity.this));

        backImage = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_title);
        toolbar = findViewById(R.id.toolbar);

        backImage.setVisibility(View.VISIBLE);
        backImage.setImageResource(R.drawable.ic_back);
        titleText.setText("缘分吧");
        titleText.setTextColor(Color.BLACK);
        toolbar.setBackground(getResources().getDrawable(R.drawable.shape_line_white));
        dianzanImage = findViewById(R.id.iv_dianzan);

        // Only the back image is registered with this listener, which is why onClick handles just
        // the iv_back case.
        backImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any other view id matches no case and nothing happens.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public final void apiAddFate() {/**点赞*/
        JSONObject params = new JSONObject();
        try {
            // On Android, putting a null rewardId removes the key instead of storing null, so the
            // request would go out without rewardid.
            params.put("rewardid",rewardId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.addFate(params, new FateLikeCallback(FateActivity.this));
    }

    public static int getPage(FateActivity activity) {
        return activity.page;
    }

    /**
     * Post-increment: returns the page before the step, e.g. page 1 returns 1 and leaves the field
     * at 2.
     */
    public static int incrementPage(FateActivity activity) {
        return activity.page++;
    }

    public static JsonArray getDataList(FateActivity activity) {
        return activity.dataList;
    }

    public static TextView getTimeText(FateActivity activity) {
        return activity.timeText;
    }

    public static ImageView getGiteImage(FateActivity activity) {
        return activity.giteImage;
    }

    public static HeadImageView getSupportOneImage(FateActivity activity) {
        return activity.supportOneImage;
    }

    public static HeadImageView getSupportTwoImage(FateActivity activity) {
        return activity.supportTwoImage;
    }

    public static HeadImageView getSupportThreeImage(FateActivity activity) {
        return activity.supportThreeImage;
    }

    public static TextView getCountText(FateActivity activity) {
        return activity.countText;
    }

    public static boolean isLiked(FateActivity activity) {
        return activity.liked;
    }

    public static ImageView getDianzanImage(FateActivity activity) {
        return activity.dianzanImage;
    }

    public static void invokeAddFate(FateActivity activity) {
        activity.apiAddFate();
    }

    public static FateAdapter getFateAdapter(FateActivity activity) {
        return activity.fateAdapter;
    }

    public static LinearLayout getEmptyLayout(FateActivity activity) {
        return activity.emptyLayout;
    }

    public static CoordinatorLayout getCoordinatorLayout(FateActivity activity) {
        return activity.coordinatorLayout;
    }

    public static void invokeGetDetail(FateActivity activity) {
        activity.apiGetDetail();
    }

    public static RecyclerView getRecyclerView(FateActivity activity) {
        return activity.recyclerView;
    }

    public static TextView getSendIconText(FateActivity activity) {
        return activity.sendIconText;
    }

    public static HeadImageView getSendIconImage(FateActivity activity) {
        return activity.sendIconImage;
    }

    public static TextView getGiteValueText(FateActivity activity) {
        return activity.giteValueText;
    }

    public static TextView getReceivesIconText(FateActivity activity) {
        return activity.receivesIconText;
    }

    public static HeadImageView getReceivesIconImage(FateActivity activity) {
        return activity.receivesIconImage;
    }

    public static SmartRefreshLayout getRefreshLayout(FateActivity activity) {
        return activity.refreshLayout;
    }

    /**
     * Returns the value it stored so a caller can set and use it in one expression, e.g.
     * setPage(a, 1) yields 1.
     */
    public static int setPage(FateActivity activity, int page) {
        activity.page = page;
        return page;
    }

    /**
     * Same store-and-return pattern as setPage; the returned array is the very reference now held
     * by the field.
     */
    public static JsonArray setDataList(FateActivity activity, JsonArray dataList) {
        activity.dataList = dataList;
        return dataList;
    }

    public static boolean setLiked(FateActivity activity, boolean liked) {
        activity.liked = liked;
        return liked;
    }

    public static String setRewardId(FateActivity activity, String rewardId) {
        activity.rewardId = rewardId;
        return rewardId;
    }
}
