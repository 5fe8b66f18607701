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
