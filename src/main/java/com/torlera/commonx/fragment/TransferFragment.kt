/*
 * A fragment that sends an amount to another account identified by a user code. The confirm button
 * runs transfer(), which checks both code fields and the amount locally and then posts the request
 * through ImHttpUtil.sendTransferByUserCode. The sending flag is shared by transfer() and the
 * callback, so only one request runs at a time. On success a tip dialog shows the amount with the
 * configured coin name and the amount field is cleared; a failure shows the server message or a
 * generic toast.
 */
package com.torlera.commonx.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.torlera.common.CommonAppConfig
import com.torlera.common.http.HttpCallback
import com.torlera.common.utils.DialogUitl
import com.torlera.common.utils.ToastUtil
import com.torlera.commonx.R
import com.torlera.im.http.ImHttpUtil

/**
 * 转送页面
 */
class TransferFragment : Fragment() {

    private var etToUserCode: EditText? = null
    private var etConfirmUserCode: EditText? = null
    internal var etAmount: EditText? = null
    private var btnConfirm: Button? = null
    /**
     * Set to true just before the request and reset by both callback methods; while it is true,
     * taps on the button are ignored.
     */
    private var sending = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_transfer, container, false)
        initView(view)
        return view
    }

    private fun initView(view: View) {
        etToUserCode = view.findViewById(R.id.et_to_user_code)
        etConfirmUserCode = view.findViewById(R.id.et_confirm_user_code)
        etAmount = view.findViewById(R.id.et_amount)
        btnConfirm = view.findViewById(R.id.btn_confirm)

        btnConfirm?.setOnClickListener { transfer() }
    }

    private fun transfer() {
        if (sending) {
            return
        }
        // A missing view and empty text both become "", so the empty checks below cover both
        // cases.
        val toUserCode = etToUserCode?.text?.toString()?.trim()?.toString() ?: ""
        val confirmUserCode = etConfirmUserCode?.text?.toString()?.trim()?.toString() ?: ""
        val amountStr = etAmount?.text?.toString()?.trim()?.toString() ?: ""

        if (TextUtils.isEmpty(toUserCode)) {
            ToastUtil.show("请输入对方账号")
            return
        }
        if (TextUtils.isEmpty(confirmUserCode)) {
            ToastUtil.show("请输入确认账号")
            return
        }
        // The codes are compared after trimming and with case, so "abc " matches "abc" but "ABC"
        // does not.
        if (toUserCode != confirmUserCode) {
            ToastUtil.show("两次输入的账号不一致，请重新输入")
            return
        }
        if (TextUtils.isEmpty(amountStr)) {
            ToastUtil.show("请输入赠送钻石数量")
            return
        }

        val coin: Int
        // toInt throws for non-digits, for decimals such as "1.5" and for values outside Int range
        // such as "3000000000"; each of these shows the invalid-amount toast.
        try {
            coin = amountStr.toInt()
        } catch (e: Exception) {
            ToastUtil.show("请输入有效的赠送金额")
            return
        }

        // Inputs such as "0" or "-5" parse without error, so they are rejected here.
        if (coin <= 0) {
            ToastUtil.show("赠送金额必须大于0")
            return
        }

        Log.d("TransferFragment", "开始赠送 - toUserCode: $toUserCode, coin: $coin")

        sending = true
        // The amount is sent in normal decimal form, so an input of "007" is sent as "7".
        ImHttpUtil.sendTransferByUserCode(toUserCode, coin.toString(), object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                Log.d("TransferFragment", "赠送接口返回 - code: $code, msg: $msg")
                sending = false
                if (code == 0) {
                    // If the fragment is detached when the response arrives, the dialog and the
                    // field reset are skipped; the flag has already been cleared.
                    val ctx = context ?: return
                    val coinName = CommonAppConfig.getInstance().getCoinName()
                    val message = "赠送成功\n已向对方赠送 $coin$coinName"
                    DialogUitl.showSimpleTipDialog(ctx, "赠送成功", message, false)
                    etAmount?.setText("")
                } else {
                    // Any code other than 0 counts as a failure.
                    ToastUtil.show(msg ?: "赠送失败")
                }
            }

            override fun onError() {
                sending = false
                Log.e("TransferFragment", "赠送接口请求失败")
                ToastUtil.show("网络请求失败，请重试")
            }
        })
    }
}
