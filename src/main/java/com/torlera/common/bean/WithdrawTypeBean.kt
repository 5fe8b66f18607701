/*
 * Describes one withdrawal method and fetches the list of methods from the server.
 * loadWithdrawType posts User.cashType with the stored uid and token; in onSuccess the response
 * text is cached in CommonAppConfig and then parsed into WithdrawTypeBean objects for the optional
 * callback.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField
import com.torlera.common.CommonAppConfig
import com.torlera.common.http.HttpCallback
import com.torlera.common.http.HttpClient
import com.torlera.common.utils.JSONUtil

data class WithdrawTypeBean(
    @JSONField(name = "type")
    val type: String?, //	账号类型
    @JSONField(name = "name")
    val name: String?, //	提现方式名称
    @JSONField(name = "icon")
    val icon: String?, //	提现方式图标
    @JSONField(name = "band_account")
    val bankAccount: WithdrawAccountBean? = null
) {

    companion object {
        fun loadWithdrawType(onResult: ((List<WithdrawTypeBean>) -> Unit)? = null) {
            val appConfig = CommonAppConfig.getInstance()
            HttpClient.getInstance().post("User.cashType", "User.cashType").params("uid", appConfig.uid)
                .params("token", appConfig.token)
                .execute(object : HttpCallback() {
                    override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                        // A null info array returns early, so neither the cached config nor
                        // onResult is touched.
                        if (info == null) return
                        // contentToString joins the elements as "[a, b]", and that one string is
                        // both cached and parsed.
                        val typeConfig = info.contentToString()
                        appConfig.setWithdrawTypeConfig(typeConfig)
                        val withdrawTypeBeans = JSONUtil.parseArray(typeConfig,
                            WithdrawTypeBean::class.java)
                        // A null parse result reaches the callback as an empty list.
                        onResult?.invoke(withdrawTypeBeans ?: emptyList())
                    }
                })
        }
    }
}
