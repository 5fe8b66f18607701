/*
 * Part of the app server stand-in (the app's backend can't be had): its socket.io server, on
 * 127.0.0.1:18766 (the "chatserver" address of the config and of the rooms), the served
 * netty-socketio, which speaks the protocol of the app's socket.io-client 1.0.2. A client signs in
 * with "conn" (uid, token; answered on "conn_response"); pushes to a user go to that user's signed-in
 * clients as "broadcastingListen", {"retcode":"000000","retmsg":"","msg":[{"_method_":...}]}, the form
 * GlobalSocketManager reads. Started by AppServer.start().
 */
package standin.server;

import static standin.server.AppServer.arr;
import static standin.server.AppServer.obj;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;

import java.util.Map;

public final class SocketServer {
    public static final int PORT = 18766;
    public static final String URL = "http://127.0.0.1:" + PORT;
    private static SocketIOServer server;

    private SocketServer() {
    }

    static void start() {
        Configuration c = new Configuration();
        c.setHostname("127.0.0.1");
        c.setPort(PORT);
        c.setBossThreads(1);
        c.setWorkerThreads(2);
        c.getSocketConfig().setReuseAddress(true);
        SocketIOServer s = new SocketIOServer(c);
        s.addEventListener("conn", Map.class, (client, data, ack) -> {
            Store.User u;
            synchronized (Store.LOCK) {
                u = Store.USERS.get(String.valueOf(data.get("uid")));
            }
            boolean ok = u != null && u.token != null && u.token.equals(data.get("token"));
            if (ok) {
                client.set("uid", u.id);
                client.joinRoom("user_" + u.id);
            }
            client.sendEvent("conn_response", ok ? "ok" : "auth fail");
        });
        // the answer to a link-mic invite (SocketUtil.respondInvite; invite_id is the inviting room's
        // stream) goes to the room's anchor as LinkmicInvite action 2 (accepted) or 3 (refused); the app
        // acts on action 1 (the invite) only
        s.addEventListener("respond_invite", Map.class, (client, data, ack) -> {
            String uid = client.get("uid");
            synchronized (Store.LOCK) {
                for (Store.Room r : Store.ROOMS.values()) {
                    if (uid != null && r.stream.equals(data.get("invite_id")) && r.invited.remove(uid)) {
                        user(r.liveUid, obj("_method_", "LinkmicInvite", "action", Boolean.TRUE.equals(data.get("accept")) ? "2" : "3",
                                "anchor_uid", r.liveUid, "target_uid", uid, "stream", r.stream, "roomType", r.roomType));
                    }
                }
            }
        });
        s.start();
        server = s;
        System.out.println("[standin.server] socket.io on " + URL);
    }

    /** Whether a client of the user has signed in with "conn" (a push before that is lost, as on the real server). */
    public static boolean online(String uid) {
        return !server.getRoomOperations("user_" + uid).getClients().isEmpty();
    }

    /** One message to each signed-in client of the user. */
    static void user(String uid, JSONObject msg) {
        server.getRoomOperations("user_" + uid).sendEvent("broadcastingListen",
                JSON.toJSONString(obj("retcode", "000000", "retmsg", "", "msg", arr(msg))));
    }
}
