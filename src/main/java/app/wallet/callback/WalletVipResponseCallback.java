/*
 * Handles the VIP info response by mapping it with fastjson into a VipListResponse. The VIP
 * description HTML is rendered into the fragment's description text whatever the result is. On
 * result 1 the response is passed to the fragment's list loader and the VIP label is set.
 */
package app.wallet.callback;

import android.text.Html;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elronor.meimei.ui.wallet.WalletFragmentBoy;
import com.elronor.meimeinew.bean.vip.VipListResponse;

import app.ui.toast.ToastUtils;
import app.net.callback.ResultCallback;
import app.core.state.AppState;

/**
 * 男性用户会员信息
 */
public class WalletVipResponseCallback implements ResultCallback {

    public final WalletFragmentBoy fragment;

    public WalletVipResponseCallback(WalletFragmentBoy fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        JSONObject jsonObject = JSON.parseObject(response);
        VipListResponse resp = JSON.toJavaObject(jsonObject, VipListResponse.class);
        int result = resp.getResult();
        String msg = resp.getMsg();
        String vip_desc = resp.getVip_desc();
        // This runs before the result check, so an error response still replaces the description
        // text.
        WalletFragmentBoy.getDescText(fragment).setText(Html.fromHtml(vip_desc));
        // Only result 1 loads the list and updates the global AppState.isVip. Otherwise msg is
        // toasted and AppState keeps its old value.
        if (result == 1) {
            WalletFragmentBoy.onVipListLoaded(fragment, resp);
            if (resp.isVipstatus()) {
                AppState.isVip = true;
                // vipstatus true shows "VIP" and false shows "特权待升级", matching the flag just
                // written.
                WalletFragmentBoy.getVipTipsText(fragment).setText("VIP");
            } else {
                AppState.isVip = false;
                WalletFragmentBoy.getVipTipsText(fragment).setText("特权待升级");
            }
        } else {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
