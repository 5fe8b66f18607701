package com.torlera.live.socket;

import com.torlera.common.CommonAppConfig;
import com.torlera.common.bean.UserBean;

/**
 * Room chat messages sent over the room socket.
 */
public class SocketChatUtil {

    /** Tells the room that this user is looking at the anchor's goods ("shopGoodsLiveFloat", read by SocketClient). */
    public static void liveGoodsFloat(SocketClient client) {
        if (client == null) {
            return;
        }
        UserBean u = CommonAppConfig.getInstance().getUserBean();
        client.send(new SocketSendBean()
                .param("_method_", "shopGoodsLiveFloat")
                .param("action", 0)
                .param("msgtype", 0)
                .param("uid", CommonAppConfig.getInstance().getUid())
                .param("uname", u != null ? u.getUserNiceName() : ""));
    }
}
