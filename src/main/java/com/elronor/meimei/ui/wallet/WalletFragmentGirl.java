/*
 * Shows a wallet screen whose buttons open income, expense and withdrawal detail lists, the
 * withdraw screen and the charge screen. When the view is created, the fragment binds its views,
 * reads the current chat account and looks up that account's profile in the UI kit's user-info
 * provider. If nothing is cached it falls back to an async fetch handled by GirlUserInfoCallback.
 * Each resume asks ApiClient for wallet stats, with GirlWalletStatsCallback holding this fragment.
 * The static accessors let code holding a fragment reach balanceView, set userInfo and run
 * updateUI.
 */
package com.elronor.meimei.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.widgets.MineLongButton;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import app.chat.NimConfig;
import app.net.callback.ApiClient;
import app.wallet.callback.GirlUserInfoCallback;
import app.wallet.callback.GirlWalletStatsCallback;

import org.json.JSONObject;

public class WalletFragmentGirl extends Fragment implements View.OnClickListener {

    public MineLongButton incomeButton;
    public MineLongButton payoutButton;
    public MineLongButton tixianButton;

    public TextView balanceView;

    public NimUserInfo userInfo;
    public String accountId;

    /**
     * Static helpers read balanceView, replace userInfo or run updateUI for any caller that holds
     * this fragment.
     */
    public static TextView getBalanceView(WalletFragmentGirl f) { return f.balanceView; }
    public static void setUserInfo(WalletFragmentGirl f, NimUserInfo info) { f.userInfo = info; }
    public static void showUserInfo(WalletFragmentGirl f) { f.updateUI(); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_wallet_fragment_girl, container, false);

        // Views must be bound before any callback can touch balanceView.
        initViews(view);

        // accountId must be set before loadUserInfo, which uses it as the lookup key for both the
        // cached and the async path.
        accountId = NimConfig.getAccount();
        loadUserInfo();

        return view;
    }

    public final void loadBalance() {
        // The request body is an empty JSON object. The reply goes to GirlWalletStatsCallback,
        // which is built with this fragment.
        ApiClient.walletIndex(new JSONObject(), new GirlWalletStatsCallback(this));
    }

    public final void loadUserInfo() {
        // The provider's cached result is cast to NimUserInfo. A null here means the profile has
        // to be fetched.
        userInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(accountId);
        if (userInfo == null) {
            // The async path ends in GirlUserInfoCallback, which holds this fragment. Only the
            // cached path calls updateUI directly.
            NimUIKit.getUserInfoProvider().getUserInfoAsync(accountId, new GirlUserInfoCallback(this));
        } else {
            updateUI();
        }
    }

    public final void updateUI() {
    }

    public final void initViews(View view) {
        incomeButton = view.findViewById(R.id.btnIncome);
        payoutButton = view.findViewById(R.id.btnPayout);
        tixianButton = view.findViewById(R.id.btnTixian);
        balanceView = view.findViewById(R.id.balance);
        // The cash and charge buttons are kept only as locals, since nothing but their click
        // listener is needed.
        Button getCash = view.findViewById(R.id.btnGetCash);
        Button charge = view.findViewById(R.id.btnCharge);
        // All five buttons share this fragment as listener, and onClick tells them apart by view
        // id.
        charge.setOnClickListener(this);
        incomeButton.setOnClickListener(this);
        payoutButton.setOnClickListener(this);
        tixianButton.setOnClickListener(this);
        getCash.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance is requested on every resume, not only on creation, so it is fetched again
        // after returning from WithdrawActivity or ChargeActivity.
        loadBalance();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            // The three detail buttons all open MoneyDescActivity with a matching title and a
            // flag: 1 for income, 2 for expenses, 3 for withdrawals.
            case R.id.btnIncome:
                intent.putExtra("title", "收益明细");
                intent.putExtra("flag", 1);
                intent.setClass(getActivity(), MoneyDescActivity.class);
                startActivity(intent);
                break;
            case R.id.btnPayout:
                intent.putExtra("title", "支出明细");
                intent.putExtra("flag", 2);
                intent.setClass(getActivity(), MoneyDescActivity.class);
                startActivity(intent);
                break;
            case R.id.btnTixian:
                intent.putExtra("title", "提现明细");
                intent.putExtra("flag", 3);
                intent.setClass(getActivity(), MoneyDescActivity.class);
                startActivity(intent);
                break;
            case R.id.btnGetCash:
                intent.setClass(getActivity(), WithdrawActivity.class);
                startActivity(intent);
                break;
            case R.id.btnCharge:
                startActivity(new Intent(getActivity(), ChargeActivity.class));
                break;
            default:
                break;
        }
    }
}
