/*
 * Shows one of three wallet detail views, chosen by the int extra flag. Flags 1 and 2 show a paged
 * RecyclerView filled by ApiClient.walletAction, using the endpoint type income_history or
 * expenditure_history, with the reply going to MoneyDescCallback. Flag 3 hosts a
 * WalletWithdrawFragment for the selected year and month. onCreate reads the extras, wires the
 * refresh layout and runs setupViews, which sets year and month to today and shows the matching
 * view; it then picks type and sends the first request. A year and month picker dialog hands its
 * wheels to DateSelectClickListener, and static helpers let outside code change the date and page
 * and reload the list or fragment.
 */
package com.elronor.meimei.ui.wallet;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elronor.commonres.CommonTitle;
import com.elronor.meimei.R;
import com.elronor.meimei.ui.UI;
import com.elronor.meimei.ui.dialog.wheelview.WheelView;
import com.google.gson.JsonArray;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.ui.toast.StatusBarUtils;
import app.net.callback.ApiClient;
import app.wallet.callback.MoneyDescRefreshListener;
import app.wallet.callback.MoneyDescLoadMoreListener;
import app.wallet.callback.MoneyDescCallback;
import app.wallet.callback.DateSelectClickListener;
import app.wallet.callback.DialogDismissListener;
import app.wallet.callback.WalletDescAdapter;

import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyDescActivity extends UI implements View.OnClickListener {
    public static final String[] months = new String[]{
            "1月", "2月", "3月", "4月", "5月", "6月", "7月",
            "8月", "9月", "10月", "11月", "12月"
    };
    /**
     * Static, and every setupViews rewrites it with the same labels, 1990 through the year the
     * class was loaded.
     */
    public static final String[] years = new String[Calendar.getInstance().get(Calendar.YEAR) - 1989];
    public FrameLayout walletContainer;
    public ImageView leftIcon;
    /**
     * Holds this instance's own view. setOutputText always writes to that view.
     */
    public TextView moutput;
    public LinearLayout emptyLayout;
    public TextView tipsText;
    public TextView yearText;
    public TextView monthText;
    /**
     * Set from the intent in onCreate. Only 1, 2 and 3 select a view. Any other value means
     * neither showList nor showWalletFragment is called and no request is sent.
     */
    public int flag = 0;

    public Toolbar toolbar;
    public SmartRefreshLayout refreshLayout;
    /**
     * 1-based page for requestList; the static helpers step or reset it.
     */
    public int page = 1;
    public RecyclerView recyclerView;
    public WalletDescAdapter adapter;
    public JsonArray dataList = new JsonArray();
    public String type;
    /**
     * year and month hold the selected period and start at today's date from setupViews; month is
     * 1-based.
     */
    public int year;
    public int month;
    public int day;

    public static int getFlag(MoneyDescActivity a) { return a.flag; }
    public static String getType(MoneyDescActivity a) { return a.type; }
    public static int getPage(MoneyDescActivity a) { return a.page; }
    public static void setPage(MoneyDescActivity a, int page) { a.page = page; }
    public static void nextPage(MoneyDescActivity a) { a.page++; }
    public static JsonArray getDataList(MoneyDescActivity a) { return a.dataList; }
    public static void setDataList(MoneyDescActivity a, JsonArray list) { a.dataList = list; }
    public static WalletDescAdapter getAdapter(MoneyDescActivity a) { return a.adapter; }
    public static RecyclerView getRecyclerView(MoneyDescActivity a) { return a.recyclerView; }
    public static SmartRefreshLayout getRefreshLayout(MoneyDescActivity a) { return a.refreshLayout; }
    public static LinearLayout getEmptyLayout(MoneyDescActivity a) { return a.emptyLayout; }
    public static TextView getYearText(MoneyDescActivity a) { return a.yearText; }
    public static TextView getMonthText(MoneyDescActivity a) { return a.monthText; }
    public static void setYear(MoneyDescActivity a, int year) { a.year = year; }
    public static void setMonth(MoneyDescActivity a, int month) { a.month = month; }
    public static void requestList(MoneyDescActivity a, String type) { a.requestList(type); }
    public static void showWalletFragment(MoneyDescActivity a) { a.showWalletFragment(); }
    public static void setOutputText(MoneyDescActivity a, String output) { a.setOutputText(output); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_desc);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.yellow_second));
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // flag is read before setupViews because setupViews branches on it for the tips text and
        // for which view it shows.
        flag = intent.getIntExtra("flag", 0);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(new MoneyDescRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new MoneyDescLoadMoreListener(this));
        setupViews(title);
        // Any flag outside 1 to 3 leaves type null.
        switch (flag) {
            case 1:
                type = "income_history";
                break;
            case 2:
                type = "expenditure_history";
                break;
            case 3:
                type = "tixian_history";
                break;
        }

        // Only the list modes get an adapter and a first request; for flag 3 the content comes
        // from the fragment set up in setupViews.
        if (flag == 1 || flag == 2) {
            adapter = new WalletDescAdapter(flag, dataList);
            recyclerView.setAdapter(adapter);
            requestList(type);
        }
    }

    public final void requestList(String type) {
        JSONObject params = new JSONObject();
        try {
            params.put("page", page);
            params.put("page_size", "20");
            // month and year come from setupViews or the static setters, so the first request
            // covers the current month.
            params.put("month", month);
            params.put("year", year);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // type picks the endpoint; page_size is sent as the string 20, while page, month and year
        // are numbers.
        ApiClient.walletAction(params, type, new MoneyDescCallback(this));
    }

    public final void setupViews(String title) {
        CommonTitle commonTitle = (CommonTitle) this.findViewById(R.id.common_title);
        commonTitle.setTitleText(title);
        // Year choices for the time picker: 1990 through the current year
        for (int i = 0; i < years.length; i++) {
            years[i] = (1990 + i) + "年";
        }
        LinearLayout llTimeChange = (LinearLayout) findViewById(R.id.ll_time_change);
        leftIcon = (ImageView) findViewById(R.id.toolbar_leftIcon);
        yearText = (TextView) findViewById(R.id.tv_year);
        monthText = (TextView) findViewById(R.id.tv_month);
        moutput = (TextView) findViewById(R.id.moutput);
        tipsText = (TextView) findViewById(R.id.money_tips);
        // Flag 1 keeps the tips text from the layout; flags 2 and 3 replace it.
        if (flag == 2) {
            tipsText.setText("支出金额（MM币）");
        }
        if (flag == 3) {
            tipsText.setText("提现金额（元）");
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundResource(R.drawable.bg_null_actionbar);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so March reads 2 and is stored as 3; both the month wheel and
        // requestList expect this 1-based value.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DATE);
        monthText.setText(month + "月");
        yearText.setText(year + "年");

        walletContainer = (FrameLayout) findViewById(R.id.fl_fragment_wallet);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
        recyclerView = (RecyclerView) findViewById(R.id.rv_recycler);
        leftIcon.setOnClickListener(this);
        llTimeChange.setOnClickListener(this);
        // showList sets the layout manager, so it runs before onCreate attaches the adapter.
        if (flag == 1 || flag == 2) showList();
        if (flag == 3) {
            showWalletFragment();
        }
    }

    public final void showList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        walletContainer.setVisibility(View.GONE);
    }

    public final void showWalletFragment() {
        // replace swaps out any earlier withdraw fragment instead of stacking a second one, and
        // because there is no back-stack entry, Back leaves the activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_wallet, new WalletWithdrawFragment(year, month)).commit();
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        walletContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Only the time-change row and the left icon get this listener; other ids fall through and
        // do nothing.
        switch (view.getId()) {
            case R.id.ll_time_change:
                showTimePicker();
                break;
            case R.id.toolbar_leftIcon:
                finish();
                break;
        }
    }

    public final void showTimePicker() {
        LayoutInflater li = LayoutInflater.from(this);
        // Inflated with no parent because the dialog takes the view through setView.
        View dialogView = li.inflate(R.layout.dialog_select_time, null);
        WheelView options1 = (WheelView) dialogView.findViewById(R.id.time_options1);
        WheelView options2 = (WheelView) dialogView.findViewById(R.id.time_options2);
        // The wheel index is the offset from 1990, so the current year selects the last label. month
        // - 1 turns the 1-based month back into an index, so 3 selects "3月".
        options1.setItems(Arrays.asList(years), year - 1990);
        options2.setItems(Arrays.asList(months), month - 1);
        TextView btnSubmit = (TextView) dialogView.findViewById(R.id.btnSubmit);
        TextView btnCancel = (TextView) dialogView.findViewById(R.id.btnCancel);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        // show returns the live dialog, which is passed to both button listeners below.
        AlertDialog dialog = builder.setView(dialogView).show();
        btnSubmit.setOnClickListener(new DateSelectClickListener(this, options1, options2, dialog));
        btnCancel.setOnClickListener(new DialogDismissListener(this, dialog));
    }

    public final void setOutputText(String output) {
        // moutput is bound in setupViews, so calling this before onCreate has run that method
        // throws a NullPointerException.
        moutput.setText(output);
    }

}
