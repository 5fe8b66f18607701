/*
 * Holds the withdrawal screen's state and its server calls for the hosting WithdrawNewActivity.
 * Fetch results go into LiveData fields, while click handlers cast the view's context to
 * WithdrawNewActivity, so these views must sit directly in that activity or the cast fails.
 * Binding a WeChat or Alipay account clears the matching not-bound flag, then asks the activity to
 * reload and submit again. The two signing calls share one check and hand the returned info back
 * to the activity.
 */
package com.torlera.commonx.activity

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.torlera.common.bean.AddAccountReq
import com.torlera.common.bean.WithDrawRequest
import com.torlera.common.bean.WithDrawTimes
import com.torlera.common.bean.WithdrawInfo
import com.torlera.common.bean.appConfig
import com.torlera.common.utils.DialogUtils
import com.torlera.common.utils.RouteUtil
import com.torlera.common.utils.ToastUtil
import com.torlera.commonx.R
import com.torlera.commonx.common.CommonModel
import com.torlera.commonx.common.net.ApiResult
import com.torlera.commonx.common.net.apiService
import com.torlera.commonx.common.net.callApiSingle
import com.torlera.commonx.common.net.callForResultSingle

class WithdrawNewVM : CommonModel() {

    /**
     * Starts as false, which keeps the non-null assertion in changCheck from failing before the
     * first toggle.
     */
    val isCheck = MutableLiveData<Boolean>().apply { this.value = false }
    val withdrawInfo = MutableLiveData<WithdrawInfo?>()
    val withdrawTimes = MutableLiveData<WithDrawTimes?>()
    val faceIdentified = MutableLiveData<Boolean>().apply { this.value = false }

    /**
     * True when a config entry has type "ali" and a null bankAccount: null?.let gives null, and
     * null != false is true. A bound entry yields false != false, which is false.
     */
    var alipayNotBind =
        appConfig.withdrawTypeConfig.any { it.type == "ali" && it.bankAccount?.let { false } != false }
    /**
     * Computed once from appConfig when the model is built, so it changes only through
     * updateWxAccount.
     */
    var wxNotBind =
        appConfig.withdrawTypeConfig.any { it.type == "wx" && it.bankAccount?.let { false } != false }

    fun getData() {
        collect(callForResultSingle { apiService.getWithDrawInfo() }) {
            // A null result leaves the previous withdrawInfo value in place.
            if (it == null) return@collect
            withdrawInfo.value = it
        }
    }

    fun getWithdrawTimes_2() {
        collect(callForResultSingle { apiService.getWithdrawTimes() }) {
            if (it == null) return@collect
            withdrawTimes.value = it
        }
    }

    fun submitWithDraw(view: View) {
        // A null value counts as unchecked, so the agreement box must be ticked before any submit.
        if (isCheck.value != true) {
            ToastUtil.show("请勾选“我已阅读并同意《直播合作提现协议》”")
            return
        }
        (view.context as WithdrawNewActivity).submitWithdraw()
    }

    fun goHtml(view: View) {
        (view.context as WithdrawNewActivity).goHtml()
    }

    fun goAuthCenter(view: View) {
        RouteUtil.forward(view.context as WithdrawNewActivity, "com.torlera.commonx.activity.AuthCenterActivity")
    }

    fun changCheck(view: View) {
        val iv = view as ImageView
        // Flips the stored flag first, then the icon follows the new value.
        isCheck.value = !isCheck.value!!
        if (isCheck.value == true) {
            iv.setImageResource(com.torlera.common.R.mipmap.ic_check_new)
        } else {
            iv.setImageResource(com.torlera.common.R.mipmap.ic_uncheck_new)
        }
    }

    fun updateWxAccount(activity: WithdrawNewActivity, account: String) {

        val then = callApiSingle { apiService.addWechatAccount(AddAccountReq(account, account)) }
        collect(then) {
            // Code 0 marks the account as bound, reloads the screen data and retries the
            // withdrawal the user started.
            if (it.data?.code == 0) {
                wxNotBind = false
                activity.refreshData()
                activity.submitWithdraw()
            } else {
                ToastUtil.show(it.data?.msg)
            }
        }
    }

    fun updateAliPayAccount(activity: WithdrawNewActivity, account: String) {

        val change = callApiSingle { apiService.addAlipayAccount(AddAccountReq(account, account)) }
        collect(change) {
            if (it.data?.code == 0) {
                alipayNotBind = false
                activity.refreshData()
                activity.submitWithdraw()
            } else {
                ToastUtil.show(it.data?.msg)
            }
        }
    }

    fun withdraw(activity: Activity, req: WithDrawRequest) {
        val then = callApiSingle { apiService.withdrawToCash(req) }
        collect(then) {
            // Loading emissions are skipped so that only the final result shows a toast or the
            // error dialog.
            if (it.status == ApiResult.STATUS_LOADING) return@collect
            if (it.data?.code == 0) {
                //成功
                ToastUtil.show(R.string.approve_succ)
                activity.finish()
            } else {
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.dialog_pay_error, null, false)
                val dialog = DialogUtils.showCenterDialog(activity, view)

                val tvNotice = view.findViewById<TextView>(R.id.tv_notice)
                val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)

                tvNotice.text = it.data?.msg ?: it.message

                tvConfirm.setOnClickListener {
                    dialog.dismiss()
                }
            }
        }
    }

    //签约有关方法
    fun checkEgongSign(activity: WithdrawNewActivity) {
        collect(callApiSingle { apiService.checkEgongH5Sign(emptyMap()) }) {
            if (it.status == ApiResult.STATUS_LOADING) return@collect
            // A non-zero or missing code stops here, and the toast falls back to the result
            // message.
            if (it.data?.code != 0) {
                ToastUtil.show(it.data?.msg ?: it.message)
                return@collect
            }

            val info = it.data?.info
            // A success code with no info is still treated as a failure, with a fixed fallback
            // text.
            if (info == null) {
                ToastUtil.show(it.data?.msg ?: "签约状态查询失败")
                return@collect
            }

            activity.handleCheckSign(info, it.data?.msg)
        }
    }

    fun startEgongSign(activity: WithdrawNewActivity) {
        collect(callApiSingle { apiService.startEgongH5Sign(emptyMap()) }) {
            if (it.status == ApiResult.STATUS_LOADING) return@collect

            if (it.data?.code != 0) {
                ToastUtil.show(it.data?.msg ?: it.message)
                return@collect
            }

            val info = it.data?.info
            if (info == null) {
                ToastUtil.show(it.data?.msg ?: "发起签约失败")
                return@collect
            }

            // Shares the handler used by checkEgongSign and differs only in passing true as the
            // third argument.
            activity.handleCheckSign(info, it.data?.msg, true)
        }
    }
}
