/*
 * Shows the grab-chat user list: onCreateView inflates the layout, wires each view to a helper
 * listener built around this fragment, broadcasts a statistics event, loads the list once and
 * starts a timed reload. Server replies for the list and for the notice toggle go to callback
 * objects that reach this fragment's fields through the static accessors. The reload runs every 20
 * seconds on a private single-thread executor that onDestroyView shuts down, so the timer lives
 * only as long as the view.
 */
package com.elronor.meimei.ui.qiangliao;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.elronor.commonres.CommonTitle;
import com.elronor.meimei.R;
import com.elronor.meimei.beans.chat.GrabChatUserInfoBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.callback.ApiClient;
import app.grab.GrabChatAdapter;
import app.grab.GrabListCallback;
import app.grab.GrabNotifyToggleListener;
import app.grab.GrabRefreshListener;
import app.grab.GrabReloadClickListener;
import app.grab.GrabReloadTask;
import app.grab.GrabToggleCallback;
import app.grab.GrabWithdrawClickListener;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class GrabChatFragmentGirl extends Fragment {

    /**
     * Set and read by the list callback through the static accessors below.
     */
    public List<GrabChatUserInfoBean> users;
    public GrabChatAdapter adapter;

    public RecyclerView buyList;
    public LinearLayout emptyLayout;
    public SmartRefreshLayout refreshLayout;
    public CheckBox infoCheckBox;
    private ScheduledExecutorService autoRefreshExecutor;

    /**
     * Static accessors taking the fragment as an argument, giving helper listeners, callbacks and
     * the reload task access to its fields and load methods.
     */
    public static void setUsers(GrabChatFragmentGirl f, List<GrabChatUserInfoBean> users) { f.users = users; }
    public static List<GrabChatUserInfoBean> getUsers(GrabChatFragmentGirl f) { return f.users; }
    public static void setAdapter(GrabChatFragmentGirl f, GrabChatAdapter adapter) { f.adapter = adapter; }
    public static GrabChatAdapter getAdapter(GrabChatFragmentGirl f) { return f.adapter; }
    public static RecyclerView getBuyList(GrabChatFragmentGirl f) { return f.buyList; }
    public static LinearLayout getEmptyLayout(GrabChatFragmentGirl f) { return f.emptyLayout; }
    public static SmartRefreshLayout getRefreshLayout(GrabChatFragmentGirl f) { return f.refreshLayout; }
    public static CheckBox getInfoCheckBox(GrabChatFragmentGirl f) { return f.infoCheckBox; }
    public static void reloadGrabUsers(GrabChatFragmentGirl f) { f.loadGrabUsers(); }
    public static void reloadChatStatus(GrabChatFragmentGirl f) { f.loadChatStatus(); }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grab_chat_girl, container, false);
        initViews(view);

        // Sends a "grab" statistics event by broadcast each time the view is created.
        Intent i = new Intent ("cc.hctec.p2p_handle");
        // also reach receivers of apps in the background
        i.addFlags(0x01000000);
        i.putExtra("statist_type","grab");
        i.putExtra("type","action_statistics");
        getActivity().sendBroadcast(i);   //发送广播
        loadGrabUsers();
        // The first timed reload comes 20 seconds after this immediate load, since the initial
        // delay equals the period.
        startAutoRefresh();
        return view;
    }

    public final void initViews(View view) {
        buyList =  (RecyclerView) view.findViewById(R.id.rv_buy);
        buyList.setLayoutManager(new LinearLayoutManager(getContext()));

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        emptyLayout = (LinearLayout) view.findViewById(R.id.ll_empty);
        emptyLayout.setOnClickListener(new GrabReloadClickListener(this));

        refreshLayout.setOnRefreshListener(new GrabRefreshListener(this));
        infoCheckBox = (CheckBox) view.findViewById(R.id.iv_info);
        infoCheckBox.setOnCheckedChangeListener(new GrabNotifyToggleListener(this));

        CommonTitle title = (CommonTitle) view.findViewById(R.id.common_title);
        title.setRightButtonClickListener(new GrabWithdrawClickListener(this));
    }

    public final void loadGrabUsers()  {
        ApiClient.chatLists(new JSONObject(), new GrabListCallback(this));
    }

    public final void loadChatStatus() {
        ApiClient.openGrabNotice(new JSONObject(), new GrabToggleCallback(this));
    }

    public final void startAutoRefresh() {
        // One worker thread with fixed delay: each run starts 20 s after the previous one ends, so
        // runs never overlap, and a run that throws stops all later ones. GrabReloadTask runs off
        // the main thread.
        ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1);
        scheduledExecutorService.scheduleWithFixedDelay(new GrabReloadTask(this), 20, 20, TimeUnit.SECONDS);
        autoRefreshExecutor = scheduledExecutorService;
    }

    @Override
    public void onDestroyView() {
        if (autoRefreshExecutor != null) {
            // shutdownNow cancels future runs and interrupts one in progress; clearing the field
            // lets a later onCreateView start a fresh executor.
            autoRefreshExecutor.shutdownNow();
            autoRefreshExecutor = null;
        }
        super.onDestroyView();
    }

    /**
     * The title is stored in the arguments under "TITLE", which the framework restores when it
     * recreates the fragment through its no-arg constructor.
     */
    public static GrabChatFragmentGirl newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("TITLE", title);
        GrabChatFragmentGirl fragment = new GrabChatFragmentGirl();
        fragment.setArguments(args);
        return fragment;
    }

}
