package com.torlera.live.viewsv2

import android.text.TextUtils
import android.util.Log
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.torlera.common.CommonAppConfig
import com.torlera.common.adapter.RefreshAdapter
import com.torlera.common.utils.JSONUtil
import com.torlera.live.adapter.SoundOnlyAdapter
import com.torlera.live.bean.LiveVoiceLinkMicBean
import com.torlera.live.bean.LiveVoiceMixUserBean
import com.torlera.live.views.AbsLiveChatRoomLinkMicViewHolder

open class QuadChatRoomLinkMicTxViewHolder @JvmOverloads constructor(
) : AbsLiveChatRoomLinkMicViewHolder() {

    private var soundOnlyAdapter: SoundOnlyAdapter? = null
    private var mAdapter: RefreshAdapter<*>? = null
    private val mUserCount = 0
    private val videoList: MutableList<LiveVoiceLinkMicBean> = mutableListOf()
    private val voiceList: MutableList<LiveVoiceLinkMicBean> = mutableListOf()

    override fun getUserStreamForMix(): List<LiveVoiceMixUserBean>? {
        var mixList: MutableList<LiveVoiceMixUserBean>? = null
        // 从 0 开始遍历
        Log.e("LIVEMX", "videoList:" + videoList.size +" voiceList:" + voiceList.size)
        // Slots 0 to 3 come from videoList and later slots from voiceList at i - 4, so slot 5
        // reads voiceList[1].
        for (i in 0 until mUserCount) {
            val item = if (i < 4) {
                Log.e("LIVEMX", "取到视频用户$i: "+ JSON.toJSON(videoList[i]))
                videoList[i]
            } else {
                Log.e("LIVEMX", "取到音频用户$i: "+ JSON.toJSON(voiceList[i - 4]))
                voiceList[i - 4]
            }

            // 只混"已上麦"的观众，未上麦(0)不参与混流。
            if (item.status == 0) continue

            // A slot with no uid or no stream is skipped, not mixed.
            val uid = item.uid ?: continue
            val userStream = item.userStream ?: continue
            //空流、自己的流都不加入
            if (!TextUtils.isEmpty(uid) && uid != CommonAppConfig.getInstance().uid && !TextUtils.isEmpty(userStream)) {
                mixList = mixList ?: mutableListOf()
                Log.e("LIVEMX", "加入混流用户"+ JSON.toJSONString(LiveVoiceMixUserBean(i, uid, userStream)))
                // The mix bean carries the combined slot index i, not its position in mixList, so
                // gaps from skipped slots stay visible.
                mixList.add(LiveVoiceMixUserBean(i, uid, userStream))

            }
        }
        //没有混流用户的话返回空列表
        return mixList ?: emptyList()
    }

    private fun refreshMicListExtraFromServer(arr: JSONArray) {
        // 按 index 对齐本地麦位，并刷新已知字段；
        // 有字段变化才 notify，避免无关刷新引起麦位重绘。
        val n = minOf(arr.size, mUserCount)
        for (i in 0 until n) {
            val jo = arr.getJSONObject(i)
            val serverUid = JSONUtil.getStringOrNull(jo, "id")
            // 服务端字段名是 coin_amount（不是 coinAmount）
            val serverCoinAmount = JSONUtil.getStringOrNull(jo, "coin_amount")
            if (i < 4) {
                val bean = videoList[i]
                val coinChanged = applyCoinAmountFromServer(bean, bean.uid, serverUid, serverCoinAmount)
                // 仅在 gifticon/giftId 与本地不同时才算礼物变化。
                val giftChanged = applyGiftFromServer(bean, jo)
                val micExtraChanged = applyVideoMicExtraFromServer(bean, jo)
                if (coinChanged || giftChanged || micExtraChanged) {
                    // The payload lets the adapter rebind only the changed extras instead of the
                    // whole seat.
                    mAdapter?.notifyItemChanged(i, "quad_mic_extra")
                }
            } else {
                val vi = i - 4
                val bean = voiceList[vi]
                val coinChanged = applyCoinAmountFromServer(bean, bean.uid, serverUid, serverCoinAmount)
                val micExtraChanged = applyVoiceMicExtraFromServer(bean, jo)
                if (coinChanged || micExtraChanged) {
                    soundOnlyAdapter?.notifyItemChanged(vi, "quad_mic_extra")
                }
            }
        }
    }

    private fun applyGiftFromServer(bean: LiveVoiceLinkMicBean, jo: JSONObject): Boolean {
        val beforeGiftIcon = bean.giftIcon
        val beforeGiftId = bean.giftId
        // Both gift fields are overwritten even when the keys are absent, so a missing key clears
        // the local value to null.
        bean.giftIcon = JSONUtil.getStringOrNull(jo, "gifticon")
        bean.giftId = JSONUtil.getIntOrNull(jo, "giftId")
        return beforeGiftIcon != bean.giftIcon || beforeGiftId != bean.giftId
    }

    private fun applyVideoMicExtraFromServer(bean: LiveVoiceLinkMicBean, jo: JSONObject): Boolean {
        val beforeGarlandUrl = bean.garlandUrl
        val beforeIsForeground = bean.isIs_foreground
        val beforeStatus = bean.status
        val beforeVideoStatus = bean.videoStatus
        bean.garlandUrl = JSONUtil.getStringOrNull(jo, "garland_url")
        // is_foreground is kept when absent, while garland_url and status are always replaced.
        JSONUtil.getBoolOrNull(jo, "is_foreground")?.let { bean.setIs_foreground(it) }
        val ms = JSONUtil.getIntOrNull(jo, "mic_status")
        bean.status = ms
        // video_status 独立于 mic_status：
        // 仅在 JO 携带该字段时覆盖本地（缺失 → 保留上次值）。
        if (jo.containsKey("video_status")) {
            // A present key with a null value still clears the local video status.
            bean.videoStatus = JSONUtil.getIntOrNull(jo, "video_status")
        }
        return beforeGarlandUrl != bean.garlandUrl
            || beforeIsForeground != bean.isIs_foreground
            || beforeStatus != bean.status
            || beforeVideoStatus != bean.videoStatus
    }

    private fun applyVoiceMicExtraFromServer(bean: LiveVoiceLinkMicBean, jo: JSONObject): Boolean {
        val beforeGarlandUrl = bean.garlandUrl
        val beforeStatus = bean.status
        bean.garlandUrl = JSONUtil.getStringOrNull(jo, "garland_url")
        bean.status = JSONUtil.getIntOrNull(jo, "mic_status")
        return beforeGarlandUrl != bean.garlandUrl
            || beforeStatus != bean.status
    }

    /**
     * 用服务器返回的贡献值更新本地 bean：
     *  - 本地和服务器都无人上麦且本地值为 "0" → 不处理
     *  - 服务器值为空或 0 → 保留本地值
     *  - 本地值为空或 0 → 直接取服务器值
     *  - 服务器值 >= 本地 → 取服务器值
     *  - 服务器值 < 本地 → 保留本地值
     * 返回值：是否真的改变了本地值，供调用方决定是否 notify。
     */
    private fun applyCoinAmountFromServer(
        bean: LiveVoiceLinkMicBean,
        oldUid: String?,
        serverUid: String?,
        serverCoinAmount: String?
    ): Boolean {
        val previous = bean.coinAmount
        // 没人上麦的话不用处理
        if (oldUid.isNullOrEmpty() && serverUid.isNullOrEmpty() && previous == "0") return false
        if (serverCoinAmount.isNullOrEmpty() || serverCoinAmount == "0") {
            //服务器没给贡献值的情况保留旧值
            return false
        }
        // With no usable local value, any nonzero server value is taken without comparison.
        if (previous.isNullOrEmpty() || previous == "0") {
            bean.coinAmount = serverCoinAmount
            return true
        }
        return try {
            val newLong = serverCoinAmount.toLongOrNull()
            val oldLong = previous.toLongOrNull()
            // Comparison is numeric when both values parse as Long: a local "120" is kept against
            // a server "95".
            if (newLong != null && oldLong != null) {
                if (newLong >= oldLong) {
                    bean.coinAmount = serverCoinAmount
                    true
                } else {
                    false
                }
            } else {
                // Otherwise the strings are compared by character, so "12" replaces "1.5".
                if (serverCoinAmount.compareTo(previous) >= 0) {
                    bean.coinAmount = serverCoinAmount
                    true
                } else {
                    false
                }
            }
        } catch (e: Exception) {
            // On failure the local value is left unchanged and no refresh is requested.
            false
        }
    }
}
