/*
 * Wraps backend endpoints in static methods that build a URL from NumberApi.baseUrl, put the
 * session token from NimApplication.appToken into the JSON body and often into a token query
 * string, and hand the request to one shared HttpExecutor. Most methods go through postJson, which
 * logs a token-masked copy of the URL and body and sends the body as JSON; checkAppUpdate,
 * getWebUrl and customerService use sendRequest for a GET instead. Results reach the caller's
 * ResultCallback through ApiCallbackAdapter. initClient must run before any request method,
 * because it creates the static httpExecutor that both send paths dereference.
 */
package app.net.callback;

import android.util.Log;

import com.elronor.meimei.NimApplication;

import app.config.NumberApi;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is static, so the executor, the interceptor and the token lookups are shared by every
 * caller in the process.
 */
public class ApiClient {
    public static final okhttp3.MediaType JSON_MEDIA_TYPE = okhttp3.MediaType.parse("application/json; charset=utf-8");
    public static final okhttp3.MediaType FORM_MEDIA_TYPE = okhttp3.MediaType.parse("application/x-www-form-urlencoded;charset=utf-8");
    public static final okhttp3.MediaType MULTIPART_MEDIA_TYPE = okhttp3.MediaType.parse("multipart/form-data;charset=utf-8");
    public static final okhttp3.MediaType OCTET_STREAM_MEDIA_TYPE = okhttp3.MediaType.parse("application/octet-stream");
    public static final okhttp3.MediaType TEXT_MEDIA_TYPE = okhttp3.MediaType.parse("text/plain;charset=utf-8");
    public static final okhttp3.MediaType JSON_UTF8_MEDIA_TYPE = okhttp3.MediaType.parse("application/json; charset=utf-8");
    /**
     * postJson tags every body it sends with this type, which has no space before the charset
     * parameter.
     */
    public static final okhttp3.MediaType JSON_COMPACT_MEDIA_TYPE = okhttp3.MediaType.parse("application/json;charset=utf-8");

    public static boolean enabled = true;
    /**
     * Stays null until initClient runs; sendRequest and postJson call methods on it, so calling
     * them earlier throws a NullPointerException.
     */
    public static HttpExecutor httpExecutor;
    /**
     * Created when the class loads, and read by initClient at call time, so assigning a new
     * interceptor only affects clients built by a later initClient call.
     */
    public static Interceptor interceptor = new LoggingInterceptor();


    /**
     * Returns a string that begins with '?', so it must be the first query on a URL; a null
     * appToken becomes the literal text 'null' through string concatenation, e.g. '?token=null'.
     */
    public static String tokenQuery() {
        return "?token=" + NimApplication.appToken;
    }

    /**
     * Changes and returns the caller's own object rather than a copy, so the token stays in
     * requestData after the call, and put replaces any earlier 'token' key. With a null appToken,
     * JSONObject.put removes the key, so the body then carries no token. A JSONException is only
     * printed, and the object is returned as it was.
     */
    public static JSONObject attachToken(JSONObject data) {
        try {
            data.put("token", NimApplication.appToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    // Hides the session token in log output
    private static String redactToken(String text) {
        // When there is no text or no token, there is nothing to mask, so the input comes back
        // unchanged.
        if (text == null || NimApplication.appToken == null) {
            return text;
        }
        String token = String.valueOf(NimApplication.appToken);
        // An empty token has to be skipped: String.replace with an empty target inserts the mask
        // between every character, e.g. 'ab' would become '***a***b***'.
        if (token.isEmpty()) {
            return text;
        }
        // replace masks every occurrence, so a token that sits both in the URL query and in the
        // JSON body is hidden in both, e.g. '?token=abc' is logged as '?token=***'.
        return text.replace(token, "***");
    }

    //    app.user
    public static void userAction(JSONObject requestData, String action, final ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/user/" + action + tokenQuery(), requestData.toString(), callback);
    }

    //    version
    public static void checkAppUpdate(JSONObject requestData, ResultCallback callback) {
        String query = "";
        // JSONObject.get throws on the first missing key, so the query keeps only the fields read
        // before it; with packageName missing, the URL ends in a bare '?'. Values are added as
        // given, so they must already be URL-safe.
        try {
            query = "packageName=" + requestData.get("packageName");
            query += "&code=" + requestData.get("code");
            query += "&channel=" + requestData.get("channel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest(NumberApi.baseUrl + "/api/public/checkAppUpdate" + "?" + query, callback);
    }

    /**
     * Issues a GET for the URL as passed. The ResultCallback is wrapped in ApiCallbackAdapter
     * because HttpExecutor expects an OkHttp Callback. No request body is involved on this path.
     */
    public static void sendRequest(String url, final ResultCallback callback) {
        httpExecutor.get(url, new ApiCallbackAdapter(callback));
        // Runs after the call has been enqueued; the call is asynchronous, so this line does not
        // wait for the response.
        Log.d("IotApi", "url: " + url + ", requestBody: " + url);
    }

    /**
     * Shared POST path for nearly every endpoint method. It logs first, then wraps jsonString
     * unparsed as the body and enqueues it. The string is sent exactly as given, so callers add
     * the token with attachToken before calling toString, or it is missing from the body.
     */
    public static void postJson(String url, String jsonString, final ResultCallback callback) {
        // Both parts pass through redactToken, because the URL may end in tokenQuery and the body
        // may hold the 'token' field.
        Log.d("IotApi", "url: " + redactToken(url) + ", requestBody: " + redactToken(jsonString));
        // The media type names utf-8, so OkHttp encodes the string as UTF-8 bytes and labels the
        // request with this content type.
        RequestBody requestBody = okhttp3.RequestBody.create(JSON_COMPACT_MEDIA_TYPE, jsonString);
        // Returns at once; the outcome reaches the ResultCallback later, through
        // ApiCallbackAdapter.
        httpExecutor.post(url, requestBody, new ApiCallbackAdapter(callback));
    }

    /**
     * Each call builds a new client and replaces httpExecutor; calls already enqueued keep running
     * on the previous client. Connect, read and write each have their own 10-second limit, and no
     * overall call timeout is set, so a slow response that keeps trickling in can take longer than
     * 10 seconds in total.
     */
    public static void initClient() {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS);
        // addInterceptor registers an application interceptor, which OkHttp runs once per call on
        // the request as built, before any redirect or retry.
        builder.addInterceptor(interceptor);
        httpExecutor = new HttpExecutor(builder.build());
    }

    /**
     * Sends requestData without attachToken or tokenQuery, so the body goes out exactly as the
     * caller built it.
     */
    public static void login(JSONObject requestData, ResultCallback callback) {
        postJson(NumberApi.baseUrl + "/api/authorize/login", requestData.toString(), callback);
    }

    /**
     * Same as login, without a token, but posts to /user/login.
     */
    public static void userLogin(JSONObject requestData, ResultCallback callback) {
        postJson(NumberApi.baseUrl + "/user/login", requestData.toString(), callback);
    }

    /**
     * Puts the token in both places, the body through attachToken and the URL through tokenQuery,
     * as most endpoint methods below do.
     */
    public static void logout(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/logout" + tokenQuery(), requestData.toString(), callback);
    }

    public static void bindMobile(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/authorize/bind_mobile" + tokenQuery(), requestData.toString(), callback);
    }

    public static void sendSms(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/public/send_sms" + tokenQuery(), requestData.toString(), callback);
    }

    /**
     * The token goes in the body only; this URL gets no tokenQuery, as with minLimit, statistics
     * and the other methods whose URL ends in a bare path.
     */
    public static void chatIndex(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/chat/index", requestData.toString(), callback);
    }

    public static void minLimit(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        // Body-only token, same as chatIndex.
        postJson(NumberApi.baseUrl + "/api/call/minlimit", requestData.toString(), callback);
    }

    public static void statistics(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/public/statistics", requestData.toString(), callback);
    }

    public static void userInfo(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/user_info" + tokenQuery(), requestData.toString(), callback);
        // Runs after postJson has queued the request and logs the body with its token masked; it
        // does not wait for the response.
        Log.i("data111", redactToken(requestData.toString()) + "ww" + callback.toString());
    }

    //    app.randomName
    public static void randomName(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        // Body-only token; no tokenQuery on this URL.
        postJson(NumberApi.baseUrl + "/api/user/random_name", requestData.toString(), callback);
    }

    public static void proportion(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/user/proportion" + tokenQuery(), requestData.toString(), callback);
    }

    public static void verifyCall(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/call/verify" + tokenQuery(), requestData.toString(), callback);
    }


    /**
     * Issues a GET through sendRequest to a fixed URL with no query string.
     */
    public static void getWebUrl(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        sendRequest(NumberApi.baseUrl + "/api/public/get_web_url", callback);
    }

    public static void checkPicture(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        // Body-only token, posted to checkPicture.
        postJson(NumberApi.baseUrl + "/api/public/checkPicture", requestData.toString(), callback);
    }

    public static void getBanner(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/public/get_banner" + tokenQuery(), requestData.toString(), callback);
    }

    public static void label(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/public/label" + tokenQuery(), requestData.toString(), callback);
    }

    public static void regalList(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/public/regal_list" + tokenQuery(), requestData.toString(), callback);
    }

    public static void memberListRecommend(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/public/member_list_recommend" + tokenQuery(), requestData.toString(), callback);
    }

    public static void memberListActive(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/public/member_list_active" + tokenQuery(), requestData.toString(), callback);
    }

    public static void getRecommendPrice(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        // Token only in the body; this and the two withdraw lookups below post to /api/user/
        // without a query string.
        postJson(NumberApi.baseUrl + "/api/user/get_recommend_price", requestData.toString(), callback);
    }

    /**
     * Posts to get_withdraw_fee, a path that does not repeat the method name.
     */
    public static void getWithdrawTypes(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/user/get_withdraw_fee", requestData.toString(), callback);
    }

    public static void getWithdrawBankName(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/user/get_withdraw_bankname", requestData.toString(), callback);
    }

    public static void getUserShare(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/share/get_user_share" + tokenQuery(), requestData.toString(), callback);
    }

    public static void getShareRuleImage(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        // Body-only token; the sibling /api/share/ calls above and below add tokenQuery.
        postJson(NumberApi.baseUrl + "/api/share/get_share_rule_image", requestData.toString(), callback);
    }

    public static void openGrabNotice(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/chat/open_grab_notice" + tokenQuery(), requestData.toString(), callback);
    }

    //    app.dynamic
    public static void releaseDynamic(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/dynamic/release" + tokenQuery(), requestData.toString(), callback);
    }

    public static void listDynamic(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/dynamic/lists" + tokenQuery(), requestData.toString(), callback);
    }

    public static void deleteDynamic(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/dynamic/delete" + tokenQuery(), requestData.toString(), callback);
    }

    //    app.nearby
    public static void nearby(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/index/nearby" + tokenQuery(), requestData.toString(), callback);
    }

    public static void setPosition(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/user/set_position" + tokenQuery(), requestData.toString(), callback);
    }

    //    app.station
    public static void stationMsgIndex(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        // The three station_msg methods put the token in the body only.
        postJson(NumberApi.baseUrl + "/api/station_msg/index", requestData.toString(), callback);
    }

    public static void readStationMsg(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/station_msg/read", requestData.toString(), callback);
    }

    public static void deleteStationMsg(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/station_msg/delete", requestData.toString(), callback);
    }

    //    app.wallet
    public static void walletIndex(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/wallet/index" + tokenQuery(), requestData.toString(), callback);
    }

    public static void aidouHistory(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/wallet/aidou_history" + tokenQuery(), requestData.toString(), callback);
    }

    public static void tixianIndex(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/wallet/tixian_index" + tokenQuery(), requestData.toString(), callback);
    }

    public static void tixianHistory(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/wallet/tixian_history" + tokenQuery(), requestData.toString(), callback);
    }

    public static void payMethod(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/wallet/pay_method" + tokenQuery(), requestData.toString(), callback);
    }

    public static void aidouGet(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/wallet/aidou_get" + tokenQuery(), requestData.toString(), callback);
    }

    /**
     * Generic form for /api/wallet/ routes; action is added unescaped, e.g. action 'vip_center'
     * produces the same request as vipCenter.
     */
    public static void walletAction(JSONObject requestData, String action, final ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/wallet/" + action + tokenQuery(), requestData.toString(), callback);
    }

    //    app.reward
    public static void appreciation(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/reward/appreciation" + tokenQuery(), requestData.toString(), callback);
    }

    public static void award(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/reward/award" + tokenQuery(), requestData.toString(), callback);
    }

    public static void getRewardGoods(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/reward/get_goods" + tokenQuery(), requestData.toString(), callback);
    }

    //    app.share
    public static void share(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/public/share" + tokenQuery(), requestData.toString(), callback);
    }

    /**
     * Generic form for /api/share/ routes; e.g. action 'get_share_qrcode' produces the same
     * request as shareQrcode.
     */
    public static void shareAction(JSONObject requestData, String action, final ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/share/" + action + tokenQuery(), requestData.toString(), callback);
    }

    public static void shareQrcode(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/share/get_share_qrcode" + tokenQuery(), requestData.toString(), callback);
    }

    //    call.
    public static void activation(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/call/activation" + tokenQuery(), requestData.toString(), callback);
    }

    public static void checkCall(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/call/check_call" + tokenQuery(), requestData.toString(), callback);
    }

    public static void closeCall(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/call/close" + tokenQuery(), requestData.toString(), callback);
    }

    public static void storeCall(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/call/store_call" + tokenQuery(), requestData.toString(), callback);
    }


    //    app.call
    public static void evaluateCall(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/call/evaluate" + tokenQuery(), requestData.toString(), callback);
    }

    public static void callLog(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/call/log" + tokenQuery(), requestData.toString(), callback);
    }

    public static void deleteCall(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/call/delete" + tokenQuery(), requestData.toString(), callback);
    }

    //    app.question
    public static void appeal(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        // Body-only token, posted to /api/appeal with no further path segment.
        postJson(NumberApi.baseUrl + "/api/appeal", requestData.toString(), callback);
    }

    public static void feedback(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        // Lives under /report/ rather than /api/, like storeReport and customerService.
        postJson(NumberApi.baseUrl + "/report/feedback" + tokenQuery(), requestData.toString(), callback);
    }

    public static void customerService(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        // Issues a GET through sendRequest to a fixed URL with no query string.
        sendRequest(NumberApi.baseUrl + "/report/customer_service", callback);
    }

    public static void vipCenter(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/wallet/vip_center" + tokenQuery(), requestData.toString(), callback);
    }

    public static void vipPost(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/wallet/vip_post" + tokenQuery(), requestData.toString(), callback);
    }

    public static void createAidouOrder(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        // Posts to aidou_post, a path that does not repeat the method name.
        postJson(NumberApi.baseUrl + "/api/wallet/aidou_post" + tokenQuery(), requestData.toString(), callback);
    }

    public static void tixianPost(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/wallet/tixian_post" + tokenQuery(), requestData.toString(), callback);
    }

    public static void orderCheck(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/wallet/order_check" + tokenQuery(), requestData.toString(), callback);
    }

    public static void setWithdrawalAccount(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/user/set_withdrawal_account" + tokenQuery(), requestData.toString(), callback);
    }


    //    user.updateUinfoAndroid
    public static void updateUserInfoAndroid(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        // The path segment is spelled updateUinfoAndroid exactly as the server route appears here.
        postJson(NumberApi.baseUrl + "/user/updateUinfoAndroid" + tokenQuery(), requestData.toString(), callback);
    }

    public static void sendMessage(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/user/send_message" + tokenQuery(), requestData.toString(), callback);
    }

    //  user.search
    public static void searchUser(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/user/search" + tokenQuery(), requestData.toString(), callback);
    }

    public static void chatLists(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/chat/lists" + tokenQuery(), requestData.toString(), callback);
    }

    //    public.add_fate
    public static void addFate(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/public/add_fate" + tokenQuery(), requestData.toString(), callback);
    }

    //    public.get_album
    public static void getAlbum(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/public/get_album" + tokenQuery(), requestData.toString(), callback);
    }

    //    user.upload_person_photo
    public static void uploadPersonPhoto(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/user/upload_person_photo" + tokenQuery(), requestData.toString(), callback);
    }

    //    report.store
    public static void storeReport(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/report/store" + tokenQuery(), requestData.toString(), callback);
    }

    //    user_goods
    public static void userGoods(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/user_goods" + tokenQuery(), requestData.toString(), callback);
    }

    //    public.goddess_group
    public static void goddessGroup(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/public/goddess_group" + tokenQuery(), requestData.toString(), callback);
    }

    //    public.goddess_list
    public static void goddessList(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/public/goddess_list" + tokenQuery(), requestData.toString(), callback);
    }

    //    public.fast_contact
    public static void fastContact(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/public/fast_contact" + tokenQuery(), requestData.toString(), callback);
    }

    //    public.fate_list
    public static void fateList(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/public/fate_list" + tokenQuery(), requestData.toString(), callback);
    }

    //    user.public_update_userinfo
    public static void publicUpdateUserInfo(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/user/public_update_userinfo" + tokenQuery(), requestData.toString(), callback);
    }

    public static void memberSettings(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/user/member_settings" + tokenQuery(), requestData.toString(), callback);
    }

    public static void getUserCallInfo(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/user/get_user_call_info" + tokenQuery(), requestData.toString(), callback);
    }

    public static void memberSettingsPost(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/user/member_settings_post" + tokenQuery(), requestData.toString(), callback);
    }

    /**
     * Posts to share_withdraw_post under /api/share/, which is not the wallet tixian_post route
     * that tixianPost uses.
     */
    public static void withdrawApply(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/share/share_withdraw_post" + tokenQuery(), requestData.toString(), callback);
    }

    public static void shareCodePost(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/share/share_code_post" + tokenQuery(), requestData.toString(), callback);
    }

    public static void becomeGoddess(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/user/become_goddess" + tokenQuery(), requestData.toString(), callback);
    }

    public static void becomeGoddessSubmit(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/user/become_goddess_submit" + tokenQuery(), requestData.toString(), callback);
    }

    public static void becomeGoddessPost(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/user/become_goddess_post" + tokenQuery(), requestData.toString(), callback);
    }

    /**
     * The path keeps the spelling member_verifed, here and in memberVerifiedPost; changing it in
     * the URL changes the route requested.
     */
    public static void memberVerified(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/user/member_verifed" + tokenQuery(), requestData.toString(), callback);
    }

    public static void memberVerifiedPost(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/user/member_verifed_post" + tokenQuery(), requestData.toString(), callback);
    }

    public static void chatSettings(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/user/chat_settings" + tokenQuery(), requestData.toString(), callback);
    }

    public static void memberBlack(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/user/member_black" + tokenQuery(), requestData.toString(), callback);
    }

    public static void memberBlackSubmit(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/user/member_black_submit" + tokenQuery(), requestData.toString(), callback);
    }

    public static void deleteMemberBlack(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/user/member_black_delete" + tokenQuery(), requestData.toString(), callback);
    }

    public static void seeOtherPost(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/user/see_other_post" + tokenQuery(), requestData.toString(), callback);
    }

    public static void likeOtherPost(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/user/like_other_post" + tokenQuery(), requestData.toString(), callback);
    }

//    app.ask_chat
    public static void releaseAskChat(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/ask_chat/release" + tokenQuery(), requestData.toString(), callback);
    }


    public static void cancelAskChat(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/ask_chat/cancel_chat" + tokenQuery(), requestData.toString(), callback);
    }

    //    chat
    public static void updateVideoOnline(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/chat/update_video_online" + tokenQuery(), requestData.toString(), callback);
    }

    public static void greetChat(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        // Body-only token, with no tokenQuery on this URL.
        postJson(NumberApi.baseUrl + "/api/chat/greet", requestData.toString(), callback);
    }

    public static void grabOrder(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/chat/grab_order" + tokenQuery(), requestData.toString(), callback);
    }

    public static void online(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        // Body-only token, with no tokenQuery on this URL.
        postJson(NumberApi.baseUrl + "/api/user/online", requestData.toString(), callback);
    }


    /**
     * This route uses a hyphen, set-recommend, where the other /api/user/ routes use underscores,
     * so it has to stay as written.
     */
    public static void setRecommend(JSONObject requestData, ResultCallback callback) {
        attachToken(requestData);
        postJson(NumberApi.baseUrl + "/api/user/set-recommend" + tokenQuery(), requestData.toString(), callback);
    }
}
