/*
 * Opens PayActivity for one VIP plan, passing the plan id as the "charge" extra and "vip" as the
 * "type" extra. The adapter's context both builds the Intent and starts it.
 */
package app.wallet.callback;

import android.content.Intent;
import android.view.View;

import com.elronor.meimei.ui.pay.PayActivity;
import com.elronor.meimeinew.bean.vip.VipDetailBean;

public class VipBuyClickListener implements View.OnClickListener {

    public final VipAdapter adapter;
    public final VipDetailBean bean;

    public VipBuyClickListener(VipAdapter adapter, VipDetailBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(VipAdapter.getContext(adapter), PayActivity.class);
        i.putExtra("charge", bean.getId());
        i.putExtra("type", "vip");
        VipAdapter.getContext(adapter).startActivity(i);
    }
}
