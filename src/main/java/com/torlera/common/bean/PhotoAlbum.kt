/*
 * Describes one album photo for fastjson, mapping the JSON key addtime onto createTime.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

data class PhotoAlbum(
    @JSONField(name = "id")
    val id: Int,
    @JSONField(name = "url")
    val url: String?,
    @JSONField(name = "addtime")
    val createTime: String?
)
