/*
 * Resends a mic application after a rejoin, with resendAfterLogin false so that a failed send does
 * not enter this rejoin path again.
 */
package com.torlera.live.groupmsg

import com.torlera.common.utils.LogUtil
import com.torlera.live.socket.SocketSendBean
import com.tencent.imsdk.v2.V2TIMCallback

/**
 * 登录后重发上麦消息
 */
class ResendApplyMicJoinCallback(
    private val helper: GroupMsgHelper,
    private val bean: SocketSendBean
) : V2TIMCallback {
    override fun onSuccess() {
        helper.sendLegacyGroupMsg(bean, resendAfterLogin = false)
    }

    override fun onError(code: Int, desc: String?) {
        LogUtil.print(LogUtil.LOG_IM, "上麦申请补发前入群: $code $desc")
        // Ignored codes for this liveUid still count as joined, so the message goes out; any other
        // error drops it after logging.
        if (code in GroupMsgHelper.Codes.getIgnoreCode(helper.liveUid)) {
            helper.sendLegacyGroupMsg(bean, resendAfterLogin = false)
        }
    }
}
