package com.torlera.live.socket;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * One outgoing room message in the form the room socket and SocketReceiveBean read:
 * {"retcode":"000000","retmsg":"OK","msg":[{...params...}]}. The params go into msg[0].
 */
public class SocketSendBean {

    private final JSONObject mResult = new JSONObject();
    private final JSONObject mMsg0 = new JSONObject();

    public SocketSendBean() {
        JSONArray msg = new JSONArray();
        msg.add(mMsg0);
        mResult.put("retcode", "000000");
        mResult.put("retmsg", "OK");
        mResult.put("msg", msg);
    }

    public SocketSendBean param(String key, Object value) {
        mMsg0.put(key, value);
        return this;
    }

    /** The payload for Socket.emit("broadcast", ...). */
    public org.json.JSONObject create() {
        try {
            return new org.json.JSONObject(mResult.toJSONString());
        } catch (org.json.JSONException e) {
            return new org.json.JSONObject();
        }
    }

    public JSONObject getMsg0() {
        return mMsg0;
    }

    public String getBody() {
        return mResult.toJSONString();
    }
}
