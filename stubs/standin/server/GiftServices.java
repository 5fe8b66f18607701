/*
 * Part of the app server stand-in (the app's backend can't be had): gifts — the gift list and the
 * backpack, sending gifts (diamonds or backpack) and lucky gifts to one or more users, props given to
 * others; receivers get votes, the receiver's inviter a share, a room gets the SendGift push (a big
 * gift is announced in every live room).
 */
package standin.server;

import static standin.server.AppServer.arr;
import static standin.server.AppServer.fail;
import static standin.server.AppServer.obj;
import static standin.server.AppServer.ok;
import static standin.server.AppServer.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class GiftServices {
    /** the receiver's inviter gets this share (percent) of the votes as invite income. */
    static final int INVITE_SHARE = 5;
    /** a gift worth this many diamonds or more is announced in every live room (isPlatGift, Sendplatgift). */
    static final int PLAT_COIN = 1000;

    private GiftServices() {
    }

    static List<Store.User> receivers(Req q, Store.User sender) {
        String ids = q.any("touids", "touid", "toUids", "toUid", "liveuid");
        if (ids == null) throw fail(1001, "请选择赠送对象");
        List<Store.User> to = new ArrayList<>();
        for (String id : ids.split(",")) {
            Store.User u = Store.USERS.get(id.trim());
            if (u == null) throw fail(1002, "用户不存在");
            if (u == sender) throw fail(1001, "不能给自己送礼物");
            to.add(u);
        }
        return to;
    }

    /** Votes for a receiver of value diamonds, and the receiver's inviter's share. */
    static void credit(Store.User to, long value, String action, String fromUid) {
        Store.addVotes(to, value, action, fromUid);
        Store.User inviter = to.invitedBy == null ? null : Store.USERS.get(to.invitedBy);
        long share = value * INVITE_SHARE / 100;
        if (inviter != null && share > 0) {
            inviter.votes += share;
            inviter.votesTotal += share;
            Store.bill(inviter, "invite", "邀请收益", share, "votes", to.id);
        }
    }

    static JSONArray giftList() {
        JSONArray list = arr();
        for (Object g : Store.GIFTS) list.add(((JSONObject) g).clone());
        return list;
    }

    static JSONArray backpack(Store.User u) {
        JSONArray list = arr();
        u.bag.forEach((id, nums) -> {
            JSONObject g = Store.gift(id);
            if (g == null || nums <= 0) return;
            JSONObject o = g.clone();
            o.put("nums", nums);
            o.put("can_send", 1);
            list.add(o);
        });
        return list;
    }

    /** Sends count of gift to each receiver; answers the sender's new coin and level. */
    static JSONObject send(Req q, boolean lucky) {
        Store.User u = q.user();
        JSONObject gift = Store.gift(q.num("giftid", q.num("giftId", 0)));
        if (gift == null) throw fail(1001, "礼物不存在");
        if (lucky != (gift.getIntValue("type") == 8)) throw fail(1001, lucky ? "不是幸运礼物" : "请使用幸运礼物接口");
        int count = q.num("giftcount", q.num("count", 1));
        if (count <= 0) throw fail(1001, "数量错误");
        List<Store.User> to = receivers(q, u);
        long each = gift.getLongValue("needcoin") * count, total = each * to.size();
        boolean fromBag = q.num("ispack", q.num("isPackage", 0)) == 1;
        if (fromBag) {
            int have = u.bag.getOrDefault(gift.getIntValue("id"), 0);
            if (have < count * to.size()) throw fail(1003, "背包礼物数量不足");
            u.bag.put(gift.getIntValue("id"), have - count * to.size());
        } else {
            Store.spendCoin(u, total, "赠送" + gift.getString("giftname"), to.get(0).id);
        }
        Store.Room room = LiveServices.room(q);
        if (room == null) room = LiveRoomsServices.roomOf(u, to.get(0));
        String token = Store.token();
        long win = 0;
        for (Store.User t : to) {
            credit(t, each, "收到" + gift.getString("giftname"), u.id);
            if (gift.getIntValue("type") == 6 && u.cpUid == null && t.cpUid == null) {
                u.cpUid = t.id;
                t.cpUid = u.id;
            }
            if (room != null) {
                room.votes += each;
                room.received.merge(t.id, each, Long::sum);
                room.given.merge(u.id, each, Long::sum);
                if (t.id.equals(room.liveUid)) LiveServices.contribute(room, u, each);
                TeamPkServices.gift(room, u, t.id, each);
                if (room.pkUid != null && t.id.equals(room.liveUid)) {
                    room.pkScore += each;
                    room.pkGiven.merge(u.id, each, Long::sum);
                }
                if ((room.roomType == 5 || room.roomType == 75) && room.songOn && gift.getIntValue("id") == room.songGift) {
                    LiveServices.queueSong(room, u, t, gift); // a K-song room's request gift orders a song for its receiver
                }
                LiveServices.FLOW.add(obj("liveuid", room.liveUid, "showid", room.stream, "sender", u.id, "receiver", t.id,
                        "giftid", gift.getString("id"), "giftname", gift.getString("giftname"), "coin", String.valueOf(each), "time", Store.now()));
            }
        }
        if (lucky && Store.RANDOM.nextInt(4) == 0) {
            win = gift.getLongValue("needcoin") * count * (2 + Store.RANDOM.nextInt(9));
            u.coin += win;
            Store.bill(u, "luck", "幸运礼物中奖", win, "coin", null);
        }
        if (room != null) {
            for (Store.User t : to) {
                JSONObject info = sendGiftInfo(u, t, gift, count, room, token);
                info.put("isluck", lucky ? 1 : 0);
                info.put("luckcoin", win);
                Push.room(room.liveUid, u.id, "SendGift", 0, "1", info);
                if (info.getIntValue("isPlatGift") == 1) { // the other live rooms hear of a big gift too
                    for (Store.Room other : Store.ROOMS.values()) if (other.live && other != room) Push.room(other.liveUid, u.id, "Sendplatgift", 0, "1", info);
                }
            }
            LiveDialogsBServices.gift(room, u, to.get(0), gift, count, total);
        }
        Store.User cp = u.cpUid == null ? null : Store.USERS.get(u.cpUid);
        return obj("coin", String.valueOf(u.coin), "level", u.level, "gifttoken", token, "wincoin", win,
                "cp_level", cp == null ? "0" : "1", "cp_garland_url", "");
    }

    /** The SendGift room message (also what the sender's client may repeat). */
    static JSONObject sendGiftInfo(Store.User u, Store.User to, JSONObject gift, int count, Store.Room room, String token) {
        JSONArray liveCoin = arr();
        room.received.forEach((uid, coin) -> liveCoin.add(obj("uid", uid, "coin", String.valueOf(coin), "musicPkAmount", "0")));
        JSONObject info = obj("uid", u.id, "uname", u.nickname, "userName", u.nickname, "avatar", u.avatar, "uhead", u.avatar, "level", u.level,
                "toUid", to.id, "touid", to.id, "toUsername", to.nickname, "to_avatar", to.avatar,
                "giftid", gift.getIntValue("id"), "giftname", gift.getString("giftname"), "gifticon", gift.getString("gifticon"),
                "giftcount", count, "type", gift.getIntValue("type"), "mark", gift.getIntValue("mark"), "swf", gift.getString("swf"),
                "swftime", gift.getString("swftime"), "swftype", gift.getIntValue("swftype"),
                "totalcoin", gift.getLongValue("needcoin") * count, "votestotal", String.valueOf(room.votes), "liveAllCoin", String.valueOf(room.votes),
                "liveCoin", liveCoin, "gifttoken", token, "stream", room.stream, "liveuid", room.liveUid,
                "isPlatGift", gift.getLongValue("needcoin") * count >= PLAT_COIN ? "1" : "0",
                "content", u.nickname + "在" + Store.USERS.get(room.liveUid).nickname + "的直播间送给" + to.nickname + count + "个" + gift.getString("giftname"));
        Store.Room other = room.pkUid == null ? null : Store.ROOMS.get(room.pkUid);
        info.put("ispk", other == null ? 0 : 1);
        if (other != null) info.putAll(obj("pkuid1", room.liveUid, "ourAmount", room.pkScore, "theirAmount", other.pkScore));
        JSONObject guard = LiveServices.GUARDS.getOrDefault(room.liveUid, java.util.Map.of()).get(u.id);
        if (guard != null && guard.getIntValue("type") > 0) {
            info.put("guardian_type", guard.getIntValue("type"));
            info.put("guardian_host_name", Store.USERS.get(room.liveUid).nickname);
        }
        return info;
    }

    static void register() {
        service("Gift.getGiftList", q -> {
            Store.User u = q.userOrGuest();
            return arr(obj("coin", u == null ? "0" : String.valueOf(u.coin), "giftlist", giftList()));
        });
        service("Gift.getBackpack", q -> {
            Store.User u = q.user();
            return arr(obj("coin", String.valueOf(u.coin), "giftlist", backpack(u)));
        });
        service("Gift.sendGift", q -> arr(send(q, false)));
        service("Gift.sendLuckyGift", q -> arr(send(q, true)));
        // props (garland 1 / ride 2) given to others in a room
        service("Prop.sendProp", q -> {
            Store.User u = q.user();
            int type = q.num("propType", 0);
            String kind = type == 1 ? "garland" : type == 2 ? "car" : null;
            JSONObject prop = Store.prop(q.num("propId", 0));
            if (kind == null || prop == null || !prop.getString("kind").equals(kind)) throw fail(1001, "道具不存在");
            int num = Math.max(1, q.num("num", 1));
            List<Store.User> to = receivers(q, u);
            Store.spendCoin(u, ShopServices.price(u, prop) * num * to.size(), "赠送" + prop.getString("name"), to.get(0).id);
            Store.Room room = LiveServices.room(q);
            JSONArray sendInfo = arr();
            for (Store.User t : to) {
                Long end = t.props.get(prop.getIntValue("id"));
                t.props.put(prop.getIntValue("id"), Math.max(end == null ? 0 : end, Store.now()) + ShopServices.PROP_DAYS * 86400 * num);
                JSONObject info = obj("uid", u.id, "touid", t.id, "to_username", t.nickname, "prop_id", prop.getString("id"), "prop_num", num,
                        "prop_name", prop.getString("name"), "thumb", prop.getString("thumb"), "swf", prop.getString("swf"),
                        "swftime", prop.getString("swftime"), "totalcoin", String.valueOf(ShopServices.price(u, prop) * num), "level", String.valueOf(u.level),
                        "coin", String.valueOf(u.coin));
                sendInfo.add(info);
                if (room != null) {
                    Push.room(room.liveUid, u.id, "SendProp", 0, "1", obj("toUserName", t.nickname, "avatar", u.avatar, "action", "0",
                            "type", String.valueOf(type), "garland_url", type == 1 ? prop.getString("thumb") : "", "liang_url", "",
                            "ct", obj("uname", u.nickname, "uid", u.id, "touid", t.id, "prop_name", prop.getString("name"), "prop_num", num)));
                }
            }
            return obj("send_prop_key", Store.token(), "level", String.valueOf(u.level), "coin", String.valueOf(u.coin), "send_info", sendInfo);
        });
    }
}
