/*
 * Holds one incoming room broadcast: the retcode and retmsg strings plus msg, a JSONArray of
 * message objects. It is the same envelope that SocketSendBean builds, where the params go into
 * msg[0].
 */
package com.torlera.live.socket;

import com.alibaba.fastjson.JSONArray;

/**
 * One incoming room socket broadcast: {"retcode":"000000","retmsg":"OK","msg":[{...}]}.
 */
public class SocketReceiveBean {

    private String retcode;
    private String retmsg;
    private JSONArray msg;

    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    public JSONArray getMsg() {
        return msg;
    }

    public void setMsg(JSONArray msg) {
        this.msg = msg;
    }
}
