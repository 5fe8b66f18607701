/*
 * Login-check callback used between join attempts: whatever the check returns, it calls
 * GroupMsgHelper.tryJoin again with the same arguments and the attempt number raised by one.
 */
package com.torlera.live.groupmsg

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.torlera.common.interfaces.CommonCallback
import com.tencent.imsdk.v2.V2TIMManager
import kotlin.jvm.internal.Ref

/**
 * IM 登录检查回调：以下一次尝试序号重新入群
 */
class TryJoinRetryCallback(
    private val attempt: Int,
    private val activity: AppCompatActivity,
    private val instance: V2TIMManager,
    private val groupId: String,
    private val loading: Ref.ObjectRef<Dialog>,
    private val onSuccess: (() -> Unit)?,
    private val liveUid: String,
    private val context: Context
) : CommonCallback<Boolean>() {
    /**
     * 不论登录结果，以 attempt + 1 再次尝试入群
     */
    override fun callback(isOk: Boolean?) {
        // For example, built with attempt 2 it calls tryJoin with 3; no limit on the count is
        // checked here.
        GroupMsgHelper.tryJoin(
            activity,
            instance,
            groupId,
            loading,
            onSuccess,
            liveUid,
            context,
            attempt + 1
        )
    }
}
