/*
 * Message tab page. initView binds a notice header (title, time, description, status icon), a
 * radio group and a RecyclerView of recent contacts. Every onResume posts a station-message
 * request for page 1 with page_size 1, and MessageInfoCallback handles the reply. Static getters
 * and setters give code that holds only this fragment access to those views and to the keyword and
 * loading fields.
 */
package com.elronor.meimeinew.ui.fragment.common;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimeinew.base.BaseFragment;
import com.google.gson.JsonArray;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import app.net.callback.ApiClient;
import wallet.decoration.DividerDecoration;
import app.adapter.RecentContactAdapter;
import app.ui.callback.MessageInfoCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息列表页 消息Fragment
 */

public class MessageMainFragmentNew extends BaseFragment {


    public ConstraintLayout toolbarLayout;
    public View headerView;
    /**
     * Despite the names, these three are bound to the notice title, time and description texts,
     * and badgeView to the notice status icon.
     */
    public TextView tabTextOne;
    public TextView tabTextTwo;
    public TextView tabTextThree;
    public ImageView badgeView;
    /**
     * Initial paging and filter state: first load pending, page 1, no further pages, an empty
     * keyword and not loading.
     */
    public boolean firstLoad = true;
    public JsonArray pendingJson = new JsonArray();
    public RadioGroup tabGroup;
    public List<RecentContact> recentContacts;
    public boolean loading = false;
    public String keyword = "";
    public int pageIndex = 1;
    public boolean hasMore = false;
    public List<Fragment> fragments = new ArrayList<>();
    public Map<String, Set<IMMessage>> messagesByAccount = new HashMap<>();

    public static MessageMainFragmentNew newInstance() {
        return new MessageMainFragmentNew();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_message_new;
    }

    public RecyclerView recyclerView;
    public RecentContactAdapter adapter;


    @Override
    public void lazyLoad() {

    }

    /**
     * Requests a single station message from page 1. The keys are fixed literals, so put is not
     * expected to throw.
     */
    public final void requestRecentSessions() {
        JSONObject data = new JSONObject();
        try {
            data.put("page", "1");
            data.put("page_size", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.stationMsgIndex(data, new MessageInfoCallback(this));
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    @Override
    public void onResume() {
        // Requests again on every resume, so returning to the tab refreshes the data; lazyLoad
        // does nothing.
        super.onResume();
        requestRecentSessions();
    }

    /**
     * Static accessors expose the bound views to code that holds only a fragment reference.
     */
    public static ConstraintLayout getToolbarLayout(MessageMainFragmentNew fragment) {
        return fragment.toolbarLayout;
    }

    public static View getHeaderView(MessageMainFragmentNew fragment) {
        return fragment.headerView;
    }

    public static TextView getTabTextOne(MessageMainFragmentNew fragment) {
        return fragment.tabTextOne;
    }

    public static TextView getTabTextTwo(MessageMainFragmentNew fragment) {
        return fragment.tabTextTwo;
    }

    public static TextView getTabTextThree(MessageMainFragmentNew fragment) {
        return fragment.tabTextThree;
    }

    public static ImageView getBadgeView(MessageMainFragmentNew fragment) {
        return fragment.badgeView;
    }

    /**
     * Assigns the filter text and returns it, as an assignment expression does. setLoading follows
     * the same pattern.
     */
    public static String setKeyword(MessageMainFragmentNew fragment, String filterText) {
        return fragment.keyword = filterText;
    }

    public static RadioGroup getTabGroup(MessageMainFragmentNew fragment) {
        return fragment.tabGroup;
    }

    public static boolean setLoading(MessageMainFragmentNew fragment, boolean loading) {
        return fragment.loading = loading;
    }


    @Override
    public void initView(View rootView, Bundle savedInstanceState) {

        recyclerView = rootView.findViewById(R.id.recyclerview);
        toolbarLayout = rootView.findViewById(R.id.cl_notice);
        headerView = rootView.findViewById(R.id.tv_empty);
        tabTextOne = rootView.findViewById(R.id.tv_notice_title);
        tabTextTwo = rootView.findViewById(R.id.tv_notice_time);
        tabTextThree = rootView.findViewById(R.id.tv_notice_desc);
        badgeView = rootView.findViewById(R.id.iv_notice_status);
        tabGroup = rootView.findViewById(R.id.rg_message);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));//这里用线性显示 类似于listview
        recyclerView.addItemDecoration(new DividerDecoration(getActivity()));
        // The adapter gets the recentContacts reference as it stands when the view is built.
        adapter = new RecentContactAdapter(recentContacts);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));//这里用线性显示 类似于listview


    }

    @Override
    public void initArguments(Bundle arguments) {

    }
}
