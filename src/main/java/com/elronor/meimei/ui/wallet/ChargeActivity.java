/*
 * Shows the charge screen and checks the result of a pending order. onCreate inflates the layout,
 * tints the status bar and wires the title bar and list through initView. It then clears the
 * shared NimApplication.orderid and asks ApiClient.aidouGet for details, with ChargeInfoCallback
 * handling the reply. Each onResume with a non-empty order id sends ApiClient.orderCheck, and
 * ChargeOrderCallback handles that reply. The static helpers give outside code the views, adapter
 * and listener, plus a way to rerun the detail request.
 */
package com.elronor.meimei.ui.wallet;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elronor.commonres.CommonTitle;
import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;
import com.elronor.meimei.ui.UI;

import app.ui.toast.StatusBarUtils;
import app.net.callback.ApiClient;
import app.wallet.callback.EmptyChargeListener;
import app.wallet.callback.ChargeInfoCallback;
import app.wallet.callback.ChargeOrderCallback;
import app.wallet.callback.ChargeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeActivity extends UI {

    public RecyclerView chargeList;
    public ChargeAdapter chargeInfo;
    /**
     * Starts as EmptyChargeListener.INSTANCE, so getChargeState returns that instance unless the
     * public field is reassigned.
     */
    public ChargeAdapter.ChargeListener chargeState = EmptyChargeListener.INSTANCE;
    public TextView mmbView;

    public static TextView getMmbView(ChargeActivity a) { return a.mmbView; }
    public static void setChargeInfo(ChargeActivity a, ChargeAdapter adapter) { a.chargeInfo = adapter; }
    public static ChargeAdapter getChargeInfo(ChargeActivity a) { return a.chargeInfo; }
    public static RecyclerView getChargeList(ChargeActivity a) { return a.chargeList; }
    public static ChargeAdapter.ChargeListener getChargeState(ChargeActivity a) { return a.chargeState; }
    public static void fetchDetail(ChargeActivity a) { a.apiGetDetail(); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_charge);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.yellow_second));
        initView();
        // onResume runs right after onCreate, so clearing the id here keeps a fresh launch from
        // checking an old order.
        NimApplication.orderid = "";
        apiGetDetail();
    }

    public final void apiGetDetail() {
        JSONObject params = new JSONObject();
        ApiClient.aidouGet(params, new ChargeInfoCallback(this));
    }

    public final void initView() {
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.common_title);
        commonTitle.setBackButtonClickListener(view -> finish());
        commonTitle.setRightButtonClickListener(v -> {
            // addToBackStack lets Back pop the history fragment instead of finishing the activity.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_charge, new ChargeDescFragment()).addToBackStack(null).commit();
        });
        commonTitle.setTextRight("充值记录");
        mmbView = (TextView) findViewById(R.id.tv_mmb);
        chargeList = (RecyclerView) findViewById(R.id.rv_charge);

        LinearLayoutManager layoutManager = new LinearLayoutManager(ChargeActivity.this);
        chargeList.setLayoutManager(layoutManager);
    }

    public final void fetchOrderStatus() {
        JSONObject jo = new JSONObject();
        try {
            // If put throws, the error is only printed and orderCheck is still sent with whatever
            // jo holds.
            jo.put("orderid", NimApplication.orderid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.orderCheck(jo, new ChargeOrderCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The literal comes first, so a null order id does not throw here.
        if (!"".equals(NimApplication.orderid)) {
            fetchOrderStatus();
        }
    }
}
