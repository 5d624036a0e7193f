/*
 * Shows active members in a two-column grid under an image banner and pages through them. initView
 * builds the banner header, the refresh and load-more listeners, the adapter and the span lookup,
 * and gives each of them this fragment. lazyLoad sends the first request, then fills the banner
 * from a JSON array cached in preferences. page and hasMore hold the paging state; the static
 * accessors let the listeners and ActiveResponseCallback read and set them and reach the adapter,
 * the list and the refresh layout. Tapping an item opens UserInfoActivity with that member's id.
 */
package com.elronor.meimeinew.ui.fragment.liaochang.boy;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.userinfo.UserInfoActivity;
import com.elronor.meimeinew.base.BaseFragment;
import com.elronor.meimeinew.bean.active.ActiveDetailBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.youth.banner.Banner;

import app.media.picker.BannerImageLoader;
import app.net.callback.ApiClient;
import app.core.state.PreferenceHelper;
import app.adapter.ActiveListAdapter;
import app.ui.fragment.listener.ActiveBannerClickListener;
import app.ui.fragment.listener.ActiveLoadMoreListener;
import app.ui.fragment.listener.ActiveRefreshListener;
import app.ui.fragment.listener.ActiveResponseCallback;
import app.ui.fragment.listener.ActiveSpanSizeLookup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveFragment extends BaseFragment implements ActiveListAdapter.OnActiveClickListener{
    public RecyclerView recyclerView;
    public RefreshLayout refreshLayout;
    public View headerView, emptyView;
    public ActiveListAdapter adapter;
    public Banner banner;
    public List<String> bannerImages;
    public JsonArray bannerJson;
    public List<ActiveDetailBean> activeList = new ArrayList<>();
    /**
     * Page number sent by requestActiveList, starting at 1. Only accessSetPage changes it, so the
     * next request uses whatever value was last set there.
     */
    public int page = 1;
    public boolean hasMore = true;

    public static ActiveFragment newInstance() {
        return new ActiveFragment();
    }

    // Accessors used by the listeners and callbacks of this fragment
    public static JsonArray accessBannerJson(ActiveFragment fragment) {
        return fragment.bannerJson;
    }

    public static int accessPage(ActiveFragment fragment) {
        return fragment.page;
    }

    public static void accessRequestActiveList(ActiveFragment fragment) {
        fragment.requestActiveList();
    }

    public static boolean accessHasMore(ActiveFragment fragment) {
        return fragment.hasMore;
    }

    public static RefreshLayout accessRefreshLayout(ActiveFragment fragment) {
        return fragment.refreshLayout;
    }

    public static ActiveListAdapter accessAdapter(ActiveFragment fragment) {
        return fragment.adapter;
    }

    public static List accessActiveList(ActiveFragment fragment) {
        return fragment.activeList;
    }

    /**
     * Stores the page and returns the same value, so a caller can assign it and use it in one
     * expression.
     */
    public static int accessSetPage(ActiveFragment fragment, int page) {
        fragment.page = page;
        return page;
    }

    public static boolean accessSetHasMore(ActiveFragment fragment, boolean hasMore) {
        fragment.hasMore = hasMore;
        return hasMore;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_active;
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
        banner.setOnBannerListener(new ActiveBannerClickListener(this, view));

        emptyView = View.inflate(context, R.layout.empty_layout, null);
        refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new ActiveRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new ActiveLoadMoreListener(this));
        recyclerView = findView(R.id.recycler_view);
        // Two columns; the span lookup attached below decides how many columns each position
        // takes.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(manager);
        adapter = new ActiveListAdapter(context, activeList, this);
        adapter.setHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        manager.setSpanSizeLookup(new ActiveSpanSizeLookup(this, manager));
    }

    @Override
    public void lazyLoad() {
        // The list request goes out before the banner is filled; banner itself must already exist
        // from initView.
        requestActiveList();
        // With nothing stored, the default "[]" parses to an empty array and the banner gets no
        // images. Each stored element must be a JSON object with a string "img_link", or the Gson
        // getters throw.
        String bannerStr = PreferenceHelper.getInstance(getContext()).getString("json_banner_info", "[]");
        bannerJson = new JsonParser().parse(bannerStr).getAsJsonArray();

        bannerImages = new ArrayList<>();
        // One image URL per banner entry, in stored order; the parsed array stays in bannerJson,
        // reachable through accessBannerJson.
        for (int i=0; i< bannerJson.size(); i++) {
            bannerImages.add(bannerJson.get(i).getAsJsonObject().get("img_link").getAsString());
        }

        banner.setImages(bannerImages);
        banner.start();
    }

    @Override
    public void onItemClick(ActiveDetailBean detail) {
        UserInfoActivity.start(activity, detail.getId());
    }

    @Override
    public void onClick(View v) {
    }

    public final void requestActiveList() {
        JSONObject object = new JSONObject();
        try {
            // page is sent as a number but page_size as the string "20". If put throws, the stack
            // trace is printed and the request is still sent with the fields set so far.
            object.put("page", page);
            object.put("page_size", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.memberListActive(object, new ActiveResponseCallback(this));
    }
}
