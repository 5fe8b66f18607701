/*
 * Part of the app server stand-in (the app's backend can't be had): wallet services — diamond (coin)
 * top-up orders (created unpaid; only a test's Store.markPaid settles one), vote income and records,
 * votes -> diamonds exchange, withdraw accounts and requests, VIP centre and orders, real-name auth,
 * invite (agent) info.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class WalletServices {
    /** votes -> diamonds: {id, votes needed, diamonds given}. */
    static final int[][] EXCHANGE = {{1, 100, 10}, {2, 500, 50}, {3, 1000, 100}};
    static final int DAY_CASH_NUM = 3;

    private WalletServices() {
    }

    static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(seconds * 1000));
    }

    static String duration(long seconds) {
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Settles a paid order (called by Store.markPaid only): diamonds or VIP days. */
    static void settle(JSONObject order) {
        Store.User u = Store.USERS.get(order.getString("uid"));
        order.put("status", 1);
        if (order.getString("kind").equals("vip")) {
            JSONObject plan = Store.find(Store.VIP_PLANS, order.getIntValue("item_id"));
            u.vipType = 1;
            u.vipEnd = Math.max(u.vipEnd, Store.now()) + plan.getLongValue("days") * 86400;
            Store.bill(u, "topup", "购买" + plan.getString("name"), 0, "coin", null).put("money", plan.getString("money"));
        } else {
            JSONObject rule = Store.find(Store.COIN_RULES, order.getIntValue("item_id"));
            u.coin += rule.getLongValue("coin") + rule.getLongValue("give");
            Store.bill(u, "topup", "充值" + rule.getString("name"), rule.getLongValue("coin"), "coin", null).put("money", rule.getString("money"));
        }
    }

    /** A new unpaid order; the answer is what the pay channel needs (the channels' stand-ins answer unpaid). */
    static JSONObject order(Store.User u, String kind, JSONObject item, String payType) {
        if (item == null) throw fail(1001, "请选择充值金额");
        if (payType == null) throw fail(1001, "请选择支付方式");
        String orderNo = u.id + "_" + System.currentTimeMillis() + Store.digits(3);
        Store.ORDERS.put(orderNo, obj("order_no", orderNo, "uid", u.id, "kind", kind, "item_id", item.getIntValue("id"),
                "money", item.getString("money"), "pay_type", payType, "status", 0, "addtime", Store.now()));
        return obj("order_no", orderNo, "orderid", orderNo, "money", item.getString("money"),
                "order_str", "order_no=" + orderNo + "&total_amount=" + item.getString("money"),
                "qrCode", "", "counter_url", "", "appId", "", "partnerId", "", "prepayId", orderNo,
                "packageValue", "Sign=WXPay", "nonceStr", Store.digits(16), "timeStamp", String.valueOf(Store.now()), "sign", "");
    }

    static JSONObject incomeSum(Store.User u, int type) {
        long today = Store.now() - Store.now() % 86400, month = today - 29 * 86400L;
        long yesterday = 0, monthVotes = 0, inviteAll = 0, inviteYesterday = 0, inviteMonth = 0;
        for (JSONObject b : Store.BILLS) {
            if (!b.getString("uid").equals(u.id) || !b.getString("unit").equals("votes") || b.getLongValue("amount") <= 0) continue;
            long t = b.getLongValue("addtime"), amount = b.getLongValue("amount");
            boolean invite = b.getString("type").equals("invite");
            if (t >= today - 86400 && t < today) {
                yesterday += amount;
                if (invite) inviteYesterday += amount;
            }
            if (t >= month) monthVotes += amount;
            if (invite) {
                inviteAll += amount;
                if (t >= month) inviteMonth += amount;
            }
        }
        int invited = 0;
        for (Store.User other : Store.USERS.values()) if (u.id.equals(other.invitedBy)) invited++;
        return obj("votes", String.valueOf(u.votes), "votestotal", String.valueOf(u.votesTotal), "yesterdayVotes", String.valueOf(yesterday),
                "monthVotes", String.valueOf(monthVotes), "invite_all", String.valueOf(inviteAll), "invite_yesterday", String.valueOf(inviteYesterday),
                "invite_month", String.valueOf(inviteMonth), "team_all", "0", "team_yesterday", "0", "team_month", "0",
                "have_team", u.teamId == null ? 0 : 1, "countAll", invited, "type", type);
    }

    /** Bill lines as IncomeBean rows: tab 1 income (votes in), 2 top-ups, 3 withdrawals; type 2 invite income only. */
    static List<JSONObject> records(Store.User u, int tab, int type, String month) {
        List<JSONObject> rows = new ArrayList<>();
        for (int i = Store.BILLS.size() - 1; i >= 0; i--) {
            JSONObject b = Store.BILLS.get(i);
            if (!b.getString("uid").equals(u.id)) continue;
            String t = b.getString("type");
            boolean in = tab == 1 && b.getString("unit").equals("votes") && b.getLongValue("amount") > 0
                    && (type != 2 || t.equals("invite"));
            if (!in && !(tab == 2 && t.equals("topup")) && !(tab == 3 && t.equals("withdraw"))) continue;
            String when = date(b.getLongValue("addtime"));
            if (month != null && !month.isEmpty() && !when.startsWith(month)) continue;
            rows.add(obj("id", b.getIntValue("id"), "money", b.containsKey("money") ? b.getString("money") : String.valueOf(b.getLongValue("amount")),
                    "remark", b.getString("action"), "action", b.getString("action"), "type", t, "addTime", when,
                    "tag", b.getString("unit").equals("coin") ? "2" : "1", "status", b.getString("status") == null ? "1" : b.getString("status"),
                    "uptime", b.getLongValue("addtime"), "select_tab", tab));
        }
        return rows;
    }

    static JSONArray withdrawTypes(Store.User u) {
        JSONArray types = arr();
        String[][] kinds = {{"ali", "支付宝"}, {"wx", "微信"}, {"bank", "银行卡"}};
        for (String[] k : kinds) {
            JSONObject bound = null;
            for (JSONObject a : u.accounts) if (a.getString("type").equals(k[0])) bound = a;
            types.add(obj("type", k[0], "name", k[1], "icon", HOST + "/pay/" + k[0] + ".png",
                    "band_account", bound == null ? null : obj("id", bound.getIntValue("id"), "account", bound.getString("account"))));
        }
        return types;
    }

    static JSONObject addAccount(Store.User u, String type, String account, JSONObject extra) {
        u.accounts.removeIf(a -> a.getString("type").equals(type) && !type.equals("bank"));
        JSONObject a = obj("id", u.accounts.size() + 1, "type", type, "account", account, "addtime", String.valueOf(Store.now()));
        if (extra != null) a.putAll(extra);
        u.accounts.add(a);
        return a;
    }

    static JSONObject vipStatus(Store.User u) {
        return obj("type", u.isVip() ? u.vipType : 0, "endtime", u.isVip() ? date(u.vipEnd) : "");
    }

    static void register() {
        service("UserCoin.bugCoin", q -> {
            Store.User u = q.user();
            return obj("user_coin", u.coin, "user_votes", u.votes, "rule_list", Store.COIN_RULES);
        });
        service("UserCoin.exchangeCoin", q -> {
            Store.User u = q.user();
            JSONArray rules = arr();
            for (int[] r : EXCHANGE) rules.add(obj("id", r[0], "money", String.valueOf(r[1]), "name", r[2] + "钻石", "coin", r[2]));
            return obj("user_coin", u.coin, "user_votes", u.votes, "rule_list", rules);
        });
        service("UserCoin.votesBuyCoin", q -> {
            Store.User u = q.user();
            int id = q.num("rule_id", 0);
            for (int[] r : EXCHANGE) {
                if (r[0] != id) continue;
                if (u.votes < r[1]) throw fail(1002, "映票不足");
                u.votes -= r[1];
                u.coin += r[2];
                Store.bill(u, "exchange", "映票兑换钻石", -r[1], "votes", null);
                Store.bill(u, "exchange", "映票兑换钻石", r[2], "coin", null);
                return ok("兑换成功", null);
            }
            throw fail(1001, "请选择兑换规则");
        });
        service("UserCoin.toBuyCoin", q -> {
            Store.User u = q.user();
            return order(u, "coin", Store.find(Store.COIN_RULES, q.num("rule_id", 0)), q.str("pay_type"));
        });
        service("Vip.getPayVipOrder", q -> {
            Store.User u = q.user();
            return order(u, "vip", Store.find(Store.VIP_PLANS, q.num("vip_id", 0)), q.str("pay_type"));
        });
        // the app reports a payment its SDK saw; only the provider's callback (a test's markPaid) pays
        service("pay.paySyncBack", q -> {
            q.user();
            JSONObject order = Store.ORDERS.get(q.str("order_no", ""));
            return obj("order_no", q.str("order_no"), "status", order == null ? 0 : order.getIntValue("status"));
        });
        service("pay.getOrderStatus", q -> {
            Store.User u = q.user();
            JSONObject order = Store.ORDERS.get(q.any("order_no", "orderNo", "orderid"));
            if (order == null || !order.getString("uid").equals(u.id)) throw fail(1001, "订单不存在");
            return arr(obj("status", order.getIntValue("status"), "order_no", order.getString("order_no")));
        });
        service("pay.getPayType", q -> {
            q.user();
            return Store.PAY_TYPES;
        });
        service("User.GetBalance", q -> {
            Store.User u = q.user();
            return arr(obj("coin", String.valueOf(u.coin), "score", 0, "rules", Store.COIN_RULES, "paylist", Store.PAY_TYPES,
                    "aliapp_switch", 1, "wx_appid", ""));
        });
        service("UserVotes.votesIncome", q -> incomeSum(q.user(), q.num("type", 1)));
        service("UserVotes.votesRecord", q -> {
            Store.User u = q.user();
            return page(records(u, q.num("select_tab", 1), q.num("type", 1), q.str("search_time")), q, 20);
        });
        service("UserCoin.getCoinRecord", q -> {
            Store.User u = q.user();
            List<JSONObject> rows = new ArrayList<>();
            for (int i = Store.BILLS.size() - 1; i >= 0; i--) {
                JSONObject b = Store.BILLS.get(i);
                if (!b.getString("uid").equals(u.id) || !b.getString("unit").equals("coin")) continue;
                rows.add(obj("id", b.getIntValue("id"), "money", String.valueOf(b.getLongValue("amount")), "remark", b.getString("action"),
                        "action", b.getString("action"), "type", b.getString("type"), "addTime", date(b.getLongValue("addtime")), "tag", "2", "status", "1"));
            }
            return page(rows, q, 20);
        });
        service("User.cashIndex", q -> {
            Store.User u = q.user();
            long today = Store.now() - Store.now() % 86400;
            int times = 0;
            for (JSONObject w : Store.WITHDRAWS) if (w.getString("uid").equals(u.id) && w.getLongValue("addtime") >= today) times++;
            return obj("votes", u.votes, "cash_rules", Store.CASH_RULES, "tips", "每日最多提现" + DAY_CASH_NUM + "次，1-3个工作日到账",
                    "cashTime", times, "dayCashNum", DAY_CASH_NUM);
        });
        service("User.cashType", q -> withdrawTypes(q.user()));
        service("User.cashVotes", q -> {
            Store.User u = q.user();
            JSONObject rule = Store.find(Store.CASH_RULES, q.num("rule_id", 0));
            if (rule == null) throw fail(1001, "请选择提现金额");
            String type = q.need("cash_type");
            JSONObject account = null;
            for (JSONObject a : u.accounts) {
                if (a.getString("type").equals(type) && (!type.equals("bank") || a.getString("id").equals(q.str("bank_id")))) account = a;
            }
            if (account == null) throw fail(1003, "请先绑定提现账号");
            long today = Store.now() - Store.now() % 86400;
            int times = 0;
            for (JSONObject w : Store.WITHDRAWS) if (w.getString("uid").equals(u.id) && w.getLongValue("addtime") >= today) times++;
            if (times >= DAY_CASH_NUM) throw fail(1004, "今日提现次数已用完");
            long votes = rule.getLongValue("votes");
            if (u.votes < votes) throw fail(1002, "映票不足");
            u.votes -= votes;
            Store.WITHDRAWS.add(obj("id", Store.WITHDRAWS.size() + 1, "uid", u.id, "votes", votes, "money", rule.getString("money"),
                    "cash_type", type, "account", account.getString("account"), "status", 0, "addtime", Store.now()));
            JSONObject b = Store.bill(u, "withdraw", "提现", -votes, "votes", null);
            b.put("money", rule.getString("money"));
            b.put("status", "0");
            return ok("提现申请已提交", null);
        });
        service("User.bankType", q -> {
            q.user();
            return arr(obj("id", 1, "name", "中国银行", "icon", HOST + "/bank/1.png"), obj("id", 2, "name", "工商银行", "icon", HOST + "/bank/2.png"),
                    obj("id", 3, "name", "建设银行", "icon", HOST + "/bank/3.png"));
        });
        service("User.bindBank", q -> {
            Store.User u = q.user();
            String card = q.need("card_no");
            if (!card.matches("\\d{12,19}")) throw fail(1001, "请输入正确的银行卡号");
            int typeId = q.num("type_id", 1);
            String[] names = {"中国银行", "工商银行", "建设银行"};
            String name = names[Math.max(0, Math.min(2, typeId - 1))];
            addAccount(u, "bank", card, obj("card_no", card, "name", name, "type_id", typeId, "icon", HOST + "/bank/" + typeId + ".png"));
            return ok("绑定成功", null);
        });
        service("User.myBank", q -> {
            JSONArray banks = arr();
            for (JSONObject a : q.user().accounts) if (a.getString("type").equals("bank")) banks.add(a);
            return banks;
        });
        service("user.addWxAccount", q -> {
            addAccount(q.user(), "wx", q.any("open_id", "account"), obj("open_id", q.str("open_id")));
            return ok("绑定成功", null);
        });
        service("user.addAliAccount", q -> {
            addAccount(q.user(), "ali", q.need("account"), null);
            return ok("绑定成功", null);
        });
        service("agent.agentIndex", q -> {
            Store.User u = q.user();
            Store.User inviter = u.invitedBy == null ? null : Store.USERS.get(u.invitedBy);
            return obj("code", u.inviteCode, "code_arr", arr((Object[]) u.inviteCode.split("")),
                    "tips_title", "邀请好友", "tips_content", "好友填写你的邀请码，你可获得其收益分成", "back_image", HOST + "/invite_bg.png",
                    "agent", inviter == null ? null : obj("id", inviter.id, "user_nickname", inviter.nickname, "user_code", inviter.inviteCode,
                            "avatar", inviter.avatar, "city", inviter.city, "sex", inviter.sex, "serverAge", ""));
        });
        service("agent.getInviteCoinRecord", q -> {
            Store.User u = q.user();
            String from = q.any("touid", "toUid");
            long total = 0;
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject b : Store.BILLS) {
                if (!b.getString("uid").equals(u.id) || !b.getString("type").equals("invite")) continue;
                if (from != null && !from.equals(b.getString("touid"))) continue;
                total += b.getLongValue("amount");
                rows.add(0, obj("id", b.getIntValue("id"), "money", String.valueOf(b.getLongValue("amount")), "remark", b.getString("action"),
                        "action", b.getString("action"), "type", "invite", "addTime", date(b.getLongValue("addtime")), "tag", "1", "status", "1"));
            }
            return obj("total", String.valueOf(total), "list", page(rows, q, 20));
        });
        // the e-sign provider's contract: signing once makes the account ready to pay out
        service("EgongH5SignApi.checkSign", q -> {
            Store.User u = q.user();
            return u.signed ? obj("ready", 1, "signed", 1, "action", "ready", "sign_status", 1, "payout_provider", "egong")
                    : obj("need_sign", 1, "signed", 0, "ready", 0, "action", "need_sign", "sign_status", 0);
        });
        service("EgongH5SignApi.startSign", q -> {
            Store.User u = q.user();
            u.signed = true;
            return obj("need_sign", 0, "signed", 1, "ready", 1, "action", "sign", "sign_status", 1, "sign_url", HOST + "/appapi/page/sign?uid=" + u.id);
        });
        service("User.userCenter", q -> {
            Store.User u = q.user();
            JSONArray plans = arr(), pays = arr();
            for (Object o : Store.VIP_PLANS) {
                JSONObject p = (JSONObject) o;
                plans.add(obj("id", p.getIntValue("id"), "name", p.getString("name"), "price", p.getString("money"), "length", p.getIntValue("days") + "天"));
            }
            // VipCenterPayType reads payType as a number: the channel's place in the pay-type list
            for (Object o : Store.PAY_TYPES) pays.add(obj("payType", Store.PAY_TYPES.indexOf(o) + 1, "name", ((JSONObject) o).getString("name"), "icon", ((JSONObject) o).getString("thumb")));
            return obj("userInfo", obj("id", Integer.parseInt(u.id), "user_nickname", u.nickname, "avatar", u.avatar, "user_code", u.inviteCode, "vip", vipStatus(u)),
                    "vipInfo", plans, "payType", pays, "vipContent", arr(obj("id", 1, "name", "专属标识", "icon", HOST + "/vip/1.png", "detail", HOST + "/vip/d1.png"),
                            obj("id", 2, "name", "免费私聊", "icon", HOST + "/vip/2.png", "detail", HOST + "/vip/d2.png")));
        });
        service("User.getVipStatus", q -> vipStatus(q.user()));
        service("User.checkIsVip", q -> arr(obj("isvip", q.user().isVip() ? 1 : 0)));
        // real-name: the face SDK's order, then its success report
        service("auth.faceAuth", q -> {
            Store.User u = q.user();
            String name = q.need("real_name"), idCard = q.need("id_card");
            if (!idCard.matches("\\d{17}[\\dXx]")) throw fail(1001, "身份证号码格式错误");
            u.realNameText = name;
            u.idCard = idCard;
            return obj("face_id", "face_" + u.id, "order_no", "auth_" + u.id + "_" + Store.now(), "api_sign", Store.token(), "nonce", Store.digits(32),
                    "cash_face_auth", "1");
        });
        service("auth.onlyFaceAuth", q -> {
            Store.User u = q.user();
            if (!u.realName) throw fail(1006, "请先完成实名认证");
            return obj("face_id", "face_" + u.id, "order_no", "cash_" + u.id + "_" + Store.now(), "api_sign", Store.token(), "nonce", Store.digits(32),
                    "cash_face_auth", "1");
        });
        service("auth.authSuccess", q -> {
            Store.User u = q.user();
            String order = q.need("order_no");
            if (!order.startsWith("auth_" + u.id + "_") || u.idCard == null) throw fail(1001, "认证订单不存在");
            u.realName = true;
            return ok("认证成功", null);
        });
        service("auth.authStatus", q -> {
            Store.User u = q.user();
            return obj("mobile_auth", u.phone == null ? 0 : 1, "realname_auth", u.realName ? 1 : 0,
                    "mobile", u.phone == null ? "" : u.phone.substring(0, 3) + "****" + u.phone.substring(7),
                    "real_name", u.realName ? u.realNameText : "",
                    // what going live reads from this answer: the live SDK (1 = TRTC) and its settings
                    "live_sdk", 1, "isshop", 0, "liveban_title", "", "android_tx", obj("codingmode", 2, "resolution", 5, "isauto", 1, "fps", 20,
                            "bitrate", 1800, "bitrate_max", 2000, "bitrate_min", 500, "preview_fps", 15, "gop", 3),
                    "android_one_room", obj("resolution", 5, "fps", 15, "bitrate", 900), "android_more_room", obj("resolution", 3, "fps", 15, "bitrate", 600));
        });
    }
}
