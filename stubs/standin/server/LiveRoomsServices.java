/*
 * Part of the app server stand-in (the app's backend can't be had): what the live-room screens call
 * beyond LiveServices — the anchors an anchor can ask for a PK, and the auction room's (type 80)
 * auction: what its anchor offers, the auction running (a seat user's time, bid up by the viewers)
 * and its Auction pushes (1 start, 2 bid, 3 end) as SocketClient reads them.
 */
package standin.server;

import static standin.server.AppServer.arr;
import static standin.server.AppServer.fail;
import static standin.server.AppServer.obj;
import static standin.server.AppServer.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class LiveRoomsServices {
    private LiveRoomsServices() {
    }

    /** What each auction room's anchor offers ({id, title}), and its last auction (status 1 running, 2 ended). */
    static final Map<String, JSONArray> AUCTION_CONTENTS = new LinkedHashMap<>();
    static final Map<String, JSONObject> AUCTIONS = new LinkedHashMap<>();
    private static int auctionSeq;

    static {
        AUCTION_CONTENTS.put("10010", arr(obj("id", 1, "title", "陪玩一小时"), obj("id", 2, "title", "连麦一天"), obj("id", 3, "title", "专属称号")));
        auction(Store.ROOMS.get("10010"), 1, "10011", "7", 100, 10);
    }

    /** An auction of the content for the seated user, now running in the room. */
    static JSONObject auction(Store.Room r, int contentId, String targetUid, String days, int startPrice, int stepPrice) {
        JSONObject content = null;
        for (Object c : AUCTION_CONTENTS.getOrDefault(r.liveUid, arr())) if (((JSONObject) c).getIntValue("id") == contentId) content = (JSONObject) c;
        if (content == null) throw fail(1001, "拍卖内容不存在");
        if (LiveServices.seatOf(r, targetUid) < 0) throw fail(1002, "被拍用户不在麦上");
        JSONObject a = obj("id", ++auctionSeq, "content_id", contentId, "content_title", content.getString("title"), "duration_days", days,
                "start_price", startPrice, "step_price", stepPrice, "current_price", startPrice, "current_user_nickname", "",
                "target_uid", targetUid, "status", 1);
        AUCTIONS.put(r.liveUid, a);
        return a;
    }

    /** The auction running in the room, else null. */
    static JSONObject running(Store.Room r) {
        JSONObject a = AUCTIONS.get(r.liveUid);
        return a != null && a.getIntValue("status") == 1 ? a : null;
    }

    /** The live room a gift goes to when the call names none (the room panel sends only the receivers): the sender's room, else the receiver's. */
    static Store.Room roomOf(Store.User sender, Store.User receiver) {
        Store.Room byReceiver = null;
        for (Store.Room r : Store.ROOMS.values()) {
            if (!r.live) continue;
            if (r.viewers.contains(sender.id) || r.liveUid.equals(sender.id)) return r;
            if (r.liveUid.equals(receiver.id)) byReceiver = r;
        }
        return byReceiver;
    }

    static void register() {
        // other anchors live now in a single video room and not in a PK
        service("Livepk.getLiveList", q -> {
            Store.User u = q.user();
            JSONArray list = arr();
            for (Store.Room r : Store.ROOMS.values()) {
                if (r.live && r.roomType == 1 && r.pkUid == null && !r.liveUid.equals(u.id)) list.add(LiveServices.liveJson(r));
            }
            return list;
        });
        service("Auction.getAuctionList", q -> arr(obj("list", AUCTION_CONTENTS.getOrDefault(LiveServices.liveRoom(q).liveUid, arr()))));
        service("Auction.getAuctionInfo", q -> {
            JSONObject a = AUCTIONS.get(LiveServices.liveRoom(q).liveUid);
            if (a == null) throw fail(1004, "暂无拍卖"); // an ended one is answered with its status, so the rooms drop its seat's mark
            return arr(obj("auction", a));
        });
        // the anchor's client starts and ends an auction (invented names: no screen of the app sends them)
        service("Auction.startAuction", q -> {
            Store.User u = q.user();
            Store.Room r = LiveServices.liveRoom(q);
            if (!r.liveUid.equals(u.id)) throw fail(1002, "只有主播可以发起拍卖");
            if (running(r) != null) throw fail(1003, "拍卖进行中");
            JSONObject a = auction(r, q.num("content_id", 0), q.need("target_uid"), q.str("duration_days", "1"), q.num("start_price", 0), q.num("step_price", 1));
            Push.room(r.liveUid, u.id, "Auction", 1, "0", a);
            return arr(a);
        });
        service("Auction.endAuction", q -> {
            Store.User u = q.user();
            Store.Room r = LiveServices.liveRoom(q);
            if (!r.liveUid.equals(u.id)) throw fail(1002, "只有主播可以结束拍卖");
            JSONObject a = running(r);
            if (a == null) throw fail(1004, "没有进行中的拍卖");
            a.put("status", 2);
            Push.room(r.liveUid, u.id, "Auction", 3, "0", obj("id", a.getIntValue("id"), "target_uid", a.getString("target_uid")));
            return arr(a);
        });
        // a viewer's bid (invented name): at least the price so far plus the step, not on oneself
        service("Auction.bid", q -> {
            Store.User u = q.user();
            Store.Room r = LiveServices.liveRoom(q);
            JSONObject a = running(r);
            if (a == null) throw fail(1004, "没有进行中的拍卖");
            if (u.id.equals(a.getString("target_uid"))) throw fail(1002, "不能拍自己");
            int price = q.num("bid_price", 0), least = a.getIntValue("current_price") + (a.getString("current_user_nickname").isEmpty() ? 0 : a.getIntValue("step_price"));
            if (price < least) throw fail(1003, "出价不能低于" + least);
            a.put("current_price", price);
            a.put("current_user_nickname", u.nickname);
            a.put("current_uid", u.id);
            JSONObject bid = obj("uid", u.id, "bid_price", price, "step_price", a.getString("step_price"));
            Push.room(r.liveUid, u.id, "Auction", 2, "0", obj("bid", bid, "auction", a));
            return arr(a);
        });
    }
}
