package com.torlera.live.groupmsg

import com.torlera.common.utils.LogUtil
import com.tencent.imsdk.v2.V2TIMCallback

class JoinNewCallback(private val groupId: String, private val helper: GroupMsgHelper, private val onComplete: (() -> Unit)?) : V2TIMCallback {

    override fun onSuccess() {
        LogUtil.print(LogUtil.LOG_IM, "房间加入${groupId}成功");
        // A successful join clears the retry counter.
        helper.retryCount = 0;
        helper.socketListener.onJoinedChatGroup("ok");
        helper.listenOnMsg();
        helper.syncMicStatusIfInRoom();
        // When onComplete is given, markJoinFinished is not called here.
        if (onComplete != null) {
            onComplete.invoke()
        } else {
            helper.markJoinFinished()
        }
    }

    override fun onError(code: Int, desc: String?) {
        helper.markJoinFinished()
        // Already a member, or the group is gone for good: nothing to report or retry. Already a
        // member (the room check joined before the room opened): listen as after a join.
        if (code in GroupMsgHelper.Codes.getIgnoreCode(helper.liveUid)) {
            if (code == 10013) helper.listenOnMsg()
            return
        }
        helper.socketListener.onJoinChatGroupError(code, desc)
        LogUtil.print(LogUtil.LOG_IM, "加入${groupId}失败 $code $desc")
        // Only login-related errors retry. Other errors end through onComplete.
        if (GroupMsgHelper.Codes.isLoginRelatedCode(code)) {
            helper.retry()
        } else {
            onComplete?.invoke()
        }
    }
}
