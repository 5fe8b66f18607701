/*
 * Carries a payment order parsed from JSON and starts payment from it. payAliOrder passes orderStr
 * to AliPayBuilder. On success it calls CommonHttpUtil.notifyPaid with orderNo, then passes
 * orderNo to onResult.
 */
package com.torlera.common.bean

import android.app.Activity

import com.alibaba.fastjson.annotation.JSONField
import com.torlera.common.http.CommonHttpUtil
import com.torlera.common.pay.PayCallbackX
import com.torlera.common.pay.ali.AliPayBuilder

data class OrderInfoBean(
    @JSONField(name = "order_str") val orderStr: String?,
    // SDB
    @JSONField(name = "qrCode") val sdbAliQR: String?,
    @JSONField(name = "counter_url") val counterUrl: String?,
    @JSONField(name = "order_no") val orderNo: String?
) {
    /**
     * Uses the qrCode value and falls back to counter_url only when it is null. If both are null,
     * the result is null.
     */
    val payUrl: String?
        get() = sdbAliQR ?: counterUrl

    fun payAliOrder(activity: Activity, onResult: ((String?) -> Unit)? = null) {
        // The builder's three string arguments are empty. The order itself is supplied later
        // through pay(orderStr).
        val aliPayBuilder = AliPayBuilder(activity, "", "", "")
        aliPayBuilder
            .setPayCallbackX(object : PayCallbackX {
                override fun onSuccess(payResultObj: Map<String, String>) {
                    CommonHttpUtil.notifyPaid(orderNo)
                    onResult?.invoke(orderNo)
                }

                // A failure does nothing, so onResult is invoked only on success.
                override fun onFailed() {

                }

            })
            .pay(orderStr)
    }

    fun paySDBAliOrder(activity: Activity, onResult: ((String?) -> Unit)? = null) {
    }
}
