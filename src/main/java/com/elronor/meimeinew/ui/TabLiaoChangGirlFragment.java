/*
 * Sets up the female-side square screen: search and apply-to-become-goddess entries, a
 * hot-suggestion entry and a TabLayout bound to a ViewPager of three child fragments. Clicking the
 * hot-suggestion entry calls fetchHotPrice, which starts a price request through ApiClient and
 * hands this fragment to RecommendPriceCallback. The public dialog methods and fetchApplyStatus
 * take price or tip text and present it, and each dialog's buttons get listener objects that also
 * receive this fragment and the dialog. initView must run before lazyLoad, which needs the pager
 * and tab views it finds.
 */
package com.elronor.meimeinew.ui;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.liaochang.NsSearchActivity;
import com.elronor.meimei.ui.self.ApplyGodActivity;
import com.elronor.meimeinew.base.BaseFragment;
import com.elronor.meimeinew.ui.fragment.common.RankingListFragment;
import com.elronor.meimeinew.ui.fragment.liaochang.girl.GoddessHallFragment;
import com.elronor.meimeinew.ui.fragment.liaochang.girl.QuickChatFragment;

import app.net.callback.ApiClient;
import app.recommend.RecommendPriceCallback;
import app.adapter.TabPagerAdapter;
import app.recommend.ConfirmDialogClickListener;
import app.recommend.SetRecommendCallback;
import app.recommend.DismissClickListener;
import app.ui.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class TabLiaoChangGirlFragment extends BaseFragment {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Titles map to pages by index and must match the add order in lazyLoad.
     */
    public final String[] tabTitles = {"女神堂", "快聊", "周榜"};

    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_liaochang_girl;
    }

    @Override
    public void initArguments(Bundle arguments) {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ((RelativeLayout) findView(R.id.lay_become_god)).setOnClickListener(this);
        ((RelativeLayout) findView(R.id.lay_search)).setOnClickListener(this);
        tabLayout = (TabLayout) findView(R.id.tab_layout);
        viewPager = (ViewPager) findView(R.id.viewpager);
        tabLayout = (TabLayout) findView(R.id.tab_layout);

        ((ConstraintLayout) findView(R.id.cl_video_match)).setVisibility(View.GONE);

        ((TextView) findView(R.id.tv_hot_suggestion)).setOnClickListener(this);
    }

    public final void fetchHotPrice() {
        // The request is sent with an empty JSON object; the result is handled by the callback,
        // not here.
        ApiClient.getRecommendPrice(new JSONObject(), new RecommendPriceCallback(this));
    }

    public final void fetchApplyStatus() {
        // Also sends an empty JSON object, and its result goes to SetRecommendCallback; no code in
        // this class calls this method.
        ApiClient.setRecommend(new JSONObject(), new SetRecommendCallback(this));
    }

    /**
     * Null or empty price shows a failure toast and returns without opening a dialog.
     */
    public final void showHotPriceDialog(String price) {
        if (TextUtils.isEmpty(price)) {
            ToastUtils.showToast("获取价格失败");
            return;
        }
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_check_info, null);
        TextView content = dialogView.findViewById(R.id.tv_title);
        TextView submit = dialogView.findViewById(R.id.btnSubmit);
        TextView cancel = dialogView.findViewById(R.id.btnCancel);
        // The dialog is shown before its texts and listeners are set; the TextViews belong to the
        // view already in the dialog, so later changes still show.
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.AlertDialog)
                .setView(dialogView)
                .show();

        // With price "50" the text reads 申请热推需要花费50MM币; the price string is inserted unchanged, so
        // any non-empty text is accepted.
        String format = String.format("申请热推需要花费%sMM币", price);
        content.setText(format);
        submit.setText("确认申请");
        // Only this confirm button gets a different listener; cancel uses the dismiss listener.
        submit.setOnClickListener(new ConfirmDialogClickListener(this, dialog));
        cancel.setOnClickListener(new DismissClickListener(this, dialog));
    }

    /**
     * Reuses the same dialog layout, but both buttons are wired to a dismiss listener, so this
     * dialog only shows the tip.
     */
    public final void showConfirmDialog(String tips) {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_check_info, null);
        TextView content = dialogView.findViewById(R.id.tv_title);
        TextView submit = dialogView.findViewById(R.id.btnSubmit);
        TextView cancel = dialogView.findViewById(R.id.btnCancel);
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.AlertDialog)
                .setView(dialogView)
                .show();

        content.setText(tips);
        submit.setText("确定");
        submit.setOnClickListener(new DismissClickListener(this, dialog));
        cancel.setOnClickListener(new DismissClickListener(this, dialog));
    }

    @Override
    public void lazyLoad() {
        List<String> tabs = new ArrayList<>(Arrays.asList(tabTitles));
        GoddessHallFragment goddessHallFragment = GoddessHallFragment.newInstance();
        QuickChatFragment quickChatFragment = QuickChatFragment.newInstance();
        RankingListFragment instance = RankingListFragment.newInstance();
        fragments.add(goddessHallFragment);
        fragments.add(quickChatFragment);
        fragments.add(instance);

        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), activity, fragments, tabs);
        viewPager.setAdapter(adapter);
        // A limit of 3 equals the page count, keeping all pages alive; no setCurrentItem call, so
        // the pager opens on page 0, 女神堂.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        // Other view ids are ignored.
        switch (v.getId()) {
            case R.id.lay_search:
                NsSearchActivity.jumpFrom(activity);
                break;
            case R.id.lay_become_god:
                ApplyGodActivity.jumpFrom(activity);
                break;
            case R.id.tv_hot_suggestion:
                fetchHotPrice();
                break;
        }
    }

}
