/*
 * Shows the withdrawal proportion screen. onCreate builds the views and an empty list with its
 * adapter, then requests proportion data from ApiClient. The reply goes to WithdrawDescCallback,
 * built with this activity, and the static accessors let such code reach the list, the adapter and
 * the grade and proportion text views. The back button and the description text use their own
 * listener classes, each holding this activity.
 */
package com.elronor.meimei.ui.wallet;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elronor.commonres.CommonTitle;
import com.elronor.meimei.R;
import com.elronor.meimei.beans.withdraw.ProportionBean;
import com.elronor.meimei.ui.UI;

import app.net.callback.ApiClient;
import app.wallet.callback.AppraiseClickListener;
import app.wallet.callback.CloseDescClickListener;
import app.wallet.callback.ProportionAdapter;
import app.wallet.callback.WithdrawDescCallback;
import app.ui.toast.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WithdrawDescActivity extends UI {

    public TextView gradeText;
    public TextView proportionText;
    public RecyclerView recyclerView;
    public List<ProportionBean> proportions;
    public ProportionAdapter adapter;

    /**
     * Replaces only the field; the adapter keeps the list it was given in initUI.
     */
    public static void setProportions(WithdrawDescActivity a, List<ProportionBean> list) { a.proportions = list; }
    public static List<ProportionBean> getProportions(WithdrawDescActivity a) { return a.proportions; }
    public static ProportionAdapter getAdapter(WithdrawDescActivity a) { return a.adapter; }
    public static TextView getGradeText(WithdrawDescActivity a) { return a.gradeText; }
    public static TextView getProportionText(WithdrawDescActivity a) { return a.proportionText; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_desc);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.yellow_second));

        // initUI must run first so the list, adapter and text views exist when the proportion
        // reply arrives.
        initUI();
        apiGetDetail();
    }

    public final void apiGetDetail() {
        ApiClient.proportion(new JSONObject(), new WithdrawDescCallback(this));
    }

    public final void initUI() {
        CommonTitle title = findViewById(R.id.common_title);
        title.setBackButtonClickListener(new CloseDescClickListener(this));
        TextView desc = findViewById(R.id.withdraw_money_desc_up);
        // Clicks on the description text go to AppraiseClickListener, which is built with this
        // activity.
        desc.setOnClickListener(new AppraiseClickListener(this));
        gradeText = findViewById(R.id.grade);
        proportionText = findViewById(R.id.proportion);
        recyclerView = findViewById(R.id.recycler_view);
        // The list starts empty and is the same instance the adapter shows. Changes made to this
        // list, followed by a notify on the adapter, update the screen without a new adapter.
        proportions = new ArrayList<>();
        adapter = new ProportionAdapter(proportions);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
