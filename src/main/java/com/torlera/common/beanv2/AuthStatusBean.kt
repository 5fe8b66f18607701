/*
 * Carries a user's mobile and real-name verification flags, plus the phone number and name, as
 * read from JSON.
 */
package com.torlera.common.beanv2

import com.alibaba.fastjson.annotation.JSONField

data class AuthStatusBean(
  @JSONField(name = "mobile_auth")
  val mobileAuth: Number? = null,
  @JSONField(name = "realname_auth")
  val realNameAuth: Number? = null,
  @JSONField(name = "mobile")
  val mobile: String? = null,
  @JSONField(name = "real_name")
  val real_name: String? = null
){
  /**
   * Only a value equal to 1 counts as verified; null, 0 or anything else gives false.
   */
  val mobileAuth_2: Boolean get() = mobileAuth == 1
  val realNameAuth_2: Boolean get() = realNameAuth == 1
}
