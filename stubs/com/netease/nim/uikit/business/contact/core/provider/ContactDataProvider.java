// Stands in for the IM UI kit's contact source over the SDK: known users, the account's teams and, for a query, matching messages.
package com.netease.nim.uikit.business.contact.core.provider;

import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.item.ItemTypes;
import com.netease.nim.uikit.business.contact.core.item.MsgItem;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.business.contact.core.query.IContactDataProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactDataProvider implements IContactDataProvider {
    public static final int MSG_SEARCH_LIMIT = 50;

    private final int[] itemTypes;

    public ContactDataProvider(int... itemTypes) {
        this.itemTypes = itemTypes;
    }

    @Override
    public List<AbsContactItem> provide(String query) {
        List<AbsContactItem> items = new ArrayList<>();
        for (int type : itemTypes) {
            switch (type) {
                case ItemTypes.FRIEND:
                    addUsers(items, query);
                    break;
                case ItemTypes.TEAM:
                    addTeams(items, query);
                    break;
                case ItemTypes.MSG:
                    addMessages(items, query);
                    break;
                default:
                    break;
            }
        }
        return items;
    }

    private static boolean matches(String query, String... texts) {
        if (TextUtils.isEmpty(query)) {
            return true;
        }
        String q = query.toLowerCase(Locale.getDefault());
        for (String text : texts) {
            if (text != null && text.toLowerCase(Locale.getDefault()).contains(q)) {
                return true;
            }
        }
        return false;
    }

    private static void addUsers(List<AbsContactItem> items, String query) {
        // FRIEND rows here come from every profile the SDK holds locally, except the signed-in
        // account. The UI kit lists only the account's friends for this type.
        List<NimUserInfo> users = NIMClient.getService(UserService.class).getAllUserInfo();
        if (users == null) {
            return;
        }
        for (final NimUserInfo user : users) {
            if (user.getAccount().equals(NimUIKit.getAccount()) || !matches(query, user.getName(), user.getAccount())) {
                continue;
            }
            items.add(new ContactItem(contact(user.getAccount(), ItemTypes.FRIEND,
                    TextUtils.isEmpty(user.getName()) ? user.getAccount() : user.getName()), ItemTypes.FRIEND));
        }
    }

    private static void addTeams(List<AbsContactItem> items, String query) {
        List<Team> teams = NIMClient.getService(TeamService.class).queryTeamListBlock();
        if (teams == null) {
            return;
        }
        for (Team team : teams) {
            if (!team.isMyTeam() || !matches(query, team.getName(), team.getId())) {
                continue;
            }
            items.add(new ContactItem(contact(team.getId(), ItemTypes.TEAM,
                    TextUtils.isEmpty(team.getName()) ? team.getId() : team.getName()), ItemTypes.TEAM));
        }
    }

    private static void addMessages(List<AbsContactItem> items, String query) {
        if (TextUtils.isEmpty(query)) {
            return;
        }
        List<MsgIndexRecord> records = NIMClient.getService(MsgService.class).searchAllSessionBlock(query, MSG_SEARCH_LIMIT);
        if (records == null) {
            return;
        }
        for (MsgIndexRecord record : records) {
            items.add(new MsgItem(record));
        }
    }

    private static IContact contact(final String id, final int type, final String name) {
        return new IContact() {
            @Override
            public String getContactId() {
                return id;
            }

            @Override
            public int getContactType() {
                return type;
            }

            @Override
            public String getDisplayName() {
                return name;
            }
        };
    }
}
