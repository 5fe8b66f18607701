/*
 * Part of the app server stand-in (the app's backend can't be had): the gift red-packet rain. A gift
 * worth at least RAIN_COIN diamonds given in a room starts a rain there: the room gets the GiftRedRain
 * push, the rain starts DELAY s later and falls DURATION s; its NUMS packets share a tenth of the
 * gift's value, one packet for each user who grabs while it falls. Registered after LiveServices.
 */
package standin.server;

import static standin.server.AppServer.arr;
import static standin.server.AppServer.fail;
import static standin.server.AppServer.obj;
import static standin.server.AppServer.service;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class LiveDialogsBServices {
    static final int RAIN_COIN = 5200, NUMS = 10, DELAY = 3, DURATION = 20;
    /** stream -> the room's last rain. */
    static final Map<String, Rain> RAINS = new LinkedHashMap<>();
    private static int nextRainId = 1;

    static final class Rain {
        final int id = nextRainId++;
        final long start = Store.now() + DELAY, end = start + DURATION;
        long pool;
        int left = NUMS;
        final Set<String> winners = new LinkedHashSet<>();
        JSONObject gift;
    }

    private LiveDialogsBServices() {
    }

    /** A gift of value diamonds from u to the room's user to: a big one starts a red rain in the room. */
    static void gift(Store.Room room, Store.User u, Store.User to, JSONObject gift, int count, long value) {
        if (value < RAIN_COIN) return;
        Rain r = new Rain();
        r.pool = value / 10;
        r.gift = obj("uid", u.id, "userName", u.nickname, "liveuid", room.liveUid, "touid", to.id, "giftid", gift.getString("id"),
                "giftname", gift.getString("giftname"), "giftcount", String.valueOf(count), "stream", room.stream, "room_type", room.roomType);
        RAINS.put(room.stream, r);
        Push.room(room.liveUid, u.id, "GiftRedRain", 0, "1", info(r, u.id));
    }

    /** The rain as GiftRedRainInfoBean reads it, for the user uid. */
    static JSONObject info(Rain r, String uid) {
        long now = Store.now();
        JSONObject o = r.gift.clone();
        o.putAll(obj("rain_id", String.valueOf(r.id), "nums", String.valueOf(NUMS), "remain_nums", String.valueOf(r.left),
                "duration", String.valueOf(DURATION), "delay", String.valueOf(DELAY), "has_rain", now < r.end && r.left > 0 ? "1" : "0",
                "has_started", now >= r.start ? "1" : "0", "remain_start_seconds", String.valueOf(Math.max(0, r.start - now)),
                "remain_seconds", String.valueOf(Math.max(0, r.end - Math.max(now, r.start))), "has_won", r.winners.contains(uid) ? "1" : "0",
                "total_coin", String.valueOf(r.pool), "start_time", String.valueOf(r.start), "expire_time", String.valueOf(r.end)));
        return o;
    }

    static void register() {
        service("Live.getGiftRedRainInfo", q -> {
            Store.User u = q.user();
            Rain r = RAINS.get(q.need("stream"));
            int id = q.num("rain_id", 0);
            if (r == null || id != 0 && id != r.id || Store.now() >= r.end) return arr(obj("has_rain", "0", "rain_id", "", "remain_nums", "0"));
            return arr(info(r, u.id));
        });
        service("Live.claimGiftRedRain", q -> {
            Store.User u = q.user();
            Rain r = RAINS.get(q.need("stream"));
            if (r == null || r.id != q.num("rain_id", 0)) throw fail(1001, "红包雨不存在");
            long now = Store.now();
            if (now < r.start) {
                return new AppServer.Answer(1007, "红包雨还没开始", arr(obj("rain_id", String.valueOf(r.id), "has_started", "0",
                        "remain_start_seconds", String.valueOf(r.start - now), "start_time", String.valueOf(r.start))));
            }
            if (now >= r.end) throw fail(1003, "红包雨已结束");
            if (r.winners.contains(u.id)) throw fail(1004, "您已抢到过红包了");
            if (r.left == 0) throw fail(1005, "红包已被抢完");
            long coin = r.left == 1 ? r.pool : r.pool / r.left;
            r.pool -= coin;
            r.left--;
            r.winners.add(u.id);
            u.coin += coin;
            Store.bill(u, "redrain", "红包雨", coin, "coin", r.gift.getString("uid"));
            return new AppServer.Answer(0, "恭喜抢到" + coin + "钻石", arr(obj("rain_id", String.valueOf(r.id), "coin", String.valueOf(coin),
                    "is_win", "1", "is_empty", "0", "has_started", "1", "user_coin", String.valueOf(u.coin))));
        });
    }
}
