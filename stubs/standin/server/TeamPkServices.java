/*
 * Part of the app server stand-in (the app's backend can't be had): the team PK of the nine-seat
 * rooms past its start (Livepk.startPk in LiveServices). Gifts to a team's users add to the team's
 * score and to the giver's contribution, pushed to the room as PkInfo; the anchor's PK.endPk (or
 * Livepk.getPkResult once the time is up) ends it with the result pushed as endPk, in the fields
 * the rooms' PK bars and PkResultBean read.
 */
package standin.server;

import static standin.server.AppServer.arr;
import static standin.server.AppServer.obj;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class TeamPkServices {
    private TeamPkServices() {
    }

    /** A gift from u to toUid: when toUid is on a team of the running PK, the team scores and the room hears it. */
    static void gift(Store.Room r, Store.User u, String toUid, long coin) {
        if (r.teamPk == null || r.teamPk.containsKey("result") || Store.now() >= r.pkEnd) return;
        for (String side : new String[]{"red", "blue"}) {
            for (Object m : r.teamPk.getJSONArray(side + "_team")) {
                if (!toUid.equals(((JSONObject) m).getString("user_id"))) continue;
                r.teamPk.put(side + "_score", r.teamPk.getLongValue(side + "_score") + coin);
                JSONObject givers = r.teamPk.getJSONObject(side + "_givers");
                if (givers == null) r.teamPk.put(side + "_givers", givers = new JSONObject(true));
                givers.put(u.id, givers.getLongValue(u.id) + coin);
                long red = r.teamPk.getLongValue("red_score"), blue = r.teamPk.getLongValue("blue_score");
                Push.room(r.liveUid, u.id, "PkInfo", 1, "0", obj("stream", r.stream, "red_score", red, "blue_score", blue,
                        "score_diff", Math.abs(red - blue), "lead_team", red > blue ? "red" : red < blue ? "blue" : "tie",
                        "gift_contribution_rank", obj("red_team", givers(r, "red", false), "blue_team", givers(r, "blue", false))));
                return;
            }
        }
    }

    /** The givers to a side, most first: as PkGiftUserBean (gift rows) or PkTeamUserBean (score rows) read them. */
    static JSONArray givers(Store.Room r, String side, boolean scores) {
        JSONObject g = r.teamPk.getJSONObject(side + "_givers");
        JSONArray a = arr();
        if (g == null) return a;
        g.entrySet().stream().sorted((x, y) -> Long.compare((Long) y.getValue(), (Long) x.getValue())).forEach(e -> {
            Store.User u = Store.USERS.get(e.getKey());
            a.add(scores ? obj("user_id", u.id, "user_nickname", u.nickname, "avatar", u.avatar, "score", e.getValue())
                    : obj("user_id", u.id, "user_nickname", u.nickname, "avatar", u.avatar, "total_gift_value", e.getValue(), "team", side));
        });
        return a;
    }

    /** Ends the room's team PK (once) and pushes the result; returns it. */
    static JSONObject end(Store.Room r, String byUid, boolean early) {
        JSONObject result = r.teamPk.getJSONObject("result");
        if (result != null) return result;
        long red = r.teamPk.getLongValue("red_score"), blue = r.teamPk.getLongValue("blue_score");
        JSONArray redIds = arr(), blueIds = arr();
        for (Object m : r.teamPk.getJSONArray("red_team")) redIds.add(((JSONObject) m).getIntValue("user_id"));
        for (Object m : r.teamPk.getJSONArray("blue_team")) blueIds.add(((JSONObject) m).getIntValue("user_id"));
        String winner = red > blue ? "red" : red < blue ? "blue" : "draw";
        result = obj("stream", r.stream, "status", "ended", "early_end", early ? 1 : 0, "winner", winner,
                "loser", red > blue ? "blue" : red < blue ? "red" : "draw", "red_score", red, "blue_score", blue, "red_team", redIds,
                "blue_team", blueIds, "start_time", r.teamPk.getLongValue("start_time"), "end_time", Store.now(),
                "duration", r.teamPk.getIntValue("duration"),
                "contribution_rank", obj("red_team", givers(r, "red", true), "blue_team", givers(r, "blue", true)));
        r.teamPk.put("result", result);
        r.pkEnd = Math.min(r.pkEnd, Store.now());
        Push.room(r.liveUid, byUid, "endPk", 1, "0", result);
        return result;
    }
}
