/*
 * Part of the app server stand-in (the app's backend can't be had): live rooms — room lists, the
 * check before entering (room type, paid rooms), entering and leaving (with the enter / leave room
 * pushes), the user card and moderation (kick, shut up, admins, roles), mic seats (apply, agree, up,
 * down, invite), rankings and gift flow, voice-room settings, song requests (with their sing_request and queue_update pushes), PK, go-live permission,
 * opening and closing a room. Seat and PK pushes the clients send themselves over IM are not repeated.
 */
package standin.server;

import static standin.server.AppServer.HOST;
import static standin.server.AppServer.arr;
import static standin.server.AppServer.fail;
import static standin.server.AppServer.obj;
import static standin.server.AppServer.ok;
import static standin.server.AppServer.page;
import static standin.server.AppServer.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class LiveServices {
    /** guardians: anchor uid -> guardian uid -> {type, contribution, endtime}; earned by gifts. */
    static final Map<String, Map<String, JSONObject>> GUARDS = new LinkedHashMap<>();
    /** gift flow lines per room: liveuid, showid, sender, receiver, gift, coin, time. */
    static final List<JSONObject> FLOW = new ArrayList<>();
    static final int[] GUARD_LEVELS = {1000, 10000, 50000};
    static final int ROLE_ADMIN = 1, ROLE_HOST = 2;
    /** room-type permissions bought for going live: uid -> room type -> end time. */
    static final Map<String, Map<Integer, Long>> PERMISSIONS = new LinkedHashMap<>();
    /** room types for going live: type, name, tab (1 video, 2 voice), free (1) or bought. */
    static final String[][] ROOM_TYPES = {{"1", "视频直播", "1", "1"}, {"2", "四人视频", "1", "0"}, {"4", "九人视频", "1", "0"},
            {"3", "语音房", "2", "1"}, {"5", "K歌房", "2", "0"}};

    private LiveServices() {
    }

    /** The room a request names by liveuid or stream (null when none). */
    static Store.Room room(Req q) {
        String liveUid = q.any("liveuid", "liveUid");
        if (liveUid != null && Store.ROOMS.containsKey(liveUid)) return Store.ROOMS.get(liveUid);
        String stream = q.any("stream", "showid");
        for (Store.Room r : Store.ROOMS.values()) if (r.stream.equals(stream)) return r;
        return null;
    }

    static Store.Room liveRoom(Req q) {
        Store.Room r = room(q);
        if (r == null || !r.live) throw fail(1005, "直播已结束");
        return r;
    }

    static boolean manager(Store.Room r, Store.User u) {
        return r.liveUid.equals(u.id) || r.admins.contains(u.id) || r.roles.containsKey(u.id);
    }

    /** The room as LiveBean rows read it. */
    static JSONObject liveJson(Store.Room r) {
        Store.User a = Store.USERS.get(r.liveUid);
        return obj("uid", r.liveUid, "user_nickname", a.nickname, "avatar", a.avatar, "avatar_thumb", a.avatar, "sex", a.sex,
                "level_anchor", a.levelAnchor, "title", r.title, "thumb", r.thumb, "stream", r.stream, "pull", pull(r.stream),
                "city", a.city, "province", a.province, "nums", String.valueOf(r.viewers.size()), "type", r.type,
                "type_val", r.typeVal, "room_type", r.roomType, "live_type", r.liveType, "isvideo", r.liveType == 0 ? "1" : "0",
                "live_sdk", "1", "islive", r.live ? 1 : 0, "starttime", String.valueOf(r.start), "goodnum", a.inviteCode,
                "viewer", viewers(r, 3));
    }

    static String pull(String stream) {
        return "trtc://" + stream;
    }

    static JSONArray viewers(Store.Room r, int max) {
        JSONArray a = arr();
        for (String uid : r.viewers) {
            Store.User u = Store.USERS.get(uid);
            if (u == null || a.size() >= max) continue;
            a.add(obj("user_id", u.id, "id", u.id, "avatar", u.avatar, "user_nickname", u.nickname, "user_code", u.inviteCode,
                    "level", u.level, "amount", r.given.getOrDefault(u.id, 0L)));
        }
        return a;
    }

    /**
     * The seats as mic_list entries (empty seats carry no id), indexed as the rooms read the list:
     * entry n is seat position n, the anchor's seat 0 first.
     */
    static JSONArray micList(Store.Room r) {
        JSONArray a = arr();
        for (int i = -1; i < r.seats.length; i++) {
            String uid = i < 0 ? r.liveUid : r.seats[i];
            boolean locked = i >= 0 && r.locked[i], muted = i >= 0 && r.muted[i];
            Store.User u = uid.isEmpty() ? null : Store.USERS.get(uid);
            JSONObject seat = obj("position", i + 1, "mic_status", locked ? -2 : muted ? -1 : u == null ? 0 : 1,
                    "status", muted ? -1 : u == null ? 0 : 1, "video_status", 1, "is_foreground", 1);
            if (u != null) {
                JSONObject garland = u.using("garland");
                seat.putAll(obj("id", u.id, "uid", u.id, "user_nickname", u.nickname, "avatar", u.avatar, "sex", u.sex,
                        "garland_url", garland == null ? "" : garland.getString("thumb"), "user_stream", i < 0 ? r.stream : r.stream + "_" + u.id,
                        "coin_amount", String.valueOf(r.received.getOrDefault(u.id, 0L)), "role_type", r.roles.getOrDefault(u.id, 0),
                        "gifticon", "", "giftId", 0));
            }
            a.add(seat);
        }
        return a;
    }

    static int seatOf(Store.Room r, String uid) {
        for (int i = 0; i < r.seats.length; i++) if (r.seats[i].equals(uid)) return i;
        return -1;
    }

    /** Seats uid at position (1-based; 0 = the first free seat); answers the seat index. */
    static int sit(Store.Room r, String uid, int position) {
        int old = seatOf(r, uid);
        if (old >= 0) return old;
        int i = position - 1;
        if (i < 0) for (int k = 0; k < r.seats.length && i < 0; k++) if (r.seats[k].isEmpty() && !r.locked[k]) i = k;
        if (i < 0 || i >= r.seats.length) throw fail(1003, "麦位已满");
        if (r.locked[i]) throw fail(1003, "该麦位已锁定");
        if (!r.seats[i].isEmpty()) throw fail(1003, "该麦位已有人");
        r.seats[i] = uid;
        r.applies.remove(uid);
        return i;
    }

    /** Gifts to the anchor make the sender a guardian (type by total contribution, 30 days). */
    static void contribute(Store.Room room, Store.User u, long coin) {
        JSONObject g = GUARDS.computeIfAbsent(room.liveUid, k -> new LinkedHashMap<>())
                .computeIfAbsent(u.id, k -> obj("type", 0, "contribution", 0L, "endtime", 0L, "start", Store.now()));
        long total = g.getLongValue("contribution") + coin;
        int type = 0;
        for (int level : GUARD_LEVELS) if (total >= level) type++;
        g.put("contribution", total);
        g.put("type", type);
        g.put("endtime", Store.now() + 30 * 86400L);
    }

    /** The viewer's own guardianship: the anchor they guard with the most contribution, and how many they guard. */
    static JSONObject guardianStats(Store.User u) {
        if (u == null) return obj("guardian_count", 0, "total_contribution", 0);
        String topHost = null;
        JSONObject top = null;
        int count = 0;
        long total = 0;
        for (Map.Entry<String, Map<String, JSONObject>> e : GUARDS.entrySet()) {
            JSONObject g = e.getValue().get(u.id);
            if (g == null || g.getIntValue("type") == 0 || g.getLongValue("endtime") < Store.now()) continue;
            count++;
            total += g.getLongValue("contribution");
            if (top == null || g.getLongValue("contribution") > top.getLongValue("contribution")) {
                top = g;
                topHost = e.getKey();
            }
        }
        Store.User h = topHost == null ? null : Store.USERS.get(topHost);
        return obj("user_info", obj("uid", Integer.parseInt(u.id), "user_nickname", u.nickname, "avatar", u.avatar),
                "top_guardian_host", h == null ? null : obj("uid", Integer.parseInt(h.id), "user_nickname", h.nickname, "avatar", h.avatar,
                        "level", String.valueOf(h.levelAnchor), "guardian_type", top.getIntValue("type"), "total_contribution", top.getLongValue("contribution"),
                        "guardian_start_time", top.getLongValue("start"), "guardian_rank", 1, "host_guardian_rank", 1,
                        "host_total_guardians", GUARDS.get(topHost).size(), "host_total_contribution", top.getLongValue("contribution")),
                "guardian_count", count, "total_contribution", total);
    }

    static JSONObject enter(Store.Room r, Store.User u) {
        Store.User a = Store.USERS.get(r.liveUid);
        if (u != null) {
            r.viewers.add(u.id);
            r.enterTimes.put(u.id, Store.now());
        }
        Map<String, JSONObject> guards = GUARDS.getOrDefault(r.liveUid, Map.of());
        JSONObject myGuard = u == null ? null : guards.get(u.id);
        JSONObject stats = guardianStats(u);
        return obj("room_type", r.roomType, "live_type", r.liveType, "stream", r.stream, "pull", pull(r.stream),
                "userSign", u == null ? "" : "usersig-" + u.id, "chatserver", r.chatserver, "barrage_fee", "10", "usertype",
                u == null ? 0 : r.liveUid.equals(u.id) ? 50 : r.admins.contains(u.id) ? 40 : 30, "speak_limit", "0", "barrage_limit", "0",
                "super", "0", "sysTips", "欢迎来到直播间，请文明发言", "live_game", r.games, "h5_game", "", "music_room_gift_id", r.songGift,
                "music_pk_status", r.musicPk ? 1 : 0, "music_room_pk_remark", "", "userlist_time", "60", "votestotal", String.valueOf(a.votesTotal),
                "isattention", u != null && u.follows.contains(a.id) ? "1" : "0", "nums", String.valueOf(r.viewers.size()),
                "user_nickname", a.nickname, "avatar", a.avatar, "user_code", a.inviteCode, "level", String.valueOf(a.levelAnchor),
                "sex", a.sex, "cp_level", "0", "guard_nums", guards.size(), "guard", obj("type", myGuard == null ? 0 : myGuard.getIntValue("type"),
                        "endtime", myGuard == null ? "" : WalletServices.date(myGuard.getLongValue("endtime"))),
                "guardianStats", stats, "guardian_type", myGuard == null ? 0 : myGuard.getIntValue("type"),
                "cp_user", null, "isred", "0", "enlarge_user", 0, "mic_list", micList(r), "linkmic_uid", "0", "linkmic_pull", "",
                "pkinfo", pkInfo(r), "pk_status", r.pkUid == null ? 0 : 1, "shutUp", u != null && r.shutUp.contains(u.id) ? 1 : 0,
                "announcement", r.announcement, "voice_room_role", u == null ? "0" : String.valueOf(r.roles.getOrDefault(u.id, 0)),
                "auto_mic_status", 0, "coin", u == null ? "0" : String.valueOf(u.coin), "vip", obj("type", 0),
                "liang", obj("name", a.inviteCode), "userlists", viewers(r, 20), "dailytask_switch", "0", "turntable_switch", "0",
                "game_xqtb_switch", "0", "game_xydzp_switch", "0", "game_show", r.games.toJSONString().contains("\"type\":\"2\"") ? "1" : "0", "cdn_switch", "1", "isvideo", r.liveType == 0 ? "1" : "0",
                "sensitive_words", arr());
    }

    /** A team of a seat-room PK from comma-joined uids: the users as the PK bar reads them. */
    static JSONArray team(String uids) {
        JSONArray a = arr();
        for (String id : uids.split(",")) {
            Store.User u = Store.USERS.get(id.trim());
            if (u != null) a.add(obj("user_id", u.id, "user_nickname", u.nickname, "avatar", u.avatar));
        }
        return a;
    }


    static JSONObject pkInfo(Store.Room r) {
        Store.Room other = r.pkUid == null ? null : Store.ROOMS.get(r.pkUid);
        return obj("ifpk", other == null ? "0" : "1", "pkUid", other == null ? "0" : other.liveUid, "pkstream", other == null ? "" : other.stream,
                "pkPull", other == null ? "" : pull(other.stream), "pkTime", other == null ? 0 : (int) Math.max(0, r.pkEnd - Store.now()),
                "punishTime", 0, "ourAmount", r.pkScore, "theirAmount", other == null ? 0 : other.pkScore, "micState", 0,
                "pkToken", other == null ? "" : "usersig-pk-" + other.liveUid);
    }

    /** Enter / leave room push (SystemNot msgtype 4 / 5) with the user and the viewer count. */
    static void enterLeavePush(Store.Room r, Store.User u, boolean enter) {
        JSONObject car = u.using("car"), liang = u.using("liang");
        JSONObject info = obj("uid", u.id, "id", u.id, "userName", u.nickname, "user_nickname", u.nickname, "avatar", u.avatar,
                "level", u.level, "vip_type", u.isVip() ? u.vipType : 0, "num", String.valueOf(r.viewers.size()),
                "car_id", car == null ? 0 : car.getIntValue("id"), "car_swf", car == null ? "" : car.getString("swf"),
                "car_swftime", car == null ? 0 : car.getFloatValue("swftime"), "car_words", car == null ? "" : u.nickname + car.getString("words"),
                "words_en", car == null ? "" : "entered", "liangname", liang == null ? "" : liang.getString("name"), "liang_url", "",
                "userlist", viewers(r, 20), "ct", obj("id", u.id, "user_nickname", u.nickname, "avatar", u.avatar));
        Push.room(r.liveUid, u.id, "SystemNot", enter ? 4 : 5, enter ? "4" : "5", info);
    }

    static void leave(Store.Room r, Store.User u) {
        boolean was = r.viewers.remove(u.id);
        int seat = seatOf(r, u.id);
        if (seat >= 0) r.seats[seat] = "";
        r.applies.remove(u.id);
        if (was) enterLeavePush(r, u, false);
    }

    static JSONObject rankUser(Store.User u, long amount, Store.User viewer) {
        JSONObject garland = u.using("garland");
        return obj("user_id", Integer.parseInt(u.id), "id", u.id, "avatar", u.avatar, "user_nickname", u.nickname, "user_code", u.inviteCode,
                "amount", amount, "send_num", amount, "garland_url", garland == null ? "" : garland.getString("thumb"),
                "attention", viewer != null && viewer.follows.contains(u.id) ? 1 : 0);
    }

    static JSONArray ranking(Map<String, Long> amounts, Store.User viewer) {
        List<Map.Entry<String, Long>> list = new ArrayList<>(amounts.entrySet());
        list.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        JSONArray a = arr();
        for (Map.Entry<String, Long> e : list) {
            Store.User u = Store.USERS.get(e.getKey());
            if (u != null) a.add(rankUser(u, e.getValue(), viewer));
        }
        return a;
    }

    /** A song request for the mic user to: sing_status 2 ready to sing (3 singing, as the app reads them); the room is told (sing_request, queue_update). */
    static void queueSong(Store.Room r, Store.User u, Store.User to, JSONObject gift) {
        r.queue.add(obj("record_id", String.valueOf(++r.recordSeq), "uid", Integer.parseInt(u.id), "user_avatar", u.avatar, "user_nickname", u.nickname,
                "target_uid", Integer.parseInt(to.id), "target_nickname", to.nickname, "target_avatar", to.avatar, "queue_order", r.queue.size() + 1,
                "sort_value", String.valueOf(gift.getIntValue("needcoin")), "gift_coin", gift.getIntValue("needcoin"),
                "is_room_owner", to.id.equals(r.liveUid) ? "1" : "0", "sing_status", 2, "ticket_diff", 0, "is_ready", true, "addtime", Store.now()));
        Set<Object> orderers = new HashSet<>();
        for (JSONObject o : r.queue) orderers.add(o.get("uid"));
        Push.room(r.liveUid, "0", "sing_request", 0, "0", obj("count_text", orderers.size() + "人已点" + r.queue.size() + "首",
                "user_nickname", u.nickname, "target_nickname", to.nickname, "gift_name", gift.getString("giftname"),
                "gift_coin", gift.getIntValue("needcoin"), "song_count", r.queue.size(), "user_count", orderers.size()));
        queueChanged(r);
    }

    /** The room's song queue changed: queue_update, on which K-song rooms read their settings again; sent by the server (uid 0), so the caller's room hears it too. */
    static void queueChanged(Store.Room r) {
        Push.room(r.liveUid, "0", "queue_update", 0, "0", obj("stream", r.stream, "queue_count", r.queue.size()));
    }

    static JSONObject roomSettings(Store.Room r) {
        JSONObject gift = Store.gift(r.songGift);
        return obj("function_status", r.songOn ? 1 : 0, "start_gift_id", r.songGift, "start_gift_name", gift == null ? "" : gift.getString("giftname"),
                "start_gift_coin", gift == null ? 0 : gift.getIntValue("needcoin"), "start_gift_icon", gift == null ? "" : gift.getString("gifticon"),
                "jump_price", r.songPrice, "queue_list", arr(r.queue), "queue_count", r.queue.size());
    }

    static final int INVITE_COOLDOWN = 60;

    static void register() {
        service("Home.getHot", q -> {
            Store.User viewer = q.userOrGuest();
            int type = q.num("type", 0);
            List<JSONObject> list = new ArrayList<>();
            for (Store.Room r : Store.ROOMS.values()) {
                if (!r.live || viewer != null && Store.USERS.get(r.liveUid).blocks.contains(viewer.id)) continue;
                if (type == 2 && r.liveType != 1) continue;
                list.add(liveJson(r));
            }
            return arr(obj("list", page(list, q, 20), "slide", arr(), "hint", list.isEmpty() ? "暂无直播" : ""));
        });
        service("Live.getLiveInfo", q -> arr(liveJson(liveRoom(q))));
        service("live.checkLiveStatus", q -> {
            Store.Room r = room(q);
            if (r == null) throw fail(1001, "房间不存在"); // 1005 is the bind-phone code
            return liveJson(r);
        });
        // before entering: the room type decides whether a password, a ticket or time charge applies
        service("Live.checkLive", q -> {
            Store.User u = q.userOrGuest();
            Store.Room r = liveRoom(q);
            if (u != null && r.liveUid.equals(u.id)) throw fail(1011, "你正在直播中");
            if (u != null && r.kicked.contains(u.id)) throw fail(1004, "你已被踢出房间");
            if (u != null && Store.USERS.get(r.liveUid).blocks.contains(u.id)) throw fail(1004, "你已被主播拉黑");
            String[] msgs = {"", "本房间为密码房间，请输入密码", "本房间为门票房间，需支付" + r.typeVal + "钻石", "本房间为计时房间，每分钟" + r.typeVal + "钻石"};
            return arr(obj("type", r.type, "type_val", r.typeVal, "type_msg", msgs[r.type],
                    // the room reads live_type 3 as a video room charged by time (it charges each minute)
                    "live_type", r.type == 3 && r.liveType == 0 ? 3 : r.liveType, "voice_type", r.liveType, "room_type", r.roomType, "stream", r.stream, "live_sdk", "1",
                    "exclusive_coin_per_min", r.exclusivePrice, "exclusive_is_guest", 0, "sessionid", ""));
        });
        service("Live.roomCharge", q -> {
            Store.User u = q.user();
            Store.Room r = liveRoom(q);
            if (r.type < 2) return arr(obj("coin", String.valueOf(u.coin)));
            long price = Long.parseLong(r.typeVal);
            if (u.coin < price) throw fail(1008, "余额不足");
            Store.spendCoin(u, price, r.type == 2 ? "门票房间" : "计时房间", r.liveUid);
            GiftServices.credit(Store.USERS.get(r.liveUid), price, "房间收费", u.id);
            return arr(obj("coin", String.valueOf(u.coin)));
        });
        service("Live.enterRoom", q -> {
            Store.User u = q.userOrGuest();
            Store.Room r = liveRoom(q);
            if (u != null && r.kicked.contains(u.id)) throw fail(1004, "你已被踢出房间");
            return arr(enter(r, u));
        });
        service("Live.sendEnterRoomMsg", q -> {
            Store.User u = q.user();
            Store.Room r = liveRoom(q);
            r.viewers.add(u.id);
            enterLeavePush(r, u, true);
            return arr();
        });
        service("Live.quitRoom", q -> {
            Store.User u = q.user();
            Store.Room r = room(q);
            if (r != null) leave(r, u);
            return arr();
        });
        service("Live.exitRoom", q -> {
            Store.User u = q.user();
            Store.Room r = room(q);
            if (r != null) leave(r, u);
            return arr();
        });
        service("Live.keepAlive", q -> {
            q.user();
            Store.Room r = room(q);
            if (r != null) r.keepAlives++;
            return arr(obj("live", r != null && r.live ? 1 : 0));
        });
        service("Live.heartbeat", q -> {
            q.user();
            return arr(obj("live", room(q) != null && room(q).live ? 1 : 0));
        });
        service("Live.getHostAttention", q -> {
            Store.User u = q.user();
            Store.Room r = liveRoom(q);
            return arr(obj("isattention", u.follows.contains(r.liveUid) ? 1 : 0));
        });
        // a viewer who watched long enough without following is asked to follow on leaving
        service("Live.checkContinuousWatch", q -> {
            Store.User u = q.user();
            Store.Room r = liveRoom(q);
            long since = r.enterTimes.getOrDefault(u.id, Store.now());
            int need = 180;
            boolean qualified = !u.follows.contains(r.liveUid) && Store.now() - since >= need && !r.liveUid.equals(u.id);
            return arr(obj("qualified", qualified ? 1 : 0, "need_seconds", need));
        });
        service("Live.getLiveUser", q -> {
            Store.User viewer = q.userOrGuest();
            Store.User u = q.other("touid");
            Store.Room r = room(q);
            JSONObject o = UserServices.row(u, viewer);
            o.put("cp_user", UserServices.cpJson(u));
            if (r != null) {
                o.put("isadmin", r.admins.contains(u.id) ? 1 : 0);
                o.put("shut_up_type", r.shutUp.contains(u.id) ? 1 : 0);
                o.put("role_type", r.roles.getOrDefault(u.id, 0));
                // the card's settings menu: 501 the anchor on a viewer, 502 on an admin, 40 an admin on a viewer
                o.put("action", viewer == null || viewer.id.equals(u.id) || r.liveUid.equals(u.id) ? 0 : r.liveUid.equals(viewer.id)
                        ? (r.admins.contains(u.id) ? 502 : 501) : r.admins.contains(viewer.id) ? 40 : 0);
            }
            return arr(o);
        });
        service("Live.kicking", q -> {
            Store.User u = q.user(), to = q.other("touid");
            Store.Room r = liveRoom(q);
            if (!manager(r, u) || to.id.equals(r.liveUid)) throw fail(1002, "无权限操作");
            r.kicked.add(to.id);
            leave(r, to);
            Push.room(r.liveUid, u.id, "KickUser", 2, "4", obj("touid", to.id, "toname", to.nickname, "msg", to.nickname + "被踢出房间"));
            return ok("踢出成功", null);
        });
        service("Live.setShutUp", q -> {
            Store.User u = q.user(), to = q.other("touid");
            Store.Room r = liveRoom(q);
            if (!manager(r, u) || to.id.equals(r.liveUid)) throw fail(1002, "无权限操作");
            boolean on = q.num("type", 1) != 0 && !r.shutUp.contains(to.id);
            if (on) r.shutUp.add(to.id);
            else r.shutUp.remove(to.id);
            Push.room(r.liveUid, u.id, "shutUpUser", on ? 1 : 0, "4", obj("touid", to.id, "toname", to.nickname,
                    "ct", to.nickname + (on ? "被禁言" : "被解除禁言")));
            return ok(on ? "禁言成功" : "已解除禁言", null);
        });
        service("Live.setAdmin", q -> {
            Store.User u = q.user(), to = q.other("touid");
            Store.Room r = liveRoom(q);
            if (!r.liveUid.equals(u.id)) throw fail(1002, "只有主播可以设置管理员");
            boolean on = !r.admins.contains(to.id);
            if (on && r.admins.size() >= 5) throw fail(1003, "管理员已满");
            if (on) r.admins.add(to.id);
            else r.admins.remove(to.id);
            return arr(obj("isadmin", on ? 1 : 0));
        });
        service("Live.getAdminList", q -> {
            Store.User u = q.user();
            Store.Room r = Store.ROOMS.get(q.str("liveuid", u.id));
            return arr(obj("list", r == null ? arr() : UserServices.rows(r.admins, u, null), "nums", r == null ? 0 : r.admins.size(), "total", 5));
        });
        // super-manager actions: nobody here is a super manager
        service("Live.superCloseRoom", q -> {
            q.user();
            throw fail(1002, "无权限操作");
        });
        service("Live.superWarning", q -> {
            q.user();
            throw fail(1002, "无权限操作");
        });
        service("Live.getVoiceRoleList", q -> {
            Store.User u = q.user();
            Store.Room r = liveRoom(q);
            JSONArray list = arr();
            String[] names = {"", "管理员", "主持"};
            r.roles.forEach((uid, role) -> {
                Store.User m = Store.USERS.get(uid);
                list.add(obj("uid", m.id, "user_nickname", m.nickname, "avatar", m.avatar, "user_code", m.inviteCode, "role_type", role,
                        "role_name", names[role], "host_ratio", "10%", "owner_ratio", "5%", "today_income", "0", "today_duration", "0"));
            });
            return arr(obj("list", list, "can_manage", r.liveUid.equals(u.id) ? 1 : 0));
        });
        service("Live.setVoiceRole", q -> {
            Store.User u = q.user(), to = q.other("touid");
            Store.Room r = liveRoom(q);
            if (!r.liveUid.equals(u.id)) throw fail(1002, "只有房主可以设置");
            int role = q.num("role", q.num("role_type", 0));
            boolean taken = role == 0 || Integer.valueOf(role).equals(r.roles.get(to.id)); // the role held already is taken back (the card's cancel, the settings' dismiss)
            if (taken) r.roles.remove(to.id);
            else r.roles.put(to.id, role);
            return ok(taken ? "已取消" : "设置成功", arr(obj("role_type", role)));
        });
        service("Live.getVoiceRoomAnnouncement", q -> {
            Store.Room r = liveRoom(q);
            return arr(obj("announcement", r.announcement, "content", r.announcement));
        });
        service("Live.setVoiceRoomAnnouncement", q -> {
            Store.User u = q.user();
            Store.Room r = liveRoom(q);
            if (!manager(r, u)) throw fail(1002, "无权限操作");
            String text = q.str("content", q.str("announcement", ""));
            if (text.length() > 200) throw fail(1001, "公告最多200字");
            r.announcement = text;
            return ok("设置成功", null);
        });
        service("Live.updateVoiceRoomThumb", q -> {
            Store.User u = q.user();
            Store.Room r = liveRoom(q);
            if (!manager(r, u)) throw fail(1002, "无权限操作");
            String thumb = q.need("thumb");
            r.thumb = thumb.startsWith("http") ? thumb : HOST + "/upload/" + thumb;
            return ok("设置成功", arr(obj("thumb", r.thumb)));
        });
        service("Live.getRoomGiftFlow", q -> {
            Store.User u = q.user();
            Store.Room r = liveRoom(q);
            if (!manager(r, u)) throw fail(1002, "无权限查看");
            int flowType = q.num("flow_type", 2);
            long start = q.lng("start_time", 0), end = q.lng("end_time", 0) <= 0 ? Long.MAX_VALUE : q.lng("end_time", 0);
            List<JSONObject> rows = new ArrayList<>();
            for (int i = FLOW.size() - 1; i >= 0; i--) {
                JSONObject f = FLOW.get(i);
                long t = f.getLongValue("time");
                if (!f.getString("liveuid").equals(r.liveUid) || t < start || t > end) continue;
                if (flowType == 1 ? !f.getString("sender").equals(u.id) : !f.getString("receiver").equals(u.id) && !r.liveUid.equals(u.id)) continue;
                Store.User s = Store.USERS.get(f.getString("sender")), t2 = Store.USERS.get(f.getString("receiver"));
                rows.add(obj("id", String.valueOf(i + 1), "showid", f.getString("showid"), "sender_user_code", s.inviteCode, "sender_nickname", s.nickname,
                        "sender_avatar", s.avatar, "receiver_user_code", t2.inviteCode, "receiver_nickname", t2.nickname, "receiver_avatar", t2.avatar,
                        "gift_id", f.getString("giftid"), "gift_name", f.getString("giftname"), "action", "sendgift", "action_name", "送礼物",
                        "total_coin", f.getString("coin"), "receiver_income", f.getString("coin"), "host_income", "0", "addtime", WalletServices.date(t)));
            }
            long total = 0;
            for (JSONObject row : rows) total += row.getLongValue("total_coin");
            // one page of rows with the totals of the whole range, as the gift flow screen reads it
            return arr(obj("list", page(rows, q, Math.max(1, q.num("limit", q.num("size", 20)))), "room_name", r.title,
                    "summary", obj("total_income", String.valueOf(total), "total_coin", String.valueOf(total), "host_income", "0")));
        });
        // rankings
        service("Live.getLiveRanking", q -> {
            Store.User viewer = q.userOrGuest();
            Store.Room r = liveRoom(q);
            return obj("charm_ranking", ranking(r.received, viewer), "wealth_ranking", ranking(r.given, viewer));
        });
        service("Live.getLiveGiftRecordRanking", q -> {
            Store.User viewer = q.userOrGuest();
            Store.Room r = liveRoom(q);
            String to = q.any("touid", "toUid");
            Map<String, Long> sent = new LinkedHashMap<>();
            for (JSONObject f : FLOW) {
                if (f.getString("liveuid").equals(r.liveUid) && (to == null || f.getString("receiver").equals(to))) {
                    sent.merge(f.getString("sender"), f.getLongValue("coin"), Long::sum);
                }
            }
            return ranking(sent, viewer);
        });
        // today's boards: type 1 contribution (senders), type 2 charm (receivers)
        service("Live.getDailyGiftRank", q -> {
            Store.User viewer = q.userOrGuest();
            long today = Store.now() - Store.now() % 86400;
            Map<String, Long> sent = new LinkedHashMap<>(), got = new LinkedHashMap<>();
            for (JSONObject f : FLOW) {
                if (f.getLongValue("time") < today) continue;
                sent.merge(f.getString("sender"), f.getLongValue("coin"), Long::sum);
                got.merge(f.getString("receiver"), f.getLongValue("coin"), Long::sum);
            }
            JSONArray groups = arr();
            for (Map<String, Long> board : List.of(sent, got)) {
                JSONArray list = ranking(board, viewer);
                for (int i = 0; i < list.size(); i++) {
                    JSONObject o = list.getJSONObject(i);
                    o.putAll(obj("uid", o.getString("id"), "rank", String.valueOf(i + 1), "total_value", String.valueOf(o.getLongValue("amount"))));
                }
                groups.add(obj("type", board == sent ? "1" : "2", "list", list));
            }
            return groups;
        });
        service("Live.getCoronaList", q -> {
            Store.User viewer = q.userOrGuest();
            Store.Room r = liveRoom(q);
            JSONArray list = ranking(r.given, viewer);
            for (int i = 0; i < list.size(); i++) {
                JSONObject o = list.getJSONObject(i);
                o.put("coronation", i < 3 ? i + 1 : 0);
                o.put("up_remark", i == 0 ? "" : "距上一名还差" + (list.getJSONObject(i - 1).getLongValue("amount") - o.getLongValue("amount") + 1));
            }
            return list;
        });
        // the room's anchor crowns a giver of its corona ranking: the pair crowned is the giver and the anchor
        service("Live.addCorona", q -> {
            Store.User u = q.user(), to = q.other("touid");
            Store.Room r = liveRoom(q);
            if (!r.liveUid.equals(u.id)) throw fail(1002, "无权限操作");
            if (!r.given.containsKey(to.id)) throw fail(1001, "该用户不在加冕榜上");
            return arr(obj("swf", AppServer.HOST + "/corona/angel.mp4", "name", "天使", "type", String.valueOf(r.roomType), "swftime", 5,
                    "live_user_nickname", u.nickname, "live_user_avatar", u.avatar, "live_garland_url", "",
                    "user_nickname_1", to.nickname, "avatar_1", to.avatar, "user_nickname_2", u.nickname, "avatar_2", u.avatar));
        });
        // mic seats
        service("Linkmic.applyVoiceLiveMic", q -> {
            Store.User u = q.user();
            Store.Room r = liveRoom(q);
            if (seatOf(r, u.id) >= 0) throw fail(1003, "你已在麦上");
            if (!r.applies.contains(u.id)) r.applies.add(u.id);
            r.applyPositions.put(u.id, q.num("position", q.num("pos", 0)));
            return ok("申请成功，等待主播同意", arr(obj("position", r.applyPositions.get(u.id))));
        });
        service("Linkmic.getVoiceMicApplyList", q -> {
            Store.User u = q.user();
            Store.Room r = liveRoom(q);
            return arr(obj("position", r.applies.contains(u.id) ? r.applyPositions.getOrDefault(u.id, 0) : 0,
                    "list", UserServices.rows(r.applies, u, null), "nums", r.applies.size()));
        });
        service("Linkmic.handleVoiceMicApply", q -> {
            Store.User u = q.user(), to = q.other("touid");
            Store.Room r = liveRoom(q);
            if (!manager(r, u)) throw fail(1002, "无权限操作");
            if (!r.applies.contains(to.id)) throw fail(1004, "对方已取消申请");
            if (q.num("status", 1) != 1) {
                r.applies.remove(to.id);
                return ok("已拒绝", arr(obj("position", 0, "uid", to.id, "id", to.id)));
            }
            int seat = sit(r, to.id, r.applyPositions.getOrDefault(to.id, 0));
            return arr(obj("position", seat + 1, "uid", to.id, "id", to.id));
        });
        service("Linkmic.joinMic", q -> {
            Store.User u = q.user();
            Store.Room r = liveRoom(q);
            int seat = sit(r, u.id, q.num("position", 0));
            return arr(obj("position", seat + 1, "stream", r.stream, "user_stream", r.stream + "_" + u.id, "push", "trtc://" + r.stream + "_" + u.id));
        });
        service("Linkmic.getVoiceMicStream", q -> {
            Store.User u = q.user();
            Store.Room r = liveRoom(q);
            int seat = seatOf(r, u.id);
            if (seat < 0) throw fail(1002, "你不在麦上");
            return arr(obj("push", "trtc://" + r.stream + "_" + u.id, "user_stream", r.stream + "_" + u.id, "position", seat + 1));
        });
        service("Linkmic.userDownVoiceMic", q -> {
            Store.User u = q.user();
            Store.Room r = liveRoom(q);
            String who = q.str("touid", u.id);
            if (!who.equals(u.id) && !manager(r, u)) throw fail(1003, "无权限操作");
            int seat = seatOf(r, who);
            if (seat < 0) throw fail(1002, "不在麦上");
            r.seats[seat] = "";
            return ok("已下麦", arr(obj("position", seat + 1)));
        });
        service("Linkmic.getUserMicList", q -> {
            q.userOrGuest();
            return arr(obj("mic_list", micList(liveRoom(q))));
        });
        service("Linkmic.getVoiceLivePullStreams", q -> {
            Store.Room r = liveRoom(q);
            JSONArray list = arr();
            for (int i = 0; i < r.seats.length; i++) {
                if (r.seats[i].isEmpty()) continue;
                list.add(obj("uid", r.seats[i], "position", i + 1, "user_stream", r.stream + "_" + r.seats[i], "pull", pull(r.stream + "_" + r.seats[i]), "isanchor", 0));
            }
            return list;
        });
        service("Linkmic.getVoiceControlList", q -> {
            Store.User u = q.user();
            Store.Room r = liveRoom(q);
            List<String> on = new ArrayList<>();
            for (String s : r.seats) if (!s.isEmpty()) on.add(s);
            return UserServices.rows(on, u, null);
        });
        service("Linkmic.getInviteUserList", q -> {
            Store.User u = q.user();
            Store.Room r = liveRoom(q);
            List<String> ids = new ArrayList<>();
            for (String v : r.viewers) if (seatOf(r, v) < 0 && !v.equals(r.liveUid)) ids.add(v);
            JSONArray rows = UserServices.rows(ids, u, null);
            // a viewer invited less than INVITE_COOLDOWN seconds ago can't be invited again yet
            for (Object row : rows) {
                long left = Math.max(0, r.invitedAt.getOrDefault(((JSONObject) row).getString("id"), 0L) + INVITE_COOLDOWN - Store.now());
                ((JSONObject) row).putAll(obj("can_invite", left == 0 ? 1 : 0, "invite_cooldown", left));
            }
            JSONArray list = page(rows, q, Math.max(1, q.num("limit", 20)));
            return arr(obj("list", list, "total", ids.size(), "count", ids.size()));
        });
        service("Linkmic.sendInvite", q -> {
            Store.User u = q.user(), to = q.other("touid");
            Store.Room r = liveRoom(q);
            if (!manager(r, u)) throw fail(1002, "无权限操作");
            // the invite goes over the global socket, so the viewer may be in another live room
            boolean watching = false;
            for (Store.Room o : Store.ROOMS.values()) watching |= o.live && o.viewers.contains(to.id);
            if (!watching) throw fail(1004, "对方已离开房间");
            r.invited.add(to.id);
            r.invitedAt.put(to.id, Store.now());
            Store.User anchor = Store.USERS.get(r.liveUid);
            SocketServer.user(to.id, obj("_method_", "LinkmicInvite", "action", "1", "anchor_uid", r.liveUid, "anchor_nickname", anchor.nickname,
                    "anchor_avatar", anchor.avatar, "roomType", r.roomType, "target_uid", to.id, "stream", r.stream));
            return ok("邀请已发送", null);
        });
        service("Linkmic.checkOwnMicStatus", q -> {
            Store.User u = q.user();
            for (Store.Room r : Store.ROOMS.values()) {
                int seat = seatOf(r, u.id);
                if (seat >= 0 && r.live) {
                    JSONObject o = liveJson(r);
                    o.putAll(obj("liveuid", r.liveUid, "position", seat + 1, "on_mic", 1));
                    return arr(o);
                }
            }
            return arr(obj("stream", "", "on_mic", 0));
        });
        service("Linkmic.setLinkMicEnable", q -> {
            Store.User u = q.user();
            Store.Room r = Store.ROOMS.get(u.id);
            if (r == null || !r.live) throw fail(1005, "你未在直播");
            r.linkMicOn = q.num("status", 1) == 1;
            return ok(r.linkMicOn ? "已开启连麦" : "已关闭连麦", null);
        });
        service("Live.zoomChatPlayer", q -> {
            Store.User u = q.user();
            Store.Room r = liveRoom(q);
            if (!manager(r, u)) throw fail(1002, "无权限操作");
            return arr(obj("position", q.num("position", 0)));
        });
        // gifts in a room also go to the room's gift flow
        service("Live.sendGift", q -> {
            try {
                JSONObject gift = Store.gift(q.num("giftid", q.num("giftId", 0)));
                JSONObject sent = GiftServices.send(q, gift != null && gift.getIntValue("type") == 8);
                sent.put("list", arr(obj("giftId", gift.getIntValue("id"), "giftname", gift.getString("giftname"), "type", gift.getIntValue("type"),
                        "mark", gift.getIntValue("mark")))); // the gift sent, which OrderSongDialog tells the room
                return arr(sent);
            } catch (AppServer.Fail f) { // too few diamonds: 1001 here, the top-up code OrderSongDialog reads
                throw f.code == 1009 ? fail(1001, f.getMessage()) : f;
            }
        });
        service("Live.getGiftList", q -> {
            Store.User u = q.userOrGuest();
            return arr(obj("coin", u == null ? "0" : String.valueOf(u.coin), "giftlist", GiftServices.giftList()));
        });
        service("User.sendFriendGift", q -> {
            Store.User u = q.user(), to = q.other("touid");
            boolean pay = q.num("is_pay", 0) == 1;
            if (pay) {
                Store.spendCoin(u, 10, "好友申请礼物", to.id);
                GiftServices.credit(to, 10, "好友申请礼物", u.id);
            }
            UserServices.setAttention(u, to, 1);
            return ok("已发送好友申请", arr(obj("coin", String.valueOf(u.coin))));
        });
        // song requests (KTV rooms)
        service("Live.getRoomSettings", q -> arr(roomSettings(liveRoom(q))));
        service("Live.setRoomSettings", q -> {
            Store.User u = q.user();
            Store.Room r = liveRoom(q);
            if (!manager(r, u)) throw fail(1002, "无权限操作");
            if (Store.gift(q.num("gift_id", q.num("giftid", r.songGift))) == null) throw fail(1001, "礼物不存在");
            r.songGift = q.num("gift_id", q.num("giftid", r.songGift));
            r.songPrice = q.num("price", r.songPrice);
            r.songOn = true;
            return ok("设置成功", arr(roomSettings(r)));
        });
        service("Live.disableFunction", q -> {
            Store.User u = q.user();
            Store.Room r = liveRoom(q);
            if (!manager(r, u)) throw fail(1002, "无权限操作");
            r.songOn = false;
            r.queue.clear();
            return ok("已关闭", null);
        });
        service("Live.singRequest", q -> {
            Store.User u = q.user();
            Store.Room r = liveRoom(q);
            if (!r.songOn) throw fail(1003, "点唱功能未开启");
            Store.User to = Store.USERS.get(q.str("touid", q.str("target_uid", r.liveUid)));
            if (to == null) throw fail(1002, "用户不存在");
            JSONObject gift = Store.gift(r.songGift);
            Store.spendCoin(u, gift.getLongValue("needcoin"), "点唱", to.id);
            GiftServices.credit(to, gift.getLongValue("needcoin"), "点唱", u.id);
            queueSong(r, u, to, gift);
            return ok("点唱成功", arr(obj("coin", String.valueOf(u.coin))));
        });
        service("Live.getQueueList", q -> {
            Store.Room r = liveRoom(q);
            JSONObject current = null;
            JSONArray waiting = arr();
            for (JSONObject o : r.queue) {
                if (o.getIntValue("sing_status") == 3) current = o;
                else waiting.add(o);
            }
            JSONArray data = current == null ? arr() : arr(current); // the one singing first, as the app reads it
            data.addAll(waiting);
            return arr(obj("current_singing", current, "waiting_list", waiting, "data", data, "number", r.queue.size()));
        });
        service("Live.startSinging", q -> {
            Store.User u = q.user();
            Store.Room r = liveRoom(q);
            JSONObject rec = record(r, q);
            if (!manager(r, u) && rec.getIntValue("target_uid") != Integer.parseInt(u.id)) throw fail(1002, "无权限操作");
            for (JSONObject o : r.queue) if (o.getIntValue("sing_status") == 3) throw fail(1003, "正在演唱中");
            rec.put("sing_status", 3);
            queueChanged(r);
            return ok("开始演唱", null);
        });
        service("Live.finishSinging", q -> {
            Store.User u = q.user();
            Store.Room r = liveRoom(q);
            JSONObject rec = record(r, q);
            if (!manager(r, u) && rec.getIntValue("target_uid") != Integer.parseInt(u.id)) throw fail(1002, "无权限操作");
            r.queue.remove(rec);
            queueChanged(r);
            return ok("演唱结束", null);
        });
        service("live.liveMusicList", q -> {
            Store.Room r = liveRoom(q);
            return arr(r.songs);
        });
        service("live.chooseMusic", q -> {
            Store.User u = q.user();
            Store.Room r = liveRoom(q);
            int position = q.num("position", 0);
            if (position < 1 || position > r.seats.length || r.seats[position - 1].isEmpty()) throw fail(1003, "该麦位无人");
            Store.User singer = Store.USERS.get(r.seats[position - 1]);
            JSONObject garland = singer.using("garland");
            r.songs.add(obj("id", ++r.recordSeq, "mic_uid", singer.id, "uid", u.id, "addtime", String.valueOf(Store.now()), "status", 0,
                    "stream", r.stream, "position", position, "user_nickname", singer.nickname, "avatar", singer.avatar,
                    "garland_url", garland == null ? "" : garland.getString("thumb")));
            return ok("点歌成功", null);
        });
        service("live.playMusicList", q -> {
            Store.User u = q.user();
            JSONObject song = song(q);
            if (!song.getString("mic_uid").equals(u.id) && !manager(songRoom(song), u)) throw fail(1002, "无权限操作"); // the anchor starts it (OrderSongDialog)
            song.put("status", 1);
            return ok("开始演唱", null);
        });
        service("live.endPlayMusic", q -> {
            Store.User u = q.user();
            JSONObject song = song(q);
            if (!song.getString("mic_uid").equals(u.id) && !song.getString("uid").equals(u.id) && !manager(songRoom(song), u)) throw fail(1002, "无权限操作");
            for (Store.Room r : Store.ROOMS.values()) r.songs.remove(song);
            return ok("演唱结束", null);
        });
        service("live.musicPkStatus", q -> {
            Store.User u = q.user();
            Store.Room r = liveRoom(q);
            if (!manager(r, u)) throw fail(1002, "无权限操作");
            r.musicPk = q.num("status", 0) == 1;
            return ok(r.musicPk ? "已开启" : "已关闭", null);
        });
        // info is the rules page's address, which the app opens
        service("live.liveMusicRuleInfo", q -> HOST + "/appapi/page/music_rule?room_type=" + q.num("room_type", 0));
        // PK between two anchors
        service("Livepk.setPK", q -> {
            Store.User u = q.user();
            Store.Room mine = Store.ROOMS.get(u.id), other = Store.ROOMS.get(q.need("pkUid"));
            if (mine == null || !mine.live) throw fail(1005, "你未在直播");
            if (other == null || !other.live) throw fail(1005, "对方未在直播");
            if (mine.pkUid != null || other.pkUid != null) throw fail(1006, "对方正在PK中");
            other.pkApplyFrom = u.id;
            Push.room(other.liveUid, u.id, "LivePK", 1, "0", obj("uid", u.id, "uname", u.nickname, "uhead", u.avatar, "stream", mine.stream,
                    "pkuid", u.id, "pkUid", u.id, "pkstream", mine.stream, "touid", other.liveUid, "sex", u.sex, "level", u.level,
                    "level_anchor", u.levelAnchor));
            return obj("pkUid", other.liveUid, "status", 0);
        });
        service("livepk.pkApplyStatus", q -> {
            Store.User u = q.user();
            Store.Room mine = Store.ROOMS.get(u.id), other = Store.ROOMS.get(q.need("pkUid"));
            if (mine == null || other == null || !other.liveUid.equals(mine.pkApplyFrom)) throw fail(1004, "PK申请已失效");
            mine.pkApplyFrom = null;
            int status = q.num("status", 2);
            if (status == 1) {
                mine.pkUid = other.liveUid;
                other.pkUid = mine.liveUid;
                mine.pkScore = other.pkScore = 0;
                mine.pkEnd = other.pkEnd = Store.now() + 300;
                // each room plays the other anchor (LiveConnect 2), then the PK starts (LivePK 2, PKBean); sent as from the other anchor
                for (Store.Room r : new Store.Room[]{mine, other}) {
                    Store.Room o = r == mine ? other : mine;
                    Push.room(r.liveUid, o.liveUid, "LiveConnect", 2, "0", obj("pkUid", o.liveUid, "pkStream", o.stream, "pkPull", pull(o.stream),
                            "pkToken", "usersig-pk-" + o.liveUid));
                    Push.room(r.liveUid, o.liveUid, "LivePK", 2, "0", obj("pkuid1", mine.liveUid, "pkuid2", other.liveUid, "pkUid", o.liveUid,
                            "pkstream", o.stream, "pkPull", pull(o.stream), "pkTime", 300, "punishTime", 30, "ifpk", "1",
                            "ourAmount", r.pkScore, "theirAmount", o.pkScore, "pkToken", "usersig-pk-" + o.liveUid, "uid", o.liveUid));
                }
            } else {
                Push.room(other.liveUid, u.id, "LivePK", status == 2 ? 3 : 7, "0", obj("uid", u.id, "pkuid", u.id, "status", status));
            }
            return obj("status", status);
        });
        service("livepk.connectStatus", q -> {
            q.user();
            return obj("status", q.num("status", 0));
        });
        service("livepk.senMicStatusMsg", q -> {
            Store.User u = q.user();
            Store.Room other = Store.ROOMS.get(q.str("toUid", ""));
            if (other != null) Push.room(other.liveUid, u.id, "micControl", q.num("micState", 0), "0",
                    obj("uid", u.id, "touid", other.liveUid, "micState", q.num("micState", 0), "stream", q.str("stream")));
            return arr();
        });
        service("livepk.pkAmount", q -> {
            Store.User viewer = q.userOrGuest();
            Store.Room r = liveRoom(q);
            return ranking(r.pkGiven, viewer);
        });
        // team PK in the 9-seat rooms: the red and blue teams are seat users
        service("Livepk.startPk", q -> {
            Store.User u = q.user();
            Store.Room r = liveRoom(q);
            if (!manager(r, u)) throw fail(1002, "无权限操作");
            int minutes = Math.max(1, q.num("time", 5));
            r.pkEnd = Store.now() + minutes * 60L;
            r.pkScore = 0;
            // the app sends each team as comma-joined uids; scores grow by the gifts to the team's users
            JSONObject info = obj("stream", r.stream, "red_team", team(q.str("red_team", "")), "blue_team", team(q.str("blue_team", "")),
                    "red_score", 0L, "blue_score", 0L, "start_time", Store.now(), "end_time", r.pkEnd, "duration", minutes); // minutes, as PkStartResultBean reads it
            r.teamPk = info;
            Push.room(r.liveUid, u.id, "startPk", 1, "0", info);
            return arr(info);
        });
        service("Livepk.getPkData", q -> {
            Store.Room r = liveRoom(q);
            JSONObject data = obj("pkinfo", pkInfo(r), "mic_list", micList(r), "pull", pull(r.stream), "pk_status", r.pkUid == null ? 0 : 1,
                    "red_score", r.pkScore, "blue_score", r.pkUid == null ? 0 : Store.ROOMS.get(r.pkUid).pkScore,
                    "remain_time", Math.max(0, r.pkEnd - Store.now()), "team_pk", r.teamPk);
            // a team PK in a seat room: its teams and scores, and the time left as PkDataBean reads them
            if (r.teamPk != null) data.putAll(obj("red_score", r.teamPk.getLongValue("red_score"), "blue_score", r.teamPk.getLongValue("blue_score"),
                    "red_team", r.teamPk.get("red_team"), "blue_team", r.teamPk.get("blue_team"),
                    "gift_contribution_rank", obj("red_team", TeamPkServices.givers(r, "red", false), "blue_team", TeamPkServices.givers(r, "blue", false))));
            data.put("remaining_time", data.get("remain_time"));
            return arr(data);
        });
        service("Livepk.getAudienceToken", q -> {
            Store.User u = q.user();
            Store.Room r = liveRoom(q);
            return arr(obj("token", "usersig-" + u.id, "userSign", "usersig-" + u.id, "pkstream", q.str("pkstream", r.pkUid == null ? "" : Store.ROOMS.get(r.pkUid).stream),
                    "pkUid", r.pkUid == null ? "" : r.pkUid));
        });
        service("Livepk.livePkCheckLive", q -> {
            q.user();
            Store.Room other = Store.ROOMS.get(q.str("pkUid", ""));
            if (other == null || !other.live) throw fail(1005, "对方已下播");
            return arr(obj("status", 1));
        });
        service("PK.endPk", q -> {
            Store.User u = q.user();
            Store.Room mine = Store.ROOMS.get(u.id);
            if (mine != null && mine.pkUid == null && mine.teamPk != null) return arr(TeamPkServices.end(mine, u.id, Store.now() < mine.pkEnd));
            if (mine == null || mine.pkUid == null) throw fail(1004, "当前没有PK");
            Store.Room other = Store.ROOMS.get(mine.pkUid);
            JSONObject result = pkResult(mine, other);
            mine.pkUid = other.pkUid = null;
            for (Store.Room r : new Store.Room[]{mine, other}) Push.room(r.liveUid, u.id, "LivePK", 5, "0", result);
            return arr(result);
        });
        service("Livepk.getPkResult", q -> {
            Store.Room r = liveRoom(q);
            if (r.pkUid == null && r.teamPk != null && Store.now() >= r.pkEnd) return arr(TeamPkServices.end(r, r.liveUid, false));
            Store.Room other = r.pkUid == null ? null : Store.ROOMS.get(r.pkUid);
            return arr(pkResult(r, other));
        });
        // go-live: room-type permissions (bought with diamonds) and real-name
        service("Live.getLivePermission", q -> {
            Store.User u = q.user();
            JSONArray list = arr();
            Map<Integer, Long> mine = PERMISSIONS.getOrDefault(u.id, Map.of());
            for (String[] t : ROOM_TYPES) {
                int type = Integer.parseInt(t[0]);
                boolean free = t[3].equals("1"), open = free || mine.getOrDefault(type, 0L) > Store.now();
                JSONObject need = obj("day", 100, "week", 500, "month", 1500);
                list.add(obj("type", type, "name", t[1], "status", Integer.parseInt(t[2]), "can_open", open ? 1 : 0, "purchase_required", free ? 0 : 1,
                        "expire_time", !free && open ? WalletServices.date(mine.get(type)) : "", "diamond_need", need, "diamondNeed", need));
            }
            return list;
        });
        service("Live.getBuyLivePermission", q -> {
            Store.User u = q.user();
            int type = q.num("room_type", 0);
            String duration = q.str("duration_code", "day");
            long days = duration.equals("month") ? 30 : duration.equals("week") ? 7 : 1;
            long price = days == 30 ? 1500 : days == 7 ? 500 : 100;
            boolean known = false;
            for (String[] t : ROOM_TYPES) known |= Integer.parseInt(t[0]) == type && t[3].equals("0");
            if (!known) throw fail(1001, "房间类型错误");
            Store.spendCoin(u, price, "购买开播权限", null);
            Map<Integer, Long> mine = PERMISSIONS.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
            mine.put(type, Math.max(mine.getOrDefault(type, 0L), Store.now()) + days * 86400);
            return ok("购买成功", arr(obj("expire_time", WalletServices.date(mine.get(type)), "coin", String.valueOf(u.coin))));
        });
        service("Live.getLiveSdk", q -> {
            Store.User u = q.user();
            // the room types the user may open: the free ones and those bought, as {type, name, status}
            JSONArray permissions = arr();
            for (String[] t : ROOM_TYPES) {
                int type = Integer.parseInt(t[0]);
                if (t[3].equals("1") || PERMISSIONS.getOrDefault(u.id, Map.of()).getOrDefault(type, 0L) >= Store.now()) {
                    permissions.add(obj("type", type, "name", t[1], "status", 1));
                }
            }
            return arr(obj("live_sdk", 1, "user_room_permission", permissions));
        });
        // opening and closing a room (anchor)
        service("Live.createRoom", q -> {
            Store.User u = q.user();
            if (!u.realName) throw fail(1007, "请先完成实名认证");
            int roomType = q.num("room_type", 1);
            boolean free = false;
            for (String[] t : ROOM_TYPES) free |= Integer.parseInt(t[0]) == roomType && t[3].equals("1");
            if (!free && PERMISSIONS.getOrDefault(u.id, Map.of()).getOrDefault(roomType, 0L) < Store.now()) throw fail(1008, "请先购买该房间类型");
            Store.Room r = new Store.Room(u.id, q.str("title", u.nickname + "的直播间"), q.num("live_type", q.num("isvoice", 0)));
            r.roomType = roomType;
            r.type = Math.max(0, Math.min(3, q.num("type", 0)));
            r.typeVal = q.str("type_val", "0");
            r.exclusivePrice = u.exclusivePrice;
            if (q.str("thumb") != null) r.thumb = q.str("thumb");
            Store.ROOMS.put(u.id, r);
            return arr(obj("stream", r.stream, "push", "trtc://" + r.stream, "pull", pull(r.stream), "chatserver", r.chatserver,
                    "userSign", "usersig-" + u.id, "votestotal", String.valueOf(u.votesTotal), "room_type", r.roomType, "liveuid", u.id,
                    "music_room_gift_id", r.songGift));
        });
        service("Live.changeLive", q -> {
            Store.User u = q.user();
            Store.Room r = Store.ROOMS.get(u.id);
            if (r == null) throw fail(1005, "房间不存在");
            r.live = q.num("status", 1) == 1;
            return arr(obj("status", r.live ? 1 : 0));
        });
        service("Live.stopRoom", q -> {
            Store.User u = q.user();
            Store.Room r = Store.ROOMS.get(u.id);
            if (r == null || !r.live) throw fail(1005, "直播已结束");
            r.live = false;
            long votes = r.votes;
            int nums = r.viewers.size();
            Push.room(r.liveUid, u.id, "StartEndLive", 18, "1", obj("uid", u.id, "ct", "直播已结束"));
            TeamServices.SHOWS.add(obj("uid", u.id, "showid", r.stream, "start", r.start, "end", Store.now(), "coin", String.valueOf(votes),
                    "room_type", String.valueOf(r.roomType)));
            r.viewers.clear();
            java.util.Arrays.fill(r.seats, "");
            return arr(obj("votes", String.valueOf(votes), "nums", String.valueOf(nums), "length", WalletServices.duration(Store.now() - r.start)));
        });
        service("Guardian.getHostGuardianList", q -> {
            Store.User viewer = q.userOrGuest();
            Store.User host = Store.USERS.get(q.str("touid", viewer == null ? "" : viewer.id));
            if (host == null) throw fail(1002, "用户不存在");
            List<Map.Entry<String, JSONObject>> list = new ArrayList<>(GUARDS.getOrDefault(host.id, Map.of()).entrySet());
            list.removeIf(e -> e.getValue().getIntValue("type") == 0);
            list.sort((a, b) -> Long.compare(b.getValue().getLongValue("contribution"), a.getValue().getLongValue("contribution")));
            List<JSONObject> rows = new ArrayList<>();
            for (Map.Entry<String, JSONObject> e : list) {
                Store.User g = Store.USERS.get(e.getKey());
                JSONObject garland = g.using("garland");
                rows.add(obj("uid", g.id, "user_nickname", g.nickname, "avatar", g.avatar, "garland_url", garland == null ? "" : garland.getString("thumb"),
                        "cp_level", "0", "guardian_type", e.getValue().getIntValue("type"), "total_contribution", e.getValue().getLongValue("contribution"),
                        "guardian_start_time", e.getValue().getLongValue("start"), "rank", rows.size() + 1, "sex", g.sex));
            }
            int limit = Math.max(1, q.num("limit", 20));
            return obj("list", page(rows, q, limit), "total", rows.size(), "page", String.valueOf(Math.max(1, q.num("page", 1))), "limit", String.valueOf(limit));
        });
        service("Guardian.getGuardianStats", q -> {
            Store.User viewer = q.userOrGuest();
            Store.User host = Store.USERS.get(q.str("touid", viewer == null ? "" : viewer.id));
            if (host == null) throw fail(1002, "用户不存在");
            String topUid = null;
            JSONObject top = null;
            int count = 0;
            long total = 0;
            for (Map.Entry<String, JSONObject> e : GUARDS.getOrDefault(host.id, Map.of()).entrySet()) {
                if (e.getValue().getIntValue("type") == 0) continue;
                count++;
                total += e.getValue().getLongValue("contribution");
                if (top == null || e.getValue().getLongValue("contribution") > top.getLongValue("contribution")) {
                    top = e.getValue();
                    topUid = e.getKey();
                }
            }
            Store.User t = topUid == null ? null : Store.USERS.get(topUid);
            return obj("total_guardians", count, "total_contribution", total, "top_guardian", obj("uid", t == null ? 0 : Integer.parseInt(t.id),
                    "username", t == null ? "" : t.nickname, "avatar", t == null ? "" : t.avatar, "guardian_type", top == null ? 0 : top.getIntValue("type"),
                    "total_contribution", top == null ? 0 : top.getLongValue("contribution"), "guardian_start_time", top == null ? 0 : top.getLongValue("start"),
                    "rank", t == null ? 0 : 1));
        });
        service("redActive.receive", q -> {
            Store.User u = q.user();
            long today = Store.now() - Store.now() % 86400;
            // a refusal's info is still a prize (none won): LiveHttpUtilX.takeBonusTime hands on only what parses as one
            if (u.bonusDay == today) return new AppServer.Answer(1003, "今天已领取过了", obj("amount", "0"));
            u.bonusDay = today;
            int amount = 1 + Store.RANDOM.nextInt(20);
            u.coin += amount;
            Store.bill(u, "bonus", "红包奖励", amount, "coin", null);
            return obj("name", "钻石", "amount", String.valueOf(amount), "imgUrl", HOST + "/bonus/coin.png", "describe", "红包奖励" + amount + "钻石", "type", 901);
        });
    }

    static JSONObject record(Store.Room r, Req q) {
        String id = q.need("record_id");
        for (JSONObject o : r.queue) if (o.getString("record_id").equals(id)) return o;
        throw fail(1004, "点唱记录不存在");
    }

    static JSONObject song(Req q) {
        String id = q.need("id");
        for (Store.Room r : Store.ROOMS.values()) for (JSONObject s : r.songs) if (s.getString("id").equals(id)) return s;
        throw fail(1004, "歌曲不存在");
    }

    static Store.Room songRoom(JSONObject song) {
        for (Store.Room r : Store.ROOMS.values()) if (r.songs.contains(song)) return r;
        throw fail(1004, "歌曲不存在");
    }

    static JSONObject pkResult(Store.Room a, Store.Room b) {
        long red = a.pkScore, blue = b == null ? 0 : b.pkScore;
        return obj("stream", a.stream, "red_score", red, "blue_score", blue, "winner", red > blue ? a.liveUid : red < blue && b != null ? b.liveUid : "0",
                "loser", red > blue && b != null ? b.liveUid : red < blue ? a.liveUid : "0", "start_time", a.pkEnd - 300, "end_time", a.pkEnd, "duration", 300,
                "red_team", arr(), "blue_team", arr(), "pkuid1", a.liveUid, "pkuid2", b == null ? "" : b.liveUid);
    }
}
