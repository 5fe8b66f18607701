// Stand-in for the Tencent IM SDK (imsdk-plus, not served by any registry): V2TIMGroupManager.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMGroupManager {
    private final V2TIMManager manager;

    V2TIMGroupManager(V2TIMManager manager) {
        this.manager = manager;
    }

    /** resultCode 0 when the logged-in user is a member, 10007 when not, 10010 when there is no such group. */
    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        if (manager.me() == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
        } else if (groupIDList == null || groupIDList.isEmpty()) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "groupIDList is empty");
        } else {
            V2TIMManager.succeed(callback, manager.groupsInfo(groupIDList));
        }
    }
}
