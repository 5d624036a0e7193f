/*
 * Runs the cash-withdrawal screen: it lists withdrawal records, sends an SMS code and submits a
 * withdrawal request. onCreateView builds the views, then requests the "share_income_withdraw"
 * records and the member settings. Each callback receives the fragment and works through the
 * static accessors, storing mobile, canWithdraw, the list and the adapter, or triggering type
 * selection and withdrawal. A code is only sent when canWithdraw is true and mobile is non-empty,
 * and sending starts a 60-second countdown that locks the code button. Like the award list, it is
 * a single shared instance.
 */
package com.elronor.meimei.ui.share;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;
import com.google.gson.JsonArray;

import app.net.callback.ApiClient;
import app.share.MoneyDescAdapter;
import app.share.PayTypeDialogCallback;
import app.share.PersonInfoCallback;
import app.share.ToastMessageCallback;
import app.share.WithdrawApplyCallback;
import app.share.WithdrawInfoCallback;
import app.ui.toast.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMoneyFragment extends Fragment implements View.OnTouchListener, View.OnClickListener {

    /**
     * Nothing in this class changes it from 3; it is exposed to callbacks through getMode.
     */
    public static int mode = 3;

    public static GetMoneyFragment instance;


    /**
     * Returns the same fragment on every call once it has been created.
     */
    public static Fragment newInstance() {
        if (instance == null)
            instance = new GetMoneyFragment();

        return instance;
    }

    public LinearLayout emptyView;
    public RecyclerView recyclerView;
    public MoneyDescAdapter adapter;
    public Button cashButton, codeButton;
    public EditText withdrawInput, codeInput;
    public TextView incomeText;
    public JsonArray awardList;
    public boolean isLoading = false;
    /**
     * Starts false, so onClick refuses to send a code until a callback sets it through
     * setCanWithdraw.
     */
    public boolean canWithdraw;//是否达到体现条件
    /**
     * Built in initView and cancelled in onDestroyView.
     */
    public CodeCountDownTimer countDownTimer;

    /**
     * Null until a callback calls setMobile; sendCode refuses to run while it is null or empty.
     */
    public String mobile;

    //供回调类访问的字段存取方法
    public static JsonArray getAwardList(GetMoneyFragment fragment) {
        return fragment.awardList;
    }

    public static boolean canWithdraw(GetMoneyFragment fragment) {
        return fragment.canWithdraw;
    }

    public static TextView getIncomeText(GetMoneyFragment fragment) {
        return fragment.incomeText;
    }

    /**
     * Lets a callback trigger applyWithdraw, which still checks both inputs before sending
     * anything.
     */
    public static void startWithdraw(GetMoneyFragment fragment) {
        fragment.applyWithdraw();
    }

    public static Button getCodeButton(GetMoneyFragment fragment) {
        return fragment.codeButton;
    }

    public static MoneyDescAdapter getAdapter(GetMoneyFragment fragment) {
        return fragment.adapter;
    }

    public static RecyclerView getRecyclerView(GetMoneyFragment fragment) {
        return fragment.recyclerView;
    }

    public static LinearLayout getEmptyView(GetMoneyFragment fragment) {
        return fragment.emptyView;
    }

    public static EditText getCodeInput(GetMoneyFragment fragment) {
        return fragment.codeInput;
    }

    public static EditText getWithdrawInput(GetMoneyFragment fragment) {
        return fragment.withdrawInput;
    }

    /**
     * Leads through chooseWithdrawType to requestWithdrawTypes, which hands this fragment to
     * PayTypeDialogCallback.
     */
    public static void selectWithdrawType(GetMoneyFragment fragment) {
        fragment.chooseWithdrawType();
    }

    public static Button getCashButton(GetMoneyFragment fragment) {
        return fragment.cashButton;
    }

    public static JsonArray setAwardList(GetMoneyFragment fragment, JsonArray list) {
        fragment.awardList = list;
        return list;
    }

    public static String setMobile(GetMoneyFragment fragment, String mobile) {
        fragment.mobile = mobile;
        return mobile;
    }

    public static int getMode() {
        return mode;
    }

    public static boolean setCanWithdraw(GetMoneyFragment fragment, boolean enabled) {
        fragment.canWithdraw = enabled;
        return enabled;
    }

    /**
     * Lets a callback re-request any action with the same first-page, 20-row body and
     * WithdrawInfoCallback.
     */
    public static void loadAction(GetMoneyFragment fragment, String action) {
        fragment.loadData(action);
    }

    public static MoneyDescAdapter setAdapter(GetMoneyFragment fragment, MoneyDescAdapter adapter) {
        fragment.adapter = adapter;
        return adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_get_money, container, false);
        initView(view);
        String action = "share_income_withdraw";
        loadData(action);
        // Sent after the record request; its PersonInfoCallback receives this fragment and can
        // fill mobile and canWithdraw through the static setters.
        loadWithdrawConfig();
        return view;
    }

    public final void requestWithdrawTypes() {
        JSONObject requestBody = new JSONObject();
        ApiClient.getWithdrawTypes(requestBody, new PayTypeDialogCallback(this));
    }

    public final void loadWithdrawConfig() {
        JSONObject requestBody = new JSONObject();
        ApiClient.memberSettings(requestBody, new PersonInfoCallback(this));
    }

    //校验验证码和金额后提交提现申请
    public final void applyWithdraw() {
        // The code is trimmed before the empty check, so a code of only spaces is rejected.
        String code = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入验证码");
            return;
        }
        // The amount is only checked to be non-empty after trimming; it is not checked to be
        // numeric.
        if (TextUtils.isEmpty(withdrawInput.getText().toString().trim())) {
            ToastUtils.showToast("请输入提现金额");
            return;
        }
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("amount", withdrawInput.getText().toString());
            // NimApplication.payType must already be set, otherwise toLowerCase throws
            // NullPointerException before any request is sent.
            requestBody.put("withdraw_type", NimApplication.payType.toLowerCase());
            requestBody.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.withdrawApply(requestBody, new WithdrawApplyCallback(this));
    }

    public final void chooseWithdrawType() {
        requestWithdrawTypes();
    }

    /**
     * Uses the same paging body as the award list, but the response goes to WithdrawInfoCallback.
     */
    public final void loadData(String action) {
        JSONObject requestBody = new JSONObject();

        try {

            requestBody.put("page", "1");
            requestBody.put("page_size", "20");

        } catch (JSONException e) {
            e.printStackTrace();
        }


        ApiClient.shareAction(requestBody, action, new WithdrawInfoCallback(this));
    }


    public final void initView(View view) {

        // Runs for 60000 ms and ticks every 1000 ms; the tick divides by 1000 with integer
        // division, so 42500 ms left shows as 42.
        countDownTimer = new CodeCountDownTimer(60000, 1000);

        emptyView = (LinearLayout) view.findViewById(R.id.ll_empty);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        cashButton = (Button) view.findViewById(R.id.btn_cashing_prize);
        withdrawInput = (EditText) view.findViewById(R.id.et_withdraw_number);
        incomeText = (TextView) view.findViewById(R.id.income_tixian);

        recyclerView.setLayoutManager(layoutManager);
        // The list is shown and the empty view hidden before any data arrives; the callback is
        // left to change this.
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        codeInput = view.findViewById(R.id.et_code);
        codeButton = view.findViewById(R.id.btn_get_code);
        // Only the code button gets a listener here; callbacks reach the cash button through
        // getCashButton.
        codeButton.setOnClickListener(this);


    }

    @Override
    public void onDestroyView() {
        // Cancelling stops further ticks, which would otherwise keep writing to codeButton after
        // its view is gone.
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroyView();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_code:
                // Without the threshold flag only a toast appears, and no SMS or countdown is
                // started.
                if (canWithdraw)
                    sendCode();
                else ToastUtils.showToast("没有达到可提现金额，继续努力哦");
                break;
        }
    }

    /**
     * An inner class, so it reads and changes the enclosing fragment's codeButton.
     */
    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Clickability is turned off on each tick and restored only in onFinish.
            codeButton.setClickable(false);
            codeButton.setText((l / 1000) + "秒后重发");
        }

        @Override
        public void onFinish() {
            codeButton.setText("获取验证码");
            codeButton.setClickable(true);
        }
    }

    /**
     * The mobile check comes first, then the body is built, and the countdown starts before the
     * request, so the button stays locked for 60 seconds whatever the SMS result.
     */
    public final void sendCode() {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToast("获取手机号码失败，请重试");
            return;
        }
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("mobile", mobile);
            requestBody.put("type", "withdraw");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        countDownTimer.start();
        ApiClient.sendSms(requestBody, new ToastMessageCallback(this));
    }
}
