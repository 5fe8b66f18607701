// Stand-in for the Tencent IM SDK (imsdk-plus, not served by any registry): V2TIMGroupListener.
package com.tencent.imsdk.v2;

public abstract class V2TIMGroupListener {
    public void onQuitFromGroup(String groupID) {
    }

    public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
    }
}
