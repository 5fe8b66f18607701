/*
 * Request body for adding an account, sent with keys account and open_id.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

data class AddAccountReq(
    @JSONField(name = "account")val account: String? = null,
    @JSONField(name = "open_id")val openId: String? = null
)
