// Stand-in for the app's HTTP API server: a small in-memory server on loopback (JDK HttpServer, gson)
// that serves the paths ApiClient calls. Its data starts from seed.json; a test's own calls below are
// the only way to pay an order, grant coins or VIP, or pass a review.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps every account, token, order, gift, call and file in static maps that exist only while the
 * JVM runs, so nothing persists between runs and all data starts again from seed.json on each
 * start. Every request is routed through answer, which holds the class lock, so requests are
 * handled one at a time. The test-only calls change the same state the handlers read, and stand in
 * for the outside services a real server would depend on.
 */
public final class ApiServer {
    /** The key AesDecrypter reads to decrypt the order info of a payment. */
    public static final String AES_KEY_PROPERTY = "meimei.pay.aesKey";
    static final long DAY = 86400000L;
    static final SecureRandom RANDOM = new SecureRandom();

    static HttpServer server;
    static String baseUrl;
    static JsonObject seed;
    static final Map<String, Account> users = new LinkedHashMap<>();
    /** Live tokens, and tokens a later login replaced (token -> account id). */
    static final Map<String, String> tokens = new HashMap<>(), replaced = new HashMap<>();
    /** mobile + "|" + type -> {code, time sent}. */
    static final Map<String, String[]> smsCodes = new HashMap<>();
    static final Map<Integer, JsonObject> orders = new LinkedHashMap<>();
    static final List<JsonObject> gifts = new ArrayList<>(), dynamics = new ArrayList<>(), calls = new ArrayList<>(),
            evaluations = new ArrayList<>(), reports = new ArrayList<>();
    static final Map<String, byte[]> files = new HashMap<>();
    static int seq = 20000;

    private ApiServer() {
    }

    /** Starts the server once; every later call returns the same base URL (no trailing slash). */
    public static synchronized String start() {
        if (server != null) return baseUrl;
        try {
            if (System.getProperty(AES_KEY_PROPERTY) == null) System.setProperty(AES_KEY_PROPERTY, hex(8));
            InputStream in = ApiServer.class.getResourceAsStream("seed.json");
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            loadSeed();
            files.put("banner.png", readAll(ApiServer.class.getResourceAsStream("banner.png")));
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", ApiServer::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "api-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            baseUrl = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
            log("listening on " + baseUrl);
            return baseUrl;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- calls for tests only ----

    /** The last SMS code sent to this number (the server has no SMS gateway; it logs the code). */
    public static synchronized String smsCode(String mobile) {
        String[] last = null;
        for (Map.Entry<String, String[]> e : smsCodes.entrySet()) {
            if (e.getKey().startsWith(mobile + "|") && (last == null || Long.parseLong(e.getValue()[1]) >= Long.parseLong(last[1]))) last = e.getValue();
        }
        return last == null ? null : last[0];
    }

    /** The account id of the user with this mobile, or null. */
    public static synchronized String accidOfMobile(String mobile) {
        for (Account a : users.values()) if (mobile.equals(a.s("mobile"))) return a.id;
        return null;
    }

    /** Marks an order paid, as the payment provider's notice would, and grants what it bought. */
    public static synchronized boolean markPaid(int orderid) {
        JsonObject o = orders.get(orderid);
        if (o == null || o.get("paid").getAsBoolean()) return false;
        o.addProperty("paid", true);
        Account a = users.get(o.get("user").getAsString());
        JsonObject item = o.getAsJsonObject("item");
        double price = item.get("price").getAsDouble();
        if ("vip".equals(o.get("kind").getAsString())) {
            a.vip = true;
            a.vipUntil = Math.max(a.vipUntil, System.currentTimeMillis()) + (item.get("days").getAsLong() + item.get("gift").getAsLong()) * DAY;
            a.vipType = item.get("extend").getAsString();
            if (item.has("gift_coins")) earn(a, item.get("gift_coins").getAsLong(), "开通" + item.get("name").getAsString() + "赠送", "");
        } else {
            earn(a, item.get("aidou").getAsLong() + item.get("gift").getAsLong(), "充值" + item.get("name").getAsString(), "");
        }
        JsonObject r = entry(item.get("name").getAsString(), item.get("price").getAsString());
        r.addProperty("name", item.get("name").getAsString());
        r.addProperty("price", item.get("price").getAsString());
        a.recharges.add(0, r);
        Account inviter = a.inviter == null ? null : users.get(a.inviter);
        if (inviter != null) {
            double cut = Math.round(price * seed.get("share_rate").getAsDouble() * 100) / 100.0;
            inviter.shareIncome += cut;
            JsonObject s = entry("好友充值分成", String.valueOf(cut));
            s.addProperty("nickname", a.s("nickname"));
            s.addProperty("from", a.id);
            s.addProperty("kind", "share");
            s.addProperty("type", "充值分成");
            inviter.ledger.add(0, s);
        }
        notice(a, "支付成功", "订单" + orderid + "已支付");
        return true;
    }

    /** Signs an existing account (a seed goddess, say) in with fresh tokens; returns its app token. */
    public static synchronized String signIn(String accid) {
        issueTokens(users.get(accid));
        return users.get(accid).token;
    }

    public static synchronized void grantCoins(String accid, long coins) {
        earn(users.get(accid), coins, "系统赠送", "");
    }

    public static synchronized void setVip(String accid, int days) {
        Account a = users.get(accid);
        a.vip = days > 0;
        a.vipUntil = days > 0 ? System.currentTimeMillis() + days * DAY : 0;
    }

    /** Ends the review of a real-name check that is waiting. */
    public static synchronized void reviewVerification(String accid, boolean pass) {
        Account a = users.get(accid);
        if (!"0".equals(a.verify)) return;
        a.verify = pass ? "1" : "2";
        notice(a, "实名认证", pass ? "您的实名认证已通过" : "您的实名认证未通过，请重新提交");
    }

    /** Ends the review of a goddess application that is waiting. */
    public static synchronized void reviewGoddess(String accid, boolean pass) {
        Account a = users.get(accid);
        if (!"1".equals(a.goddess)) return;
        a.goddess = pass ? "2" : "-1";
        notice(a, "女神认证", pass ? "恭喜您成为女神" : "您的女神申请未通过");
    }

    /** What was filed under kind ("report", "feedback", "appeal"), oldest first: the request bodies without token, plus by. */
    public static synchronized List<JsonObject> reports(String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : reports) if (kind.equals(r.get("kind").getAsString())) out.add(r.deepCopy());
        return out;
    }

    /** Freezes an account: its next request gets code 405 with the rule it broke. */
    public static synchronized void freeze(String accid, String rule) {
        users.get(accid).frozenRule = rule;
    }

    /**
     * Publishes an app version: /api/public/checkAppUpdate answers with it from now on, and its APK
     * (256 KB of bytes) is served under /files/ with the announced MD5 and length.
     */
    public static synchronized void releaseApp(int versionCode, String instructions) {
        byte[] apk = new byte[256 * 1024];
        RANDOM.nextBytes(apk);
        files.put("app-" + versionCode + ".apk", apk);
        JsonObject app = seed.getAsJsonObject("app");
        app.addProperty("versionCode", versionCode);
        app.addProperty("apkUrl", baseUrl + "/files/app-" + versionCode + ".apk");
        try {
            app.addProperty("apkMd5", String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        app.addProperty("apkLength", apk.length);
        app.addProperty("updateInstructions", instructions);
    }

    // ---- HTTP ----

    static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) query.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
        byte[] in = readAll(ex.getRequestBody());
        if (path.startsWith("/files/") || path.startsWith("/web/") || path.startsWith("/h5/") || path.equals("/upload") || path.equals("/share/h5_detail")) {
            serveFile(ex, path, in);
            return;
        }
        if (!Routes.TABLE.containsKey(path)) {
            log(ex.getRequestMethod() + " " + path + " -> 404");
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject body;
        try {
            String text = new String(in, StandardCharsets.UTF_8).trim();
            body = text.isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", "bad json".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject reply;
        try {
            reply = answer(path, query, body);
        } catch (RuntimeException e) {
            log(ex.getRequestMethod() + " " + path + " -> 500 " + e);
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        log(ex.getRequestMethod() + " " + path + " -> " + reply.get("result") + " " + reply.get("msg"));
        send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Checks the session token (query first, then body), then runs the path's handler. */
    static synchronized JsonObject answer(String path, Map<String, String> query, JsonObject body) {
        String token = query.containsKey("token") ? query.get("token") : Routes.str(body, "token");
        if ("null".equals(token)) token = "";
        Account me = tokens.containsKey(token) ? users.get(tokens.get(token)) : null;
        if (me != null && me.frozenRule != null) {
            JsonObject reply = error(405, "您的账号已被冻结"), data = new JsonObject();
            data.addProperty("type", "2");
            data.addProperty("rule", me.frozenRule);
            reply.add("data", data);
            return reply;
        }
        if (me == null && !Routes.PUBLIC.contains(path)) {
            return token.isEmpty() ? error(401, "请先登录")
                    : replaced.containsKey(token) ? error(403, "您的账号已在另一设备登录") : error(402, "登录已失效，请重新登录");
        }
        if (me != null) me.lastActive = System.currentTimeMillis();
        try {
            return Routes.TABLE.get(path).run(new Routes.Req(me, body, query));
        } catch (Routes.Bad e) {
            return Routes.fail(e.getMessage());
        }
    }

    /** Uploads (raw body, POST /upload?name=x.jpg), the files they left, and the plain web pages (/web/, /h5/). */
    static void serveFile(HttpExchange ex, String path, byte[] in) throws IOException {
        if (path.equals("/upload")) {
            String name = ex.getRequestURI().getQuery() == null ? "" : ex.getRequestURI().getQuery().replaceAll(".*name=([^&]*).*", "$1");
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : "";
            String id;
            synchronized (ApiServer.class) {
                id = hex(8) + ext;
                files.put(id, in);
            }
            JsonObject r = Routes.ok("上传成功");
            JsonObject data = new JsonObject();
            data.addProperty("url", baseUrl + "/files/" + id);
            r.add("data", data);
            send(ex, 200, "application/json; charset=utf-8", r.toString().getBytes(StandardCharsets.UTF_8));
        } else if (!path.startsWith("/files/")) {
            String code = path.equals("/share/h5_detail") ? "share" : path.substring(path.indexOf('/', 1) + 1), title = null;
            for (JsonElement e : seed.getAsJsonArray("web")) {
                if (e.getAsJsonObject().get("code").getAsString().equals(code)) title = e.getAsJsonObject().get("title").getAsString();
            }
            if (title == null) send(ex, 404, "text/plain", new byte[0]);
            else send(ex, 200, "text/html; charset=utf-8", ("<html><head><title>" + title + "</title></head><body><h3>" + title
                    + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
        } else {
            byte[] data;
            synchronized (ApiServer.class) {
                data = files.get(path.substring(7));
            }
            if (data == null) send(ex, 404, "text/plain", new byte[0]);
            else send(ex, 200, "application/octet-stream", data);
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A token error: CallbackHandler reads "code"; ApiCallbackAdapter looks for "result":403. */
    static JsonObject error(int code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("result", code);
        r.addProperty("code", String.valueOf(code));
        r.addProperty("msg", msg);
        return r;
    }

    // ---- shared state helpers ----

    static void loadSeed() {
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            Account a = new Account(u.get("id").getAsString());
            for (String k : new String[]{"nickname", "sex", "age", "province", "city", "area", "signature"}) a.info.add(k, u.get(k));
            if (u.has("goddess")) a.goddess = u.get("goddess").getAsString();
            if (u.has("verify")) a.verify = u.get("verify").getAsString();
            a.lng = u.get("lng").getAsDouble();
            a.lat = u.get("lat").getAsDouble();
            a.videoOnline = u.has("video_online") && u.get("video_online").getAsBoolean();
            for (String[] p : new String[][]{{"video", "video"}, {"voice", "voice"}, {"letter", "private_letters"}}) {
                if (u.has(p[0])) a.prices.get(p[1])[1] = u.get(p[0]).getAsString();
            }
            if (u.has("coins")) a.coins = u.get("coins").getAsLong();
            a.lastActive -= RANDOM.nextInt(3600000);
            users.put(a.id, a);
            toIm(a);
            if (u.has("vip_days")) setVip(a.id, u.get("vip_days").getAsInt());
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("gifts")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject gift = gift(users.get(g.get("from").getAsString()), users.get(g.get("to").getAsString()),
                    Routes.goods(g.get("goods_id").getAsString()), "seed" + (++seq), now - g.get("days_ago").getAsLong() * DAY);
            if (g.has("blessed_by")) gift.add("blessed_by", g.get("blessed_by"));
        }
        for (JsonElement e : seed.getAsJsonArray("evaluations")) evaluations.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("dynamics")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject dyn = new JsonObject();
            dyn.addProperty("id", String.valueOf(++seq));
            dyn.add("user", d.get("user"));
            dyn.add("content", d.get("content"));
            dyn.add("album", new JsonArray());
            dyn.addProperty("time", now - d.get("days_ago").getAsLong() * DAY);
            dynamics.add(0, dyn);
        }
    }

    static Account newAccount() {
        Account a = new Account(String.valueOf(++seq));
        users.put(a.id, a);
        notice(a, "欢迎", "欢迎加入，完善资料后可以认识更多朋友");
        return a;
    }

    /** Hands the IM stand-in the account's nickname and avatar, as the app's server does with the IM server. */
    static void toIm(Account a) {
        com.netease.nimlib.impl.Server.get().setProfile(a.id, a.s("nickname"), a.s("avatar"));
    }

    /** Issues fresh app and IM tokens; the account's previous token stops working (code 403). */
    static void issueTokens(Account a) {
        if (a.token != null) {
            tokens.remove(a.token);
            replaced.put(a.token, a.id);
        }
        a.token = hex(16);
        a.imToken = hex(16);
        tokens.put(a.token, a.id);
    }

    static String sendSms(String mobile, String type) {
        String key = mobile + "|" + type;
        String[] old = smsCodes.get(key);
        if (old != null && System.currentTimeMillis() - Long.parseLong(old[1]) < 60000) return "发送太频繁，请稍后再试";
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(key, new String[]{code, String.valueOf(System.currentTimeMillis())});
        log("SMS to " + mobile + " (" + type + "): code " + code);
        return null;
    }

    /** A code is good once, for five minutes, for the number and purpose it was sent for. */
    static boolean checkSms(String mobile, String type, String code) {
        String[] sent = smsCodes.get(mobile + "|" + type);
        if (sent == null || !sent[0].equals(code) || System.currentTimeMillis() - Long.parseLong(sent[1]) > 300000) return false;
        smsCodes.remove(mobile + "|" + type);
        return true;
    }

    static JsonObject entry(String desc, String amount) {
        JsonObject e = new JsonObject();
        long now = System.currentTimeMillis();
        e.addProperty("id", String.valueOf(++seq));
        e.addProperty("desc", desc);
        e.addProperty("amount", amount);
        e.addProperty("nickname", "");
        e.addProperty("status", "1");
        e.addProperty("createtime", time(now));
        e.addProperty("time", now);
        return e;
    }

    static void earn(Account a, long coins, String desc, String nickname) {
        a.coins += coins;
        JsonObject e = entry(desc, String.valueOf(coins));
        e.addProperty("type", "income");
        e.addProperty("nickname", nickname);
        a.ledger.add(0, e);
    }

    /** Takes coins if the balance holds them; the caller answers "余额不足" otherwise. */
    static boolean spend(Account a, long coins, String desc, String nickname) {
        if (a.coins < coins) return false;
        a.coins -= coins;
        JsonObject e = entry(desc, String.valueOf(coins));
        e.addProperty("type", "expenditure");
        e.addProperty("nickname", nickname);
        a.ledger.add(0, e);
        return true;
    }

    static JsonObject gift(Account from, Account to, JsonObject goods, String awardId, long time) {
        JsonObject g = new JsonObject();
        g.addProperty("id", String.valueOf(++seq));
        g.addProperty("award_id", awardId);
        g.addProperty("from", from.id);
        g.addProperty("to", to.id);
        g.add("goods_id", goods.get("id"));
        g.addProperty("price", goods.get("price").getAsLong());
        g.addProperty("time", time);
        g.add("blessed_by", new JsonArray());
        gifts.add(0, g);
        return g;
    }

    static void notice(Account a, String title, String desc) {
        JsonObject m = entry(desc, "");
        m.addProperty("title", title);
        m.addProperty("status", "0");
        a.messages.add(0, m);
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    /** AES/ECB/PKCS5Padding under the shared key, Base64 without line breaks. */
    static String encrypt(String plain) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(System.getProperty(AES_KEY_PROPERTY).getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Set<String> ids(JsonArray a) {
        Set<String> s = new HashSet<>();
        for (JsonElement e : a) s.add(e.getAsString());
        return s;
    }

    static void log(String line) {
        System.out.println("[api-server] " + line);
    }
}
