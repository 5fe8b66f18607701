/*
 * Part of the app server stand-in (the app's backend can't be had): teams (family) — browse, create
 * (a new team waits for the platform's review), join and quit requests decided by the leader, members
 * with their month income, team income, members' live records and their income.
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

final class TeamServices {
    static final int STATE_REVIEW = 0, STATE_OK = 1;
    /** requests: team_id, uid, type (1 join, 2 quit), time. */
    static final List<JSONObject> REQUESTS = new ArrayList<>();
    /** finished shows: uid, showid, start, end, coin, room_type. */
    static final List<JSONObject> SHOWS = new ArrayList<>();

    static {
        JSONObject team = obj("id", "1", "name", "星光家族", "uid", "10002", "cardno", "", "briefing", "欢迎加入星光家族",
                "apply_pos", "", "apply_side", "", "badge", HOST + "/team/1.png", "state", STATE_OK, "reason", "", "addtime", Store.now());
        Store.TEAMS.put("1", team);
        Store.USERS.get("10002").teamId = "1";
        Store.USERS.get("10001").teamId = "1";
    }

    private TeamServices() {
    }

    static List<Store.User> members(JSONObject team) {
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : Store.USERS.values()) if (team.getString("id").equals(u.teamId)) list.add(u);
        return list;
    }

    static long monthIncome(Store.User u) {
        long since = Store.now() - 30 * 86400L, sum = 0;
        for (JSONObject b : Store.BILLS) {
            if (b.getString("uid").equals(u.id) && b.getString("unit").equals("votes") && b.getLongValue("amount") > 0 && b.getLongValue("addtime") >= since) {
                sum += b.getLongValue("amount");
            }
        }
        return sum;
    }

    static JSONObject member(Store.User u, JSONObject team) {
        Store.Room r = Store.ROOMS.get(u.id);
        JSONObject garland = u.using("garland");
        return obj("uid", Integer.parseInt(u.id), "familyid", team == null ? "" : team.getString("id"), "user_nickname", u.nickname,
                "addtime", WalletServices.date(u.createTime), "level_anchor", Store.levelJson(Store.ANCHOR_LEVELS, u.levelAnchor), "avatar", u.avatar,
                "garland_url", garland == null ? "" : garland.getString("thumb"), "user_code", u.inviteCode, "age", UserServices.age(u.birthday),
                "sex", u.sex, "fans_num", Store.fans(u.id).size(), "join_time", WalletServices.date(u.createTime), "live_time", "0",
                "amount", monthIncome(u), "living", r != null && r.live ? LiveServices.liveJson(r) : null);
    }

    static JSONObject teamJson(JSONObject team) {
        JSONObject o = team.clone();
        Store.User leader = Store.USERS.get(team.getString("uid"));
        List<Store.User> members = members(team);
        long amount = 0;
        JSONArray list = arr();
        for (Store.User m : members) {
            amount += monthIncome(m);
            list.add(member(m, team));
        }
        o.putAll(obj("user_nickname", leader.nickname, "user_num", members.size(), "member_num", members.size(), "member_list", list,
                "amount", String.valueOf(amount), "addtime", WalletServices.date(team.getLongValue("addtime"))));
        return o;
    }

    static JSONObject myTeam(Store.User u) {
        return u.teamId == null ? null : Store.TEAMS.get(u.teamId);
    }

    static JSONObject ledTeam(Store.User u, Req q) {
        JSONObject team = Store.TEAMS.get(q.str("team_id", u.teamId == null ? "" : u.teamId));
        if (team == null || !team.getString("uid").equals(u.id)) throw fail(1002, "只有族长可以操作");
        return team;
    }

    static void register() {
        service("family.getMyTeamInfo", q -> {
            Store.User u = q.user();
            JSONObject team = myTeam(u);
            JSONObject pending = null;
            for (JSONObject t : Store.TEAMS.values()) if (t.getString("uid").equals(u.id) && t.getIntValue("state") != STATE_OK) pending = t;
            if (team == null) return obj("is_family", pending == null ? 2 : 3, "family_info", pending == null ? null : teamJson(pending), "member_list", arr());
            JSONObject info = teamJson(team);
            return obj("is_family", team.getString("uid").equals(u.id) ? 1 : 0, "family_info", info, "member_list", info.get("member_list"));
        });
        service("family.getTeamSuggestion", q -> {
            Store.User u = q.user();
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject t : Store.TEAMS.values()) if (t.getIntValue("state") == STATE_OK && !t.getString("id").equals(u.teamId)) list.add(teamJson(t));
            return page(list, q, 20);
        });
        service("family.getTeamProfile", q -> {
            q.user();
            JSONObject team = Store.TEAMS.get(q.need("team_id"));
            if (team == null) throw fail(1001, "家族不存在");
            return teamJson(team);
        });
        service("family.submitCreateTeam", q -> {
            Store.User u = q.user();
            if (u.teamId != null) throw fail(1011, "你已加入家族");
            for (JSONObject t : Store.TEAMS.values()) if (t.getString("uid").equals(u.id)) throw fail(1011, "你已提交过申请，请等待审核");
            String name = q.need("familyname");
            if (!q.need("cardno").matches("\\d{17}[\\dXx]")) throw fail(1001, "身份证号码格式错误");
            String id = String.valueOf(Store.TEAMS.size() + 1);
            Store.TEAMS.put(id, obj("id", id, "name", name, "uid", u.id, "cardno", q.str("cardno"), "briefing", q.str("briefing", ""),
                    "apply_pos", q.str("apply_pos", ""), "apply_side", q.str("apply_side", ""), "badge", q.str("apply_map", ""),
                    "state", STATE_REVIEW, "reason", "", "addtime", Store.now(), "username", q.str("username", "")));
            return ok("提交成功，请等待审核", arr(obj("id", id, "state", STATE_REVIEW)));
        });
        service("family.joinTeam", q -> {
            Store.User u = q.user();
            JSONObject team = Store.TEAMS.get(q.need("team_id"));
            if (team == null || team.getIntValue("state") != STATE_OK) throw fail(1001, "家族不存在");
            if (u.teamId != null) throw fail(1002, "你已加入家族");
            for (JSONObject r : REQUESTS) if (r.getString("uid").equals(u.id) && r.getIntValue("type") == 1) throw fail(1003, "你已提交申请，请等待族长审核");
            REQUESTS.add(obj("team_id", team.getString("id"), "uid", u.id, "type", 1, "time", Store.now()));
            return ok("申请已提交", null);
        });
        service("family.quitTeam", q -> {
            Store.User u = q.user();
            JSONObject team = myTeam(u);
            if (team == null) throw fail(1001, "你还没有加入家族");
            if (team.getString("uid").equals(u.id)) throw fail(1002, "族长不能退出家族");
            for (JSONObject r : REQUESTS) if (r.getString("uid").equals(u.id) && r.getIntValue("type") == 2) throw fail(1003, "你已提交退出申请");
            REQUESTS.add(obj("team_id", team.getString("id"), "uid", u.id, "type", 2, "time", Store.now()));
            return ok("退出申请已提交", null);
        });
        service("family.getTeamApprovalList", q -> {
            Store.User u = q.user();
            JSONObject team = ledTeam(u, q);
            int type = q.num("type", 1);
            JSONArray list = arr();
            for (JSONObject r : REQUESTS) {
                if (r.getString("team_id").equals(team.getString("id")) && r.getIntValue("type") == type) list.add(member(Store.USERS.get(r.getString("uid")), team));
            }
            return list;
        });
        service("family.teamApproval", q -> {
            Store.User u = q.user();
            JSONObject team = ledTeam(u, q);
            int type = q.num("type", 1);
            Store.User to = q.other("touid");
            JSONObject req = null;
            for (JSONObject r : REQUESTS) if (r.getString("uid").equals(to.id) && r.getIntValue("type") == type && r.getString("team_id").equals(team.getString("id"))) req = r;
            if (req == null) throw fail(1004, "申请不存在");
            REQUESTS.remove(req);
            boolean approve = q.num("status", 0) == 1;
            if (approve && type == 1) {
                if (to.teamId != null) throw fail(1002, "对方已加入其他家族");
                to.teamId = team.getString("id");
            }
            if (approve && type == 2) to.teamId = null;
            return ok(approve ? "已同意" : "已拒绝", null);
        });
        service("family.familyUserList", q -> {
            Store.User u = q.user();
            JSONObject team = myTeam(u);
            if (team == null) throw fail(1001, "你还没有加入家族");
            String key = q.str("search_key");
            List<JSONObject> list = new ArrayList<>();
            for (Store.User m : members(team)) {
                if (key == null || key.isEmpty() || m.nickname.contains(key) || m.inviteCode.equals(key) || m.id.equals(key)) list.add(member(m, team));
            }
            list.sort((a, b) -> Long.compare(b.getLongValue("amount"), a.getLongValue("amount")));
            return page(list, q, 20);
        });
        service("family.getTeamProfit", q -> {
            Store.User u = q.user();
            JSONObject team = myTeam(u);
            if (team == null) throw fail(1001, "你还没有加入家族");
            List<JSONObject> list = new ArrayList<>();
            for (Store.User m : members(team)) list.add(member(m, team));
            return page(list, q, 20);
        });
        service("family.familyWealth", q -> {
            Store.User u = q.user();
            JSONObject team = myTeam(u);
            if (team == null) throw fail(1001, "你还没有加入家族");
            long amount = 0;
            int living = 0;
            for (Store.User m : members(team)) {
                amount += monthIncome(m);
                Store.Room r = Store.ROOMS.get(m.id);
                if (r != null && r.live) living++;
            }
            return obj("month_amount", String.valueOf(amount), "task_list", arr(
                    obj("target_title", "本月收益目标", "now_title", "当前收益", "target_value", 100000, "now_value", amount, "unit", "映票", "img", HOST + "/team/task1.png"),
                    obj("target_title", "开播人数目标", "now_title", "正在开播", "target_value", 5, "now_value", living, "unit", "人", "img", HOST + "/team/task2.png")));
        });
        service("family.liveRecordDetail", q -> {
            Store.User u = q.user();
            Store.User m = q.other("touid");
            JSONObject team = myTeam(u);
            // an anchor sees their own records; a team's head sees the members'
            if (m != u && (team == null || !team.getString("id").equals(m.teamId))) throw fail(1002, "对方不是你的家族成员");
            long from = q.lng("startTime", 0), to = q.lng("endTime", Long.MAX_VALUE);
            long coin = 0, time = 0;
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject s : SHOWS) {
                if (!s.getString("uid").equals(m.id) || s.getLongValue("start") < from || s.getLongValue("start") > to) continue;
                long length = s.getLongValue("end") - s.getLongValue("start");
                coin += s.getLongValue("coin");
                time += length;
                list.add(obj("showid", s.getString("showid"), "startTime", WalletServices.date(s.getLongValue("start")), "endTime", WalletServices.date(s.getLongValue("end")),
                        "coin", s.getString("coin"), "timeLength", WalletServices.duration(length), "roomType", s.getString("room_type")));
            }
            Store.User inviter = m.invitedBy == null ? null : Store.USERS.get(m.invitedBy);
            return obj("totalCoin", String.valueOf(coin), "totalTime", WalletServices.duration(time), "list", page(list, q, 20),
                    "inviter", inviter == null ? "" : inviter.nickname);
        });
        service("family.profitDetail", q -> {
            Store.User u = q.user();
            String show = q.str("showid");
            // a show's row asks by the show's id alone: the show's anchor then
            Store.User m = null;
            if (q.any("touid") == null) for (JSONObject s : SHOWS) if (s.getString("showid").equals(show)) m = Store.USERS.get(s.getString("uid"));
            if (m == null) m = q.other("touid");
            JSONObject team = myTeam(u);
            if (team == null || !team.getString("id").equals(m.teamId)) throw fail(1002, "对方不是你的家族成员");
            long total = 0;
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject f : LiveServices.FLOW) {
                if (!f.getString("receiver").equals(m.id) || show != null && !show.isEmpty() && !show.equals(f.getString("showid"))) continue;
                total += f.getLongValue("coin");
                Store.User s = Store.USERS.get(f.getString("sender"));
                list.add(0, obj("addTime", WalletServices.date(f.getLongValue("time")), "amount", f.getString("coin"), "from", s.nickname, "type", f.getString("giftname")));
            }
            return obj("list", page(list, q, 20), "totalAmount", String.valueOf(total));
        });
    }
}
