/*
 * Shows a horizontal list of payment methods above a pay button and title. On creation it fetches
 * the pay types over HTTP, caches the raw reply in appConfig, refills the adapter's list and
 * redraws it. When the reply has no data it falls back to the cached config. A tap on the button
 * is refused in teenager mode; otherwise the selected method's type is passed to onConfirmPay.
 */
package com.torlera.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlera.common.R
import com.torlera.common.bean.WithdrawTypeBean
import com.torlera.common.bean.appConfig
import com.torlera.common.custom.ItemDecoration
import com.torlera.common.databinding.SilverPayMethodBinding
import com.torlera.common.http.CommonHttpUtil
import com.torlera.common.http.HttpCallback
import com.torlera.common.utils.JSONUtil
import com.torlera.common.utils.ToastUtil

class PaySliverView @SuppressLint("NotifyDataSetChanged") constructor(
    context: Context, attributeSet: AttributeSet?
) : LinearLayout(context, attributeSet) {
    private val binding: SilverPayMethodBinding = SilverPayMethodBinding.inflate(LayoutInflater.from(context), this, true)
    private val payMethodList = mutableListOf<WithdrawTypeBean>()

    /**
     * The adapter gets payMethodList at construction, and the HTTP callback refills that same list
     * in place before calling notifyDataSetChanged.
     */
    private val mAdaptor = PaySliverCommonAdaptor(R.layout.item_pay_method, payMethodList)

    /**
     * The initializer does not run the setter, so the button keeps its layout text until this
     * property is assigned.
     */
    var payValueText: String = context.getString(R.string.pay_now)
        set(value) {
            binding.payBtn.text = value
            field = value
        }

    var onConfirmPay: ((payMethod: String?) -> Unit)? = null

    val currentMethod get() = mAdaptor.current

    init {
        binding.payBtn.setOnClickListener {
            if (appConfig.isTeenagerType) {
                ToastUtil.show(R.string.teenagers_never_pay)
                return@setOnClickListener
            }
            // With no selection, current?.type is null and toString() yields the string "null",
            // not a null argument.
            onConfirmPay?.invoke(mAdaptor.current?.type.toString())
        }

        binding.payMethodList.run {
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(ItemDecoration(this.context!!, this.context.getColor(R.color.transparent), 5f, 2f))
            adapter = mAdaptor
        }

        CommonHttpUtil.getPayType(object : HttpCallback() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                val configData = if (info == null) {
                    appConfig.paymentTypeConfig
                }else {
                    // contentToString joins the array into bracketed, comma-separated text. For
                    // example, two JSON objects become [{…}, {…}], which is stored and then parsed
                    // as a JSON array.
                    appConfig.setPaymentTypeConfig(info.contentToString())
                    JSONUtil.parseArray(info.contentToString(), WithdrawTypeBean::class.java)
                }
                payMethodList.clear()
                configData?.let {
                    payMethodList.addAll(it)
                }
                mAdaptor.notifyDataSetChanged()
            }
        })
    }

    fun hideButton() {
        binding.payBtn.visibility = View.GONE
        binding.title.visibility = View.GONE
    }
}
