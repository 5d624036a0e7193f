/*
 * Shows nearby members in a single-column list under an image banner and pages through them,
 * sending the stored location with each request. initArguments reads longitude and latitude from
 * preferences. initView wires the banner header, the refresh and load-more listeners and the
 * adapter, each given this fragment. lazyLoad sends the first request, then fills the banner from
 * a cached JSON array. The static accessors let the listeners and NearbyResponseCallback read and
 * set page and hasMore and reach the list, the adapter and the refresh layout.
 */
package com.elronor.meimeinew.ui.fragment.liaochang.boy;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.userinfo.UserInfoActivity;
import com.elronor.meimeinew.base.BaseFragment;
import com.elronor.meimeinew.bean.nearby.NearbyDetailBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.youth.banner.Banner;

import app.media.picker.BannerImageLoader;
import app.net.callback.ApiClient;
import app.core.state.PreferenceHelper;
import app.adapter.NearbyAdapter;
import app.ui.fragment.listener.NearbyBannerClickListener;
import app.ui.fragment.listener.NearbyLoadMoreListener;
import app.ui.fragment.listener.NearbyRefreshListener;
import app.ui.fragment.listener.NearbyResponseCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NearbyFragment extends BaseFragment implements NearbyAdapter.NearbyClickListener {
    public RecyclerView recyclerView;
    public RefreshLayout refreshLayout;
    public View headerView, emptyView;
    public NearbyAdapter adapter;
    public Banner banner;
    public List<String> bannerImages;
    public JsonArray bannerJson;
    public List<NearbyDetailBean> nearbyList = new ArrayList<>();
    /**
     * Page number sent with each request, starting at 1; it changes only through accessSetPage.
     */
    public int page = 1;
    public boolean hasMore = true;
    /**
     * Sent with every request; stays 0 until initArguments replaces it.
     */
    public double latitude = 0;
    public double longitude = 0;

    public static NearbyFragment newInstance() {
        return new NearbyFragment();
    }

    // Accessors used by the listeners and callbacks of this fragment
    public static JsonArray accessBannerJson(NearbyFragment fragment) {
        return fragment.bannerJson;
    }

    public static int accessPage(NearbyFragment fragment) {
        return fragment.page;
    }

    public static void accessRequestNearbyList(NearbyFragment fragment) {
        fragment.requestNearbyList();
    }

    public static boolean accessHasMore(NearbyFragment fragment) {
        return fragment.hasMore;
    }

    public static RefreshLayout accessRefreshLayout(NearbyFragment fragment) {
        return fragment.refreshLayout;
    }

    public static List accessNearbyList(NearbyFragment fragment) {
        return fragment.nearbyList;
    }

    public static NearbyAdapter accessAdapter(NearbyFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Stores the page and returns the value it was given.
     */
    public static int accessSetPage(NearbyFragment fragment, int page) {
        fragment.page = page;
        return page;
    }

    public static boolean accessSetHasMore(NearbyFragment fragment, boolean hasMore) {
        fragment.hasMore = hasMore;
        return hasMore;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nearby;
    }

    @Override
    public void initArguments(Bundle args) {
        // Both coordinates are stored as strings with "0" as the default, so with no saved
        // location the request carries 0.0. A stored value that is not a number makes
        // Double.valueOf throw NumberFormatException.
        longitude = Double.valueOf(PreferenceHelper.getInstance(getContext()).getString("longitude", "0"));
        latitude = Double.valueOf(PreferenceHelper.getInstance(getContext()).getString("latitude", "0"));
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        headerView = View.inflate(context, R.layout.banner_view, null);
        banner = headerView.findViewById(R.id.banner);
        // Banner pages advance every 5000 milliseconds.
        banner.setDelayTime(5000);
        banner.setImageLoader(new BannerImageLoader());
        banner.setOnBannerListener(new NearbyBannerClickListener(this, view));

        emptyView = View.inflate(context, R.layout.empty_layout, null);
        refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new NearbyRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new NearbyLoadMoreListener(this));
        recyclerView = findView(R.id.recycler_view);
        // Single-column list; no span lookup is set.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NearbyAdapter(context, nearbyList, this);
        adapter.setHeaderView(headerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onNearbyClick(NearbyDetailBean detail) {
        UserInfoActivity.start(activity, detail.getId());
    }

    @Override
    public void lazyLoad() {
        requestNearbyList();
        String bannerStr = PreferenceHelper.getInstance(getContext()).getString("json_banner_info", "[]");
        // With nothing stored, the default "[]" yields an empty array and an empty banner. Each
        // element must be an object with a string "img_link", or the Gson getters throw.
        bannerJson = new JsonParser().parse(bannerStr).getAsJsonArray();

        bannerImages = new ArrayList<>();
        // Collects one image URL per banner entry, in stored order; bannerJson stays available
        // through accessBannerJson.
        for (int i=0; i< bannerJson.size(); i++) {
            bannerImages.add(bannerJson.get(i).getAsJsonObject().get("img_link").getAsString());
        }

        banner.setImages(bannerImages);
        banner.start();
    }

    public final void requestNearbyList() {
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
            object.put("page_size", "20");
            // The coordinates go out as decimal strings, for example 0 becomes "0.0" and 31.2
            // becomes "31.2", while page stays a number.
            object.put("lng", longitude + "");
            object.put("lat", latitude + "");
        } catch (JSONException e) {
            // The error is only printed; the request below is still sent with the fields added so
            // far.
            e.printStackTrace();
        }
        ApiClient.nearby(object, new NearbyResponseCallback(this));
    }

    @Override
    public void onClick(View v) {
    }
}
