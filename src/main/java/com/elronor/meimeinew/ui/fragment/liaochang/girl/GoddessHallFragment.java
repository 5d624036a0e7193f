/*
 * Shows a two-column grid of user entries, with an image banner as the list header, loaded page by
 * page from ApiClient.goddessGroup. initView builds the banner, the refresh layout and the grid,
 * and wires listener and callback objects that are each handed this fragment. lazyLoad then sends
 * the first list request and fills the banner from JSON cached in preferences. It uses banner, so
 * initView must already have run. The page and hasMore fields are the shared paging state:
 * requestGoddessList reads page, and outside code changes it, the list and the adapter through the
 * static accessors.
 */
package com.elronor.meimeinew.ui.fragment.liaochang.girl;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.userinfo.UserInfoActivity;
import com.elronor.meimeinew.base.BaseFragment;
import com.elronor.meimeinew.bean.GoddessDetailBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.youth.banner.Banner;

import app.adapter.GoddessListAdapter;
import app.core.state.PreferenceHelper;
import app.media.picker.BannerImageLoader;
import app.net.callback.ApiClient;
import app.ui.liaochang.listener.GoddessHallBannerClickListener;
import app.ui.liaochang.listener.GoddessHallDataCallback;
import app.ui.liaochang.listener.GoddessHallLoadMoreListener;
import app.ui.liaochang.listener.GoddessHallRefreshListener;
import app.ui.liaochang.listener.GoddessHallSpanSizeLookup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoddessHallFragment extends BaseFragment implements GoddessListAdapter.OnGoddessClickListener {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public View bannerView;
    public Banner banner;
    public View emptyView;

    /**
     * Backing list handed to the adapter in initView; getGoddesses returns this same instance.
     */
    public List<GoddessDetailBean> goddesses = new ArrayList<>();
    public GoddessListAdapter adapter;
    /**
     * Next page to request, starting at 1; requestGoddessList sends it unchanged, so it must be
     * advanced or reset with setPage before requestList is called.
     */
    public int page = 1;
    /**
     * Starts true before any response; this class changes it only through setHasMore.
     */
    public boolean hasMore = true;
    public List<String> bannerImages;
    /**
     * Banner entries parsed from preferences in lazyLoad; they are filled in the same pass as
     * bannerImages, so index i in both refers to the same entry.
     */
    public JsonArray bannerInfo;

    // Static accessors for the fragment's state
    public static JsonArray getBannerInfo(GoddessHallFragment fragment) {
        return fragment.bannerInfo;
    }

    public static int getPage(GoddessHallFragment fragment) {
        return fragment.page;
    }

    public static void requestList(GoddessHallFragment fragment) {
        fragment.requestGoddessList();
    }

    public static boolean getHasMore(GoddessHallFragment fragment) {
        return fragment.hasMore;
    }

    public static SmartRefreshLayout getRefreshLayout(GoddessHallFragment fragment) {
        return fragment.refreshLayout;
    }

    public static GoddessListAdapter getAdapter(GoddessHallFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Raw List type; returns the live field rather than a copy.
     */
    public static List getGoddesses(GoddessHallFragment fragment) {
        return fragment.goddesses;
    }

    /**
     * Returns the value just stored, so setPage(f, 1) yields 1 and can be used inside an
     * expression.
     */
    public static int setPage(GoddessHallFragment fragment, int page) {
        fragment.page = page;
        return page;
    }

    public static boolean setHasMore(GoddessHallFragment fragment, boolean hasMore) {
        fragment.hasMore = hasMore;
        return hasMore;
    }

    /**
     * Stores no arguments, which matches the empty initArguments.
     */
    public static GoddessHallFragment newInstance() {
        GoddessHallFragment fragment = new GoddessHallFragment();
        return fragment;
    }

    @Override
    public void initArguments(Bundle arguments) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goddess_hall;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // The banner sits in its own inflated view that becomes the adapter header, not in the
        // fragment layout.
        bannerView  = View.inflate(context, R.layout.banner_view, null);
        banner = (Banner) bannerView.findViewById(R.id.banner);
        // Waits 5000 ms between banner slides.
        banner.setDelayTime(5000);
        banner.setImageLoader(new BannerImageLoader());
        banner.setOnBannerListener(new GoddessHallBannerClickListener(this,rootView));

        emptyView = View.inflate(context, R.layout.empty_layout, null);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new GoddessHallRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new GoddessHallLoadMoreListener(this));

        //初始化
        recyclerView = (RecyclerView) findView(R.id.recycler_view);
        // Two columns; how many columns each item, header included, takes up is left to the span
        // lookup set at the end of this method.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GoddessListAdapter(getActivity(), goddesses, this);
        adapter.setHeaderView(bannerView);
        recyclerView.setAdapter(adapter);


        layoutManager.setSpanSizeLookup(new GoddessHallSpanSizeLookup(this,layoutManager));
    }

    public final void requestGoddessList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put ("page", page);
            // page is sent as a number but page_size as the string "20"; a JSONException is only
            // printed, so the request still goes out with whatever fields were added.
            jsonObject.put ("page_size", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.goddessGroup(jsonObject,new GoddessHallDataCallback(this));
    }


    @Override
    public void onItemClick(GoddessDetailBean goddess) {
        // activity comes from BaseFragment; the entry's id picks the profile to open.
        UserInfoActivity.start (activity, goddess.getId());
    }


    @Override
    public void lazyLoad() {
        requestGoddessList();

        //初始化获取Banner数据
        String json = PreferenceHelper.getInstance(getContext()).getString("json_banner_info", "[]");
        // Falls back to "[]" when nothing is cached, which gives an empty array, no images and an
        // empty banner; a cached value that is not a JSON array throws here.
        bannerInfo = new JsonParser().parse(json).getAsJsonArray();
        //设置banner
        bannerImages = new ArrayList<>();
        // Each entry must be an object with a string img_link; for example, two cached entries
        // give a two-image list in the same order as bannerInfo.
        for (int i = 0; i < bannerInfo.size(); i++) {
            JsonObject object = bannerInfo.get(i).getAsJsonObject();
            String imgLink = object.get("img_link").getAsString();
            bannerImages.add(imgLink);
        }
        banner.setImages(bannerImages);
        banner.start();
    }

    @Override
    public void onClick(View v) {

    }
}
