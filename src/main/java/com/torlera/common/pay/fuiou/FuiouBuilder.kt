/*
 * Starts a Fuiou SDK payment from an activity and reports the outcome through the optional
 * onResult lambda. The companion maps app-level integer pay-type codes to SDK FUPayType values.
 * The constructor's payType is handed to the SDK as given. Several codes share a target: apple,
 * WeChat app, bank pay and bank credit all map to ALL_PAY, and the two Alipay applet codes both
 * map to ALIAPPLETPAY.
 */
package com.torlera.common.pay.fuiou

import android.app.Activity
import com.fuiou.pay.sdk.EnvType
import com.fuiou.pay.sdk.FUPayParamModel
import com.fuiou.pay.sdk.FUPaySDK
import com.fuiou.pay.sdk.FUPayType
import com.torlera.common.utils.ToastUtil
import kotlin.jvm.JvmStatic

class FuiouBuilder(val context: Activity, val payType: FUPayType? = null) {
    companion object {
        const val TYPE_ALL = 0
        const val TYPE_CMB = 1
        const val TYPE_ICBC = 2
        const val TYPE_ABC = 3
        const val TYPE_CCB = 4
        const val TYPE_BOC = 5
        const val TYPE_UNIPAY = 6
        const val TYPE_UNIPAY_DIRECT = 7
        const val TYPE_APPLE = 8
        const val TYPE_ALIPAY = 9
        const val TYPE_ALIPAYLl = 10
        const val TYPE_ALIPAY_MINI = 11
        const val TYPE_WXPAY_APP = 12
        const val TYPE_WXPAY_MINI = 13
        const val TYPE_BANK_PAY = 14
        const val TYPE_BANK_CREDIT = 15
        @JvmStatic
        val payTypeMap: Map<Int, FUPayType> by lazy {
            mapOf(
                Pair(TYPE_ALL, FUPayType.ALL_PAY),
                Pair(TYPE_CMB, FUPayType.CMB),
                Pair(TYPE_ICBC, FUPayType.ICBC),
                Pair(TYPE_ABC, FUPayType.ABC),
                Pair(TYPE_CCB, FUPayType.CCB),
                Pair(TYPE_BOC, FUPayType.BOC),
                Pair(TYPE_UNIPAY, FUPayType.UNPAY),
                Pair(TYPE_UNIPAY_DIRECT, FUPayType.UNPAYDIRECT),
                Pair(TYPE_APPLE, FUPayType.ALL_PAY),
                Pair(TYPE_ALIPAY, FUPayType.ALIAPPLETPAY),
                Pair(TYPE_ALIPAYLl,FUPayType.ALIPAYJL),
                Pair(TYPE_ALIPAY_MINI,FUPayType.ALIAPPLETPAY),
                Pair(TYPE_WXPAY_APP,FUPayType.ALL_PAY),
                Pair(TYPE_WXPAY_MINI,FUPayType.WX_MINI_PROGRAM),
                Pair(TYPE_BANK_PAY,FUPayType.ALL_PAY),
                Pair(TYPE_BANK_CREDIT,FUPayType.ALL_PAY)
            )
        }
    }

    /**
     * Must be assigned before the SDK callback inside pay fires. It is not invoked when pay
     * rejects a null order.
     */
    var onResult: ((Boolean) -> Unit)? = null

    fun pay(order: FUPayParamModel?) {
        if (order == null) {
            ToastUtil.show("富友支付数据为空")
            return
        }

        // Overwrites any goodsDetail already on the order with its goodsName.
        order.goodsDetail = order.goodsName

        // Sets the production environment on every call, before the payment starts.
        FUPaySDK.setPayEnvType(EnvType.PRO)
        FUPaySDK.startPayType(context, payType, order)
        { success, code, msg ->
            onResult?.invoke(success)
            // onResult has already run with the flag by this point. A failure also shows the SDK's
            // code and message in a toast.
            if (!success) {
                ToastUtil.show("支付失败: $code,$msg")
            }
        }
    }
}
