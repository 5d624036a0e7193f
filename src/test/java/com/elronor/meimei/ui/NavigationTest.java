package com.elronor.meimei.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;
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
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import apiserver.LocalApi;
import app.core.state.AppState;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    @Before
    public void setUp() {
        LocalApi.start();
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
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void boyAndGirlLandOnTheirTabs() {
        NavigationActivity boy = open("10008", new Intent());
        assertFalse(AppState.isGirl);
        assertTrue(boy.getSupportFragmentManager().findFragmentByTag("tab1") instanceof TabLiaoChangBoyFragment);
        assertEquals("求聊", label(boy, R.id.nav4));

        NavigationActivity girl = open("10001", new Intent());
        assertTrue(AppState.isGirl);
        assertTrue(girl.getSupportFragmentManager().findFragmentByTag("tab1") instanceof LiaoChangFragmentGirl);
        assertEquals("抢聊", label(girl, R.id.nav4));
        girl.findViewById(R.id.tv_fate).performClick();
        assertEquals(FateActivity.class.getName(), shadowOf(girl).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void flagFourOutlastsTheBannerReplyAndBackAsksTwiceEachLaunch() {
        NavigationActivity boy = open("10008", new Intent().putExtra("flag", 4));
        // the banner reply reselects tab 4 when it is shown, any other tab falls back to tab 1
        assertEquals(4, NavigationActivity.getCurrentTab(boy));
        assertTrue(boy.getSupportFragmentManager().findFragmentByTag("tab4") instanceof RequestChatFragmentBoy);

        boy.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(boy.isFinishing());
        boy.onBackPressed();
        assertTrue(boy.isFinishing());

        NavigationActivity again = open("10008", new Intent());
        again.onBackPressed();
        assertFalse(again.isFinishing());
    }
}
