/*
 * Forwards a click on a payment row to the adapter's callback, passing that row's JSON item. The
 * callback is read at click time, so it reflects any later change to it.
 */
package app.pay.listeners;

import android.view.View;

import com.google.gson.JsonObject;

public class PayItemClickListener implements View.OnClickListener {

    public final PayTypeAdapter adapter;
    public final JsonObject item;

    public PayItemClickListener(PayTypeAdapter adapter, JsonObject item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.getCallback().onPayTypeSelected(item);
    }
}
