/*
 * Extends LevelBean with a level name read from the "levelname" key, which only this class can
 * set.
 */
package com.torlera.live.beanv2

import com.alibaba.fastjson.annotation.JSONField
import com.torlera.common.bean.LevelBean

class LevelBeanV2 : LevelBean() {
    @JSONField(name = "levelname")
    var levelName: String? = null
        private set
}
