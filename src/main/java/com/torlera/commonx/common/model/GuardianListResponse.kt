/*
 * One page of GuardianBean entries with a total count and integer page and limit.
 */
package com.torlera.commonx.common.model

data class GuardianListResponse(
    val list: List<GuardianBean>,
    val total: Int,   // 总共有多少个守护者
    val page: Int,             // 当前页码
    val limit: Int             // 每页多少个
)
