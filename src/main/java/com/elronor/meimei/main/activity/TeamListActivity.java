/*
 * Lists the user's teams in a plain ListView through the NIM UI kit contact adapter, fed by a
 * provider asked only for team items. dataObserver is told to update on every resume, so the list
 * is reloaded whenever the screen returns. The helper classes get this activity in their
 * constructors, and static methods expose the adapter and the loading-more flag. A tap on a team
 * row starts that team's chat through SessionHelper.
 */
package com.elronor.meimei.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elronor.meimei.session.SessionHelper;
import com.elronor.meimei.ui.UI;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.item.ItemTypes;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.viewholder.ContactHolder;

import d.c.c.ui.listeners.TeamListContactAdapter;
import d.c.c.ui.listeners.TeamListDataObserver;
import d.c.c.ui.listeners.TeamListScrollListener;

/** The teams the user is in; a tap opens the team's chat. */
public class TeamListActivity extends UI implements AdapterView.OnItemClickListener {
    private TeamListContactAdapter adapter;
    /**
     * Written only through setLoadingMore; not read in this class.
     */
    private boolean loadingMore;
    /**
     * Created with the activity, before onCreate, so it exists by the first onResume.
     */
    public final TeamListDataObserver dataObserver = new TeamListDataObserver(this);

    public static TeamListContactAdapter getAdapter(TeamListActivity activity) {
        return activity.adapter;
    }

    public static void setLoadingMore(TeamListActivity activity, boolean loadingMore) {
        activity.loadingMore = loadingMore;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        // The group strategy returns null for every item, so no item gets a group key.
        adapter = new TeamListContactAdapter(this, this, new ContactGroupStrategy() {
            @Override
            public String belongs(AbsContactItem item) {
                return null;
            }
        }, new ContactDataProvider(ItemTypes.TEAM));
        // Team rows use ContactHolder; no other item type has a holder registered here.
        adapter.addViewHolder(ItemTypes.TEAM, ContactHolder.class);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        list.setOnScrollListener(new TeamListScrollListener(this));
        setContentView(list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The teams may have changed while another screen was on top.
        dataObserver.onUpdateTeams(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AbsContactItem item = (AbsContactItem) adapter.getItem(position);
        // Rows of other types are ignored.
        if (item.getItemType() == ItemTypes.TEAM) {
            // The team item's contact id is passed as the team id.
            SessionHelper.startTeamSession(this, ((ContactItem) item).getContact().getContactId());
        }
    }
}
