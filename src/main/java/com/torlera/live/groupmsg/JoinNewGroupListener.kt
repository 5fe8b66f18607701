/*
 * Listens for group events and forwards a dismissal to the helper's socket listener only when it
 * concerns this listener's group id.
 */
package com.torlera.live.groupmsg

import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo

class JoinNewGroupListener(
    private val groupId: String,
    private val helper: GroupMsgHelper
) : V2TIMGroupListener() {
    override fun onGroupDismissed(groupID: String?, opUser: V2TIMGroupMemberInfo?) {
        super.onGroupDismissed(groupID, opUser)
        if (groupID == groupId) {
            helper.socketListener.onGroupDismissed()
        }
    }
}
