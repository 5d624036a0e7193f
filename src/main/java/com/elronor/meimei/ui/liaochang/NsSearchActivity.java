/*
 * Lets the user search for other users by keyword and shows the results in a list or an
 * empty-state view. onCreate sets the layout and status bar colour, then initView wires the back
 * button, the search button and the keyboard action to listener classes that receive this
 * activity. A search sends the trimmed text of searchInput through ApiClient.searchUser, with
 * SearchResultCallback handling the reply. invokeSearch and the other static helpers let those
 * listener and callback classes reach the input, the user list, the adapter and showEmptyResult.
 */
package com.elronor.meimei.ui.liaochang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.elronor.meimei.R;
import com.elronor.meimei.beans.search.SearchUserInfoBean;
import com.elronor.meimei.ui.UI;

import app.ixsatix.FinishClickListener;
import app.ixsatix.SearchClickListener;
import app.ixsatix.SearchEditorActionListener;
import app.ixsatix.SearchResultCallback;
import app.ixsatix.SearchUserAdapter;
import app.net.callback.ApiClient;
import app.ui.toast.StatusBarUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NsSearchActivity extends UI {

    public EditText searchInput;
    public RecyclerView resultRecyclerView;
    public View emptyView;
    public SearchUserAdapter searchAdapter;
    public List<SearchUserInfoBean> users;

    /**
     * Static entry point that opens this screen from the given context with a plain intent
     * carrying no extras.
     */
    public static void jumpFrom(Context context) {
        context.startActivity(new Intent(context, NsSearchActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ns_search);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.yellow_second));
        initView();
    }

    public final void initView() {
        // Starting state: the results list is visible and the empty view hidden. showEmptyResult
        // swaps them; SearchResultCallback swaps them back when a search finds users.
        emptyView = findViewById(R.id.emptyView);
        emptyView.setVisibility(View.GONE);
        resultRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        resultRecyclerView.setLayoutManager(linearLayoutManager);
        resultRecyclerView.setVisibility(View.VISIBLE);

        ((RelativeLayout) findViewById(R.id.lay_back)).setOnClickListener(new FinishClickListener(NsSearchActivity.this));
        searchInput = (EditText) findViewById(R.id.et_search_key);
        // A search can start from a tap on lay_search or from the keyboard editor action on the
        // input, through two separate listener classes.
        findViewById(R.id.lay_search).setOnClickListener(new SearchClickListener(NsSearchActivity.this));

        searchInput.setOnEditorActionListener(new SearchEditorActionListener(NsSearchActivity.this));
    }

    public final void apiSearchUser() {/*根据关键词搜索用户*/
        JSONObject params = new JSONObject();
        try {
            // Keyword is read at call time and trimmed, e.g. "  abc " is sent as "abc"; an
            // all-blank input still sends a request.
            params.put("kw", searchInput.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.searchUser(params, new SearchResultCallback(NsSearchActivity.this));
    }

    public final void showEmptyResult() {/*无搜索结果*/
        // Only swaps which view is visible; users and the adapter are left as they were.
        resultRecyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    public static EditText getSearchInput(NsSearchActivity activity) {
        return activity.searchInput;
    }

    public static void invokeSearch(NsSearchActivity activity) {
        activity.apiSearchUser();
    }

    /**
     * Raw List types, so any list is accepted here without a check on its element type.
     */
    public static List setUsers(NsSearchActivity activity, List list) {
        activity.users = list;
        return list;
    }

    public static List getUsers(NsSearchActivity activity) {
        return activity.users;
    }

    public static SearchUserAdapter setSearchAdapter(NsSearchActivity activity, SearchUserAdapter adapter) {
        activity.searchAdapter = adapter;
        return adapter;
    }

    public static SearchUserAdapter getSearchAdapter(NsSearchActivity activity) {
        return activity.searchAdapter;
    }

    public static RecyclerView getResultRecyclerView(NsSearchActivity activity) {
        return activity.resultRecyclerView;
    }

    public static void invokeShowEmptyResult(NsSearchActivity activity) {
        activity.showEmptyResult();
    }
}
