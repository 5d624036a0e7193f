/*
 * Goddess ranking list. lazyLoad sets the avatar image options and fetches the list through
 * GoddessListCallback, and the refresh layout's GoddessRefreshListener can trigger another
 * request. Results reach splitList through onGoddessListLoaded. The first three fill a podium
 * header with three sets of avatar, nickname and grade views, and the rest go into allList, which
 * the adapter shows under that header. Tapping a podium slot or a list row opens UserInfoActivity
 * with that entry's id.
 */
package com.elronor.meimeinew.ui.fragment.common;

import android.graphics.drawable.Drawable;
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
import com.elronor.meimeinew.bean.rank.RankGoddessDetail;

import app.net.callback.ApiClient;
import app.adapter.RankGoddessAdapter;
import app.ui.callback.GoddessListCallback;
import app.ui.callback.GoddessRefreshListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 排行榜女神榜 列表Fragment
 */

public class RankingGoddessListFragment extends BaseFragment implements RankGoddessAdapter.RankGoddessClickListener {

    public View headerView;
    public View emptyView;
    public RefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public RankGoddessAdapter adapter;
    public ImageView avatarOne;
    public TextView nicknameOne;
    public LinearLayout moneyLayoutOne;
    public TextView moneyOne;
    public ImageView avatarTwo;
    public TextView nicknameTwo;
    public LinearLayout moneyLayoutTwo;
    public TextView moneyTwo;
    public ImageView avatarThree;
    public TextView nicknameThree;
    public LinearLayout moneyLayoutThree;
    public TextView moneyThree;

    /**
     * These hold the podium entries shown last. onClick checks each one for null, so a tap on an
     * unfilled slot does nothing.
     */
    public RankGoddessDetail firstDetail;
    public RankGoddessDetail secondDetail;
    public RankGoddessDetail thirdDetail;
    public RequestOptions requestOptions;
    /**
     * Size of the podium: entries before this index go to topList and the rest to restList.
     */
    public final int topCount = 3;


    public static RankingGoddessListFragment newInstance() {
        return new RankingGoddessListFragment();
    }

    /**
     * Static hooks let code that holds only a fragment reference re-request the list, reach the
     * refresh layout and the three lists, and deliver results.
     */
    public static void reload(RankingGoddessListFragment fragment) {
        fragment.requestGoddessList();
    }

    public static RefreshLayout getRefreshLayout(RankingGoddessListFragment fragment) {
        return fragment.refreshLayout;
    }

    public static List getTopList(RankingGoddessListFragment fragment) {
        return fragment.topList;
    }

    public static List getRestList(RankingGoddessListFragment fragment) {
        return fragment.restList;
    }

    public static List getAllList(RankingGoddessListFragment fragment) {
        return fragment.allList;
    }

    /**
     * The raw List goes straight to splitList, so its elements must be RankGoddessDetail, or the
     * later casts fail with a ClassCastException.
     */
    public static void onGoddessListLoaded(RankingGoddessListFragment fragment, List list) {
        fragment.splitList(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank_goddess;
    }

    /**
     * The adapter is built on this list in initView, and appendRemaining adds to it before passing
     * it to setData.
     */
    public List<RankGoddessDetail> allList = new ArrayList<>();
    public List<RankGoddessDetail> topList = new ArrayList<>();//前三的用户列表
    public List<RankGoddessDetail> restList = new ArrayList<>();//其他用户列表

    @Override
    public void lazyLoad() {

        // Avatars show default_avatar while loading and are sized to 220 by 220. The options are
        // created before the request is sent, so they exist when results are bound.
        requestOptions = new RequestOptions().placeholder(R.mipmap.default_avatar)
                .override(220, 220);
        requestGoddessList();
    }

    /**
     * 女神榜列表
     */
    public final void requestGoddessList() {
        // Sends an empty JSON body; GoddessListCallback, built with this fragment, handles the
        // reply.
        JSONObject data = new JSONObject();
        ApiClient.goddessList(data, new GoddessListCallback(this));
    }

    public final void splitList(List<RankGoddessDetail> list) {
        int size = list.size();
        // Example: 5 entries give topList [0, 1, 2] and restList [3, 4], and allList gains [3, 4].
        // With 3 or fewer entries, all of them go to topList and appendRemaining is skipped, so
        // the adapter is not called.
        if (size <= topCount) {
            topList.addAll(list);
        } else {
            for (int i = 0; i < topCount; i++) {
                topList.add(list.get(i));
            }
            for (int i = topCount; i < list.size(); i++) {
                restList.add(list.get(i));
            }
            appendRemaining();
        }
        // Runs for every size. With an empty list nothing is added, and no podium slot is bound.
        bindTopThree();
    }

    /**
     * The size of topList decides how many podium slots are filled, in order. Any size outside 1
     * to 3 binds nothing, and slots not reached keep their earlier entry and view contents.
     */
    public final void bindTopThree() {
        int topSize = topList.size();
        if (topSize == 1) {
            firstDetail = topList.get(0);
            bindFirst(firstDetail);
        } else if (topSize == 2) {
            firstDetail = topList.get(0);
            secondDetail = topList.get(1);
            bindFirst(firstDetail);
            bindSecond(secondDetail);
        } else if (topSize == 3) {
            firstDetail = topList.get(0);
            secondDetail = topList.get(1);
            thirdDetail = topList.get(2);
            bindFirst(firstDetail);
            bindSecond(secondDetail);
            bindThird(thirdDetail);
        }
    }

    public final void appendRemaining() {
        allList.addAll(restList);
        adapter.setData(allList);
    }


    /**
     * Each field is set only when it is non-empty, so a missing avatar, nickname or grade leaves
     * that view as it was. The grade is shown in the money text view. bindSecond and bindThird do
     * the same for slots two and three.
     */
    public final void bindFirst(RankGoddessDetail detail) {
        if (!TextUtils.isEmpty(detail.getAvatar())) {
            // Glide.with(context) ties the image load to that context's lifecycle.
            RequestBuilder<Drawable> builder = Glide.with(context).load(detail.getAvatar());
            builder.apply(requestOptions);
            builder.into(avatarOne);
        }
        if (!TextUtils.isEmpty(detail.getNickname())) {
            nicknameOne.setText(detail.getNickname());
        }
        if (!TextUtils.isEmpty(detail.getGrade())) {
            moneyOne.setText(detail.getGrade());
        }
    }

    public final void bindSecond(RankGoddessDetail detail) {
        if (!TextUtils.isEmpty(detail.getAvatar())) {
            RequestBuilder<Drawable> builder = Glide.with(context).load(detail.getAvatar());
            builder.apply(requestOptions);
            builder.into(avatarTwo);
        }
        if (!TextUtils.isEmpty(detail.getNickname())) {
            nicknameTwo.setText(detail.getNickname());
        }
        if (!TextUtils.isEmpty(detail.getGrade())) {
            moneyTwo.setText(detail.getGrade());
        }
    }

    public final void bindThird(RankGoddessDetail detail) {
        if (!TextUtils.isEmpty(detail.getAvatar())) {
            RequestBuilder<Drawable> builder = Glide.with(context).load(detail.getAvatar());
            builder.apply(requestOptions);
            builder.into(avatarThree);
        }
        if (!TextUtils.isEmpty(detail.getNickname())) {
            nicknameThree.setText(detail.getNickname());
        }
        if (!TextUtils.isEmpty(detail.getGrade())) {
            moneyThree.setText(detail.getGrade());
        }
    }

    @Override
    public void onClick(View v) {
        // Header containers map to podium entries one to one. A null entry, when fewer results
        // than slots have loaded, makes the tap return early.
        switch (v.getId()) {
            case R.id.lay_rank1:
                if (firstDetail == null) {
                    return;
                }
                UserInfoActivity.start(context, firstDetail.getId());
                break;
            case R.id.lay_rank2:
                if (secondDetail == null) {
                    return;
                }
                UserInfoActivity.start(context, secondDetail.getId());
                break;
            case R.id.lay_rank3:
                if (thirdDetail == null) {
                    return;
                }
                UserInfoActivity.start(context, thirdDetail.getId());
                break;
            default:
                break;
        }
    }


    @Override
    public void initView(View rootView, Bundle savedInstanceState) {

        // The header is inflated without a parent because it is handed to the adapter as its
        // header row instead of being attached here.
        headerView = View.inflate(context, R.layout.header_rank_goddess, null);
        initHeaderViews(headerView);

        emptyView = View.inflate(context, R.layout.empty_layout, null);
        refreshLayout = findView(R.id.refreshLayout);
        // Pull-to-refresh is handled by GoddessRefreshListener, built with this fragment.
        refreshLayout.setOnRefreshListener(new GoddessRefreshListener(this));

        recyclerView = findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is built on allList with this fragment as its row listener, so row taps
        // arrive in onRankGoddessClick.
        adapter = new RankGoddessAdapter(context, allList, this);
        adapter.setHeaderView(headerView);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void initArguments(Bundle arguments) {

    }

    /**
     * Views are looked up inside the header, not the fragment root, because the header is a
     * separately inflated view. The slot one container is read as a RelativeLayout and the other
     * two as LinearLayouts, so the header layout must use those types.
     */
    public final void initHeaderViews(View head) {
        avatarOne = head.findViewById(R.id.img_avatar1);
        nicknameOne = head.findViewById(R.id.tv_nickname1);
        moneyLayoutOne = head.findViewById(R.id.lay_money1);
        moneyOne = head.findViewById(R.id.tv_money1);

        avatarTwo = head.findViewById(R.id.img_avatar2);
        nicknameTwo = head.findViewById(R.id.tv_nickname2);
        moneyLayoutTwo = head.findViewById(R.id.lay_money2);
        moneyTwo = head.findViewById(R.id.tv_money2);

        avatarThree = head.findViewById(R.id.img_avatar3);
        nicknameThree = head.findViewById(R.id.tv_nickname3);
        moneyLayoutThree = head.findViewById(R.id.lay_money3);
        moneyThree = head.findViewById(R.id.tv_money3);

        RelativeLayout ll1 = head.findViewById(R.id.lay_rank1);
        ll1.setOnClickListener(this);
        LinearLayout ll2 = head.findViewById(R.id.lay_rank2);
        ll2.setOnClickListener(this);
        LinearLayout ll3 = head.findViewById(R.id.lay_rank3);
        ll3.setOnClickListener(this);
    }

    @Override
    public void onRankGoddessClick(RankGoddessDetail detail) {
        // Row taps open the tapped user's profile, just as podium taps do.
        UserInfoActivity.start(activity, detail.getId());
    }
}
