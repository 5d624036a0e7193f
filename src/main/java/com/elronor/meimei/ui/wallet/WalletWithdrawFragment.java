/*
 * Lists withdrawal records for one year and month in a paged RecyclerView that supports
 * pull-to-refresh, load-more and tabs. Year and month come from the constructor and survive
 * recreation through the saved state. requestData sends them together with page and type to
 * tixianHistory, and the reply goes to WithdrawListCallback, built with this fragment. The
 * refresh, load-more and tab listeners are also built with this fragment. The static accessors let
 * such code change page, type, data and adapter and then call reloadData.
 */
package com.elronor.meimei.ui.wallet;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.google.gson.JsonArray;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.callback.ApiClient;
import app.wallet.callback.WithdrawListCallback;
import app.wallet.callback.WithdrawLoadMoreListener;
import app.wallet.callback.WithdrawPullDownListener;
import app.wallet.callback.WithdrawRecordAdapter;
import app.wallet.callback.WithdrawTabListener;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletWithdrawFragment extends Fragment {

    public TextView outputText;
    public TextView yearText;
    public TextView monthText;
    public TextView emptyMsgView;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    /**
     * Starts as an empty array, so the adapter created in onCreateView always gets a non-null
     * list.
     */
    public JsonArray dataArray = new JsonArray();
    public SmartRefreshLayout refreshLayout;
    public WithdrawRecordAdapter adapter;
    public String tabType = "1";
    /**
     * Page numbers are 1-based. nextPage advances the page and setPage resets it; requestData
     * sends whatever value is current.
     */
    public int page = 1;
    /**
     * Sent as the request's type and passed to the adapter's constructor, so changing it through
     * setType does not affect an adapter that already exists.
     */
    public int type = 1;
    public int year;
    public int month;

    public static int getPage(WalletWithdrawFragment f) { return f.page; }
    public static void setPage(WalletWithdrawFragment f, int page) { f.page = page; }
    public static void nextPage(WalletWithdrawFragment f) { f.page++; }
    public static int getType(WalletWithdrawFragment f) { return f.type; }
    public static void setType(WalletWithdrawFragment f, int type) { f.type = type; }
    public static JsonArray getDataArray(WalletWithdrawFragment f) { return f.dataArray; }
    /**
     * Reassigns only the field; the adapter built in onCreateView keeps the array it was given.
     */
    public static void setDataArray(WalletWithdrawFragment f, JsonArray array) { f.dataArray = array; }
    public static WithdrawRecordAdapter getAdapter(WalletWithdrawFragment f) { return f.adapter; }
    public static void setAdapter(WalletWithdrawFragment f, WithdrawRecordAdapter adapter) { f.adapter = adapter; }
    public static RecyclerView getRecyclerView(WalletWithdrawFragment f) { return f.recyclerView; }
    public static SmartRefreshLayout getRefreshLayout(WalletWithdrawFragment f) { return f.refreshLayout; }
    public static LinearLayout getEmptyLayout(WalletWithdrawFragment f) { return f.emptyLayout; }
    public static TextView getEmptyMsgView(WalletWithdrawFragment f) { return f.emptyMsgView; }
    /**
     * Lets outside code send the request again with the current page, type, year and month.
     */
    public static void reloadData(WalletWithdrawFragment f) { f.requestData(); }

    /**
     * Only this constructor sets year and month. The framework recreates the fragment through the
     * no-argument one, and onCreate then takes both back from the saved state.
     */
    @SuppressLint("ValidFragment")
    public WalletWithdrawFragment(int year, int month) {
        this.year = year;
        this.month = month;
    }

    // Needed by the framework when it recreates the fragment.
    public WalletWithdrawFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation savedInstanceState is null and the constructor's values stay. getInt
        // yields 0 for a missing key.
        if (savedInstanceState != null) {
            year = savedInstanceState.getInt("year");
            month = savedInstanceState.getInt("month");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putInt("year", year);
        outState.putInt("month", month);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_wallet_withdraw, container, false);

        // initViews must come first because it assigns recyclerView, which setAdapter below
        // depends on.
        initViews(view, container);

        // The adapter is attached before requestData, so the list callback finds an adapter once
        // the reply arrives.
        adapter = new WithdrawRecordAdapter(type, dataArray);
        recyclerView.setAdapter(adapter);
        requestData();
        return view;
    }

    public final void initViews(View view, View parent) {
        TabLayout tabLayout = view.findViewById(R.id.radioGroup);
        recyclerView = view.findViewById(R.id.rv_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        yearText = view.findViewById(R.id.tv_year);
        monthText = view.findViewById(R.id.tv_month);
        // moutput is looked up in the container passed to onCreateView, not in this fragment's own
        // layout. That container must not be null; the total itself sits beside it, on the screen.
        outputText = parent.findViewById(R.id.moutput);
        emptyLayout = view.findViewById(R.id.ll_empty);
        emptyMsgView = view.findViewById(R.id.emptyMsg);
        refreshLayout = view.findViewById(R.id.refresh);
        // Both listeners get this fragment and can change its paging state through the static
        // accessors.
        refreshLayout.setOnRefreshListener(new WithdrawPullDownListener(this));
        refreshLayout.setOnLoadMoreListener(new WithdrawLoadMoreListener(this));
        tabLayout.addOnTabSelectedListener(new WithdrawTabListener(this));
    }

    public final void requestData() {
        JSONObject object = new JSONObject();
        try {
            // page is sent as a string and page_size is fixed at "20", while month, year and type
            // go as numbers. For example, page 2 of a month's records asks for items 21 to 40.
            object.put("page", String.valueOf(page));
            object.put("page_size", "20");
            object.put("month", month);
            object.put("year", year);
            object.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request is sent even if building the JSON object failed, in which case the object
        // may be missing some fields.
        ApiClient.tixianHistory(object, new WithdrawListCallback(this));
    }
}
