/*
 * Drives ApiClient calls against the local API server started in setUp and checks both the parsed
 * JSON replies and the side effects on NimApplication statics and on started activities. The call
 * helper turns alternating key and value arguments into a JSONObject body, sends it through
 * LocalApi.call and parses the reply with Gson. signIn chains sendSms and userLogin and stores the
 * returned token, so later calls in the same test run as that user. setUp clears appToken and
 * isLogout because both are static and would otherwise carry over from the previous test.
 */
package app.net.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.ui.utils.TranslucentThemeActiviy;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import apiserver.LocalApi;
import app.core.state.AppState;

/** ApiClient as the screens call it, against the API stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Before
    public void setUp() {
        LocalApi.start();
        NimApplication.appToken = null;
        NimApplication.isLogout = false;
    }

    @Test
    public void aTokenReplacedByALaterLoginLogsOut() {
        String first = call(ApiClient::login, "open_id", "wx-test-1", "type", "wechat").get("token").getAsString();
        // A second login for the same open_id still reports result 1; the first token is then put
        // back in place, and the server is expected to refuse it.
        assertEquals(1, call(ApiClient::login, "open_id", "wx-test-1", "type", "wechat").get("result").getAsInt());
        NimApplication.appToken = first;

        // With the replaced token the wallet call gets no reply at all, and the client sets the
        // logout flag.
        assertNull(LocalApi.call(ApiClient::walletIndex, new JSONObject()));
        assertTrue(NimApplication.isLogout);
    }

    @Test
    public void aGiftBeyondTheBalanceOpensTopUp() {
        signIn("13900000004");
        // The flag is static, so it is pinned here and the outcome does not depend on what an
        // earlier test left in it.
        AppState.isGoddess = false;
        JsonObject reply = call(ApiClient::award, "award_type", "2", "award_id", "t-1", "recipient", "10001", "goods_id", "1");
        assertEquals(0, reply.get("result").getAsInt());

        // The result of 0 must also have started the top-up screen, read from the shadow
        // application's queue of started activities.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(TranslucentThemeActiviy.class.getName(), next.getComponent().getClassName());
        assertEquals("action_no_money", next.getStringExtra("type"));
    }

    private static void signIn(String mobile) {
        call(ApiClient::sendSms, "mobile", mobile, "type", "login");
        NimApplication.appToken = call(ApiClient::userLogin, "mobile", mobile, "code", ApiServer.smsCode(mobile))
                .get("token").getAsString();
    }

    private static JsonObject call(LocalApi.Request request, Object... pairs) {
        JSONObject body = new JSONObject();
        try {
            // Pairs are read two at a time, key then value, so callers must pass an even count of
            // arguments with a String at each even index; ("mobile", m, "type", "login") gives
            // {"mobile": m, "type": "login"}.
            for (int i = 0; i < pairs.length; i += 2) body.put((String) pairs[i], pairs[i + 1]);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        String reply = LocalApi.call(request, body);
        // A missing reply fails here with a message instead of failing inside the parser.
        assertNotNull("no reply", reply);
        return new JsonParser().parse(reply).getAsJsonObject();
    }
}
