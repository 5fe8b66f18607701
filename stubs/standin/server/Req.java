/*
 * Part of the app server stand-in (the app's backend can't be had): one request to a service, with its
 * parameters from the query, a form body or a JSON body, and the uid/token check the server makes.
 */
package standin.server;

import java.util.Map;

public final class Req {
    public static final String GUEST = "-9999";
    public static final int LOGIN_INVALID = 700;
    public static final int NEED_BIND_PHONE = 1005;

    final String service;
    final Map<String, String> params;
    /** true when the body was JSON (the commonx Retrofit path). */
    final boolean json;

    Req(String service, Map<String, String> params, boolean json) {
        this.service = service;
        this.params = params;
        this.json = json;
    }

    public String str(String key) {
        String v = params.get(key);
        return v == null || v.equals("null") ? null : v;
    }

    public String str(String key, String def) {
        String v = str(key);
        return v == null || v.isEmpty() ? def : v;
    }

    /** The first of these parameters that is set (callers name the same value differently). */
    public String any(String... keys) {
        for (String k : keys) {
            String v = str(k);
            if (v != null && !v.trim().isEmpty()) return v.trim();
        }
        return null;
    }

    /** A parameter that must be there; a blank one answers code 1001. */
    public String need(String key) {
        String v = str(key);
        if (v == null || v.trim().isEmpty()) throw AppServer.fail(1001, "缺少参数: " + key);
        return v.trim();
    }

    public int num(String key, int def) {
        try {
            String v = str(key);
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public long lng(String key, long def) {
        try {
            String v = str(key);
            return v == null || v.isEmpty() ? def : (long) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The logged-in user; a missing, guest or wrong uid/token answers code 700 (login invalid). */
    public Store.User user() {
        Store.User u = Store.USERS.get(str("uid", ""));
        String token = str("token");
        if (u == null || u.token == null || !u.token.equals(token)) {
            throw AppServer.fail(LOGIN_INVALID, "登录信息已失效，请重新登录");
        }
        if (u.banned) throw AppServer.fail(LOGIN_INVALID, "账号已被封禁");
        return u;
    }

    /** The logged-in user, or null for a guest (uid "-9999" or none) where the app lets guests in. */
    public Store.User userOrGuest() {
        String uid = str("uid", GUEST);
        return uid.equals(GUEST) ? null : user();
    }

    /** The user a "touid" (or another named) parameter points at; unknown answers code 1002. */
    public Store.User other(String key) {
        Store.User u = Store.USERS.get(need(key));
        if (u == null) throw AppServer.fail(1002, "用户不存在");
        return u;
    }
}
