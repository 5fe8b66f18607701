/*
 * Continues a group join once the IM login check reports back: it logs the readiness flag and
 * passes every constructor argument to GroupMsgHelper.tryJoin as the first attempt.
 */
package com.torlera.live.groupmsg

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.torlera.common.interfaces.CommonCallback
import com.torlera.common.utils.LogUtil
import com.tencent.imsdk.v2.V2TIMManager
import kotlin.jvm.internal.Ref

/**
 * IM 登录检查回调：记录结果后开始尝试入群
 */
class CheckAvailableCallback(
    private val groupId: String,
    private val activity: AppCompatActivity,
    private val instance: V2TIMManager,
    private val loading: Ref.ObjectRef<Dialog>,
    private val onSuccess: (() -> Unit)?,
    private val liveUid: String,
    private val context: Context
) : CommonCallback<Boolean>() {
    /**
     * 记录登录状态[isOk]，并从第 0 次开始尝试入群
     */
    override fun callback(isOk: Boolean?) {
        LogUtil.print(LogUtil.LOG_IM, "checkAvailable IM登录就绪=${isOk}, groupId=${groupId}")
        // isOk is only logged, so the join starts at attempt 0 whether or not login succeeded, and
        // any handling of a failed login is left to tryJoin.
        GroupMsgHelper.tryJoin(
            activity,
            instance,
            groupId,
            loading,
            onSuccess,
            liveUid,
            context,
            0
        )
    }
}
