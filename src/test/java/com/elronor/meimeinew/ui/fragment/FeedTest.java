/*
 * Robolectric tests for the feed fragments: the active, nearby and recommend lists for boys, and
 * the girl plaza with its tabs and paid hot recommend. host adds each fragment to a bare activity
 * and settles, so its first page is loaded before the checks. Tests also drive load-more listeners
 * and response callbacks directly, then check list contents and paging counters through the
 * fragments' access methods.
 */
package com.elronor.meimeinew.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;
import com.elronor.meimei.ui.liaochang.LiaoChangFragmentGirl;
import com.elronor.meimei.ui.qiuliao.RequestChatTest;
import com.elronor.meimeinew.bean.nearby.NearbyDetailBean;
import com.elronor.meimeinew.ui.fragment.liaochang.boy.ActiveFragment;
import com.elronor.meimeinew.ui.fragment.liaochang.boy.NearbyFragment;
import com.elronor.meimeinew.ui.fragment.liaochang.boy.RecommendFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import apiserver.LocalApi;
import app.core.state.PreferenceHelper;
import app.ui.fragment.listener.ActiveLoadMoreListener;
import app.ui.fragment.listener.NearbyResponseCallback;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    @Before
    public void setUp() {
        LocalApi.start();
    }

    /** Adds the feed to a plain screen, as its tab does, and lets its first page arrive. */
    public static <T extends Fragment> T host(T feed) {
        AppCompatActivity screen = Robolectric.setupActivity(AppCompatActivity.class);
        // commitNow attaches the fragment synchronously, so its first request is already sent when
        // settle runs.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        LocalApi.settle();
        return feed;
    }

    @Test
    public void activeFeedPagesOnLoadMore() throws Exception {
        // Twenty-one other users plus the viewer give more than one page of 20.
        for (int i = 0; i < 21; i++) {
            RequestChatTest.login("h-other");
        }
        RequestChatTest.login("h-viewer");
        ActiveFragment active = host(ActiveFragment.newInstance());
        assertEquals(20, ActiveFragment.accessActiveList(active).size());
        // After the first page the counter is 2, the page the next load will ask for, and it
        // becomes 3 after loading more.
        assertEquals(2, ActiveFragment.accessPage(active));

        new ActiveLoadMoreListener(active).onLoadMore(ActiveFragment.accessRefreshLayout(active));
        LocalApi.settle();
        assertTrue(ActiveFragment.accessActiveList(active).size() > 20);
        assertEquals(3, ActiveFragment.accessPage(active));
    }

    @Test
    public void boyFeedsFillNearestFirst() {
        NimApplication.appToken = ApiServer.signIn("10008");
        // The location is stored as strings in preferences before the nearby feed loads.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putString("longitude", "121.437");
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putString("latitude", "31.188");
        NearbyFragment nearby = host(NearbyFragment.newInstance());
        // 10001 is nearest to that point, so it comes first, and one page holds all results.
        assertEquals("10001", ((NearbyDetailBean) NearbyFragment.accessNearbyList(nearby).get(0)).getId());
        assertFalse(NearbyFragment.accessHasMore(nearby));

        RecommendFragment recommend = host(RecommendFragment.newInstance());
        assertFalse(RecommendFragment.accessRecommendList(recommend).isEmpty());

        // a refresh that finds nobody any more empties the shown list
        NearbyFragment.accessSetPage(nearby, 1);
        new NearbyResponseCallback(nearby).onSuccess("{\"result\":1,\"msg\":\"\",\"totalPage\":1,\"nextPage\":2,\"list\":[]}");
        // Idling for a second lets posted updates and animations settle, so the child views match
        // the adapter's now-empty count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(nearby.adapter.getItemCount(), nearby.recyclerView.getChildCount());
    }

    @Test
    public void girlPlazaFillsBothListsAndHotRecommendIsPaidOnce() throws Exception {
        RequestChatTest.login("h-caller");
        NimApplication.appToken = ApiServer.signIn("10003");
        // Signed in as 10003 with 1000 coins, enough for a hot recommend.
        ApiServer.grantCoins("10003", 1000);
        LiaoChangFragmentGirl plaza = host(new LiaoChangFragmentGirl());
        assertFalse(LiaoChangFragmentGirl.getGoddessList(plaza).isEmpty());
        TabLayout tabs = plaza.getView().findViewById(R.id.tablayout);
        tabs.getTabAt(1).select();
        LocalApi.settle();
        assertFalse(LiaoChangFragmentGirl.getChatList(plaza).isEmpty());
        // The third tab shows the ranking view without a request, so no settle is needed.
        tabs.getTabAt(2).select();
        assertEquals(View.VISIBLE, plaza.getView().findViewById(R.id.paihangbang).getVisibility());

        plaza.getView().findViewById(R.id.tv_hot_suggestion).performClick();
        LocalApi.settle();
        // The first tap asks for confirmation showing the price; confirming succeeds.
        assertTrue(title().startsWith("申请热推需要花费"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        LocalApi.settle();
        assertEquals("热推成功", title());

        plaza.getView().findViewById(R.id.tv_hot_suggestion).performClick();
        LocalApi.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        LocalApi.settle();
        // A second request while the first is running is answered with a notice that it is already
        // running.
        assertEquals("正在热推中", title());
    }

    static String title() {
        // Reads the title of the most recent dialog, which each step above checks.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString();
    }
}
