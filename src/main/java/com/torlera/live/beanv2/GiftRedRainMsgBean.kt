/*
 * Message that carries the red-rain event details under "info".
 */
package com.torlera.live.beanv2

import com.alibaba.fastjson.annotation.JSONField

class GiftRedRainMsgBean : IMMsgBean() {
    @JSONField(name = "info")
    var info: GiftRedRainInfoBean? = null
}
