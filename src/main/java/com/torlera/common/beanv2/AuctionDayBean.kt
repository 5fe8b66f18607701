package com.torlera.common.beanv2

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.annotation.JSONField
import kotlin.jvm.JvmStatic

data class AuctionDayBean(
  @JSONField(name = "id")
  val id: Int?,
  @JSONField(name = "day")
  val day: Int?,
  val isSelector: Boolean?
){
  // Identity equality instead of the generated field comparison
  override fun equals(other: Any?): Boolean {
    // super is Any, so only the same instance compares equal, even when every field matches.
    return super.equals(other)
  }

  companion object {
    // Returns an empty list when the array is null or cannot be parsed
    @JvmStatic
    fun getListByJSON(jsonArr: JSONArray?) : List<AuctionDayBean> {
      return jsonArr.runCatching {
        // Any element that fails to parse empties the whole result.
        this!!.map { JSONObject.parseObject(it.toString(), AuctionDayBean::class.java) }
      }.getOrNull()?: listOf()
    }
  }
}
