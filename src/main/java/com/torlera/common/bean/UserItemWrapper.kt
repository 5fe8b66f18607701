/*
 * Holds one titled list of UserItemBean entries, read from the JSON keys "title" and "list".
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

class UserItemWrapper {
    @JSONField(name = "title")
    var title: String = ""

    @JSONField(name = "list")
    var list: List<UserItemBean> = emptyList()
}
