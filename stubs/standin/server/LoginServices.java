/*
 * Part of the app server stand-in (the app's backend can't be had): the login services. SMS codes are
 * made one per request and printed (no SMS is sent); phone + code logs in or registers; password login;
 * the profile filled after registration; one-key (carrier) and WeChat logins answer "not available".
 */
package standin.server;

import static standin.server.AppServer.arr;
import static standin.server.AppServer.fail;
import static standin.server.AppServer.obj;
import static standin.server.AppServer.service;

import com.alibaba.fastjson.JSONObject;

final class LoginServices {
    private static final String[] ADJECTIVES = {"快乐的", "安静的", "勇敢的", "温柔的", "闪亮的", "可爱的"};
    private static final String[] NOUNS = {"小鹿", "海豚", "星星", "云朵", "橘子", "熊猫"};

    private LoginServices() {
    }

    static String phone(Req q) {
        String phone = q.any("mobile", "phone", "user_login", "username", "account");
        if (phone == null || !phone.matches("1\\d{10}")) throw fail(1001, "请输入正确的手机号");
        return phone;
    }

    static void checkCode(String phone, Req q) {
        String code = q.any("code", "verify_code", "sms_code");
        if (code == null) throw fail(1001, "请输入验证码");
        if (!code.equals(Store.SMS_CODES.get(phone))) throw fail(1002, "验证码错误");
        Store.SMS_CODES.remove(phone);
    }

    /** A fresh token for u, answered as the login info the app stores (id, token, usersign ...). */
    static JSONObject login(Store.User u, boolean register) {
        if (u.banned) throw fail(1002, "该账号已被禁用");
        u.token = Store.token();
        JSONObject o = u.json();
        o.put("token", u.token);
        o.put("usersign", "usersig-" + u.id + "-" + u.token.substring(0, 8));
        o.put("register", register);
        o.put("isreg", register ? 1 : 0);
        o.put("last_login_ip", "127.0.0.1");
        o.put("create_time", String.valueOf(u.createTime));
        return o;
    }

    static void register() {
        service("Login.getCode", q -> {
            String phone = phone(q);
            String code = Store.digits(6);
            Store.SMS_CODES.put(phone, code);
            System.out.println("[standin.server] SMS code for " + phone + ": " + code);
            return AppServer.ok("验证码已发送", arr());
        });
        // phone + SMS code: logs in, or registers a new account (register = true -> fill profile)
        service("Login.registerLogin", q -> {
            String phone = phone(q);
            checkCode(phone, q);
            Store.User u = Store.byPhone(phone);
            boolean created = u == null;
            if (created) {
                u = Store.newUser(phone);
                u.registered = true;
            }
            return arr(login(u, created || u.registered));
        });
        service("Login.login", q -> {
            String phone = phone(q);
            String pass = q.any("user_pass", "pass", "pwd", "password");
            if (pass == null) throw fail(1001, "请输入密码");
            Store.User u = Store.byPhone(phone);
            if (u == null || u.password == null || !u.password.equals(pass)) throw fail(1001, "账号或密码错误");
            return arr(login(u, false));
        });
        // a third-party account (WeChat) binds a phone: the phone's account gets the openid
        service("Login.bindPhone", q -> {
            String phone = phone(q);
            checkCode(phone, q);
            Store.User u = Store.byPhone(phone);
            boolean created = u == null;
            if (created) {
                u = Store.newUser(phone);
                u.registered = true;
            }
            u.openId = q.any("openid", "openId", "open_id");
            return arr(login(u, created || u.registered));
        });
        service("Login.onKeyLogin", q -> {
            throw fail(1003, "一键登录不可用，请使用手机号登录");
        });
        service("Login.loginByThird", q -> {
            throw fail(1003, "第三方登录不可用，请使用手机号登录");
        });
        service("Login.RandNickname", q ->
                obj("nickname", ADJECTIVES[Store.RANDOM.nextInt(ADJECTIVES.length)] + NOUNS[Store.RANDOM.nextInt(NOUNS.length)]));
        // the profile filled after registration: nickname, birthday, sex and an optional invite code
        service("Login.UpdateUserInfo", q -> {
            Store.User u = q.user();
            String nick = q.any("nickName", "nickname", "user_nickname");
            String birthday = q.str("birthday", "");
            if (nick == null) throw fail(1001, "请输入昵称");
            if (nick.length() > 8) throw fail(1001, "昵称最多8个字");
            String invite = q.any("inviteCode", "invite_code", "code");
            // the form echoes the one_uid of the login answer (the inviter already bound): nothing to bind then
            if (invite != null && (u.invitedBy == null || !invite.equals(Store.USERS.get(u.invitedBy).inviteCode))) inviteBy(u, invite);
            u.nickname = nick;
            u.birthday = birthday;
            u.sex = q.num("sex", u.sex);
            u.registered = false;
            return obj("inviteCode", invite, "nickName", u.nickname, "birthday", u.birthday);
        });
        service("agent.submitInviteCode", q -> {
            Store.User u = q.user();
            inviteBy(u, q.need("code"));
            return AppServer.ok("绑定成功", arr());
        });
        service("agent.checkAgent", q -> {
            Store.User u = q.user();
            return arr(obj("has_agent", u.invitedBy == null ? 0 : 1, "agent_switch", 1, "agent_must", 0));
        });
        service("Login.logout", q -> {
            Store.User u = q.user();
            u.token = null;
            return arr();
        });
    }

    static void inviteBy(Store.User u, String code) {
        if (u.invitedBy != null) throw fail(1004, "已绑定邀请人");
        Store.User inviter = Store.byCode(code);
        if (inviter == null || inviter == u) throw fail(1003, "邀请码错误");
        u.invitedBy = inviter.id;
    }
}
