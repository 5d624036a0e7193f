// Stand-in for the app's HTTP API server: the handler table, one entry per path ApiClient calls, and
// the small helpers the handlers share. Replies carry "result" (1 done, 0 refused) and "msg", with the
// other keys where the app's callbacks and beans read them.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static apiserver.ApiServer.*;

/**
 * Each handler receives the caller's Account together with the request body and query. The Account
 * is null only on paths in PUBLIC. A handler either returns its reply or throws Bad, which answer
 * turns into a result 0 reply. All handlers run under ApiServer's class lock and share its static
 * state. Nothing here reaches a payment, SMS or IM provider, so any state those services would
 * change moves only through ApiServer's test calls.
 */
final class Routes {
    interface Handler {
        JsonObject run(Req q);
    }

    static final class Req {
        final Account me;
        final JsonObject body;
        final Map<String, String> query;

        Req(Account me, JsonObject body, Map<String, String> query) {
            this.me = me;
            this.body = body;
            this.query = query;
        }

        String s(String key) {
            return query.containsKey(key) ? query.get(key) : str(body, key);
        }

        String need(String key) {
            String v = s(key).trim();
            if (v.isEmpty()) throw new Bad("缺少参数" + key);
            return v;
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(s(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The account named by key, or the caller when the key is absent. */
        Account user(String key) {
            String id = s(key);
            if (id.isEmpty()) return me;
            Account a = users.get(id);
            if (a == null) throw new Bad("用户不存在");
            return a;
        }
    }

    static final class Bad extends RuntimeException {
        Bad(String msg) {
            super(msg);
        }
    }

    /** Paths that answer without a session token. */
    static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("/user/login", "/api/authorize/login",
            "/api/public/send_sms", "/api/public/checkAppUpdate", "/api/public/get_web_url", "/report/customer_service",
            "/api/appeal"));
    static final Map<String, Handler> TABLE = new HashMap<>();

    static {
        // ---- sign-in ----
        TABLE.put("/api/public/send_sms", q -> {
            String mobile = q.need("mobile"), type = q.need("type");
            if (!mobile.matches("1\\d{10}")) return fail("手机号格式不正确");
            if ("withdraw".equals(type) && (q.me == null || !mobile.equals(q.me.s("mobile")))) return fail("请使用绑定的手机号");
            String refused = sendSms(mobile, type);
            return refused == null ? ok("验证码已发送") : fail(refused);
        });
        TABLE.put("/user/login", q -> {
            String mobile = q.need("mobile");
            if (!checkSms(mobile, "login", q.s("code"))) return fail("验证码错误");
            Account a = null;
            for (Account u : users.values()) if (mobile.equals(u.s("mobile"))) a = u;
            if (a == null) {
                a = newAccount();
                a.info.addProperty("mobile", mobile);
            }
            return session(a);
        });
        TABLE.put("/api/authorize/login", q -> {
            String openId = q.need("open_id");
            Account a = null;
            for (Account u : users.values()) if (openId.equals(u.openId)) a = u;
            if (a == null) {
                a = newAccount();
                a.openId = openId;
                try {
                    JsonObject c = new JsonParser().parse(q.s("user_content")).getAsJsonObject();
                    a.info.addProperty("nickname", str(c, "nickname"));
                    a.info.addProperty("avatar", str(c, "headimgur"));
                } catch (RuntimeException ignored) {
                    // no usable profile came with the sign-in
                }
            }
            JsonObject r = session(a);
            r.addProperty("is_bind_mobile", a.s("mobile").isEmpty() ? 1 : 0); // read by the app as isNeedBindMobile
            return r;
        });
        TABLE.put("/api/logout", q -> {
            tokens.remove(q.me.token);
            q.me.token = null;
            return ok("已退出登录");
        });
        TABLE.put("/api/authorize/bind_mobile", q -> {
            String mobile = q.need("mobile");
            if (!checkSms(mobile, "login", q.s("code"))) return fail("验证码错误");
            return bindMobile(q.me, mobile) ? ok("绑定成功") : fail("该手机号已被其他账号绑定");
        });

        // ---- profile ----
        TABLE.put("/api/user_info", q -> {
            Account u = q.user("accid");
            JsonObject data = new JsonObject(), info = u.info.deepCopy();
            if (u != q.me && !"1".equals(u.s("public_contact"))) {
                for (String k : new String[]{"mobile", "weixin", "qqnum", "realname"}) info.addProperty(k, "");
            }
            info.addProperty("is_featured", u.featured() ? "1" : "2");
            info.addProperty("is_open_grab_notice", u.grabNotice ? "1" : "0");
            info.addProperty("evaluation", String.format("%.1f", grade(u)));
            info.addProperty("connection", connection(u));
            data.add("userinfo", info);
            data.addProperty("is_vip", u.isVip() ? "1" : "0");
            data.addProperty("is_goddess", u.goddess);
            data.addProperty("is_black", q.me.black.contains(u.id) ? "1" : "0");
            data.addProperty("is_like", q.me.likes.contains(u.id) ? "1" : "0");
            data.addProperty("is_featured", u.featured() ? "1" : "2");
            data.add("photo", u.album);
            data.add("goddessPhoto", u.personPhotos);
            return ok("", "data", data);
        });
        TABLE.put("/user/updateUinfoAndroid", q -> {
            String sex = q.s("sex");
            if (!sex.isEmpty() && !sex.equals("x") && !sex.equals("o")) return fail("性别不正确");
            if (!q.s("mobile").isEmpty()) {
                if (!checkSms(q.s("mobile"), "weixin", q.s("code"))) return fail("验证码错误");
                if (!bindMobile(q.me, q.s("mobile"))) return fail("该手机号已被其他账号绑定");
            }
            for (String k : new String[]{"nickname", "avatar", "sex", "age", "province", "city", "area", "signature"}) {
                if (q.body.has(k) && !q.s(k).isEmpty()) q.me.info.addProperty(k, q.s(k).trim());
            }
            toIm(q.me);
            return account(ok("保存成功"), q.me);
        });
        TABLE.put("/api/user/random_name", q -> {
            JsonObject n = seed.getAsJsonObject("names");
            for (int i = 0; i < 50; i++) {
                String name = pick(n.getAsJsonArray("first")) + pick(n.getAsJsonArray("second")) + (i < 10 ? "" : String.valueOf(i));
                boolean taken = false;
                for (Account u : users.values()) taken |= name.equals(u.s("nickname"));
                if (!taken) return ok("", "data", name);
            }
            return fail("请稍后再试");
        });
        TABLE.put("/user/public_update_userinfo", q -> {
            JsonArray photos = arr(q.body, "photo");
            if (photos.size() > 9) return fail("最多上传9张照片");
            q.me.album = photos;
            return ok("保存成功");
        });
        TABLE.put("/user/upload_person_photo", q -> {
            JsonArray photos = arr(q.body, "photo");
            if (photos.size() == 0) return fail("请上传照片");
            q.me.personPhotos = photos;
            return ok("上传成功");
        });
        TABLE.put("/api/public/get_album", q -> ok("", "lists", q.me.album));
        TABLE.put("/api/user/set_position", q -> {
            q.me.lng = Double.parseDouble(q.need("lng"));
            q.me.lat = Double.parseDouble(q.need("lat"));
            return ok("");
        });
        TABLE.put("/api/user/online", q -> ok(""));
        TABLE.put("/user/member_settings", q -> {
            JsonObject r = ok("");
            for (String k : new String[]{"id", "sex", "weixin", "qqnum", "mobile", "public_contact", "msg_remind"}) r.add(k, q.me.info.get(k));
            r.addProperty("is_open_grab_notice", q.me.grabNotice ? "1" : "0");
            for (String k : new String[]{"alipay", "weixinpay", "unionpay"}) {
                r.add("withdraw_" + k, q.me.payAccounts.containsKey(k) ? q.me.payAccounts.get(k) : payAccount("", "", ""));
            }
            return r;
        });
        TABLE.put("/user/member_settings_post", q -> {
            String type = q.need("type"), value = q.s("value");
            if (type.startsWith("withdraw_") && value.isEmpty()) {
                return q.me.payAccounts.remove(type.substring(9)) != null ? ok("已解除绑定") : fail("未绑定该账户");
            }
            if (type.equals("is_open_grab_notice")) {
                q.me.grabNotice = "1".equals(value);
            } else if (Arrays.asList("msg_remind", "public_contact").contains(type)) {
                if (!value.equals("0") && !value.equals("1")) return fail("设置值不正确");
                q.me.info.addProperty(type, value);
            } else if (Arrays.asList("weixin", "qqnum").contains(type)) {
                q.me.info.addProperty(type, value.trim());
            } else {
                return fail("不支持的设置");
            }
            return ok("设置成功");
        });
        TABLE.put("/api/user/set_withdrawal_account", q -> {
            String type = q.need("type");
            if (!Arrays.asList("alipay", "weixinpay", "unionpay").contains(type)) return fail("不支持的账户类型");
            String account = type.equals("weixinpay") && q.s("account").isEmpty() ? "wx_" + q.need("weixin_code") : q.need("account");
            if (type.equals("unionpay") && q.s("bank_name").isEmpty()) return fail("请选择开户银行");
            q.me.payAccounts.put(type, payAccount(account, q.s("name"), q.s("bank_name")));
            return ok("绑定成功");
        });
        TABLE.put("/api/user/get_withdraw_bankname", q -> ok("", "data", seed.get("banks")));
        TABLE.put("/api/user/get_withdraw_fee", q -> ok("", "data", seed.get("withdraw_fee")));

        // ---- reviews ----
        TABLE.put("/user/member_verifed", q -> {
            JsonObject r = ok("");
            r.addProperty("verifed", "1".equals(q.me.verify) ? "true" : "false");
            r.addProperty("status", q.me.verify);
            return r;
        });
        TABLE.put("/user/member_verifed_post", q -> {
            if ("0".equals(q.me.verify) || "1".equals(q.me.verify)) return fail("1".equals(q.me.verify) ? "您已通过认证" : "认证审核中");
            for (String k : new String[]{"zurl", "fzurl", "scurl"}) q.need(k);
            q.me.verify = "0";
            return ok("提交成功，请等待审核");
        });
        TABLE.put("/user/become_goddess", q -> {
            JsonObject r = ok("");
            r.addProperty("verifed", "1".equals(q.me.verify) ? "true" : "false");
            r.addProperty("goddess", q.me.goddess);
            return r;
        });
        TABLE.put("/user/become_goddess_submit", q -> {
            JsonObject r = ok("");
            r.addProperty("finishNum", q.me.filled() + "/5");
            r.addProperty("personal_info", q.me.personPhotos.size() > 0 ? "1" : "2");
            return r;
        });
        TABLE.put("/user/become_goddess_post", q -> {
            Account a = q.me;
            String refused = !a.girl() ? "仅限女性用户申请" : !"1".equals(a.verify) ? "请先通过个人认证"
                    : a.filled() < 5 ? "请先完善个人资料" : a.personPhotos.size() == 0 ? "请先上传个人照片"
                    : "1".equals(a.goddess) ? "申请审核中" : a.isGoddess() ? "您已经是女神" : null;
            if (refused != null) return fail(refused);
            a.goddess = "1";
            return ok("提交成功，请等待审核");
        });

        // ---- likes, visitors, blacklist ----
        TABLE.put("/user/like_other_post", q -> {
            Account u = q.user("accid");
            if (u == q.me) return fail("不能关注自己");
            if (q.me.likes.remove(u.id)) return ok("已取消关注");
            q.me.likes.add(u.id);
            return ok("关注成功");
        });
        TABLE.put("/user/see_other_post", q -> {
            Account u = q.user("accid");
            if (u != q.me) u.visitors.put(q.me.id, System.currentTimeMillis());
            return ok("");
        });
        for (String action : new String[]{"like_other", "other_likeme", "ineractive_like", "other_seeme"}) {
            TABLE.put("/user/" + action, q -> {
                List<JsonObject> list = new ArrayList<>();
                for (Account u : users.values()) {
                    boolean iLike = q.me.likes.contains(u.id), likesMe = u.likes.contains(q.me.id);
                    boolean in = action.equals("like_other") ? iLike : action.equals("other_likeme") ? likesMe
                            : action.equals("ineractive_like") ? iLike && likesMe : q.me.visitors.containsKey(u.id);
                    if (!in) continue;
                    JsonObject c = u.card();
                    c.addProperty("time", action.equals("other_seeme") ? time(q.me.visitors.get(u.id)) : "");
                    list.add(c);
                }
                return page(ok(""), list, q, false);
            });
        }
        TABLE.put("/user/member_black", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (String id : q.me.black) list.add(users.get(id).card());
            return page(ok(""), list, q, false);
        });
        TABLE.put("/user/member_black_submit", q -> {
            Account u = q.user("accid");
            if (u == q.me) return fail("不能拉黑自己");
            if (!q.me.black.add(u.id)) return fail("已在黑名单中");
            q.me.likes.remove(u.id);
            return ok("已加入黑名单");
        });
        TABLE.put("/user/member_black_delete", q -> {
            String id = q.s("blackid").isEmpty() ? q.need("black_user") : q.s("blackid");
            return q.me.black.remove(id) ? ok("已移出黑名单") : fail("对方不在黑名单中");
        });

        // ---- lists ----
        TABLE.put("/user/search", q -> {
            String kw = q.need("kw");
            List<JsonObject> list = new ArrayList<>();
            for (Account u : others(q.me)) if (u.s("nickname").contains(kw) || u.id.equals(kw)) list.add(u.card());
            JsonObject r = page(ok(list.isEmpty() ? "没有找到相关用户" : ""), list, q, false);
            r.addProperty("vip_remind", 0);
            r.addProperty("vip_remind_msg", "");
            return r;
        });
        TABLE.put("/api/public/member_list_recommend", q -> {
            List<Account> list = new ArrayList<>();
            for (Account u : others(q.me)) if (u.isGoddess()) list.add(u);
            list.sort(Comparator.comparing((Account u) -> u.featured() ? 0 : 1).thenComparing(u -> -received(u, 0)));
            return page(ok(""), cards(list, true), q, false);
        });
        TABLE.put("/api/public/member_list_active", q -> {
            List<Account> list = new ArrayList<>();
            for (Account u : others(q.me)) if (q.me.s("sex").isEmpty() || !q.me.s("sex").equals(u.s("sex"))) list.add(u);
            list.sort(Comparator.comparing(u -> -u.lastActive));
            return page(ok(""), cards(list, true), q, false);
        });
        TABLE.put("/api/index/nearby", q -> {
            double lng = Double.parseDouble(q.need("lng")), lat = Double.parseDouble(q.need("lat"));
            q.me.lng = lng;
            q.me.lat = lat;
            List<JsonObject> list = new ArrayList<>();
            for (Account u : others(q.me)) {
                if (Double.isNaN(u.lat) || (!q.me.s("sex").isEmpty() && q.me.s("sex").equals(u.s("sex")))) continue;
                JsonObject c = u.card();
                c.addProperty("distance", metres(q.me, u));
                list.add(c);
            }
            list.sort(Comparator.comparing(c -> c.get("distance").getAsLong()));
            return page(ok(""), list, q, false);
        });
        TABLE.put("/api/public/goddess_group", q -> {
            List<Account> list = new ArrayList<>();
            for (Account u : others(q.me)) if (u.isGoddess()) list.add(u);
            JsonObject r = page(ok(""), cards(list, true), q, true);
            r.addProperty("sex", q.me.s("sex"));
            return r;
        });
        TABLE.put("/api/public/fast_contact", q -> {
            List<Account> list = new ArrayList<>();
            for (Account u : others(q.me)) if (!u.girl() && System.currentTimeMillis() - u.lastActive < DAY) list.add(u);
            list.sort(Comparator.comparing(u -> -u.lastActive));
            List<JsonObject> out = cards(list, false);
            for (JsonObject c : out) {
                c.addProperty("online", q.me.greeted.contains(c.get("id").getAsString()) ? 0 : 1);
                c.addProperty("distance", metres(q.me, users.get(c.get("id").getAsString())));
            }
            JsonObject data = page(new JsonObject(), out, q, true);
            data.addProperty("sex", q.me.s("sex"));
            return ok("", "data", data);
        });
        TABLE.put("/api/public/goddess_list", q -> {
            List<Account> list = new ArrayList<>();
            for (Account u : users.values()) if (u.isGoddess()) list.add(u);
            list.sort(Comparator.comparing((Account u) -> -grade(u)).thenComparing(u -> -received(u, 0)));
            List<JsonObject> out = new ArrayList<>();
            for (Account u : list) {
                JsonObject c = u.card();
                c.addProperty("grade", String.format("%.1f", grade(u)));
                c.addProperty("rankid", out.size() + 1);
                out.add(c);
            }
            return ok("", "list", toArray(out));
        });
        TABLE.put("/api/public/regal_list", q -> {
            Map<String, Long> spent = new LinkedHashMap<>();
            for (JsonObject g : gifts) {
                if (g.get("time").getAsLong() > System.currentTimeMillis() - 7 * DAY) spent.merge(g.get("from").getAsString(), g.get("price").getAsLong(), Long::sum);
            }
            List<Map.Entry<String, Long>> list = new ArrayList<>(spent.entrySet());
            list.sort(Comparator.comparing(e -> -e.getValue()));
            JsonArray out = new JsonArray();
            for (Map.Entry<String, Long> e : list) {
                JsonObject c = users.get(e.getKey()).card();
                c.addProperty("amount", String.valueOf(e.getValue()));
                c.addProperty("rankid", out.size() + 1);
                out.add(c);
            }
            return ok("", "list", out);
        });
        TABLE.put("/api/chat/index", q -> {
            List<Account> list = new ArrayList<>();
            for (Account u : others(q.me)) {
                if (u.isGoddess() && u.videoOnline && (!"1".equals(q.s("is_featured")) || u.featured())) list.add(u);
            }
            JsonObject lists = page(new JsonObject(), cards(list, true), q, false);
            JsonObject r = ok("", "lists", lists);
            r.addProperty("hasMore", lists.get("nextPage").getAsInt() <= lists.get("totalPage").getAsInt());
            r.addProperty("videoOnlineNumber", String.valueOf(list.size()));
            return r;
        });

        // ---- messages, greetings, prices ----
        TABLE.put("/api/chat/greet", q -> ok("", "data", seed.getAsJsonObject("greet").get("2".equals(q.s("type")) ? "2" : "1")));
        TABLE.put("/api/user/send_message", q -> {
            Account u = q.user("object_accid");
            q.need("content");
            if (u.black.contains(q.me.id)) return fail("对方已将你拉黑");
            String[] letter = u.prices.get("private_letters");
            if ("2".equals(letter[0])) return fail("对方已关闭私信");
            long price = u.isGoddess() && !q.me.isGoddess() ? Long.parseLong(letter[1]) : 0;
            if (price > 0) {
                if (!spend(q.me, price, "私信", u.s("nickname"))) return fail("余额不足");
                earn(u, price, "私信收入", q.me.s("nickname"));
            }
            q.me.greeted.add(u.id);
            JsonObject r = ok("发送成功");
            r.addProperty("girl_pl_price", price);
            return r;
        });
        TABLE.put("/user/chat_settings", q -> {
            String type = new String[]{"", "voice", "video", "private_letters"}[Math.max(0, Math.min(3, q.i("type", 0)))];
            if (type.isEmpty()) return fail("设置类型不正确");
            int number = q.i("number", -1);
            if (number < 0 || number > 1000) return fail("价格不正确");
            String[] p = q.me.prices.get(type);
            p[0] = "2".equals(q.s("status")) ? "2" : "1";
            if (q.me.isGoddess()) p[1] = String.valueOf(number);
            return ok("设置成功");
        });
        TABLE.put("/api/user/get_user_call_info", q -> ok("", "info", callInfo(q.user("accid"))));
        TABLE.put("/api/user/get_recommend_price", q -> ok("", "data", seed.get("recommend_price")));
        TABLE.put("/api/user/set-recommend", q -> {
            if (!q.me.isGoddess()) return fail("成为女神后才能热推");
            if (q.me.featured()) return fail("正在热推中");
            if (!spend(q.me, seed.get("recommend_price").getAsLong(), "热推", "")) return fail("余额不足");
            q.me.featuredUntil = System.currentTimeMillis() + seed.get("recommend_hours").getAsLong() * 3600000;
            return ok("热推成功");
        });

        // ---- calls and ask-for-chat ----
        TABLE.put("/api/chat/update_video_online", q -> {
            q.me.videoOnline = "1".equals(q.s("status"));
            return ok(q.me.videoOnline ? "已开始匹配" : "已停止匹配");
        });
        TABLE.put("/api/call/check_call", q -> {
            Account u = q.user("receive_id");
            String type = "1".equals(q.s("call_type")) ? "voice" : "video";
            JsonObject r = ok("", "info", callInfo(u));
            if (u == q.me) return fail("不能呼叫自己", r);
            if (u.black.contains(q.me.id)) return fail("对方已将你拉黑", r);
            if ("2".equals(u.prices.get(type)[0])) return fail("对方未开启" + ("voice".equals(type) ? "语音" : "视频"), r);
            long price = callPrice(q.me, u, type);
            return q.me.coins < price ? fail("余额不足", r) : r;
        });
        // the least seconds a call must last to be rated
        TABLE.put("/api/call/minlimit", q -> ok("", "data", seed.get("call_rate_seconds")));
        // before each next minute: can the payer afford the minutes so far and one more?
        TABLE.put("/api/call/verify", q -> {
            JsonObject c = call(q, "call_id");
            if (c.has("end")) return fail("通话已结束");
            long start = c.has("start") ? c.get("start").getAsLong() : System.currentTimeMillis(), price = c.get("price").getAsLong();
            long minutes = (System.currentTimeMillis() - start) / 60000 + 2;
            JsonObject r = ok("", "call_id", c.get("id"));
            r.addProperty("number", String.valueOf(price));
            r.addProperty("next_call_status", users.get(c.get("from").getAsString()).coins >= minutes * price ? "1" : "2");
            return r;
        });
        TABLE.put("/api/call/activation", q -> {
            JsonObject c = call(q, "call_id");
            if (!c.has("start")) c.addProperty("start", System.currentTimeMillis());
            return ok("", "call_id", c.get("id"));
        });
        // the call connected: it starts now, at the callee's price
        TABLE.put("/api/call/store_call", q -> {
            Account u = q.user("receive_id");
            String type = "1".equals(q.s("call_type")) ? "voice" : "video";
            long price = callPrice(q.me, u, type);
            if (q.me.coins < price) return fail("余额不足");
            JsonObject c = newCall(q.me, u, type, price);
            c.addProperty("start", System.currentTimeMillis());
            JsonObject r = ok("", "call_id", c.get("id"));
            r.addProperty("number", String.valueOf(price));
            return r;
        });
        TABLE.put("/api/call/close", q -> {
            JsonObject c = call(q, "call_id");
            if (c.has("end")) return fail("通话已结束");
            long now = System.currentTimeMillis(), start = c.has("start") ? c.get("start").getAsLong() : now;
            long minutes = (now - start + 59999) / 60000, price = c.get("price").getAsLong();
            Account from = users.get(c.get("from").getAsString()), to = users.get(c.get("to").getAsString());
            long cost = Math.min(from.coins, minutes * price);
            if (cost > 0) {
                spend(from, cost, "通话", to.s("nickname"));
                earn(to, cost, "通话收入", from.s("nickname"));
            }
            c.addProperty("end", now);
            c.addProperty("duration", (now - start) / 1000);
            return ok("通话已完成");
        });
        TABLE.put("/api/call/evaluate", q -> {
            JsonObject c = call(q, "call_id");
            if (!c.get("from").getAsString().equals(q.me.id)) return fail("只能评价自己发起的通话");
            if (c.has("grade")) return fail("已评价过");
            int grade = q.i("grade", 0);
            if (grade < 1 || grade > 5) return fail("请选择评分");
            c.addProperty("grade", grade);
            JsonObject e = new JsonObject();
            e.add("to", c.get("to"));
            e.addProperty("grade", grade);
            e.addProperty("content", q.s("content"));
            e.addProperty("label", q.s("label"));
            evaluations.add(e);
            return ok("评价成功");
        });
        TABLE.put("/api/call/log", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : calls) {
                boolean out = c.get("from").getAsString().equals(q.me.id);
                if (!out && !c.get("to").getAsString().equals(q.me.id) || ids(c.getAsJsonArray("hidden")).contains(q.me.id)) continue;
                JsonObject e = users.get(c.get(out ? "to" : "from").getAsString()).card();
                e.add("call_id", c.get("id"));
                e.addProperty("id", c.get("id").getAsString());
                e.addProperty("type", "voice".equals(c.get("type").getAsString()) ? 1 : 2);
                e.add("initiate_id", c.get("from"));
                e.add("receive_id", c.get("to"));
                e.addProperty("direction", out ? "out" : "in");
                e.addProperty("duration", c.has("duration") ? c.get("duration").getAsLong() : 0);
                e.addProperty("created_at", time(c.get("time").getAsLong()));
                list.add(e);
            }
            return page(ok(""), list, q, false);
        });
        TABLE.put("/api/call/delete", q -> {
            JsonObject c = call(q, "id");
            c.getAsJsonArray("hidden").add(q.me.id);
            return ok("删除成功");
        });
        TABLE.put("/api/ask_chat/release", q -> {
            if (q.me.isGoddess()) return fail("女神不能发布求聊");
            int number = q.i("number", 0);
            if (number <= 0) return fail("请选择价格");
            if (q.me.coins < number) return fail("余额不足");
            JsonObject a = q.me.card();
            a.addProperty("id", String.valueOf(++seq));
            a.addProperty("data_id", a.get("id").getAsString());
            a.addProperty("user_id", q.me.id);
            a.addProperty("amount", String.valueOf(number));
            a.addProperty("type", "1".equals(q.s("type")) ? "1" : "2");
            a.addProperty("is_featured", q.s("is_featured"));
            a.addProperty("time", System.currentTimeMillis());
            q.me.askChat = a;
            return ok("发布成功");
        });
        TABLE.put("/api/ask_chat/cancel_chat", q -> {
            if (q.me.askChat == null) return fail("没有进行中的求聊");
            q.me.askChat = null;
            return ok("已取消");
        });
        TABLE.put("/api/chat/lists", q -> {
            JsonArray list = new JsonArray();
            for (Account u : others(q.me)) if (u.askChat != null) list.add(u.askChat);
            JsonObject r = ok("", "list", list);
            r.addProperty("is_open_grab_notice", q.me.grabNotice ? 1 : 0);
            return r;
        });
        TABLE.put("/api/chat/open_grab_notice", q -> {
            q.me.grabNotice = !q.me.grabNotice;
            return ok(q.me.grabNotice ? "已开启抢聊提醒" : "已关闭抢聊提醒");
        });
        TABLE.put("/api/chat/grab_order", q -> {
            if (!q.me.isGoddess()) return fail("成为女神后才能抢聊");
            String id = q.need("data_id");
            for (Account u : users.values()) {
                if (u.askChat == null || !u.askChat.get("id").getAsString().equals(id)) continue;
                String type = "1".equals(u.askChat.get("type").getAsString()) ? "voice" : "video";
                JsonObject c = newCall(u, q.me, type, u.askChat.get("amount").getAsLong());
                u.askChat = null;
                JsonObject r = ok("抢聊成功");
                r.addProperty("accid", u.id);
                r.add("call_id", c.get("id"));
                return r;
            }
            return fail("已被抢走了");
        });

        // ---- dynamics, fate ----
        TABLE.put("/api/dynamic/release", q -> {
            JsonArray album = new JsonArray();
            for (JsonElement p : arr(q.body, "album")) if (!p.getAsString().trim().isEmpty()) album.add(p);
            if (q.s("content").trim().isEmpty() && album.size() == 0) return fail("请输入内容");
            JsonObject d = new JsonObject();
            d.addProperty("id", String.valueOf(++seq));
            d.addProperty("user", q.me.id);
            d.addProperty("content", q.s("content"));
            d.add("album", album);
            d.addProperty("time", System.currentTimeMillis());
            dynamics.add(0, d);
            return ok("发布成功");
        });
        TABLE.put("/api/dynamic/lists", q -> {
            Account u = q.user("accid");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject d : dynamics) {
                if (!d.get("user").getAsString().equals(u.id)) continue;
                JsonObject e = u.card();
                e.add("id", d.get("id"));
                e.add("content", d.get("content"));
                e.addProperty("album", d.get("album").toString()); // the app reads the album as JSON text
                e.addProperty("created_at", time(d.get("time").getAsLong()));
                list.add(e);
            }
            return page(ok(""), list, q, false);
        });
        TABLE.put("/api/dynamic/delete", q -> {
            String id = q.need("id");
            for (JsonObject d : dynamics) {
                if (!d.get("id").getAsString().equals(id)) continue;
                if (!d.get("user").getAsString().equals(q.me.id)) return fail("只能删除自己的动态");
                dynamics.remove(d);
                return ok("删除成功");
            }
            return fail("动态不存在");
        });
        TABLE.put("/api/public/fate_list", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : gifts) {
                if (g.get("price").getAsLong() < seed.get("fate_min_price").getAsLong()) continue;
                Account from = users.get(g.get("from").getAsString()), to = users.get(g.get("to").getAsString());
                JsonObject goods = goods(g.get("goods_id").getAsString()), f = new JsonObject();
                f.add("list_id", g.get("id"));
                f.add("avatar", from.info.get("avatar"));
                f.add("nickname", from.info.get("nickname"));
                f.add("toavatar", to.info.get("avatar"));
                f.add("tonickname", to.info.get("nickname"));
                f.addProperty("total_price", g.get("price").getAsString());
                f.add("icon", goods.get("icon"));
                f.addProperty("create_time", time(g.get("time").getAsLong()));
                JsonArray blessers = new JsonArray();
                for (JsonElement b : g.getAsJsonArray("blessed_by")) blessers.add(users.get(b.getAsString()).card());
                f.add("bless_list", blessers);
                f.addProperty("bless_num", blessers.size());
                f.addProperty("blessed", String.valueOf(ids(g.getAsJsonArray("blessed_by")).contains(q.me.id)));
                list.add(f);
            }
            return ok("", "data", page(new JsonObject(), list, q, false));
        });
        TABLE.put("/api/public/add_fate", q -> {
            String id = q.need("rewardid");
            for (JsonObject g : gifts) {
                if (!g.get("id").getAsString().equals(id)) continue;
                if (ids(g.getAsJsonArray("blessed_by")).contains(q.me.id)) return fail("已送过祝福");
                g.getAsJsonArray("blessed_by").add(q.me.id);
                return ok("祝福成功");
            }
            return fail("缘分不存在");
        });

        // ---- gifts ----
        TABLE.put("/api/reward/get_goods", q -> ok("", "lists", catalogue()));
        TABLE.put("/api/reward/award", q -> {
            String awardId = q.need("award_id");
            for (JsonObject g : gifts) if (awardId.equals(g.get("award_id").getAsString())) return fail("请勿重复打赏");
            return give(q.me, q.user("recipient"), goods(q.need("goods_id")), awardId);
        });
        TABLE.put("/api/reward/appreciation", q -> {
            if (!q.me.isVip()) return fail("开通VIP后才能赞赏");
            String awardId = "A" + (++seq);
            JsonObject r = give(q.me, q.user("toaccid"), goods(q.need("goods_id")), awardId);
            r.addProperty("award", awardId);
            return r;
        });
        TABLE.put("/api/user_goods", q -> {
            Account u = q.user("accid");
            boolean sent = "send".equals(q.s("type"));
            Map<String, Integer> count = new LinkedHashMap<>();
            for (JsonObject g : gifts) {
                if (g.get(sent ? "from" : "to").getAsString().equals(u.id)) count.merge(g.get("goods_id").getAsString(), 1, Integer::sum);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Integer> e : count.entrySet()) {
                JsonObject item = goods(e.getKey()).deepCopy();
                item.addProperty("num", String.valueOf(e.getValue()));
                list.add(item);
            }
            JsonObject goods = new JsonObject();
            goods.add("list", list);
            JsonObject r = ok("", "goods", goods);
            r.add("lists", catalogue());
            return r;
        });

        // ---- wallet, VIP, orders ----
        TABLE.put("/api/wallet/index", q -> month(ok(""), q.me, Calendar.getInstance()));
        TABLE.put("/api/wallet/aidou_get", q -> {
            JsonObject r = ok("", "aidou", seed.get("aidou"));
            r.addProperty("balance", String.valueOf(q.me.coins));
            return r;
        });
        TABLE.put("/api/wallet/aidou_history", q -> page(ok(""), q.me.recharges, q, false));
        TABLE.put("/api/wallet/pay_method", q -> {
            JsonObject r = ok("", "paytype", seed.get("paytype"));
            r.add("recharge", seed.get("recharge_tip"));
            r.addProperty("weixin_set", "0");
            return r;
        });
        TABLE.put("/api/wallet/vip_center", q -> {
            JsonObject r = ok("", "viplist", seed.get("vip"));
            r.addProperty("vipstatus", q.me.isVip());
            r.add("vip_desc", seed.get("vip_desc"));
            r.addProperty("maturity_day", q.me.isVip() ? String.valueOf((q.me.vipUntil - System.currentTimeMillis() + DAY - 1) / DAY) : "");
            r.addProperty("viptype", q.me.isVip() ? q.me.vipType : "0");
            return r;
        });
        TABLE.put("/api/wallet/vip_post", q -> order(q, "vip", find(seed.getAsJsonArray("vip"), q.need("aid"))));
        TABLE.put("/api/wallet/aidou_post", q -> order(q, "aidou", find(seed.getAsJsonArray("aidou"), q.need("aid"))));
        TABLE.put("/api/wallet/order_check", q -> {
            JsonObject o = orders.get(q.i("orderid", -1));
            if (o == null || !o.get("user").getAsString().equals(q.me.id)) return fail("订单不存在");
            return o.get("paid").getAsBoolean() ? ok("支付成功") : fail("订单未支付");
        });
        for (String type : new String[]{"income", "expenditure"}) {
            TABLE.put("/api/wallet/" + type + "_history", q -> {
                Calendar at = at(q);
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject e : q.me.ledger) if (inMonth(e, at) && type.equals(str(e, "type")) && !"share".equals(str(e, "kind"))) list.add(e);
                return page(month(ok(""), q.me, at), list, q, false);
            });
        }
        TABLE.put("/api/wallet/tixian_index", q -> {
            JsonObject r = ok("");
            double amount = yuan(q.me, q.me.coins);
            r.addProperty("aidou", String.valueOf(q.me.coins));
            r.addProperty("amount", String.format("%.2f", amount));
            r.addProperty("canWithdraw", q.me.isGoddess() && amount >= seed.get("withdraw_min").getAsDouble());
            return r;
        });
        TABLE.put("/api/wallet/tixian_history", q -> {
            Calendar at = at(q);
            List<JsonObject> list = new ArrayList<>();
            int type = q.i("type", 1); // 2, 3, 4: status "0" waiting, "1" paid, "2" refused; else all
            for (JsonObject e : q.me.withdrawals) {
                if (inMonth(e, at) && !"share".equals(str(e, "kind")) && (type < 2 || type > 4 || str(e, "status").equals(String.valueOf(type - 2)))) list.add(e);
            }
            return page(month(ok(""), q.me, at), list, q, false);
        });
        TABLE.put("/api/wallet/tixian_post", q -> {
            if (!q.me.isGoddess()) return fail("成为女神后才能提现");
            return withdraw(q, amount(q), "income");
        });
        TABLE.put("/api/user/proportion", q -> {
            JsonObject data = new JsonObject(), level = level(q.me);
            data.addProperty("grade", "LV" + level.get("level").getAsInt());
            data.addProperty("proportion", level.get("proportion").getAsString() + "%");
            data.add("proportionList", seed.get("proportion"));
            return ok("", "data", data);
        });

        // ---- sharing ----
        TABLE.put("/api/share/share_code_post", q -> {
            String code = q.need("code");
            if (q.me.inviter != null) return fail("已填写过邀请码");
            for (Account u : users.values()) {
                if (!code.equals(u.shareCode)) continue;
                if (u == q.me) return fail("不能填写自己的邀请码");
                q.me.inviter = u.id;
                return ok("填写成功");
            }
            return fail("邀请码不存在");
        });
        TABLE.put("/api/share/get_user_share", q -> {
            JsonObject r = ok("");
            int male = 0, female = 0;
            for (Account u : users.values()) {
                if (!q.me.id.equals(u.inviter)) continue;
                if (u.girl()) female++;
                else male++;
            }
            double total = 0, today = 0;
            Calendar now = Calendar.getInstance();
            for (JsonObject e : q.me.ledger) {
                if (!"share".equals(str(e, "kind"))) continue;
                total += e.get("amount").getAsDouble();
                if (time(e.get("time").getAsLong()).startsWith(time(now.getTimeInMillis()).substring(0, 10))) today += e.get("amount").getAsDouble();
            }
            r.addProperty("people_num", String.valueOf(male + female));
            r.addProperty("male_num", String.valueOf(male));
            r.addProperty("female_num", String.valueOf(female));
            r.addProperty("income", String.format("%.2f", total));
            r.addProperty("day_income", String.format("%.2f", today));
            return r;
        });
        TABLE.put("/api/share/get_share_qrcode", q -> ok("", "url", qrImage(baseUrl + "/share/" + q.me.shareCode)));
        TABLE.put("/api/public/share", q -> {
            JsonObject data = new JsonObject();
            data.addProperty("url", baseUrl + "/share/" + q.me.shareCode);
            data.addProperty("title", "邀请你一起来聊天");
            data.addProperty("desc", "填写我的邀请码 " + q.me.shareCode);
            return ok("", "data", data);
        });
        TABLE.put("/api/share/get_share_rule_image", q -> ok("", "data", baseUrl + "/web/share"));
        for (String action : new String[]{"share_income_log", "share_type_man", "share_type_woman", "share_income_withdraw"}) {
            TABLE.put("/api/share/" + action, q -> {
                List<JsonObject> list = new ArrayList<>();
                if (action.equals("share_income_withdraw")) {
                    for (JsonObject e : q.me.withdrawals) if ("share".equals(str(e, "kind"))) list.add(e);
                } else if (action.equals("share_income_log")) {
                    for (JsonObject e : q.me.ledger) if ("share".equals(str(e, "kind"))) list.add(e);
                } else { // the users I invited, of the sex asked for, paid or not
                    for (Account u : users.values()) {
                        if (!q.me.id.equals(u.inviter) || u.girl() != action.equals("share_type_woman")) continue;
                        JsonObject c = u.card();
                        c.addProperty("createtime", time(u.registered));
                        list.add(c);
                    }
                }
                JsonObject r = page(ok(""), list, q, false);
                r.addProperty("income", String.format("%.2f", q.me.shareIncome));
                r.addProperty("canWithdraw", q.me.shareIncome >= seed.get("withdraw_min").getAsDouble());
                return r;
            });
        }
        TABLE.put("/api/share/share_withdraw_post", q -> {
            return withdraw(q, amount(q), "share");
        });

        // ---- station messages ----
        TABLE.put("/api/station_msg/index", q -> page(ok(""), q.me.messages, q, false, "lists"));
        TABLE.put("/api/station_msg/read", q -> {
            message(q).addProperty("status", "1");
            return ok("");
        });
        TABLE.put("/api/station_msg/delete", q -> {
            if (q.s("id").trim().isEmpty()) q.me.messages.clear(); // no id: the "clear all" of the system messages
            else q.me.messages.remove(message(q));
            return ok("删除成功");
        });

        // ---- reports, feedback, public info ----
        TABLE.put("/report/store", q -> {
            Account u = q.user("accid");
            if (u == q.me) return fail("不能举报自己");
            return report(q, "report", "content") ? ok("举报成功，我们会尽快处理") : fail("请填写举报内容");
        });
        TABLE.put("/report/feedback", q -> report(q, "feedback", "msg") ? ok("感谢您的反馈") : fail("请输入反馈内容"));
        TABLE.put("/api/appeal", q -> {
            q.need("account");
            q.need("mobile");
            return report(q, "appeal", "content") ? ok("申诉已提交") : fail("请输入申诉内容");
        });
        TABLE.put("/report/customer_service", q -> {
            JsonObject r = ok("");
            r.add("title", seed.getAsJsonObject("service").get("title"));
            r.add("value", seed.getAsJsonObject("service").get("value"));
            return r;
        });
        TABLE.put("/api/public/label", q -> ok("", "lists", seed.getAsJsonObject("labels").get("2".equals(q.s("type")) ? "2" : "1")));
        TABLE.put("/api/public/get_banner", q -> {
            JsonArray banners = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("banners")) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                for (String k : new String[]{"img_link", "link_address"}) {
                    if (str(b, k).startsWith("/")) b.addProperty(k, baseUrl + str(b, k)); // a page or picture served here
                }
                banners.add(b);
            }
            return ok("", "banners", banners);
        });
        TABLE.put("/api/public/statistics", q -> ok(""));
        TABLE.put("/api/public/checkPicture", q -> {
            q.need("data");
            return ok("");
        });
        TABLE.put("/api/public/get_web_url", q -> {
            JsonArray lists = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("web")) {
                JsonObject w = e.getAsJsonObject().deepCopy();
                w.addProperty("url", baseUrl + "/web/" + w.get("code").getAsString());
                lists.add(w);
            }
            return ok("", "lists", lists);
        });
        TABLE.put("/api/public/checkAppUpdate", q -> {
            JsonObject r = seed.getAsJsonObject("app").deepCopy();
            r.addProperty("result", 1);
            r.addProperty("msg", "");
            return r;
        });
    }

    private Routes() {
    }

    // ---- helpers ----

    static JsonObject ok(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("result", 1);
        r.addProperty("msg", msg);
        return r;
    }

    static JsonObject ok(String msg, String key, Object value) {
        JsonObject r = ok(msg);
        if (value instanceof JsonElement) r.add(key, (JsonElement) value);
        else r.addProperty(key, String.valueOf(value));
        return r;
    }

    static JsonObject fail(String msg) {
        JsonObject r = ok(msg);
        r.addProperty("result", 0);
        return r;
    }

    static JsonObject fail(String msg, JsonObject with) {
        with.addProperty("result", 0);
        with.addProperty("msg", msg);
        return with;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    static JsonObject page(JsonObject out, List<JsonObject> items, Req q, boolean lower) {
        return page(out, items, q, lower, "list");
    }

    /** One page of items, with the counters the list beans read (lower-case names for the hall lists). */
    static JsonObject page(JsonObject out, List<JsonObject> items, Req q, boolean lower, String key) {
        int size = Math.max(1, q.i("page_size", 20)), total = items.size(), pages = (total + size - 1) / size;
        int page = Math.max(1, q.i("page", 1));
        out.add(key, toArray(items.subList(Math.min(total, (page - 1) * size), Math.min(total, page * size))));
        out.addProperty(lower ? "totalcount" : "totalCount", total);
        out.addProperty(lower ? "totalpage" : "totalPage", pages);
        out.addProperty(lower ? "nextpage" : "nextPage", page + 1);
        out.addProperty(lower ? "pervpage" : "pervPage", page - 1);
        return out;
    }

    static JsonObject session(Account a) {
        issueTokens(a);
        toIm(a);
        return account(ok("登录成功"), a);
    }

    /** The account id, its current tokens, and whether the profile form is still to be filled. */
    static JsonObject account(JsonObject r, Account a) {
        r.addProperty("accid", a.id);
        r.addProperty("token", a.token);
        r.addProperty("imtoken", a.imToken);
        r.addProperty("is_need", a.needsProfile());
        return r;
    }

    static boolean bindMobile(Account me, String mobile) {
        for (Account u : users.values()) if (u != me && mobile.equals(u.s("mobile"))) return false;
        me.info.addProperty("mobile", mobile);
        return true;
    }

    static JsonObject payAccount(String account, String name, String bank) {
        JsonObject o = new JsonObject();
        o.addProperty("account", account);
        o.addProperty("name", name);
        o.addProperty("bank_name", bank);
        return o;
    }

    /** Everyone but me and those on either side of a blacklist with me. */
    static List<Account> others(Account me) {
        List<Account> list = new ArrayList<>();
        for (Account u : users.values()) if (u != me && !me.black.contains(u.id) && !u.black.contains(me.id)) list.add(u);
        return list;
    }

    static List<JsonObject> cards(List<Account> list, boolean withPrice) {
        List<JsonObject> out = new ArrayList<>();
        for (Account u : list) {
            JsonObject c = u.card();
            c.addProperty("amount", withPrice ? Integer.parseInt(u.prices.get("video")[1]) : 0);
            c.addProperty("type", u.videoOnline ? "1" : "0");
            c.addProperty("recommend_sort", u.featured() ? "1" : "0");
            out.add(c);
        }
        return out;
    }

    static JsonObject callInfo(Account u) {
        JsonObject info = u.card();
        info.addProperty("accid", u.id);
        info.addProperty("avatar_verifed", u.s("avatar_verify").isEmpty() ? "1" : "0");
        info.add("private_letters", u.price("private_letters"));
        return info;
    }

    /** Coins a minute: goddesses charge the rest; a call between two goddesses or to a non-goddess is free. */
    static long callPrice(Account from, Account to, String type) {
        return to.isGoddess() && !from.isGoddess() ? Long.parseLong(to.prices.get(type)[1]) : 0;
    }

    static JsonObject newCall(Account from, Account to, String type, long price) {
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(++seq));
        c.addProperty("from", from.id);
        c.addProperty("to", to.id);
        c.addProperty("type", type);
        c.addProperty("price", price);
        c.addProperty("time", System.currentTimeMillis());
        c.add("hidden", new JsonArray());
        calls.add(0, c);
        return c;
    }

    /** A call the caller took part in. */
    static JsonObject call(Req q, String key) {
        String id = q.need(key);
        for (JsonObject c : calls) {
            if (c.get("id").getAsString().equals(id) && (c.get("from").getAsString().equals(q.me.id) || c.get("to").getAsString().equals(q.me.id))) return c;
        }
        throw new Bad("通话不存在");
    }

    static double grade(Account u) {
        double sum = 0;
        int n = 0;
        for (JsonObject e : evaluations) {
            if (e.get("to").getAsString().equals(u.id)) {
                sum += e.get("grade").getAsDouble();
                n++;
            }
        }
        return n == 0 ? 0 : sum / n;
    }

    /** Calls to u that were answered, as a share of all calls to her ("0%" before any). */
    static String connection(Account u) {
        int all = 0, answered = 0;
        for (JsonObject c : calls) {
            if (!c.get("to").getAsString().equals(u.id)) continue;
            all++;
            if (c.has("start")) answered++;
        }
        return (all == 0 ? 0 : answered * 100 / all) + "%";
    }

    static long received(Account u, long since) {
        long sum = 0;
        for (JsonObject g : gifts) if (g.get("to").getAsString().equals(u.id) && g.get("time").getAsLong() >= since) sum += g.get("price").getAsLong();
        return sum;
    }

    static JsonArray catalogue() {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("goods")) list.add(goods(e.getAsJsonObject().get("id").getAsString()));
        return list;
    }

    static JsonObject goods(String id) {
        JsonObject g = find(seed.getAsJsonArray("goods"), id).deepCopy();
        if (!g.has("icon")) g.addProperty("icon", "");
        g.addProperty("money", g.get("price").getAsString()); // the overlay's gift pager shows it
        return g;
    }

    static JsonObject find(JsonArray list, String id) {
        for (JsonElement e : list) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        throw new Bad("商品不存在");
    }

    static JsonObject give(Account from, Account to, JsonObject goods, String awardId) {
        if (to == from) return fail("不能给自己送礼物");
        if (to.black.contains(from.id)) return fail("对方已将你拉黑");
        long price = goods.get("price").getAsLong();
        if (!spend(from, price, "赠送" + goods.get("title").getAsString(), to.s("nickname"))) return fail("余额不足");
        earn(to, price, "收到" + goods.get("title").getAsString(), from.s("nickname"));
        gift(from, to, goods, awardId, System.currentTimeMillis());
        notice(to, "收到礼物", from.s("nickname") + "送给你" + goods.get("title").getAsString());
        return ok("赠送成功");
    }

    static JsonObject order(Req q, String kind, JsonObject item) {
        String pay = q.need("payMethod");
        int id = ++seq;
        JsonObject o = new JsonObject();
        o.addProperty("user", q.me.id);
        o.addProperty("kind", kind);
        o.add("item", item);
        o.addProperty("pay", pay);
        o.addProperty("paid", false);
        orders.put(id, o);
        String nonce = hex(8), stamp = String.valueOf(System.currentTimeMillis() / 1000), prepay = "wx" + hex(10);
        JsonObject alipay = new JsonObject(), weixin = new JsonObject(), data = new JsonObject();
        alipay.addProperty("orderInfo", encrypt("out_trade_no=" + id + "&total_amount=" + item.get("price").getAsString()
                + "&subject=" + item.get("name").getAsString() + "&timestamp=" + stamp));
        // This server has no route for /pay/, so this URL gets a 404, unlike a real pay page.
        // Tests complete an order with ApiServer.markPaid instead.
        alipay.addProperty("payUrl", baseUrl + "/pay/" + id);
        // The partner id is a fixed placeholder. The sign is a Java String hash of the prepay id,
        // nonce and timestamp, not a WeChat Pay signature, so the real WeChat SDK cannot complete
        // a payment with these fields.
        weixin.addProperty("partnerid", "local");
        weixin.addProperty("prepayid", prepay);
        weixin.addProperty("packagestr", "Sign=WXPay");
        weixin.addProperty("noncestr", nonce);
        weixin.addProperty("timestamp", Long.parseLong(stamp));
        weixin.addProperty("sign", Integer.toHexString((prepay + nonce + stamp).hashCode()));
        data.add("alipay", alipay);
        data.add("weixin", weixin);
        JsonObject r = ok("下单成功", "data", data);
        r.addProperty("orderid", id);
        return r;
    }

    /** The month asked for by year and month, or this month. */
    static Calendar at(Req q) {
        Calendar at = Calendar.getInstance();
        if (q.i("year", 0) > 0 && q.i("month", 0) > 0) at.set(q.i("year", 0), q.i("month", 0) - 1, 1);
        return at;
    }

    static boolean inMonth(JsonObject e, Calendar at) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(e.get("time").getAsLong());
        return c.get(Calendar.YEAR) == at.get(Calendar.YEAR) && c.get(Calendar.MONTH) == at.get(Calendar.MONTH);
    }

    /** Balance and the month's totals in, out and withdrawn. */
    static JsonObject month(JsonObject r, Account a, Calendar at) {
        long in = 0, out = 0;
        double drawn = 0;
        for (JsonObject e : a.ledger) {
            if (!inMonth(e, at) || "share".equals(str(e, "kind"))) continue;
            if ("income".equals(str(e, "type"))) in += e.get("amount").getAsLong();
            else out += e.get("amount").getAsLong();
        }
        for (JsonObject e : a.withdrawals) if (inMonth(e, at)) drawn += e.get("amount").getAsDouble();
        r.addProperty("balance", String.valueOf(a.coins));
        r.addProperty("minput", String.valueOf(in));
        r.addProperty("moutput", String.valueOf(out));
        r.addProperty("mtixian", String.format("%.2f", drawn));
        return r;
    }

    /** The withdrawal level a total income in coins has reached. */
    static JsonObject level(Account a) {
        long income = 0;
        for (JsonObject e : a.ledger) if ("income".equals(str(e, "type")) && !"share".equals(str(e, "kind"))) income += e.get("amount").getAsLong();
        JsonObject hit = null;
        int n = 0;
        for (JsonElement e : seed.getAsJsonArray("proportion")) {
            n++;
            if (income >= e.getAsJsonObject().get("min").getAsLong()) {
                hit = e.getAsJsonObject().deepCopy();
                hit.addProperty("level", n);
            }
        }
        return hit;
    }

    /** Yuan that coins are worth to withdraw: ten coins a yuan, times the level's share. */
    static double yuan(Account a, long coins) {
        return coins / 10.0 * level(a).get("proportion").getAsDouble() / 100;
    }

    static double amount(Req q) {
        double amount;
        try {
            amount = Double.parseDouble(q.need("amount"));
        } catch (NumberFormatException e) {
            throw new Bad("请输入正确的金额");
        }
        if (amount < seed.get("withdraw_min").getAsDouble()) throw new Bad("单次提现不能少于" + seed.get("withdraw_min").getAsString() + "元");
        return amount;
    }

    /**
     * Checks the bound account, the amount and the SMS code, then takes the money (share income, or
     * the coins the amount is worth) and files a request that waits for payout.
     */
    static JsonObject withdraw(Req q, double amount, String kind) {
        String type = q.need("withdraw_type"), bound = type.toLowerCase(); // the wallet sends "unionPay", the bind screen "unionpay"
        if (!q.me.payAccounts.containsKey(bound)) return fail("请先绑定提现账户");
        long coins = (long) Math.ceil(amount / yuan(q.me, 1) - 1e-9);
        if (kind.equals("share") ? amount > q.me.shareIncome + 1e-9 : coins > q.me.coins) return fail("可提现金额不足");
        if (!checkSms(q.me.s("mobile"), "withdraw", q.s("code"))) return fail("验证码错误");
        if (kind.equals("share")) q.me.shareIncome -= amount;
        else q.me.coins -= coins;
        JsonObject w = entry("提现到" + q.me.payAccounts.get(bound).get("account").getAsString(), String.format("%.2f", amount));
        w.addProperty("paymethod", type);
        w.addProperty("status", "0");
        w.addProperty("reason", "");
        w.addProperty("kind", kind);
        q.me.withdrawals.add(0, w);
        notice(q.me, "提现申请", "您的" + w.get("amount").getAsString() + "元提现申请已提交");
        return ok("提现申请已提交");
    }

    /**
     * A picture standing in for the QR code of text (no QR encoder is served here): a 25x25 grid of
     * dark and light cells drawn from the text's hash, kept as a PNG under /files/; returns its URL.
     */
    static String qrImage(String text) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(250, 250, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.util.Random cells = new java.util.Random(text.hashCode());
        for (int cy = 0; cy < 25; cy++) for (int cx = 0; cx < 25; cx++) {
            int rgb = cells.nextBoolean() ? 0x000000 : 0xFFFFFF;
            for (int y = 0; y < 10; y++) for (int x = 0; x < 10; x++) img.setRGB(cx * 10 + x, cy * 10 + y, rgb);
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", png);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        String id = "qr_" + Integer.toHexString(text.hashCode()) + ".png";
        synchronized (ApiServer.class) {
            files.put(id, png.toByteArray());
        }
        return baseUrl + "/files/" + id;
    }

    static JsonObject message(Req q) {
        String id = q.need("id");
        for (JsonObject m : q.me.messages) if (m.get("id").getAsString().equals(id)) return m;
        throw new Bad("消息不存在");
    }

    static boolean report(Req q, String kind, String textKey) {
        if (q.s(textKey).trim().isEmpty()) return false;
        JsonObject r = q.body.deepCopy();
        r.remove("token");
        r.addProperty("kind", kind);
        r.addProperty("by", q.me == null ? "" : q.me.id);
        r.addProperty("time", System.currentTimeMillis());
        reports.add(r);
        return true;
    }

    static String pick(JsonArray a) {
        return a.get(RANDOM.nextInt(a.size())).getAsString();
    }

    /** Metres between two users, 0 when either has no position. */
    static long metres(Account a, Account b) {
        return Double.isNaN(a.lat) || Double.isNaN(b.lat) ? 0 : Math.round(km(a.lat, a.lng, b.lat, b.lng) * 1000);
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }
}
