/*
 * Lists the accounts from a read-receipt message's detail. Each instance builds a plain text list,
 * asks the message service for the receipt detail of the hosting AckMsgInfoActivity's message, and
 * fills the list with what pick selects. Read and Unread are the two concrete pages and differ
 * only in which account list pick returns.
 */
package com.elronor.meimei.session.fragment.tab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elronor.meimei.session.activity.AckMsgInfoActivity;
import com.elronor.meimei.session.adapter.AckMsgTabPagerAdapter;
import com.elronor.meimei.session.model.AckMsgTab;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.team.model.TeamMsgAckInfo;

import java.util.ArrayList;
import java.util.List;

/** One page of a read-receipt message's detail: the accounts that have (or have not) read it. */
public abstract class AckMsgTabFragment extends Fragment {
    private AckMsgTabPagerAdapter adapter;
    private AckMsgTab tab;
    /**
     * Backing list of listAdapter. The shown list updates by refilling this list in place and then
     * notifying the adapter.
     */
    public final List<String> accounts = new ArrayList<>();
    private ArrayAdapter<String> listAdapter;

    public void setState(AckMsgTabPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public void attachTabData(AckMsgTab tab) {
        this.tab = tab;
    }

    /** This page's accounts out of the detail. */
    protected abstract List<String> pick(TeamMsgAckInfo info);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every view creation asks for the detail again, so a page whose view is rebuilt shows
        // fresh receipts.
        ListView list = new ListView(getContext());
        listAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, accounts);
        list.setAdapter(listAdapter);
        // The host must be AckMsgInfoActivity; any other activity fails this cast.
        NIMClient.getService(MsgService.class).fetchTeamMessageReceiptDetail(((AckMsgInfoActivity) getActivity()).message)
                .setCallback(new RequestCallbackWrapper<TeamMsgAckInfo>() {
                    @Override
                    public void onResult(int code, TeamMsgAckInfo info, Throwable exception) {
                        // When info is null the list stays as it was, which is empty on first
                        // load. The adapter check skips the update if it has not been set.
                        if (info != null && listAdapter != null) {
                            accounts.clear();
                            accounts.addAll(pick(info));
                            listAdapter.notifyDataSetChanged();
                        }
                    }
                });
        return list;
    }

    public static class Read extends AckMsgTabFragment {
        @Override
        protected List<String> pick(TeamMsgAckInfo info) {
            return info.getAckAccountList();
        }
    }

    public static class Unread extends AckMsgTabFragment {
        @Override
        protected List<String> pick(TeamMsgAckInfo info) {
            return info.getUnAckAccountList();
        }
    }
}
