/*
 * Runs the post-login step: afterLogin fetches the config through CommonHttpUtil and calls
 * onSuccess only inside that callback, so callers continue after the fetch returns.
 */
package com.torlera.common.utils

import android.content.Context
import com.torlera.common.bean.ConfigBean
import com.torlera.common.http.CommonHttpUtil
import com.torlera.common.interfaces.CommonCallback

class LoginUtil(private val context: Context) {
  fun loginWithPhoneToken() {

  }


  companion object {
    @JvmStatic
    fun afterLogin(onSuccess: () -> Unit) {
      CommonHttpUtil.getConfig(object : CommonCallback<ConfigBean>() {
        override fun callback(bean: ConfigBean) {

          onSuccess()
        }
      })
    }
  }
}
