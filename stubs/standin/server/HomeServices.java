/*
 * Part of the app server stand-in (the app's backend can't be had): the Home.* services (the app
 * config, licence-free lookups, analytics and login reports).
 */
package standin.server;

import static standin.server.AppServer.HOST;
import static standin.server.AppServer.arr;
import static standin.server.AppServer.obj;
import static standin.server.AppServer.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class HomeServices {
    static final List<JSONObject> LOGIN_REPORTS = new ArrayList<>();
    static final List<JSONObject> ANALYTICS = new ArrayList<>();

    private HomeServices() {
    }

    static JSONObject config() {
        JSONArray levels = new JSONArray(), anchorLevels = new JSONArray();
        for (Object l : Store.LEVELS) levels.add(withLevel((JSONObject) l));
        for (Object l : Store.ANCHOR_LEVELS) anchorLevels.add(withLevel((JSONObject) l));
        return obj("coin_name", "钻石", "votes_name", "映票", "score_name", "积分",
                "version", "1.0.0", "version_code", 1, "apk_ver", "1.0.0", "apk_url", HOST + "/download/app.apk", "apk_des", "",
                "pri_msg_switch", 1, "can_chat_without_vip", 1, "teenager_des", "青少年模式下，部分功能将无法使用",
                "openInstallSwitch", 0, "faceIdentifyServiceUrl", HOST + "/appapi/page/face_agreement",
                "maintain_switch", 0, "maintain_tips", "", "login_type", arr("phone"), "share_type", arr("wx"),
                "live_type", arr(arr(0, "普通房间"), arr(1, "密码房间")), "level", levels, "levelanchor", anchorLevels,
                "agent_switch", 0, "agent_must", 0, "qq", "", "wechat", "", "site_url", HOST, "chatserver", SocketServer.URL,
                "customer_service_id", Store.SUPPORT_UID);
    }

    private static JSONObject withLevel(JSONObject l) {
        JSONObject c = new JSONObject(true);
        c.putAll(l);
        c.put("level", l.getIntValue("levelid"));
        return c;
    }

    static void register() {
        service("Home.getConfig", q -> arr(config()));
        // the beauty SDK's licence belongs to its maker: the stand-in has none to hand out
        service("Home.getBeautyLicense", q -> obj("beautyLicense", ""));
        service("Home.getSyInfo", q -> obj("code", 0));
        service("Home.cacheAllImage", q -> {
            JSONArray gifts = arr(), cars = arr(), garlands = arr();
            for (Object g : Store.GIFTS) if (!((JSONObject) g).getString("swf").isEmpty()) gifts.add(obj("swf", ((JSONObject) g).getString("swf")));
            for (Object o : Store.PROPS) {
                JSONObject p = (JSONObject) o;
                if (p.getString("kind").equals("car")) cars.add(obj("swf", p.getString("swf")));
                if (p.getString("kind").equals("garland")) garlands.add(obj("swf", p.getString("swf")));
            }
            return obj("gift", gifts, "car", cars, "garland", garlands, "coronation", arr());
        });
        service("Home.loginMsg", q -> {
            LOGIN_REPORTS.add(new JSONObject(new java.util.LinkedHashMap<>(q.params)));
            return arr();
        });
        service("Home.analyzeWizard", q -> {
            ANALYTICS.add(obj("type", q.str("type"), "log", q.str("log"), "uid", q.str("uid")));
            return arr();
        });
    }
}
