/*
 * Carries a non-null list of photo URLs under the JSON key photo_url.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

data class UploadPhotoAlbumBean(
    @field:JSONField(name = "photo_url")
    val photoUrl: List<String>,
)
