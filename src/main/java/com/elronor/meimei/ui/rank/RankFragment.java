/*
 * Provides the same ranking screen as RankActivity, but as a Fragment, with no toolbar or
 * status-bar setup. onCreateView inflates activity_rank, binds views in bindViews and sends the
 * first request through loadRank. loadRank and loadRankByPeriod blank the views and then send
 * goddessList or regalList with an empty JSON body and a callback built with this fragment. The
 * refresh and radio-group listeners also receive this fragment and can reach its fields through
 * the static accessors, so data and adapter are shared with them.
 */
package com.elronor.meimei.ui.rank;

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
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.userinfo.UserInfoActivity;
import com.elronor.meimei.ui.utils.HeadImageView;
import com.google.gson.JsonArray;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.callback.ApiClient;
import app.rank.callback.RankAdapter;
import app.rank.callback.RankFragmentCheckListener;
import app.rank.callback.RankFragmentRefreshListener;
import app.rank.callback.RankFragmentResultCallback;
import app.rank.callback.RankLoadCallback;

import org.json.JSONObject;

public class RankFragment extends Fragment implements View.OnClickListener {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    /**
     * Replaced with a new empty array by resetRankViews on every reload.
     */
    public JsonArray data;
    /**
     * Rebuilt with data on every reload. Assigning this field through setAdapter does not attach
     * it to recyclerView.
     */
    public RankAdapter adapter;
    public RadioGroup radioGroup;
    public LinearLayout range1Layout, range2Layout, range3Layout, emptyRankLayout;

    // Accessors used by the listeners and callbacks of this screen
    public static JsonArray getData(RankFragment fragment) {
        return fragment.data;
    }

    public static LinearLayout getRange1Layout(RankFragment fragment) {
        return fragment.range1Layout;
    }

    public static LinearLayout getRange2Layout(RankFragment fragment) {
        return fragment.range2Layout;
    }

    public static LinearLayout getRange3Layout(RankFragment fragment) {
        return fragment.range3Layout;
    }

    public static RankAdapter getAdapter(RankFragment fragment) {
        return fragment.adapter;
    }

    public static RecyclerView getRecyclerView(RankFragment fragment) {
        return fragment.recyclerView;
    }

    public static SmartRefreshLayout getRefreshLayout(RankFragment fragment) {
        return fragment.refreshLayout;
    }

    public static void reloadRank(RankFragment fragment) {
        fragment.loadRank();
    }

    public static void reloadRankByPeriod(RankFragment fragment) {
        fragment.loadRankByPeriod();
    }

    public static LinearLayout getEmptyRankLayout(RankFragment fragment) {
        return fragment.emptyRankLayout;
    }

    public static JsonArray setData(RankFragment fragment, JsonArray data) {
        fragment.data = data;
        return data;
    }

    public static RankAdapter setAdapter(RankFragment fragment, RankAdapter adapter) {
        fragment.adapter = adapter;
        return adapter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so nothing is attached here. Returning the view from
        // onCreateView lets the fragment manager add it to the container.
        View layout = inflater.inflate(R.layout.activity_rank, null);

        bindViews(layout);

        // Runs on every onCreateView. Each time the fragment's view is rebuilt, such as when it
        // returns from the back stack, a fresh request is sent and the earlier rows are dropped.
        loadRank();

        return layout;
    }

    /**
     * Looks views up in the inflated layout passed in, because getView() is still null while
     * onCreateView runs. It must finish before loadRank, since resetRankViews dereferences every
     * view bound here.
     */
    public final void bindViews(View layout) {
        range1Layout = (LinearLayout) layout.findViewById(R.id.range1);
        range2Layout = (LinearLayout) layout.findViewById(R.id.range2);
        range3Layout = (LinearLayout) layout.findViewById(R.id.range3);
        range1Layout.setOnClickListener(this);
        range2Layout.setOnClickListener(this);
        range3Layout.setOnClickListener(this);

        emptyRankLayout = (LinearLayout) layout.findViewById(R.id.empty_rank);

        recyclerView = (RecyclerView) layout.findViewById(R.id.recyclerView);
        // Uses getContext(), which is available because the fragment is attached by the time
        // onCreateView runs.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        refreshLayout = (SmartRefreshLayout) layout.findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(new RankFragmentRefreshListener(this));

        radioGroup = (RadioGroup) layout.findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RankFragmentCheckListener(this));
    }

    public final void loadRank() {
        resetRankViews();

        // Passes RankLoadCallback for this request, not the callback class the activity uses for
        // goddessList.
        ApiClient.goddessList(new JSONObject(), new RankLoadCallback(this));
    }

    public final void loadRankByPeriod() {
        resetRankViews();

        ApiClient.regalList(new JSONObject(), new RankFragmentResultCallback(this));
    }

    /**
     * Blanks the list and the three top places before a request, as the activity does. It binds a
     * new empty adapter, shows the list, hides the empty view, and resets each place's name, star
     * count "0", avatar and avatar listener.
     */
    public final void resetRankViews() {
        data = new JsonArray();
        adapter = new RankAdapter(data);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The list shows again in place of an earlier empty ranking until the reply says otherwise.
        refreshLayout.setVisibility(View.VISIBLE);
        emptyRankLayout.setVisibility(View.GONE);

        HeadImageView headImageView1 = (HeadImageView) range1Layout.findViewById(R.id.avatar1);
        TextView nameTv1 = (TextView) range1Layout.findViewById(R.id.tvName1);
        TextView starTv1 = (TextView) range1Layout.findViewById(R.id.starTv1);
        nameTv1.setText("待定");
        starTv1.setText("0");
        headImageView1.loadAvatar("");
        // Only the avatar listener is cleared; the holder's listener from bindViews still opens
        // UserInfoActivity.
        headImageView1.setOnClickListener(null);

        HeadImageView headImageView2 = (HeadImageView) range2Layout.findViewById(R.id.avatar2);
        TextView nameTv2 = (TextView) range2Layout.findViewById(R.id.tvName2);
        TextView starTv2 = (TextView) range2Layout.findViewById(R.id.starTv2);
        nameTv2.setText("待定");
        starTv2.setText("0");
        headImageView2.loadAvatar("");
        headImageView2.setOnClickListener(null);

        HeadImageView headImageView3 = (HeadImageView) range3Layout.findViewById(R.id.avatar3);
        TextView nameTv3 = (TextView) range3Layout.findViewById(R.id.tvName3);
        TextView starTv3 = (TextView) range3Layout.findViewById(R.id.starTv3);
        nameTv3.setText("待定");
        starTv3.setText("0");
        headImageView3.loadAvatar("");
        headImageView3.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        // getContext() is used as the Intent's context. The three cases build identical Intents
        // with no extras.
        switch (v.getId()) {
            case R.id.range1:
                startActivity(new Intent(getContext(), UserInfoActivity.class));
                break;
            case R.id.range2:
                startActivity(new Intent(getContext(), UserInfoActivity.class));
                break;
            case R.id.range3:
                startActivity(new Intent(getContext(), UserInfoActivity.class));
                break;
            default:
                break;
        }
    }
}
