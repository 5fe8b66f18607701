/*
 * Part of the app server stand-in (the app's backend can't be had): the User.* services — own info,
 * profile and album, personal home page (records visitors), follows / fans / friends / visitors /
 * recommendations, block list, chat permission, CP and guardian display switches.
 */
package standin.server;

import static standin.server.AppServer.arr;
import static standin.server.AppServer.fail;
import static standin.server.AppServer.obj;
import static standin.server.AppServer.ok;
import static standin.server.AppServer.page;
import static standin.server.AppServer.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

final class UserServices {
    /** The profile form's rows; the signature has its own field on the screen (userInfo.signature). */
    static final String[][] FORM = {{"sex", "性别"}, {"birthday", "生日"}, {"height", "身高"}, {"education", "学历"},
            {"job", "职业"}, {"province", "家乡"}, {"location", "所在地"}};

    private UserServices() {
    }

    static int age(String birthday) {
        try {
            return Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The own info (RichUserBean). */
    static JSONObject baseInfo(Store.User u) {
        JSONObject o = row(u, u);
        o.put("isAvatar", u.avatar.endsWith("/default.jpg") ? 0 : 1);
        o.put("mobile", u.phone);
        o.put("cancel_cp_tips", "解除CP关系后，CP等级将清零");
        o.put("cp_explain", "互送CP礼物即可结为CP");
        o.put("cp_user", cpJson(u));
        o.put("listxxx", arr(funList("我的", 1, "我的钱包", 2, "我的钻石", 3, "基本资料", 4, "认证中心", 6, "道具商城"),
                funList("更多服务", 5, "邀请好友", 7, "家族中心", 8, "设置", 9, "在线客服", 10, "青少年模式")));
        return o;
    }

    /** One of the own page's two function lists (UserItemWrapper): id, name pairs, each with a placeholder thumb. */
    static JSONObject funList(String title, Object... idNames) {
        JSONArray list = arr();
        for (int i = 0; i + 1 < idNames.length; i += 2) {
            list.add(obj("id", idNames[i], "name", idNames[i + 1], "thumb", AppServer.HOST + "/fun/" + idNames[i] + ".png"));
        }
        return obj("title", title, "list", list);
    }

    static JSONObject cpJson(Store.User u) {
        Store.User cp = u.cpUid == null ? null : Store.USERS.get(u.cpUid);
        if (cp == null) return null;
        JSONObject garland = cp.using("garland");
        return obj("id", cp.id, "user_nickname", cp.nickname, "avatar", cp.avatar, "cp_level", "1", "day", "1",
                "giftname", "", "gifticon", "", "garland_url", garland == null ? "" : garland.getString("thumb"));
    }

    /** A user as list rows and home pages read it (UserBean / SearchUserBean / UserBeanX), seen by viewer. */
    static JSONObject row(Store.User u, Store.User viewer) {
        JSONObject o = u.json();
        o.putAll(u.profile);
        int age = age(u.birthday);
        o.put("age", age);
        o.put("serverAge", age == 0 ? "" : String.valueOf(age));
        o.put("user_code", u.inviteCode);
        o.put("auth", u.realName ? 1 : 0);
        o.put("is_new_user", Store.now() - u.createTime < 7 * 86400 ? 1 : 0);
        o.put("create_time", String.valueOf(u.createTime));
        boolean follows = viewer != null && viewer.follows.contains(u.id);
        o.put("isattention", follows ? 1 : 0);
        o.put("attention", follows ? 1 : 0);
        o.put("isblack", viewer != null && viewer.blocks.contains(u.id) ? 1 : 0);
        o.put("is_friend", viewer != null && Store.friends(viewer, u) ? 1 : 0);
        o.put("is_online", u.token != null ? 1 : 0);
        Store.Room room = Store.ROOMS.get(u.id);
        o.put("islive", room != null && room.live ? 1 : 0);
        o.put("living", room != null && room.live ? LiveServices.liveJson(room) : null);
        return o;
    }

    static JSONArray rows(Iterable<String> ids, Store.User viewer, String search) {
        JSONArray a = arr();
        for (String id : ids) {
            Store.User u = Store.USERS.get(id);
            if (u == null || search != null && !search.isEmpty() && !u.nickname.contains(search) && !u.id.equals(search)
                    && !u.inviteCode.equals(search)) continue;
            a.add(row(u, viewer));
        }
        return a;
    }

    static List<String> friendIds(Store.User u) {
        List<String> ids = new ArrayList<>();
        for (String id : u.follows) if (Store.USERS.containsKey(id) && Store.USERS.get(id).follows.contains(u.id)) ids.add(id);
        return ids;
    }

    /** Follow or unfollow; answers the new state as isattention. */
    static JSONObject setAttention(Store.User u, Store.User to, Integer want) {
        if (u == to) throw fail(1001, "不能关注自己");
        boolean follow = want == null ? !u.follows.contains(to.id) : want == 1;
        if (follow && to.blocks.contains(u.id)) throw fail(1002, "对方已将你拉黑");
        if (follow) {
            u.follows.add(to.id);
            u.blocks.remove(to.id);
        } else {
            u.follows.remove(to.id);
        }
        return obj("isattention", follow ? 1 : 0, "touid", to.id);
    }

    static void block(Store.User u, Store.User to, boolean on) {
        if (u == to) throw fail(1001, "不能拉黑自己");
        if (on) {
            u.blocks.add(to.id);
            u.follows.remove(to.id);
            to.follows.remove(u.id);
        } else {
            u.blocks.remove(to.id);
        }
    }

    static boolean canChat(Store.User u, Store.User to) {
        return !u.blocks.contains(to.id) && !to.blocks.contains(u.id);
    }

    static void register() {
        service("User.getBaseInfo", q -> arr(baseInfo(q.user())));
        service("User.userBaseInfo", q -> {
            Store.User u = q.user();
            JSONArray form = arr();
            for (String[] f : FORM) {
                String value = f[0].equals("sex") ? String.valueOf(u.sex) : f[0].equals("birthday") ? u.birthday
                        : f[0].equals("signature") ? u.signature : f[0].equals("province") ? u.province
                        : f[0].equals("location") ? u.city : u.profile.getString(f[0]);
                form.add(obj("name", f[1], "key", f[0], "value", value == null ? "" : value));
            }
            return obj("userInfo", obj("id", Integer.parseInt(u.id), "user_nickname", u.nickname, "avatar", u.avatar, "signature", u.signature),
                    "baseInfo", form, "photoAlbum", arr(u.photos));
        });
        service("User.updateBaseInfo", q -> {
            Store.User u = q.user();
            for (Map.Entry<String, String> e : q.params.entrySet()) {
                String k = e.getKey(), v = e.getValue();
                switch (k) {
                    case "uid": case "token": case "service": break;
                    case "sex": u.sex = q.num("sex", u.sex); break;
                    case "birthday": u.birthday = v; break;
                    case "signature": u.signature = v; break;
                    case "province": u.province = v; break;
                    case "location": case "city": u.city = v; break;
                    case "user_nickname": case "nickname": u.nickname = v; break;
                    default: u.profile.put(k, v);
                }
            }
            return ok("保存成功", "保存成功");
        });
        service("User.updateFields", q -> {
            Store.User u = q.user();
            JSONObject fields = JSON.parseObject(q.need("fields"));
            if (fields.containsKey("user_nickname")) u.nickname = fields.getString("user_nickname");
            if (fields.containsKey("signature")) u.signature = fields.getString("signature");
            if (fields.containsKey("birthday")) u.birthday = fields.getString("birthday");
            if (fields.containsKey("sex")) u.sex = fields.getIntValue("sex");
            return ok("修改成功", arr(baseInfo(u)));
        });
        service("User.updateAvatar", q -> {
            Store.User u = q.user();
            String avatar = q.need("avatar");
            u.avatar = avatar.startsWith("http") ? avatar : AppServer.HOST + "/upload/" + avatar;
            return ok("修改成功", arr(obj("avatar", u.avatar, "avatar_thumb", u.avatar)));
        });
        service("user.uploadPhotoAlbum", q -> {
            Store.User u = q.user();
            JSONArray urls = JSON.parseArray(q.need("photo_url"));
            for (Object url : urls) {
                u.photos.add(obj("id", u.photos.isEmpty() ? 1 : u.photos.get(u.photos.size() - 1).getIntValue("id") + 1,
                        "url", url, "addtime", String.valueOf(Store.now())));
            }
            return ok("上传成功", "上传成功");
        });
        service("User.delPhotoAlbum", q -> {
            Store.User u = q.user();
            int id = q.num("photo_id", -1);
            if (!u.photos.removeIf(p -> p.getIntValue("id") == id)) throw fail(1001, "照片不存在");
            return ok("删除成功", null);
        });
        // someone's home page; opening it records a visit
        service("User.PersonalHome", q -> {
            Store.User viewer = q.userOrGuest();
            Store.User u = q.other("touid");
            if (viewer != null && viewer != u) u.visitors.put(viewer.id, Store.now());
            JSONObject o = row(u, viewer);
            o.put("photo_album", arr(u.photos));
            o.put("cp_user", cpJson(u));
            o.put("cancel_cp_tips", "解除CP关系后，CP等级将清零");
            o.put("greeted_today", viewer != null && ImServices.greetedToday(viewer, u) ? 1 : 0);
            return o;
        });
        service("User.followsList", q -> {
            Store.User u = q.user();
            return page(rows(u.follows, u, q.str("search")), q, 20);
        });
        service("User.fansList", q -> {
            Store.User u = q.user();
            return page(rows(Store.fans(u.id), u, q.str("search")), q, 20);
        });
        service("User.friendList", q -> {
            Store.User u = q.user();
            return page(rows(friendIds(u), u, q.str("search")), q, 20);
        });
        service("User.visitorList", q -> {
            Store.User u = q.user();
            List<String> ids = new ArrayList<>(u.visitors.keySet());
            ids.sort((a, b) -> Long.compare(u.visitors.get(b), u.visitors.get(a)));
            JSONArray list = rows(ids, u, q.str("search"));
            for (Object o : list) ((JSONObject) o).put("addtime", WalletServices.date(u.visitors.get(((JSONObject) o).getString("id"))));
            return page(list, q, 20);
        });
        // the people who joined with my invite code (the "shared income" list)
        service("user.recommendList", q -> {
            Store.User u = q.user();
            List<String> ids = new ArrayList<>();
            for (Store.User other : Store.USERS.values()) if (u.id.equals(other.invitedBy)) ids.add(other.id);
            JSONArray rows = rows(ids, u, q.str("search"));
            // each row's total_votes: my invite income from that invitee's gifts
            for (Object row : rows) {
                long income = 0;
                for (JSONObject b : Store.BILLS) {
                    if (b.getString("uid").equals(u.id) && "invite".equals(b.getString("type")) && ((JSONObject) row).getString("id").equals(b.getString("touid"))) income += b.getLongValue("amount");
                }
                ((JSONObject) row).put("total_votes", String.valueOf(income));
            }
            return page(rows, q, 20);
        });
        service("User.blackList", q -> {
            Store.User u = q.user();
            return page(rows(u.blocks, u, null), q, 20);
        });
        service("user.joinBlack", q -> {
            block(q.user(), q.other("touid"), true);
            return ok("已拉黑", null);
        });
        service("user.delBlack", q -> {
            block(q.user(), q.other("touid"), false);
            return ok("已解除拉黑", null);
        });
        service("User.isBlack", q -> {
            Store.User u = q.user(), to = q.other("touid");
            return arr(obj("isblack", u.blocks.contains(to.id) ? 1 : 0, "u2t", u.blocks.contains(to.id) ? 1 : 0, "t2u", to.blocks.contains(u.id) ? 1 : 0));
        });
        service("User.setBlack", q -> {
            Store.User u = q.user(), to = q.other("touid");
            boolean on = !u.blocks.contains(to.id);
            block(u, to, on);
            return ok(on ? "已拉黑" : "已解除拉黑", arr(obj("isblack", on ? 1 : 0)));
        });
        service("User.setAttention", q -> {
            Store.User u = q.user(), to = q.other("touid");
            String want = q.str("type");
            return arr(setAttention(u, to, want == null ? null : Integer.valueOf(want)));
        });
        service("user.delFriend", q -> {
            Store.User u = q.user(), to = q.other("touid");
            u.follows.remove(to.id);
            to.follows.remove(u.id);
            return ok("已删除好友", null);
        });
        // info is the bare 1 / 0 the caller compares with "1"
        service("user.canSendMsg", q -> canChat(q.user(), q.other("touid")) ? 1 : 0);
        // private chat: blocked either way refuses; friends (mutual follows) and VIP users may chat, others ask first (2002)
        service("User.canChat", q -> {
            Store.User u = q.user(), to = q.other("touid");
            if (!canChat(u, to)) throw fail(1002, "对方已将你拉黑，无法发送消息");
            if (!Store.friends(u, to) && !u.isVip()) throw fail(2002, "你们还不是好友，请先发送好友申请");
            return arr(obj("status", 1));
        });
        service("User.cancelCp", q -> {
            Store.User u = q.user();
            if (u.cpUid == null) throw fail(1001, "你还没有CP");
            Store.User cp = Store.USERS.get(u.cpUid);
            if (cp != null) cp.cpUid = null;
            u.cpUid = null;
            return ok("已解除CP关系", null);
        });
        service("User.getCpOrGuardianShow", q -> {
            q.user();
            Store.User u = Store.USERS.containsKey(q.str("touid", "")) ? Store.USERS.get(q.str("touid")) : q.user();
            return arr(obj("cpShow", u.cpShow ? 1 : 0, "guardianShow", u.guardianShow ? 1 : 0));
        });
        service("User.setCpShow", q -> {
            Store.User u = q.user();
            u.cpShow = q.num("cp_show", u.cpShow ? 0 : 1) == 1;
            return ok("设置成功", arr(obj("cpShow", u.cpShow ? 1 : 0)));
        });
        service("User.setGuardianShow", q -> {
            Store.User u = q.user();
            u.guardianShow = q.num("guardian_show", u.guardianShow ? 0 : 1) == 1;
            return ok("设置成功", arr(obj("guardianShow", u.guardianShow ? 1 : 0)));
        });
        service("User.searchUser", q -> {
            Store.User viewer = q.userOrGuest();
            String key = q.need("key");
            List<String> ids = new ArrayList<>();
            for (Store.User u : Store.USERS.values()) {
                if (u != viewer && (u.nickname.contains(key) || u.id.equals(key) || u.inviteCode.equals(key))) ids.add(u.id);
            }
            return page(rows(ids, viewer, null), q, 20);
        });
    }
}
