/*
 * Shows charge records from a Gson JsonArray, one row per element, with the record name, a
 * yuan-prefixed price and the creation time. setRecords only replaces the array reference, so the
 * caller has to notify the adapter before the list redraws with the new data.
 */
package app.wallet.callback;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class WalletChargeAdapter extends RecyclerView.Adapter<WalletChargeAdapter.ChargeViewHolder> {

    public JsonArray records;

    public WalletChargeAdapter(JsonArray records) {
        this.records = records;
    }

    @NonNull
    @Override
    public ChargeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_wallet_charge, parent, false);
        return new ChargeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ChargeViewHolder holder, int position) {
        // Each element must be a JSON object holding name, price and createtime values readable as
        // strings.
        JsonObject object = records.get(position).getAsJsonObject();
        holder.numText.setText(object.get("name").getAsString());
        holder.moneyText.setText("￥" + object.get("price").getAsString());
        holder.timeText.setText(object.get("createtime").getAsString());
    }

    @Override
    public int getItemCount() {
        // A null array yields zero rows, so the adapter can be attached before any records have
        // arrived.
        if (records == null) {
            return 0;
        }
        return records.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports its own view type, so RecyclerView only reuses a holder for the
        // same position and each row inflates its own view.
        return position;
    }

    public void setRecords(JsonArray records) {
        this.records = records;
    }

    public class ChargeViewHolder extends RecyclerView.ViewHolder {
        public TextView numText;
        public TextView moneyText;
        public TextView timeText;

        public ChargeViewHolder(View itemView) {
            super(itemView);
            numText = itemView.findViewById(R.id.tv_charge_num);
            moneyText = itemView.findViewById(R.id.tv_charge_money);
            timeText = itemView.findViewById(R.id.tv_charge_time);
        }
    }
}
