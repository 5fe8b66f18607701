/*
 * Pairs a nullable total string with a mutable list of IncomeBean entries for fastjson.
 */
package com.torlera.commonx.common.model

import com.alibaba.fastjson.annotation.JSONField

data class InviteIncomeBeanWrapper(

    @field:JSONField(name = "total")
    val total: String?,
    @field:JSONField(name = "list")
    val list: MutableList<IncomeBean>,

    )
