/*
 * Part of the app server stand-in (the app's backend can't be had): the decoration shop — garlands,
 * rides (cars), pretty numbers (liang) and prop cards bought with diamonds, worn or taken off; the
 * profile-edit card counters; guardian / CP badges and chat bubbles.
 */
package standin.server;

import static standin.server.AppServer.arr;
import static standin.server.AppServer.fail;
import static standin.server.AppServer.obj;
import static standin.server.AppServer.ok;
import static standin.server.AppServer.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

final class ShopServices {
    static final long PROP_DAYS = 30;

    private ShopServices() {
    }

    static long price(Store.User u, JSONObject prop) {
        long coin = prop.getLongValue("coin");
        return u.isVip() ? coin * 8 / 10 : coin;
    }

    /** A prop as the shop's UserFunItemBean row; owned rows carry status (1 in use) and end time. */
    static JSONObject item(Store.User u, JSONObject p, boolean owned) {
        JSONObject o = obj("id", p.getIntValue("id"), "name", p.getString("name"), "thumb", p.getString("thumb"),
                "swf", p.getString("swf"), "swftime", p.getString("swftime"), "coin", p.getLongValue("coin"), "unit", p.getString("unit"),
                "unit_value", p.getString("unit_value"), "discount_coin", String.valueOf(p.getLongValue("coin") * 8 / 10),
                "actual_coin", String.valueOf(price(u, p)), "liang_url", p.getString("liang_url"));
        if (owned) {
            o.put("status", Integer.valueOf(p.getIntValue("id")).equals(u.using.get(p.getString("kind"))) ? 1 : 0);
            o.put("endtime", WalletServices.date(u.props.get(p.getIntValue("id"))));
        }
        return o;
    }

    static JSONObject shop(Store.User u, String kind) {
        JSONArray mine = arr(), list = arr();
        for (Object o : Store.PROPS) {
            JSONObject p = (JSONObject) o;
            if (!p.getString("kind").equals(kind)) continue;
            Long end = u.props.get(p.getIntValue("id"));
            if (end != null && end > Store.now()) mine.add(item(u, p, true));
            else list.add(item(u, p, false));
        }
        return obj("myList", mine, "list", list);
    }

    static JSONObject card(JSONObject p, Integer nums) {
        return obj("id", p.getString("id"), "giftname", p.getString("name"), "gifticon", p.getString("thumb"),
                "needcoin", p.getString("coin"), "unit", "张", "bag_use_type", "1", "can_send", "0", "nums", nums == null ? "0" : String.valueOf(nums));
    }

    static void buy(Store.User u, String kind, int id) {
        JSONObject p = Store.prop(id);
        if (p == null || !p.getString("kind").equals(kind)) throw fail(1001, "商品不存在");
        if (kind.equals("liang")) {
            for (Store.User other : Store.USERS.values()) {
                Long end = other.props.get(id);
                if (other != u && end != null && end > Store.now()) throw fail(1002, "该靓号已被购买");
            }
        }
        Store.spendCoin(u, price(u, p), "购买" + p.getString("name"), null);
        Long end = u.props.get(id);
        u.props.put(id, Math.max(end == null ? 0 : end, Store.now()) + PROP_DAYS * 86400);
    }

    static void use(Store.User u, String kind, int id, int status) {
        Long end = u.props.get(id);
        JSONObject p = Store.prop(id);
        if (p == null || !p.getString("kind").equals(kind) || end == null || end <= Store.now()) throw fail(1001, "请先购买");
        if (status == 0) u.using.remove(kind);
        else u.using.put(kind, id);
    }

    static JSONObject buyCard(Store.User u, int id, int nums) {
        JSONObject p = Store.prop(id);
        if (p == null || !p.getString("kind").equals("card")) throw fail(1001, "道具不存在");
        if (nums <= 0) throw fail(1001, "数量错误");
        Store.spendCoin(u, p.getLongValue("coin") * nums, "购买" + p.getString("name"), null);
        u.cards.merge(id, nums, Integer::sum);
        return obj("coin", u.coin, "nums", u.cards.get(id));
    }

    /** The badges a user can wear: one per anchor the user guards, plus the CP badge. */
    static JSONArray badges(Store.User u) {
        JSONArray list = arr();
        for (Map.Entry<String, Map<String, JSONObject>> e : LiveServices.GUARDS.entrySet()) {
            JSONObject g = e.getValue().get(u.id);
            Store.User host = Store.USERS.get(e.getKey());
            if (g == null || host == null || g.getLongValue("endtime") < Store.now()) continue;
            list.add(badge(u, host, 1, g.getIntValue("type"), g.getIntValue("contribution")));
        }
        Store.User cp = u.cpUid == null ? null : Store.USERS.get(u.cpUid);
        if (cp != null) list.add(badge(u, cp, 2, 0, 0));
        return list;
    }

    static JSONObject badge(Store.User u, Store.User host, int badgeType, int guardianType, int contribution) {
        int id = Integer.parseInt(host.id) * 10 + badgeType;
        return obj("id", id, "uid", Integer.parseInt(u.id), "touid", Integer.parseInt(host.id), "badge_type", badgeType,
                "guardian_type", guardianType, "cp_level", badgeType == 2 ? 1 : 0, "contribution_rank", 1, "total_contribution", contribution,
                "is_active", 1, "is_wearing_badge", host.id.equals(u.using.containsKey("badge") ? String.valueOf(u.using.get("badge")) : "") ? 1 : 0,
                "is_wearing_bubble", host.id.equals(u.using.containsKey("bubble") ? String.valueOf(u.using.get("bubble")) : "") ? 1 : 0,
                "host_name", host.nickname, "host_avatar", host.avatar, "badge_style", "guard" + guardianType, "bubble_style", "bubble" + guardianType,
                "create_time", Store.now());
    }

    /** The badge and bubble worn, under the guardian or CP name by their badge type (WearingInfoBean). */
    static JSONObject wearing(Store.User u) {
        JSONObject info = obj("uid", u.id);
        for (Object o : badges(u)) {
            JSONObject b = (JSONObject) o;
            String kind = b.getIntValue("badge_type") == 2 ? "cp" : "guardian";
            if (b.getIntValue("is_wearing_badge") == 1) info.put(kind + "_badge", b);
            if (b.getIntValue("is_wearing_bubble") == 1) info.put(kind + "_bubble", b);
        }
        return info;
    }

    static void register() {
        service("Prop.getGarland", q -> shop(q.user(), "garland"));
        service("Prop.getCar", q -> shop(q.user(), "car"));
        service("Prop.getLiang", q -> shop(q.user(), "liang"));
        service("Prop.buyGarland", q -> {
            buy(q.user(), "garland", q.num("garland_id", 0));
            return ok("购买成功", null);
        });
        service("prop.buyCar", q -> {
            buy(q.user(), "car", q.num("car_id", 0));
            return ok("购买成功", null);
        });
        service("prop.buyLiang", q -> {
            buy(q.user(), "liang", q.num("liang_id", 0));
            return ok("购买成功", null);
        });
        service("Prop.wearGarland", q -> {
            use(q.user(), "garland", q.num("garland_id", 0), q.num("status", 1));
            return ok("设置成功", null);
        });
        service("Prop.useCar", q -> {
            use(q.user(), "car", q.num("car_id", 0), q.num("status", 1));
            return ok("设置成功", null);
        });
        service("Prop.useLiang", q -> {
            use(q.user(), "liang", q.num("liang_id", 0), q.num("status", 1));
            return ok("设置成功", null);
        });
        // prop cards (rename / avatar cards): the bag holds what is owned
        service("FunctionalItem.getMyBag", q -> {
            Store.User u = q.user();
            JSONArray mine = arr(), list = arr();
            for (Object o : Store.PROPS) {
                JSONObject p = (JSONObject) o;
                if (!p.getString("kind").equals("card")) continue;
                Integer n = u.cards.get(p.getIntValue("id"));
                if (n != null && n > 0) mine.add(card(p, n));
                list.add(card(p, null));
            }
            return obj("my_list", mine, "list", list);
        });
        service("FunctionalItem.buy", q -> ok("购买成功", buyCard(q.user(), q.num("item_id", 0), q.num("nums", 1))));
        service("PropCard.buy", q -> {
            buyCard(q.user(), q.num("giftid", 0), q.num("nums", 1));
            return ok("购买成功", null);
        });
        service("PropCard.getProfileEditInfo", q -> {
            Store.User u = q.user();
            String period = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
            return obj("period", period,
                    "nickname", obj("free_limit", "1", "free_used", "0", "free_remain", "1", "card_giftid", "401", "card_nums", String.valueOf(u.cards.getOrDefault(401, 0))),
                    "avatar", obj("free_limit", "1", "free_used", "0", "free_remain", "1", "card_giftid", "402", "card_nums", String.valueOf(u.cards.getOrDefault(402, 0))));
        });
        service("GuardianBadgeSimple.getUserAvailableBadgeBubbles", q -> {
            Store.User u = q.user();
            JSONArray list = badges(u);
            int wearingBadge = 0, wearingBubble = 0;
            for (Object o : list) {
                wearingBadge += ((JSONObject) o).getIntValue("is_wearing_badge");
                wearingBubble += ((JSONObject) o).getIntValue("is_wearing_bubble");
            }
            return obj("badges", list, "wearing_badge_count", wearingBadge, "wearing_bubble_count", wearingBubble);
        });
        service("GuardianBadgeSimple.getUserWearingInfo", q -> wearing(q.user()));
        service("GuardianBadgeSimple.setUserWearingBadge", q -> {
            Store.User u = q.user();
            int to = q.num("badge_touid", 0);
            if (to == 0) u.using.remove("badge");
            else u.using.put("badge", to);
            return ok("设置成功", null);
        });
        service("GuardianBadgeSimple.setUserWearingBubble", q -> {
            Store.User u = q.user();
            int to = q.num("bubble_touid", 0);
            if (to == 0) u.using.remove("bubble");
            else u.using.put("bubble", to);
            return ok("设置成功", null);
        });
        service("GuardianBadgeSimple.updateUserCpBadgeBubble", q -> {
            Store.User u = q.user();
            if (u.cpUid == null) throw fail(1001, "你还没有CP");
            if (q.num("is_cp_active", 1) == 1) u.using.put("badge", Integer.parseInt(u.cpUid));
            else u.using.remove("badge");
            return ok("设置成功", null);
        });
    }
}
