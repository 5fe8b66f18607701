/*
 * Backs a withdrawal screen: it loads withdraw info into LiveData, binds WeChat or Alipay accounts
 * and submits withdrawal requests, each through collect on a single API call. A successful bind
 * clears the matching not-bound flag, then calls back into WithdrawActivity to refresh and submit
 * again. Success is judged by a response code of 0, and any other code toasts the server message.
 */
package com.torlera.commonx.activity

import android.app.Activity
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.torlera.common.bean.AddAccountReq
import com.torlera.common.bean.WithDrawRequest
import com.torlera.common.bean.WithdrawInfo
import com.torlera.common.bean.appConfig
import com.torlera.common.utils.ToastUtil
import com.torlera.commonx.R
import com.torlera.commonx.common.CommonModel
import com.torlera.commonx.common.net.apiService
import com.torlera.commonx.common.net.callApiSingle
import com.torlera.commonx.common.net.callForResultSingle

class WithdrawVM:CommonModel() {
    val withdrawInfo = MutableLiveData<WithdrawInfo>()

    val faceIdentified = MutableLiveData<Boolean>().apply {
        value = false
    }
    /**
     * True when an "ali" entry in appConfig's withdraw type list has no bankAccount; read once at
     * construction and changed afterwards only by updateAliPayAccount.
     */
    var alipayNotBind =
        appConfig.withdrawTypeConfig.any { it.type == "ali" && it.bankAccount == null }
    var wxNotBind = appConfig.withdrawTypeConfig.any { it.type == "wx" && it.bankAccount == null }

    fun getData() {
        collect(callForResultSingle {
            apiService.getWithDrawInfo()
        }) {
            if (it != null) {
                withdrawInfo.value = it!!
            }
        }
    }

    /**
     * The view's context must be a WithdrawActivity, otherwise this cast throws
     * ClassCastException.
     */
    fun submitWithDraw(view: View) {
        (view.context as WithdrawActivity).submitWithdraw()
    }

    fun updateWxAccount(activity: WithdrawActivity, account: String) {
        collect(callApiSingle {
            // The same account string fills both AddAccountReq arguments.
            apiService.addWechatAccount(
                AddAccountReq(
                    account,
                    account
                )
            )
        }) {
            if (it.data?.code == 0) {
                // Cleared before refreshData and submitWithdraw run, so any read of wxNotBind
                // during them sees the bound state.
                wxNotBind = false
                activity.refreshData()
                activity.submitWithdraw()
            } else {
                ToastUtil.show(it.data?.msg)
            }
        }
    }

    fun updateAliPayAccount(activity: WithdrawActivity, account: String) {
        collect(callApiSingle {
            apiService.addAlipayAccount(
                AddAccountReq(
                    account,
                    account
                )
            )
        }) {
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
        collect(callApiSingle {
            apiService.withdrawToCash(req)
        }) {
            if (it.data?.code == 0) {
                ToastUtil.show(R.string.approve_succ)
                // The screen closes only when the code is 0.
                activity.finish()
            } else {
                ToastUtil.show(it.data?.msg)
            }
        }
    }
}
