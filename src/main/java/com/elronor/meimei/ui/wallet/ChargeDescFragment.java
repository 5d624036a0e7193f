/*
 * Shows a paged charge history inside a SmartRefreshLayout. onCreateView binds the list, empty
 * layout and back button through initViews and attaches the refresh and load-more listeners. It
 * then builds a WalletChargeAdapter over dataList and calls loadData. loadData posts the current
 * page to ApiClient.aidouHistory, and ChargeDescCallback handles the reply. Static helpers expose
 * page, dataList and the views, so outside code can step the page, replace the data and rerun
 * loadData.
 */
package com.elronor.meimei.ui.wallet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elronor.commonres.CommonTitle;
import com.elronor.meimei.R;
import com.google.gson.JsonArray;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.callback.ApiClient;
import app.wallet.callback.ChargeDescRefreshListener;
import app.wallet.callback.ChargeDescLoadMoreListener;
import app.wallet.callback.ChargeDescCallback;
import app.wallet.callback.WalletChargeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeDescFragment extends Fragment {

    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public WalletChargeAdapter adapter;
    /**
     * 1-based page sent by loadData; nextPage adds one and setPage overwrites it.
     */
    public int page = 1;
    /**
     * Allocated at construction, so the adapter built in onCreateView gets a non-null array.
     */
    public JsonArray dataList = new JsonArray();
    public SmartRefreshLayout refreshLayout;

    public static int getPage(ChargeDescFragment f) { return f.page; }
    public static void setPage(ChargeDescFragment f, int page) { f.page = page; }
    public static void nextPage(ChargeDescFragment f) { f.page++; }
    public static JsonArray getDataList(ChargeDescFragment f) { return f.dataList; }
    public static void setDataList(ChargeDescFragment f, JsonArray list) { f.dataList = list; }
    public static WalletChargeAdapter getAdapter(ChargeDescFragment f) { return f.adapter; }
    public static RecyclerView getRecyclerView(ChargeDescFragment f) { return f.recyclerView; }
    public static SmartRefreshLayout getRefreshLayout(ChargeDescFragment f) { return f.refreshLayout; }
    public static LinearLayout getEmptyLayout(ChargeDescFragment f) { return f.emptyLayout; }
    public static void reloadData(ChargeDescFragment f) { f.loadData(); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_charge_desc, container, false);
        // initViews assigns recyclerView, so it has to run before setAdapter below or that call
        // throws a NullPointerException.
        initViews(root);
        refreshLayout = (SmartRefreshLayout) root.findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(new ChargeDescRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new ChargeDescLoadMoreListener(this));
        adapter = new WalletChargeAdapter(dataList);
        recyclerView.setAdapter(adapter);
        loadData();

        return root;
    }

    public final void loadData() {
        JSONObject params = new JSONObject();
        try {
            params.put("page", page);
            // page goes out as a number and page_size as the string 20; if put throws a
            // JSONException, the request is still sent.
            params.put("page_size", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.aidouHistory(params, new ChargeDescCallback(this));
    }

    public final void initViews(View root) {

        emptyLayout = (LinearLayout) root.findViewById(R.id.ll_charge_desc);
        recyclerView = (RecyclerView) root.findViewById(R.id.rv_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // Starts with the list shown and the empty layout hidden.
        recyclerView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        CommonTitle toolbar = (CommonTitle) root.findViewById(R.id.common_title);
        // Pops the top back-stack entry, which removes this fragment when ChargeActivity added it
        // with addToBackStack.
        toolbar.setBackButtonClickListener(view -> getFragmentManager().popBackStack());
    }

}
