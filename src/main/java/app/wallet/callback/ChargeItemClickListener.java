/*
 * Opens PayActivity for one recharge package when its price is tapped. It passes the package id as
 * "charge" and the fixed type "aidou".
 */
package app.wallet.callback;

import android.content.Intent;
import android.view.View;

import com.elronor.meimei.ui.pay.PayActivity;
import com.google.gson.JsonObject;

public class ChargeItemClickListener implements View.OnClickListener {

    public final ChargeAdapter adapter;
    public final JsonObject item;

    public ChargeItemClickListener(ChargeAdapter adapter, JsonObject item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(ChargeAdapter.getContext(adapter), PayActivity.class);
        // The item must carry an id; its string form is sent, so a numeric id 12 arrives as "12".
        i.putExtra("charge", item.get("id").getAsString());
        i.putExtra("type", "aidou");
        ChargeAdapter.getContext(adapter).startActivity(i);
    }
}
