/*
 * Exercises contact and message search, the team list, team read receipts, and team search and
 * join. setUp logs in two accounts through MessageTest, and me, logged in last, is the active one
 * unless a test switches with MessageTest.im. Most steps idle the main looper so SDK results
 * posted there reach the screens before they are read. Teams are made with TeamCreator, and their
 * ids are read back from the first entry of TeamService.queryTeamListBlock.
 */
package com.elronor.meimei.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import android.support.v4.app.FragmentPagerAdapter;

import com.elronor.meimei.session.activity.AckMsgInfoActivity;
import com.elronor.meimei.team.activity.AdvancedTeamJoinActivity;
import com.elronor.meimei.team.activity.AdvancedTeamSearchActivity;
import com.elronor.meimei.session.fragment.tab.AckMsgTabFragment;
import com.elronor.meimei.session.search.DisplayMessageActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.elronor.meimei.ui.message.MessageTest;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import apiserver.LocalApi;
import app.team.TeamCreator;
import app.ui.toast.ToastUtils;

@RunWith(RobolectricTestRunner.class)
public class SearchTeamTest {
    /**
     * Account ids returned by the two logins.
     */
    private String me, other;

    @Before
    public void setUp() throws Exception {
        LocalApi.start();
        // The toast field is static, so it is cleared before each test.
        ToastUtils.toast = null;
        other = MessageTest.login("o1-other");
        me = MessageTest.login("o1-me");
    }

    /** Position of the first row of the given type whose name or record matches, else -1. */
    private static int row(ContactDataAdapter adapter, int type) {
        for (int i = 0; i < adapter.getCount(); i++) {
            // Only the item type is compared and the first row of that type wins, so the query
            // must already have filtered the list.
            if (((AbsContactItem) adapter.getItem(i)).getItemType() == type) return i;
        }
        return -1;
    }

    @Test
    public void searchFindsAContactAndAMessage() {
        MessageTest.say(me, other, "meet at the o1 lighthouse");
        GlobalSearchActivity search = Robolectric.buildActivity(GlobalSearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter is read right after setQuery without idling, so the test expects the results
        // at once.
        search.searchView.setQuery(other, false);
        // Type 1 rows are contacts, as the cast to ContactItem shows, and type 4 rows are
        // messages.
        int contact = row(search.adapter, 1);
        assertEquals(other, ((ContactItem) search.adapter.getItem(contact)).getContact().getContactId());

        search.searchView.setQuery("lighthouse", false);
        // The message text matches no contact, so no contact row is listed.
        assertEquals(-1, row(search.adapter, 1));
        int msg = row(search.adapter, 4);
        search.resultList.performItemClick(null, msg, msg);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(DisplayMessageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aCreatedTeamIsListed() {
        TeamListActivity list = Robolectric.buildActivity(TeamListActivity.class).setup().get();
        assertEquals(0, TeamListActivity.getAdapter(list).getCount());
        TeamCreator.createTeam(list, Collections.singletonList(other), true, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The observer is called directly with null to make the list reload.
        list.dataObserver.onUpdateTeams(null);
        assertEquals(1, TeamListActivity.getAdapter(list).getCount());
    }

    @Test
    public void aReadReceiptMessageCountsItsReaders() {
        TeamListActivity list = Robolectric.buildActivity(TeamListActivity.class).setup().get();
        TeamCreator.createTeam(list, Collections.singletonList(other), true, null);
        shadowOf(Looper.getMainLooper()).idle();
        String tid = NIMClient.getService(TeamService.class).queryTeamListBlock().get(0).getId();
        IMMessage msg = MessageBuilder.createTextMessage(tid, SessionTypeEnum.Team, "please read");
        // The ack flag asks for read receipts; before anyone reads it, the read page (0) has no
        // one and the unread page (1) has the other member.
        msg.setMsgAck();
        NIMClient.getService(MsgService.class).sendMessage(msg, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, readers(msg, 0));
        assertEquals(1, readers(msg, 1));

        MessageTest.im(other);
        // The other account opens the team chat, which is expected to mark the message read.
        Robolectric.buildActivity(P2PMessageActivity.class, new Intent().putExtra(P2PMessageActivity.EXTRA_ACCOUNT, tid)
                .putExtra(P2PMessageActivity.EXTRA_SESSION_TYPE, SessionTypeEnum.Team.name())).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Switches back to the sender before the receipt detail is read.
        MessageTest.im(me);
        assertEquals(1, readers(msg, 0));
        assertEquals(0, readers(msg, 1));
    }

    /** Rows on the read (0) or unread (1) page of the message's receipt detail. */
    private static int readers(IMMessage msg, int page) {
        AckMsgInfoActivity info = Robolectric.buildActivity(AckMsgInfoActivity.class,
                new Intent().putExtra("EXTRA_MESSAGE", msg)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Page 0 holds readers and page 1 non-readers; the count is the size of the fragment's
        // account list.
        return ((AckMsgTabFragment) ((FragmentPagerAdapter) info.pager.getAdapter()).getItem(page)).accounts.size();
    }

    @Test
    public void anUnknownTeamNumberIsRefusedAndAFoundTeamCanBeJoined() {
        MessageTest.im(other);
        TeamListActivity list = Robolectric.buildActivity(TeamListActivity.class).setup().get();
        // An empty member list makes a team whose only member is the creator, other.
        TeamCreator.createTeam(list, Collections.<String>emptyList(), true, null);
        shadowOf(Looper.getMainLooper()).idle();
        String tid = NIMClient.getService(TeamService.class).queryTeamListBlock().get(0).getId();

        MessageTest.im(me);
        AdvancedTeamSearchActivity search = Robolectric.buildActivity(AdvancedTeamSearchActivity.class).setup().get();
        // An id that no team has must give the not-found toast and start no screen.
        AdvancedTeamSearchActivity.getSearchEditText(search).setText("no-such-team");
        MessageTest.click(search.getWindow().getDecorView(), "搜索");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("群号不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(search).getNextStartedActivity());

        AdvancedTeamSearchActivity.getSearchEditText(search).setText(tid);
        MessageTest.click(search.getWindow().getDecorView(), "搜索");
        shadowOf(Looper.getMainLooper()).idle();
        AdvancedTeamJoinActivity join = Robolectric.buildActivity(AdvancedTeamJoinActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AdvancedTeamJoinActivity.getJoinButton(join).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After joining, the button is disabled and me now belongs to exactly one team.
        assertEquals(false, AdvancedTeamJoinActivity.getJoinButton(join).isEnabled());
        assertEquals(1, NIMClient.getService(TeamService.class).queryTeamListBlock().size());
    }
}
