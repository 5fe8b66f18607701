/*
 * Groups SVGABean lists under the gift, car, garland and coronation JSON keys.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

/**
 * Every list is declared non-null with no default.
 */
data class CacheSVGABean(
    @JSONField(name = "gift")
    val gift: List<SVGABean>,
    @JSONField(name = "car")
    val car: List<SVGABean>,
    @JSONField(name = "garland")
    val garland: List<SVGABean>,
    @JSONField(name = "coronation")
    val coronation: List<SVGABean>,
)
