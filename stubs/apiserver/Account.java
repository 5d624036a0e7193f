// Stand-in for the app's HTTP API server: one account's state, kept in memory.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Account {
    final String id;
    /** The profile fields as the app reads them under data.userinfo. */
    final JsonObject info = new JsonObject();
    String openId = "", token, imToken, inviter, frozenRule, shareCode;
    long coins, lastActive;
    /** When the account was made. */
    final long registered = System.currentTimeMillis();
    double shareIncome;
    boolean vip, videoOnline, grabNotice = true;
    long vipUntil;
    /** The "extend" (months) of the VIP plan last bought. */
    String vipType = "";
    /** Goddess application: "0" none, "1" in review, "2" approved, "-1" refused. */
    String goddess = "0";
    /** Real-name check: "" never sent, "0" in review, "1" passed, "2" refused. */
    String verify = "";
    double lng = Double.NaN, lat = Double.NaN;
    long featuredUntil;
    /** Call and letter switches: type ("voice", "video", "private_letters") -> {status "1" on / "2" off, price}. */
    final Map<String, String[]> prices = new LinkedHashMap<>();
    JsonArray album = new JsonArray(), personPhotos = new JsonArray();
    /** black: users I blocked; likes: users I follow; greeted: users I have sent a message. */
    final Set<String> black = new LinkedHashSet<>(), likes = new LinkedHashSet<>(), greeted = new LinkedHashSet<>();
    final Map<String, Long> visitors = new LinkedHashMap<>();
    final Map<String, JsonObject> payAccounts = new LinkedHashMap<>();
    final List<JsonObject> ledger = new ArrayList<>(), withdrawals = new ArrayList<>(), messages = new ArrayList<>(),
            recharges = new ArrayList<>();
    JsonObject askChat;

    Account(String id) {
        this.id = id;
        info.addProperty("id", id);
        for (String k : new String[]{"nickname", "avatar", "sex", "age", "realname", "province", "city", "area",
                "signature", "mobile", "weixin", "qqnum", "avatar_verify"}) {
            info.addProperty(k, "");
        }
        info.addProperty("public_contact", "0");
        info.addProperty("msg_remind", "1");
        info.addProperty("is_featured", "2");
        prices.put("voice", new String[]{"1", "10"});
        prices.put("video", new String[]{"1", "10"});
        prices.put("private_letters", new String[]{"1", "1"});
        lastActive = System.currentTimeMillis();
        shareCode = "S" + id;
    }

    String s(String key) {
        return info.has(key) ? info.get(key).getAsString() : "";
    }

    boolean girl() {
        return "o".equals(s("sex"));
    }

    boolean isGoddess() {
        return "2".equals(goddess);
    }

    boolean isVip() {
        if (vip && vipUntil > 0 && vipUntil < System.currentTimeMillis()) vip = false;
        return vip;
    }

    boolean featured() {
        return featuredUntil > System.currentTimeMillis();
    }

    /** How many of the five profile fields a goddess application needs are filled. */
    int filled() {
        int n = 0;
        for (String k : new String[]{"nickname", "avatar", "age", "city", "signature"}) if (!s(k).isEmpty()) n++;
        return n;
    }

    /** A user without nickname or sex still has to fill the profile form after login. */
    int needsProfile() {
        return s("nickname").isEmpty() || s("sex").isEmpty() ? 1 : 0;
    }

    JsonObject price(String type) {
        JsonObject o = new JsonObject();
        o.addProperty("status", prices.get(type)[0]);
        o.addProperty("number", prices.get(type)[1]);
        return o;
    }

    /** The short card lists show. */
    JsonObject card() {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "nickname", "avatar", "age", "sex", "city", "signature"}) o.add(k, info.get(k));
        o.addProperty("accid", id);
        o.addProperty("user_id", id);
        o.addProperty("is_featured", featured() ? "1" : "2");
        o.addProperty("online", videoOnline || System.currentTimeMillis() - lastActive < 600000 ? 1 : 0);
        o.addProperty("status", isGoddess() ? "2" : goddess);
        o.add("video", price("video"));
        o.add("voice", price("voice"));
        return o;
    }
}
