/*
 * Binds the VIP plan list from a VipListResponse into RecyclerView rows, one row per
 * VipDetailBean. The constructor reads the VIP status and plan list from the response once and
 * keeps the response for later reads of the remaining days and current VIP type. For a VIP user,
 * the row whose extend value matches the current VIP type shows the remaining days. For a non-VIP
 * user, each row's top-up text gets a VipBuyClickListener, which reaches the context through the
 * static getContext to start payment.
 */
package app.wallet.callback;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimeinew.bean.vip.VipDetailBean;
import com.elronor.meimeinew.bean.vip.VipListResponse;

import com.bumptech.glide.Glide;

import java.util.List;

public class VipAdapter extends RecyclerView.Adapter<VipAdapter.VipViewHolder> {

    public Context context;
    public boolean vipStatus;
    public List<VipDetailBean> vipList;
    /**
     * period and gift are overwritten on every bind, so they only hold values from the row bound
     * most recently, not per-row state.
     */
    public String period = "";
    public String gift = "";
    public VipListener listener;
    public VipListResponse response;

    public VipAdapter(Context context, VipListResponse response, VipListener listener) {
        this.listener = listener;
        this.response = response;
        vipStatus = response.isVipstatus();
        vipList = response.getViplist();
        this.context = context;
    }

    public static Context getContext(VipAdapter adapter) {
        return adapter.context;
    }

    @NonNull
    @Override
    public VipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_vip, parent, false);
        return new VipViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull VipViewHolder holder, int position) {
        final VipDetailBean bean = vipList.get(position);
        // For example, if extend is "12" and the response's viptype is "12", the row shows
        // "剩<maturity_day>天".
        period = bean.getExtend();
        if (vipStatus) {
            String maturity_day = response.getMaturity_day();
            String viptype = response.getViptype();
            if (period.equals(viptype)) {
                holder.topUpText.setText("剩" + maturity_day + "天");
            }
        } else {
            holder.topUpText.setOnClickListener(new VipBuyClickListener(this, bean));
        }
        // This runs after the viptype comparison, so that comparison always sees the raw extend
        // value rather than "年".
        if ("12".equals(period)) {
            period = "年";
        }
        holder.nameText.setText(bean.getName());
        gift = bean.getGift();
        // Only the exact string "0" hides the gift label; any other value such as "7" shows
        // "赠送7天".
        if ("0".equals(gift)) {
            holder.giftText.setVisibility(View.GONE);
        } else {
            holder.giftText.setVisibility(View.VISIBLE);
            holder.giftText.setText("赠送" + gift + "天");
        }
        holder.averageText.setText(bean.getDaily());
        // The price string is shown with a yuan sign in front, e.g. "30" becomes "¥30".
        holder.priceText.setText("¥".concat(bean.getPrice()));
        Glide.with(context).load(bean.getImg()).into(holder.icon);
    }

    @Override
    public int getItemCount() {
        return vipList.size();
    }

    public class VipViewHolder extends RecyclerView.ViewHolder {
        public TextView topUpText;
        public ImageView icon;
        public TextView giftText;
        public TextView priceText;
        public TextView averageText;
        public TextView nameText;

        public VipViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_vip_time);
            nameText = itemView.findViewById(R.id.tv_vip_name);
            giftText = itemView.findViewById(R.id.tv_vip_give);
            averageText = itemView.findViewById(R.id.tv_vip_average);
            priceText = itemView.findViewById(R.id.tv_vip_price);
            topUpText = itemView.findViewById(R.id.tv_top_up);
        }
    }

    public interface VipListener {

    }
}
