/*
 * Ends a manual join retry by running the caller's continuation on both success and failure.
 */
package com.torlera.live.groupmsg

import com.torlera.common.utils.LogUtil
import com.tencent.imsdk.v2.V2TIMCallback

/**
 * 手动重试加入群
 */
class ManualRetryJoinCallback(
    private val onSuccess: (() -> Unit)?
) : V2TIMCallback {
    override fun onSuccess() {
        onSuccess?.invoke()
    }

    override fun onError(code: Int, desc: String?) {
        LogUtil.print(LogUtil.LOG_IM, "checkAvailable 手动重试仍失败: $code $desc")
        // The failure is only logged, so the caller carries on as if the join had worked.
        onSuccess?.invoke()
    }
}
