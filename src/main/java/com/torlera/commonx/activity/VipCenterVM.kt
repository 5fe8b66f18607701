/*
 * Holds VIP center data, VIP status and the chosen purchase item as LiveData for observers, and
 * creates and starts VIP payment orders. pay builds the order from whatever vipPurchaseInfo holds
 * at call time, so the item must be set before calling it. pay then hands the server's JSON reply
 * to a payment channel picked by payType. Only the ali, wx and douyin branches can invoke the
 * caller's onSuccess.
 */
package com.torlera.commonx.activity

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.fuiou.pay.sdk.FUPayParamModel
import com.torlera.common.bean.GetVipOrderReq
import com.torlera.common.bean.OrderInfoBean
import com.torlera.common.bean.OrderWXInfoBean
import com.torlera.common.bean.VipCenterBean
import com.torlera.common.bean.VipCenterVipInfo
import com.torlera.common.bean.VipStatusBean
import com.torlera.common.dialog.WebViewDialog4
import com.torlera.common.http.CommonHttpUtil
import com.torlera.common.http.HttpObjCallback
import com.torlera.common.pay.PayCallback
import com.torlera.common.pay.dypay.DyPayBuilder
import com.torlera.common.pay.fuiou.FuiouBuilder
import com.torlera.common.pay.wx.WxPayBuilder
import com.torlera.common.utils.JSONUtil
import com.torlera.common.utils.ToastUtil
import com.torlera.commonx.common.CommonModel
import com.torlera.commonx.common.net.apiService
import com.torlera.commonx.common.net.callForResultSingle

class VipCenterVM : CommonModel() {

    val vipCenterData = MutableLiveData<VipCenterBean?>()
    val vipPurchaseInfo = MutableLiveData<VipCenterVipInfo?>()
    val vipStatusData = MutableLiveData<VipStatusBean?>()

    fun loadVipInfo() {
        collect(callForResultSingle { apiService.getVipUserCenter() }) {
            // A null result is ignored, so observers keep the previous center data.
            if (it != null) vipCenterData.value = it
        }
    }

    fun loadVipStatus() {
        CommonHttpUtil.getVipStatus(object : HttpObjCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                if (info == null) return
                val bean = JSONObject.parseObject(info, VipStatusBean::class.java)
                // Status is published only when checkVip() returns true; otherwise vipStatusData
                // keeps its old value.
                if (bean != null && bean.checkVip()) {
                    vipStatusData.value = bean
                }
            }
        })
    }

    fun pay(activity: FragmentActivity, payType: String?, onSuccess: () -> Unit) {
        // If no purchase item has been set, the id is passed as null.
        val createSubjectOrderReq = GetVipOrderReq(
            vipPurchaseInfo.value?.id?.toString(),
            payType
        )
        CommonHttpUtil.getPayVipOrder(createSubjectOrderReq, object : HttpObjCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                // A null reply shows the server message and starts no payment channel.
                if (info == null) {
                    ToastUtil.show(msg)
                    return
                }
                // This bean is used only by the ali and fallback branches; the other branches
                // parse the same info string into their own types.
                val orderBean = JSONUtil.parseObject(info, OrderInfoBean::class.java)
                when (payType) {
                    "ali" -> {
                        orderBean?.payAliOrder(activity) {
                            onSuccess.invoke()
                        }
                    }

                    "wx" -> {
                        // The WeChat order fields, including appId, are read by parsing the reply
                        // again as OrderWXInfoBean.
                        val temp = JSONUtil.parseObject(info, OrderWXInfoBean::class.java)
                        val builder = WxPayBuilder(activity, temp?.appId)
                        builder.setPayCallback(object : PayCallback {
                            override fun onSuccess() {
                                onSuccess.invoke()
                            }

                            override fun onFailed() {

                            }
                        })
                        builder.pay(temp)
                    }

                    "fy_wx" -> {
                        val temp = JSONUtil.parseObject(info)
                        val payParamKey = "and_fuyou_pay_type"
                        // This local payType shadows the parameter. The value from getIntOrNull is
                        // used as the map key with no fallback, unlike fy_ali, which uses 0.
                        val payType =
                            FuiouBuilder.payTypeMap[JSONUtil.getIntOrNull(temp, payParamKey)]
                        val payParamModel = JSONUtil.parseObject(info, FUPayParamModel::class.java)
                        // The Fuiou branches register no callback, so onSuccess is never invoked
                        // from them.
                        FuiouBuilder(activity, payType).pay(payParamModel)
                    }

                    "fy_ali" -> {
                        val temp = JSONUtil.parseObject(info)
                        val payParamKey = "and_fuyou_pay_type"
                        // a missing pay type falls back to 0
                        val type =
                            FuiouBuilder.payTypeMap[temp?.getInteger(payParamKey) ?: 0]
                        val payParamModel = JSONUtil.parseObject(info, FUPayParamModel::class.java)
                        FuiouBuilder(activity, type).pay(payParamModel)
                    }

                    "douyin" -> {
                        // The raw reply string is handed to DyPayBuilder unparsed.
                        DyPayBuilder(activity)
                            .setPayCallback(object : PayCallback {
                                override fun onSuccess() {
                                    onSuccess.invoke()
                                }

                                override fun onFailed() {
                                }
                            }).pay(info)
                    }

                    else -> {
                        // Any other payType, including null, opens the order's payUrl in a web
                        // dialog. A null or blank URL shows a toast instead, and onSuccess is not
                        // called in either case.
                        if (!orderBean?.payUrl.isNullOrBlank()) {
                            WebViewDialog4.forward(activity, orderBean?.payUrl)
                        } else {
                            ToastUtil.show("支付链接为空${orderBean?.payUrl}")
                        }
                    }
                }
            }
        })
    }

}
