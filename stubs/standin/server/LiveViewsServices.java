/*
 * Stand-in for the app's server (which can't be had): the services the room views call that the
 * other service files do not answer, computed from the rooms in Store.
 */
package standin.server;

import static standin.server.AppServer.arr;
import static standin.server.AppServer.obj;
import static standin.server.AppServer.service;

final class LiveViewsServices {
    private LiveViewsServices() {
    }

    static void register() {
        // The room's viewers as the top bar shows them, and how many there are.
        service("Live.getUserLists", q -> {
            Store.Room r = LiveServices.liveRoom(q);
            return arr(obj("userlist", LiveServices.viewers(r, 20), "nums", String.valueOf(r.viewers.size())));
        });
    }
}
