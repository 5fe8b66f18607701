/*
 * Reports how sending a legacy group message went: success is only logged, while login-related
 * failures lead either to a rejoin and resend or to the helper's general retry.
 */
package com.torlera.live.groupmsg

import com.torlera.common.utils.LogUtil
import com.torlera.live.beanv2.LegacyMsgBean
import com.torlera.live.socket.SocketSendBean
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

class SendLegacyGroupMsgCallback(
    private val obj: LegacyMsgBean,
    private val resendAfterLogin: Boolean,
    private val helper: GroupMsgHelper,
    private val bean: SocketSendBean
) : V2TIMValueCallback<V2TIMMessage> {

    override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
        LogUtil.print(LogUtil.LOG_IM, "---IM发送消息成功: $obj");
    }

    override fun onError(code: Int, desc: String?) {
        LogUtil.print(LogUtil.LOG_IM, "---IM发送消息失败: $code $desc");
        // When resendAfterLogin is set, login errors and code 8022 rejoin and resend this bean
        // instead of retrying; when it is not set, 8022 is only logged.
        if (resendAfterLogin && (GroupMsgHelper.Codes.isLoginRelatedCode(code) || code == 8022)) {
            helper.resendApplyMicAfterLogin(bean);
            return;
        }
        if (GroupMsgHelper.Codes.isLoginRelatedCode(code)) {
            helper.retry()
        }
    }
}
