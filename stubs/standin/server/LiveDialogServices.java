/*
 * Stand-in for the forest (jungle) mini-game's server, which can't be had: a plain game that lets
 * the app's game code run. Rounds follow the clock (ROUND seconds: betting, then locked, then
 * settled); a player buys "银叶" leaves with diamonds, feeds them to the eight foods, and after the
 * round the animal drawn for that round (from the round number) eats its food: a player who fed
 * that food wins leaves times its multiplier. Registered after MainServices, so these ForestGame
 * services answer instead of its "not open" refusal.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.server.AppServer.arr;
import static standin.server.AppServer.fail;
import static standin.server.AppServer.obj;
import static standin.server.AppServer.service;

public final class LiveDialogServices {
    public static final int ROUND = 60, BET_END = 40, LOCK_END = 45, LEAF_PRICE = 10, ITEM_MAX = 200, TOTAL_MAX = 2000;
    static final String[] FOODS = {"坚果", "胡萝卜", "蘑菇", "葡萄", "羊腿", "蜂蜜", "肉块", "竹子"};
    static final String[] ANIMALS = {"机智松鼠", "闪电兔", "拳王袋鼠", "小赤狐", "大灰狼", "憨憨熊", "霹雳虎", "熊猫"};
    static final int[] TIMES = {4, 4, 4, 12, 12, 20, 30, 50};
    /** uid -> leaves; uid -> round -> food -> count; the last round's bets; bet records. */
    static final Map<String, Integer> LEAVES = new LinkedHashMap<>();
    static final Map<String, Map<Long, Map<String, Integer>>> BETS = new LinkedHashMap<>();
    static final Map<String, String> BET_ROOM = new LinkedHashMap<>();
    static final Map<String, JSONArray> RECORDS = new LinkedHashMap<>();
    static final java.util.Set<String> PAID = new java.util.HashSet<>();

    /** Seconds added to the clock the rounds follow; only a test sets it, to pick a phase. */
    public static long clockShift;

    private LiveDialogServices() {
    }

    static long now() {
        return Store.now() + clockShift;
    }

    /** Moves the game clock forward (never back, so a round's bets stay in it) to second s of a round. */
    public static void atRoundSecond(int s) {
        synchronized (Store.LOCK) {
            clockShift += Math.floorMod(s - now() % ROUND, (long) ROUND);
        }
    }

    /** Moves the game clock on to second s of the next round. */
    public static void nextRoundAt(int s) {
        synchronized (Store.LOCK) {
            atRoundSecond(s);
            clockShift += ROUND;
        }
    }

    /**
     * Posts the round's status (as the game clock stands) to the forest IM group, as the game's server
     * does at each change of phase; no scheduler is rebuilt, so tests call it.
     */
    public static void pushStatus() {
        long t;
        synchronized (Store.LOCK) {
            t = now();
        }
        Push.group("@TGS#aHUN7XQUR", "0", obj("data", obj("game_status", status(t),
                "info", obj("round_no", "FG" + round(t), "status", status(t), "remaining_seconds", remaining(t)))));
    }

    static long round(long t) {
        return t / ROUND;
    }

    static String status(long t) {
        long s = t % ROUND;
        return s < BET_END ? "bet" : s < LOCK_END ? "lock" : "settle";
    }

    static int remaining(long t) {
        long s = t % ROUND;
        return (int) ((s < BET_END ? BET_END : s < LOCK_END ? LOCK_END : ROUND) - s);
    }

    /** The food (index into FOODS) eaten in the round the game clock stands in now. */
    public static int drawnNow() {
        synchronized (Store.LOCK) {
            return drawn(round(now()));
        }
    }

    /** The food eaten in a round: drawn from the round number. */
    static int drawn(long round) {
        return (int) Math.floorMod(round * 2654435761L >>> 7, (long) FOODS.length);
    }

    static Map<String, Integer> bets(String uid, long round) {
        return BETS.computeIfAbsent(uid, k -> new LinkedHashMap<>()).computeIfAbsent(round, k -> new LinkedHashMap<>());
    }

    static int sum(Map<String, Integer> m) {
        return m.values().stream().mapToInt(Integer::intValue).sum();
    }

    static long roundOf(Req q) {
        String no = q.str("round_no", "");
        if (!no.startsWith("FG")) throw fail(1001, "轮次不存在");
        return Long.parseLong(no.substring(2));
    }

    static void register() {
        service("ForestGame.status", q -> {
            Store.User u = q.user();
            long t = now(), r = round(t);
            Map<String, Integer> cur = bets(u.id, r), last = bets(u.id, r - 1);
            JSONObject maxArr = new JSONObject(true);
            for (String f : FOODS) maxArr.put(f, String.valueOf(ITEM_MAX));
            int wins = RECORDS.getOrDefault(u.id, new JSONArray()).size();
            return arr(obj("status", status(t), "remaining_seconds", remaining(t), "can_bet", "bet".equals(status(t)),
                    "current_time", t, "round_no", "FG" + r, "text", "每" + LEAF_PRICE + "钻石兑换1银叶",
                    "bet_current", cur.isEmpty() ? null : obj("user_id", u.id, "room_id", BET_ROOM.getOrDefault(u.id, ""), "bet_time", t, "bet_content", cur, "total_bet", sum(cur)),
                    "bet_log", last, "user_materials_num", LEAVES.getOrDefault(u.id, 0), "materials_coin", LEAF_PRICE,
                    "boss_progress", obj("current", String.valueOf(wins), "total", "100", "rate", Math.min(100, wins), "is_boos", 0),
                    "num_config", arr(1, 10, 100, 200), "num_max", String.valueOf(TOTAL_MAX), "num_max_arr", maxArr));
        });
        service("ForestGame.buyMaterials", q -> {
            Store.User u = q.user();
            int n = q.num("number", 0);
            if (n <= 0 || n > 9999) throw fail(1001, "购买数量有误");
            Store.spendCoin(u, (long) n * LEAF_PRICE, "购买银叶", null);
            int total = LEAVES.merge(u.id, n, Integer::sum);
            return arr(obj("text", "每" + LEAF_PRICE + "钻石兑换1银叶", "user_coin", String.valueOf(u.coin), "total_num", total,
                    "coin", n * LEAF_PRICE, "num", n));
        });
        // the whole set of this round's bets; the difference is taken from (or given back to) the leaves
        service("ForestGame.bet", q -> {
            Store.User u = q.user();
            long t = now(), r = roundOf(q);
            if (r != round(t) || !"bet".equals(status(t))) throw fail(1002, "小动物已进场，不可购买食材哦");
            JSONObject material = JSON.parseObject(q.str("material", "{}"));
            Map<String, Integer> want = new LinkedHashMap<>();
            for (String f : FOODS) {
                int n = material.getIntValue(f);
                if (n < 0 || n > ITEM_MAX) throw fail(1003, "已达最大可下注数量");
                if (n > 0) want.put(f, n);
            }
            if (want.size() < material.size()) throw fail(1004, "食材不存在");
            if (sum(want) > TOTAL_MAX) throw fail(1003, "已达最大可下注数量");
            Map<String, Integer> cur = bets(u.id, r);
            int have = LEAVES.getOrDefault(u.id, 0), delta = sum(want) - sum(cur);
            if (delta > have) throw fail(1005, "银叶不足");
            LEAVES.put(u.id, have - delta);
            cur.clear();
            cur.putAll(want);
            BET_ROOM.put(u.id, q.str("room_id", ""));
            return arr(obj("bet_material", cur, "round_no", "FG" + r, "status", status(t), "remaining_seconds", remaining(t),
                    "can_bet", true, "current_time", t, "bet_success", true, "total_bet", sum(cur), "remaining_materials", have - delta));
        });
        service("ForestGame.lottery", q -> {
            Store.User u = q.user();
            long r = roundOf(q), t = now();
            if (r > round(t) || r == round(t) && !"settle".equals(status(t))) throw fail(1006, "本轮尚未开奖");
            int d = drawn(r);
            Map<String, Integer> mine = bets(u.id, r);
            int fed = mine.getOrDefault(FOODS[d], 0), won = fed * TIMES[d];
            JSONObject result = obj("is_win", won > 0 ? 1 : 0, "is_win_boss", 0, "status", mine.isEmpty() ? 0 : won > 0 ? 2 : 1,
                    "pool_boss", 0, "pool_name", ANIMALS[d], "lottery_arr", won > 0
                            ? arr(obj("gift_type", "gift", "gift_num", won, "gift_name", "银叶", "gift_icon", "")) : arr());
            if (won > 0 && PAID.add(u.id + ":" + r)) {
                LEAVES.merge(u.id, won, Integer::sum);
                RECORDS.computeIfAbsent(u.id, k -> new JSONArray()).add(r);
            }
            return arr(result);
        });
        service("ForestGame.lotteryLog", q -> {
            q.user();
            long r = round(now());
            JSONArray list = arr();
            for (long i = r - 1; i > r - 11; i--) {
                int d = drawn(i);
                list.add(obj("forest_lottery_time", i * ROUND + LOCK_END, "forest_lottery_boss", "0",
                        "result", arr(obj("is_boos", 0, "name", ANIMALS[d], "item", FOODS[d]))));
            }
            return list;
        });
        service("ForestGame.betLog", q -> {
            Store.User u = q.user();
            int page = Math.max(1, q.num("page", 1)), limit = Math.max(1, q.num("limit", 20));
            long now = round(now());
            JSONArray rows = arr();
            List<Long> rounds = new java.util.ArrayList<>(BETS.getOrDefault(u.id, Map.of()).keySet());
            rounds.sort(java.util.Collections.reverseOrder());
            for (long r : rounds) {
                Map<String, Integer> m = bets(u.id, r);
                if (sum(m) == 0 || r == now) continue;
                int d = drawn(r), won = m.getOrDefault(FOODS[d], 0) * TIMES[d];
                JSONArray betArr = arr();
                m.forEach((f, n) -> betArr.add(obj("pool_name", ANIMALS[java.util.Arrays.asList(FOODS).indexOf(f)], "pool_item", f, "bet_num", n)));
                rows.add(obj("stat_id", r, "stat_user_id", Integer.parseInt(u.id), "stat_num", sum(m), "stat_time", r * ROUND,
                        "stat_pool_name", ANIMALS[d], "stat_pool_item", FOODS[d], "stat_is_win", won > 0 ? 1 : 0, "stat_is_boss", 0,
                        "lottery_arr", won > 0 ? arr(obj("gift_type", "gift", "gift_name", "银叶", "gift_num", won)) : arr(), "bet_arr", betArr));
            }
            int from = Math.min(rows.size(), (page - 1) * limit);
            return new JSONArray(rows.subList(from, Math.min(rows.size(), from + limit)));
        });
        service("ForestGame.info", q -> {
            JSONArray rewards = arr();
            for (int i = 0; i < FOODS.length; i++) {
                rewards.add(obj("forest_info", obj("name", ANIMALS[i], "item", FOODS[i]), "value", "x" + TIMES[i]));
            }
            return arr(obj("play_introduction", arr("用银叶购买食材投喂到地图上", "倒计时结束后小动物进场"),
                    "special_notice", arr("每" + LEAF_PRICE + "钻石兑换1银叶"),
                    "reward_probability", arr("每轮由一只小动物进场吃掉它的食材"),
                    "reward_forest", rewards, "reward_desc", "投喂被吃掉的食材可获得对应倍数的银叶"));
        });
    }
}
