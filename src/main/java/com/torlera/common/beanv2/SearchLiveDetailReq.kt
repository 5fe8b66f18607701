/*
 * Filters default to null so callers set only some; page is required and serializes under its own
 * property name.
 */
package com.torlera.common.beanv2

import com.alibaba.fastjson.annotation.JSONField

data class SearchLiveDetailReq(
    @JSONField(name = "touid")
    val toUid: String? = null,
    @JSONField(name = "showid")
    val showId: String? = null,
    @JSONField(name = "startTime")
    val startTime: String? = null,
    @JSONField(name = "endTime")
    val endTime: String? = null,
    val page: Int
)
