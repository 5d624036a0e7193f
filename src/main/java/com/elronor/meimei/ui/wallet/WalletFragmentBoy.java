/*
 * Builds the wallet screen that WalletActivity shows when AppState.isGirl is false or when setUi
 * runs. onCreateView binds views through initViews and starts two requests: ApiClient.walletIndex
 * with WalletBalanceCallback and ApiClient.vipCenter with WalletVipResponseCallback. It then reads
 * the NIM account, resolves its user info from the cache or asynchronously, clears
 * NimApplication.orderid and sets the VIP tip from AppState.isVip. onVipListLoaded sorts the plans
 * and copies their fields into parallel arrays, and onResume sends an order check when
 * NimApplication.orderid is non-empty. Static helpers expose the views and level and let outside
 * code refresh the user row, rerun both requests or deliver a VIP list.
 */
package com.elronor.meimei.ui.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;
import com.elronor.meimei.ui.utils.HeadImageView;
import com.elronor.meimei.ui.widgets.MineLongButton;
import com.elronor.meimeinew.bean.vip.VipDetailBean;
import com.elronor.meimeinew.bean.vip.VipListResponse;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import app.net.callback.ApiClient;
import app.wallet.callback.WalletBoyTabListener;
import app.wallet.callback.WalletBoyOrderCallback;
import app.wallet.callback.VipAdapter;
import app.wallet.callback.WalletVipCallback;
import app.wallet.callback.WalletVipResponseCallback;
import app.wallet.callback.WalletUserInfoCallback;
import app.wallet.callback.WalletBalanceCallback;
import app.chat.NimConfig;
import app.core.state.AppState;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletFragmentBoy extends Fragment implements View.OnClickListener {

    public String tag = "WalletBoy";
    /**
     * Set only by the one-argument constructor. For 0, initViews shows the tab bar on tab 0; for
     * any other value it selects tab 1 and hides the tab bar and txtbg.
     */
    public int level = 0;
    public TextView vipTipsText;
    public Group group;
    public View vipLayout;
    public MineLongButton payoutButton;
    public Button chargeButton;
    public TextView descText;
    public TextView titleText;
    public TextView vipNameText;
    public TextView balanceText;
    public HeadImageView headImage;
    public String accountId;
    /**
     * Parallel arrays indexed like the sorted plan list. They are null until onVipListLoaded and
     * hold nulls when the result code is not 1.
     */
    public String[] names = null;
    public String[] prices = null;
    public String[] durations = null;
    public String[] ids = null;
    public String[] dailies = null;
    public RecyclerView vipList;
    public VipAdapter adapter;
    public NimUserInfo userInfo;
    /**
     * Created at construction with this fragment, before any view exists.
     */
    public VipAdapter.VipListener listener = new WalletVipCallback(this);

    /**
     * The framework recreates fragments through this constructor, so a restored instance has level
     * 0.
     */
    public WalletFragmentBoy() {}

    public static MineLongButton getPayoutButton(WalletFragmentBoy f) { return f.payoutButton; }
    public static TextView getBalanceText(WalletFragmentBoy f) { return f.balanceText; }
    public static TextView getDescText(WalletFragmentBoy f) { return f.descText; }
    public static TextView getVipTipsText(WalletFragmentBoy f) { return f.vipTipsText; }
    public static TextView getTitleView(WalletFragmentBoy f) { return f.titleText; }
    public static View getVipLayout(WalletFragmentBoy f) { return f.vipLayout; }
    public static View getWalletLayout(WalletFragmentBoy f) { return f.group; }
    /**
     * Returns level, not AppState.isVip.
     */
    public static int getVipState(WalletFragmentBoy f) { return f.level; }
    public static void setUserInfo(WalletFragmentBoy f, NimUserInfo info) { f.userInfo = info; }
    public static void refreshUserUi(WalletFragmentBoy f) { f.updateUI(); }
    public static void refreshWallet(WalletFragmentBoy f) { f.loadVipList(); f.loadBalance(); }
    public static void onVipListLoaded(WalletFragmentBoy f, VipListResponse response) { f.onVipListLoaded(response); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_wallet_fragment_boy, container, false);
        initViews(root);
        loadVipList();
        loadBalance();
        // Read before loadUserInfo, which looks up user info by this account.
        accountId = NimConfig.getAccount();
        loadUserInfo();
        // onResume follows onCreateView, so clearing the id here skips the order check on first
        // display.
        NimApplication.orderid = "";
        // Bound here rather than in initViews; the tip reflects AppState.isVip only as of view
        // creation.
        vipTipsText = (TextView) root.findViewById(R.id.vip_tips);
        if (AppState.isVip) {
            vipTipsText.setText("已是VIP");
        } else {
            vipTipsText.setText("特权待升级");
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // equals is called on the id itself, so NimApplication.orderid must be non-null whenever
        // this fragment resumes.
        if (!NimApplication.orderid.equals("")) {
            loadOrderStatus();
        }
    }

    public final void updateUI() {
        // Needs userInfo to be non-null; loadUserInfo calls this only after a non-null cached
        // lookup.
        vipNameText.setText(userInfo.getName());
        headImage.loadBuddyAvatar(accountId);
    }

    public final void loadVipList() {
        JSONObject params = new JSONObject();
        ApiClient.walletIndex(params, new WalletBalanceCallback(this));
    }

    public final void loadBalance() {
        ApiClient.vipCenter(new JSONObject(), new WalletVipResponseCallback(this));
    }

    public final void loadOrderStatus() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("orderid", NimApplication.orderid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.orderCheck(jo, new WalletBoyOrderCallback(this));
    }

    public final void loadUserInfo() {
        // Tries the provider's cached info first; on null it asks asynchronously, with
        // WalletUserInfoCallback holding this fragment.
        userInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(this.accountId);
        if (null != userInfo) {
            updateUI();
            return;
        }
        NimUIKit.getUserInfoProvider().getUserInfoAsync(this.accountId, new WalletUserInfoCallback(this));
    }

    public final void onVipListLoaded(VipListResponse response) {
        try {
            int result = response.getResult();
            List<VipDetailBean> viplist = response.getViplist();

            // Sorting happens before the arrays are filled, so plans with extend 30, 7 and 90 end
            // up ordered 7, 30, 90 in the arrays.
            Collections.sort(viplist, new VipComparator());
            adapter = new VipAdapter(getContext(), response, listener);
            vipList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            names = new String[viplist.size()];
            prices = new String[viplist.size()];
            durations = new String[viplist.size()];
            ids = new String[viplist.size()];
            dailies = new String[viplist.size()];
            // The arrays are sized for every plan whatever the result, but filled only when result
            // is 1.
            if (result == 1) {
                for (int i = 0; i < viplist.size(); i++) {
                    VipDetailBean vipDetailBean = viplist.get(i);
                    names[i] = vipDetailBean.getName();
                    prices[i] = vipDetailBean.getPrice();
                    durations[i] = vipDetailBean.getExtend();
                    ids[i] = vipDetailBean.getId();
                    dailies[i] = vipDetailBean.getDaily();
                }
            }
        } catch (Exception e) {
            // Any exception, such as a null list or a non-numeric extend, is printed and the
            // remaining steps are skipped, so the adapter and arrays may keep an earlier load or
            // be only partly set.
            e.printStackTrace();
        }
    }

    // Orders VIP plans by their numeric extend value, ascending
    public class VipComparator implements Comparator<VipDetailBean> {
        @Override
        public int compare(VipDetailBean obj1, VipDetailBean obj2) {
            String s1 = obj1.getExtend();
            String s2 = obj2.getExtend();
            // Parses both strings as ints, so extend 7 against 30 gives -23 and the plan with 7
            // sorts first; a non-numeric value throws NumberFormatException.
            return Integer.parseInt(s1) - Integer.parseInt(s2);
        }
    }


    public final void initViews(View root) {
        group = (Group) root.findViewById(R.id.group);
        vipLayout = root.findViewById(R.id.vipLayout);
        payoutButton = (MineLongButton) root.findViewById(R.id.btnPayoutDetails);
        balanceText = (TextView) root.findViewById(R.id.balance);
        titleText = (TextView) root.findViewById(R.id.txt_title);
        vipNameText = (TextView) root.findViewById(R.id.vipName);
        headImage = (HeadImageView) root.findViewById(R.id.headImg);
        descText = (TextView) root.findViewById(R.id.tv_desc);
        // The cast below needs an AppCompatActivity host, and setSupportActionBar must run before
        // getSupportActionBar so the bar fetched next wraps this toolbar.
        Toolbar toolbar = (Toolbar) root.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        vipList = (RecyclerView) root.findViewById(R.id.rv_vip_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        vipList.setLayoutManager(layoutManager);
        // The Up arrow this enables is handled by WalletActivity.onSupportNavigateUp when that
        // activity is the host.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        payoutButton.setOnClickListener(this);
        TabLayout radioGroup = (TabLayout) root.findViewById(R.id.radioGroup);
        // Attached before the initial select calls below, so those selections can reach
        // WalletBoyTabListener.
        radioGroup.addOnTabSelectedListener(new WalletBoyTabListener(this));
        if (level == 0) {
            radioGroup.getTabAt(0).select();
            radioGroup.setVisibility(View.VISIBLE);
        } else {
            radioGroup.getTabAt(1).select();
            radioGroup.setVisibility(View.GONE);
            root.findViewById(R.id.txtbg).setVisibility(View.GONE);
        }

        chargeButton = (Button) root.findViewById(R.id.btnCharge);
        chargeButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the payout branch uses this intent.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btnCharge:
                startActivity(new Intent(getActivity(), ChargeActivity.class));
                break;
            case R.id.btnPayoutDetails:
                intent.putExtra("title", "支出明细");
                // flag 2 puts MoneyDescActivity into its expenditure_history list mode.
                intent.putExtra("flag", 2);
                intent.putExtra("type", "vip");
                intent.setClass(getActivity(), MoneyDescActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Lint is suppressed because this constructor passes level directly; a fragment recreated by
     * the framework goes through the no-arg constructor instead.
     */
    @SuppressLint("ValidFragment")
    public WalletFragmentBoy(int level) {
        super();
        this.level = level;
    }
}
