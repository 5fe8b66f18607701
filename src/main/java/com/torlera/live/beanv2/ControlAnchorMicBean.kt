/*
 * Extends IMMsgBean with a nullable ControlAnchorInfoBean payload named info.
 */
package com.torlera.live.beanv2

class ControlAnchorMicBean : IMMsgBean() {
    var info: ControlAnchorInfoBean? = null
}
