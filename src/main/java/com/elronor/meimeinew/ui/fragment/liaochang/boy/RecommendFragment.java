/*
 * Shows recommended members in a two-column grid under an image banner and pages through them.
 * initView builds the banner header, the refresh and load-more listeners, the adapter and the span
 * lookup, each holding this fragment. lazyLoad sends the first request, then fills the banner from
 * a JSON array cached in preferences. page and hasMore hold the paging state; the static accessors
 * let the listeners and RecommendResponseCallback read and update them and reach the adapter, the
 * list and the refresh layout. Tapping an item opens UserInfoActivity with that member's id.
 */
package com.elronor.meimeinew.ui.fragment.liaochang.boy;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.userinfo.UserInfoActivity;
import com.elronor.meimeinew.base.BaseFragment;
import com.elronor.meimeinew.bean.recommend.RecommendDetailBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.youth.banner.Banner;

import app.media.picker.BannerImageLoader;
import app.net.callback.ApiClient;
import app.core.state.PreferenceHelper;
import app.adapter.RecommendAdapter;
import app.ui.fragment.listener.RecommendBannerClickListener;
import app.ui.fragment.listener.RecommendLoadMoreListener;
import app.ui.fragment.listener.RecommendRefreshListener;
import app.ui.fragment.listener.RecommendResponseCallback;
import app.ui.fragment.listener.RecommendSpanSizeLookup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendFragment  extends BaseFragment implements RecommendAdapter.OnRecommendClickListener{
    public RecyclerView recyclerView;
    public RefreshLayout refreshLayout;
    public View headerView, emptyView;
    public RecommendAdapter adapter;
    public List<RecommendDetailBean> recommendList = new ArrayList<>();
    /**
     * Page number sent with each request, starting at 1; it changes only through accessSetPage.
     */
    public int page = 1;
    public Banner banner;
    public List<String> bannerImages;
    public JsonArray bannerJson;
    public boolean hasMore = true;

    public static RecommendFragment newInstance() {
        return new RecommendFragment();
    }

    // Accessors used by the listeners and callbacks of this fragment
    public static JsonArray accessBannerJson(RecommendFragment fragment) {
        return fragment.bannerJson;
    }

    public static int accessPage(RecommendFragment fragment) {
        return fragment.page;
    }

    public static void accessRequestRecommendList(RecommendFragment fragment) {
        fragment.requestRecommendList();
    }

    public static boolean accessHasMore(RecommendFragment fragment) {
        return fragment.hasMore;
    }

    public static RefreshLayout accessRefreshLayout(RecommendFragment fragment) {
        return fragment.refreshLayout;
    }

    public static RecommendAdapter accessAdapter(RecommendFragment fragment) {
        return fragment.adapter;
    }

    public static List accessRecommendList(RecommendFragment fragment) {
        return fragment.recommendList;
    }

    /**
     * Stores the page and returns the same value for use in one expression.
     */
    public static int accessSetPage(RecommendFragment fragment, int page) {
        fragment.page = page;
        return page;
    }

    public static boolean accessSetHasMore(RecommendFragment fragment, boolean hasMore) {
        fragment.hasMore = hasMore;
        return hasMore;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void initArguments(Bundle args) {
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        headerView = View.inflate(context, R.layout.banner_view, null);
        banner = headerView.findViewById(R.id.banner);
        // Banner pages advance every 5000 milliseconds.
        banner.setDelayTime(5000);
        banner.setImageLoader(new BannerImageLoader());
        banner.setOnBannerListener(new RecommendBannerClickListener(this, view));

        emptyView = View.inflate(context, R.layout.empty_layout, null);
        refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new RecommendRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new RecommendLoadMoreListener(this));
        recyclerView = findView(R.id.recycler_view);
        // Two columns; the span lookup set below decides how many columns each position takes.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(manager);
        adapter = new RecommendAdapter(context, recommendList, this);
        adapter.setHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        manager.setSpanSizeLookup(new RecommendSpanSizeLookup(this, manager));
    }

    @Override
    public void lazyLoad() {
        // The request goes out first; banner must already have been created in initView.
        requestRecommendList();
        // With nothing stored, the default "[]" parses to an empty array and the banner shows no
        // images. Every element needs a string "img_link", or the Gson getters throw.
        String bannerStr = PreferenceHelper.getInstance(getContext()).getString("json_banner_info", "[]");
        bannerJson = new JsonParser().parse(bannerStr).getAsJsonArray();
        bannerImages = new ArrayList<>();
        // One image URL per banner entry, in stored order; the parsed array stays reachable
        // through accessBannerJson.
        for (int i=0; i<bannerJson.size(); i++) {
            bannerImages.add(bannerJson.get(i).getAsJsonObject().get("img_link").getAsString());
        }
        banner.setImages(bannerImages);
        banner.start();
    }

    @Override
    public void onItemClick(RecommendDetailBean detail) {
        UserInfoActivity.start(activity, detail.getId());
    }

    @Override
    public void onClick(View v) {
    }

    public final void requestRecommendList() {
        JSONObject object = new JSONObject();
        try {
            // page is sent as a number and page_size as the string "20". If put throws, the trace
            // is printed and the request is still sent with the fields set so far.
            object.put("page", page);
            object.put("page_size", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.memberListRecommend(object, new RecommendResponseCallback(this));
    }
}
