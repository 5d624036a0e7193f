/*
 * Robolectric tests of the main tabbed screen, NavigationActivity. The open helper signs in a seed
 * account, launches the screen with optional extras and waits for its start-up requests. The tests
 * check which tab fragments boys and girls get and that recreation keeps one tab set. They also
 * cover banner pictures and targets, a flag extra selecting tab 4, and the back-twice-to-exit
 * toast.
 */
package com.elronor.meimei.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;
import com.elronor.meimei.jsbridge.JsBridgeActivity;
import com.elronor.meimei.ui.userinfo.UserInfoActivity;
import com.elronor.meimeinew.ui.activity.agreement.ConventionActivity;
import com.elronor.meimeinew.ui.fragment.liaochang.boy.RecommendFragment;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.youth.banner.Banner;
import com.elronor.meimei.ui.qiuliao.RequestChatFragmentBoy;
import com.elronor.meimeinew.ui.TabLiaoChangBoyFragment;
import com.elronor.meimei.ui.liaochang.FateActivity;
import com.elronor.meimei.ui.liaochang.LiaoChangFragmentGirl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import apiserver.ApiServer;
import apiserver.LocalApi;
import app.core.state.AppState;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    @Before
    public void setUp() {
        LocalApi.start();
        // currentId is static and would otherwise keep the tab chosen by an earlier test.
        NavigationActivity.currentId = 0;
    }

    /** Opens the main screen as the seed user accid, once its start-up requests have answered. */
    static NavigationActivity open(String accid, Intent extras) {
        NimApplication.appToken = ApiServer.signIn(accid);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class).putExtras(extras);
        NavigationActivity screen = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        LocalApi.settle();
        return screen;
    }

    static String label(NavigationActivity screen, int id) {
        // Reads the text of a TextView found by id on the screen.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void boyAndGirlLandOnTheirTabs() {
        // 10008 is a boy seed account: the screen must set AppState.isGirl to false and use the
        // boy's tab 1 fragment.
        NavigationActivity boy = open("10008", new Intent());
        assertFalse(AppState.isGirl);
        assertTrue(boy.getSupportFragmentManager().findFragmentByTag("tab1") instanceof TabLiaoChangBoyFragment);
        assertEquals("求聊", label(boy, R.id.nav4));

        // Opening as 10001 in the same test shows the flag and fragments are re-derived per
        // sign-in.
        NavigationActivity girl = open("10001", new Intent());
        assertTrue(AppState.isGirl);
        assertTrue(girl.getSupportFragmentManager().findFragmentByTag("tab1") instanceof LiaoChangFragmentGirl);
        assertEquals("抢聊", label(girl, R.id.nav4));
        // The fate entry exists only on the girl's tab, and it must start FateActivity.
        girl.findViewById(R.id.tv_fate).performClick();
        assertEquals(FateActivity.class.getName(), shadowOf(girl).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMainScreenKeepsOneSetOfTabsWhenTheScreenTurns() {
        NimApplication.appToken = ApiServer.signIn("10008");
        // No extras are given here; a controller is kept so the same activity can be recreated.
        ActivityController<NavigationActivity> c = Robolectric.buildActivity(NavigationActivity.class).setup();
        LocalApi.settle();
        // recreate() runs the configuration-change path, where restored fragments and newly added
        // ones could both appear.
        c.recreate();
        LocalApi.settle();
        // Exactly one fragment tagged "tab1" must remain after recreation, so a duplicated tab
        // fails the count.
        assertEquals(1, c.get().getSupportFragmentManager().getFragments().stream().filter(f -> "tab1".equals(f.getTag())).count());
    }

    @Test
    public void eachSeedBannerShowsItsPictureAndOpensItsScreen() throws Exception {
        NavigationActivity boy = open("10008", new Intent());
        TabLiaoChangBoyFragment tab = (TabLiaoChangBoyFragment) boy.getSupportFragmentManager().findFragmentByTag("tab1");
        // Index 1 of the boy tab's fragment list holds the RecommendFragment that owns the banner.
        Banner banner = ((RecommendFragment) tab.fragments.get(1)).banner;
        // Auto-play is stopped so the pager only moves when the loop below sets it.
        banner.stopAutoPlay();
        // The banner's first child is its ViewPager, whose adapter count must match the four
        // expected targets.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        Class<?>[] screens = {P2PMessageActivity.class, UserInfoActivity.class, ConventionActivity.class, JsBridgeActivity.class};
        assertEquals(screens.length, pager.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            // Jumps without smooth scrolling so the page's left edge lines up with scrollX at
            // once.
            pager.setCurrentItem(i, false);
            ImageView page = null;
            // Waits up to 200 rounds. The real sleep lets the image load off the main thread, and
            // the looper idle then applies it.
            for (int wait = 0; wait < 200 && (page == null || page.getDrawable() == null); wait++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame lays the page out
                for (int c = 0; c < pager.getChildCount(); c++) {
                    // The visible page is the child whose left edge equals the pager's scroll
                    // offset. With page i selected, that child is page i.
                    if (pager.getChildAt(c).getLeft() == pager.getScrollX()) page = (ImageView) pager.getChildAt(c);
                }
            }
            assertTrue(page.getDrawable() instanceof BitmapDrawable); // Glide's, fetched from the banner's img_link
            page.performClick();
            // Each banner page must start its own screen, in the order given by screens.
            assertEquals(screens[i].getName(), shadowOf(boy).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void flagFourOutlastsTheBannerReplyAndBackAsksTwiceEachLaunch() {
        // Launch extra flag 4 asks for tab 4; the assertion checks the banner reply has not
        // switched it back.
        NavigationActivity boy = open("10008", new Intent().putExtra("flag", 4));
        // the banner reply reselects tab 4 when it is shown, any other tab falls back to tab 1
        assertEquals(4, NavigationActivity.getCurrentTab(boy));
        assertTrue(boy.getSupportFragmentManager().findFragmentByTag("tab4") instanceof RequestChatFragmentBoy);

        // The first back only shows the toast and keeps the screen.
        boy.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(boy.isFinishing());
        // A second back on the same launch finishes the screen.
        boy.onBackPressed();
        assertTrue(boy.isFinishing());

        // A fresh launch starts the count again, so its first back must not finish.
        NavigationActivity again = open("10008", new Intent());
        again.onBackPressed();
        assertFalse(again.isFinishing());
    }
}
