/*
 * Logs the result of sending a plain-text group message and asks the helper to retry when the
 * failure is login-related or has code 8022.
 */
package com.torlera.live.groupmsg

import com.torlera.common.utils.LogUtil
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * 发送群消息回调
 */
class SendMsgCallback(private val plainText: String,
                      private val helper: GroupMsgHelper
) : V2TIMValueCallback<V2TIMMessage> {

    override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
        LogUtil.print(LogUtil.LOG_IM, "---IM发送消息成功: $plainText")
    }

    override fun onError(code: Int, desc: String?) {
        LogUtil.print(LogUtil.LOG_IM, "---IM发送消息失败: $code $desc")
        // This callback does not resend plainText itself.
        if (GroupMsgHelper.Codes.isLoginRelatedCode(code) || code == 8022) {
            helper.retry()
        }
    }
}
