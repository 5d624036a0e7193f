/*
 * RecyclerView adapter that shows each withdrawal record as one row: time, amount, status text and
 * payment method. It reads the rows straight from the JsonArray it holds. WithdrawListCallback
 * swaps that array through setRecords and then notifies the adapter.
 */
package app.wallet.callback;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class WithdrawRecordAdapter extends RecyclerView.Adapter<WithdrawRecordAdapter.WithdrawRecordHolder> {

    /**
     * The field is static, so every adapter shares it, and each new adapter overwrites it with its
     * own type.
     */
    public static int pageType;
    public JsonArray records;
    public int pageSize = 10;

    public WithdrawRecordAdapter(int type, JsonArray records) {
        this.records = records;
        pageType = type;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so holders are never recycled
        // between different positions.
        return position;
    }

    @NonNull
    @Override
    public WithdrawRecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_wallet_withdraw, parent, false);
        return new WithdrawRecordHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WithdrawRecordHolder holder, int position) {
        int realPosition = position;
        // The row reads records at the given position, so the array must not shrink between
        // notifying the adapter and binding the row.
        JsonObject json = records.get(realPosition).getAsJsonObject();

        // desc is only the default status text; status codes -1, 0, 1 and 2 replace it below.
        holder.stateView.setText(json.get("desc").getAsString());
        holder.timeView.setText(json.get("createtime").getAsString());
        holder.moneyView.setText(json.get("amount").getAsString() + "元");

        // Status -1, 0 and 1 set fixed text and a color. Status 2 shows the reason field and
        // leaves the color unchanged. Any other status keeps desc.
        switch (json.get("status").getAsInt()) {
            case -1:
                holder.stateView.setText("提现取消");
                holder.stateView.setTextColor(Color.parseColor("#f18408"));
                break;
            case 0:
                holder.stateView.setTextColor(Color.parseColor("#f18408"));
                holder.stateView.setText("处理中...");
                break;
            case 1:
                holder.stateView.setTextColor(Color.RED);
                holder.stateView.setText("提现成功");
                break;
            case 2:
                holder.stateView.setText(json.get("reason").getAsString());
                break;
        }

        String paymethod = json.get("paymethod").getAsString();
        // Unknown paymethod values fall back to "微信". The method comes back as it was sent:
        // "unionPay" for a bank card.
        String method = "微信";
        // Example: "alipay" becomes "支付宝", while an unlisted value such as "card" stays "微信".
        switch (paymethod) {
            case "alipay":
                method = "支付宝";
                break;
            case "weixinpay":
                method = "微信";
                break;
            case "unionPay":
                method = "银联";
                break;
        }
        holder.payView.setText(method);
    }

    @Override
    public int getItemCount() {
        // A null array counts as zero rows rather than throwing.
        return records == null ? 0 : records.size();
    }

    /**
     * Looks up the four text views once when the holder is created, so binding does not search the
     * layout again.
     */
    public class WithdrawRecordHolder extends RecyclerView.ViewHolder {

        public TextView timeView;
        public TextView moneyView;
        public TextView stateView;
        public TextView payView;

        public WithdrawRecordHolder(View itemView) {
            super(itemView);

            timeView = itemView.findViewById(R.id.tv_time);
            moneyView = itemView.findViewById(R.id.tv_money);
            stateView = itemView.findViewById(R.id.tv_state);
            payView = itemView.findViewById(R.id.tv_pay);
        }
    }

    /**
     * Only the reference is replaced; the caller must notify the adapter for the change to be
     * drawn.
     */
    public void setRecords(JsonArray records) {
        this.records = records;
    }
}
