/*
 * Robolectric tests for the user profile screen, run against the local API that setUp starts
 * before each test. Each test signs in through SelfTest.login and may seed server state first,
 * such as a follow or a blacklist entry, with SelfTest.post. It then opens a profile by account id
 * through open, clicks its views, and checks both the shown text and what the server reports
 * afterwards, read back through liked or SelfTest.post. The gift test chains three screens: the
 * profile starts the chat, the chat starts the gift pager, and the payment is checked against the
 * coin balance and the chat history.
 */
package com.elronor.meimei.ui.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.elronor.meimei.R;
import com.elronor.meimei.session.extension.GuessAttachment;
import com.elronor.meimei.ui.message.MessageTest;
import com.elronor.meimei.ui.self.LikeActivity;
import com.elronor.meimei.ui.self.SelfTest;
import com.elronor.meimei.ui.utils.TranslucentThemeActiviy;
import com.elronor.meimei.ui.utils.TranslucentThemeTest;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import apiserver.LocalApi;
import app.core.state.PreferenceHelper;
import app.net.callback.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @Before
    public void setUp() {
        // Runs before every test, so the local API is up before any screen or helper makes a call.
        LocalApi.start();
    }

    /**
     * Builds the profile with the same "account" extra the like list puts on its intent. setup()
     * drives it through create, start and resume, and settling afterwards lets the profile's
     * requests be answered before the caller reads any view.
     */
    private static UserInfoActivity open(String accid) {
        Intent intent = new Intent().putExtra("account", accid);
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        LocalApi.settle();
        return a;
    }

    private static UserInfoFragmentGirl girl(UserInfoActivity a) {
        // The profile keeps its details in the fragment held in R.id.container; the cast throws
        // ClassCastException if the activity placed another fragment class there.
        return (UserInfoFragmentGirl) a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String liked() throws Exception {
        // Returns the signed-in user's "like_other" list as raw JSON text. Callers look for the id
        // wrapped in quotes, so "\"10007\"" matches only that exact string value and not, say,
        // "100070".
        return LocalApi.call((b, c) -> ApiClient.userAction(b, "like_other", c), new JSONObject());
    }

    @Test
    public void profileOpensFromALikeListWithItsData() throws Exception {
        SelfTest.login("x");
        // Follows 10004 before any screen opens, so both the like list and the profile start from
        // a followed state.
        SelfTest.post(ApiClient::likeOtherPost, new JSONObject().put("accid", "10004"));
        LikeActivity likes = Robolectric.buildActivity(LikeActivity.class, new Intent().putExtra("flag", 3)).setup().get();
        LocalApi.settle();
        // The avatar of the first row is clicked, and the settle inside SelfTest.click lets any
        // request it starts finish.
        SelfTest.click(SelfTest.row(likes.recyclerView, 0).findViewById(R.id.imageView));

        // Robolectric records the started intent without launching it; its "account" extra is
        // handed to open, so the profile is reached with exactly the id the list sends.
        UserInfoActivity a = open(shadowOf(likes).getNextStartedActivity().getStringExtra("account"));
        UserInfoFragmentGirl f = girl(a);
        assertEquals("橘子汽水", f.nameView.getText().toString());
        assertEquals("10004", f.idView.getText().toString());
        // The label reads as followed only because the follow was posted before the profile
        // loaded.
        assertEquals("已关注", f.attentionView.getText().toString());
        assertEquals("10MM币/分钟", f.audioPriceView.getText().toString());
        assertEquals("25MM币/分钟", f.videoPriceView.getText().toString());
        assertEquals("打赏", a.giftText.getText().toString());
    }

    @Test
    public void aProfileKeepsItsUserWhenTheScreenTurns() throws Exception {
        SelfTest.login("x");
        ActivityController<UserInfoActivity> c = Robolectric.buildActivity(UserInfoActivity.class, new Intent().putExtra("account", "10004")).setup();
        LocalApi.settle();
        // recreate destroys and rebuilds the activity and its fragment, and the rebuilt screen
        // loads again, hence the second settle; the name check proves the rebuilt fragment still
        // targets 10004.
        c.recreate();
        LocalApi.settle();
        assertEquals("橘子汽水", girl(c.get()).nameView.getText().toString());
    }

    @Test
    public void profileShowsRatingAndConnectionAndKeepsAPrivateContact() throws Exception {
        SelfTest.login("x");
        UserInfoFragmentGirl f = girl(open("10005"));
        assertEquals("评价值: 3.0", f.appraisalView.getText().toString());
        assertEquals("接通率: 0%", f.connectView.getText().toString());
        // 10005 has no public contact, so the contact check answers with a toast instead of
        // showing anything.
        SelfTest.click(f.getView().findViewById(R.id.tv_check_weChat));
        assertEquals("对不起，对方未公开联系方式！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followReachesTheServer() throws Exception {
        SelfTest.login("x");
        UserInfoFragmentGirl f = girl(open("10007"));
        assertEquals("+  关注", f.attentionView.getText().toString());
        // One click must flip the label and also reach the server, which the liked() check below
        // confirms.
        SelfTest.click(f.attentionView);
        assertEquals("已关注", f.attentionView.getText().toString());
        assertTrue(liked().contains("\"10007\""));
    }

    @Test
    public void twoOpenProfilesKeepTheirOwnFollowState() throws Exception {
        SelfTest.login("x");
        SelfTest.post(ApiClient::likeOtherPost, new JSONObject().put("accid", "10004"));
        UserInfoFragmentGirl followed = girl(open("10004"));
        // A second profile is opened after the first; the click then goes to the first fragment's
        // button, which must still act on 10004 and not on the most recently opened 10007.
        girl(open("10007"));
        SelfTest.click(followed.attentionView);
        assertEquals("+  关注", followed.attentionView.getText().toString());
        // Unfollowing clears 10004 from the server list, not just from the label.
        assertTrue(!liked().contains("\"10004\""));
    }

    @Test
    public void sameSexProfileCannotBeFollowed() throws Exception {
        // The viewer signed in with "o" is refused: a toast appears, the label stays unchanged,
        // and the server list never gains the id.
        SelfTest.login("o");
        UserInfoFragmentGirl f = girl(open("10007"));
        SelfTest.click(f.attentionView);
        assertEquals("同性之间不可操作", ShadowToast.getTextOfLatestToast());
        assertEquals("+  关注", f.attentionView.getText().toString());
        assertTrue(!liked().contains("\"10007\""));
    }

    @Test
    public void blacklistedUserIsTakenOffFromTheProfileSheet() throws Exception {
        SelfTest.login("x");
        // 10007 is blacklisted before the profile opens, so the sheet must start on the remove
        // option.
        SelfTest.post(ApiClient::memberBlackSubmit, new JSONObject().put("accid", "10007"));
        UserInfoActivity a = open("10007");
        // The sheet opens from the third child (index 2) of the title bar; this depends on that
        // layout keeping its child order.
        SelfTest.click(((ViewGroup) a.findViewById(R.id.common_title)).getChildAt(2));
        assertEquals("取消黑名单", a.blacklistBtn.getText().toString());

        SelfTest.click(a.blacklistBtn);
        assertEquals("加入黑名单", a.blacklistBtn.getText().toString());
        // After removal the server's blacklist is empty, so the button click reached the server
        // and not just the label.
        assertEquals(0, SelfTest.post(ApiClient::memberBlack, new JSONObject()).getAsJsonArray("list").size());
    }

    @Test
    public void giftOpensTheChatWithThePagerAndIsPaidFromTheCoins() throws Exception {
        PreferenceHelper.instance = null; // an earlier test's application may still hold the shared instance
        String me = SelfTest.login("x");
        // Starts with 100 coins; the balance of 48 checked below means the gift costs 100 - 48 =
        // 52 on the local server.
        ApiServer.grantCoins(me, 100);
        // The gift list is cached before any screen opens, as the app does at start, so the pager
        // has a gift to show.
        TranslucentThemeTest.cacheGifts();
        UserInfoActivity a = open("10004");
        SelfTest.click(a.findViewById(R.id.lay_gift));
        // Neither the chat nor the pager is launched by Robolectric; each is built from the intent
        // its predecessor started.
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        TranslucentThemeActiviy pager = Robolectric.buildActivity(TranslucentThemeActiviy.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        MessageTest.settle();
        ((View) MessageTest.find(pager.giftPager, "咖啡").getParent()).performClick(); // the gift's cell
        // Paying through SelfTest.click settles the charge request before the toast and balance
        // are read.
        SelfTest.click(pager.payButton);
        assertEquals("打赏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(48, SelfTest.post(ApiClient::aidouGet, new JSONObject()).get("balance").getAsLong());
        // The gift is the first entry in the chat with 10004, sent as a GuessAttachment.
        assertTrue(MessageTest.history("10004").get(0).getAttachment() instanceof GuessAttachment);
    }
}
