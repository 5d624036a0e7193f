/*
 * Robolectric tests of the messages tab, the system messages screen and chat titles. The same
 * class also provides static helpers that other tests use. login creates a fresh API account and
 * logs it into IM, im switches the IM login, and say sends text as another account. history and
 * recents read SDK queries through callbacks, and openChat opens the kit's chat screen. The tests
 * send messages first, switch back to the own account, then open the tab and check rows, unread
 * counts, long-press deletion and badge dragging.
 */
package com.elronor.meimei.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import com.elronor.meimei.NimApplication;
import apiserver.LocalApi;
import app.chat.NimConfig;
import app.net.callback.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    private String me;
    private MessageMainFragment tab;
    private RecyclerView list;

    /** A fresh API account (its token becomes the app's), logged in to the IM stand-in too. */
    public static String login(String name) throws Exception {
        // Adding System.nanoTime to the open_id makes every call create a new account, so tests
        // never share one.
        JSONObject body = new JSONObject().put("open_id", name + System.nanoTime());
        JsonObject reply = new JsonParser().parse(LocalApi.call(ApiClient::login, body)).getAsJsonObject();
        // The new token becomes the app's, so later API calls act as this account until another
        // login.
        NimApplication.appToken = reply.get("token").getAsString();
        im(reply.get("accid").getAsString());
        return reply.get("accid").getAsString();
    }

    public static void im(String accid) {
        // The password is fixed. Idling runs the login callbacks before NimConfig records the
        // account.
        NIMClient.getService(AuthService.class).login(new LoginInfo(accid, "token"));
        shadowOf(Looper.getMainLooper()).idle();
        NimConfig.setAccount(accid);
    }

    public static void say(String from, String to, String text) {
        // Sending happens as the sender, so the caller must call im again to act as the receiver.
        im(from);
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(to, SessionTypeEnum.P2P, text), false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The logged-in account's messages with another account, oldest first. */
    public static List<IMMessage> history(String with) {
        // A one-element array holds the result because the anonymous callback can only capture
        // effectively final locals.
        final List<IMMessage>[] out = new List[1];
        // An empty message aimed at the other account is the query anchor. QUERY_OLD with limit 20
        // and true returns up to 20 messages older than it.
        NIMClient.getService(MsgService.class).queryMessageListEx(MessageBuilder.createEmptyMessage(with, SessionTypeEnum.P2P, 0),
                QueryDirectionEnum.QUERY_OLD, 20, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable e) {
                out[0] = result;
            }
        });
        // Idling runs the callback. If it never runs, null is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return out[0];
    }

    /** The chat screen with another account, as the kit opens it, drawn. */
    public static P2PMessageActivity openChat(String with) {
        // The kit starts the chat through the application, so its intent is read from the
        // application's shadow and used to build the activity.
        NimUIKit.startP2PSession(RuntimeEnvironment.getApplication(), with);
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // settle lets the chat's requests answer and one frame draw before the caller inspects it.
        settle();
        return chat;
    }

    /** The view under root whose text is text, or null. */
    public static View find(View root, String text) {
        // contentEquals compares the CharSequence itself, so styled text matches as well as plain
        // strings.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        // Depth-first search in child order; the first match wins, including the root itself.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks the view under root whose text is text. */
    public static boolean click(View root, String text) {
        View view = find(root, text);
        // Returns false both when nothing matches and when the matched view has no click handler.
        return view != null && view.performClick();
    }

    private void openTab() {
        // A bare AppCompatActivity hosts the fragment so the tab is tested on its own.
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        tab = new MessageMainFragment();
        // commitNow attaches the fragment at once, so its view and recent list exist right after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        settle();
        list = tab.getView().findViewById(R.id.rv_recent);
    }

    /** Requests done, then a frame drawn. */
    public static void settle() {
        LocalApi.settle();
        // 100 ms of looper time lets layout and posted UI work run after the requests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void touch(int action, long down) {
        View row = list.getChildAt(0);
        // Touches 2 px inside the top-left corner of the first row. The down time marks the start
        // of the gesture, so a DOWN and UP with the same value form one tap.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, row.getLeft() + 2, row.getTop() + 2, 0));
    }

    private List<RecentContact> recents() {
        // Same callback-to-array pattern as history; returns null if the callback did not run.
        final List<RecentContact>[] out = new List[1];
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable e) {
                out[0] = result;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return out[0];
    }

    @Before
    public void setUp() throws Exception {
        LocalApi.start();
        // Every test starts logged in as a new own account, which is the receiver of the messages
        // below.
        me = login("l-me");
    }

    @Test
    public void messageFromAnotherAccountShowsWithItsUnreadCountAndOpensTheSession() {
        // A nanoTime suffix gives a sender no earlier test has used.
        String other = "l-other" + System.nanoTime();
        say(other, me, "你好");
        say(other, me, "在吗");
        // Switching back to the own account before opening the tab makes the list show received
        // messages.
        im(me);
        openTab();
        // Two messages from one sender give one conversation row. It shows the latest text, and
        // the unread count is 2.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("在吗", ((TextView) row.findViewById(R.id.snippetTv)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.countTv)).getText().toString());

        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, down);
        // A DOWN followed by an UP with no movement is read as a tap and must open that sender's
        // chat.
        touch(MotionEvent.ACTION_UP, down);
        Intent chat = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(other, chat.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
    }

    @Test
    public void messagesTabAndChatTitleShowTheNickname() throws Exception {
        // login makes the named account current, so the nickname update below applies to it and
        // not to me.
        String other = login("l-named");
        LocalApi.call(ApiClient::updateUserInfoAndroid, new JSONObject().put("nickname", "小满"));
        say(other, me, "你好");
        im(me);
        openTab();
        assertEquals("小满", ((TextView) list.getChildAt(0).findViewById(R.id.nameTv)).getText().toString());
        // The chat title must show the nickname too, searched anywhere in the chat window.
        assertTrue(find(openChat(other).getWindow().getDecorView(), "小满") != null);
    }

    @Test
    public void longPressDeletesTheConversation() {
        say("l-gone" + System.nanoTime(), me, "再见");
        im(me);
        openTab();
        // A DOWN with no UP, followed by 2 s of looper time, passes the long-press timeout and
        // opens the menu dialog.
        touch(MotionEvent.ACTION_DOWN, SystemClock.uptimeMillis());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除该聊天"));
        settle();
        assertEquals(0, list.getAdapter().getItemCount());
        // The conversation must be gone from the SDK's recent contacts as well as from the list.
        assertTrue(recents().isEmpty());
    }

    @Test
    public void draggingTheBadgeOffReadsTheConversation() {
        say("l-drag" + System.nanoTime(), me, "看这里");
        im(me);
        openTab();
        View badge = list.getChildAt(0).findViewById(R.id.countTv);
        long down = SystemClock.uptimeMillis();
        // Down, a move at the start point, a move 300 px down and release drag the badge away from
        // its row.
        badge.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0));
        badge.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_MOVE, 0, 0, 0));
        badge.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_MOVE, 0, 300, 0));
        badge.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, 0, 300, 0));
        settle();
        // Dragging the badge off marks the conversation read, so the unread count is hidden.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.countTv).getVisibility());
    }

    @Test
    public void systemMessagesAreListedAndCleared() throws Exception {
        MessageSysActivity screen = Robolectric.setupActivity(MessageSysActivity.class);
        LocalApi.settle();
        // A new account has exactly one system message, the welcome notice.
        assertEquals(1, screen.recyclerView.getAdapter().getItemCount());   // the welcome notice

        screen.findViewById(R.id.tv_clear_all).performClick();
        // Confirming in the dialog clears all messages; the screen then shows a toast and
        // finishes.
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        LocalApi.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        String reply = LocalApi.call(ApiClient::stationMsgIndex, new JSONObject());
        // Asking the API again confirms the list is now empty on the server.
        assertEquals(0, new JsonParser().parse(reply).getAsJsonObject().getAsJsonArray("lists").size());
    }
}
