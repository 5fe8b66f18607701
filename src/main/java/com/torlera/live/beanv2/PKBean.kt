/*
 * Holds PK state as mutable nullable properties that start as null and are set by fastjson through
 * field annotations; checkPK() turns ifPk into a Boolean.
 */
package com.torlera.live.beanv2

import com.alibaba.fastjson.annotation.JSONField

class PKBean {
    @field:JSONField(name = "ifpk")
    var ifPk: String? = null

    @field:JSONField(name = "micState")
    var micState: Int? = null

    @field:JSONField(name = "ourAmount")
    var ourAmount: Long? = null

    @field:JSONField(name = "pkPull")
    var pkPull: String? = null

    /**
     * The JSON key is all lowercase, like ifpk, unlike the camelCase keys of the other properties.
     */
    @field:JSONField(name = "pkstream")
    var pkStream: String? = null

    @field:JSONField(name = "pkTime")
    var pkTime:Int? = null

    @field:JSONField(name = "pkToken")
    var pkToken: String? = null

    @field:JSONField(name = "pkUid")
    var pkUid: String? = null

    @field:JSONField(name = "punishTime")
    var punishTime: Int? = null

    @field:JSONField(name = "theirAmount")
    var theirAmount: Long? = null


    /**
     * True only for the exact string "1"; null, "0", "true" or " 1" give false, and comparing from
     * the literal side avoids a null dereference.
     */
    fun checkPK():Boolean{
        return "1" == ifPk
    }
}
