/*
 * Lists wallet detail records from a Gson JsonArray, each row showing a description, a creation
 * time and an amount in one fixed color. The type given at construction selects a bind branch.
 * Types 1, 2 and 3 bind the same fields with the same color, and any other type leaves the row's
 * text as inflated. setRecords only swaps the array reference, so the caller has to notify the
 * adapter afterwards.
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

public class WalletDescAdapter extends RecyclerView.Adapter<WalletDescAdapter.DescViewHolder> {

    public final int type;
    public JsonArray records;

    public WalletDescAdapter(int type, JsonArray records) {
        this.records = records;
        this.type = type;
    }

    @NonNull
    @Override
    public DescViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_wallet_desc, parent, false);
        return new DescViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DescViewHolder holder, int position) {
        JsonObject object = records.get(position).getAsJsonObject();
        if (type == 1) {
            holder.nameText.setText(object.get("desc").getAsString());
            holder.typeText.setText(object.get("createtime").getAsString());
            holder.timeMoneyText.setText(object.get("amount").getAsString());
            // The color literal is in ARGB form with a fully opaque alpha byte.
            holder.timeMoneyText.setTextColor(0xff8a91f9);
        } else if (type == 2){
            holder.nameText.setText(object.get("desc").getAsString());
            holder.typeText.setText(object.get("createtime").getAsString());
            holder.timeMoneyText.setText(object.get("amount").getAsString());
            holder.timeMoneyText.setTextColor(0xff8a91f9);
        } else if (type == 3){
            holder.nameText.setText(object.get("desc").getAsString());
            holder.typeText.setText(object.get("createtime").getAsString());
            holder.timeMoneyText.setText(object.get("amount").getAsString());
            holder.timeMoneyText.setTextColor(0xff8a91f9);
        }
    }

    @Override
    public int getItemCount() {
        // Unlike the charge adapter there is no null check here, so records must be non-null
        // before RecyclerView asks for the count.
        return records.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row a distinct view type, so holders are never shared
        // between positions.
        return position;
    }

    public void setRecords(JsonArray records) {
        this.records = records;
    }

    public class DescViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView typeText;
        public TextView timeMoneyText;

        public DescViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.id_nameTv);
            // In onBindViewHolder, typeText receives the createtime value and timeMoneyText
            // receives the amount.
            typeText = itemView.findViewById(R.id.name_typeTv);
            timeMoneyText = itemView.findViewById(R.id.time_moneyTv);
        }
    }
}
