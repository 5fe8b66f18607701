/*
 * Holds the room-entry data that fastjson fills in, with each JSON key bound to a nullable
 * property through @JSONField, so any key missing from the payload stays null. Many keys differ
 * from their property names (sysTips to enterRoomMsg, super to isSuper, h5_game to gameUrl), so
 * the name argument, not the property name, decides which key is read. Most flags and counts stay
 * raw strings. Only checkMusicPKStatus turns a value into a Boolean, while checkIsSuper passes its
 * value through unchanged.
 */
package com.torlera.live.beanv2

import com.alibaba.fastjson.annotation.JSONField
import com.torlera.common.bean.UserBean
import com.torlera.common.beanv2.GameItemBean
import com.torlera.live.bean.LiveGuardInfo
import com.torlera.live.bean.LiveUserGiftBean
import com.torlera.live.bean.LiveVoiceLinkMicBean

/**
 * describe: 进入房间信息bean
 */
class EnterRoomBean {
    /**
     * Kept as the raw cdn_switch text with no parsing here, so callers compare the string
     * themselves.
     */
    @JSONField(name = "cdn_switch")
    var cdnSwitch: String? = null

    @JSONField(name = "voice_room_role")
    var voiceRoomRole: String? = null

    @JSONField(name = "auto_mic_status")
    var autoMicStatus: Int? = null

    @JSONField(name = "chatserver")
    var chatServer: String? = null

    @JSONField(name = "announcement")
    var announcement: String? = null

    /**
     * Read from the sysTips key, which does not match the property name, so only the annotation
     * links them.
     */
    @JSONField(name = "sysTips")
    var enterRoomMsg: String? = null

    @JSONField(name = "pull")
    var pull: String? = null

    /**
     * Null means the userlists key was absent, while an empty JSON array gives an empty list, so
     * callers must handle both.
     */
    @JSONField(name = "userlists")
    var userLists: List<LiveUserGiftBean>? = null

    @JSONField(name = "live_game")
    var liveGame: MutableList<GameItemBean>? = null

    @JSONField(name = "userlist_time")
    var userListTime: String? = null

    @JSONField(name = "level")
    var level: String? = null

    @JSONField(name = "isvideo")
    var isVideo: String? = null

    @JSONField(name = "votestotal")
    var votesTotal: String? = null

    @JSONField(name = "usertype")
    var userType: String? = null

    @JSONField(name = "barrage_fee")
    var barrageFee: String? = null

    @JvmField
    @JSONField(name = "isattention")
    var isAttention: String? = null

    @JSONField(name = "gameaction")
    var gameAction: String? = null

    @JSONField(name = "nums")
    var nums: String? = null

    @JSONField(name = "enlarge_user")
    var enlargeUser: Int? = null

    @JSONField(name = "liang")
    var liang: UserBean.Liang? = null

    @JSONField(name = "speak_limit")
    var speakLimit: String? = null

    /**
     * super is a Kotlin keyword, so the value lives under isSuper, and checkIsSuper returns it as
     * is.
     */
    @JSONField(name = "super")
    var isSuper: String? = null

    @JSONField(name = "linkmic_pull")
    var linkMicPull: String? = null

    /**
     * Only the value 1 counts as music PK on in checkMusicPKStatus. Any other number, or null,
     * counts as off.
     */
    @JSONField(name = "music_pk_status")
    var musicPkStatus: Int? = null

    /**
     * The element type is a nullable String, so null entries inside the gamebet array are allowed
     * as well as a null list.
     */
    @JSONField(name = "gamebet")
    var gameBet: MutableList<String?>? = null

    @JSONField(name = "gameid")
    var gameId: String? = null

    @JSONField(name = "isred")
    var isRed: String? = null

    @JSONField(name = "linkmic_uid")
    var linkMicUid: String? = null

    @JSONField(name = "mic_list")
    var micList: List<LiveVoiceLinkMicBean>? = null

    @JSONField(name = "user_nickname")
    var userNickName: String? = null

    @JSONField(name = "game_bankerid")
    var gameBankerId: String? = null

    @JSONField(name = "game_banker_name")
    var gameBankerName: String? = null

    @JSONField(name = "game_banker_avatar")
    var gameBankerAvatar: String? = null

    @JSONField(name = "game_banker_coin")
    var gameBankerCoin: String? = null

    @JSONField(name = "game_banker_limit")
    var gameBankerLimit: String? = null

    @JSONField(name = "cp_user")
    var cpUser: CpUserInfo? = null

    @JSONField(name = "cp_level")
    var cpLevel: String? = null

    @JSONField(name = "jackpot_level")
    var jackpotLevel: String? = null

    @JSONField(name = "userSign")
    var userSign: String? = null

    @JSONField(name = "guard_nums")
    var guardNums: Int? = null

    @JSONField(name = "game_show")
    var gameShow: Int? = null

    @JSONField(name = "user_code")
    var userCode: String? = null

    @JSONField(name = "guard")
    var guard: LiveGuardInfo? = null

    @JSONField(name = "coin")
    var coin: String? = null

    @JSONField(name = "turntable_switch")
    var turntableSwitch: String? = null

    /**
     * Filled from the h5_game key despite the gameUrl name, and the string is stored unchanged.
     */
    @JSONField(name = "h5_game")
    var gameUrl: String? = null

    @JSONField(name = "music_room_gift_id")
    var musicRoomGiftId: String? = null

    @JSONField(name = "pkinfo")
    var pkInfo: String? = null

    /**
     * Unlike most flags here, pk_status is a Boolean, so null for a missing key is a third state
     * apart from false.
     */
    @JSONField(name = "pk_status")
    var pkStatus: Boolean? = null

    @JSONField(name = "gametime")
    var gameTime: String? = null

    /**
     * Elements are typed as Any, so whatever fastjson builds for each game entry is kept and
     * callers must cast it.
     */
    @JSONField(name = "game")
    var game: List<Any>? = null

    @JSONField(name = "goodnum")
    var goodNum: String? = null

    @JSONField(name = "avatar")
    var avatar: String? = null

    @JSONField(name = "vip")
    var vip: UserBean.Vip? = null

    @JSONField(name = "sensitive_words")
    var sensitiveWords: MutableList<String>? = null

    @JSONField(name = "shutUp")
    var shutUp: Int? = null

    @JSONField(name = "dailytask_switch")
    var dailyTaskSwitch: String? = null

    @JSONField(name = "room_type")
    var roomType: Int? = null

    @JSONField(name = "game_xqtb_switch")
    var gameXqtbSwitch: String? = null

    @JSONField(name = "game_xydzp_switch")
    var gameXydzpSwitch: String? = null

    @JSONField(name = "barrage_limit")
    var barrageLimit: String? = null

    /**守护数据*/
    @JSONField(name = "guardianStats")
    var guardianStats: GuardianStats? = null

    /**返回超管标识*/
    fun checkIsSuper(): String? {
        // Returns the stored string without interpreting it, so null or any raw value reaches the
        // caller.
        return isSuper
    }

    /**检查是否开启了音乐PK*/
    fun checkMusicPKStatus(): Boolean {
        // True only when musicPkStatus equals 1. For example, 1 gives true, while 0, 2 or a
        // missing key (null) give false.
        return musicPkStatus != null && musicPkStatus == 1
    }
}
