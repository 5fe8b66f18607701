/*
 * Holds the JSON micState value, which defaults to 1 when absent.
 */
package com.torlera.live.beanv2

import com.alibaba.fastjson.annotation.JSONField

class ControlAnchorInfoBean {
    @field:JSONField(name = "micState")
    var micClosed: Int? = 1
}
