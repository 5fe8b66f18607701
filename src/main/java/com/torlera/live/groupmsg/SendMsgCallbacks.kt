/*
 * Logs how a send went and runs the caller's optional success or error hook, first asking the
 * helper to retry when a failure is login-related.
 */
package com.torlera.live.groupmsg

import com.torlera.common.utils.LogUtil
import com.torlera.live.beanv2.LegacyMsgBean
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

class SendMsgCallbacks(
    private val obj: LegacyMsgBean,
    private val onSuccess: (() -> Unit)?,
    private val helper: GroupMsgHelper,
    private val onError: (() -> Unit)?
) : V2TIMValueCallback<V2TIMMessage> {

    override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
        LogUtil.print(LogUtil.LOG_IM, "---IM发送消息成功: $obj");
        onSuccess?.invoke()
    }

    override fun onError(code: Int, desc: String?) {
        LogUtil.print(LogUtil.LOG_IM, "---IM发送消息失败: $code $desc");
        if (GroupMsgHelper.Codes.isLoginRelatedCode(code)) {
            helper.retry()
        }
        // Runs on every failure, after any retry has been requested, so the caller always learns
        // that the send failed.
        onError?.invoke()
    }
}
