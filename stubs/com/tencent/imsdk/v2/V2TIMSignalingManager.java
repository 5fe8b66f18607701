// Stand-in for the Tencent IM SDK (imsdk-plus, not served by any registry): V2TIMSignalingManager.
// A signaling message is a custom message whose JSON carries "businessID":1 and an "actionType";
// anything else is not signaling (null).
package com.tencent.imsdk.v2;

import org.json.JSONArray;
import org.json.JSONObject;

public class V2TIMSignalingManager {

    public V2TIMSignalingInfo getSignalingInfo(V2TIMMessage msg) {
        if (msg == null || msg.customElem == null || msg.customElem.data == null) return null;
        try {
            JSONObject json = new JSONObject(V2TIMManager.text(msg.customElem.data));
            if (json.optInt("businessID") != 1 || json.optInt("actionType") <= 0) return null;
            V2TIMSignalingInfo info = new V2TIMSignalingInfo();
            info.actionType = json.optInt("actionType");
            info.inviteID = json.optString("inviteID");
            info.inviter = json.optString("inviter");
            info.groupID = json.optString("groupID");
            info.data = json.optString("data");
            info.timeout = json.optInt("timeout");
            JSONArray invitees = json.optJSONArray("inviteeList");
            for (int i = 0; invitees != null && i < invitees.length(); i++) info.inviteeList.add(invitees.optString(i));
            return info;
        } catch (Exception e) {
            return null;
        }
    }
}
