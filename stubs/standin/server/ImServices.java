/*
 * Part of the app server stand-in (the app's backend can't be had): services around private chat —
 * greetings and greeting phrases, private red packs and diamond transfers, burn-after-reading
 * permission, and the paid 1-to-1 video call (price, invite, accept, per-minute billing with the call
 * group's pushes, end), and @-mentions (added by another client; here the mention() test hook).
 */
package standin.server;

import static standin.server.AppServer.arr;
import static standin.server.AppServer.fail;
import static standin.server.AppServer.obj;
import static standin.server.AppServer.ok;
import static standin.server.AppServer.page;
import static standin.server.AppServer.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ImServices {
    static final int GREET_LIMIT = 20, PHRASE_MAX = 5;
    static final String[] DEFAULT_PHRASES = {"你好呀，很高兴认识你", "在干嘛呢？一起聊聊天吧", "看了你的资料，感觉我们很合拍"};
    static final String[] SENSITIVE = {"微信", "vx", "QQ", "电话"};
    /** greetings sent: from, to, time. */
    static final List<JSONObject> GREETS = new ArrayList<>();
    /** greeting phrases written by users: id, uid, content, status (0 reviewing, 1 passed, 2 rejected), reason. */
    static final List<JSONObject> PHRASES = new ArrayList<>();
    static final List<JSONObject> RED_PACKS = new ArrayList<>();
    /** paid video calls: invite_id, caller, callee, price, session_id, start, billed minutes, status. */
    static final List<JSONObject> CALLS = new ArrayList<>();
    /** @-mentions: uid (who wrote), touid (who is mentioned), content, time. */
    static final List<JSONObject> MENTIONS = new ArrayList<>();
    private static int phraseSeq;

    private ImServices() {
    }

    /** Test hook: another client's post mentions a user (@) with that text. */
    public static void mention(String fromUid, String toUid, String content) {
        synchronized (Store.LOCK) {
            MENTIONS.add(obj("uid", fromUid, "touid", toUid, "content", content, "time", Store.now()));
        }
    }

    static long today() {
        return Store.now() - Store.now() % 86400;
    }

    static boolean greetedToday(Store.User from, Store.User to) {
        for (JSONObject g : GREETS) {
            if (g.getString("from").equals(from.id) && g.getString("to").equals(to.id) && g.getLongValue("time") >= today()) return true;
        }
        return false;
    }

    static int greetsToday(Store.User u) {
        int n = 0;
        for (JSONObject g : GREETS) if (g.getString("from").equals(u.id) && g.getLongValue("time") >= today()) n++;
        return n;
    }

    static JSONObject phrase(int id) {
        for (JSONObject p : PHRASES) if (p.getIntValue("id") == id) return p;
        return null;
    }

    static Store.User transfer(Store.User u, Store.User to, long coin, String title) {
        if (to == u) throw fail(1001, "不能转账给自己");
        if (coin <= 0) throw fail(1001, "请输入转账金额");
        Store.spendCoin(u, coin, "转账给" + to.nickname, to.id);
        to.coin += coin;
        Store.bill(to, "transfer", "收到" + u.nickname + "的转账", coin, "coin", u.id);
        Store.TRANSFERS.add(obj("id", Store.TRANSFERS.size() + 1, "sender", u.id, "receiver", to.id, "coin", coin, "title", title, "time", Store.now()));
        return to;
    }

    static JSONObject transferRow(JSONObject t, Store.User viewer) {
        Store.User s = Store.USERS.get(t.getString("sender")), r = Store.USERS.get(t.getString("receiver"));
        return obj("id", t.getIntValue("id"), "senderUid", s.id, "senderName", s.nickname, "senderAvatar", s.avatar, "sender_user_code", s.inviteCode,
                "receiverUid", r.id, "receiverName", r.nickname, "receiverAvatar", r.avatar, "receiver_user_code", r.inviteCode,
                "coin", t.getIntValue("coin"), "title", t.getString("title"), "createTime", t.getLongValue("time"), "transferTime", t.getLongValue("time"),
                "isSender", s == viewer ? 1 : 0);
    }

    static JSONObject call(Req q, String key) {
        String id = q.need(key);
        for (JSONObject c : CALLS) if (id.equals(c.getString("invite_id")) || id.equals(c.getString("session_id"))) return c;
        throw fail(1004, "通话不存在");
    }

    /** Bills the minutes started since the call began; too little balance ends it (pushes action 7). */
    static void bill(JSONObject c) {
        boolean callerPays = c.getString("payer").equals(c.getString("caller"));
        Store.User caller = Store.USERS.get(c.getString(callerPays ? "caller" : "callee")), callee = Store.USERS.get(c.getString(callerPays ? "callee" : "caller"));
        long minutes = (Store.now() - c.getLongValue("start")) / 60 + 1, price = c.getLongValue("price");
        String group = "group_" + c.getString("caller");
        while (c.getLongValue("billed") < minutes && c.getIntValue("status") == 1) {
            if (caller.coin < price) {
                c.put("status", 2);
                Push.group(group, "0", obj("method", "secretLive", "action", 7, "session_id", c.getString("session_id"), "msg", "余额不足，通话已结束"));
                return;
            }
            Store.spendCoin(caller, price, "视频通话", callee.id);
            GiftServices.credit(callee, price, "视频通话收益", caller.id);
            c.put("billed", c.getLongValue("billed") + 1);
            Push.group(group, "0", obj("method", "secretLive", "action", 8, "session_id", c.getString("session_id"),
                    "billingIncome", price * c.getLongValue("billed"), "coin", caller.coin));
        }
        // the next minute can't be paid: the payer is warned (the dialog with its countdown) while the minute runs
        if (c.getIntValue("status") == 1 && caller.coin < price) {
            JSONObject warning = obj("session_id", c.getString("session_id"), "msg", "余额不足", "liveUid", c.getString("caller"),
                    "toUid", c.getString("callee"), "currentBalance", caller.coin, "requiredBalance", price,
                    "secondsRemaining", 60 - (Store.now() - c.getLongValue("start")) % 60);
            JSONObject push = obj("method", "secretLive", "action", 7, "msgtype", "0", "uid", "0", "info", warning); // the room reads info,
            push.putAll(warning); // a call reads the top level
            Push.group(group, "0", push);
        }
    }

    static void register() {
        service("Im.canSendBurnAfterReadImage", q -> {
            Store.User u = q.user();
            q.other("touid");
            return obj("burn_after_read_image", u.isVip() ? 1 : 0);
        });
        // @-mentions of the user, newest first (no screen of this app writes one; other clients do)
        service("Im.getImAtList", q -> {
            Store.User u = q.user();
            List<JSONObject> rows = new ArrayList<>();
            for (int i = MENTIONS.size() - 1; i >= 0; i--) {
                JSONObject m = MENTIONS.get(i);
                Store.User from = Store.USERS.get(m.getString("uid"));
                if (!m.getString("touid").equals(u.id) || from == null) continue;
                rows.add(obj("uid", from.id, "user_nickname", from.nickname, "avatar", from.avatar, "content", m.getString("content"),
                        "addtime", WalletServices.date(m.getLongValue("time"))));
            }
            return page(rows, q, 20);
        });
        service("Im.sendPrivateRedPack", q -> {
            Store.User u = q.user(), to = q.other("touid");
            long coin = q.lng("coin", 0);
            if (coin <= 0) throw fail(1001, "请输入红包金额");
            if (!UserServices.canChat(u, to)) throw fail(1002, "对方已将你拉黑");
            Store.spendCoin(u, coin, "发红包", to.id);
            JSONObject pack = obj("id", RED_PACKS.size() + 1, "uid", u.id, "touid", to.id, "coin", coin, "title", q.str("title", "恭喜发财，大吉大利"),
                    "status", 0, "addtime", Store.now());
            RED_PACKS.add(pack);
            return arr(obj("redPackId", pack.getIntValue("id"), "id", pack.getIntValue("id"), "coin", coin, "title", pack.getString("title"),
                    "uid", u.id, "user_nickname", u.nickname, "avatar", u.avatar, "senderUid", u.id, "senderName", u.nickname,
                    "senderAvatar", u.avatar, "receiverUid", to.id, "status", 1, "createTime", pack.getLongValue("addtime"),
                    "expireTime", pack.getLongValue("addtime") + 86400));
        });
        service("Im.getPrivateRedPackStatus", q -> {
            Store.User u = q.user(), from = q.other("touid");
            // the packs from that user this user has claimed already, one row each (the chat refuses them)
            JSONArray claimed = arr();
            for (JSONObject p : RED_PACKS) {
                if (p.getString("uid").equals(from.id) && p.getString("touid").equals(u.id) && p.getIntValue("status") == 1) {
                    claimed.add(obj("redPackId", String.valueOf(p.getIntValue("id")), "status", 1));
                }
            }
            return claimed;
        });
        service("Im.robPrivateRedPack", q -> {
            Store.User u = q.user();
            int id = q.num("redpack_id", 0);
            JSONObject p = id < 1 || id > RED_PACKS.size() ? null : RED_PACKS.get(id - 1);
            if (p == null || !p.getString("touid").equals(u.id)) throw fail(1001, "红包不存在");
            if (p.getIntValue("status") != 0) throw fail(1002, "红包已领取");
            p.put("status", 1);
            u.coin += p.getLongValue("coin");
            Store.bill(u, "redpack", "领取红包", p.getLongValue("coin"), "coin", p.getString("uid"));
            Store.User from = Store.USERS.get(p.getString("uid"));
            return arr(obj("win", p.getLongValue("coin"), "title", p.getString("title"), "user_nickname", from.nickname, "avatar", from.avatar));
        });
        service("Im.sendPrivateTransfer", q -> {
            Store.User u = q.user(), to = q.other("touid");
            long coin = q.lng("coin", 0);
            transfer(u, to, coin, "转账");
            return ok("转账成功", arr(obj("coin", coin, "balance", u.coin)));
        });
        service("Im.sendTransferByUserCode", q -> {
            Store.User u = q.user();
            Store.User to = Store.byCode(q.need("user_code"));
            if (to == null) throw fail(1002, "用户不存在");
            long coin = q.lng("coin", 0);
            transfer(u, to, coin, "转账");
            return ok("转账成功", arr(obj("coin", coin, "balance", u.coin, "receiver_nickname", to.nickname)));
        });
        service("Im.getTransferList", q -> {
            Store.User u = q.user();
            String code = q.str("user_code");
            List<JSONObject> rows = new ArrayList<>();
            for (int i = Store.TRANSFERS.size() - 1; i >= 0; i--) {
                JSONObject t = Store.TRANSFERS.get(i);
                if (!t.getString("sender").equals(u.id) && !t.getString("receiver").equals(u.id)) continue;
                JSONObject row = transferRow(t, u);
                if (code != null && !code.isEmpty() && !code.equals(row.getString("sender_user_code")) && !code.equals(row.getString("receiver_user_code"))) continue;
                rows.add(row);
            }
            int limit = Math.max(1, q.num("limit", 20));
            return arr(obj("limit", limit, "list", page(rows, q, limit), "page", Math.max(1, q.num("page", 1)), "total", rows.size()));
        });
        service("User.checkTransferStatus", q -> arr(obj("status", q.user().realName ? 1 : 0)));
        // greetings (the recommend tab) and the phrases they use
        service("Home.getOppositeList", q -> {
            Store.User u = q.user();
            String filter = q.str("filter", "all");
            List<String> ids = new ArrayList<>();
            for (Store.User o : Store.USERS.values()) {
                if (o == u || o.sex == u.sex && u.sex != 0 || o.blocks.contains(u.id) || u.blocks.contains(o.id)) continue;
                Store.Room r = Store.ROOMS.get(o.id);
                if (filter.equals("living") && (r == null || !r.live) || filter.equals("online") && o.token == null) continue;
                ids.add(o.id);
            }
            JSONArray list = page(UserServices.rows(ids, u, null), q, Math.max(1, q.num("limit", 20)));
            for (Object o : list) ((JSONObject) o).put("greeted_today", greetedToday(u, Store.USERS.get(((JSONObject) o).getString("id"))) ? 1 : 0);
            return arr(obj("list", list, "my_sex", u.sex, "greet_limit", GREET_LIMIT, "greet_remain", Math.max(0, GREET_LIMIT - greetsToday(u))));
        });
        service("Greet.getApprovedPhrases", q -> {
            Store.User u = q.user();
            JSONArray list = arr();
            for (int i = 0; i < DEFAULT_PHRASES.length; i++) list.add(obj("id", -(i + 1), "content", DEFAULT_PHRASES[i], "status", 1));
            for (JSONObject p : PHRASES) if (p.getString("uid").equals(u.id) && p.getIntValue("status") == 1) list.add(p);
            return arr(obj("list", list));
        });
        service("Greet.getMyPhrases", q -> {
            Store.User u = q.user();
            JSONArray list = arr();
            for (JSONObject p : PHRASES) if (p.getString("uid").equals(u.id)) list.add(p);
            return arr(obj("list", list, "max", PHRASE_MAX, "count", list.size()));
        });
        service("Greet.submitGreetPhrase", q -> {
            Store.User u = q.user();
            String content = q.need("content");
            if (content.length() > 40) throw fail(1001, "招呼语最多40个字");
            JSONObject p = q.num("phrase_id", 0) > 0 ? phrase(q.num("phrase_id", 0)) : null;
            if (p != null && !p.getString("uid").equals(u.id)) throw fail(1002, "招呼语不存在");
            int count = 0;
            for (JSONObject x : PHRASES) if (x.getString("uid").equals(u.id)) count++;
            if (p == null && count >= PHRASE_MAX) throw fail(1003, "招呼语最多" + PHRASE_MAX + "条");
            if (p == null) {
                p = obj("id", ++phraseSeq, "uid", u.id);
                PHRASES.add(p);
            }
            String bad = null;
            for (String w : SENSITIVE) if (content.toLowerCase().contains(w.toLowerCase())) bad = w;
            p.putAll(obj("content", content, "status", bad == null ? 1 : 2, "reason", bad == null ? "" : "包含敏感内容：" + bad, "addtime", Store.now()));
            return ok(bad == null ? "提交成功" : "审核未通过", arr(p));
        });
        service("Greet.deleteGreetPhrase", q -> {
            Store.User u = q.user();
            JSONObject p = phrase(q.num("phrase_id", 0));
            if (p == null || !p.getString("uid").equals(u.id)) throw fail(1002, "招呼语不存在");
            PHRASES.remove(p);
            return ok("删除成功", null);
        });
        service("Greet.sendGreet", q -> {
            Store.User u = q.user(), to = q.other("touid");
            if (greetedToday(u, to)) throw fail(1003, "今天已经打过招呼了");
            if (greetsToday(u) >= GREET_LIMIT) throw fail(1002, "今日打招呼次数已用完");
            if (!UserServices.canChat(u, to)) throw fail(1004, "对方已将你拉黑");
            int phraseId = q.num("phrase_id", -1);
            String content = phraseId < 0 && -phraseId <= DEFAULT_PHRASES.length ? DEFAULT_PHRASES[-phraseId - 1]
                    : phrase(phraseId) != null && phrase(phraseId).getIntValue("status") == 1 ? phrase(phraseId).getString("content") : null;
            if (content == null) throw fail(1001, "请选择招呼语");
            GREETS.add(obj("from", u.id, "to", to.id, "time", Store.now()));
            Push.c2cText(to.id, u.id, content);
            return ok("打招呼成功", arr(obj("remain", GREET_LIMIT - greetsToday(u), "limit", GREET_LIMIT, "content", content)));
        });
        // paid 1-to-1 video call
        service("SecretLive.getExclusiveRoomPrice", q -> {
            Store.User u = q.user();
            return arr(obj("price_options", arr(10, 20, 50, 100), "price", u.exclusivePrice, "current_price", u.exclusivePrice));
        });
        service("SecretLive.setExclusiveRoomPrice", q -> {
            Store.User u = q.user();
            int price = q.num("price", 0);
            if (price <= 0 || price > 1000) throw fail(1001, "价格错误");
            u.exclusivePrice = price;
            Store.Room r = Store.ROOMS.get(u.id);
            if (r != null) r.exclusivePrice = price;
            return ok("设置成功", arr(obj("price", price)));
        });
        service("SecretLive.sendExclusiveInvite", q -> {
            Store.User u = q.user(), to = q.other("touid");
            if (!UserServices.canChat(u, to)) throw fail(1004, "对方已将你拉黑");
            long price = to.exclusivePrice;
            if (u.coin < price) throw fail(1002, "余额不足，请先充值");
            JSONObject c = obj("invite_id", String.valueOf(CALLS.size() + 1), "caller", u.id, "callee", to.id, "payer", u.id, "price", price, "status", 0,
                    "addtime", Store.now(), "billed", 0L);
            CALLS.add(c);
            return arr(obj("invite_id", c.getString("invite_id"), "price_per_minute", price, "group_id", "group_" + u.id));
        });
        service("SecretLive.acceptExclusiveInvite", q -> {
            Store.User u = q.user();
            JSONObject c = call(q, "invite_id");
            if (!c.getString("callee").equals(u.id)) throw fail(1002, "无权限操作");
            if (c.getIntValue("status") != 0) throw fail(1003, "通话已结束");
            c.put("status", 1);
            c.put("start", Store.now());
            c.put("session_id", "s" + c.getString("invite_id") + "_" + Store.now());
            bill(c);
            Push.group("group_" + c.getString("caller"), "0", obj("method", "exclusiveRoom", "action", 6, "session_id", c.getString("session_id"),
                    "price_per_minute", c.getLongValue("price")));
            return arr(obj("session_id", c.getString("session_id"), "price_per_minute", c.getLongValue("price")));
        });
        // an anchor's invitation into the exclusive room: the invited viewer pays per minute
        service("SecretLive.handleExclusiveRoomInvitation", q -> {
            Store.User u = q.user();
            JSONObject c = call(q, "invitation_id");
            if (!c.getString("callee").equals(u.id)) throw fail(1003, "无权限操作");
            if (c.getIntValue("status") != 0) throw fail(1004, "邀请已失效");
            if (q.num("status", 2) != 1) {
                c.put("status", 3);
                Push.group("group_" + c.getString("caller"), u.id, obj("method", "secretLive", "action", 3, "uid", u.id, "invite_id", c.getString("invite_id")));
                return ok("已拒绝", null);
            }
            if (u.coin < c.getLongValue("price")) {
                return new AppServer.Answer(1002, "余额不足", arr(obj("balance", u.coin, "required", c.getLongValue("price"))));
            }
            c.putAll(obj("payer", u.id, "status", 1, "start", Store.now(), "session_id", "s" + c.getString("invite_id") + "_" + Store.now()));
            bill(c);
            // the live room reads the room message's info (SocketClient: liveUid, toUid, stream, token, session_id, roomType), sent as from the anchor
            Store.Room live = Store.ROOMS.get(c.getString("caller"));
            Push.room(c.getString("caller"), c.getString("caller"), "secretLive", 2, "0", obj("session_id", c.getString("session_id"), "price_per_minute", c.getLongValue("price"),
                    "liveUid", c.getString("caller"), "toUid", u.id, "stream", live == null ? "" : live.stream, "token", "usersig-" + u.id, "roomType", 99));
            return arr(obj("session_id", c.getString("session_id"), "price_per_minute", c.getLongValue("price")));
        });
        service("SecretLive.exclusiveRoomLeaveRoom", q -> {
            Store.User u = q.user();
            JSONObject c = call(q, "session_id");
            if (!u.id.equals(c.getString("caller")) && !u.id.equals(c.getString("callee"))) throw fail(1002, "无权限操作");
            if (c.getIntValue("status") == 1) bill(c);
            c.put("status", 3);
            Push.group("group_" + c.getString("caller"), u.id, obj("method", "secretLive", "action", 6, "uid", u.id, "session_id", c.getString("session_id")));
            return arr(obj("duration", Store.now() - c.getLongValue("start"), "minutes", c.getLongValue("billed")));
        });
        service("SecretLive.heartbeat", q -> {
            q.user();
            JSONObject c = call(q, "session_id");
            if (c.getIntValue("status") == 1) bill(c);
            if (c.getIntValue("status") != 1) throw fail(1002, "通话已结束");
            return arr(obj("duration", Store.now() - c.getLongValue("start"), "coin", c.getLongValue("price") * c.getLongValue("billed")));
        });
        service("SecretLive.exclusiveEndSession", q -> {
            Store.User u = q.user();
            JSONObject c = call(q, "session_id");
            if (!u.id.equals(c.getString("caller")) && !u.id.equals(c.getString("callee"))) throw fail(1002, "无权限操作");
            if (c.getIntValue("status") == 1) bill(c);
            c.put("status", 3);
            return arr(obj("duration", Store.now() - c.getLongValue("start"), "coin", c.getLongValue("price") * c.getLongValue("billed"),
                    "minutes", c.getLongValue("billed")));
        });
    }
}
