/*
 * Callback contract for chat-group and room events delivered over the socket, extending
 * SocketMessageListener. The events cover joins and user counts, mic state, exclusive-call
 * requests, PK, guardian and CP changes, red-packet rain, bonus time and group dismissal. Several
 * events hand over raw fastjson objects, so implementers parse the fields themselves. Only onEndPk
 * and onMicCardRemain have empty default bodies; every other method must be implemented.
 */
package com.torlera.live.socket

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.torlera.live.bean.LiveUserGiftBean
import com.torlera.live.beanv2.BonusInfoBean
import com.torlera.live.beanv2.ControlAnchorInfoBean
import com.torlera.live.beanv2.GiftRedRainInfoBean

interface IMMessageListener : SocketMessageListener {

    //有人进房
    fun onRefreshUserList(list: List<LiveUserGiftBean?>?)
    fun onUserCount(count: String?)
    fun onJoinedChatGroup(msg: String?)
    fun onJoinChatGroupError(code: Int?, desc: String?)
    fun onAnchorLeaveRequest(uid: String?, type: Boolean)
    fun onExclusiveApply(fromUid: String?)
    fun onExclusiveAgree(
        liveUid: String?,
        guestUid: String?,
        stream: String?,
        session_id: String?,
        anchor_nickname: String?,
        anchor_avatar: String?,
        action: Int
    )

    /**
     * Receives the mic list as an unparsed JSONArray, which may be null.
     */
    fun onMicStatusSync(micList: JSONArray?)

    fun onSingRequest(map: JSONObject)
    fun onAuctionUserRequest(map: JSONObject)
    fun onPkInfoUpdate(map: JSONObject)
    fun onEndPk(map: JSONObject) {}
    fun onChangeTopGuardian(map: JSONObject)
    fun onCpStatusUpdate(map: JSONObject)
    fun onCancelCp(map: JSONObject)
    fun onGiftRedRain(bean: GiftRedRainInfoBean)
    fun onBonusTime(bean: BonusInfoBean)
    fun onMicCardRemain(remainNums: Int) {}
    fun onControlAnchorMic(bean: ControlAnchorInfoBean?)
    fun onGroupDismissed()
    fun onIMRedPack()
}
