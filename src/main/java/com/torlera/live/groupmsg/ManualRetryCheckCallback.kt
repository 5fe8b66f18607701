/*
 * After a login check finishes, joins the group again whatever the result was, and passes the join
 * outcome to ManualRetryJoinCallback, which runs onSuccess either way.
 */
package com.torlera.live.groupmsg

import com.torlera.common.interfaces.CommonCallback
import com.tencent.imsdk.v2.V2TIMManager

/**
 * 手动重试：登录检查完成后再次加入群
 */
class ManualRetryCheckCallback(
    private val instance: V2TIMManager,
    private val groupId: String,
    private val onSuccess: (() -> Unit)?
) : CommonCallback<Boolean>() {
    override fun callback(isOk: Boolean?) {
        instance.joinGroup(groupId, "enterRoomRetry", ManualRetryJoinCallback(onSuccess))
    }
}
