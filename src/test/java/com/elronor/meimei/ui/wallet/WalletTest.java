/*
 * Robolectric tests for the wallet flows: boy and girl wallets, coin and VIP checkout, the WeChat
 * pay result, the income, spending and withdraw history, and withdraw rules and requests. login
 * creates a fresh user for each test, and click and row let a test act on views and list rows
 * outside a real window. Orders stay unpaid on the local server until ApiServer.markPaid; a test
 * then pauses and resumes (or stops and restarts) a screen to make it check the order again, and
 * reads the toast and balances. login, click and payByWeixin are shared with other tests in this
 * package.
 */
package com.elronor.meimei.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;
import com.elronor.meimei.ui.dialog.wheelview.WheelView;
import com.elronor.meimei.ui.mine.MineTest;
import com.elronor.meimei.ui.pay.PayActivity;
import com.elronor.meimei.ui.pay.PaySuccessActivity;
import com.elronor.meimei.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import apiserver.LocalApi;
import app.core.state.AppState;
import app.net.callback.ApiClient;
import app.wallet.callback.MoneyDescLoadMoreListener;
import app.wallet.callback.ProportionAdapter;
import app.wallet.callback.WithdrawPayTypeCallback;
import app.wallet.callback.WithdrawRecordAdapter;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Added to the timestamp so that two logins within the same microsecond still get different
     * numbers.
     */
    private static int seq;

    @Before
    public void setUp() {
        LocalApi.start();
        AppState.isGirl = false;
    }

    /** Signs a fresh user in through the server; returns its mobile. */
    public static String login() throws Exception {
        // nanoTime/1000 is microseconds; adding seq and taking modulo 100000000 keeps at most
        // eight digits, and %08d zero-pads them, so 123456 becomes "13700123456", always eleven
        // digits.
        String phone = "137" + String.format("%08d", (System.nanoTime() / 1000 + seq++) % 100000000);
        // Requests a login code, then signs in with the code the local server issued for that
        // mobile.
        LocalApi.call(ApiClient::sendSms, new JSONObject().put("mobile", phone).put("type", "login"));
        JSONObject r = new JSONObject(LocalApi.call(ApiClient::userLogin,
                new JSONObject().put("mobile", phone).put("code", ApiServer.smsCode(phone))));
        // The token goes into the static NimApplication.appToken, replacing whatever user an
        // earlier login left there.
        NimApplication.appToken = r.getString("token");
        return phone;
    }

    public static void click(View v) {
        // Settling right after the click lets any request the click starts be answered before the
        // caller asserts.
        v.performClick();
        LocalApi.settle();
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // A list that is not attached to a laid-out window has no view holders. Measuring with
        // unspecified specs and laying out at 1000 by 5000 creates holders for the rows that fit,
        // and any row beyond that still comes back null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Opens the checkout from the screen that asked for it and picks WeChat Pay (the second row). */
    static PayActivity payByWeixin(Activity from) {
        // The checkout must be the very next activity the caller started, or the class name check
        // fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        LocalApi.settle();
        assertEquals("充值后MM币不可提现", pay.rechargeTips.getText().toString());
        // Every pay row carries a cl_weChat view, so the row position, not the id, picks the
        // method: row 1 here, while the coin test's row 2 opens a bank card form.
        click(row(pay.payList, 1).itemView.findViewById(R.id.cl_weChat));
        return pay;
    }

    @Test
    public void boyWalletShowsBalanceAndVipPlans() throws Exception {
        // A fresh user is given 500 coins, which must appear as the boy wallet's balance.
        ApiServer.grantCoins(ApiServer.accidOfMobile(login()), 500);
        WalletActivity a = Robolectric.buildActivity(WalletActivity.class).setup().get();
        LocalApi.settle();
        WalletFragmentBoy f = (WalletFragmentBoy) a.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("500", f.balanceText.getText().toString());
        assertEquals("特权待升级", f.vipTipsText.getText().toString());
        assertEquals(3, f.vipList.getAdapter().getItemCount());
        assertEquals("¥30", ((TextView) row(f.vipList, 0).itemView.findViewById(R.id.tv_vip_price)).getText().toString());
        // The plan names are kept in the fragment's names array, and the third is the yearly plan.
        assertEquals("年度VIP", f.names[2]);
    }

    @Test
    public void vipOrderStaysUnpaidUntilMarkedPaid() throws Exception {
        login();
        ActivityController<WalletActivity> wallet = Robolectric.buildActivity(WalletActivity.class).setup();
        LocalApi.settle();
        WalletFragmentBoy f = (WalletFragmentBoy) wallet.get().getSupportFragmentManager().findFragmentById(R.id.container);
        // Choosing the first VIP plan starts the checkout, which payByWeixin picks up and pays
        // through.
        click(row(f.vipList, 0).itemView.findViewById(R.id.tv_top_up));
        PayActivity pay = payByWeixin(wallet.get());
        // After placing the order the checkout closes itself and leaves the order id in
        // NimApplication.orderid.
        assertTrue(pay.isFinishing());
        String order = NimApplication.orderid;
        assertTrue(order.length() > 0);

        // Pausing and resuming makes the wallet check the pending order; unpaid, it leaves the VIP
        // tip unchanged.
        wallet.pause().resume();
        LocalApi.settle();
        assertEquals("订单未支付", new JSONObject(LocalApi.call(ApiClient::orderCheck, new JSONObject().put("orderid", order))).getString("msg"));
        assertEquals("特权待升级", f.vipTipsText.getText().toString());

        // The order id must be numeric, because markPaid takes an int.
        assertTrue(ApiServer.markPaid(Integer.parseInt(order)));
        wallet.pause().resume();
        LocalApi.settle();
        assertEquals("订单号:" + order + ", 支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("VIP", f.vipTipsText.getText().toString());
        // A fresh user starts at 0, so a balance of 100 after payment means the first VIP plan
        // also grants 100 coins.
        assertEquals("100", f.balanceText.getText().toString());
    }

    @Test
    public void coinOrderStaysUnpaidAndCheckoutSaysSo() throws Exception {
        login();
        ActivityController<ChargeActivity> charge = Robolectric.buildActivity(ChargeActivity.class).setup();
        LocalApi.settle();
        ChargeActivity c = charge.get();
        // The charge screen lists four coin options; row 0 is bought here.
        assertEquals(4, c.chargeList.getAdapter().getItemCount());
        click(row(c.chargeList, 0).itemView.findViewById(R.id.tv_charge_money));
        ActivityController<PayActivity> checkout = Robolectric.buildActivity(PayActivity.class, shadowOf(c).getNextStartedActivity()).setup();
        LocalApi.settle();
        // Row 2 of the checkout opens a dialog asking for a bank card and phone, filled in below
        // before confirming.
        click(row(checkout.get().payList, 2).itemView.findViewById(R.id.cl_weChat));
        Dialog card = ShadowDialog.getLatestDialog();
        ((TextView) card.findViewById(R.id.tv_yinlian_card)).setText("6222020000000000");
        ((TextView) card.findViewById(R.id.tv_yinlian_phone)).setText("13700000000");
        click(card.findViewById(R.id.btn_ok));
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        String order = checkout.get().orderId;
        // The checkout keeps its own orderId and also publishes it in NimApplication.orderid, so
        // both must match.
        assertEquals(order, NimApplication.orderid);

        // Stopping and restarting makes the checkout check the order, and it reports it as still
        // unpaid; the balance stays at 0.
        checkout.stop().restart().start();
        LocalApi.settle();
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
        assertEquals("0", c.mmbView.getText().toString());

        ApiServer.markPaid(Integer.parseInt(order));
        // After marking the order paid, it is the charge screen's resume, not the checkout's, that
        // reports success.
        charge.pause().resume();
        LocalApi.settle();
        assertEquals("订单号:" + order + ", 支付成功", ShadowToast.getTextOfLatestToast());
        // A fresh balance of 0 growing to 60 means the first coin option adds 60 coins.
        assertEquals("60", c.mmbView.getText().toString());
    }

    @Test
    public void weixinPayResultOpensTheSuccessPageOrSaysItFailed() {
        WXPayEntryActivity a = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        // -2 is the WeChat SDK's user-cancel code, which must give only the failure toast and no
        // success page.
        resp.errCode = -2;
        a.onResp(resp);
        assertEquals("微信支付失败", ShadowToast.getTextOfLatestToast());
        // The same activity is reused with errCode 0, the SDK's success code.
        resp.errCode = 0;
        a.onResp(resp);
        assertEquals("微信支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void incomeHistoryFillsAndPages() throws Exception {
        String me = ApiServer.accidOfMobile(login());
        // Twenty-five grants of 10 give 25 income entries worth 250 in total.
        for (int i = 0; i < 25; i++) ApiServer.grantCoins(me, 10);
        Intent intent = new Intent().putExtra("flag", 1).putExtra("title", "收益明细");
        MoneyDescActivity a = Robolectric.buildActivity(MoneyDescActivity.class, intent).setup().get();
        LocalApi.settle();
        // The first page holds 20 entries; the load-more call brings in the remaining 5.
        assertEquals(20, a.recyclerView.getAdapter().getItemCount());
        assertEquals("250", a.moutput.getText().toString());
        assertTrue(a.moutput.isShown());
        // The listener is driven directly with the activity's refresh layout, as a pull-up would
        // drive it.
        new MoneyDescLoadMoreListener(a).onLoadMore(a.refreshLayout);
        LocalApi.settle();
        assertEquals(25, a.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, a.emptyLayout.getVisibility());
    }

    @Test
    public void pickingAnotherMonthReloadsItsHistory() throws Exception {
        // A single grant gives the current month one income entry.
        ApiServer.grantCoins(ApiServer.accidOfMobile(login()), 10);
        MoneyDescActivity a = Robolectric.buildActivity(MoneyDescActivity.class, new Intent().putExtra("flag", 1)).setup().get();
        LocalApi.settle();
        assertEquals(1, a.recyclerView.getAdapter().getItemCount());
        click(a.findViewById(R.id.ll_time_change));
        // Submitting the picker unchanged keeps the current year.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit));
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + "年", a.yearText.getText().toString());
        click(a.findViewById(R.id.ll_time_change));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.time_options1)).setValue(29);
        ((WheelView) picker.findViewById(R.id.time_options2)).setValue(0);
        click(picker.findViewById(R.id.btnSubmit));
        assertEquals("2019年", a.yearText.getText().toString());
        assertEquals(View.GONE, a.refreshLayout.getVisibility());
        assertEquals(View.VISIBLE, a.emptyLayout.getVisibility());
    }

    @Test
    public void spendingHistoryOfAnEmptyMonthShowsTheEmptyView() throws Exception {
        login();
        Intent intent = new Intent().putExtra("flag", 2).putExtra("title", "支出明细");
        MoneyDescActivity a = Robolectric.buildActivity(MoneyDescActivity.class, intent).setup().get();
        LocalApi.settle();
        // A fresh user has spent nothing, so flag 2 shows no rows and the empty layout.
        assertEquals(0, a.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.emptyLayout.getVisibility());
        assertEquals("支出金额（MM币）", a.tipsText.getText().toString());
    }

    @Test
    public void girlWalletShowsBalanceAndOpensWithdraw() throws Exception {
        ApiServer.grantCoins(ApiServer.accidOfMobile(login()), 300);
        // The flag is set after login but before the wallet is built, so the wallet puts the girl
        // fragment into its container.
        AppState.isGirl = true;
        WalletActivity a = Robolectric.buildActivity(WalletActivity.class).setup().get();
        LocalApi.settle();
        WalletFragmentGirl f = (WalletFragmentGirl) a.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("300", f.balanceView.getText().toString());
        click(f.getView().findViewById(R.id.btnGetCash));
        // The withdraw button only starts WithdrawActivity; the test checks the started intent
        // rather than launching it.
        assertEquals(WithdrawActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withdrawHistoryOfAnEmptyMonthSaysSo() throws Exception {
        login();
        MoneyDescActivity a = Robolectric.buildActivity(MoneyDescActivity.class, new Intent().putExtra("flag", 3)).setup().get();
        LocalApi.settle();
        // With flag 3 the history screen puts the withdraw fragment into fl_fragment_wallet
        // instead of a plain list.
        WalletWithdrawFragment f = (WalletWithdrawFragment) a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_wallet);
        assertEquals("暂时还没有记录喔！", f.emptyMsgView.getText().toString());
        assertEquals("0.00", a.moutput.getText().toString());
    }

    @Test
    public void aMonthsWithdrawalsKeepTheirMonthWhenRecreated() throws Exception {
        login();
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The fragment is given a year and month through its constructor and added to a bare
        // activity.
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WalletWithdrawFragment(2025, 3)).commitNow();
        // The framework rebuilds a recreated fragment through its no-argument constructor, so year
        // and month survive only if the fragment saved them itself.
        c.recreate();
        LocalApi.settle();
        WalletWithdrawFragment f = (WalletWithdrawFragment) c.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(2025, f.year);
        assertEquals(3, f.month);
    }

    @Test
    public void withdrawRulesShowGradeAndAppraisal() throws Exception {
        login();
        WithdrawDescActivity a = Robolectric.buildActivity(WithdrawDescActivity.class).setup().get();
        LocalApi.settle();
        // A fresh user sits at grade LV1 with a 50% withdraw share.
        assertEquals("LV1", a.gradeText.getText().toString());
        assertEquals("50%", a.proportionText.getText().toString());
        // There are three grade tiers; the first covers 0~9999 points at 50%.
        assertEquals(3, a.adapter.getItemCount());
        ProportionAdapter.ProportionViewHolder first = (ProportionAdapter.ProportionViewHolder) row(a.recyclerView, 0);
        assertEquals("0~9999分", first.scaleText.getText().toString());
        assertEquals("50%", first.pointText.getText().toString());
        click(a.findViewById(R.id.withdraw_money_desc_up));
        // The rules fragment's whole view is a TextView whose text ends with the LV3 tier line.
        TextView rules = (TextView) a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_withdraw).getView();
        assertTrue(rules.getText().toString().endsWith("LV3  50000 以上  提现比例 70%"));
    }

    @Test
    public void withdrawIsRefusedBelowTheThreshold() throws Exception {
        login();
        WithdrawActivity a = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        LocalApi.settle();
        assertEquals("0", a.aidouText.getText().toString());
        // With a balance of 0, a 20 withdrawal is refused before any code check counts.
        a.codeInput.setText("1234");
        a.amountInput.setText("20");
        click(a.submitButton);
        assertEquals("没有达到可提现金额，继续努力哦", ShadowToast.getTextOfLatestToast());
        // a refused fee request shows the server's message instead of the method dialog
        new WithdrawPayTypeCallback(a).onSuccess("{\"result\":0,\"msg\":\"提现通道维护中\"}");
        assertEquals("提现通道维护中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bankCardWithdrawalIsListedAsUnionPayUnderItsTab() throws Exception {
        // MineTest.goddess supplies the account used here, which gets 1000 coins and a UnionPay
        // withdraw account before the screen opens.
        String accid = MineTest.goddess();
        ApiServer.grantCoins(accid, 1000);
        LocalApi.call(ApiClient::setWithdrawalAccount, new JSONObject().put("type", "unionpay")
                .put("account", "6222020000000000").put("name", "张三").put("bank_name", "招商银行"));
        WithdrawActivity a = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        LocalApi.settle();
        // Requesting a code first makes the local server hold one for the screen's mobile, which
        // smsCode then returns.
        click(a.getCodeButton);
        a.codeInput.setText(ApiServer.smsCode(a.mobile));
        a.amountInput.setText("20");
        click(a.submitButton);
        // The first dialog picks the bank card method; the second confirms the request.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_yinhang_));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_top_up));

        MoneyDescActivity history = Robolectric.buildActivity(MoneyDescActivity.class, new Intent().putExtra("flag", 3)).setup().get();
        LocalApi.settle();
        WalletWithdrawFragment f = (WalletWithdrawFragment) history.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_wallet);
        // The new request appears first in the history, labelled with the UnionPay name.
        assertEquals("银联", ((WithdrawRecordAdapter.WithdrawRecordHolder) row(f.recyclerView, 0)).payView.getText().toString());
        TabLayout tabs = f.getView().findViewById(R.id.radioGroup);
        tabs.getTabAt(2).select(); // 提现成功: the request still waits for payout
        LocalApi.settle();
        // The tab at index 2 holds finished payouts, so it is empty while the request is still
        // pending.
        assertEquals(0, f.recyclerView.getAdapter().getItemCount());
        tabs.getTabAt(1).select(); // 提现中
        LocalApi.settle();
        // The tab at index 1 holds requests in progress and shows the one just made.
        assertEquals(1, f.recyclerView.getAdapter().getItemCount());
    }
}
