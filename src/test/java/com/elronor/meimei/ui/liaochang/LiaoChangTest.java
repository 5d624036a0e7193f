/*
 * Robolectric tests of discovery screens: the goddess ranking in a fragment and in RankActivity,
 * and blessings on the fate board. They also cover user search with empty, unmatched and matching
 * keywords, and the reuse of a search result row. Each test starts the local API and signs in
 * before opening a screen. Most read results back through static accessors on the screens.
 */
package com.elronor.meimei.ui.liaochang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;
import com.elronor.meimei.beans.search.SearchUserInfoBean;
import com.elronor.meimei.ui.qiuliao.RequestChatTest;
import com.elronor.meimei.ui.rank.RankActivity;
import com.elronor.meimeinew.ui.fragment.FeedTest;
import com.elronor.meimeinew.ui.fragment.common.RankingGoddessListFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.json.JSONObject;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import apiserver.LocalApi;
import app.ixsatix.SearchUserAdapter;
import app.net.callback.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class LiaoChangTest {
    @Before
    public void setUp() {
        LocalApi.start();
    }

    @Test
    public void rankingsShowTheTopThreeAndTheRest() {
        // Signs in as seed 10008 so the direct list request and the screens see the same ranking.
        NimApplication.appToken = ApiServer.signIn("10008");
        // The list is fetched straight from the API so expected names and counts come from the
        // server, not from the screen.
        JsonArray goddesses = new JsonParser().parse(LocalApi.call(ApiClient::goddessList, new JSONObject()))
                .getAsJsonObject().getAsJsonArray("list");
        String first = goddesses.get(0).getAsJsonObject().get("nickname").getAsString();

        RankingGoddessListFragment tab = FeedTest.host(RankingGoddessListFragment.newInstance());
        // The first three entries go to the podium and the rest to the list, so the rest count is
        // the total minus 3; with ten entries that is 7.
        assertEquals(3, RankingGoddessListFragment.getTopList(tab).size());
        assertEquals(goddesses.size() - 3, RankingGoddessListFragment.getRestList(tab).size());
        // The first-place name must match the first entry of the API reply.
        assertEquals(first, tab.nicknameOne.getText().toString());

        RankActivity screen = Robolectric.setupActivity(RankActivity.class);
        LocalApi.settle();
        // RankActivity must show the same first name and the same rest count as the fragment.
        assertEquals(first, ((TextView) screen.findViewById(R.id.tvName1)).getText().toString());
        assertEquals(goddesses.size() - 3, RankActivity.getRecyclerView(screen).getAdapter().getItemCount());
        // The empty-ranking layout must stay hidden when the list has entries.
        assertEquals(View.GONE, RankActivity.getEmptyRankLayout(screen).getVisibility());
    }

    @Test
    public void aBlessingOnTheFateBoardCountsOnce() throws Exception {
        RequestChatTest.login("h-blesser");
        FateActivity board = Robolectric.setupActivity(FateActivity.class);
        LocalApi.settle();
        String before = FateActivity.getCountText(board).getText().toString();
        // Stripping every non-digit from the count text keeps just the number, for example
        // "等5人送上祝福" gives 5.
        int blessed = Integer.parseInt(before.replaceAll("\\D", ""));

        // The first tap likes the board and must raise the count by one.
        board.dianzanImage.performClick();
        LocalApi.settle();
        assertTrue(FateActivity.isLiked(board));
        assertEquals("等" + (blessed + 1) + "人送上祝福", FateActivity.getCountText(board).getText().toString());

        // A second tap must leave the count as it was after the first tap.
        board.dianzanImage.performClick();
        LocalApi.settle();
        assertEquals("等" + (blessed + 1) + "人送上祝福", FateActivity.getCountText(board).getText().toString());
    }

    @Test
    public void searchRefusesAnEmptyKeywordAndFindsAUserAfterANoMatch() {
        NimApplication.appToken = ApiServer.signIn("10008");
        NsSearchActivity search = Robolectric.setupActivity(NsSearchActivity.class);
        // With nothing typed, the search shows a toast and never sets the users list, which stays
        // null.
        search.findViewById(R.id.lay_search).performClick();
        LocalApi.settle();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(NsSearchActivity.getUsers(search));

        NsSearchActivity.getSearchInput(search).setText("没有这个人");
        search.findViewById(R.id.lay_search).performClick();
        LocalApi.settle();
        // A keyword with no match shows the empty view.
        assertEquals(View.VISIBLE, search.emptyView.getVisibility());

        NsSearchActivity.getSearchInput(search).setText("晚风");
        search.findViewById(R.id.lay_search).performClick();
        LocalApi.settle();
        // A matching keyword shows the result list and hides the empty view again.
        assertEquals(View.VISIBLE, NsSearchActivity.getResultRecyclerView(search).getVisibility());
        assertEquals(View.GONE, search.emptyView.getVisibility());
        assertEquals(1, NsSearchActivity.getUsers(search).size());
        // Exactly one user matches, and it is seed account 10001.
        assertEquals("10001", ((SearchUserInfoBean) NsSearchActivity.getUsers(search).get(0)).getId());
    }

    @Test
    public void aRecycledSearchRowKeepsNothingOfItsEarlierUser() {
        // The second bean has no fields set, so its row text must come out empty.
        SearchUserInfoBean shown = new SearchUserInfoBean(), blank = new SearchUserInfoBean();
        shown.nickname = "晚风";
        shown.city = "上海";
        SearchUserAdapter adapter = new SearchUserAdapter(Arrays.asList(shown, blank));
        // A FrameLayout serves as the parent and view type 0 is passed; only one holder is created
        // so both binds reuse it.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        // Rebinding the same holder to the blank bean must clear the name and city left from the
        // first bind.
        adapter.onBindViewHolder(row, 1);
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.nameTv)).getText().toString());
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.cityTv)).getText().toString());
    }
}
