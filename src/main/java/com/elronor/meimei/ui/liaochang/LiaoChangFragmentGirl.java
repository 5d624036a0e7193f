/*
 * Builds a screen with two switchable lists, a two-column grid bound to GoddessAdapter and a
 * linear list bound to IxsaTixAdapter, each inside its own SmartRefreshLayout, plus an embedded
 * RankFragment and buttons that open search, ranking and FateActivity. onCreateView inflates the
 * layout and init wires views, adapters, tab switching, cached banner data and refresh listeners,
 * then sends the first goddessGroup request. The two lists page on separate counters, groupPage
 * for goddessGroup and contactPage for fastContact. Replies go to callback classes that receive
 * the fragment, and the public static helpers give them and the listeners access to lists,
 * adapters, views and counters.
 */
package com.elronor.meimei.ui.liaochang;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.BaseFragment;
import com.elronor.meimei.ui.rank.RankActivity;
import com.elronor.meimei.ui.rank.RankFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.ixsatix.ApplyRequestCallback;
import app.ixsatix.ChatListCallback;
import app.ixsatix.ChatLoadMoreListener;
import app.ixsatix.ChatRefreshListener;
import app.ixsatix.CheckInfoCallback;
import app.ixsatix.GirlListCallback;
import app.ixsatix.GirlLoadMoreListener;
import app.ixsatix.GirlRefreshListener;
import app.ixsatix.GirlTabListener;
import app.ixsatix.GoddessAdapter;
import app.ixsatix.IxsaTixAdapter;
import app.ixsatix.UserClickCallback;
import app.net.callback.ApiClient;
import app.core.state.AppState;
import app.core.state.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiaoChangFragmentGirl extends BaseFragment implements View.OnClickListener {

    public RecyclerView goddessRecyclerView;
    public RecyclerView chatRecyclerView;
    public View emptyView;
    public ConstraintLayout videoMatchLayout;
    public TextView fateText;
    public TextView hotSuggestionText;
    public List<String> bannerImages = new ArrayList<>();
    public JsonArray bannerArray;
    public SmartRefreshLayout goddessRefreshLayout, chatRefreshLayout;
    public TabLayout tabLayout;
    public JsonArray chatList;
    public IxsaTixAdapter ixsaTixAdapter;
    public FrameLayout rankContainer, listContainer;

    /**
     * Both counters start at 1 and each has its own get, increment and set helper, so the two
     * lists page independently of each other.
     */
    public int groupPage = 1;
    public int contactPage = 1;

    public GoddessAdapter goddessAdapter;
    public JsonArray goddessList;

    /**
     * Returned by getLogTag for outside code; this class does not log with it.
     */
    public String logTag = "LiaoChangFragmentGirl";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_liao_chang_fragment_girl, container, false);

        init(view);
        return view;
    }

    /**
     * Created as a field initializer, so it already exists when init hands it to the
     * GoddessAdapter during onCreateView.
     */
    public GoddessAdapter.OnItemClickListener itemClickListener = new UserClickCallback(LiaoChangFragmentGirl.this);

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // Only the price request starts here; apiSetRecommend is not called from this class
            // and is reached only through invokeSetRecommend.
            case R.id.tv_hot_suggestion:
                requestRecommend();
                break;
            // Opens the ranking screen only while AppState.isLimited is false; findViews also
            // hides this avatar under the same flag.
            case R.id.avatarView:
                if (!AppState.isLimited) {
                    startActivity(new Intent(getActivity(), RankActivity.class));
                }
                break;
            case R.id.searchImg:
                startActivity(new Intent(getActivity(), NsSearchActivity.class));
                break;
            // rankImg and btnRanklist share one case and open the ranking screen without any
            // isLimited check.
            case R.id.rankImg:
            case R.id.btnRanklist:
                startActivity(new Intent(getActivity(), RankActivity.class));
                break;
            case R.id.tv_fate:
                startActivity(new Intent(getActivity(), FateActivity.class));
                break;
        }
    }

    public final void initClickListeners(View view) {
        // Must run after findViews, since hotSuggestionText and fateText are null until then;
        // avatarView gets its listener inside findViews instead.
        hotSuggestionText.setOnClickListener(this);
        fateText.setOnClickListener(this);
        view.findViewById(R.id.searchImg).setOnClickListener(this);
        view.findViewById(R.id.rankImg).setOnClickListener(this);
        view.findViewById(R.id.btnRanklist).setOnClickListener(this);
    }

    public final void loadBanner() {/*轮播图*/
        // Banner data comes from preferences under json_banner_info, not from the network; with
        // the empty-string default nothing is parsed and both banner fields keep their previous
        // values.
        String jsonBanners = PreferenceHelper.getInstance(getContext()).getString("json_banner_info", "");
        if (!"".equals(jsonBanners)) {
            bannerArray = new JsonParser().parse(jsonBanners).getAsJsonArray();
            // A fresh list on each call, so loading again does not append a second copy of the
            // images.
            bannerImages = new ArrayList<>();
            for (int i = 0; i < bannerArray.size(); i++) {
                // Each element must be an object with a string img_link, e.g.
                // [{"img_link":"a"},{"img_link":"b"}] gives bannerImages [a, b].
                bannerImages.add(bannerArray.get(i).getAsJsonObject().get("img_link").getAsString());
            }
        }
    }

    public final void apiFastContact() {
        JSONObject params = new JSONObject();
        try {
            // contactPage is read at call time, so a change made through incrementContactPage or
            // setContactPage applies to the next call.
            params.put("page", contactPage);
            params.put("page_size", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.fastContact(params, new GirlListCallback(LiaoChangFragmentGirl.this));
    }

    public final void apiGetRecommendPrice() {
        JSONObject params = new JSONObject();
        // Sends an empty parameter object; the reply is handled by ApplyRequestCallback, which
        // receives this fragment.
        ApiClient.getRecommendPrice(params, new ApplyRequestCallback(LiaoChangFragmentGirl.this));
    }

    public final void apiGoddessGroup() {
        JSONObject params = new JSONObject();
        try {
            // Same paging shape as apiFastContact but driven by groupPage, with the reply going to
            // ChatListCallback.
            params.put("page", groupPage);
            params.put("page_size", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.goddessGroup(params, new ChatListCallback(LiaoChangFragmentGirl.this));
    }

    public final void apiSetRecommend() {
        JSONObject params = new JSONObject();
        ApiClient.setRecommend(params, new CheckInfoCallback(LiaoChangFragmentGirl.this));
    }

    public final void requestRecommend() {
        apiGetRecommendPrice();
    }

    public final void initRecyclerView() {/*初始化recyclerV*/
        // Two columns for the first list and one for the second; only the first refresh layout
        // starts visible and the empty view starts hidden, so the grid is what the screen shows
        // first.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        goddessRecyclerView.setLayoutManager(gridLayoutManager);
        goddessRefreshLayout.setVisibility(View.VISIBLE);
        chatRecyclerView.setLayoutManager(linearLayoutManager);
        chatRefreshLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    public final void initTab() {
        // Tab changes are handled by GirlTabListener, which receives this fragment.
        tabLayout.addOnTabSelectedListener(new GirlTabListener(LiaoChangFragmentGirl.this));
    }

    public final void initRefresh() {/*刷新和加载更多*/
        // Each refresh layout gets its own refresh and load-more listener pair, matching the
        // separate page counters.
        goddessRefreshLayout.setOnRefreshListener(new GirlRefreshListener(LiaoChangFragmentGirl.this));
        goddessRefreshLayout.setOnLoadMoreListener(new GirlLoadMoreListener(LiaoChangFragmentGirl.this));
        chatRefreshLayout.setOnRefreshListener(new ChatRefreshListener(LiaoChangFragmentGirl.this));
        chatRefreshLayout.setOnLoadMoreListener(new ChatLoadMoreListener(LiaoChangFragmentGirl.this));
    }

    public final void findViews(View view) {/*初始化控件*/
        goddessRecyclerView = view.findViewById(R.id.recyclerView);//女神列表
        chatRecyclerView = view.findViewById(R.id.recyclerView_e);//会话列表
        goddessRefreshLayout = view.findViewById(R.id.refresh);
        chatRefreshLayout = view.findViewById(R.id.refresh_e);
        tabLayout = view.findViewById(R.id.tablayout);
        emptyView = view.findViewById(R.id.emptyView);

        videoMatchLayout = view.findViewById(R.id.cl_video_match);
        videoMatchLayout.setVisibility(View.GONE);//隐藏视频匹配
        fateText = view.findViewById(R.id.tv_fate);
        hotSuggestionText = view.findViewById(R.id.tv_hot_suggestion);
        listContainer = view.findViewById(R.id.list);

        rankContainer = view.findViewById(R.id.paihangbang);
        // The child fragment manager restores its fragments when the view is recreated, so a
        // RankFragment is added only when the container holds none; without this check a second
        // one would be stacked in paihangbang.
        if (getChildFragmentManager().findFragmentById(R.id.paihangbang) == null) {
            RankFragment rankFragment = new RankFragment();//排行榜
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(R.id.paihangbang, rankFragment);
            ft.commit();
        }
        ImageView avatarImage = view.findViewById(R.id.avatarView);
        avatarImage.setOnClickListener(this);
        // Checked once at view creation; a later change of AppState.isLimited does not show or
        // hide the avatar again.
        if (AppState.isLimited) {
            avatarImage.setVisibility(View.GONE);
        }
    }

    public final void init(View view) {/*初始化调用各个方法*/
        // findViews must come first, because every later step dereferences fields it assigns.
        findViews(view);/*初始化控件*/
        initClickListeners(view);/*设置点击事件*/

        // Adapters are built once from the current goddessList and chatList fields; setGoddessList
        // and setChatList replace only the fields, not these adapters.
        goddessAdapter = new GoddessAdapter(goddessList, itemClickListener);/*女神列表适配器*/
        goddessRecyclerView.setAdapter(goddessAdapter);
        ixsaTixAdapter = new IxsaTixAdapter(chatList, getActivity());/*会话列表适配器*/
        chatRecyclerView.setAdapter(ixsaTixAdapter);

        initTab();/*女神列表和会话列表切换*/
        initRecyclerView();/*设置recycler布局*/
        loadBanner();/*初始化轮播图*/
        initRefresh();/*刷新、加载更多监听*/
        // Only the goddessGroup request runs on start, with the current groupPage, which is 1
        // unless it was changed; apiFastContact runs only through invokeFastContact.
        apiGoddessGroup();/*会话列表网络请求*/
    }

    public static FrameLayout getRankContainer(LiaoChangFragmentGirl girl) {
        return girl.rankContainer;
    }

    public static FrameLayout getListContainer(LiaoChangFragmentGirl girl) {
        return girl.listContainer;
    }

    public static JsonArray getChatList(LiaoChangFragmentGirl girl) {
        return girl.chatList;
    }

    public static IxsaTixAdapter getIxsaTixAdapter(LiaoChangFragmentGirl girl) {
        return girl.ixsaTixAdapter;
    }

    public static RecyclerView getChatRecyclerView(LiaoChangFragmentGirl girl) {
        return girl.chatRecyclerView;
    }

    public static JsonArray getGoddessList(LiaoChangFragmentGirl girl) {
        return girl.goddessList;
    }

    public static GoddessAdapter getGoddessAdapter(LiaoChangFragmentGirl girl) {
        return girl.goddessAdapter;
    }

    public static RecyclerView getGoddessRecyclerView(LiaoChangFragmentGirl girl) {
        return girl.goddessRecyclerView;
    }

    public static String getLogTag(LiaoChangFragmentGirl girl) {
        return girl.logTag;
    }

    public static void invokeSetRecommend(LiaoChangFragmentGirl girl) {
        girl.apiSetRecommend();
    }

    public static SmartRefreshLayout getGoddessRefreshLayout(LiaoChangFragmentGirl girl) {
        return girl.goddessRefreshLayout;
    }

    public static SmartRefreshLayout getChatRefreshLayout(LiaoChangFragmentGirl girl) {
        return girl.chatRefreshLayout;
    }

    public static View getEmptyView(LiaoChangFragmentGirl girl) {
        return girl.emptyView;
    }

    public static int getGroupPage(LiaoChangFragmentGirl girl) {
        return girl.groupPage;
    }

    /**
     * Post-increment: returns the counter before the step, e.g. groupPage 3 returns 3 and leaves
     * 4; incrementContactPage works the same way.
     */
    public static int incrementGroupPage(LiaoChangFragmentGirl girl) {
        return girl.groupPage++;
    }

    public static void invokeGoddessGroup(LiaoChangFragmentGirl girl) {
        girl.apiGoddessGroup();
    }

    public static int getContactPage(LiaoChangFragmentGirl girl) {
        return girl.contactPage;
    }

    public static int incrementContactPage(LiaoChangFragmentGirl girl) {
        return girl.contactPage++;
    }

    public static void invokeFastContact(LiaoChangFragmentGirl girl) {
        girl.apiFastContact();
    }

    public static TextView getFateText(LiaoChangFragmentGirl girl) {
        return girl.fateText;
    }

    /**
     * These setters return the value they stored so they can be used inside an expression.
     */
    public static int setGroupPage(LiaoChangFragmentGirl girl, int page) {
        girl.groupPage = page;
        return page;
    }

    public static int setContactPage(LiaoChangFragmentGirl girl, int page) {
        girl.contactPage = page;
        return page;
    }

    public static JsonArray setChatList(LiaoChangFragmentGirl girl, JsonArray jsonArray) {
        girl.chatList = jsonArray;
        return jsonArray;
    }

    public static JsonArray setGoddessList(LiaoChangFragmentGirl girl, JsonArray jsonArray) {
        girl.goddessList = jsonArray;
        return jsonArray;
    }
}
