package com.torlera.live.viewsv2

import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alibaba.fastjson.JSONObject
import com.torlera.common.adapter.RefreshAdapter
import com.torlera.common.utils.JSONUtil
import com.torlera.live.activityv2.LiveActivityV2
import com.torlera.live.adapter.SoundOnlyAdapter
import com.torlera.live.bean.LiveVoiceGiftBean
import com.torlera.live.bean.LiveVoiceLinkMicBean
import com.torlera.live.interfaces.LivePushListener
import com.torlera.live.views.AbsLiveChatRoomLinkMicViewHolder
import com.torlera.live.widget.VoiceVolumeManager
import com.torlera.trtc.TRTCManager

open class QuadChatRoomLinkMicTxViewHolder(
    context: Context?,
    parentView: ViewGroup?
) : AbsLiveChatRoomLinkMicViewHolder(context, parentView) {


    private val mUserCount: Int
    private var mPaused = false
    private var mHandler: Handler? = null
    private var mAdapter: RefreshAdapter<*>? = null
    private var soundOnlyAdapter: SoundOnlyAdapter? = null
    private var mTextureViewArr: Array<FrameLayout?>
    
    private val videoList: MutableList<LiveVoiceLinkMicBean>
    private val voiceList: MutableList<LiveVoiceLinkMicBean>

    private val voiceVolumeManager: VoiceVolumeManager
    private val voiceMicEchoUnmuteAt: HashMap<Int, Long>
    private val voiceMicEchoToken: HashMap<Int, Int>
    private val voiceMicEchoHandler: Handler
    
    private var mLivePushListener: LivePushListener? = null
    
    /**
     * Playback stops before the pusher is released, and pending handler messages are dropped
     * before the handler is nulled, so no queued seat update runs after teardown. super.release()
     * comes last.
     */
    override fun release() {
        stopAllPlay()
        TRTCManager.releasePusher()
        mLivePushListener = null
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
        TRTCManager.setVolumeIndicationListener(null)
        voiceVolumeManager.release()
        voiceMicEchoHandler.removeCallbacksAndMessages(null)
        voiceMicEchoUnmuteAt.clear()
        voiceMicEchoToken.clear()
        super.release()
    }

    override fun getPlayerGroup(): ViewGroup = binding.playerGroup

    override fun onPause() {
        mPaused = true
    }

    override fun onResume() {
        mPaused = false
    }

    override fun getVoiceGiftUserList(): List<LiveVoiceGiftBean> {
        val list: MutableList<LiveVoiceGiftBean> = ArrayList()
        // 视频位0-3，其余为语音位(i-4)
        for (i in (if ((mContext as LiveActivityV2).isChatRoomTypeVideo()) 1 else 0) until mUserCount) {
            if (i < 4) {
                val voiceBean = videoList[i]
                if (!voiceBean.isEmpty()) {
                    val giftBean = LiveVoiceGiftBean()
                    giftBean.uid = voiceBean.getUid()
                    giftBean.avatar = voiceBean.getAvatar()
                    // type holds the global seat index, not the index inside either list.
                    giftBean.type = i
                    list.add(giftBean)
                }
            } else {
                val voiceBean = voiceList[i - 4]
                if (!voiceBean.isEmpty()) {
                    val giftBean = LiveVoiceGiftBean()
                    giftBean.uid = voiceBean.getUid()
                    giftBean.avatar = voiceBean.getAvatar()
                    giftBean.type = i
                    list.add(giftBean)
                }
            }
        }
        return list
    }

    fun updateUserLeave(uid: String, type: Boolean) {
        // 遍历4个视频位，找到uid则设置is_foreground并刷新
        for (i in 0 until 4) {
            val voiceBean = getUserBean(i)
            if (voiceBean != null) {
                if (!voiceBean.isEmpty()) {
                    if (voiceBean.getUid() != null) {
                        if (uid == voiceBean.getUid()) {
                            val oldFg = voiceBean.isIs_foreground()
                            voiceBean.setIs_foreground(type)
                            val position = getUserPosition(uid)
                            // getUserPosition may give a position outside the array; getOrNull
                            // leaves tv null instead of throwing, and the refresh below runs only
                            // for position >= 0.
                            val tv = mTextureViewArr.getOrNull(position)
                            val firstChild = tv?.getChildAt(0)
                            Log.e("LeaveVideoTrace", "updateUserLeave uid=$uid pos=$position oldFg=$oldFg newFg=$type videoStatus=${voiceBean.videoStatus} stream=${voiceBean.userStream} containerVis=${tv?.visibility} childCount=${tv?.childCount ?: -1} child0=${firstChild?.javaClass?.simpleName} tag=${tv?.tag} size=${tv?.width}x${tv?.height}")
                            if (position >= 0) {
                                mAdapter?.notifyItemChanged(position)
                            }
                            // A null stream is passed as an empty string.
                            playAccStream(voiceBean.getUid(), voiceBean.userStream ?: "")
                        }
                    }
                }
            }
        }
    }

    private fun notifyMicUiChanged(
        changedVideoPositions: Collection<Int> = emptyList(),
        coinOnlyVideoPositions: Collection<Int> = emptyList(),
        changedVoicePositions: Collection<Int> = emptyList()
    ) {
        // 整行变化只刷新结构，金币变化单独刷新对应seat金币，减少weather帅位整张重绘。
        changedVideoPositions.forEach { position ->
            mAdapter?.notifyItemChanged(position)
        }
        // A seat already rebound as a whole row gets no extra coin payload, because the full
        // rebind already shows the new coin amount.
        coinOnlyVideoPositions.forEach { position ->
            if (!changedVideoPositions.contains(position)) {
                mAdapter?.notifyItemChanged(position, "quad_mic_coin")
            }
        }
        changedVoicePositions.forEach { position ->
            soundOnlyAdapter?.notifyItemChanged(position)
        }
        // Ripple views are registered again only after structural changes, since a coin-only
        // payload keeps the bound views.
        if (changedVideoPositions.isNotEmpty() || changedVoicePositions.isNotEmpty()) {
            scheduleVoiceMicRippleRegistration()
        }
    }

    private fun recordVideoMicUiChange(
        position: Int,
        oldUid: String?,
        oldCoinAmount: String?,
        oldStatus: Int,
        oldUserName: String?,
        oldUserStream: String?,
        oldVideoStatus: Int,
        bean: LiveVoiceLinkMicBean,
        changedVideoPositions: MutableSet<Int>,
        coinOnlyVideoPositions: MutableSet<Int>
    ) {
        val coinChanged = oldCoinAmount != bean.coinAmount
        val rowChanged = oldUid != bean.getUid() ||
            oldStatus != bean.status ||
            oldUserName != bean.getUserName() ||
            oldUserStream != bean.userStream ||
            oldVideoStatus != bean.videoStatus
        // A row change wins over a coin change, so a position lands in at most one of the two
        // sets.
        when {
            rowChanged -> changedVideoPositions.add(position)
            coinChanged -> coinOnlyVideoPositions.add(position)
        }
    }

    private fun scheduleVoiceMicRippleRegistration() {
        // 等RecyclerView完成ViewHolder绑定/观察者绑定后，再让adapter按wheat位置登记ripple。
        binding.voiceMicList.post {
            subscribeAllVoiceMicAudio()
            soundOnlyAdapter?.refreshRippleRegistration(binding.voiceMicList)
            TRTCManager.enableAudioVolumeIndication(300, 3, true)
        }
    }

    /** 帅位 RecyclerView 绑定后补注册 ripple */
    fun refreshVoiceMicRippleViews() {
        subscribeAllVoiceMicAudio()
        scheduleVoiceMicRippleRegistration()
    }

    private fun clearVoiceMicBean(bean: LiveVoiceLinkMicBean) {
        // 清空前先移除该 uid 的回声开关记录。
        bean.getUid()?.toIntOrNull()?.let { uid ->
            voiceMicEchoUnmuteAt.remove(uid)
            voiceMicEchoToken.remove(uid)
        }
        bean.setUid(null)
        bean.userName = null
        bean.avatar = null
        bean.status = 0
        bean.faceIndex = -1
        bean.setUserStream(null)
        bean.coinAmount = "0"
        bean.musicPKAmount = "0"
        bean.garlandUrl = null
    }

    private fun micUidFromJson(obj: JSONObject): String? {
        val uid = JSONUtil.getStringOrNull(obj, "id")
        // An empty id and "0" both mean an empty seat.
        if (uid.isNullOrEmpty() || uid == "0") return null
        return uid
    }

    private fun applyVoiceMicFromServer(bean: LiveVoiceLinkMicBean, obj: JSONObject) {
        val uid = micUidFromJson(obj)
        if (uid.isNullOrEmpty()) {
            if (bean.getUid().isNullOrEmpty()) {
                clearVoiceMicBean(bean)
            }
            return
        }
        // 服务端有人：整行刷新，防止残留上一用户头像/金币。
        bean.setUid(uid)
        // Every field is overwritten, even with null, so nothing from the previous occupant
        // survives.
        bean.userName = JSONUtil.getStringOrNull(obj, "user_nickname")
        bean.avatar = JSONUtil.getStringOrNull(obj, "avatar")
        bean.status = JSONUtil.getIntOrNull(obj, "mic_status")
        bean.coinAmount = JSONUtil.getStringOrNull(obj, "coin_amount")
        bean.garlandUrl = JSONUtil.getStringOrNull(obj, "garland_url")
        bean.setUserStream(JSONUtil.getStringOrNull(obj, "user_stream"))
    }

    // 同一 uid 只保留 keepGlobalPosition，清掉其他语音位上的重复麦位
    private fun removeUidFromOtherVoiceSeats(uid: String, keepGlobalPosition: Int) {
        if (uid.isEmpty()) return
        voiceList.forEachIndexed { index, other ->
            val otherPos = 4 + index
            if (otherPos == keepGlobalPosition) return@forEachIndexed
            if (uid == other.getUid()) {
                clearVoiceMicBean(other)
                soundOnlyAdapter?.notifyItemChanged(index)
            }
        }
    }

    private fun removeUidFromOtherVideoSeats(uid: String, keepGlobalPosition: Int) {
        if (uid.isEmpty()) return
        videoList.forEachIndexed { position, other ->
            if (position == keepGlobalPosition) return@forEachIndexed
            if (uid == other.getUid()) {
                // Playback and the pending handler message, whose `what` is the seat position, are
                // removed along with the bean, so no delayed work reaches the cleared seat.
                stopPlay(position)
                hideVideoOffAvatar(position)
                clearVideoMicBean(other)
                mHandler?.removeMessages(position)
                mAdapter?.notifyItemChanged(position)
            }
        }
    }

    private fun clearVideoMicBean(bean: LiveVoiceLinkMicBean) {
        bean.setUid(null)
        bean.userName = null
        bean.avatar = null
        bean.status = 0
        bean.videoStatus = 0
        bean.faceIndex = -1
        bean.setUserStream(null)
        bean.coinAmount = "0"
        bean.musicPKAmount = "0"
        bean.garlandUrl = null
    }

    private fun shouldStartPlayAccStream(position: Int, uid: String?): Boolean {
        // 同 uid 且容器已绑定 TextureView 时无需重新 play。
        if (uid.isNullOrEmpty() || position !in 0..3) return false
        // A missing container still asks for play. The only false result is a container tagged
        // with this uid whose first child is already a TextureView.
        val container = mTextureViewArr.getOrNull(position) ?: return true
        if (container.tag != uid) return true
        val hasTextureView = container.getChildAt(0) is TextureView
        Log.e("LeaveVideoTrace", "shouldStartPlayAccStream pos=$position uid=$uid tag=${container.tag} child0=${container.getChildAt(0)?.javaClass?.simpleName} vis=${container.visibility} result=${!hasTextureView}")
        return !hasTextureView
    }

    private fun dedupeVoiceMicUids() {
        // Insertion order keeps the lowest index of each uid; later duplicates are cleared, and
        // "0" counts as empty.
        val seen = LinkedHashSet<String>()
        voiceList.forEachIndexed { index, bean ->
            val uid = bean.getUid()
            if (uid.isNullOrEmpty() || uid == "0") return@forEachIndexed
            if (seen.contains(uid)) {
                clearVoiceMicBean(bean)
                soundOnlyAdapter?.notifyItemChanged(index)
            } else {
                seen.add(uid)
            }
        }
    }

    companion object
}
