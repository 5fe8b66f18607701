/*
 * Represents one profile form entry, pairing a display name with a field key and its string value,
 * read from the JSON keys name, key and value.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

data class UserBaseInfoFormItemBean constructor(
    @field:JSONField(name = "name")
    var displayName: String?,
    @field:JSONField(name = "key")
    var key: String?,
    @field:JSONField(name = "value")
    var value: String?
) {
    /**
     * Key strings naming specific profile fields, matching what the key property carries.
     */
    companion object {
        const val FORM_SEX = "sex"
        const val FORM_EDUCATION = "education"
        const val FORM_BIRTHDAY = "birthday"
        const val FORM_LOCATION = "location"
        const val FORM_PROVICE = "province"
        const val FORM_JOB = "job"
        const val FORM_HEIGHT = "height"
        const val FORM_SIG = "signature"
    }
}
