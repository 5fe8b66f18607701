/*
 * Maps one auction content option from JSON through fastjson, with a helper that builds a list of
 * them from a JSON array.
 */
package com.torlera.common.beanv2

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.annotation.JSONField
import kotlin.jvm.JvmStatic

data class AuctionContentBean(
  @JSONField(name = "id")
  val id: Int?,
  @JSONField(name = "title")
  val title:String?,
  @JSONField(name = "isSelector")
  val isSelector: Boolean?
){
  companion object {
    // Returns an empty list when the array is null or cannot be parsed
    @JvmStatic
    fun getListByJSON(jsonArr: JSONArray?) : List<AuctionContentBean> {
      return jsonArr.runCatching {
        // Each element is turned back into a string and parsed again, so a single element that
        // fails to parse empties the whole result.
        this!!.map { JSONObject.parseObject(it.toString(), AuctionContentBean::class.java) }
      }.getOrNull()?: listOf()
    }
  }
}
