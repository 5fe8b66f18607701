/*
 * Loads the user's authentication status into authStatus and binds an Alipay or WeChat account on
 * the server. Each method wraps an apiService request in callForResultSingle or callApiSingle and
 * hands it to collect together with a handler for the response. The two account updates return
 * nothing to the caller: they run the caller's onSuccess or show a toast with the server message.
 */
package com.torlera.commonx.activity

import androidx.lifecycle.MutableLiveData
import com.torlera.common.bean.AddAccountReq
import com.torlera.common.beanv2.AuthStatusBean
import com.torlera.common.utils.ToastUtil
import com.torlera.commonx.common.CommonModel
import com.torlera.commonx.common.net.apiService
import com.torlera.commonx.common.net.callApiSingle
import com.torlera.commonx.common.net.callForResultSingle

class AuthCenterVM : CommonModel() {

    val authStatus = MutableLiveData<AuthStatusBean>()

    /**
     * The handler copies whatever result arrives into authStatus, null included.
     */
    fun getAuthStatus_2() {
        collect(callForResultSingle {
            apiService.getAllAuthStatus()
        }) {
            authStatus.value = it
        }
    }

    fun updateAliPayAccount(account: String, onSuccess: () -> Unit) {
        collect(callApiSingle {
            apiService.addAlipayAccount(AddAccountReq(account = account))
        }) { apiRes ->
            if (apiRes.data?.code == 0) {
                // Runs only when data.code equals 0; a missing data object counts as failure.
                onSuccess()
            } else {
                // When data is null the toast gets a null message.
                ToastUtil.show(apiRes.data?.msg)
            }
        }
    }

    /**
     * Same success rule as the Alipay update; the request fills only open_id.
     */
    fun updateWxAccount(account: String, onSuccess: () -> Unit) {
        collect(callApiSingle {
            // The account string is sent as openId, leaving the account field unset.
            apiService.addWechatAccount(AddAccountReq(openId = account))
        }) { apiRes ->
            if (apiRes.data?.code == 0) {
                onSuccess()
            } else {
                ToastUtil.show(apiRes.data?.msg)
            }
        }
    }
}
