/*
 * Immutable share payload parsed by fastjson; it nests a ShareAgentInfo and maps back_image to
 * backgroundImage, the one property that is not a camelCase form of its key.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

data class ShareInfo(
    @field:JSONField(name = "code_arr")
    val codeArr: List<String>?,
    @field:JSONField(name = "code")
    val code: String?,
    @field:JSONField(name = "tips_title")
    val tipsTitle: String?,
    @field:JSONField(name = "tips_content")
    val tipsContent: String?,
    @field:JSONField(name = "agent")
    val agent: ShareAgentInfo?,
    @field:JSONField(name = "back_image")
    val backgroundImage: String?
) {

}
