/*
 * Bottom-sheet payment picker. When its view is created it loads the payment types into a list
 * shown by PaymentTypeAdaptor, from the server or, if the server returns none, from the cached
 * config. The pay button requests an order for payRuleId or payVipTypeId using the selected type.
 * The returned order JSON goes to payWithOrder, which records orderNo and starts the ali, wx,
 * douyin or Fuiou builder, or else opens the order's pay URL. onResume schedules a delayed
 * order-status query on the main looper and onDestroy removes it. Callers set one of the two ids
 * and onPaySuccess before showing the dialog.
 */
package com.torlera.common.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.fuiou.pay.sdk.FUPayParamModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlera.common.R
import com.torlera.common.adapter.PaymentTypeAdaptor
import com.torlera.common.bean.GetOrderReq
import com.torlera.common.bean.GetVipOrderReq
import com.torlera.common.bean.OrderInfoBean
import com.torlera.common.bean.OrderWXInfoBean
import com.torlera.common.bean.WithdrawTypeBean
import com.torlera.common.bean.appConfig
import com.torlera.common.databinding.DialogCommonPayBinding
import com.torlera.common.http.CommonHttpUtil
import com.torlera.common.http.HttpCallback
import com.torlera.common.http.HttpObjCallback
import com.torlera.common.pay.PayCallback
import com.torlera.common.pay.dypay.DyPayBuilder
import com.torlera.common.pay.fuiou.FuiouBuilder
import com.torlera.common.pay.wx.WxPayBuilder
import com.torlera.common.utils.JSONUtil
import com.torlera.common.utils.ToastUtil

import java.util.Arrays

class CommonPayDialog : BottomSheetDialogFragment() {
    var binding:DialogCommonPayBinding? = null
    /**
     * When set, the pay button orders through getPayOrder, and it takes precedence over
     * payVipTypeId if both are set.
     */
    var payRuleId :String? = null
    var payVipTypeId :String? = null
    /**
     * Handed to adaptor at construction; the pay-type callback refills this list in place instead
     * of replacing it, then notifies the adaptor.
     */
    var payList = mutableListOf<WithdrawTypeBean>()
    val adaptor = PaymentTypeAdaptor(payList)
    /**
     * Set by payWithOrder from the parsed order and read later by the status query and the success
     * callbacks; while it is null or blank the query sends nothing.
     */
    var orderNo :String? = null
    /**
     * Receives the order number once a payment is reported as successful, either by the status
     * query or by a pay builder callback.
     */
    var onPaySuccess :((String)->Unit)? = null

    /**
     * Milliseconds between a post and its run, so a query fires two seconds after each resume.
     */
    private val queryDelay = 2000L

    /**
     * Counts only the requests actually sent; after six have gone out, any further run shows the
     * failure toast and dismisses the dialog before it queries again.
     */
    private var queryCount :Int =0
    /**
     * Runs once per post and does not repost itself, so one status check happens for each
     * onResume.
     */
    private var queryRunnable = Runnable {
        if (queryCount > 5) {
            ToastUtil.show(R.string.pay_fail)
            dismissAllowingStateLoss()
        }
        val orderNo_ = orderNo
        if (orderNo_.isNullOrBlank()) {
            return@Runnable
        }
        // The callback acts only when paid is true; code and msg are ignored, and an unpaid result
        // changes nothing.
        CommonHttpUtil.getOrderStatus(orderNo_) { code, msg, paid ->
            if (paid) {
                ToastUtil.show(R.string.pay_succ)
                orderNo?.let {
                    onPaySuccess?.invoke(it)
                }
            }
        }
        // Reached only when a request was sent, because a blank orderNo returns earlier.
        queryCount++
    }

    /**
     * Created lazily on the main looper in onResume and reused on later resumes.
     */
    var mHandler : Handler? = null



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCommonPayBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        // Drops any pending status query so it cannot run after the fragment is destroyed.
        mHandler?.removeCallbacks(queryRunnable)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (mHandler == null) {
            mHandler  = Handler(Looper.getMainLooper())
        }
        // Each resume posts another query; removeCallbacks in onDestroy clears every pending post
        // of this runnable.
        mHandler?.postDelayed(queryRunnable,queryDelay)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.paymentList?.adapter = adaptor
        binding?.paymentList?.layoutManager = LinearLayoutManager(requireContext())
        // The types load asynchronously, so the list stays empty until this callback fires.
        CommonHttpUtil.getPayType(object :HttpCallback(){
            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                var infos:List<WithdrawTypeBean>? = null
                // A null array falls back to the types cached in appConfig by an earlier
                // successful call.
                if (info == null) {
                    //从缓存读
                    infos = appConfig.getPaymentTypeConfig()
                } else {
                    // Arrays.toString joins the elements as [a, b], so two JSON object strings
                    // become one JSON array text, which is cached and then parsed into beans.
                    val info2JSON = Arrays.toString(info)
                    appConfig.setPaymentTypeConfig(info2JSON)
                    infos = JSONUtil.parseArray(info2JSON, WithdrawTypeBean::class.java)
                }
                // Clearing first keeps repeated loads from duplicating entries; a null parse
                // result leaves the list empty.
                payList.clear()
                if (infos != null) {
                    payList.addAll(infos)
                }
                adaptor.notifyDataSetChanged()
            }
        })
        binding?.payBtn?.setOnClickListener {
            // Teen mode blocks payment entirely, before any order is requested.
            if (appConfig.isTeenagerType) {
                ToastUtil.show(R.string.teenagers_never_pay)
                return@setOnClickListener
            }
            when {
                this.payRuleId != null -> {
                    payWithRule()
                }
                this.payVipTypeId != null -> {
                    payWithVipType()
                }
            }
        }
    }


    /**
     * 通知服务端订单已支付并关闭弹窗
     */
    private fun notifyOrder(orderNo:String) {
        CommonHttpUtil.notifyPaid(orderNo)
        dismiss()
    }

    private fun payWithRule() {
        val type = adaptor.mCurrent
        // With no selection, mCurrent is null and a null type goes into the request.
        CommonHttpUtil.getPayOrder(GetOrderReq(payRuleId,type?.type),object :HttpObjCallback(){
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                // A null order body stops here without dismissing; otherwise the payment starts
                // and the dialog then closes.
                info ?: return
                payWithOrder(info)
                dismissAllowingStateLoss()
            }
        })
    }

    private fun payWithVipType() {
        val type = adaptor.mCurrent
        // Same flow as payWithRule, but against the VIP order endpoint.
        CommonHttpUtil.getPayVipOrder(GetVipOrderReq(payVipTypeId,type?.type),object :HttpObjCallback(){
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                info ?: return
                payWithOrder(info)
                dismissAllowingStateLoss()
            }
        })
    }

    fun payWithOrder(info: String) {
        // Parsed here only for orderNo and payUrl; the branches below parse the same JSON again
        // into the model their builder needs.
        val bean = JSONUtil.parseObject(info, OrderInfoBean::class.java)
        // Stored before payment starts so the status query and the callbacks below can read it.
        orderNo = bean?.orderNo
        // The branch follows the adaptor's selection when the order arrives, not when the button
        // was clicked.
        val type = adaptor.mCurrent?.type
        when (type) {
            "ali" -> {
                bean?.payAliOrder(requireActivity()){
                    orderNo?.let {
                        onPaySuccess?.invoke(it)
                    }
                    // notifyOrder reports the payment and closes the dialog; an empty string is
                    // passed when the bean has no orderNo.
                    notifyOrder(bean.orderNo?:"")
                }
            }
            "wx" -> {
                val orderWXInfoBean = JSONUtil.parseObject(info, OrderWXInfoBean::class.java)
                val builder = WxPayBuilder(this@CommonPayDialog.getActivity(), orderWXInfoBean?.appId)
                builder.setPayCallback(object:PayCallback{
                    override fun onSuccess() {
                        ToastUtil.show(R.string.pay_succ)
                        orderNo?.let {
                            // The server is notified before onPaySuccess receives the number.
                            CommonHttpUtil.notifyPaid(it)
                            onPaySuccess?.invoke(it)
                        }
                        dismissAllowingStateLoss()
                    }

                    override fun onFailed() {
                        ToastUtil.show(R.string.pay_cancel)
                        dismissAllowingStateLoss()
                    }
                })
                builder.pay(orderWXInfoBean)
            }
            "douyin" -> {
                // Without an attached activity the douyin branch returns silently, leaving the
                // dialog open.
                getActivity() ?: return
                DyPayBuilder(getActivity()!!).setPayCallback(object:PayCallback{
                    override fun onSuccess() {
                        orderNo?.let {
                            CommonHttpUtil.notifyPaid(it)
                            onPaySuccess?.invoke(it)
                        }

                        dismissAllowingStateLoss()
                    }
                    override fun onFailed() {
                        dismissAllowingStateLoss()
                    }
                }).pay(info)
            }
            "fy_ali", "fy_wx" -> {
                val paramModel = JSONUtil.parseObject(info, FUPayParamModel::class.java)
                val parseObject = JSONUtil.parseObject(info)
                // Reads and_fuyou_pay_type from the raw JSON and looks it up in payTypeMap, using
                // key 0 when the key or the parsed object is missing.
                val fuPayType =
                    FuiouBuilder.payTypeMap.get(parseObject?.getInteger("and_fuyou_pay_type")
                        ?: 0)
                FuiouBuilder(requireActivity(), fuPayType).pay(paramModel)
            }
            else -> {
                // Any other type, including no selection, falls back to the order's payUrl; a
                // blank URL only shows a toast and leaves the dialog open.
                if (bean?.payUrl.isNullOrBlank().not()) {
                    WebViewDialog4.forward(requireActivity(), bean?.payUrl?:"")
                    dismissAllowingStateLoss()
                } else {
                    ToastUtil.show("支付链接为空${bean?.payUrl}")
                }
            }
        }
    }


}
