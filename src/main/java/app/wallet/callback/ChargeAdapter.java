/*
 * Binds a Gson array of recharge packages to RecyclerView rows inflated from item_charge, one row
 * per element. Each row shows the bonus coins, the package name and the price. Tapping the price
 * opens PayActivity through ChargeItemClickListener, which reaches this adapter's context through
 * getContext. Rows are read from the array at bind time, so changes to the array appear only after
 * a notify call.
 */
package app.wallet.callback;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class ChargeAdapter extends RecyclerView.Adapter<ChargeAdapter.ChargeViewHolder> {
    /**
     * Must not be null, since getItemCount calls size on it. Each element must be an object whose
     * gift, name, price and id can be read as strings.
     */
    public final JsonArray items;
    public ChargeListener listener;
    public String title = "";
    public String subtitle = "";

    public Context context;

    public ChargeAdapter(Context context, JsonArray items, ChargeListener listener) {
        this.listener = listener;
        this.items = items;
        this.context = context;
    }

    /**
     * Static accessor so that ChargeItemClickListener can start an activity from the context
     * passed to the constructor.
     */
    public static Context getContext(ChargeAdapter adapter) {
        return adapter.context;
    }

    public class ChargeViewHolder extends RecyclerView.ViewHolder {
        public TextView giftText;
        public TextView nameText;
        public TextView priceText;
        public View divider;

        public ChargeViewHolder(@NonNull View itemView) {
            super(itemView);
            giftText = itemView.findViewById(R.id.tv_charge_send);
            nameText = itemView.findViewById(R.id.tv_charge_num);
            priceText = itemView.findViewById(R.id.tv_charge_money);
            divider = itemView.findViewById(R.id.view_line);
        }
    }

    /**
     * Declares no methods; ChargeInfoCallback passes in the activity's value, and
     * EmptyChargeListener provides a shared instance.
     */
    public interface ChargeListener {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ChargeViewHolder holder, int position) {
        final JsonObject item = items.get(position).getAsJsonObject();

        // Only the exact text "0" hides the bonus label; "50", for example, shows 送50MM币. The
        // comparison is textual, so "0.0" would still show a label.
        if (!TextUtils.equals("0", item.get("gift").getAsString())) {
            // 赠送XXMM币
            holder.giftText.setVisibility(View.VISIBLE);
            holder.giftText.setText("送" + item.get("gift").getAsString() + "MM币");
        } else {
            holder.giftText.setVisibility(View.GONE);
        }
        holder.nameText.setText(item.get("name").getAsString());
        holder.priceText.setText("￥" + item.get("price").getAsString());

        // A new listener is attached on every bind, so a recycled holder opens the package for its
        // current position and not for an earlier one.
        holder.priceText.setOnClickListener(new ChargeItemClickListener(this, item));
        // The last row hides its divider: with 3 items, position 2 equals size-1 and gets GONE.
        holder.divider.setVisibility((position == items.size() - 1) ? View.GONE : View.VISIBLE);
    }

    @NonNull
    @Override
    public ChargeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_charge, parent, false);
        return new ChargeViewHolder(v);
    }
}
