package com.torlera.live.viewsv2

import android.util.Log
import com.torlera.common.bean.appConfig
import com.torlera.common.utils.LogUtil
import com.torlera.live.bean.LiveVoiceLinkMicBean
import com.torlera.live.views.AbsLiveChatRoomLinkMicViewHolder

/**
 * A seat view holder whose seat list maps server positions 0-3 to video seats and every later
 * position to voice seats.
 */
open class QuadChatRoomLinkMicTxViewHolder : AbsLiveChatRoomLinkMicViewHolder() {

    /** 麦位总数（前4个为视频麦位，其余为语音麦位） */
    private val mUserCount: Int
    /**
     * Indexed directly by seat position 0-3, so it must hold at least 4 beans.
     */
    private val videoList: List<LiveVoiceLinkMicBean>
    /**
     * Indexed by pos - 4, so it must hold at least mUserCount - 4 beans or a high seat index
     * throws.
     */
    private val voiceList: List<LiveVoiceLinkMicBean>


    /**
     * Merges the server seat list into the local seat beans by index and then starts or stops
     * streams. Entry i of the list always describes seat i. Server seats past mUserCount are
     * ignored, and local seats past the list's end keep their current values. A null or empty list
     * updates nothing but still runs the dedupe and UI refresh at the end.
     */
    override fun showUserList(list: List<LiveVoiceLinkMicBean>?) {
        Log.e("QuadChatRoomLinkMicTxViewHolder", "showUserList(MutableList)被调用 - list size=${list?.size ?: 0}, videoList size=${videoList.size}")
        LogUtil.print(mTag, "showUserList(MutableList)被调用 - list size=${list?.size ?: 0}, videoList size=${videoList.size}")

        // ✅ 记录UID变化的位置，用于优化UI刷新（视频 + 钻石变化 / 视频 / 语音）
        val changedVideoPositions = mutableSetOf<Int>() // 视频列表中变化的索引
        val changedVideoCoinOnlyPositions = mutableSetOf<Int>() // 视频列表中仅钻石数量变化的索引
        val changedVoicePositions = mutableSetOf<Int>() // 语音列表中变化的索引

        // ✅ 服务器返回的麦位真正更新（按位置严格对齐）
        val updateCount = (list?.size ?: 0).coerceAtMost(mUserCount)
        // Capped at mUserCount. For example, with mUserCount = 8 and 10 server entries, only
        // positions 0-7 are read.
        for (pos in 0 until updateCount) {
            // The loop only runs when updateCount > 0, which means list is non-null, so oldBean
            // holds the server entry for this seat.
            val oldBean = list?.get(pos)
            if (pos < 4) {
                // ===== 视频麦位：位置 0-3 =====
                val videoBean = videoList[pos]

                /**
                 * ✅ 读取本地缓存的旧值，用于检测变化
                 */
                val oldVideoUid = videoBean.uid
                // These snapshots are taken before any field is overwritten. Change detection and
                // recordVideoMicUiChange compare against them, so they must stay above the
                // assignments.
                val oldVideoCoinAmount = videoBean.coinAmount
                val oldVideoStatus = videoBean.status
                val oldVideoUserName = videoBean.userName
                val oldVideoUserStream = videoBean.userStream
                val oldVideoVideoStatus = videoBean.videoStatus
                val oldVideoIsForeground = videoBean.isIs_foreground

                val newVideoUid = oldBean?.uid
                val newVideoCoinAmount = oldBean?.coinAmount

                Log.e(
                    "QuadChatRoomLinkMicTxViewHolder",
                    "showUserList(MutableList): 位置$pos - 旧uid=$oldVideoUid, 旧coinAmount=$oldVideoCoinAmount, 服务器uid=$newVideoUid, 服务器coinAmount=$newVideoCoinAmount"
                )
                LogUtil.print(
                    mTag,
                    "showUserList(MutableList): 位置$pos - 旧uid=$oldVideoUid, 旧coinAmount=$oldVideoCoinAmount, 服务器uid=$newVideoUid, 服务器coinAmount=$newVideoCoinAmount"
                )

                // 服务器返回的值无效时的处理（uid）
                when {
                    // An empty server uid never clears a non-empty local uid. Any other server
                    // uid, null included, replaces the local one.
                    newVideoUid.isNullOrEmpty() && !oldVideoUid.isNullOrEmpty() -> {
                        Log.e("QuadChatRoomLinkMicTxViewHolder", "showUserList(MutableList): 位置$pos - 服务器uid为空，保留本地uid=$oldVideoUid")
                        LogUtil.print(mTag, "showUserList(MutableList): 位置$pos - 服务器uid为空，保留本地uid=$oldVideoUid")
                        // 不覆盖，保持本地uid
                    }

                    else -> videoBean.uid = newVideoUid
                }

                /**
                 * 下方的所有赋值操作，都只是更新本地缓存的值
                 */

                videoBean.userName = oldBean?.userName
                videoBean.avatar = oldBean?.avatar
                videoBean.giftIcon = oldBean?.giftIcon
                oldBean?.let { videoBean.giftId = it.giftId }
                oldBean?.let { videoBean.isIs_foreground = it.isIs_foreground }
                oldBean?.let { videoBean.status = it.status }
                // A null server videoStatus keeps the local value, while userName, avatar and
                // giftIcon take the server value even when it is null.
                videoBean.videoStatus = oldBean?.videoStatus ?: videoBean.videoStatus

                // coinAmount：防回退（服务器值小于当前值时保持当前值）
                val oldCoinAmount = videoBean.coinAmount
                // The coinAmount rules below never let the value fall while both sides hold a
                // non-zero number. For example, local "120" with server "95" keeps 120, and server
                // "150" sets 150. An empty or "0" server value never replaces a non-zero local
                // one. When the local value is "0" and both the old and new uid are empty, the
                // amount is left alone.
                Log.e(
                    "QuadChatRoomLinkMicTxViewHolder",
                    "showUserList(MutableList): 位置$pos - 服务器coinAmount=$newVideoCoinAmount, 当前coinAmount=$oldCoinAmount"
                )
                LogUtil.print(
                    mTag,
                    "showUserList(MutableList): 位置$pos - 服务器coinAmount=$newVideoCoinAmount, 当前coinAmount=$oldCoinAmount"
                )

                // 下麦保护：避免无效覆盖
                if (oldCoinAmount == "0" && oldVideoUid.isNullOrEmpty() && newVideoUid.isNullOrEmpty()) {
                    Log.e(
                        "QuadChatRoomLinkMicTxViewHolder",
                        "showUserList(MutableList): 位置$pos - 跳过更新钻石数量：麦位为空（下麦状态），保持当前值=0"
                    )
                    LogUtil.print(mTag, "跳过更新麦位${pos}的钻石数量：麦位为空（下麦状态），保持当前值=0")

                } else if (!newVideoCoinAmount.isNullOrEmpty() && newVideoCoinAmount != "0" && oldCoinAmount != "0" && !oldCoinAmount.isNullOrEmpty()) {
                    // 服务器值和当前值都有效时，仅当服务器值不小于当前值才更新
                    try {
                        // toLongOrNull yields null for non-digit text or values beyond the Long
                        // range, and either case falls through to the string comparison below.
                        val serverCoin = newVideoCoinAmount.toLongOrNull()
                        val currentCoin = oldCoinAmount.toLongOrNull()

                        if (serverCoin != null && currentCoin != null) {
                            // 防回退：服务器值较小时保持当前值
                            if (serverCoin >= currentCoin) {
                                Log.e(
                                    "QuadChatRoomLinkMicTxViewHolder",
                                    "showUserList(MutableList): 位置$pos - 更新钻石数量：服务器值=$newVideoCoinAmount >= 当前值=$oldCoinAmount，使用服务器值"
                                )
                                videoBean.coinAmount = newVideoCoinAmount
                                Log.e(
                                    "QuadChatRoomLinkMicTxViewHolder",
                                    "showUserList(MutableList): 位置$pos - 更新后coinAmount=${videoBean.coinAmount}"
                                )
                                LogUtil.print(
                                    mTag,
                                    "更新麦位${pos}的钻石数量：服务器值=$newVideoCoinAmount >= 当前值=$oldCoinAmount，使用服务器值"
                                )
                            } else {
                                Log.e(
                                    "QuadChatRoomLinkMicTxViewHolder",
                                    "showUserList(MutableList): 位置$pos - 跳过更新钻石数量：服务器值=$newVideoCoinAmount < 当前值=$oldCoinAmount，保持当前值"
                                )
                                LogUtil.print(
                                    mTag,
                                    "跳过更新麦位${pos}的钻石数量：服务器值=$newVideoCoinAmount < 当前值=$oldCoinAmount，保持当前值"
                                )
                            }
                        } else {
                            // 如果无法转换为数字，使用字符串比较
                            Log.e(
                                "QuadChatRoomLinkMicTxViewHolder",
                                "showUserList(MutableList): 位置$pos - 无法转换为Long，使用字符串比较：服务器值=$newVideoCoinAmount, 当前值=$oldCoinAmount"
                            )
                            // This compares text character by character, not numerically.
                            if (newVideoCoinAmount >= oldCoinAmount) {
                                Log.e(
                                    "QuadChatRoomLinkMicTxViewHolder",
                                    "showUserList(MutableList): 位置$pos - 更新钻石数量（字符串比较）：服务器值=$newVideoCoinAmount >= 当前值=$oldCoinAmount"
                                )
                                videoBean.coinAmount = newVideoCoinAmount
                                Log.e(
                                    "QuadChatRoomLinkMicTxViewHolder",
                                    "showUserList(MutableList): 位置$pos - 更新后coinAmount=${videoBean.coinAmount}"
                                )
                                LogUtil.print(
                                    mTag,
                                    "更新麦位${pos}的钻石数量（字符串比较）：服务器值=$newVideoCoinAmount >= 当前值=$oldCoinAmount"
                                )
                            } else {
                                Log.e(
                                    "QuadChatRoomLinkMicTxViewHolder",
                                    "showUserList(MutableList): 位置$pos - 跳过更新钻石数量（字符串比较）：服务器值=$newVideoCoinAmount < 当前值=$oldCoinAmount"
                                )
                                LogUtil.print(
                                    mTag,
                                    "跳过更新麦位${pos}的钻石数量（字符串比较）：服务器值=$newVideoCoinAmount < 当前值=$oldCoinAmount"
                                )
                            }
                        }
                    } catch (e: Exception) {
                        Log.e(
                            "QuadChatRoomLinkMicTxViewHolder",
                            "showUserList(MutableList): 位置$pos - 比较钻石数量失败: ${e.message}，保持当前值=$oldCoinAmount",
                            e
                        )
                        LogUtil.print(mTag, "比较钻石数量失败: ${e.message}，保持当前值=$oldCoinAmount")
                    }
                } else if (!newVideoCoinAmount.isNullOrEmpty() && newVideoCoinAmount != "0") {
                    // 当前值为空或0，直接使用服务器返回的值
                    videoBean.coinAmount = newVideoCoinAmount
                    Log.e(
                        "QuadChatRoomLinkMicTxViewHolder",
                        "showUserList(MutableList): 位置$pos - 更新钻石数量：当前值为空或0，使用服务器值=$newVideoCoinAmount"
                    )
                    LogUtil.print(
                        mTag,
                        "更新麦位${pos}的钻石数量：当前值为空或0，使用服务器值=$newVideoCoinAmount"
                    )
                } else if (!oldCoinAmount.isNullOrEmpty() && oldCoinAmount != "0") {
                    // 服务器返回的值为空或"0"，保持当前值不变
                    Log.e(
                        "QuadChatRoomLinkMicTxViewHolder",
                        "showUserList(MutableList): 位置$pos - 服务器返回的coin_amount为空或0，保持当前值=$oldCoinAmount"
                    )
                    LogUtil.print(mTag, "服务器返回的coin_amount为空或0，保持当前值=$oldCoinAmount")
                }

                // ✅ 更新 garlandUrl 字段（花环信息）
                videoBean.garlandUrl = oldBean?.garlandUrl

                // ✅ 更新 userStream 字段
                videoBean.userStream = oldBean?.userStream

                Log.e("QuadChatRoomLinkMicTxViewHolder", "showUserList(MutableList): 位置$pos - 最终uid=${videoBean.uid}, 最终coinAmount=${videoBean.coinAmount}")
                LogUtil.print(mTag, "showUserList(MutableList): 位置$pos - 最终uid=${videoBean.uid}, 最终coinAmount=${videoBean.coinAmount}")

                // 记录视频麦位变化
                recordVideoMicUiChange(
                    pos,
                    oldVideoUid,
                    oldVideoCoinAmount,
                    oldVideoStatus,
                    oldVideoUserName,
                    oldVideoUserStream,
                    oldVideoVideoStatus,
                    videoBean,
                    changedVideoPositions,
                    changedVideoCoinOnlyPositions
                )

                // 检测视频麦位变化，决定是否拉流
                val uidChanged = (oldVideoUid != videoBean.uid)
                // These flags compare the snapshots with the merged bean, so values kept by the
                // uid and coin guards count as unchanged.
                val streamIdChanged = (oldVideoUserStream != videoBean.userStream)
                val videoStatusChanged = (oldVideoVideoStatus != videoBean.videoStatus)
                val isForegroundChanged = (oldVideoIsForeground != videoBean.isIs_foreground)
                val shouldPlayStream = shouldStartPlayAccStream(pos, videoBean.uid)

                // 记录他人麦位的变化情况，便于排查
                if (!videoBean.isEmpty() && videoBean.uid != appConfig.uid) {
                    Log.e(
                        "LeaveVideoTrace",
                        "showUserList(List) pos=$pos uid=${videoBean.uid} fg=${videoBean.isIs_foreground} fgChanged=$isForegroundChanged streamOrUidChanged=${uidChanged || streamIdChanged} videoStatusChanged=$videoStatusChanged canStartPlay=$shouldPlayStream videoStatus=${videoBean.videoStatus}"
                    )
                }

                // 1. uid 或 userStream 变化 - 需要播放
                // 2. 视频状态变化 - 需要重新播放
                // 3. 只有 is_foreground 变化、uid 和 userStream 都没变化时：不触发播放
                // ✅ 不根据 status 判断是否播放
                val
                        // A change to is_foreground or status alone never triggers playback. Only
                        // a change in uid, userStream or videoStatus does, and only for another
                        // user's seat when shouldStartPlayAccStream allows it.
                        shouldPlay = (uidChanged || streamIdChanged || videoStatusChanged) && // 排除自己
                        videoBean.uid != appConfig.uid &&
                        shouldPlayStream

                // Branch order matters. An empty seat is handled first, then the local user's own
                // seat resumes pushing whether or not anything changed, and only other users reach
                // the play logic.
                if (videoBean.isEmpty()) {
                    hideVideoOffAvatar(pos)
                } else if (videoBean.uid == appConfig.uid) {
                    // 自己在麦上，恢复推流
                    resumePush(videoBean, pos)
                } else {
                    // A videoStatus of -1 is checked before shouldPlay, so it always stops
                    // playback and shows the avatar even when the uid or stream changed.
                    if (videoBean.videoStatus == -1) {
                        stopPlay(pos)
                        showVideoOffAvatar(pos, videoBean)
                    } else if (shouldPlay) {
                        Log.e(
                            "LeaveVideoTrace",
                            "showUserList(List) WILL playAccStream pos=$pos uid=${videoBean.uid}"
                        )
                        // A null userStream is passed as an empty string.
                        playAccStream(videoBean.uid, videoBean.userStream ?: "")
                    } else if (isForegroundChanged && videoBean.uid != appConfig.uid) {
                        Log.e(
                            "LeaveVideoTrace",
                            "showUserList(List) SKIP playAccStream pos=$pos uid=${videoBean.uid} reason=foregroundOnly streamOrUidChanged=${uidChanged || streamIdChanged} videoStatusChanged=$videoStatusChanged canStartPlay=$shouldPlayStream"
                        )
                    }
                }
            } else {
                // ===== 语音麦位：位置 4 及以后，对应 voiceList[pos - 4] =====
                val voiceIndex = pos - 4
                // Voice seat pos maps to voiceList[pos - 4]. For example, seat 6 maps to
                // voiceList[2].
                val voiceBean = voiceList[voiceIndex]

                val oldVoiceUid = voiceBean.uid
                val oldVoiceCoinAmount = voiceBean.coinAmount
                // The voice seats use the same uid-keeping and coinAmount rules as the video
                // seats.
                val newVoiceUid = oldBean?.uid
                val newVoiceCoinAmount = oldBean?.coinAmount

                Log.e(
                    "QuadChatRoomLinkMicTxViewHolder",
                    "showUserList(MutableList): 语音麦位$pos - 旧uid=$oldVoiceUid, 旧coinAmount=$oldVoiceCoinAmount, 服务器uid=$newVoiceUid, 服务器coinAmount=$newVoiceCoinAmount"
                )
                LogUtil.print(
                    mTag,
                    "showUserList(MutableList): 语音麦位$pos - 旧uid=$oldVoiceUid, 旧coinAmount=$oldVoiceCoinAmount, 服务器uid=$newVoiceUid, 服务器coinAmount=$newVoiceCoinAmount"
                )

                // 服务器返回的值无效时的处理（uid）
                when {
                    newVoiceUid.isNullOrEmpty() && !oldVoiceUid.isNullOrEmpty() -> {
                        Log.e(
                            "QuadChatRoomLinkMicTxViewHolder",
                            "showUserList(MutableList): 语音麦位$pos - 服务器uid为空，保留本地uid=$oldVoiceUid"
                        )
                        LogUtil.print(mTag, "showUserList(MutableList): 语音麦位$pos - 服务器uid为空，保留本地uid=$oldVoiceUid")
                        // 不覆盖，保持本地uid
                    }

                    else -> voiceBean.uid = newVoiceUid
                }

                voiceBean.userName = oldBean?.userName
                voiceBean.avatar = oldBean?.avatar
                // Voice seats take only the name, avatar and status here. The gift fields,
                // foreground flag and videoStatus are not merged for them.
                oldBean?.let { voiceBean.status = it.status }

                // coinAmount：防回退（服务器值小于当前值时保持当前值）
                val oldCoinAmount = voiceBean.coinAmount

                // 下麦保护：避免无效覆盖
                if (oldCoinAmount == "0" && oldVoiceUid.isNullOrEmpty() && newVoiceUid.isNullOrEmpty()) {
                    Log.e(
                        "QuadChatRoomLinkMicTxViewHolder",
                        "showUserList(MutableList): 语音麦位$pos - 跳过更新钻石数量：麦位为空（下麦状态），保持当前值=0"
                    )
                    LogUtil.print(mTag, "跳过更新语音麦位${pos}的钻石数量：麦位为空（下麦状态），保持当前值=0")

                } else if (!newVoiceCoinAmount.isNullOrEmpty() && newVoiceCoinAmount != "0" && oldCoinAmount != "0" && !oldCoinAmount.isNullOrEmpty()) {
                    // 服务器值和当前值都有效时，仅当服务器值不小于当前值才更新
                    try {
                        val serverCoin = newVoiceCoinAmount.toLongOrNull()
                        val currentCoin = oldCoinAmount.toLongOrNull()

                        if (serverCoin != null && currentCoin != null) {
                            // 防回退：服务器值较小时保持当前值
                            if (serverCoin >= currentCoin) {
                                voiceBean.coinAmount = newVoiceCoinAmount
                                Log.e(
                                    "QuadChatRoomLinkMicTxViewHolder",
                                    "showUserList(MutableList): 语音麦位$pos - 更新钻石数量：服务器值=$newVoiceCoinAmount >= 当前值=$oldCoinAmount"
                                )
                                LogUtil.print(
                                    mTag,
                                    "更新语音麦位${pos}的钻石数量：服务器值=$newVoiceCoinAmount >= 当前值=$oldCoinAmount"
                                )
                            } else {
                                Log.e(
                                    "QuadChatRoomLinkMicTxViewHolder",
                                    "showUserList(MutableList): 语音麦位$pos - 跳过更新钻石数量：服务器值=$newVoiceCoinAmount < 当前值=$oldCoinAmount"
                                )
                                LogUtil.print(
                                    mTag,
                                    "跳过更新语音麦位${pos}的钻石数量：服务器值=$newVoiceCoinAmount < 当前值=$oldCoinAmount"
                                )
                            }
                        } else {
                            // 如果无法转换为数字，使用字符串比较
                            if (newVoiceCoinAmount >= oldCoinAmount) {
                                voiceBean.coinAmount = newVoiceCoinAmount
                                Log.e(
                                    "QuadChatRoomLinkMicTxViewHolder",
                                    "showUserList(MutableList): 语音麦位$pos - 更新钻石数量（字符串比较）：服务器值=$newVoiceCoinAmount >= 当前值=$oldCoinAmount"
                                )
                                LogUtil.print(
                                    mTag,
                                    "更新语音麦位${pos}的钻石数量（字符串比较）：服务器值=$newVoiceCoinAmount >= 当前值=$oldCoinAmount"
                                )
                            } else {
                                Log.e(
                                    "QuadChatRoomLinkMicTxViewHolder",
                                    "showUserList(MutableList): 语音麦位$pos - 跳过更新钻石数量（字符串比较）：服务器值=$newVoiceCoinAmount < 当前值=$oldCoinAmount"
                                )
                                LogUtil.print(
                                    mTag,
                                    "跳过更新语音麦位${pos}的钻石数量（字符串比较）：服务器值=$newVoiceCoinAmount < 当前值=$oldCoinAmount"
                                )
                            }
                        }
                    } catch (e: Exception) {
                        Log.e(
                            "QuadChatRoomLinkMicTxViewHolder",
                            "showUserList(MutableList): 语音麦位$pos - 比较钻石数量失败: ${e.message}，保持当前值=$oldCoinAmount",
                            e
                        )
                        LogUtil.print(mTag, "比较语音麦位${pos}钻石数量失败: ${e.message}，保持当前值=$oldCoinAmount")
                    }
                } else if (!newVoiceCoinAmount.isNullOrEmpty() && newVoiceCoinAmount != "0") {
                    // 当前值为空或0，直接使用服务器返回的值
                    voiceBean.coinAmount = newVoiceCoinAmount
                    Log.e(
                        "QuadChatRoomLinkMicTxViewHolder",
                        "showUserList(MutableList): 语音麦位$pos - 更新钻石数量：当前值为空或0，使用服务器值=$newVoiceCoinAmount"
                    )
                    LogUtil.print(
                        mTag,
                        "更新语音麦位${pos}的钻石数量：当前值为空或0，使用服务器值=$newVoiceCoinAmount"
                    )
                } else if (!oldCoinAmount.isNullOrEmpty() && oldCoinAmount != "0") {
                    // 服务器返回的值为空或"0"，保持当前值不变
                    Log.e(
                        "QuadChatRoomLinkMicTxViewHolder",
                        "showUserList(MutableList): 语音麦位$pos - 服务器返回的coin_amount为空或0，保持当前值=$oldCoinAmount"
                    )
                    LogUtil.print(mTag, "服务器返回的语音麦位${pos}的coin_amount为空或0，保持当前值=$oldCoinAmount")
                }

                Log.e(
                    "QuadChatRoomLinkMicTxViewHolder",
                    "showUserList(MutableList): 语音麦位$pos - 最终uid=${voiceBean.uid}, 最终coinAmount=${voiceBean.coinAmount}"
                )
                LogUtil.print(
                    mTag,
                    "showUserList(MutableList): 语音麦位$pos - 最终uid=${voiceBean.uid}, 最终coinAmount=${voiceBean.coinAmount}"
                )

                // ✅ 更新 garlandUrl 字段（花环信息）
                voiceBean.garlandUrl = oldBean?.garlandUrl

                // ✅ 更新 userStream 字段，与服务器同步
                voiceBean.userStream = oldBean?.userStream

                // 记录语音麦位uid变化
                if (oldVoiceUid != voiceBean.uid) {
                    // This stores the voiceList index rather than the seat position, so seat 6 is
                    // recorded as 2.
                    changedVoicePositions.add(voiceIndex)
                }

                // 检测语音麦位变化：uid 变化时需要播放音频
                val voiceUidChanged = (oldVoiceUid != voiceBean.uid)
                if (!voiceBean.isEmpty() && voiceBean.uid != appConfig.uid) {
                    // Audio starts only when the uid itself changed. A new userStream for the same
                    // uid does not restart playback.
                    if (voiceUidChanged && shouldStartPlayAccStream(pos, voiceBean.uid)) {
                        playAccStream(voiceBean.uid, voiceBean.userStream ?: "")
                    }
                }


                // ✅ 自己在该麦位上时，恢复推流
                if (voiceBean.uid == appConfig.uid) {
                    // This runs on every call while the local user holds this seat, not only when
                    // the seat changes.
                    resumePush(voiceBean, pos)
                }
            }
        }

        // This runs after every seat has been merged, so duplicates across voice seats are
        // resolved against the final uids before the UI refresh reads them.
        dedupeVoiceMicUids() // ✅ 去重语音麦位的uid

        // 按类型刷新 UI
        notifyMicUiChanged(
            changedVideoPositions = changedVideoPositions,
            coinOnlyVideoPositions = changedVideoCoinOnlyPositions,
            changedVoicePositions = changedVoicePositions
        )
        // 一次性设置所有麦位封面的可见性
        setVideoCoversVisible()
        // ✅ 检测第一个麦位的 TextureView 是否需要设置为小窗
        checkFirstTextureViewSmall()
    }

}
