/*
 * Holds signing and face-check status for payout; isReadyToPayout reads ready and action, and the
 * companion constants name the action values.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

/**
 * signStatus defaults to -1, faceStatus to null, and the other Int flags to 0.
 */
data class CheckSignBean(
    // 是否需要签名
    @JSONField(name = "need_sign")
    val needSign: Int? = 0,
    @JSONField(name = "signed")
    val signed: Int? = 0,
    @JSONField(name = "ready")
    val ready: Int? = 0,
    // 该用户需要后续的操作类型，取值见 ACTION_* 常量
    @JSONField(name = "action")
    val action: String? = "",
    @JSONField(name = "sign_status")
    val signStatus: Int? = -1,
    @JSONField(name = "face_status")
    val faceStatus: Int? = null,
    @JSONField(name = "sign_url")
    val signUrl: String? = "",
    @JSONField(name = "face_url")
    val faceUrl: String? = "",
    @JSONField(name = "wait_tip")
    val waitTip: String? = "",
    @JSONField(name = "payout_provider")
    val payoutProvider: String? = "",
) {
    // ready 为 1 或没有后续操作时即可提现
    fun isReadyToPayout(): Boolean {
        // For example, ready 0 with action "sign" gives false, and ready 0 with a null or empty
        // action gives true.
        return ready == 1 || action.isNullOrEmpty()
    }

    companion object {
        const val ACTION_CONFIG = "config"
        const val ACTION_WAIT = "wait"
        const val ACTION_ERROR = "error"
        const val ACTION_SIGN = "sign"
        const val ACTION_NEED_SIGN = "need_sign"
        const val ACTION_FACE = "face"
    }
}
