/*
 * View model for buying diamonds: getPayInfo loads the top-up rules and balance into
 * payInfoBeanData, and pay requests an order for a rule and passes the response to the payment
 * client chosen by payType. The response text is read in several shapes depending on the branch:
 * as OrderInfoBean for orderStr and payUrl, as OrderWXInfoBean for WeChat, as FUPayParamModel for
 * Fuiou, or raw for Douyin. A null or unrecognised payType opens payUrl in WebViewDialog4. The
 * caller's onSuccess is reached only from the douyin, fy_wx, wx and ali branches, and notifyOrder
 * is sent only after douyin and ali successes.
 */
package com.torlera.commonx.fragment

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.fuiou.pay.sdk.FUPayParamModel
import com.torlera.common.R
import com.torlera.common.bean.GetOrderReq
import com.torlera.common.bean.OrderInfoBean
import com.torlera.common.bean.OrderWXInfoBean
import com.torlera.common.bean.PurchaseDiamondWrapper
import com.torlera.common.dialog.WebViewDialog4
import com.torlera.common.http.CommonHttpUtil
import com.torlera.common.http.HttpObjCallback
import com.torlera.common.pay.PayCallback
import com.torlera.common.pay.PayCallbackX
import com.torlera.common.pay.ali.AliPayBuilder
import com.torlera.common.pay.dypay.DyPayBuilder
import com.torlera.common.pay.fuiou.FuiouBuilder
import com.torlera.common.pay.wx.WxPayBuilder
import com.torlera.common.utils.JSONUtil
import com.torlera.common.utils.ToastUtil
import com.torlera.commonx.common.CommonModel
import com.torlera.commonx.common.net.apiService
import com.torlera.commonx.common.net.callForResultSingle

class PurchaseDiamondVM : CommonModel() {
    val payInfoBeanData = MutableLiveData<PurchaseDiamondWrapper>()

    fun getPayInfo() {
        collect(callForResultSingle {
            apiService.getBuyCoin()
        }) {
            // A null result is dropped, so observers keep the last pay info they received.
            it?.let {
                payInfoBeanData.value = it
            }
        }
    }


    fun pay(activity: FragmentActivity, payType: String?, ruleId: Number?, onSuccess: () -> Unit) {
        // A null ruleId turns into the text "null" through toString, so the order request is still
        // sent when no rule is selected.
        CommonHttpUtil.getPayOrder(GetOrderReq(ruleId.toString(), payType),
            object : HttpObjCallback() {
                override fun onSuccess(code: Int, msg: String?, info: String?) {
                    // Without order info the call ends silently and onSuccess is never invoked.
                    if (info == null) return
                    // Parsed up front because both the ali branch (orderStr) and the web fallbacks
                    // (payUrl) read this shape.
                    val bean: OrderInfoBean? = JSONUtil.parseObject(info, OrderInfoBean::class.java)

                    if (payType != null) {
                        // For the two Fuiou cases the int field and_fuyou_pay_type inside info
                        // selects the channel through FuiouBuilder.payTypeMap; fy_wx forwards a
                        // true result to onSuccess, while fy_ali sets no result handler.
                        when (payType) {
                            "douyin" -> {
                                // The Douyin client receives the raw order text; on success the
                                // caller is told first, then the paid notice is sent.
                                DyPayBuilder(activity)
                                    .setPayCallback(object : PayCallback {
                                        override fun onSuccess() {
                                            onSuccess.invoke()
                                            notifyOrder("")
                                        }
                                        override fun onFailed() {
                                        }
                                    })
                                    .pay(info)

                            }

                            "fy_wx" ->
                                FuiouBuilder(
                                    activity,
                                    JSONUtil.getIntOrNull(
                                        JSONUtil.parseObject(
                                            info
                                        ), "and_fuyou_pay_type"
                                    ).run { FuiouBuilder.payTypeMap[this] })
                                    .apply { onResult = { if (it) onSuccess.invoke() } }
                                    .pay(JSONUtil.parseObject(info, FUPayParamModel::class.java))

                            "fy_ali" ->
                                FuiouBuilder(
                                    activity,
                                    JSONUtil.getIntOrNull(
                                        JSONUtil.parseObject(
                                            info
                                        ), "and_fuyou_pay_type"
                                    ).run { FuiouBuilder.payTypeMap[this] })
                                    .pay(JSONUtil.parseObject(info, FUPayParamModel::class.java))

                            "wx" -> {
                                // WeChat needs its own shape of the same response, giving both the
                                // appId for the builder and the payment fields.
                                val bean1: OrderWXInfoBean? = JSONUtil.parseObject(info, OrderWXInfoBean::class.java)
                                WxPayBuilder(activity, bean1?.appId)
                                    .apply {
                                        setPayCallback(object : PayCallback {
                                            override fun onSuccess() {
                                                onSuccess.invoke()
                                            }

                                            override fun onFailed() {
                                            }
                                        })
                                    }
                                    .pay(bean1)
                            }

                            "ali" -> {
                                AliPayBuilder(activity, "", "", "")
                                    .setPayCallbackX(object : PayCallbackX {
                                        override fun onSuccess(obj: Map<String?, String>) {
                                            ToastUtil.show(R.string.pay_succ)
                                            JSONObject.parseObject(obj["result"])["alipay_trade_app_pay_response"]
                                            onSuccess.invoke()
                                            notifyOrder("")
                                        }

                                        override fun onFailed() {
                                            // Failure only shows a toast; onSuccess is not called.
                                            ToastUtil.show(R.string.pay_fail)
                                        }
                                    })
                                    .pay(bean?.orderStr)
                            }
                            else -> {
                                // Any other pay type is treated as a web payment: a non-blank
                                // payUrl opens in WebViewDialog4, otherwise a toast shows a fixed
                                // message followed by the payUrl value.
                                if (!bean?.payUrl.isNullOrBlank()) {
                                    WebViewDialog4.forward(activity, bean?.payUrl)
                                } else {
                                    ToastUtil.show("支付链接为空" + bean?.payUrl)
                                }
                            }
                        }
                    } else {
                        // With no pay type at all the same web fallback is used as for an unknown
                        // one.
                        if (!bean?.payUrl.isNullOrBlank()) {
                            WebViewDialog4.forward(activity, bean?.payUrl)
                        } else {
                            ToastUtil.show("支付链接为空" + bean?.payUrl)
                        }
                    }
                }
            })
    }

    fun notifyOrder(orderNo: String) {
        // Forwards the order number to CommonHttpUtil.notifyPaid; no result is handled here.
        CommonHttpUtil.notifyPaid(orderNo)
    }

}
