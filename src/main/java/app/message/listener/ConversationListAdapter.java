/*
 * Binds the recent-conversation list: name, avatar, last message snippet, time and an unread badge
 * for each RecentContact. The badge is hidden when the unread count is 0, or when the latest
 * message id already appears in the "message_read_str" preference that UnreadMessageCallback
 * appends to. The badge is also a draggable DropFake whose touch events are forwarded to the
 * shared DropManager. The drop result is handled elsewhere, by DropCompletedListener.
 */
package app.message.listener;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.elronor.meimei.ui.utils.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.IRecyclerView;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.common.ui.drop.DropFake;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

import app.core.state.PreferenceHelper;

/**
 * The adapter reports no header rows through IRecyclerView, so adapter positions map directly to
 * list indexes.
 */
public class ConversationListAdapter extends RecyclerView.Adapter implements IRecyclerView {
    /**
     * The list reference comes from the constructor, so the fragment and this adapter share the
     * same list. Edits made through the fragment show up after a notify call.
     */
    public List<RecentContact> contacts;
    public String tag = "ConversationListAdapter";

    class ConversationHolder extends BaseViewHolder {
        public HeadImageView avatarView;
        public TextView nameView;
        public TextView snippetView;
        public TextView timeView;
        public TextView unreadView;
        public ConstraintLayout msgLayout;

        public ConversationHolder(@NonNull View itemView) {
            super(itemView);

            avatarView = (HeadImageView) itemView.findViewById(R.id.avatarView);
            nameView = (TextView) itemView.findViewById(R.id.nameTv);
            snippetView = (TextView) itemView.findViewById(R.id.snippetTv);
            unreadView = (TextView) itemView.findViewById(R.id.countTv);
            timeView = (TextView) itemView.findViewById(R.id.timeTv);
            msgLayout = (ConstraintLayout) itemView.findViewById(R.id.msg_main);
        }
    }

    public ConversationListAdapter(List<RecentContact> data) {
        contacts = data;
    }

    public RecentContact getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        if (contacts == null) {
            return 0;
        }
        return contacts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ConversationHolder conversationHolder = (ConversationHolder) holder;

        // The title depends on both contact id and session type, so a user and a team with the
        // same id can show different names.
        conversationHolder.nameView.setText(UserInfoHelper.getUserTitleName(contacts.get(position).getContactId(), contacts.get(position).getSessionType()));

        conversationHolder.avatarView.loadBuddyAvatar(contacts.get(position).getContactId());

        conversationHolder.snippetView.setText(contacts.get(position).getContent());

        Log.d("data125","mItems.get(i).getUnreadCount():"+contacts.get(position).getUnreadCount()+",(mItems.get(i).getRecentMessageId(): "+contacts.get(position).getRecentMessageId());

        // Example: count 3 with the latest message id absent from the preference shows "3"; count
        // 3 with it present hides the badge; count 0 always hides it.
        if(contacts.get(position).getUnreadCount()==0){
            conversationHolder.unreadView.setVisibility(View.GONE);
        }else {
            conversationHolder.unreadView.setVisibility(View.VISIBLE);
            // hide the badge when the latest message was already marked as read locally
            String readstr = PreferenceHelper.getInstance(conversationHolder.nameView.getContext()).getString("message_read_str", "");
            // The check is a plain substring test on the comma-joined id string, not a lookup of
            // separate entries.
            if(readstr.contains(contacts.get(position).getRecentMessageId())){
                conversationHolder.unreadView.setVisibility(View.GONE);
            }else {
                conversationHolder.unreadView.setText(String.valueOf(contacts.get(position).getUnreadCount()));
            }
        }
        // The badge can be dragged off (DropManager tells MessageMainFragment how the drag ended).
        final RecentContact contact = contacts.get(position);
        // The cast requires the countTv view in item_msg_main to be a DropFake, otherwise binding
        // throws ClassCastException.
        final DropFake badge = (DropFake) conversationHolder.unreadView;
        badge.setTouchListener(new DropFake.ITouchListener() {
            @Override
            public void onDown() {
                // The contact is captured as a final local so each row's listener carries its own
                // conversation. It is registered as the current id before down starts the drag.
                DropManager.getInstance().setCurrentId(contact);
                // The badge text, the unread count or the previous row's text, is what the drag
                // cover shows while moving.
                DropManager.getInstance().down(badge, badge.getText());
            }

            @Override
            public void onMove(float curX, float curY) {
                DropManager.getInstance().move(curX, curY);
            }

            @Override
            public void onUp() {
                DropManager.getInstance().up();
            }
        });
        // The contact's timestamp is formatted by the UI kit helper; the true flag is passed
        // unchanged to it.
        String time = TimeUtil.getTimeShowString(contacts.get(position).getTime(), true);
        conversationHolder.timeView.setText(time);
    }

    @Override
    public int getHeaderLayoutCount() {
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every row uses the same layout, so the view type argument is ignored here.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_msg_main, viewGroup, false);
        RecyclerView.ViewHolder holder = new ConversationHolder(v);
        return holder;
    }
}
