/*
 * Part of the app server stand-in (the app's backend can't be had): the in-memory state every service
 * reads and changes (users, tokens, SMS codes, relations, balances, bills, orders, rooms, teams ...) and
 * the small seeded catalogue (gifts, props, VIP plans, coin rules, a few users and live rooms).
 * Tests may read smsCode(phone) and mark an order paid with markPaid(orderNo); nothing else pays.
 */
package standin.server;

import static standin.server.AppServer.HOST;
import static standin.server.AppServer.arr;
import static standin.server.AppServer.obj;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Store {
    static final Object LOCK = new Object();
    static final SecureRandom RANDOM = new SecureRandom();

    public static final class User {
        final String id;
        String token, phone, password, nickname, avatar, signature = "", birthday = "", province = "", city = "";
        int sex, level = 1, levelAnchor = 1, vipType;
        long vipEnd, coin, votes, votesTotal, consumption, createTime = now();
        /** profile fields of the base-info form (education, job, height ...). */
        final JSONObject profile = new JSONObject(true);
        /** "user_code": the number the user is shown and invited by ("one_uid" is the inviter's, once bound). */
        final String inviteCode;
        String invitedBy, openId, cpUid;
        String realNameText, idCard;
        boolean banned, realName, registered, signed, guardianShow = true, cpShow = true;
        final Set<String> follows = new LinkedHashSet<>(), blocks = new LinkedHashSet<>();
        /** visitor uid -> last visit time. */
        final Map<String, Long> visitors = new LinkedHashMap<>();
        /** bag: gift id -> count; prop cards: card id -> count. */
        final Map<Integer, Integer> bag = new LinkedHashMap<>(), cards = new LinkedHashMap<>();
        /** owned props: prop id -> end time (s); in use: one per kind. */
        final Map<Integer, Long> props = new LinkedHashMap<>();
        final Map<String, Integer> using = new LinkedHashMap<>();
        final List<JSONObject> photos = new ArrayList<>();
        /** withdraw accounts: type "ali" / "wx" / "bank" with account, open_id or card fields. */
        final List<JSONObject> accounts = new ArrayList<>();
        String teamId;
        int exclusivePrice = 20;
        long bonusDay;
        /** new-user sign-in: day -> claim time, and the days made up. */
        final Map<Integer, Long> signClaims = new LinkedHashMap<>();
        final Set<Integer> signMakeups = new LinkedHashSet<>();

        User(String id) {
            this.id = id;
            inviteCode = String.valueOf(100000 + Integer.parseInt(id) % 900000);
            nickname = "用户" + id;
            avatar = HOST + "/default.jpg";
        }

        boolean isVip() {
            return vipType > 0 && vipEnd > now();
        }

        /** The user as the app's UserBean/RichUserBean and list rows read it. */
        JSONObject json() {
            JSONObject o = obj("id", id, "user_nickname", nickname, "avatar", avatar, "avatar_thumb", avatar,
                    "sex", sex, "signature", signature, "birthday", birthday, "province", province, "city", city,
                    "location", city, "level", level, "level_anchor", levelAnchor, "user_code", inviteCode,
                    "coin", String.valueOf(coin), "votes", String.valueOf(votes), "votestotal", String.valueOf(votesTotal),
                    "consumption", String.valueOf(consumption), "isauth", realName ? 1 : 0,
                    "follows", follows.size(), "fans", fans(id).size(), "vip", obj("type", isVip() ? vipType : 0,
                            "endtime", isVip() ? vipEnd : 0), "vip_type", isVip() ? vipType : 0);
            JSONObject garland = using("garland"), car = using("car"), liang = using("liang");
            o.put("garland_url", garland == null ? "" : garland.getString("thumb"));
            o.put("garland", garland == null ? null : obj("thumb", garland.getString("thumb"), "swf", garland.getString("swf")));
            o.put("liang", obj("name", liang == null ? "0" : liang.getString("name")));
            o.put("car", car == null ? obj("id", "0", "swf", "", "swftime", "0", "words", "")
                    : obj("id", car.getString("id"), "swf", car.getString("swf"), "swftime", car.getString("swftime"), "words", car.getString("words")));
            if (invitedBy != null) o.put("one_uid", USERS.get(invitedBy).inviteCode);
            o.put("level_info", levelJson(LEVELS, level));
            o.put("level_anchor_info", levelJson(ANCHOR_LEVELS, levelAnchor));
            return o;
        }

        JSONObject using(String kind) {
            Integer propId = using.get(kind);
            return propId == null ? null : prop(propId);
        }
    }

    /** A live room (video or voice), its seats and who is in it. */
    public static final class Room {
        final String liveUid, stream;
        String title, thumb, typeVal = "0", announcement = "", chatserver = SocketServer.URL, pkUid, pkApplyFrom;
        /** type: 0 normal, 1 password, 2 ticket, 3 time charge; liveType 0 video, 1 voice; roomType the layout. */
        int type, liveType, roomType = 1, songGift = 1, songPrice = 10, exclusivePrice = 20, recordSeq;
        boolean live = true, songOn, musicPk, linkMicOn = true;
        long start = now(), votes, pkScore, pkEnd;
        final Map<String, Integer> roles = new LinkedHashMap<>(), applyPositions = new LinkedHashMap<>();
        final Map<String, Long> enterTimes = new LinkedHashMap<>(), pkGiven = new LinkedHashMap<>(), invitedAt = new LinkedHashMap<>();
        final Set<String> invited = new LinkedHashSet<>();
        /** the keep-alive requests (Live.keepAlive) the room has had. */
        int keepAlives;
        JSONObject teamPk;
        /** song requests (KTV queue) and songs chosen for mic users. */
        final List<JSONObject> queue = new ArrayList<>(), songs = new ArrayList<>();
        final Set<String> viewers = new LinkedHashSet<>();
        /** seat index -> uid ("" when free); seats can be locked or muted. */
        final String[] seats = new String[9];
        final boolean[] locked = new boolean[9], muted = new boolean[9];
        final List<String> admins = new ArrayList<>(), kicked = new ArrayList<>(), shutUp = new ArrayList<>();
        final List<String> applies = new ArrayList<>();
        /** the games the room's bottom bar offers ({id, name, img, url, action, type}). */
        final JSONArray games = new JSONArray();
        /** diamonds received this show per receiver, and given per sender (the room's ranking). */
        final Map<String, Long> received = new LinkedHashMap<>(), given = new LinkedHashMap<>();

        Room(String liveUid, String title, int liveType) {
            this.liveUid = liveUid;
            this.stream = liveUid + "_" + now();
            this.title = title;
            this.liveType = liveType;
            thumb = HOST + "/default.jpg";
            java.util.Arrays.fill(seats, "");
        }
    }

    static final Map<String, User> USERS = new LinkedHashMap<>();
    static final Map<String, String> SMS_CODES = new LinkedHashMap<>();
    static final Map<String, Room> ROOMS = new LinkedHashMap<>();
    /** bills: uid, type (income / topup / withdraw / exchange / spend), action, amount, time ... */
    static final List<JSONObject> BILLS = new ArrayList<>();
    static final Map<String, JSONObject> ORDERS = new LinkedHashMap<>();
    static final List<JSONObject> WITHDRAWS = new ArrayList<>();
    static final Map<String, JSONObject> TEAMS = new LinkedHashMap<>();
    static final List<JSONObject> TRANSFERS = new ArrayList<>();
    static final List<JSONObject> REPORTS = new ArrayList<>();
    private static int nextUid = 10001;
    /** The customer service's user (13800000030), whom the app config names. */
    static final String SUPPORT_UID = "10030";

    // ---- seeded catalogue (data, read by the services) ----
    static final JSONArray LEVELS = new JSONArray(), ANCHOR_LEVELS = new JSONArray();
    static final JSONArray GIFTS = new JSONArray();
    /** props for sale: garland, car, liang, card (prop cards: rename, avatar). */
    static final JSONArray PROPS = new JSONArray();
    static final JSONArray VIP_PLANS = new JSONArray();
    static final JSONArray COIN_RULES = new JSONArray();
    static final JSONArray CASH_RULES = new JSONArray();
    static final JSONArray PAY_TYPES = new JSONArray();
    static final JSONArray REPORT_CLASSES = new JSONArray();

    static {
        String[] levelNames = {"青铜", "白银", "黄金", "铂金", "钻石"};
        for (int i = 1; i <= 5; i++) {
            LEVELS.add(obj("levelid", i, "levelname", levelNames[i - 1], "level_up", i * 1000, "thumb", HOST + "/level/" + i + ".png",
                    "thumb_mark", HOST + "/level/mark" + i + ".png", "colour", "#ff8a00", "bg", "", "levelname_en", "L" + i));
            ANCHOR_LEVELS.add(obj("levelid", i, "levelname", "主播" + levelNames[i - 1], "level_up", i * 2000,
                    "thumb", HOST + "/level/a" + i + ".png", "thumb_mark", HOST + "/level/amark" + i + ".png", "colour", "#e040fb", "bg", "", "levelname_en", "A" + i));
        }
        Object[][] gifts = {{1, "玫瑰", 1, 0}, {2, "棒棒糖", 10, 0}, {3, "爱心", 52, 0}, {4, "跑车", 1314, 1}, {5, "城堡", 5200, 1}, {6, "幸运星", 5, 8}, {7, "CP戒指", 520, 6}};
        for (Object[] g : gifts) {
            GIFTS.add(obj("id", g[0], "type", g[3], "mark", 0, "giftname", g[1], "needcoin", g[2], "price", String.valueOf(g[2]),
                    "gifticon", HOST + "/gift/" + g[0] + ".png", "swf", "", "swftime", "0", "swftype", 0, "sort", g[0]));
        }
        Object[][] props = {{101, "garland", "星光头饰", 300}, {102, "garland", "王冠头饰", 900}, {201, "car", "白马", 500},
                {202, "car", "超跑", 2000}, {301, "liang", "888888", 8888}, {302, "liang", "666666", 6666},
                {401, "card", "改名卡", 100, "profile_rename"}, {402, "card", "头像卡", 100, "profile_avatar"},
                {403, "card", "上麦卡", 50, "mic_apply"}, {404, "card", "好友卡", 50, "friend"}};
        for (Object[] p : props) {
            PROPS.add(obj("id", p[0], "kind", p[1], "name", p[2], "coin", p[3], "thumb", HOST + "/prop/" + p[0] + ".png",
                    "swf", HOST + "/prop/" + p[0] + ".svga", "swftime", "3", "unit", "天", "unit_value", "30",
                    "words", "驾驶" + p[2] + "进入了直播间", "liang_url", HOST + "/prop/" + p[0] + ".png", "effect", p.length > 4 ? p[4] : ""));
        }
        VIP_PLANS.add(obj("id", 1, "name", "月卡", "days", 30, "coin", 30, "money", "30.00", "type", 1));
        VIP_PLANS.add(obj("id", 2, "name", "季卡", "days", 90, "coin", 80, "money", "80.00", "type", 1));
        int[][] rules = {{1, 60, 6}, {2, 300, 30}, {3, 980, 98}, {4, 3280, 328}};
        for (int[] r : rules) COIN_RULES.add(obj("id", r[0], "coin", r[1], "money", r[2] + ".00", "give", 0, "name", r[1] + "钻石"));
        int[][] cash = {{1, 100, 10}, {2, 500, 50}, {3, 1000, 100}};
        for (int[] c : cash) CASH_RULES.add(obj("id", c[0], "votes", c[1], "money", c[2] + ".00"));
        PAY_TYPES.add(obj("id", "ali", "type", "ali", "name", "支付宝", "icon", HOST + "/pay/ali.png", "thumb", HOST + "/pay/ali.png", "href", ""));
        PAY_TYPES.add(obj("id", "wx", "type", "wx", "name", "微信支付", "icon", HOST + "/pay/wx.png", "thumb", HOST + "/pay/wx.png", "href", ""));
        for (String r : new String[]{"色情低俗", "政治敏感", "诈骗广告", "辱骂攻击", "其他"}) REPORT_CLASSES.add(obj("id", REPORT_CLASSES.size() + 1, "name", r));

        // a few other users, two of them live, so lists are not empty
        String[][] seed = {{"13800000001", "小雨", "1", "北京"}, {"13800000002", "阿杰", "1", "上海"},
                {"13800000003", "晴天", "2", "广州"}, {"13800000004", "星星", "2", "成都"}, {"13800000005", "小美", "2", "杭州"},
                {"13800000006", "大伟", "1", "南京"}, {"13800000007", "小琳", "2", "武汉"}, {"13800000008", "阿明", "1", "西安"}, {"13800000009", "麦霸", "1", "杭州"},
                {"13800000010", "拍拍", "2", "深圳"}, {"13800000011", "阿宝", "1", "深圳"}, {"13800000012", "小开", "1", "厦门"},
                {"13800000020", "游戏达人", "2", "重庆", "10020"}, {"13800000021", "小雪", "2", "厦门", "10021"}, {"13800000022", "红娘", "2", "天津", "10022"},
                {"13800000030", "客服小新", "2", "杭州", SUPPORT_UID}};
        for (String[] s : seed) {
            int sequence = nextUid;
            if (s.length > 4) nextUid = Integer.parseInt(s[4]); // a fixed uid (the seat-view tests' own rooms), off the sequence
            User u = newUser(s[0]);
            if (s.length > 4) nextUid = sequence;
            u.nickname = s[1];
            u.sex = Integer.parseInt(s[2]);
            u.city = s[3];
            u.password = "123456";
            u.coin = 1000;
            u.votes = 500;
            u.votesTotal = 2000;
            u.signature = "你好，我是" + s[1];
            u.birthday = "1998-06-01";
        }
        Room video = new Room("10001", "小雨的直播间", 0);
        Room voice = new Room("10002", "阿杰的语音房", 1);
        voice.roomType = 3;
        ROOMS.put(video.liveUid, video);
        ROOMS.put(voice.liveUid, voice);
        // the other seat layouts, live: 10005 four-seat video (2), 10006 nine video (4), 10007 seven (74), 10008 blind date (33)
        int[] seatRoomTypes = {2, 4, 74, 33};
        for (int i = 0; i < seatRoomTypes.length; i++) {
            Room r = new Room(String.valueOf(10005 + i), USERS.get(String.valueOf(10005 + i)).nickname + "的多人房", 0);
            r.roomType = seatRoomTypes[i];
            ROOMS.put(r.liveUid, r);
        }
        // a K-song room (type 5), its song function on
        Room ktv = new Room("10009", "麦霸的K歌房", 1);
        ktv.roomType = 5;
        ktv.songOn = true;
        ROOMS.put(ktv.liveUid, ktv);
        // an auction room (type 80) of 10010, 10011 on seat 1 (what is auctioned: LiveRoomsServices)
        Room auction = new Room("10010", "拍拍的拍卖房", 0);
        auction.roomType = 80;
        auction.seats[0] = "10011";
        ROOMS.put(auction.liveUid, auction);
        // 10020: a voice room whose bottom bar carries two games and whose game button offers the jungle game; 10021: a single video room (its side seats)
        Room games = new Room("10020", "游戏达人的语音房", 1);
        games.roomType = 3;
        for (int i = 1; i <= 2; i++) {
            games.games.add(obj("id", i, "name", i == 1 ? "星球夺宝" : "幸运转盘", "img", HOST + "/game/" + i + ".png", "url", HOST + "/game/" + i + ".html", "action", "", "type", "1"));
        }
        games.games.add(obj("id", 3, "name", "绿野仙踪", "img", HOST + "/game/3.png", "url", "", "action", "game:forest", "type", "2")); // in its game button's list
        ROOMS.put(games.liveUid, games);
        ROOMS.put("10021", new Room("10021", "小雪的直播间", 0));
        Room blindDate = new Room("10022", "红娘的相亲房", 0); // 10022: a video blind-date room (type 6)
        blindDate.roomType = 6;
        ROOMS.put(blindDate.liveUid, blindDate);
        // the live dialogs' users 13800000040-49 (uid 10040-10049, password 123456, diamonds for a red rain's gift); 10040 and 10041 are live in video rooms
        for (int i = 40; i <= 49; i++) {
            User u = new User("100" + i);
            u.phone = "138000000" + i;
            u.nickname = i == 40 ? "雨主播" : "雨迷" + (i - 40);
            u.sex = 1 + i % 2;
            u.password = "123456";
            u.coin = 20000;
            USERS.put(u.id, u);
        }
        ROOMS.put("10040", new Room("10040", "雨主播的直播间", 0));
        ROOMS.put("10041", new Room("10041", "雨迷1的直播间", 0));
        USERS.get("10003").follows.add("10001");
        USERS.get("10001").follows.add("10003");
    }

    private Store() {
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static User newUser(String phone) {
        while (USERS.containsKey(String.valueOf(nextUid))) nextUid++; // past the seeded fixed uids
        User u = new User(String.valueOf(nextUid++));
        u.phone = phone;
        USERS.put(u.id, u);
        return u;
    }

    static User byPhone(String phone) {
        for (User u : USERS.values()) if (phone != null && phone.equals(u.phone)) return u;
        return null;
    }

    static User byCode(String code) {
        for (User u : USERS.values()) if (u.inviteCode.equals(code) || u.id.equals(code)) return u;
        return null;
    }

    static String token() {
        return Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
    }

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    static List<String> fans(String uid) {
        List<String> fans = new ArrayList<>();
        for (User u : USERS.values()) if (u.follows.contains(uid)) fans.add(u.id);
        return fans;
    }

    static boolean friends(User a, User b) {
        return a.follows.contains(b.id) && b.follows.contains(a.id);
    }

    static JSONObject levelJson(JSONArray levels, int level) {
        return levels.getJSONObject(Math.max(0, Math.min(levels.size(), level) - 1));
    }

    static JSONObject gift(int id) {
        for (Object g : GIFTS) if (((JSONObject) g).getIntValue("id") == id) return (JSONObject) g;
        return null;
    }

    static JSONObject prop(int id) {
        for (Object p : PROPS) if (((JSONObject) p).getIntValue("id") == id) return (JSONObject) p;
        return null;
    }

    static JSONObject find(JSONArray list, int id) {
        for (Object o : list) if (((JSONObject) o).getIntValue("id") == id) return (JSONObject) o;
        return null;
    }

    /** Records a bill line; amount is signed (+ in, - out), unit "coin" or "votes". */
    static JSONObject bill(User u, String type, String action, long amount, String unit, String toUid) {
        JSONObject b = obj("id", BILLS.size() + 1, "uid", u.id, "type", type, "action", action, "amount", amount,
                "unit", unit, "touid", toUid == null ? "" : toUid, "addtime", now());
        BILLS.add(b);
        return b;
    }

    /** Takes coin (diamonds) from u; too little answers code 1009 (the app's "top up" code). */
    static void spendCoin(User u, long coin, String action, String toUid) {
        if (coin < 0 || u.coin < coin) throw AppServer.fail(1009, "余额不足，请充值");
        u.coin -= coin;
        u.consumption += coin;
        u.level = (int) Math.min(LEVELS.size(), 1 + u.consumption / 1000);
        bill(u, "spend", action, -coin, "coin", toUid);
    }

    static void addVotes(User u, long votes, String action, String fromUid) {
        u.votes += votes;
        u.votesTotal += votes;
        bill(u, "income", action, votes, "votes", fromUid);
    }

    /** The SMS code last made for this phone (the stand-in also prints it). */
    public static String smsCode(String phone) {
        synchronized (LOCK) {
            return SMS_CODES.get(phone);
        }
    }

    /** The keep-alive requests the anchor's room has had so far (0 for no room). */
    public static int keepAlives(String liveUid) {
        synchronized (LOCK) {
            Room r = ROOMS.get(liveUid);
            return r == null ? 0 : r.keepAlives;
        }
    }

    /** Marks an order paid, as the payment provider's callback would; only a test calls this. */
    public static boolean markPaid(String orderNo) {
        synchronized (LOCK) {
            JSONObject order = ORDERS.get(orderNo);
            if (order == null || order.getIntValue("status") == 1) return false;
            WalletServices.settle(order);
            return true;
        }
    }

    static JSONArray users(Iterable<String> ids) {
        JSONArray a = arr();
        for (String id : ids) {
            User u = USERS.get(id);
            if (u != null) a.add(u.json());
        }
        return a;
    }
}
