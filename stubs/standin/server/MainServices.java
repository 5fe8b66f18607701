/*
 * Part of the app server stand-in (the app's backend can't be had): services of the main screens —
 * new-user 7-day sign-in, the prop bag, apprentices (invited users), the room black-list check, the
 * activity feed, changing the bound phone, the share QR code, friends now live, reports. The forest
 * mini-game's server is not rebuilt: it answers that the game is closed.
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
import java.util.List;

final class MainServices {
    static final int SIGN_DAYS = 7, MAKEUPS = 2;
    /** new-user sign-in rewards per day: diamonds, and a backpack gift on day 7. */
    static final int[] SIGN_COIN = {10, 10, 20, 20, 30, 30, 50};

    private MainServices() {
    }

    /** The sign-in panel: days since registration decide which day is claimable, missed days can be made up. */
    static JSONObject signPanel(Store.User u) {
        long day0 = u.createTime - u.createTime % 86400;
        int today = (int) ((Store.now() - day0) / 86400) + 1;
        boolean eligible = today <= SIGN_DAYS;
        JSONArray days = arr();
        for (int d = 1; d <= SIGN_DAYS; d++) {
            Long claimed = u.signClaims.get(d);
            String status = claimed != null ? "claimed" : d == today ? "claimable" : d < today ? "makeup" : "pending";
            JSONArray rewards = arr(obj("reward_type", "coin", "target_id", "0", "nums", String.valueOf(SIGN_COIN[d - 1]), "duration_days", "0",
                    "reward_name", "钻石", "reward_icon", HOST + "/bonus/coin.png"));
            if (d == SIGN_DAYS) rewards.add(obj("reward_type", "gift", "target_id", "3", "nums", "1", "duration_days", "0", "reward_name", "爱心",
                    "reward_icon", Store.gift(3).getString("gifticon")));
            days.add(obj("day_no", String.valueOf(d), "date", WalletServices.date(day0 + (d - 1) * 86400L).substring(0, 10), "status", status,
                    "claim_type", claimed == null ? "" : u.signMakeups.contains(d) ? "makeup" : "normal",
                    "claimed_at", claimed == null ? "" : WalletServices.date(claimed), "rewards", rewards));
        }
        return obj("eligible", eligible ? "1" : "0", "enrolled", "1", "start_date", WalletServices.date(day0).substring(0, 10),
                "end_date", WalletServices.date(day0 + (SIGN_DAYS - 1) * 86400L).substring(0, 10), "today", String.valueOf(today),
                "makeup_used", String.valueOf(u.signMakeups.size()), "makeup_remain", String.valueOf(MAKEUPS - u.signMakeups.size()),
                "status", eligible ? "1" : "0", "plan_id", "1", "reason", eligible ? "" : "活动仅限注册7天内的新用户", "days", days);
    }

    static JSONObject bagItem(JSONObject p, Integer nums) {
        return obj("id", p.getString("id"), "item_id", p.getString("id"), "giftid", p.getString("id"), "name", p.getString("name"),
                "giftname", p.getString("name"), "icon", p.getString("thumb"), "gifticon", p.getString("thumb"), "nums", nums == null ? "0" : String.valueOf(nums),
                "unit", "张", "needcoin", p.getString("coin"), "effect_type", p.getString("effect"), "endtime", "", "owned", nums != null && nums > 0);
    }

    static void register() {
        service("NewuserSignin.getInfo", q -> arr(signPanel(q.user())));
        service("NewuserSignin.claim", q -> {
            Store.User u = q.user();
            JSONObject panel = signPanel(u);
            int day = q.num("day_no", 0);
            if (!"1".equals(panel.getString("eligible"))) throw fail(1001, panel.getString("reason"));
            if (day < 1 || day > SIGN_DAYS) throw fail(1001, "签到日期错误");
            String status = panel.getJSONArray("days").getJSONObject(day - 1).getString("status");
            if (status.equals("claimed")) throw fail(1002, "已经领取过了");
            if (status.equals("pending")) throw fail(1003, "还未到签到日期");
            if (status.equals("makeup")) {
                if (u.signMakeups.size() >= MAKEUPS) throw fail(1004, "补签次数已用完");
                u.signMakeups.add(day);
            }
            u.signClaims.put(day, Store.now());
            u.coin += SIGN_COIN[day - 1];
            Store.bill(u, "bonus", "新人签到第" + day + "天", SIGN_COIN[day - 1], "coin", null);
            if (day == SIGN_DAYS) u.bag.merge(3, 1, Integer::sum);
            return ok("领取成功", arr(obj("coin", String.valueOf(u.coin), "panel", signPanel(u))));
        });
        service("Prop.getPropBagList", q -> {
            Store.User u = q.user();
            JSONArray mine = arr(), list = arr();
            for (Object o : Store.PROPS) {
                JSONObject p = (JSONObject) o;
                if (!p.getString("kind").equals("card")) continue;
                Integer n = u.cards.get(p.getIntValue("id"));
                if (n != null && n > 0) mine.add(bagItem(p, n));
                list.add(bagItem(p, n));
            }
            return arr(obj("my_list", mine, "list", list));
        });
        service("User.getDiscipleList", q -> {
            Store.User u = q.user();
            List<JSONObject> list = new ArrayList<>();
            for (Store.User d : Store.USERS.values()) {
                if (!u.id.equals(d.invitedBy)) continue;
                int sub = 0;
                for (Store.User x : Store.USERS.values()) if (d.id.equals(x.invitedBy)) sub++;
                Store.Room r = Store.ROOMS.get(d.id);
                list.add(obj("user_code", d.inviteCode, "user_nickname", d.nickname, "uid", Integer.parseInt(d.id), "avatar", d.avatar,
                        "register_time", WalletServices.date(d.createTime), "last_login_time", "", "account_status", d.banned ? "1" : "0",
                        "month_income", String.valueOf(TeamServices.monthIncome(d)), "today_sessions", 0, "today_live_minutes", 0, "today_income", "0",
                        "month_sessions", 0, "month_live_minutes", 0, "disciple_count", sub, "month_new_disciples", 0,
                        "living", r != null && r.live ? LiveServices.liveJson(r) : null));
            }
            return arr(obj("list", page(list, q, 20), "total", list.size()));
        });
        // before watching: an anchor who blocked or kicked the viewer keeps them out (code 1001)
        service("Live.getRoomBlack", q -> {
            Store.User u = q.userOrGuest();
            Store.Room r = Store.ROOMS.get(q.need("liveuid"));
            if (u != null && r != null && (Store.USERS.get(r.liveUid).blocks.contains(u.id) || r.kicked.contains(u.id))) {
                throw fail(1001, "你已被禁止进入该直播间");
            }
            return arr(obj("isblack", 0));
        });
        // the activity feed: this server keeps no posts
        service("User.getActiveHome", q -> {
            q.userOrGuest();
            q.other("touid");
            return arr();
        });
        service("Login.getJGCode", q -> {
            String phone = LoginServices.phone(q);
            String code = Store.digits(6);
            Store.SMS_CODES.put(phone, code);
            System.out.println("[standin.server] SMS code for " + phone + ": " + code);
            return ok("验证码已发送", arr());
        });
        service("User.changeMobile", q -> {
            Store.User u = q.user();
            String old = q.need("mobile"), fresh = q.need("new_mobile");
            if (!old.equals(u.phone)) throw fail(1001, "原手机号不正确");
            if (!q.need("code").equals(Store.SMS_CODES.get(old))) throw fail(1002, "原手机号验证码错误");
            if (!fresh.matches("1\\d{10}")) throw fail(1001, "请输入正确的手机号");
            if (!q.need("new_code").equals(Store.SMS_CODES.get(fresh))) throw fail(1002, "新手机号验证码错误");
            if (Store.byPhone(fresh) != null) throw fail(1003, "该手机号已被绑定");
            Store.SMS_CODES.remove(old);
            Store.SMS_CODES.remove(fresh);
            u.phone = fresh;
            u.token = null;
            return ok("更换成功，请重新登录", null);
        });
        service("agent.getQrCode", q -> {
            Store.User u = q.user();
            String href = HOST + "/appapi/page/share?code=" + u.inviteCode;
            return arr(obj("code", u.inviteCode, "href", href, "text", "邀请你一起来玩，邀请码：" + u.inviteCode, "wx", href, "wchat", href,
                    "qr", HOST + "/appapi/page/qr?code=" + u.inviteCode));
        });
        service("User.getFriendsInRoom", q -> {
            Store.User u = q.user();
            List<String> ids = new ArrayList<>();
            for (String id : u.follows) {
                Store.Room r = Store.ROOMS.get(id);
                if (r != null && r.live) ids.add(id);
            }
            for (Store.Room r : Store.ROOMS.values()) {
                for (String v : r.viewers) if (u.follows.contains(v) && !ids.contains(v)) ids.add(v);
            }
            return arr(obj("data", page(UserServices.rows(ids, u, null), q, 20), "number", ids.size()));
        });
        service("Live.getReportClass", q -> Store.REPORT_CLASSES);
        service("Live.setReport", q -> {
            Store.User u = q.user();
            Store.User to = q.other("touid");
            String content = q.need("content");
            Store.REPORTS.add(obj("uid", u.id, "touid", to.id, "content", content, "addtime", Store.now()));
            return ok("举报成功，我们会尽快处理", null);
        });
        for (String name : new String[]{"status", "info", "bet", "betLog", "lottery", "lotteryLog", "buyMaterials"}) {
            service("ForestGame." + name, q -> {
                throw fail(1001, "游戏暂未开放");
            });
        }
    }
}
