/*
 * Part of the app server stand-in (the app's backend can't be had): what the live-room screens call
 * beyond LiveServices — the anchors an anchor can ask for a PK.
 */
package standin.server;

import static standin.server.AppServer.arr;
import static standin.server.AppServer.service;

import com.alibaba.fastjson.JSONArray;

final class LiveRoomsServices {
    private LiveRoomsServices() {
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
    }
}
