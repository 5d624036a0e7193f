/*
 * Shows a chat room's online members in pages fetched from the NIM chat room service, kept in one
 * list that the fragment and its adapter share. refresh and loadMore both go through fetch, whose
 * callback ends in onMembersFetched. That method merges the page by account, moves the enter-time
 * cursor, notes when a short page ends the list and resorts by member type. Static methods take
 * the fragment as an argument and read or change its private state. A tapped row opens a dialog
 * whose choice is sent to the service, and updateMember swaps in a changed member.
 */
package com.elronor.meimei.chatroom.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.BaseFragment;
import com.netease.nim.uikit.common.ui.ptr2.PullToRefreshLayout;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.chatroom.listener.LoadMoreListener;
import app.chatroom.listener.MemberFetchCallback;
import app.chatroom.listener.MemberSetCallback;
import app.chatroom.listener.MemberTypeComparator;
import app.chatroom.listener.MuteCallback;
import app.chatroom.listener.PullRefreshListener;

/**
 * The online members of a chat room (argument EXTRA_ROOM_ID): pull to refresh, more on scrolling to the end,
 * a tap on a member offers a temporary mute and the admin role.
 */
public class OnlinePeopleFragment extends BaseFragment {

    public static final String EXTRA_ROOM_ID = "room_id";
    /**
     * Page size asked of the service; a page with fewer members than this is taken as the last
     * one.
     */
    private static final int LIMIT = 100;
    /**
     * Temporary mute length in seconds: 10 * 60 = 600, ten minutes.
     */
    private static final long MUTE_SECONDS = 10 * 60;
    /**
     * Rank of each member type. It is built on the first call to getMemberTypeOrder and shared by
     * all instances: creator 0, admin 1, normal 2, limited 3, guest 4.
     */
    private static Map<MemberType, Integer> memberTypeOrder;

    private String roomId;
    /**
     * The adapter is built on this same list, so changes here show once notifyDataSetChanged is
     * called.
     */
    private final List<ChatRoomMember> items = new ArrayList<>();
    private MemberAdapter adapter;
    private LoadMoreListener loadMoreListener;
    /**
     * Becomes true once a page shorter than LIMIT arrives; refresh clears it.
     */
    private boolean loadFinished;
    /**
     * Paging cursor passed to fetchRoomMembers: the enter time of the last member of the latest
     * page, or 0 to start from the first page.
     */
    private long updateTime;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online_people, container, false);
        // With no arguments the room id stays null and is passed to the service as is.
        roomId = getArguments() != null ? getArguments().getString(EXTRA_ROOM_ID) : null;
        RecyclerView recyclerView = view.findViewById(R.id.rv_online_people);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MemberAdapter(this, recyclerView);
        loadMoreListener = new LoadMoreListener(this);
        adapter.setOnLoadMoreListener(loadMoreListener);
        recyclerView.setAdapter(adapter);
        ((PullToRefreshLayout) view.findViewById(R.id.ptr_online_people)).setOnRefreshListener(new PullRefreshListener(this));
        // Loads the first page as soon as the view is built, before it is returned.
        refresh(this);
        return view;
    }

    /**
     * Builds the rank map lazily; later calls return the same map.
     */
    public static Map<MemberType, Integer> getMemberTypeOrder() {
        if (memberTypeOrder == null) {
            memberTypeOrder = new HashMap<>();
            memberTypeOrder.put(MemberType.CREATOR, 0);
            memberTypeOrder.put(MemberType.ADMIN, 1);
            memberTypeOrder.put(MemberType.NORMAL, 2);
            memberTypeOrder.put(MemberType.LIMITED, 3);
            memberTypeOrder.put(MemberType.GUEST, 4);
        }
        return memberTypeOrder;
    }

    public static boolean isLoadFinished(OnlinePeopleFragment fragment) {
        return fragment.loadFinished;
    }

    public static BaseQuickAdapter<ChatRoomMember, BaseViewHolder> getAdapter(OnlinePeopleFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Resets the cursor and end flag before fetching, and passes refresh=true so the callback
     * clears the old list before merging.
     */
    public static void refresh(OnlinePeopleFragment fragment) {
        fragment.loadFinished = false;
        fragment.updateTime = 0;
        fetch(fragment, true);
    }

    public static void loadMore(OnlinePeopleFragment fragment) {
        fetch(fragment, false);
    }

    /**
     * Turns load-more off while the request is out, so scrolling can't start a second fetch for
     * the same cursor; the callback carries the refresh flag on.
     */
    private static void fetch(OnlinePeopleFragment fragment, boolean refresh) {
        fragment.adapter.setEnableLoadMore(false);
        NIMClient.getService(ChatRoomService.class).fetchRoomMembers(fragment.roomId, fragment.updateTime, LIMIT)
                .setCallback(new MemberFetchCallback(fragment.loadMoreListener, refresh));
    }

    /**
     * A page of 100 leaves loadFinished as it was, and a page of 37 sets it. An empty page sets it
     * and leaves updateTime unchanged.
     */
    public static void onMembersFetched(OnlinePeopleFragment fragment, List<ChatRoomMember> members, boolean refresh) {
        if (refresh) {
            fragment.items.clear();
        }
        if (members.size() < LIMIT) {
            fragment.loadFinished = true;
        }
        for (ChatRoomMember member : members) {
            // Overwritten on each pass, so after the loop it holds the last member's enter time,
            // the cursor for the next page.
            fragment.updateTime = member.getEnterTime();
            // A member already listed, for example from an earlier page, replaces its old entry
            // instead of being added twice.
            int index = indexOf(fragment, member.getAccount());
            if (index >= 0) {
                fragment.items.set(index, member);
            } else {
                fragment.items.add(member);
            }
        }
        // set and add keep arrival order, so the whole list is resorted after the merge.
        Collections.sort(fragment.items, new MemberTypeComparator());
        fragment.adapter.loadMoreComplete();
        fragment.adapter.notifyDataSetChanged();
    }

    /**
     * Finds the entry by the old member's account; if that account is no longer listed, the call
     * does nothing.
     */
    public static void updateMember(OnlinePeopleFragment fragment, ChatRoomMember newMember, ChatRoomMember oldMember) {
        int index = indexOf(fragment, oldMember.getAccount());
        if (index >= 0) {
            fragment.items.set(index, newMember);
            Collections.sort(fragment.items, new MemberTypeComparator());
            fragment.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Linear scan for the first entry with an equal account; returns -1 when none matches.
     */
    private static int indexOf(OnlinePeopleFragment fragment, String account) {
        for (int i = 0; i < fragment.items.size(); i++) {
            if (fragment.items.get(i).getAccount().equals(account)) {
                return i;
            }
        }
        return -1;
    }

    private void showActions(final ChatRoomMember member) {
        // Fixed when the dialog opens. An admin is offered removal of the role, and any other
        // type, the creator included, is offered the role, matching the flag sent to
        // markChatRoomManager below.
        final boolean admin = member.getMemberType() == MemberType.ADMIN;
        String[] actions = {getString(R.string.chatroom_temp_mute), getString(admin ? R.string.chatroom_unset_admin : R.string.chatroom_set_admin)};
        new AlertDialog.Builder(getActivity()).setTitle(member.getAccount()).setItems(actions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ChatRoomService service = NIMClient.getService(ChatRoomService.class);
                if (which == 0) {
                    // Mutes the member for MUTE_SECONDS; MuteCallback gets the reply.
                    service.markChatRoomTempMute(roomId, member.getAccount(), MUTE_SECONDS).setCallback(new MuteCallback(OnlinePeopleFragment.this));
                } else {
                    // The callback receives the member as it was when tapped.
                    service.markChatRoomManager(!admin, roomId, member.getAccount()).setCallback(new MemberSetCallback(OnlinePeopleFragment.this, member));
                }
            }
        }).show();
    }

    static final class MemberAdapter extends BaseQuickAdapter<ChatRoomMember, BaseViewHolder> {
        private final OnlinePeopleFragment fragment;

        MemberAdapter(OnlinePeopleFragment fragment, RecyclerView recyclerView) {
            // Hands the fragment's own list to the adapter, so both read the same entries.
            super(recyclerView, R.layout.item_online_people, fragment.items);
            this.fragment = fragment;
        }

        @Override
        protected void convert(BaseViewHolder holder, final ChatRoomMember member, int position) {
            View row = holder.getConvertView();
            ((TextView) row.findViewById(R.id.tv_member_account)).setText(member.getAccount());
            ((TextView) row.findViewById(R.id.tv_member_type)).setText(member.getMemberType().name());
            // Set on every bind, so a recycled row opens the dialog for the member it now shows.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.showActions(member);
                }
            });
        }
    }
}
