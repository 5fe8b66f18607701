/*
 * Part of the app server stand-in (the app's backend can't be had): the User.* services (own info,
 * profile, relations, block list, visitors).
 */
package standin.server;

import static standin.server.AppServer.arr;
import static standin.server.AppServer.service;

import com.alibaba.fastjson.JSONObject;

final class UserServices {
    private UserServices() {
    }

    static JSONObject baseInfo(Store.User u) {
        JSONObject o = u.json();
        o.put("isAvatar", u.avatar.endsWith("/default.jpg") ? 0 : 1);
        return o;
    }

    static void register() {
        service("User.getBaseInfo", q -> arr(baseInfo(q.user())));
    }
}
