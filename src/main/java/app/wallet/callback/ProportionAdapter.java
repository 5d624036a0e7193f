/*
 * Shows withdrawal proportion tiers in a RecyclerView, one row per ProportionBean: a score range
 * and its percentage. WithdrawDescCallback passes each new list to setItems, which swaps the
 * reference and redraws every row.
 */
package app.wallet.callback;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.beans.withdraw.ProportionBean;

import java.util.List;

// WithdrawDescActivity: desc adapter
public class ProportionAdapter extends RecyclerView.Adapter<ProportionAdapter.ProportionViewHolder> {

    /**
     * Must be non-null before the first layout, because getItemCount calls size on it. The list is
     * held by reference.
     */
    public List<ProportionBean> items;

    public ProportionAdapter(List<ProportionBean> items) {
        this.items = items;
    }

    /**
     * notifyDataSetChanged rebinds every visible row; without it the view keeps showing rows from
     * the old list.
     */
    public void setItems(List<ProportionBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ProportionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_withdraw_desc, parent, false);
        return new ProportionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ProportionViewHolder holder, int position) {
        // Builds "min~max分" from the bean's strings, so min "60" and max "80" give "60~80分".
        // concat throws if either value is null.
        ProportionViewHolder.getScaleText(holder).setText(items.get(position).getMin().concat("~").concat(items.get(position).getMax()).concat("分"));
        // A proportion of "5" is shown as "5%".
        ProportionViewHolder.getPointText(holder).setText(items.get(position).getProportion().concat("%"));
    }

    public static class ProportionViewHolder extends RecyclerView.ViewHolder {

        public TextView scaleText;
        public TextView pointText;

        public ProportionViewHolder(@NonNull View itemView) {
            super(itemView);
            scaleText = itemView.findViewById(R.id.tv_scale);
            pointText = itemView.findViewById(R.id.tv_point);
        }

        /**
         * Static accessors that onBindViewHolder uses to reach the row's text views.
         */
        public static TextView getScaleText(ProportionViewHolder proportionViewHolder) {
            return proportionViewHolder.scaleText;
        }

        public static TextView getPointText(ProportionViewHolder proportionViewHolder) {
            return proportionViewHolder.pointText;
        }
    }
}
