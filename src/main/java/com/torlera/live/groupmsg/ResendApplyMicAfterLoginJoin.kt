/*
 * Rejoins the helper's group and leaves resending the mic application to
 * ResendApplyMicJoinCallback once the join settles.
 */
package com.torlera.live.groupmsg

import com.torlera.live.socket.SocketSendBean

/**
 * 先加入群，再补发上麦申请
 */
fun resendApplyMicAfterLoginJoin(helper: GroupMsgHelper, bean: SocketSendBean) {
    helper.gMgr.joinGroup(helper.groupId, "hello", ResendApplyMicJoinCallback(helper, bean))
}
