/*
 * One page of GuardBean entries with a total count; page and limit are strings here.
 */
package com.torlera.commonx.common.model

import com.torlera.common.bean.GuardBean

data class GuardianListInfo(
    val list: List<GuardBean>,
    val total: Int,
    val page:String,
    val limit:String
)
