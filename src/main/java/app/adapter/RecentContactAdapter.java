package app.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.utils.HeadImageView;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * 文件: RecentContactAdapter
 */

public class RecentContactAdapter extends RecyclerView.Adapter<RecentContactAdapter.RecentContactViewHolder> {
    private List<RecentContact> contacts;

    private View footerView;
    private final int typeHeader = 0, typeItem = 1, typeFooter = 3;
    private View headerView;
    private int headerCount = 0;

    public RecentContactAdapter(List<RecentContact> contacts) {
        this.contacts = contacts;
    }

    @NonNull
    @Override
    public RecentContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and footer share one holder class with item rows; the view type picks which view
        // goes in.
        RecentContactViewHolder holder;
        switch (viewType){
            case typeHeader:
                holder = new RecentContactViewHolder(headerView);
                break;
            case typeFooter:
                holder = new RecentContactViewHolder(footerView);
                break;
            default:
                holder = new RecentContactViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecentContactViewHolder holder, int position) {
        RecentContact contact = contacts.get(position);
        holder.avatar.loadBuddyAvatar(contact.getContactId());
        holder.nicknameText.setText(UserInfoHelper.getUserDisplayName(contact.getContactId()));
        holder.subNicknameText.setText(contact.getContent());
        holder.moneyText.setText(String.valueOf(contact.getUnreadCount()));
    }

    @Override
    public int getItemCount() {
        return contacts == null ? 0 : contacts.size();

    }

    class RecentContactViewHolder extends RecyclerView.ViewHolder{
        HeadImageView avatar;
        TextView      nicknameText;
        TextView      subNicknameText;
        TextView      moneyText;

        /**
         * Lookups run for header and footer views too; ids absent from a view leave that field
         * null.
         */
        public RecentContactViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar          = itemView.findViewById(R.id.img_avatar);
            nicknameText    = itemView.findViewById(R.id.tv_nickname);
            subNicknameText = itemView.findViewById(R.id.tv_nicknames);
            moneyText       = itemView.findViewById(R.id.tv_money);
        }
    }
}
