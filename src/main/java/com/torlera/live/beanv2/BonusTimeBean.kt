/*
 * Wraps one BonusInfoBean that fastjson reads from the info key.
 */
package com.torlera.live.beanv2

import com.alibaba.fastjson.annotation.JSONField

class BonusTimeBean {
    @JSONField(name = "info")
    var info: BonusInfoBean? = null
}
