/*
 * Shows a ranking: the first three entries fill a header of avatar, nickname and amount slots, and
 * the rest scroll below in a RankVolvoAdapter list. initView inflates and binds the header and
 * wires the refresh listener and the adapter. lazyLoad then builds the Glide options and sends the
 * request, handing VolvoListCallback this fragment. splitRankList divides a received list between
 * topRankList and restRankList, binds the header through bindTopThree and appends the rest to
 * rankList, the same list object the adapter was built with. Header taps read the firstRank,
 * secondRank and thirdRank fields that bindTopThree sets.
 */
package com.elronor.meimeinew.ui.fragment.common;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.userinfo.UserInfoActivity;
import com.elronor.meimeinew.base.BaseFragment;
import com.elronor.meimeinew.bean.rank.RankVolvoDetail;

import app.net.callback.ApiClient;
import app.adapter.RankVolvoAdapter;
import app.ui.callback.VolvoListCallback;
import app.ui.callback.VolvoRefreshListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RankingVolvoListFragment extends BaseFragment implements RankVolvoAdapter.OnVolvoClickListener {
    public RefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public View headerView, emptyView;
    public RankVolvoAdapter adapter;
    /**
     * Handed to the adapter in initView, so entries that refreshRestRanks adds here are what the
     * list shows.
     */
    public List<RankVolvoDetail> rankList = new ArrayList<>();
    /**
     * Entries bound to the header slots; each call to splitRankList adds at most topCount entries
     * here.
     */
    public List<RankVolvoDetail> topRankList = new ArrayList<>();
    public List<RankVolvoDetail> restRankList = new ArrayList<>();
    public RequestOptions requestOptions;
    /**
     * Number of entries placed in the header; it matches the three slot view groups and the three
     * bindXxxRank methods.
     */
    public final int topCount = 3;

    /**
     * Set by bindTopThree and read by onClick; while null, taps on its slot do nothing.
     */
    public RankVolvoDetail firstRank;
    public RankVolvoDetail secondRank;
    public RankVolvoDetail thirdRank;

    public ImageView avatar1;
    public TextView nickname1;
    public LinearLayout moneyLayout1;
    public TextView money1;

    public ImageView avatar2;
    public TextView nickname2;
    public LinearLayout moneyLayout2;
    public TextView money2;

    public ImageView avatar3;
    public TextView nickname3;
    public LinearLayout moneyLayout3;
    public TextView money3;

    public static RankingVolvoListFragment newInstance() {
        return new RankingVolvoListFragment();
    }

    // Accessors used by the refresh listener and the list callback of this fragment
    public static void accessRequestRankList(RankingVolvoListFragment fragment) {
        fragment.requestRankList();
    }

    public static RefreshLayout accessRefreshLayout(RankingVolvoListFragment fragment) {
        return fragment.refreshLayout;
    }

    public static List accessTopRankList(RankingVolvoListFragment fragment) {
        return fragment.topRankList;
    }

    public static List accessRestRankList(RankingVolvoListFragment fragment) {
        return fragment.restRankList;
    }

    public static List accessRankList(RankingVolvoListFragment fragment) {
        return fragment.rankList;
    }

    public static void accessSplitRankList(RankingVolvoListFragment fragment, List list) {
        fragment.splitRankList(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank_volvo;
    }

    @Override
    public void initArguments(Bundle args) {
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Inflated with no parent; it reaches the screen only through adapter.setHeaderView below.
        headerView = View.inflate(context, R.layout.header_rank_volvo, null);
        bindHeaderViews(headerView);

        emptyView = View.inflate(context, R.layout.empty_layout, null);
        refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new VolvoRefreshListener(this));
        recyclerView = findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets rankList by reference, and this fragment as the listener whose
        // onItemClick opens the tapped user.
        adapter = new RankVolvoAdapter(context, rankList, this);
        adapter.setHeaderView(headerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Caches the twelve slot views as fields for the bind methods and makes this fragment the
     * click listener of the three slot containers, which onClick tells apart by id. It must run
     * before any bind method, or those view fields are still null.
     */
    public final void bindHeaderViews(View headerView) {
        avatar1=headerView.findViewById(R.id.img_avatar1);
        nickname1=headerView.findViewById(R.id.tv_nickname1);
        moneyLayout1=headerView.findViewById(R.id.lay_money1);
        money1=headerView.findViewById(R.id.tv_money1);

        avatar2=headerView.findViewById(R.id.img_avatar2);
        nickname2=headerView.findViewById(R.id.tv_nickname2);
        moneyLayout2=headerView.findViewById(R.id.lay_money2);
        money2=headerView.findViewById(R.id.tv_money2);

        avatar3=headerView.findViewById(R.id.img_avatar3);
        nickname3=headerView.findViewById(R.id.tv_nickname3);
        moneyLayout3=headerView.findViewById(R.id.lay_money3);
        money3=headerView.findViewById(R.id.tv_money3);

        ((RelativeLayout) headerView.findViewById(R.id.lay_rank1)).setOnClickListener(this);
        ((LinearLayout) headerView.findViewById(R.id.lay_rank2)).setOnClickListener(this);
        ((LinearLayout) headerView.findViewById(R.id.lay_rank3)).setOnClickListener(this);
    }

    @Override
    public void lazyLoad() {
        // The bind methods pass this field to Glide, so they rely on lazyLoad having run first.
        // Each avatar shows default_avatar until its image arrives and is loaded at 220 by 220
        // pixels.
        requestOptions = new RequestOptions()
                .placeholder(R.mipmap.default_avatar)
                .override(220, 220);

        requestRankList();
    }

    @Override
    public void onClick(View v) {
        // A slot whose entry is still null ignores the tap, as when fewer than three entries came
        // back or no data has arrived yet.
        switch (v.getId()) {
            case R.id.lay_rank1:
                if(firstRank == null)
                    return;

                UserInfoActivity.start(context, firstRank.getId());
                break;
            case R.id.lay_rank2:
                if(secondRank == null)
                    return;

                UserInfoActivity.start(context, secondRank.getId());
                break;
            case R.id.lay_rank3:
                if(thirdRank == null)
                    return;

                UserInfoActivity.start(context, thirdRank.getId());
                break;
        }
    }

    @Override
    public void onItemClick(RankVolvoDetail detail) {
        UserInfoActivity.start(activity, detail.getId());
    }

    public final void requestRankList() {
        // The request carries an empty JSON body; the result comes back through VolvoListCallback,
        // which holds this fragment.
        JSONObject object = new JSONObject();
        ApiClient.regalList(object, new VolvoListCallback(this));
    }

    // The first entries go to the header, the rest to the list
    public final void splitRankList(List<RankVolvoDetail> infoBeans) {
        // Example: with five entries, indices 0 to 2 go to the header and 3 to 4 to the list. With
        // two entries, both go to the header, the list step is skipped and thirdRank stays null.
        if (infoBeans.size() <= topCount) {
            topRankList.addAll(infoBeans);
        } else {
            for (int i = 0; i < topCount; i++) {
                topRankList.add(infoBeans.get(i));
            }

            for (int i = topCount; i < infoBeans.size(); i++) {
                restRankList.add(infoBeans.get(i));
            }
            // Only this branch touches the list, so a result of three or fewer entries leaves
            // rankList and the adapter as they were.
            refreshRestRanks();
        }
        bindTopThree();
    }

    /**
     * Fills the first header slot. The avatar, nickname and amount are each written only when
     * non-empty, so a missing value leaves what the view already showed. bindSecondRank and
     * bindThirdRank do the same for their own slots.
     */
    public final void bindFirstRank(RankVolvoDetail detail) {
        if (!TextUtils.isEmpty(detail.getAvatar())) {
            Glide.with(context)
                    .load(detail.getAvatar())
                    .apply(requestOptions)
                    .into(avatar1);
        }
        if (!TextUtils.isEmpty(detail.getNickname())) {
            nickname1.setText(detail.getNickname());
        }
        if (!TextUtils.isEmpty(detail.getAmount())) {
            money1.setText(detail.getAmount());
        }
    }

    public final void bindSecondRank(RankVolvoDetail detail) {
        if (!TextUtils.isEmpty(detail.getAvatar())) {
            Glide.with(context)
                    .load(detail.getAvatar())
                    .apply(requestOptions)
                    .into(avatar2);
        }
        if (!TextUtils.isEmpty(detail.getNickname())) {
            nickname2.setText(detail.getNickname());
        }
        if (!TextUtils.isEmpty(detail.getAmount())) {
            money2.setText(detail.getAmount());
        }
    }

    public final void bindThirdRank(RankVolvoDetail detail) {
        if (!TextUtils.isEmpty(detail.getAvatar())) {
            Glide.with(context)
                    .load(detail.getAvatar())
                    .apply(requestOptions)
                    .into(avatar3);
        }
        if (!TextUtils.isEmpty(detail.getNickname())) {
            nickname3.setText(detail.getNickname());
        }
        if (!TextUtils.isEmpty(detail.getAmount())) {
            money3.setText(detail.getAmount());
        }
    }

    /**
     * The size of topRankList picks how many slots are filled: one entry fills the first slot, two
     * fill the first and second, and three fill all. Any other size, including empty, binds
     * nothing and leaves the rank fields unchanged.
     */
    public final void bindTopThree() {
        if (topRankList.size() == 1) {
            firstRank = topRankList.get(0);
            bindFirstRank(firstRank);
        } else if (topRankList.size() == 2) {
            firstRank = topRankList.get(0);
            secondRank = topRankList.get(1);
            bindFirstRank(firstRank);
            bindSecondRank(secondRank);
        } else if (topRankList.size() == 3) {
            firstRank = topRankList.get(0);
            secondRank = topRankList.get(1);
            thirdRank = topRankList.get(2);
            bindFirstRank(firstRank);
            bindSecondRank(secondRank);
            bindThirdRank(thirdRank);
        }
    }

    /**
     * Appends the tail entries to the shared rankList, then hands that same list to the adapter.
     */
    public final void refreshRestRanks() {
        rankList.addAll(restRankList);
        adapter.setData(rankList);
    }
}
