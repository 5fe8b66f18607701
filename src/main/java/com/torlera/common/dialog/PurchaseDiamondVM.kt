/*
 * Loads purchase options from the server and starts a payment through the channel chosen by
 * payType. getPayInfo parses the server reply into payInfoBeanData for observers. pay asks the
 * server for an order and parses the same reply string into whichever bean the chosen SDK expects.
 * Only the Alipay and Douyin branches report back: on success they call the caller's onSuccess and
 * then notifyOrder. The other branches end once the SDK or web page has been launched.
 */
package com.torlera.common.dialog

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSONObject
import com.fuiou.pay.sdk.FUPayParamModel
import com.torlera.common.R
import com.torlera.common.activity.WebViewActivity2
import com.torlera.common.bean.GetOrderReq
import com.torlera.common.bean.OrderInfoBean
import com.torlera.common.bean.OrderWXInfoBean
import com.torlera.common.bean.PurchaseDiamondWrapper
import com.torlera.common.http.CommonHttpUtil
import com.torlera.common.http.HttpObjCallback
import com.torlera.common.pay.PayCallback
import com.torlera.common.pay.PayCallbackX
import com.torlera.common.pay.ali.AliPayBuilder
import com.torlera.common.pay.dypay.DyPayBuilder
import com.torlera.common.pay.fuiou.FuiouBuilder
import com.torlera.common.pay.wx.WxPayBuilder
import com.torlera.common.utils.JSONUtil
import com.torlera.common.utils.LogUtil
import com.torlera.common.utils.ToastUtil

class PurchaseDiamondVM : ViewModel() {

    /**
     * Holds the last parsed options and is only replaced when the server returns non-null info.
     */
    val payInfoBeanData = MutableLiveData<PurchaseDiamondWrapper>()

    fun getPayInfo() {
        CommonHttpUtil.getBuyCoin(object : HttpObjCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                // A null body is ignored, so observers keep the previous value.
                if (info == null) return
                val b = JSONUtil.parseObject(info, PurchaseDiamondWrapper::class.java)
                payInfoBeanData.value = b
            }
        })
    }

    /**
     * ruleId is sent through toString, so a null ruleId is sent as the text "null".
     */
    fun pay(activity: FragmentActivity, payType: String?, ruleId: Number?, onSuccess: () -> Unit) {

        //前往支付
        CommonHttpUtil.getPayOrder(GetOrderReq(ruleId.toString(), payType), object : HttpObjCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                // An empty or blank order reply stops here with a toast that includes the server
                // message.
                if (info.isNullOrBlank()) {
                    ToastUtil.show("支付信息为空 $msg")
                    return
                }
                // This general parse is used by the Alipay and fallback branches; the WeChat,
                // Douyin and Fuiou branches read the raw info in their own shapes.
                val orderInfoBean = JSONUtil.parseObject(info, OrderInfoBean::class.java)
                LogUtil.print(LogUtil.LOG_PAY, "支付参数\n$info")
                when (payType) {
                    "wx" -> {
                        LogUtil.print(LogUtil.LOG_PAY, "原生微信")
                        val wxInfoBean = JSONUtil.parseObject(info, OrderWXInfoBean::class.java)
                        // The WeChat branch takes the app id from the parsed order and sets no
                        // callback, so onSuccess is not called from here.
                        WxPayBuilder(activity, wxInfoBean?.appId).pay(wxInfoBean)
                    }
                    "ali" -> {
                        LogUtil.print(LogUtil.LOG_PAY, "原生支付宝")
                        // The Alipay branch pays with orderStr; on success it shows a toast, runs
                        // the caller's onSuccess and then notifyOrder, in that order.
                        AliPayBuilder(activity, "", "", "")
                            .setPayCallbackX(object : PayCallbackX {
                                override fun onSuccess(obj: MutableMap<String, String>) {
                                    ToastUtil.show(R.string.pay_succ)
                                    val payResult =
                                        JSONObject.parseObject(obj["result"]).get("alipay_trade_app_pay_response")
                                    onSuccess()
                                    notifyOrder("")
                                }

                                override fun onFailed() {
                                    ToastUtil.show(R.string.pay_fail)
                                }

                            }).pay(orderInfoBean?.orderStr)
                    }
                    "douyin" -> {
                        LogUtil.print(LogUtil.LOG_PAY, "抖音支付")
                        // The Douyin branch passes the whole raw info JSON to the SDK.
                        DyPayBuilder(activity)
                            .setPayCallback(object : PayCallback {
                                override fun onSuccess() {
                                    onSuccess()
                                    notifyOrder("")
                                }

                                override fun onFailed() {
                                }
                            }).pay(info)
                    }
                    "fy_wx", "fy_ali" -> {
                        // The Fuiou type is looked up by the integer and_fuyou_pay_type; if that
                        // field or the parsed object is missing, key 0 is used, so a reply without
                        // the field resolves to payTypeMap[0].
                        val type = FuiouBuilder.payTypeMap[JSONUtil.parseObject(info)?.getInteger("and_fuyou_pay_type")
                            ?: 0]
                        val pay = JSONUtil.parseObject(info, FUPayParamModel::class.java)
                        FuiouBuilder(activity, type).pay(pay)
                    }
                    else -> {
                        // Any other payType is treated as a web payment and opens payUrl when it
                        // is present.
                        LogUtil.print(LogUtil.LOG_PAY, "支付渠道: $payType")
                        if (!orderInfoBean?.payUrl.isNullOrBlank()) {
                            WebViewActivity2.forward(activity, orderInfoBean?.payUrl)
                        } else {
                            ToastUtil.show("支付链接为空" + orderInfoBean?.payUrl)
                        }
                    }
                }

            }
        })

    }

    /**
     * 通知订单
     */
    fun notifyOrder(orderNo: String) {
        // Forwards the order number unchanged to the server's paid notification.
        CommonHttpUtil.notifyPaid(orderNo)
    }
}
