package com.torlera.live.viewsv2

import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torlera.common.bean.appConfig
import com.torlera.common.utils.LogUtil
import com.torlera.live.bean.LiveVoiceLinkMicBean
import com.torlera.live.utils.MicEchoAudioHelper
import com.torlera.live.views.AbsLiveChatRoomLinkMicViewHolder
import com.torlera.trtc.TRTCManager

/**
 * 使用腾讯 TRTC SDK 的视频连麦 ViewHolder
 */
class QuadChatRoomLinkMicTxViewHolder : AbsLiveChatRoomLinkMicViewHolder {

    constructor() : super()

    constructor(rootView: ViewGroup) : super(rootView)

    private var mUserCount = 0
    private lateinit var videoList: MutableList<LiveVoiceLinkMicBean>
    private lateinit var voiceList: MutableList<LiveVoiceLinkMicBean>
    private lateinit var mTextureViewArr: Array<FrameLayout?>

    /** 本端推流时对语音麦位远端音频短暂静音：解除静音的时间点与对应令牌 */
    private lateinit var voiceMicEchoUnmuteAt: HashMap<Int, Long>
    private lateinit var voiceMicEchoToken: HashMap<Int, Int>
    private lateinit var voiceMicEchoHandler: Handler

    override fun playAccStream(uid: String, userStream: String) {
        val position = getUserPosition(uid)
        // mUserCount bounds the position, so it must not exceed 4 + voiceList.size or the list
        // access below throws.
        if (position < 0 || position >= mUserCount) {
            return
        }
        // Positions 0–3 index videoList and 4 and up index voiceList, e.g. position 5 maps to
        // voiceList[1].
        if (position < 4) {
            val bean = videoList[position]
            bean.userStream = userStream
            if (bean.videoStatus == -1) {
                LogUtil.print(mTag, "playAccStream: 用户已闭视频，显示头像 uid=$uid")
                stopPlay(position)
                showVideoOffAvatar(position, bean)
                return
            }
            hideVideoOffAvatar(position)
            LogUtil.print(mTag, "显示并播放麦位" + (position + 1) + "(" + bean.userName + ")的mTextureViewArr")

            // toInt throws for a non-numeric uid, while ensureVoiceMicRemoteAudio silently skips
            // one.
            val uidInt = uid.toInt()
            val container = mTextureViewArr[position]
            if (container != null) {
                try {
                    contentView?.let { cv ->
                        if (cv.visibility != View.VISIBLE) {
                            cv.visibility = View.VISIBLE
                            LogUtil.print(
                                mTag,
                                "playAccStream: 恢复显示contentView，确保视频播放正常，position=${position + 1}"
                            )
                        }
                    }
                    getPlayerGroup()?.let { pg ->
                        if (pg.visibility != View.VISIBLE) {
                            pg.visibility = View.VISIBLE
                            LogUtil.print(
                                mTag,
                                "playAccStream: 恢复显示playerGroup，确保视频播放正常，position=${position + 1}"
                            )
                        }
                    }
                } catch (e: Exception) {
                    LogUtil.print(mTag, "playAccStream: 恢复显示父容器失败: ${e.message}")
                }
                val oldUid = container.tag as? String
                val child0 = container.getChildAt(0)
                // This is read before visibility is forced to VISIBLE below. A container that was
                // hidden is always rebound, even if TRTC still reports the view as bound.
                val wasGone = container.visibility != View.VISIBLE
                Log.e(
                    "LeaveVideoTrace",
                    "playAccStream uid=$uid pos=$position foreground=${bean.isIs_foreground} " +
                        "videoStatus=${bean.videoStatus} containerVis=${container.visibility} " +
                        "childCount=${container.childCount} child0=${child0?.javaClass?.simpleName} " +
                        "tag=$oldUid size=${container.width}x${container.height} " +
                        "attached=${container.isAttachedToWindow} wasGone=$wasGone"
                )

                // userStream has already been stored above, so a later call for this user can
                // bind. The container is left GONE, which forces a rebind next time.
                if (!bean.isIs_foreground) {
                    container.visibility = View.GONE
                    Log.e(
                        "LeaveVideoTrace",
                        "playAccStream hide only uid=$uid pos=$position skipBind"
                    )
                    return
                }

                container.visibility = View.VISIBLE

                val alreadyBoundToTrtc =
                    oldUid == uid &&
                        child0 != null &&
                        (child0 !is TextureView && TRTCManager.isRemoteViewBound(uidInt))
                // Rebinding is skipped only for the same uid, a non-TextureView first child that
                // TRTC reports as bound, and a container that was already visible. A TextureView
                // child never counts as bound, so containers filled by bindRemoteVideoToContainer
                // are always rebound.
                if (alreadyBoundToTrtc && !wasGone) {
                    Log.e(
                        "LeaveVideoTrace",
                        "playAccStream SKIP startPlayRTC uid=$uid pos=$position reason=alreadyBound tag=$oldUid child0=${child0?.javaClass?.simpleName}"
                    )
                } else {
                    Log.e(
                        "LeaveVideoTrace",
                        "playAccStream WILL bind uid=$uid pos=$position wasGone=$wasGone child0=${child0?.javaClass?.simpleName} tag=$oldUid"
                    )
                    bindRemoteVideoToContainer(container, uid, uidInt, position, oldUid)
                }
            }
        } else {
            val voicePos = position - 4
            val bean = voiceList[voicePos]
            bean.userStream = userStream
            LogUtil.print(mTag, "position" + position + "(" + bean.userName + ")开始订阅语音麦位音频")
            subscribeVoiceMicAudio(uid)
        }
    }

    /**
     * 停止旧 uid 的播放，为远端视频重新创建并绑定 TextureView。
     */
    private fun bindRemoteVideoToContainer(
        container: FrameLayout,
        uid: String,
        uidInt: Int,
        position: Int,
        previousUid: String?
    ) {
        // The previous uid's stream is stopped before the new view is bound. A non-numeric old uid
        // fails inside runCatching and is only logged.
        if (!previousUid.isNullOrEmpty()) {
            runCatching {
                TRTCManager.stopPlayRTC(previousUid.toInt())
                LogUtil.print(
                    mTag,
                    "麦位${position + 1}停止旧流，oldUid=$previousUid, newUid=$uid"
                )
            }.onFailure { e ->
                LogUtil.print(mTag, "停止旧流失败: ${e.message}")
            }
        }

        // 切换 TextureView 前释放旧 SurfaceTexture
        (container.getChildAt(0) as? TextureView)?.let { oldTv ->
            try {
                // The old SurfaceTexture is released before removeAllViews detaches its view.
                oldTv.surfaceTexture?.release()
            } catch (e: Exception) {
                LogUtil.print(mTag, "释放旧SurfaceTexture失败: ${e.message}")
            }
        }
        container.removeAllViews()
        val textureView = TextureView(mContext)
        textureView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        container.addView(textureView)
        // The tag holds the bound uid, which playAccStream reads to detect a repeat bind for the
        // same user.
        container.tag = uid

        startPlayRtcAfterLaidOut(container, textureView, uid, uidInt, position)
    }

    /**
     * 等 TextureView 布局出尺寸后再 startPlayRTC；尺寸为 0 时每 200ms 重试，最多 3 次。
     */
    private fun startPlayRtcAfterLaidOut(
        container: FrameLayout,
        textureView: TextureView,
        uid: String,
        uidInt: Int,
        position: Int
    ) {
        // post runs after the layout queued by addView. The user at this position may have left or
        // changed by then, so it is checked again.
        textureView.post {
            val userBean = videoList.getOrNull(position)
            if (userBean?.uid != uid) {
                LogUtil.print(
                    mTag,
                    "麦位${position + 1}用户已下麦或改变，取消播放，uid=$uid"
                )
                return@post
            }
            if (!userBean.isIs_foreground) {
                Log.e("LeaveVideoTrace", "startPlayRtcAfterLaidOut skip, user left again uid=$uid")
                return@post
            }
            if (textureView.width > 0 && textureView.height > 0) {
                Log.e(
                    "LeaveVideoTrace",
                    "playAccStream startPlayRTC uid=$uid pos=$position tv=${textureView.width}x${textureView.height} attached=${textureView.isAttachedToWindow}"
                )
                TRTCManager.startPlayRTC(uidInt, textureView)
                LogUtil.print(mTag, "麦位${position + 1}(${userBean.userName})开始播放")
            } else {
                LogUtil.print(mTag, "麦位${position + 1}TextureView尺寸为0，延迟播放")
                // There are at most 3 retries, 200ms apart, so the last size check is about 600ms
                // after the first posted check.
                val maxRetries = 3
                var retryCount = 0
                var retryRunnable: Runnable? = null
                fun retryPlay() {
                    val checkUserBean = videoList.getOrNull(position)
                    if (checkUserBean?.uid != uid) {
                        LogUtil.print(
                            mTag,
                            "麦位${position + 1}用户已下麦或改变，取消重试，uid=$uid"
                        )
                        try {
                            retryRunnable?.let { textureView.removeCallbacks(it) }
                        } catch (e: Exception) {
                            LogUtil.print(mTag, "取消重试失败: ${e.message}")
                        }
                        return
                    }
                    if (retryCount < maxRetries) {
                        retryCount++
                        retryRunnable = Runnable {
                            val currentUserBean = videoList.getOrNull(position)
                            if (currentUserBean != null && currentUserBean.uid == uid && currentUserBean.isIs_foreground) {
                                val currentTv = container.getChildAt(0) as? TextureView
                                // If a newer bind has swapped the container's child, this
                                // TextureView is stale and playback is dropped for it.
                                if (currentTv != null && currentTv == textureView) {
                                    if (textureView.width > 0 && textureView.height > 0) {
                                        Log.e(
                                            "LeaveVideoTrace",
                                            "playAccStream startPlayRTC retry=$retryCount uid=$uid pos=$position tv=${textureView.width}x${textureView.height}"
                                        )
                                        TRTCManager.startPlayRTC(uidInt, textureView)
                                        LogUtil.print(
                                            mTag,
                                            "麦位${position + 1}(${currentUserBean.userName})延迟播放成功（第${retryCount}次重试）"
                                        )
                                    } else {
                                        LogUtil.print(
                                            mTag,
                                            "麦位${position + 1}TextureView尺寸仍为0，继续重试（$retryCount/$maxRetries）"
                                        )
                                        // retryPlay re-checks the user and counts up toward
                                        // maxRetries, so this recursion stops after 3 attempts.
                                        retryPlay()
                                    }
                                    return@Runnable
                                }
                                LogUtil.print(
                                    mTag,
                                    "麦位${position + 1}TextureView已被移除，取消播放，uid=$uid"
                                )
                                return@Runnable
                            }
                            LogUtil.print(
                                mTag,
                                "麦位${position + 1}用户已下麦或离开，取消播放，uid=$uid"
                            )
                        }
                        textureView.postDelayed(retryRunnable!!, 200L)
                    } else {
                        Log.e(
                            "LeaveVideoTrace",
                            "playAccStream give up uid=$uid pos=$position size=0"
                        )
                        LogUtil.print(
                            mTag,
                            "麦位${position + 1}TextureView尺寸一直为0，放弃播放"
                        )
                    }
                }
                retryPlay()
            }
        }
    }

    /**
     * 确保语音麦位的远端音频可播放，并注册音波纹；跳过空 uid 与自己。
     */
    private fun subscribeVoiceMicAudio(uid: String) {
        // The local user's own uid is never subscribed.
        if (uid.isBlank() || uid == appConfig.uid) return
        try {
            ensureVoiceMicRemoteAudio(uid)
            scheduleVoiceMicRippleRegistration()
        } catch (e: Exception) {
            LogUtil.print(mTag, "语音麦位订阅远端音频失败 uid=$uid: ${e.message}")
        }
    }

    /**
     * 订阅所有语音麦位的远端音频流（跳过空麦位与自己）。
     */
    fun subscribeAllVoiceMicAudio() {
        val myUid = appConfig.uid
        voiceList.forEach { voiceBean ->
            if (!voiceBean.isEmpty && !voiceBean.uid.isNullOrBlank() && voiceBean.uid != myUid) {
                try {
                    // The uid was checked as non-blank above. Unlike subscribeVoiceMicAudio, this
                    // path does not schedule ripple registration.
                    ensureVoiceMicRemoteAudio(voiceBean.uid!!)
                    LogUtil.print(
                        mTag,
                        "subscribeAllVoiceMicAudio: uid=${voiceBean.uid}, name=${voiceBean.userName}"
                    )
                } catch (e: Exception) {
                    LogUtil.print(mTag, "subscribeAllVoiceMicAudio 失败 uid=${voiceBean.uid}: ${e.message}")
                }
            }
        }
    }

    /**
     * 本端推流时对新订阅的语音麦位 uid 短暂静音以避免回声；未推流时直接播放。
     */
    private fun ensureVoiceMicRemoteAudio(uid: String) {
        // A non-numeric uid is ignored without muting or unmuting anything.
        val trtcUid = uid.toIntOrNull() ?: return
        // This is called on every voice subscription with a 300ms interval, not just once.
        TRTCManager.enableAudioVolumeIndication(300, 3, true)

        // 回声保护生效时只记录该 uid，不改变静音状态
        if (TRTCManager.isVoiceMicEchoGuardActive()) {
            // The uid is recorded as 0 only if it has no entry yet, so a pending unmute time is
            // never overwritten. Once the guard ends, the next call for this uid unmutes it at
            // once instead of starting a new delay.
            if (voiceMicEchoUnmuteAt[trtcUid] == null) {
                voiceMicEchoUnmuteAt[trtcUid] = 0L
            }
            return
        }

        // 未推流时直接播放，不做延迟
        val publisherActive = TRTCManager.isMicPublisherActive()
        if (!publisherActive) {
            voiceMicEchoUnmuteAt[trtcUid] = 0L
            TRTCManager.muteRemoteAudio(trtcUid, false)
            return
        }

        // 推流中首次订阅时短暂静音，延迟后按令牌解除
        val now = SystemClock.uptimeMillis()
        val unmuteAt = voiceMicEchoUnmuteAt[trtcUid]
        when {
            unmuteAt == null -> {
                TRTCManager.muteRemoteAudio(trtcUid, true)
                // The token counts up per uid, starting at 1.
                val token = (voiceMicEchoToken[trtcUid] ?: 0) + 1
                voiceMicEchoToken[trtcUid] = token
                val delay = MicEchoAudioHelper.voicePublisherUnmuteDelayMs()
                // For example, with now = 10000 and a delay of 800, unmuteAt becomes 10800. Calls
                // before then leave the uid muted.
                voiceMicEchoUnmuteAt[trtcUid] = now + delay
                voiceMicEchoHandler.postDelayed({
                    // A later mute for the same uid stores a new token, so this delayed unmute
                    // only runs if no newer mute has replaced it.
                    if (voiceMicEchoToken[trtcUid] != token) return@postDelayed
                    TRTCManager.muteRemoteAudio(trtcUid, false)
                }, delay)
            }
            // 0 means no delay is pending for this uid, so it is unmuted at once. While now is
            // still before unmuteAt, nothing happens here and the posted runnable unmutes it
            // later.
            unmuteAt == 0L || now >= unmuteAt -> TRTCManager.muteRemoteAudio(trtcUid, false)
        }
    }

    override fun getUserPosition(uid: String): Int {
        // Empty uids never match a seat and return -1.
        if (TextUtils.isEmpty(uid)) return -1

        // 检查视频麦位列表（0-3）
        videoList.forEachIndexed { index, bean ->
            if (uid == bean.uid) {
                return index
            }
        }

        // 检查语音麦位列表（从 4 开始）
        voiceList.forEachIndexed { index, bean ->
            if (uid == bean.uid) {
                // For example, voiceList[2] is reported as position 6.
                return index + 4 // position 从 4 开始对应 voiceList[0]
            }
        }

        return -1
    }

    override fun getUserBean(position: Int): LiveVoiceLinkMicBean? {
        return if (position >= 0 && position < mUserCount) {
            if (position < 4) {
                videoList[position]
            } else {
                voiceList[position - 4] // position 从 4 开始对应 voiceList[0]
            }
        } else {
            null
        }
    }

    override fun getUserBean(toUid: String): LiveVoiceLinkMicBean? {
        // An unknown or empty uid gives -1, which getUserBean(Int) turns into null.
        return getUserBean(getUserPosition(toUid))
    }
}
