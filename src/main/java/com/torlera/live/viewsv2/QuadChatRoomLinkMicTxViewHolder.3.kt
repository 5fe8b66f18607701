package com.torlera.live.viewsv2

import android.util.Log
import com.torlera.common.adapter.RefreshAdapter
import com.torlera.common.bean.LiveCoinChangeBean
import com.torlera.common.bean.appConfig
import com.torlera.common.utils.LogUtil
import com.torlera.live.activityv2.LiveActivityV2
import com.torlera.live.bean.LiveVoiceLinkMicBean
import com.torlera.live.views.AbsLiveChatRoomLinkMicViewHolder

/**
 * Holds two slot lists, but the coin update in onCoinChanged only ever touches videoList;
 * voiceList entries keep their old coinAmount.
 */
open class QuadChatRoomLinkMicTxViewHolder : AbsLiveChatRoomLinkMicViewHolder() {

    private val videoList: MutableList<LiveVoiceLinkMicBean> = mutableListOf()
    private val voiceList: MutableList<LiveVoiceLinkMicBean> = mutableListOf()
    private var mPushMute = false
    private var mAdapter: RefreshAdapter<*>? = null

    /**
     * The flag is stored before setMute is called, so mPushMute already holds the new state by the
     * time setMute runs.
     */
    override fun setPushMute(pushMute: Boolean) {
        mPushMute = pushMute
        setMute(pushMute)
    }

    private fun saveMicStatusToLocal(status: Int) {
        try {
            // 仅 roomType 为 2 或 6 时保存静音状态到本地，取不到时按 2 处理
            val roomType = (mContext as LiveActivityV2).roomType ?: 2
            if (roomType != 2 && roomType != 6) {
                Log.d("QuadChatRoomLinkMicTxViewHolder", "非4人间房间，不保存静音状态到本地 - roomType: $roomType")
                return
            }

            val selfUid = appConfig.uid
            val streamName = (mContext as LiveActivityV2).stream
            val key = "mic_status_${selfUid}_${streamName}_${roomType}" // 包含房间类型的key
            val sharedPreferences = mContext.getSharedPreferences("sp_util", 0)
            sharedPreferences.edit().putInt(key, status).apply()
            Log.e("QuadChatRoomLinkMicTxViewHolder", "静音状态已保存到本地: $status (roomType: $roomType)")
        } catch (e: Exception) {
            Log.e("QuadChatRoomLinkMicTxViewHolder", "保存静音状态失败: ${e.message}")
        }
    }

    override fun setPlayerMute(playerMute: Boolean) {
        super.setPlayerMute(playerMute)
        runCatching {
            videoList.forEach {
            }
            voiceList.forEach {
            }
        }
    }

    override fun onCoinChanged(bean: LiveCoinChangeBean?) {
        Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged被调用 - mTag=${mTag}, bean=${bean != null}, coinList size=${bean?.coinList?.size ?: 0}, videoList size=${videoList.size}")
        LogUtil.print(mTag, "onCoinChanged被调用 - bean=${bean != null}, coinList size=${bean?.coinList?.size ?: 0}, videoList size=${videoList.size}")
        
        // 先交给父类处理
        try {
            // The parent's failure is caught and only logged, so the local coin update below still
            // runs even if the parent's handling throws.
            super.onCoinChanged(bean)
        } catch (e: Exception) {
            Log.e("QuadChatRoomLinkMicTxViewHolder", "super.onCoinChanged抛出异常: ${e.message}", e)
            e.printStackTrace()
        }
        
        // A null bean or an empty coinList leaves every slot untouched and skips the adapter
        // refresh as well.
        if (bean == null || bean.coinList.isNullOrEmpty()) {
            Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged: bean为空或coinList为空，返回")
            LogUtil.print(mTag, "onCoinChanged: bean为空或coinList为空，返回")
            return
        }
        // Safe to assert: the check above has already returned for a null or empty list.
        val coinList = bean.coinList!!
        
        // 记录收到的bean.coinList
        coinList.forEachIndexed { index, it ->
            Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged - coinList[$index]: uid=${it.uid}, coin=${it.coin}")
            LogUtil.print(mTag, "onCoinChanged - coinList[$index]: uid=${it.uid}, coin=${it.coin}")
        }
        
        // 记录更新前的videoList
        videoList.forEachIndexed { index, it ->
            Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged - videoList[$index]: uid=${it.uid}, coinAmount=${it.coinAmount}, isEmpty=${it.isEmpty()}")
            LogUtil.print(mTag, "onCoinChanged - videoList[$index]: uid=${it.uid}, coinAmount=${it.coinAmount}, isEmpty=${it.isEmpty()}")
        }
        
        // 直接在videoList中更新数据，确保position对应正确
        videoList.forEachIndexed { position, value ->
            if (!value.uid.isNullOrEmpty()) {
                // Only slots with a non-empty uid are matched. Empty slots keep whatever
                // coinAmount they had.
                Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged: 检查位置$position, uid=${value.uid}, 当前coinAmount=${value.coinAmount}")
                LogUtil.print(mTag, "onCoinChanged: 检查位置$position, uid=${value.uid}, 当前coinAmount=${value.coinAmount}")
                // 从bean.coinList中查找匹配的uid
                val coinBean = coinList.find { it.uid == value.uid }
                // find returns the first entry with this uid, so if coinList repeats a uid, the
                // later entries are ignored.
                if (coinBean != null) {
                    val newValue = coinBean.coin
                    val currentValue = value.coinAmount
                    Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged: 位置$position找到匹配uid=${value.uid}, 新值=$newValue, 当前值=$currentValue")
                    LogUtil.print(mTag, "onCoinChanged: 位置$position找到匹配uid=${value.uid}, 新值=$newValue, 当前值=$currentValue")
                    
                    Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged: 位置$position开始比较 - 新值=$newValue, 当前值=$currentValue")
                    // A null, empty or "0" new value never overwrites the slot. This stops a
                    // missing amount in the push from wiping a shown total.
                    if (!newValue.isNullOrEmpty() && newValue != "0") {
                        // If the current value is empty or "0", any usable new value replaces it
                        // without comparison.
                        if (!currentValue.isNullOrEmpty() && currentValue != "0") {
                            Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged: 位置$position进入else分支，准备比较数值")
                            // toLongOrNull returns null instead of throwing, so the catch here
                            // only guards the logging and the assignment.
                            try {
                                // 尝试转换为数字进行比较
                                val newCoinLong = newValue.toLongOrNull()
                                val currentCoinLong = currentValue.toLongOrNull()
                                Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged: 位置$position转换结果 - newValue=$newCoinLong, currentValue=$currentCoinLong")
                                
                                // The amount only moves upward when both sides parse as Long. With
                                // current "120", a new "100" is dropped and a new "150" is stored.
                                // An equal value is stored again.
                                if (newCoinLong != null && currentCoinLong != null) {
                                    val shouldUpdate = newCoinLong >= currentCoinLong
                                    Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged: 位置$position两个值都能转换为Long，比较: $newCoinLong >= $currentCoinLong = $shouldUpdate")
                                    // 只有当新值大于等于当前值时才更新（避免显示减少）
                                    if (newCoinLong >= currentCoinLong) {
                                        Log.e("QuadChatRoomLinkMicTxViewHolder", "更新钻石数量：新值=${newValue} >= 当前值=${currentValue}，使用新值")
                                        // 直接更新videoList中对应position的数据
                                        value.coinAmount = newValue
                                        Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged: 位置${position}设置coinAmount后，立即读取格式化值=${value.coinAmount}")
                                        LogUtil.print(mTag, "更新钻石数量：新值=${newValue} >= 当前值=${currentValue}，使用新值")
                                    } else {
                                        Log.e("QuadChatRoomLinkMicTxViewHolder", "跳过更新钻石数量：新值=${newValue} < 当前值=${currentValue}，保持当前值")
                                        LogUtil.print(mTag, "跳过更新钻石数量：新值=${newValue} < 当前值=${currentValue}，保持当前值")
                                    }
                                } else {
                                    // 如果无法转换为数字，直接使用新值（可能是字符串格式）
                                    Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged: 位置${position}无法转换为Long（当前值可能是格式化值=${currentValue}），直接使用新值更新=${newValue}")
                                    // If either side does not parse as Long, the new value is
                                    // taken unconditionally, even if it is smaller. This covers
                                    // "12.5", a value with separators, or a number beyond Long
                                    // range.
                                    value.coinAmount = newValue
                                    Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged: 位置${position}设置coinAmount后，立即读取格式化值=${value.coinAmount}")
                                    LogUtil.print(mTag, "更新钻石数量（无法转换为Long，直接使用新值）：新值=${newValue}，当前值=${currentValue}")
                                }
                            } catch (e: Exception) {
                                Log.e("QuadChatRoomLinkMicTxViewHolder", "比较钻石数量失败: ${e.message}，保持当前值=${currentValue}", e)
                                LogUtil.print(mTag, "比较钻石数量失败: ${e.message}，保持当前值=${currentValue}")
                            }
                        } else {
                            Log.e("QuadChatRoomLinkMicTxViewHolder", "更新钻石数量：当前值为空或0，使用新值=${newValue}")
                            // 当前值为空或0，直接使用新值
                            value.coinAmount = newValue
                            Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged: 位置${position}设置coinAmount后，立即读取格式化值=${value.coinAmount}")
                            LogUtil.print(mTag, "更新钻石数量：当前值为空或0，使用新值=${newValue}")
                        }
                    } else {
                        Log.e("QuadChatRoomLinkMicTxViewHolder", "跳过更新钻石数量：新值为空或0，保持当前值=${currentValue}")
                        LogUtil.print(mTag, "跳过更新钻石数量：新值为空或0，保持当前值=${currentValue}")
                    }
                    Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged: 位置$position比较完成，最终coinAmount=${value.coinAmount}")
                } else {
                    Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged: 位置$position的uid=${value.uid}在coinList中未找到匹配项")
                    LogUtil.print(mTag, "onCoinChanged: 位置$position的uid=${value.uid}在coinList中未找到匹配项")
                }
            } else {
                Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged: 位置$position的uid为空，跳过更新")
                LogUtil.print(mTag, "onCoinChanged: 位置$position的uid为空，跳过更新")
            }
        }
        
        // 记录更新后的videoList
        videoList.forEachIndexed { index, it ->
            Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged: notifyDataSetChanged前 - 位置$index, uid=${it.uid}, coinAmount格式化值=${it.coinAmount}")
            LogUtil.print(mTag, "onCoinChanged: notifyDataSetChanged前 - 位置$index, uid=${it.uid}, coinAmount格式化值=${it.coinAmount}")
        }
        
        Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged: 准备调用notifyDataSetChanged刷新UI, mAdapter=${mAdapter != null}, mAdapter类型=${mAdapter?.javaClass?.simpleName}")
        LogUtil.print(mTag, "onCoinChanged: 准备调用notifyDataSetChanged刷新UI, mAdapter=${mAdapter != null}")
        // The whole list is redrawn whenever the coinList is non-empty, even if no slot changed.
        // If mAdapter is null, the updated values stay in videoList but are not redrawn here.
        mAdapter?.notifyDataSetChanged()
        Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged: notifyDataSetChanged调用完成")
        LogUtil.print(mTag, "onCoinChanged: notifyDataSetChanged调用完成")
    }
}
