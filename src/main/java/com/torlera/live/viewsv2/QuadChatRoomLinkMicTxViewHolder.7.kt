package com.torlera.live.viewsv2

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import com.alibaba.fastjson.JSONArray
import com.torlera.common.bean.appConfig
import com.torlera.common.utils.JSONUtil
import com.torlera.common.utils.LogUtil
import com.torlera.live.bean.LiveVoiceLinkMicBean
import com.torlera.live.views.AbsLiveChatRoomLinkMicViewHolder

/**
 * Splits the server seat list into 4 video seats followed by voice seats.
 */
open class QuadChatRoomLinkMicTxViewHolder(
    context: Context,
    parent: ViewGroup,
    showVideo: Boolean
) : AbsLiveChatRoomLinkMicViewHolder(context, parent, showVideo) {

    // 麦位总数（视频麦位 + 语音麦位）
    private val mUserCount: Int

    // 视频麦位
    private val videoList: List<LiveVoiceLinkMicBean>

    // 语音麦位
    private val voiceList: List<LiveVoiceLinkMicBean>

    /**
     * 显示用户列表（用于处理 {"mic_status":1, "id":"xxx", "user_nickname":"xxx", "avatar":"xxx"} 格式的数据）
     * 
     * 1. 前4个作为视频麦位，剩余的作为语音麦位
     * 2. 字段对应 = mic(mic_status) uid(id) 等对应即可
     * 
     * id为空表示下麦了
     * 
     * @param arr 参会者用户列表
     */
    override fun showUserList(arr: JSONArray) {
        Log.e("QuadChatRoomLinkMicTxViewHolder", "showUserList(JSONArray)被调用 - arr.size=${arr.size}, videoList size=${videoList.size}")
        LogUtil.print(mTag, "showUserList(JSONArray)被调用 - arr.size=${arr.size}, videoList size=${videoList.size}")
        // 视频麦位的变化由 recordVideoMicUiChange 填充，语音麦位的 uid 变化在下方记录
        val changedVideoPositions = LinkedHashSet<Int>()
        val coinOnlyVideoPositions = LinkedHashSet<Int>()
        val changedVoicePositions = LinkedHashSet<Int>()
        
        // 根据 mUserCount 遍历数据
        // 取前4个作为视频麦位，剩余的作为语音麦位
        val maxCount = arr.size.coerceAtMost(mUserCount)
        for (i in 0 until maxCount) {
            // Indexes 0-3 map to videoList and index i maps to voiceList[i - 4], so videoList must
            // hold at least 4 items and voiceList at least mUserCount - 4.
            if (i < 4) {
                // 视频麦位（前4个）
                val voiceLinkMicBean = videoList[i]
                val userInfo = arr.getJSONObject(i)
                
                // 保存旧的uid，用于后续判断是否是重连的同一个用户
                val oldUid = voiceLinkMicBean.uid
                // The snapshot is taken before any field is written, so the change checks and
                // recordVideoMicUiChange compare against the state before this entry.
                val oldCoinAmount = voiceLinkMicBean.coinAmount
                val oldStatus = voiceLinkMicBean.status
                val oldNick = voiceLinkMicBean.userName
                val oldStream = voiceLinkMicBean.userStream
                val oldVideoStatus = voiceLinkMicBean.videoStatus
                
                // 提取服务器返回的uid
                val serverUid = JSONUtil.getStringOrNull(userInfo, "id")
                
                Log.e("QuadChatRoomLinkMicTxViewHolder", "showUserList(JSONArray): 位置$i - 旧uid=$oldUid, 旧coinAmount=$oldCoinAmount, 服务器uid=$serverUid")
                LogUtil.print(mTag, "showUserList(JSONArray): 位置$i - 旧uid=$oldUid, 旧coinAmount=$oldCoinAmount, 服务器uid=$serverUid")
                
                // 根据新格式更新字段
                // id字段表示用户uid，为空表示下麦了
                if (serverUid.isNullOrEmpty()) {
                    // 如果服务器返回的id为空（下麦状态），如果本地有uid，可能是重连时的特殊情况
                    // 为了避免重连时清空麦位，保留本地uid（如果有的话）
                    if (!oldUid.isNullOrEmpty()) {
                        // Only uid is kept. Nickname, avatar, mic status, gift and stream below
                        // are still overwritten from this entry.
                        LogUtil.print(mTag, "showUserList(JSONArray): 位置$i - 服务器uid为空，保留本地uid=$oldUid")
                    } else {
                        // 本地也没有uid，确实是下麦状态
                        voiceLinkMicBean.uid = serverUid
                    }
                } else {
                    voiceLinkMicBean.uid = serverUid
                }
                voiceLinkMicBean.userName = JSONUtil.getStringOrNull(userInfo, "user_nickname")
                voiceLinkMicBean.avatar = JSONUtil.getStringOrNull(userInfo, "avatar")
                voiceLinkMicBean.status = JSONUtil.getIntOrNull(userInfo, "mic_status")
                // video_status：-1=关闭摄像头；字段缺失时保留原值
                if (userInfo.containsKey("video_status")) {
                    voiceLinkMicBean.videoStatus = JSONUtil.getIntOrNull(userInfo, "video_status")
                }
                voiceLinkMicBean.giftIcon = JSONUtil.getStringOrNull(userInfo, "gifticon")
                voiceLinkMicBean.giftId = JSONUtil.getIntOrNull(userInfo, "giftId")
                // coin_amount: 钻石数量
                // 注意：
                // 1. 服务器返回的coin_amount在某些情况下可能是错误的（比如下麦状态），需要判断是否更新
                // 2. 重连时，服务器返回的可能是之前的值，应该保持当前麦位的coinAmount，不更新
                // 3. 只有当服务器返回的coin_amount不小于当前值时才更新（说明是增加，不是减少）
                val serverCoinAmount = JSONUtil.getStringOrNull(userInfo, "coin_amount")
                val currentCoinAmount = voiceLinkMicBean.coinAmount
                
                Log.e("QuadChatRoomLinkMicTxViewHolder", "showUserList(JSONArray): 位置$i - 服务器coinAmount=$serverCoinAmount, 当前coinAmount=$currentCoinAmount")
                LogUtil.print(mTag, "showUserList(JSONArray): 位置$i - 服务器coinAmount=$serverCoinAmount, 当前coinAmount=$currentCoinAmount")
                
                // 判断逻辑：
                // 1. 如果服务器uid为空且当前uid也为空（下麦状态），且当前coinAmount="0"，不更新
                // 2. 如果服务器coinAmount有值且不为"0"，当前值为空或"0"时直接使用服务器值
                // 3. 如果服务器coinAmount为空或"0"，不更新，保持当前值
                // 4. 如果两者都有值，比较大小，只有服务器值>=当前值时才更新，这样可以避免重连时覆盖正确的值
                if (serverUid.isNullOrEmpty() && oldUid.isNullOrEmpty() && currentCoinAmount == "0") {
                    // 当前是下麦状态（uid为空），且当前coinAmount=0，服务器返回的0可能是错误的，保持当前值=0
                    Log.e("QuadChatRoomLinkMicTxViewHolder", "showUserList(JSONArray): 位置$i - 跳过更新钻石数量：麦位为空（下麦状态），保持当前值=0")
                    // A nonzero server amount is ignored here as well, because uid is empty both
                    // locally and from the server and the current amount is "0".
                    LogUtil.print(mTag, "跳过更新麦位${i}的钻石数量：麦位为空（下麦状态），保持当前值=0")
                } else if (serverCoinAmount.isNullOrEmpty() || serverCoinAmount == "0") {
                    // 服务器返回的coin_amount为空或"0"，不更新，保持当前值
                    if (!currentCoinAmount.isNullOrEmpty() && currentCoinAmount != "0") {
                        // An empty or "0" server amount never clears a stored amount, and nothing
                        // is written in either case.
                        Log.e("QuadChatRoomLinkMicTxViewHolder", "showUserList(JSONArray): 位置$i - 服务器返回的coin_amount为空或0，保持当前值=$currentCoinAmount")
                        LogUtil.print(mTag, "服务器返回的coin_amount为空或0，保持当前值=$currentCoinAmount")
                    }
                } else if (currentCoinAmount.isNullOrEmpty() || currentCoinAmount == "0") {
                    // 当前coinAmount为空或0，且服务器返回的有值且不为"0"，使用服务器返回的值
                    voiceLinkMicBean.coinAmount = serverCoinAmount
                    LogUtil.print(mTag, "更新麦位${i}的钻石数量：当前值为空或0，使用服务器值=$serverCoinAmount")
                } else {
                    // 当前coinAmount大于0，且服务器返回的也有值（且不为"0"）
                    // 需要判断：如果服务器返回的值不小于当前值，则更新；如果小于（可能是减少或错误数据），不更新
                    // 注意：钻石数量只会增加，不会减少，所以如果服务器返回的值小于当前值，说明是错误数据或服务器返回的是旧值，不更新
                    try {
                        // toLongOrNull never throws. It yields null for text that is not a whole
                        // number or lies outside Long range.
                        val serverValue = serverCoinAmount.toLongOrNull()
                        val currentValue = currentCoinAmount.toLongOrNull()
                        if (serverValue != null && currentValue != null) {
                            // With both values parsed, "150" replaces "120" while "100" against
                            // "120" is ignored, so the stored amount never goes down here.
                            if (serverValue >= currentValue) {
                                // 服务器值 >= 当前值，说明是增加或相等，更新
                                // 这样可以避免重连时服务器返回的是旧的小值而覆盖正确的值
                                Log.e("QuadChatRoomLinkMicTxViewHolder", "showUserList(JSONArray): 位置$i - 更新钻石数量：服务器值=$serverCoinAmount >= 当前值=$currentCoinAmount，使用服务器值")
                                voiceLinkMicBean.coinAmount = serverCoinAmount
                                Log.e("QuadChatRoomLinkMicTxViewHolder", "showUserList(JSONArray): 位置$i - 更新后coinAmount=${voiceLinkMicBean.coinAmount}")
                                LogUtil.print(mTag, "更新麦位${i}的钻石数量：服务器值=$serverCoinAmount >= 当前值=$currentCoinAmount，使用服务器值")
                            } else {
                                // 服务器值 < 当前值，可能是减少了（不应该发生）或错误数据，不更新，保持当前值
                                Log.e("QuadChatRoomLinkMicTxViewHolder", "showUserList(JSONArray): 位置$i - 跳过更新钻石数量：服务器值=$serverCoinAmount < 当前值=$currentCoinAmount，保持当前值")
                                LogUtil.print(mTag, "跳过更新麦位${i}的钻石数量：服务器值=$serverCoinAmount < 当前值=$currentCoinAmount，保持当前值")
                            }
                        } else {
                            // 无法转换为Long，按字符串比较
                            Log.e("QuadChatRoomLinkMicTxViewHolder", "showUserList(JSONArray): 位置$i - 无法转换为Long，使用字符串比较：服务器值=$serverCoinAmount, 当前值=$currentCoinAmount")
                            // Reached when either value fails toLongOrNull. compareTo is
                            // lexicographic, character by character, not numeric.
                            if (serverCoinAmount.compareTo(currentCoinAmount) >= 0) {
                                Log.e("QuadChatRoomLinkMicTxViewHolder", "showUserList(JSONArray): 位置$i - 更新钻石数量（字符串比较）：服务器值=$serverCoinAmount >= 当前值=$currentCoinAmount")
                                voiceLinkMicBean.coinAmount = serverCoinAmount
                                Log.e("QuadChatRoomLinkMicTxViewHolder", "showUserList(JSONArray): 位置$i - 更新后coinAmount=${voiceLinkMicBean.coinAmount}")
                                LogUtil.print(mTag, "更新麦位${i}的钻石数量（字符串比较）：服务器值=$serverCoinAmount >= 当前值=$currentCoinAmount")
                            } else {
                                Log.e("QuadChatRoomLinkMicTxViewHolder", "showUserList(JSONArray): 位置$i - 跳过更新钻石数量（字符串比较）：服务器值=$serverCoinAmount < 当前值=$currentCoinAmount")
                                LogUtil.print(mTag, "跳过更新麦位${i}的钻石数量（字符串比较）：服务器值=$serverCoinAmount < 当前值=$currentCoinAmount")
                            }
                        }
                    } catch (e: Exception) {
                        // 比较失败，保持当前值
                        Log.e("QuadChatRoomLinkMicTxViewHolder", "showUserList(JSONArray): 位置$i - 比较钻石数量失败: ${e.message}，保持当前值=$currentCoinAmount", e)
                        LogUtil.print(mTag, "比较钻石数量失败: ${e.message}，保持当前值=$currentCoinAmount")
                    }
                }
                
                // 记录更新后的coinAmount
                val finalCoinAmount = voiceLinkMicBean.coinAmount
                Log.e("QuadChatRoomLinkMicTxViewHolder", "showUserList(JSONArray): 位置$i - 最终uid=${voiceLinkMicBean.uid}, 最终coinAmount=$finalCoinAmount")
                LogUtil.print(mTag, "showUserList(JSONArray): 位置$i - 最终uid=${voiceLinkMicBean.uid}, 最终coinAmount=$finalCoinAmount")
                // is_foreground: 是否在前台（可选字段）
                val oldForeground = voiceLinkMicBean.isIs_foreground()
                val jsonForeground = JSONUtil.getBoolOrNull(userInfo, "is_foreground")
                // An absent is_foreground keeps the previous value, the same rule as video_status.
                if (jsonForeground != null) {
                    voiceLinkMicBean.setIs_foreground(jsonForeground)
                }
                voiceLinkMicBean.garlandUrl = JSONUtil.getStringOrNull(userInfo, "garland_url")
                voiceLinkMicBean.userStream = JSONUtil.getStringOrNull(userInfo, "user_stream")

                recordVideoMicUiChange(i, oldUid, oldCoinAmount, oldStatus, oldNick, oldStream, oldVideoStatus, voiceLinkMicBean, changedVideoPositions, coinOnlyVideoPositions)

                val streamOrUidChanged =
                    (oldUid != voiceLinkMicBean.uid) || (oldStream != voiceLinkMicBean.userStream)
                // 仅视频开关变化（uid/stream 未变）也补拉一次流
                val videoStatusChanged = (oldVideoStatus != voiceLinkMicBean.videoStatus)
                val foregroundChanged =
                    (oldForeground != voiceLinkMicBean.isIs_foreground())
                val canStartPlayAccStream = shouldStartPlayAccStream(i, voiceLinkMicBean.uid)
                // 仅对非空且非自己的麦位打日志
                if (!voiceLinkMicBean.isEmpty() && voiceLinkMicBean.uid != appConfig.uid) {
                    Log.e(
                        "LeaveVideoTrace",
                        "showUserList(JSON) pos=$i uid=${voiceLinkMicBean.uid} fg=${voiceLinkMicBean.isIs_foreground()} fgChanged=$foregroundChanged streamOrUidChanged=$streamOrUidChanged videoStatusChanged=$videoStatusChanged canStartPlay=$canStartPlayAccStream videoStatus=${voiceLinkMicBean.videoStatus}",
                    )
                }
                when {
                    // Branch order matters. An empty seat or the user's own seat never reaches
                    // playback, and videoStatus -1 stops playback even when uid or stream also
                    // changed.
                    voiceLinkMicBean.isEmpty() -> {
                        // 麦位为空，隐藏关摄像头头像
                        hideVideoOffAvatar(i)
                    }
                    voiceLinkMicBean.uid == appConfig.uid -> {
                        // 自己的麦位，恢复推流
                        resumePush(voiceLinkMicBean, i)
                    }
                    voiceLinkMicBean.videoStatus == -1 -> {
                        stopPlay(i)
                        showVideoOffAvatar(i, voiceLinkMicBean)
                    }
                    (streamOrUidChanged || videoStatusChanged) && voiceLinkMicBean.uid != appConfig.uid && canStartPlayAccStream -> {
                        // Playback restarts only on a uid, stream or camera-state change, and only
                        // if shouldStartPlayAccStream allows this seat.
                        Log.e("LeaveVideoTrace", "showUserList(JSON) WILL playAccStream pos=$i uid=${voiceLinkMicBean.uid}")
                        // A null userStream is passed as an empty string.
                        playAccStream(voiceLinkMicBean.uid, voiceLinkMicBean.userStream ?: "")
                    }
                    // 仅 is_foreground 变化时不拉流
                    foregroundChanged && voiceLinkMicBean.uid != appConfig.uid -> {
                        // A foreground-only change is logged but never restarts the stream.
                        Log.e(
                            "LeaveVideoTrace",
                            "showUserList(JSON) SKIP playAccStream pos=$i uid=${voiceLinkMicBean.uid} reason=foregroundOnly streamOrUidChanged=$streamOrUidChanged videoStatusChanged=$videoStatusChanged canStartPlay=$canStartPlayAccStream",
                        )
                    }
                }
            } else {
                // 语音麦位（第5个及之后）
                val index = i - 4  // 调整索引
                val voiceLinkMicBean = voiceList[index]

                val userInfo = arr.getJSONObject(i)

                val oldUidVoice = voiceLinkMicBean.uid
                applyVoiceMicFromServer(voiceLinkMicBean, userInfo)
                if (oldUidVoice != voiceLinkMicBean.uid) {
                    changedVoicePositions.add(index)
                }
                // Voice seats start playback only when the uid changes. A stream change under the
                // same uid does not trigger it.
                if (!voiceLinkMicBean.isEmpty() && voiceLinkMicBean.uid != appConfig.uid &&
                    oldUidVoice != voiceLinkMicBean.uid && shouldStartPlayAccStream(i, voiceLinkMicBean.uid)
                ) {
                    playAccStream(voiceLinkMicBean.uid, voiceLinkMicBean.userStream ?: "")
                }

                if (voiceLinkMicBean.uid == appConfig.uid) {
                    // 自己的麦位，恢复推流
                    resumePush(voiceLinkMicBean, i)
                }
            }
        }

        // 去重语音麦位 uid 后通知麦位 UI 变化
        dedupeVoiceMicUids()
        // This runs once after the whole batch and after voice uids are deduplicated, so listeners
        // get a single update that already has duplicates removed.
        notifyMicUiChanged(
            changedVideoPositions,
            coinOnlyVideoPositions,
            changedVoicePositions
        )
        setVideoCoversVisible()
        checkFirstTextureViewSmall()
    }

}
