/*
 * Keeps one live room's IM group membership and message traffic running through the Tencent IM
 * SDK. On construction it either creates the room's group (when liveUid equals the current user's
 * uid) or joins it, and it starts a 30-second coroutine that rechecks login and membership.
 * Incoming group custom messages, and the cloudCustomData of other messages, are parsed on the
 * main dispatcher and typed by their "method" field. They are forwarded to the IMMessageListener
 * and also handed as legacy JSON to a SocketClient.SocketHandler. Outgoing chat and legacy socket
 * payloads are serialized to bytes and sent as high-priority group custom messages. The shared
 * fields joinInProgress, lastCreateOrJoinTime, retryCount and retryJob debounce joining across the
 * status loop, SDK callbacks and callers, and only release or detachListenersKeepGroup stop the
 * loop and remove the message listeners.
 */
package com.torlera.live.groupmsg

import android.app.Dialog
import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.torlera.common.bean.appConfig
import com.torlera.common.event.LiveWarningEvent
import com.torlera.common.http.HttpCallback
import com.torlera.common.interfaces.CommonCallback
import com.torlera.common.utils.DialogUitl
import com.torlera.common.utils.JSONUtil
import com.torlera.common.utils.LogUtil
import com.torlera.common.utils.ToastUtil
import com.torlera.im.utils.ImMessageUtil
import com.torlera.live.R
import com.torlera.live.beanv2.BonusTimeBean
import com.torlera.live.beanv2.ControlAnchorMicBean
import com.torlera.live.beanv2.IMChatBean
import com.torlera.live.beanv2.ImChatContentBean
import com.torlera.live.beanv2.LegacyMsgBean
import com.torlera.live.dialog.LiveWarningDialog
import com.torlera.live.game.jungle.JungleGameHelper
import com.torlera.live.http.LiveHttpUtil
import com.torlera.live.socket.IMMessageListener
import com.torlera.live.socket.SocketClient
import com.torlera.live.socket.SocketSendBean
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlin.coroutines.resume
import kotlin.jvm.JvmStatic
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * liveUid fixes both the group id ("group_" + liveUid) and the role. autoJoin = false skips only
 * the first createOrJoin: the status loop still starts, and once logged in its membership check
 * calls createOrJoin when the user is not in the group.
 */
class GroupMsgHelper @JvmOverloads constructor(
    internal val liveUid: String,
    listener: IMMessageListener,
    private val autoJoin: Boolean = true
) {
    companion object {

        // 全局聊天室群ID
        const val GLOBAL_IM_LIVE_UID = "@TGS#aSZXO2PU4"

        /**
         * 检测IM SDK的登录状态，未登录则自动重新登录。
         */
        @JvmStatic
        fun checkSDK() {
            // init runs on every call, before the login status is read.
            ImMessageUtil.getInstance().init()
            // Only V2TIM_STATUS_LOGOUT triggers a reconnect; any other status, such as a login
            // still in progress, is left alone.
            if (V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGOUT
            ) {
                LogUtil.print(LogUtil.LOG_IM, "App回前台检测到IM未登录，尝试重新登录")
                ImMessageUtil.getInstance().checkAndReconnect()
            }
        }

        /**
         * 观众进房前预检测 IM 群组可用性
         * 尝试加入群组，失败则展示错误码和重试提示
         * @param context 用于显示 Dialog（通常是 Activity/Fragment 的 context）
         * @param liveUid 目标直播间 uid
         * @param onSuccess 检测结束回调
         */
        @JvmStatic
        fun checkAvailable(
            context: Context,
            liveUid: String,
            onSuccess: (() -> Unit)? = null
        ) {
            try {
                // With a non-activity context no loading dialog is shown and the finishing checks
                // are skipped.
                val activity = context as? AppCompatActivity
                if (activity != null && activity.isFinishing) {
                    // A finishing activity lets the caller proceed at once, without touching IM.
                    onSuccess?.invoke()
                    return
                }

                val instance = V2TIMManager.getInstance()
                val groupId = getGroupID(liveUid)

                // 显示 loading Dialog
                val loading = Ref.ObjectRef<Dialog>()
                // The dialog lives in a Ref so that tryJoin and the login callbacks can dismiss
                // the same instance later. Its element stays null when there is no activity or the
                // dialog failed to show, which is why later dismiss calls use a safe call.
                try {
                    if (activity != null && !activity.isFinishing) {
                        loading.element = DialogUitl.loadingDialog(activity)
                        loading.element.show()
                    }
                } catch (e: Exception) {
                    LogUtil.print(LogUtil.LOG_IM, "checkAvailable 显示loading失败: ${e.message}")
                }

                // Login is ensured before the first join attempt. Without an activity the
                // anonymous callback ignores the login result and starts tryJoin at attempt 0.
                ImMessageUtil.getInstance().ensureLoggedIn(
                    if (activity != null) CheckAvailableCallback(groupId, activity, instance, loading, onSuccess, liveUid, context)
                    else object : CommonCallback<Boolean>() {
                        override fun callback(bean: Boolean?) {
                            tryJoin(null, instance, groupId, loading, onSuccess, liveUid, context, 0)
                        }
                    })
            } catch (e: Throwable) {
                // Any throwable during setup still calls onSuccess, so a failed check never blocks
                // entering the room.
                onSuccess?.invoke()
            }
        }

        /**
         * One try to join the room's group before entering: an ignored error or a login error on
         * the second try lets the user in, a login error on the first try logs in and tries again,
         * any other error asks whether to retry.
         */
        @JvmStatic
        internal fun tryJoin(
            activity: AppCompatActivity?,
            instance: V2TIMManager,
            groupId: String,
            loading: Ref.ObjectRef<Dialog>,
            onSuccess: (() -> Unit)?,
            liveUid: String,
            context: Context,
            attempt: Int
        ) {
            // 关闭 loading 并回调
            val finish = {
                try { loading.element?.dismiss() } catch (_: Exception) {}
                onSuccess?.invoke()
            }
            // 检查 Activity 是否已销毁，防止页面关闭后崩溃
            if (activity != null && activity.isFinishing) {
                // finish dismisses the loading dialog before invoking onSuccess, and every path
                // that lets the user in goes through it.
                finish()
                return
            }
            // The join request carries "enterRoom" as its message, and every outcome is handled in
            // the callback below.
            instance.joinGroup(groupId, "enterRoom", object : V2TIMCallback {
                override fun onSuccess() {
                    finish()
                }

                override fun onError(code: Int, desc: String?) {
                    LogUtil.print(
                        LogUtil.LOG_IM,
                        "checkAvailable joinGroup失败: $code $desc attempt=$attempt"
                    )
                    // The ignore list depends on whether liveUid is the current user, so the
                    // anchor and the audience may let different codes through.
                    if (Codes.getIgnoreCode(liveUid).contains(code)) {
                        // 可忽略错误，直接放行，不阻断进房
                        finish()
                        return
                    }
                    // 登录类错误：首次失败时自动重试（不弹框）
                    if (Codes.isLoginRelatedCode(code) && attempt < 1) {
                        // Example: attempt 0 fails with 6014, so login is ensured and tryJoin runs
                        // with attempt 1. If that try fails with 6014 again, attempt < 1 is false,
                        // and the next branch uploads a log and lets the user in.
                        ImMessageUtil.getInstance().ensureLoggedIn(
                            if (activity != null) TryJoinRetryCallback(attempt, activity, instance, groupId, loading, onSuccess, liveUid, context)
                            else object : CommonCallback<Boolean>() {
                                override fun callback(bean: Boolean?) {
                                    // 无论登录成功与否都再尝试一次加群
                                    tryJoin(null, instance, groupId, loading, onSuccess, liveUid, context, attempt + 1)
                                }
                            })
                        return
                    }
                    // 登录类错误重试后仍失败：不阻断进房
                    if (Codes.isLoginRelatedCode(code)) {
                        // The uploaded log tag carries both the error code and the group id.
                        LogUtil.uploadIMLog("IM/code_$code(${groupId})")
                        LogUtil.print(
                            LogUtil.LOG_IM,
                            "checkAvailable 登录类错误已自动重试仍失败, 不阻断进房"
                        )
                        finish()
                        return
                    }
                    // 其他异常：关闭 loading，检查 Activity 状态再弹框
                    try { loading.element?.dismiss() } catch (_: Exception) {}
                    // The dialog was already dismissed above; if the page is closing, the user is
                    // let in instead of being shown a dialog.
                    if (activity != null && activity.isFinishing) {
                        onSuccess?.invoke()
                        return
                    }
                    // This branch does not invoke onSuccess. On confirm, onSuccess is handed to
                    // ManualRetryCheckCallback together with the manager and the group id after a
                    // fresh login.
                    DialogUitl.showSimpleDialog(
                        context,
                        "创建/进入房间遇到问题是否重试？($code)"
                    ) { dialog, s ->
                        LogUtil.uploadIMLog("IM/code_$code(${groupId})")
                        // 重试：重新登录后再走加群流程
                        ImMessageUtil.getInstance().ensureLoggedIn(ManualRetryCheckCallback(instance, groupId, onSuccess))
                    }
                }
            })
        }

        /**
         * 获取群组ID 用于获取群id
         */
        fun getGroupID(liveUid: String): String {
            // Example: liveUid "123" gives "group_123". The global helper gets "group_" +
            // GLOBAL_IM_LIVE_UID, which joinGroup matches to take its special path.
            return "group_$liveUid"
        }

        /**
         * 判断是否为绿野仙踪游戏消息群
         */
        fun isForestGameGroup(groupID: String?): Boolean {
            // Null or empty ids return false; otherwise only an exact match with the fixed id
            // counts.
            if (groupID.isNullOrEmpty()) return false
            return groupID == "@TGS#aHUN7XQUR"
        }
    }

    /** The IM error codes the room's group handling tells apart. */
    object Codes {
        /**
         * The list is chosen by role at call time; runCatching falls back to a third list if
         * reading appConfig.uid throws. The anchor's list also contains 10015. Callers only use
         * contains, so order and repeated entries do not change the result.
         */
        fun getIgnoreCode(liveUid: String): List<Int> {
            return runCatching {
                if (liveUid == appConfig.uid) {
                    // 主播
                    listOf<Int>(
                        10013,
                        10021,
                        10010,
                        10015
                    )
                } else {
                    // 观众
                    listOf(
                        10010,
                        10013,
                        10021,
                        10013
                    )
                }
            }.getOrElse {
                listOf(
                    10010,
                    10013,
                    10021,
                    10010,
                    10013
                )
            }
    }

    /**
     * 判断IM错误码是否属于登录态相关错误（6013/6014/6015）
     */
    fun isLoginRelatedCode(code: Int): Boolean {
        // Used by tryJoin and createGroup to choose the login-then-retry path over other error
        // handling.
        return when (code) {
            6014, 6015, 6013 -> true
            else -> false
        }
    }

    }

    /**
     * The SDK singleton is captured once per helper and is used for joining, listeners and
     * sending.
     */
    internal val gMgr: V2TIMManager = V2TIMManager.getInstance()

    // @Volatile 保证多线程可见性
    @Volatile
    internal var socketListener: IMMessageListener = listener
    /**
     * The handler is built from the constructor listener; setSocketListener updates both fields so
     * that they keep pointing at the same listener.
     */
    private val socketHandler = SocketClient.SocketHandler(listener)
    /**
     * Reset to 0 by recoverConnection and by a successful createGroup; retry stops incrementing
     * and refuses to start once it reaches maxRetryCount.
     */
    internal var retryCount = 0
    private var retryJob: Job? = null              // 重试任务，用于防抖
    private var statusCheckJob: Job? = null          // 状态检查任务
    private var lastRecoverTime = 0L                // 上次恢复连接时间（用于防抖）
    private var lastCreateOrJoinTime = 0L           // 上次创建/加入群组时间（用于防抖）
    /**
     * Set by createOrJoin and cleared by markJoinFinished, retry, reLoginAndJoinGroup,
     * detachListenersKeepGroup and release. While it is true, checkGroupStatus skips its check and
     * a non-forced createOrJoin returns.
     */
    private var joinInProgress: Boolean = false     // 是否正在入群中，防抖锁
    private val checkInterval = 30_000L              // 状态检查间隔：30秒
    private val recoverDebounceMs = 5_000L          // 恢复连接防抖间隔：5秒
    private val createOrJoinDebounceMs = 3_000L     // 创建/加入群组防抖间隔：3秒
    private val maxRetryCount = 3                    // 最大重试次数
    /**
     * Set only through setRoomInfo; mic sync after join, recover or retry runs only when both this
     * field and currentLiveUid are set.
     */
    var currentStream: String? = null      // 当前直播流ID,用于同步麦位
        private set
    var currentLiveUid: String? = null     // 当前直播间ID,用于同步麦位
        private set
    /**
     * Recomputed from liveUid on each access, so every group call in this class targets "group_" +
     * liveUid.
     */
    internal val groupId: String get() = getGroupID(liveUid)
    private val groupListeners = mutableListOf<V2TIMGroupListener>()

    /**
     * Unregisters every listener that joinNew registered and empties the list under its monitor,
     * so a later joinNew starts from an empty list.
     */
    private fun removeGroupListeners() {
        synchronized(groupListeners) {
            groupListeners.forEach { gMgr.removeGroupListener(it) }
            groupListeners.clear()
        }
    }
    /**
     * Compared against appConfig.uid on each access, so the role follows the uid held at call
     * time.
     */
    private val isAnchor: Boolean get() = liveUid == appConfig.uid
    private val isGlobalImHelper: Boolean get() = liveUid == GLOBAL_IM_LIVE_UID

    /**
     * Receives messages whose payload is in cloudCustomData. Messages carrying custom element data
     * are skipped here because msgListener handles group custom messages. No group check is made,
     * and a missing payload is dispatched as "{}".
     */
    private val broadcastListener = object :
        V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage?) {
            super.onRecvNewMessage(msg)
            // 忽略自定义消息（麦位操作等通过自定义消息发送的消息）
            if (msg?.customElem?.data != null) {
                return
            }

            dispatchImMsg(msg?.cloudCustomData ?: "{}")

            Log.e("收到新消息", msg?.cloudCustomData ?: "{}")
        }
    }
    /**
     * Routes group custom messages by group id. Example: a helper for liveUid "123" dispatches
     * data from "group_123", drops data from "group_456", and passes forest-game data on only when
     * it is the global helper.
     */
    private val msgListener = object : V2TIMSimpleMsgListener() {
        override fun onRecvGroupCustomMessage(
            msgID: String?,
            groupID: String?,
            sender: V2TIMGroupMemberInfo?,
            customData: ByteArray?
        ) {
            super.onRecvGroupCustomMessage(msgID, groupID, sender, customData)
            Log.e(LogUtil.LOG_IM, "收到消息 群:${groupID}")

            if (groupID == null || customData == null) return
            // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
            val dataStr = String(customData)
            when {
                // 仅绿野仙踪游戏群：交给 JungleGameHelper 处理
                isForestGameGroup(groupID) -> {
                    if (isGlobalImHelper) {
                        JungleGameHelper.dispatchImMessage(dataStr)
                    }
                }

                // 全局聊天室：兼容旧全局群和当前群统一群
                groupID == GLOBAL_IM_LIVE_UID || groupID == getGroupID(GLOBAL_IM_LIVE_UID) -> {
                    dispatchImMsg(dataStr)
                }

                groupID == this@GroupMsgHelper.groupId -> {
                    dispatchImMsg(dataStr)
                }
            }
        }
    }

    /**
     * The first createOrJoin runs before the loop starts, and the loop's first check comes only
     * after one full interval.
     */
    init {
        if (autoJoin) {
            createOrJoin()
        }
        startStatusCheck()
    }

    /**
     * 设置消息监听器
     */
    fun setSocketListener(listener: IMMessageListener) {
        this.socketListener = listener
        // The handler gets the same listener so that legacy broadcasts and parsed messages reach
        // one target.
        socketHandler.setListener(listener)
    }

    /**
     * 确保 GroupMsgHelper 仍在监听 IM，重新注册消息监听。
     */
    fun ensureListening() {
        // Re-registers both message listeners; listenOnMsg removes them first, so repeated calls
        // do not register them twice.
        listenOnMsg()
    }

    /**
     * 启动定期状态检查
     */
    private fun startStatusCheck() {
        // Runs on its own scope until statusCheckJob is cancelled by release or
        // detachListenersKeepGroup.
        statusCheckJob = CoroutineScope(Dispatchers.Default).launch {
            while (true) {
                delay(checkInterval)
                checkIMStatus()
            }
        }
    }

    /**
     * 检查IM连接状态
     */
    private fun checkIMStatus() {
        // This loop never logs in again by itself; only recoverConnection and retry do that.
        val loginStatus = V2TIMManager.getInstance().loginStatus
        LogUtil.print(LogUtil.LOG_IM, "检查IM状态 - loginStatus: $loginStatus")

        // 未登录时跳过群组检查
        if (loginStatus == V2TIMManager.V2TIM_STATUS_LOGOUT) return
        // While logged in, a missing membership leads to a non-forced createOrJoin, so the
        // 3-second debounce still applies.
        checkGroupStatus()
    }

    /**
     * 主动恢复IM连接
     * 未登录则重新登录并重新入群，否则重新注册监听并检查群组状态
     *
     * @param forceSyncMic 是否强制同步麦位状态
     */
    @JvmOverloads
    fun recoverConnection(forceSyncMic: Boolean = true) {
        // 防抖：5秒内只执行一次
        val now = System.currentTimeMillis()
        // Example: calls at 0 ms and 4,000 ms run only once, while a call at 5,000 ms runs again.
        if (now - lastRecoverTime < recoverDebounceMs) return
        lastRecoverTime = now
        // 重置重试计数
        retryCount = 0

        LogUtil.print(LogUtil.LOG_IM, "recoverConnection 主动恢复IM连接, groupId=$groupId")
        val loginStatus = V2TIMManager.getInstance().loginStatus

        if (loginStatus == V2TIMManager.V2TIM_STATUS_LOGOUT) {
            // The relogin path calls neither listenOnMsg nor syncMicStatusFromServer itself; it
            // rejoins with force.
            reLoginAndJoinGroup()
            return
        }
        // 确保监听在正确的群组消息
        listenOnMsg()
        // 检查当前用户是否还在目标群组中
        checkGroupStatus()
        // 同步麦位状态(根据参数决定)
        if (forceSyncMic && currentStream != null && currentLiveUid != null) {
            // Both values are read again here, and the sync is skipped unless both are non-null.
            syncMicStatusFromServer(currentStream!!, currentLiveUid!!)
        }
    }

    /**
     * 重新登录IM并加入群组
     */
    private fun reLoginAndJoinGroup() {
        // This standalone scope is not tracked by any Job field, so release does not cancel it.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                LogUtil.print(LogUtil.LOG_IM, "开始重新登录IM")
                // The login result is only logged; the forced rejoin below runs even when login
                // reported false.
                val result = awaitImLoggedIn()
                LogUtil.print(LogUtil.LOG_IM, "重新登录IM结果=$result, 重新加入群组: $groupId")

                // 重新登录后重置标志,允许重新入群
                joinInProgress = false
                // force bypasses both the in-progress flag and the 3-second debounce.
                createOrJoin(force = true)
            } catch (e: Exception) {
                LogUtil.print(LogUtil.LOG_IM, "IM重新登录失败: ${e.message}")
            }
        }
    }

    /**
     * 检查用户是否在目标群组中，不在则重新加入
     */
    private fun checkGroupStatus() {
        // 防止并发入群:如果正在入群中,跳过检查
        if (joinInProgress) {
            // Avoids starting a second join while the first one's callback is still pending.
            LogUtil.print(LogUtil.LOG_IM, "群组状态检查跳过: 正在入群中")
            return
        }

        // The global helper checks two groups, any other helper only its own "group_" id.
        val targetGroups = getGroupsToVerify()
        if (targetGroups.isEmpty()) return
        try {
            // One query covers all target groups, and membership is judged per group from each
            // result code.
            V2TIMManager.getGroupManager().getGroupsInfo(
                targetGroups,
                object : V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
                    override fun onSuccess(groupInfoResultList: List<V2TIMGroupInfoResult>?) {
                        val membership = parseGroupMembership(groupInfoResultList)
                        // A group missing from the results, or one returned with a nonzero
                        // resultCode, counts as not joined. Example: the global group returns 0
                        // and the forest group returns nonzero, which gives the forest group alone
                        // and triggers createOrJoin.
                        val notInGroups = targetGroups.filter { membership[it] != true }
                        LogUtil.print(LogUtil.LOG_IM, "群组状态检查 - 需校验: $targetGroups, 未加入: $notInGroups")

                        if (notInGroups.isNotEmpty()) {
                            LogUtil.print(LogUtil.LOG_IM, "用户不在全部目标群组中，重新加入")
                            createOrJoin()
                        } else {
                            LogUtil.print(LogUtil.LOG_IM, "群组状态正常")
                        }
                    }

                    override fun onError(code: Int, desc: String?) {
                        // Errors are only logged; the next tick checks again.
                        LogUtil.print(LogUtil.LOG_IM, "检查群组状态失败: $code $desc")
                    }
                }
            )
        } catch (e: Exception) {
            LogUtil.print(LogUtil.LOG_IM, "检查群组状态异常: ${e.message}")
        }
    }

    private fun getGroupsToVerify(): List<String> {
        return if (isGlobalImHelper) {
            // These ids are used as given, with no "group_" prefix, because they are the ids
            // joinGroup actually joins for the global helper.
            listOf(GLOBAL_IM_LIVE_UID, "@TGS#aHUN7XQUR")
        } else {
            listOf(groupId)
        }
    }

    private fun parseGroupMembership(groupInfoResultList: List<V2TIMGroupInfoResult>?): Map<String, Boolean> {
        val membership = mutableMapOf<String, Boolean>()
        groupInfoResultList?.forEach { result ->
            val groupID = result.groupInfo?.groupID ?: return@forEach
            membership[groupID] = result.resultCode == 0
        }
        return membership
    }

    /**
     * 如果在房间内,同步麦位状态
     */
    internal fun syncMicStatusIfInRoom() {
        // Copied into locals so that the check and the call see the same values.
        val stream = currentStream
        val uid = currentLiveUid
        if (!stream.isNullOrEmpty() && !uid.isNullOrEmpty()) {
            LogUtil.print(LogUtil.LOG_IM, "IM入群成功，同步麦位状态")
            syncMicStatusFromServer(stream, uid)
        }
    }

    /**
     * 主动从服务器拉取麦位人员列表并同步到本地
     *
     * @param stream 直播流ID
     * @param liveUid 直播间ID
     */
    fun syncMicStatusFromServer(stream: String?, liveUid: String?) {
        // Null or empty arguments end the call with only a log line, and no request is sent.
        if (stream.isNullOrEmpty() || liveUid.isNullOrEmpty()) {
            LogUtil.print(LogUtil.LOG_IM, "同步麦位状态失败：参数为空 - stream: $stream, liveUid: $liveUid")
            return
        }

        LogUtil.print(LogUtil.LOG_IM, "开始从服务器同步麦位状态 - stream: $stream, liveUid: $liveUid")

        // The request carries the current user's uid along with the stream and room ids.
        LiveHttpUtil.getUserMicList(appConfig.uid, stream, liveUid, object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                // Only a zero code with at least one info element is parsed, and only the first
                // element is read.
                if (code == 0 && info != null && info.isNotEmpty()) {
                    try {
                        // 解析服务器返回的麦位信息
                        val infoObj = JSONUtil.parseObject(info[0])
                        // The listener receives the raw "mic_list" array, and its parsing is left
                        // to onMicStatusSync.
                        val micListArray = infoObj?.getJSONArray("mic_list")

                        if (micListArray != null) {
                            LogUtil.print(LogUtil.LOG_IM, "服务器返回麦位状态: $micListArray")

                            // 直接传递 JSONArray，避免重复解析
                            socketListener.onMicStatusSync(micListArray)

                            LogUtil.print(LogUtil.LOG_IM, "麦位状态同步完成")
                        } else {
                            LogUtil.print(LogUtil.LOG_IM, "服务器返回的麦位列表为空")
                        }
                    } catch (e: Exception) {
                        LogUtil.print(LogUtil.LOG_IM, "解析麦位状态失败: ${e.message}")
                    }
                } else {
                    LogUtil.print(LogUtil.LOG_IM, "同步麦位状态失败: code=$code, msg=$msg")
                }
            }
        })
    }

    /**
     * 设置当前房间信息
     * 用于在IM重新登录或入群时自动同步麦位状态
     *
     * @param stream 直播流ID
     * @param liveUid 直播间ID
     */
    fun setRoomInfo(stream: String?, liveUid: String?) {
        // Only stores the values; mic sync happens later, when a join, recover or retry reads
        // them.
        this.currentStream = stream
        this.currentLiveUid = liveUid
        LogUtil.print(LogUtil.LOG_IM, "设置房间信息 - stream: $stream, liveUid: $liveUid")
    }

    @JvmOverloads
    fun createOrJoin(force: Boolean = false) {
        // Example: a call at 0 ms sets joinInProgress, a call at 1,000 ms returns, and a forced
        // call at 1,000 ms still runs and resets the timestamp.
        val now = System.currentTimeMillis()
        if (!force) {
            // 防抖：正在入群中或3秒内跳过
            if (joinInProgress) {
                LogUtil.print(LogUtil.LOG_IM, "createOrJoin 跳过: 正在入群中, groupId=$groupId")
                return
            }
            if (now - lastCreateOrJoinTime < createOrJoinDebounceMs) {
                LogUtil.print(LogUtil.LOG_IM, "createOrJoin 跳过: 防抖, groupId=$groupId")
                return
            }
        }
        lastCreateOrJoinTime = now
        joinInProgress = true  // 标记开始入群
        // The anchor creates the room's group and everyone else joins it; the flag stays set until
        // a callback clears it.
        if (isAnchor) {
            createGroup()
        } else {
            joinGroup(groupId)
        }
    }

    /** 清除入群标志 */
    internal fun markJoinFinished() {
        // Called from the createGroup callbacks, both on success and on error, so later
        // createOrJoin and status checks are no longer blocked.
        joinInProgress = false
    }

    /**
     * 群聊消息监听，先移除再添加避免重复注册
     */
    internal fun listenOnMsg() {
        // Removal is wrapped so that a failure there cannot stop the listeners from being added
        // again.
        runCatching {
            gMgr.removeSimpleMsgListener(msgListener)
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(broadcastListener)
        }
        gMgr.addSimpleMsgListener(msgListener)
        V2TIMManager.getMessageManager().addAdvancedMsgListener(broadcastListener)
    }

    private fun createGroup(onSuccess: (() -> Unit)? = null) {
        // Creates an AVChatRoom group with the room's group id, named after the current user's
        // nickname.
        gMgr.createGroup("AVChatRoom", groupId, appConfig.userBean.userNiceName,
            object : V2TIMValueCallback<String> {
                override fun onSuccess(createdGroupId: String?) {
                    // The flag is cleared and retryCount reset before listeners are notified; then
                    // message listeners are registered and the mic state is synced.
                    markJoinFinished()  // 清除入群标志
                    retryCount = 0
                    socketListener.onJoinedChatGroup(createdGroupId)
                    LogUtil.print(LogUtil.LOG_IM, "创建${groupId}成功 ${createdGroupId}")
                    onSuccess?.invoke()
                    listenOnMsg()
                    // 创建成功后同步麦位状态
                    syncMicStatusIfInRoom()
                }

                override fun onError(code: Int, desc: String?) {
                    // The flag is cleared first, so the retry or join below is not blocked by it.
                    markJoinFinished()  // 清除入群标志
                    socketListener.onJoinChatGroupError(code, desc)
                    LogUtil.print(LogUtil.LOG_IM, "创建${groupId}失败 ${code} ${desc}")
                    // 登录类错误主动 retry
                    if (Codes.isLoginRelatedCode(code)) retry()
                    // 群存在了
                    if (code == 10021) {
                        joinGroup(groupId)
                    }
                    if (code == 10025) {
                        joinGroup(groupId)
                    }
                }
            })
    }

    /**
     * 加入群组
     */
    fun joinGroup(groupId: String) {
        // The global helper joins GLOBAL_IM_LIVE_UID itself with listeners and then the forest
        // group without listeners. The second join is passed as onComplete to JoinNewCallback.
        if (groupId == "group_$GLOBAL_IM_LIVE_UID") {
            joinNew(GLOBAL_IM_LIVE_UID, true) { joinNew("@TGS#aHUN7XQUR", false) }
        } else {
            joinNew(groupId)
        }
    }

    private fun joinNew(
        groupId: String,
        addListener: Boolean = true,
        onComplete: (() -> Unit)? = null
    ) {
        // The join request carries "hello" as its message, and the result goes to JoinNewCallback
        // with this helper and onComplete.
        gMgr.joinGroup(groupId, "hello", JoinNewCallback(groupId, this, onComplete))
        if (addListener) {
            // Previous group listeners are removed before new ones are added, so each joinNew with
            // listeners leaves exactly two registered.
            removeGroupListeners()
            gMgr.addGroupListener(JoinNewGroupListener(groupId, this).also { groupListeners.add(it) })
            gMgr.addGroupListener(object : V2TIMGroupListener() {
                override fun onQuitFromGroup(quitGroupId: String?) {
                    // For the global helper this id is GLOBAL_IM_LIVE_UID, so the rejoin takes the
                    // else branch of joinGroup and joins that one group.
                    if (quitGroupId == groupId) {
                        joinGroup(groupId)
                    }
                }
            }.also { groupListeners.add(it) })
        }
    }

    /**
     * 退出群组
     */
    private fun quiteGroup(onSuccess: (() -> Unit)? = null) {
        gMgr.quitGroup(groupId,
            object : V2TIMCallback {
                override fun onSuccess() {
                    LogUtil.print(LogUtil.LOG_IM, "退出${groupId}成功")
                    // The callback runs whether the quit succeeds or fails.
                    onSuccess?.invoke()
                }

                override fun onError(code: Int, desc: String?) {
                    LogUtil.print(LogUtil.LOG_IM, "退出${groupId}失败 ${code} ${desc}")
                    onSuccess?.invoke()
                }
            })
    }

    /**
     * 解散群组
     */
    private fun dismissGroup() {
        // Results are only logged, and nothing waits for them.
        gMgr.dismissGroup(groupId, object : V2TIMCallback {
            override fun onSuccess() {
                LogUtil.print(LogUtil.LOG_IM, "解散${groupId}成功")
            }

            override fun onError(code: Int, desc: String?) {
                LogUtil.print(LogUtil.LOG_IM, "解散${groupId}失败 ${code} ${desc}")
            }
        })
    }

    /**
     * 断开监听但不退群
     */
    fun detachListenersKeepGroup() {
        // Unlike release, this keeps the group listeners registered, including the one that
        // rejoins after leaving the group, and it neither quits nor dismisses the group.
        statusCheckJob?.cancel()
        retryJob?.cancel()
        joinInProgress = false
        runCatching {
            gMgr.removeSimpleMsgListener(msgListener)
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(broadcastListener)
        }
        LogUtil.print(LogUtil.LOG_IM, "detachListenersKeepGroup: groupId=$groupId")
    }

    /**
     * 释放资源
     * 主播模式下解散群组，观众模式下退出群组
     * 断开监听器
     */
    fun release() {
        // Cancels both jobs and removes the group listeners before leaving, so the quit does not
        // trigger the rejoin listener.
        statusCheckJob?.cancel()
        retryJob?.cancel()
        joinInProgress = false
        removeGroupListeners()
        if (isAnchor) {
            dismissGroup()  // 主播直接解散群
        } else {
            quiteGroup()
        }
        // Message listeners are removed last, after the quit or dismiss request has been issued.
        runCatching {
            gMgr.removeSimpleMsgListener(msgListener)
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(broadcastListener)
        }
    }

    /**
     * 发送系统消息并在本地公屏展示
     */
    fun sendSysChat(content: String?) {
        // Marked as method "SystemNot" with action 1 and msgType 1, matching what processImMsg
        // maps to msgType 1 on receipt.
        val chatBean = ImChatContentBean.fromUser(appConfig.userBean, content)
        chatBean.msgType = 1
        val imChatBean = IMChatBean().apply {
            chat = chatBean
            method = "SystemNot"
            action = 1
        }
        sendMsg(imChatBean)
        // The local screen is updated right away, whatever the send result.
        socketListener.onChat(imChatBean.chat?.toLiveChatBean())
    }

    /**
     * 骰子结果等系统消息展示到公屏
     */
    fun sendDiceResultChat(content: String?) {
        sendPublicSystemChat(content)
    }

    /**
     * 公共系统消息统一走 voiceRoom action 999 + msgType=1
     */
    fun sendPublicSystemChat(content: String?) {
        // Null or empty content sends nothing and shows nothing.
        if (content.isNullOrEmpty()) return
        val chatBean = ImChatContentBean.fromUser(appConfig.userBean, content)
        chatBean.msgType = 1
        val imChatBean = IMChatBean().apply {
            chat = chatBean
            method = "voiceRoom"
            action = 999
        }
        sendMsg(imChatBean)
        socketListener.onChat(imChatBean.chat?.toLiveChatBean())
    }

    /**
     * Sends a user chat line without setting method or action; the bean is returned and not shown
     * here, so the caller decides how to display it.
     */
    fun sendLiveChat(
        content: String?,
        userType: Int?,
        guardType: Int?,
        guardianType: Int? = null,
        guardianHostName: String? = null,
        cpHostName: String? = null,
        auctionHostName: String? = null,
        cpLevel: String? = null,
        bubbleStyle: String? = null
    ): ImChatContentBean {
        // 添加日志（调试用）
        android.util.Log.d("GroupMsgHelper", "=== 发送IM消息 ===")
        android.util.Log.d("GroupMsgHelper", "消息内容: $content")
        android.util.Log.d("GroupMsgHelper", "用户类型: $userType, 守护类型: $guardType")
        android.util.Log.d("GroupMsgHelper", "铭牌信息 - guardianType: $guardianType, guardianHostName: $guardianHostName")
        android.util.Log.d("GroupMsgHelper", "CP信息 - cpHostName: $cpHostName, cpLevel: $cpLevel")
        android.util.Log.d("GroupMsgHelper", "气泡信息 - bubbleStyle: $bubbleStyle")

        val chatBean = ImChatContentBean.fromUser(appConfig.userBean, content)
        chatBean.userType = userType
        chatBean.guardType = guardType
        // A null guardianType is sent as 0, while the other optional fields pass through as given,
        // null included.
        chatBean.guardianType = guardianType ?: 0
        chatBean.guardianHostName = guardianHostName
        chatBean.cpHostName = cpHostName
        chatBean.auctionHostName = auctionHostName
        chatBean.cpLevel = cpLevel
        chatBean.bubbleStyle = bubbleStyle

        // 添加最终消息体日志（调试用）
        android.util.Log.d("GroupMsgHelper", "最终消息体 - guardianType: ${chatBean.guardianType}, guardianHostName: ${chatBean.guardianHostName}")
        android.util.Log.d("GroupMsgHelper", "最终消息体 - cpHostName: ${chatBean.cpHostName}, cpLevel: ${chatBean.cpLevel}")
        android.util.Log.d("GroupMsgHelper", "最终消息体 - bubbleStyle: ${chatBean.bubbleStyle}")
        android.util.Log.d("GroupMsgHelper", "========================")

        val imChatBean = IMChatBean().apply {
            chat = chatBean
        }
        sendMsg(imChatBean)
        return chatBean
    }

    /**
     * 发送自定义群消息
     */
    fun <T : IMChatBean> sendMsg(content: T) {
        // Serialized with fastjson; the JSON string also goes to SendMsgCallback along with this
        // helper.
        val json = JSON.toJSONString(content)
        val byteData = json?.toByteArray()
        gMgr.sendGroupCustomMessage(byteData, groupId, V2TIMMessage.V2TIM_PRIORITY_HIGH, SendMsgCallback(json, this))
    }

    /**
     * 挂起等待 IM 登录结果
     */
    private suspend fun awaitImLoggedIn(): Boolean = suspendCancellableCoroutine { cont ->
        ImMessageUtil.getInstance().ensureLoggedIn(AwaitImLoggedInCallback(cont))
    }

    /**
     * 实例级重试：等待 IM 登录后重新入群。
     * 防抖 + 次数上限，避免多个路径同时触发导致重复进房。
     */
    fun retry() {
        // Only one retry job runs at a time, and a call made while one is active returns without
        // counting.
        if (retryJob?.isActive == true) {
            LogUtil.print(LogUtil.LOG_IM, "retry 跳过: 已有重试任务, groupId=$groupId")
            return
        }
        // Example: three retries that each finish before the next one raise the count to 3, and a
        // fourth returns until recoverConnection or a successful create resets it.
        if (retryCount >= maxRetryCount) {
            LogUtil.print(LogUtil.LOG_IM, "retry 跳过: 已达最大次数 $maxRetryCount, groupId=$groupId")
            return
        }
        retryCount++
        joinInProgress = false
        retryJob = CoroutineScope(Dispatchers.Default).launch {
            try {
                // The join is forced even when login reports false, and the mic sync runs only
                // when room info is set.
                val result = awaitImLoggedIn()
                LogUtil.print(LogUtil.LOG_IM, "retry 等待IM登录结果=$result, groupId=$groupId, count=$retryCount")
                createOrJoin(force = true)
                if (currentStream != null && currentLiveUid != null) {
                    syncMicStatusFromServer(currentStream!!, currentLiveUid!!)
                }
            } finally {
                // Cleared in finally so that a later retry can start even if this job failed or
                // was cancelled.
                retryJob = null
            }
        }
    }

    /**
     * 发送旧协议群消息
     */
    fun sendMsg(content: SocketSendBean?) {
        // Plain legacy send, with no resend after login.
        sendLegacyGroupMsg(content, resendAfterLogin = false)
    }

    fun sendApplyMicUpMsg(content: SocketSendBean?) {
        // Mic-up requests use the same send but pass resendAfterLogin = true to the callback.
        sendLegacyGroupMsg(content, resendAfterLogin = true)
    }

    internal fun sendLegacyGroupMsg(content: SocketSendBean?, resendAfterLogin: Boolean) {
        // The legacy bean is built from msg0; a null content still reaches the callback as a
        // default SocketSendBean.
        val legacyMsg = LegacyMsgBean.fromLegacyMsg0(content?.msg0)
        val json = legacyMsg?.toString()
        val byteData = json?.toByteArray()
        gMgr.sendGroupCustomMessage(byteData, groupId, V2TIMMessage.V2TIM_PRIORITY_HIGH,
            SendLegacyGroupMsgCallback(legacyMsg, resendAfterLogin, this, content ?: SocketSendBean()))
    }

    internal fun resendApplyMicAfterLogin(content: SocketSendBean?) {
        // Waits for login on a standalone scope, then resends on the main thread only when login
        // succeeded and content is not null.
        CoroutineScope(Dispatchers.Default).launch {
            // 上麦申请 6014/6015 是 IM 问题，必须等登录完成后重发一次
            val result = awaitImLoggedIn()
            LogUtil.print(LogUtil.LOG_IM, "上麦申请补发，重新登录结果=$result, groupId=$groupId")
            if (!result) return@launch
            withContext(Dispatchers.Main) {
                resendApplyMicAfterLoginJoin(this@GroupMsgHelper, content ?: return@withContext)
            }
        }
    }

    /**
     * Same payload as the legacy send, but the outcome is reported through the given success and
     * error lambdas via SendMsgCallbacks.
     */
    fun sendMsg(content: SocketSendBean?, success: () -> Unit, error: () -> Unit) {
        val legacyMsg = LegacyMsgBean.fromLegacyMsg0(content?.msg0)
        val json = legacyMsg?.toString()
        val byteData = json?.toByteArray()
        gMgr.sendGroupCustomMessage(byteData, groupId, V2TIMMessage.V2TIM_PRIORITY_HIGH,
            SendMsgCallbacks(legacyMsg, success, this, error))
    }


    private fun showLiveWarning(contentObj: com.alibaba.fastjson.JSONObject) {
        // A missing or unreadable "info" object ends the call silently.
        val info = runCatching { contentObj.getJSONObject("info") }.getOrNull() ?: return
        val uid = info.getString("touid")
        if (!uid.isNullOrBlank()) {
            // The warning dialog is shown only to the user whose uid matches "touid".
            if (uid == appConfig.uid) {
                LiveWarningDialog.show(LiveWarningEvent(info.getString("content"), uid))
            }
        }
    }

    private fun dispatchImMsg(content: String) {
        // Each message gets its own main-thread coroutine, and any throwable is logged instead of
        // being rethrown.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                processImMsg(content)
            } catch (e: Throwable) {
                LogUtil.print(LogUtil.LOG_IM, e.message)
            }
        }
    }

    private suspend fun processImMsg(content: String?) {
        if (!content.isNullOrBlank()) {
            Log.e(LogUtil.LOG_IM, "收到IM原始消息: $content")
        }
        val contentObj =
            JSONObject.parseObject(content)
        // The method comes from "method", falling back to "_method_" when that is blank.
        var method = JSONUtil.getStringOrNull(contentObj, "method")
        if (method.isNullOrBlank()) {
            method = JSONUtil.getStringOrNull(contentObj, "_method_")
        }

        // A failed parse or a missing chat leaves this null, which later skips the public chat
        // step.
        val imChatBean = runCatching {
            JSONUtil.parseObject(content, IMChatBean::class.java)!!.chat
        }.getOrNull()
        // The same content is also parsed as a legacy bean, which supplies action, msgType and the
        // payload forwarded to the socket handler.
        val receivedBodyStr = JSONUtil.parseObject(content, LegacyMsgBean::class.java)

        // Errors in any branch are swallowed, ending the block early (processIMBroadcast included)
        // while the chat step after it still runs.
        runCatching {
            // Both sides are uppercased, so method names match without regard to case.
            when (method?.uppercase()) {
                "SystemNot".uppercase() -> {
                    // Example: action 1 with msgType "2" sets the chat to msgType 1, while msgType
                    // "4" leaves it unchanged.
                    if (receivedBodyStr?.action == 1
                        && receivedBodyStr?.msgType != "4"
                    ) imChatBean?.msgType = 1
                }

                "voiceRoom".uppercase() -> {
                    // action 999 为公共系统消息
                    if (receivedBodyStr?.action == 999) imChatBean?.msgType = 1
                }

                "micControl".uppercase() -> {
                    // The message is parsed again as ControlAnchorMicBean, and only its info
                    // reaches the listener.
                    val content = JSONUtil.parseObject(
                        content,
                        ControlAnchorMicBean::class.java
                    )
                    withContext(Dispatchers.Main) {
                        socketListener.onControlAnchorMic(content?.info)
                    }
                }

                "sendRedPack".uppercase() -> {
                    // Red-pack chats get msgType 5 before the listener is told.
                    imChatBean?.msgType = 5
                    withContext(Dispatchers.Main) { socketListener.onIMRedPack() }
                }

                "shutUpUser".uppercase() -> imChatBean?.msgType = 1
                "KickUser".uppercase() -> {
                    imChatBean?.msgType = 1
                    // touid and msg are read from the legacy form of the received body.
                    val uid = JSONUtil.getStringOrNull(receivedBodyStr?.toLegacy(), "touid")
                    val msg = JSONUtil.getStringOrNull(receivedBodyStr?.toLegacy(), "msg")
                    withContext(Dispatchers.Main) { socketListener.onKick(uid, msg) }
                }

                "superStopRoom".uppercase() -> {}
                "liveWarning".uppercase() -> {
                    // The return leaves processImMsg entirely, so a warning is neither forwarded
                    // to the socket handler nor shown as chat.
                    showLiveWarning(contentObj)
                    return
                }

                "BuyGuard".uppercase() -> imChatBean?.msgType = 1
                "redRainActive".uppercase() -> {
                    val currTimeStamp = System.currentTimeMillis()
                    val timeStamp = JSONUtil.parseObject(
                        content,
                        BonusTimeBean::class.java
                    )
                    // When the bean has no info, a toast built from the raw content is shown.
                    if (timeStamp?.info == null) {
                        withContext(Dispatchers.Main) {
                            showEmptyRedPacketToast(content ?: "")
                        }
                    }
                    val endTime = timeStamp?.info?.endTime ?: currTimeStamp
                    if (endTime > currTimeStamp) {
                        Log.d(LogUtil.LOG_IM, "红包雨已经过期于${timeStamp?.info?.endTime}")
                    }
                    val bonusInfo = timeStamp!!.info!!
                    withContext(Dispatchers.Main) {
                        // The bonus info from the parsed bean is handed to the listener on the
                        // main thread.
                        socketListener.onBonusTime(bonusInfo)
                    }
                }
                // LivePK 消息随后经 processIMBroadcast 交给 SocketClient 处理
                "LivePK".uppercase() -> {
                    // No extra handling here; the message reaches SocketClient through the
                    // broadcast step below.
                    Log.e(LogUtil.LOG_IM, "收到LivePK消息，准备传递给SocketClient处理: $content")
                }

            }
            // The close is handled after the when, so superStopRoom both notifies the listener and
            // shows the close toast.
            if (method?.uppercase() == "superStopRoom".uppercase()) {
                withContext(Dispatchers.Main) {
                    socketListener.onSuperCloseLive()
                    ToastUtil.show(R.string.super_close_room)
                }
            }
            // Every message that gets this far, whatever its method, is converted to legacy JSON
            // and passed to the socket handler.
            val legacy = receivedBodyStr?.toLegacy()?.toJSONString()
            withContext(Dispatchers.Main) {
                socketHandler.processIMBroadcast(legacy)
            }
        }
        val chatBean = imChatBean ?: return
        if (method.equals("GiftRedRain", ignoreCase = true)) return // GiftRedRain 不走公屏聊天
        // The chat is converted and delivered on the main thread after any msgType changes made
        // above.
        val liveChat = chatBean.toLiveChatBean()
        withContext(Dispatchers.Main) {
            socketListener.onChat(liveChat)
        }
    }
}
