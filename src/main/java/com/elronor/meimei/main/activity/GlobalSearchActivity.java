/*
 * Shows one search screen for friends, teams and message records, with results grouped under
 * labels by SearchGroupStrategy. The search box lives in the options menu, and query, expand,
 * scroll and touch handling are given to listener objects that each receive this activity. The
 * result list stays hidden until those listeners show it. A tap is routed on the item's type: a
 * friend or team opens a chat session, and a message record opens either a detail list or the
 * single message.
 */
package com.elronor.meimei.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elronor.meimei.R;
import com.elronor.meimei.session.SessionHelper;
import com.elronor.meimei.session.search.DisplayMessageActivity;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.item.MsgItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.viewholder.ContactHolder;
import com.netease.nim.uikit.business.contact.core.viewholder.LabelHolder;
import com.netease.nim.uikit.business.contact.core.viewholder.MsgHolder;
import com.elronor.meimei.ui.UI;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;

import app.base.core.ui.listeners.ShowKeyboardRunnable;
import app.base.core.ui.listeners.SearchExpandListener;
import app.base.core.ui.listeners.SearchQueryListener;
import app.base.core.ui.listeners.ListScrollListener;
import app.base.core.ui.listeners.TouchDismissListener;

public class GlobalSearchActivity extends UI implements AdapterView.OnItemClickListener {

    /**
     * 基本控件
     */
    public SearchView searchView;
    public ListView resultList;
    public ContactDataAdapter adapter;

    public static final void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, GlobalSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.global_search_result);

        NimToolBarOptions options = new NimToolBarOptions();
        setToolBar(R.id.toolbar, options);

        resultList = (ListView) findViewById(R.id.searchResultList);
        // Hidden at start so an empty list is not shown before the first query.
        resultList.setVisibility(View.GONE);
        SearchGroupStrategy strategy = new SearchGroupStrategy();
        // 1: 好友, 2: 群组, 4: 聊天记录
        ContactDataProvider provider = new ContactDataProvider(1, 2, 4);
        adapter = new ContactDataAdapter(this, strategy, provider);

        // -1 is the type of the group label rows, which SearchGroupStrategy produces.
        adapter.addViewHolder(-1, LabelHolder.class);
        adapter.addViewHolder(1, ContactHolder.class);
        adapter.addViewHolder(2, ContactHolder.class);
        adapter.addViewHolder(4, MsgHolder.class);
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(this);
        resultList.setOnScrollListener(new ListScrollListener(this));
        findViewById(R.id.global_search_root).setOnTouchListener(new TouchDismissListener(this));
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.global_search_menu, menu);
        final MenuItem item = menu.findItem(R.id.action_search);
        // Posted to the handler, not run inline, so the keyboard step runs after this method
        // returns and the menu item is in place.
        getHandler().post(new ShowKeyboardRunnable(this,item));
        MenuItemCompat.setOnActionExpandListener(item, new SearchExpandListener(this));
        // searchView is null until the menu is created, which is why onResume checks it.
        searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Label rows (type -1) fall through to default, so tapping a group header does nothing.
        AbsContactItem item = (AbsContactItem) adapter.getItem(position);
        int viewType = item.getItemType();
        switch (viewType) {
            case 1:
                String account = ((ContactItem) item).getContact().getContactId();
                SessionHelper.startP2PSession(this, account);
                break;
            case 4:
                MsgIndexRecord record = ((MsgItem) item).getRecord();
                // A record with more than one match, e.g. a count of 3, opens a list of matches; a
                // count of 1 opens that one message directly.
                if (record.getCount() > 1) {
                    GlobalSearchDetailActivity2.start(this, record);
                } else {
                    DisplayMessageActivity.start(this, record.getMessage());
                }
                break;
            case 2:
                String tid = ((ContactItem) item).getContact().getContactId();
                SessionHelper.startTeamSession(this, tid);
                break;
            default:
                break;
        }
    }

    private static class SearchGroupStrategy extends ContactGroupStrategy{
        public SearchGroupStrategy() {
            // Registers each group key with a number and a display label; every key returned by
            // belongs must be registered here.
            add("?", 0, "");
            add("TEAM",1,"群组");
            add("FRIEND",2,"好友");
            add("MSG",3,"聊天记录");
        }

        @Override
        public String belongs(AbsContactItem item) {
            // Types other than 1, 2 and 4 return null and so belong to no registered group.
            int type = item.getItemType();
            switch (type) {
                case 1:
                    return "FRIEND";
                case 2:
                    return "TEAM";
                case 4:
                    return "MSG";
            }

            return null;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // After returning from a session or detail screen, clearing focus lowers the keyboard the
        // search box would otherwise reopen.
        if (searchView != null) {
            // 关闭键盘
            searchView.clearFocus();
        }
    }
}
