/*
 * Shows a single-column list of users for quick chat, with an image banner as the list header,
 * loaded page by page from ApiClient.fastContact. initView sets up the banner, the refresh layout
 * and the list, and hands this fragment to the refresh, load-more and banner-click listeners.
 * lazyLoad sends the first request and builds the banner from JSON cached in preferences; it uses
 * banner, so initView must already have run. The page, hasMore, users and adapter fields are
 * shared state that outside code reads and changes through the static accessors.
 */
package com.elronor.meimeinew.ui.fragment.liaochang.girl;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.userinfo.UserInfoActivity;
import com.elronor.meimeinew.base.BaseFragment;
import com.elronor.meimeinew.bean.quickchat.QuickChatUserBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.youth.banner.Banner;

import app.adapter.QuickChatAdapter;
import app.core.state.PreferenceHelper;
import app.media.picker.BannerImageLoader;
import app.net.callback.ApiClient;
import app.ui.liaochang.listener.QuickChatBannerClickListener;
import app.ui.liaochang.listener.QuickChatDataCallback;
import app.ui.liaochang.listener.QuickChatLoadMoreListener;
import app.ui.liaochang.listener.QuickChatRefreshListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickChatFragment extends BaseFragment implements QuickChatAdapter.QuickChatClickListener {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public View bannerView;
    public Banner banner;
    public View emptyView;

    /**
     * List handed to QuickChatAdapter in initView; getUsers returns this same instance.
     */
    public List<QuickChatUserBean> users = new ArrayList<>();
    public QuickChatAdapter adapter;
    /**
     * Page number sent by the next request, starting at 1; this class never advances it itself, so
     * it changes only through setPage.
     */
    public int page = 1;
    /**
     * True until changed through setHasMore; nothing in this class reads it directly.
     */
    public boolean hasMore = true;
    public List<String> bannerImages;
    /**
     * Filled in lazyLoad in the same loop as bannerImages, so entry i in each matches.
     */
    public JsonArray bannerInfo;

    // Static accessors for the fragment's state
    public static JsonArray getBannerInfo(QuickChatFragment fragment) {
        return fragment.bannerInfo;
    }

    public static int getPage(QuickChatFragment fragment) {
        return fragment.page;
    }

    public static void requestList(QuickChatFragment fragment) {
        fragment.requestQuickChatList();
    }

    public static boolean getHasMore(QuickChatFragment fragment) {
        return fragment.hasMore;
    }

    public static SmartRefreshLayout getRefreshLayout(QuickChatFragment fragment) {
        return fragment.refreshLayout;
    }

    /**
     * Raw List type; returns the live field, not a copy.
     */
    public static List getUsers(QuickChatFragment fragment) {
        return fragment.users;
    }

    public static QuickChatAdapter getAdapter(QuickChatFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Returns the stored value, so setPage(f, page + 1) both advances the page and yields the new
     * number.
     */
    public static int setPage(QuickChatFragment fragment, int page) {
        fragment.page = page;
        return page;
    }

    public static boolean setHasMore(QuickChatFragment fragment, boolean hasMore) {
        fragment.hasMore = hasMore;
        return hasMore;
    }

    /**
     * No Bundle is attached, consistent with initArguments doing nothing.
     */
    public static QuickChatFragment newInstance() {
        QuickChatFragment fragment = new QuickChatFragment();

        return fragment;
    }

    @Override
    public void initArguments(Bundle arguments) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quick_chat;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // The banner is inflated separately and attached as the adapter header, so it scrolls
        // together with the list.
        bannerView  = View.inflate(context, R.layout.banner_view, null);
        banner = (Banner) bannerView.findViewById(R.id.banner);
        // 5000 ms between slides.
        banner.setDelayTime(5000);
        banner.setImageLoader(new BannerImageLoader());
        banner.setOnBannerListener(new QuickChatBannerClickListener(this,rootView));


        emptyView = View.inflate(context, R.layout.empty_layout, null);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new QuickChatRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new QuickChatLoadMoreListener(this));

        //初始化
        recyclerView = (RecyclerView) findView(R.id.recycler_view);
        // Single column, unlike the two-column grid used for the goddess list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new QuickChatAdapter(context, users,this);
        adapter.setHeaderView(bannerView);
        recyclerView.setAdapter(adapter);
    }

    public final void requestQuickChatList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put ("page", page);
            // page goes in as an int while page_size is the string "20"; a JSONException is only
            // logged, and fastContact is still called.
            jsonObject.put ("page_size", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.fastContact(jsonObject,new QuickChatDataCallback(this));
    }

    @Override
    public void onQuickChatClick(QuickChatUserBean user) {
        // Opens the profile for the tapped user's id, using the activity field from BaseFragment.
        UserInfoActivity.start (activity, user.getId());
    }

    @Override
    public void lazyLoad() {
        //获取列表
        requestQuickChatList();

        //初始化获取Banner数据
        String json = PreferenceHelper.getInstance(getContext()).getString("json_banner_info", "[]");
        // An empty preference defaults to "[]", which gives zero entries and an empty banner; a
        // stored value that is not an array throws.
        bannerInfo = new JsonParser().parse(json).getAsJsonArray();
        //设置banner
        bannerImages = new ArrayList<>();
        // Each entry needs an object with a string img_link; for example, three cached entries
        // produce three images, in order.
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
