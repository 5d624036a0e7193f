/*
 * A RecyclerView adapter that shows a Gson JsonArray of money records, one row per element, each
 * using the three text views of item_money_desc. The mode given at construction picks which JSON
 * fields fill those views. AwardListCallback and WithdrawInfoCallback create a new instance for
 * each response. Binding reads fields directly, so a missing field or a non-object element throws
 * during bind.
 */
package app.share;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class MoneyDescAdapter extends RecyclerView.Adapter<MoneyDescAdapter.MoneyDescViewHolder> {
    // Mode passed to the most recently created adapter
    public static int mode;
    // Decides which fields of each row are shown in the three text views
    private final int rowMode;
    /**
     * Read only in mode 3. The default 0 shows a fixed processing text in a highlight color; any
     * other value shows the status field in the muted color.
     */
    public int selectedType;
    public final JsonArray data;
    public int pageSize = 10;

    public MoneyDescAdapter(int mode, JsonArray data) {
        this.data = data;
        this.rowMode = mode;
        // The constructor also writes the static mode; binding uses this instance's own mode.
        MoneyDescAdapter.mode = mode;
    }

    @Override
    public void onBindViewHolder(@NonNull MoneyDescViewHolder holder, int position) {
        JsonObject money = data.get(position).getAsJsonObject();
        // Modes 1 and 2 bind identically: id, nickname, creation time. Mode 3 shows creation time,
        // amount and status. Any other mode, such as 0, shows nickname, type and amount.
        switch (rowMode) {
            case 1:
                holder.nameView.setText(money.get("id").getAsString());
                holder.typeView.setText(money.get("nickname").getAsString());
                holder.moneyView.setText(money.get("createtime").getAsString());
                holder.moneyView.setTextColor(0xFFA5A5A5);
                break;
            case 2:
                holder.nameView.setText(money.get("id").getAsString());
                holder.typeView.setText(money.get("nickname").getAsString());
                holder.moneyView.setText(money.get("createtime").getAsString());
                holder.moneyView.setTextColor(0xFFA5A5A5);
                break;
            case 3:
                holder.nameView.setText(money.get("createtime").getAsString());
                holder.typeView.setText(money.get("amount").getAsString());
                holder.moneyView.setText(money.get("status").getAsString());
                // Example: with selectedType left at 0, a row whose status is "1" still displays
                // the processing text, because this call overwrites the setText just above.
                if (selectedType == 0) {
                    holder.moneyView.setText("处理中...");
                    holder.moneyView.setTextColor(0xFFF79D0F);
                } else {
                    holder.moneyView.setTextColor(0xFFA5A5A5);
                }
                break;
            default:
                holder.nameView.setText(money.get("nickname").getAsString());
                holder.typeView.setText(money.get("type").getAsString());
                holder.moneyView.setText(money.get("amount").getAsString());
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null array counts as empty instead of throwing, so no row is ever bound against it.
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    @NonNull
    @Override
    public MoneyDescViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_money_desc, parent, false);
        MoneyDescViewHolder holder = new MoneyDescViewHolder(v);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MoneyDescViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView typeView;
        public TextView moneyView;

        /**
         * Looks up the three views once per holder. If an id is missing from the layout, the field
         * stays null and binding throws.
         */
        public MoneyDescViewHolder(View v) {
            super(v);
            nameView = v.findViewById(R.id.id_nameTv);
            typeView = v.findViewById(R.id.name_typeTv);
            moneyView = v.findViewById(R.id.time_moneyTv);
        }
    }
}
