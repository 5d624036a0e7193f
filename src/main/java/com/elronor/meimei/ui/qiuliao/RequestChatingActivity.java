/*
 * In-call screen. onCreate binds the reward checkbox, gift panel, call controls and gift pager.
 * Checkbox toggles go to RequestingToggleListener, and the gift pager is built lazily by
 * buildGiftPager, which outside code reaches through the static setupGiftPager. Tapping the close
 * icon opens RequestChatedActivity and finishes this screen.
 */
package com.elronor.meimei.ui.qiuliao;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.UI;
import com.elronor.meimei.ui.customview.BlankFragment;
import com.elronor.meimei.ui.customview.RoundNavigationIndicator;

import app.chat.gift.picker.GridPagerAdapter;
import app.request.RequestingToggleListener;
import app.base.main.ui.request.RequestPageChangeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RequestChatingActivity extends UI implements View.OnClickListener, BlankFragment.OnFragmentInteractionListener {
    public CheckBox rewardCheckBox;
    public View giftView;
    public ImageView avatarImage;
    public TextView idText;
    public TextView loveCountText;
    public ImageView muteIcon;
    public ImageView handsFreeIcon;
    public ImageView closeIcon;
    public ViewPager giftPager;
    public RoundNavigationIndicator indicator;
    public GridPagerAdapter giftAdapter;

    public static View getGiftView(RequestChatingActivity a) { return a.giftView; }
    public static void setupGiftPager(RequestChatingActivity a) { a.buildGiftPager(); }
    /**
     * Fifteen names, with the first seven repeated after 亲一个. giftIcons must keep the same length
     * and order, because both are passed together to GridPagerAdapter.
     */
    public String[] giftNames = {"鲜花", "香蕉", "套套", "抱抱", "香水", "项链", "丘比特",
            "亲一个", "鲜花", "香蕉", "套套", "抱抱", "香水", "项链", "丘比特",};
    public int[] giftIcons = {R.drawable.xianhua, R.drawable.xiangjiao, R.drawable.taotao,
            R.drawable.baobao, R.drawable.xiangshui, R.drawable.xianglian, R.drawable.qiubi,
            R.drawable.qinyige, R.drawable.xianhua, R.drawable.xiangjiao, R.drawable.taotao,
            R.drawable.baobao, R.drawable.xiangshui, R.drawable.xianglian, R.drawable.qiubi};

    public final void initView() {
        rewardCheckBox = (CheckBox) findViewById(R.id.cb_reward);
        giftView = findViewById(R.id.gift);
        rewardCheckBox.setOnCheckedChangeListener(new RequestingToggleListener(this));

        avatarImage = (ImageView) findViewById(R.id.iv_icon);
        idText = (TextView) findViewById(R.id.tv_id);
        loveCountText = (TextView) findViewById(R.id.tv_love_count);
        muteIcon = (ImageView) findViewById(R.id.iv_mute);
        handsFreeIcon = (ImageView) findViewById(R.id.iv_hands_free);
        closeIcon = (ImageView) findViewById(R.id.iv_close);

        // The checkbox gets both a checked-change listener and this click listener, but onClick
        // handles only iv_close, so its clicks do nothing here.
        rewardCheckBox.setOnClickListener(this);
        closeIcon.setOnClickListener(this);

        giftPager = (ViewPager) findViewById(R.id.vp_gift);
        indicator = (RoundNavigationIndicator) findViewById(R.id.indicator);
    }

    public final void buildGiftPager() {
        // The null check makes the build run once. Later calls leave the adapter, page listener
        // and indicator as they are, so no second page-change listener is added.
        if (giftAdapter == null) {
            List<String> strings = new ArrayList<String>();
            // Icons are boxed one at a time because Arrays.asList on an int[] would give a
            // one-element list holding the array.
            strings.addAll(Arrays.asList(giftNames));
            List<Integer> icons = new ArrayList<Integer>();
            for (int icon : giftIcons) {
                icons.add(icon);
            }
            giftAdapter = new GridPagerAdapter(giftPager, strings, icons);
            giftPager.setAdapter(giftAdapter);
            giftPager.addOnPageChangeListener(new RequestPageChangeListener(this));
            // 8 gifts per page, rounded up
            indicator.setLenght(((strings.size() + 8 - 1) / 8));
            // With 15 gifts the length is (15 + 7) / 8 = 2 pages. The indicator starts on the
            // first page, and refresh redraws it.
            indicator.setSelected(0);
            indicator.refresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_chating);
        initView();
    }

    /**
     * Empty: BlankFragment callbacks are accepted and ignored.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Started without an "account" extra, so RequestChatedActivity reads null for the
                // peer account. finish removes the call screen from the back stack.
                startActivity(new Intent(this, RequestChatedActivity.class));
                finish();
                break;
        }
    }
}
