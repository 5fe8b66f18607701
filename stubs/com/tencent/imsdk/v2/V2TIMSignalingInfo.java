// Stand-in for the Tencent IM SDK (imsdk-plus, not served by any registry): V2TIMSignalingInfo.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMSignalingInfo {
    String inviteID;
    String groupID;
    String inviter;
    List<String> inviteeList = new ArrayList<>();
    String data;
    int timeout;
    int actionType;

    public String getInviteID() {
        return inviteID;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getInviter() {
        return inviter;
    }

    public List<String> getInviteeList() {
        return inviteeList;
    }

    public String getData() {
        return data;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getActionType() {
        return actionType;
    }
}
