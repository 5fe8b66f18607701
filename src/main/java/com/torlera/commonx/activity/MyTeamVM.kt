/*
 * Fetches team info for MyTeamActivity and publishes the result through myFamilyBeanData, which
 * the activity observes. A partial bean is published when full parsing fails.
 */
package com.torlera.commonx.activity

import androidx.lifecycle.MutableLiveData
import com.torlera.common.bean.GetMyFamilyBean
import com.torlera.common.http.CommonHttpUtil
import com.torlera.common.http.HttpObjCallback
import com.torlera.common.utils.JSONUtil
import com.torlera.commonx.common.CommonModel

class MyTeamVM : CommonModel() {
    val myFamilyBeanData = MutableLiveData<GetMyFamilyBean>()
    fun getMyTeam(v: CommonActivity<*>) {
        // The loading indicator is hidden only in onSuccess.
        v.showLoading()
        CommonHttpUtil.getMyTeamInfo(object : HttpObjCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                v.hideLoading()
                // When the payload can't be parsed as a bean, keep only the family status
                myFamilyBeanData.value = runCatching {
                    // getOrNull turns a parse exception into null, so the elvis fallback covers
                    // both a failed parse and a null result. An info that cannot be parsed at all
                    // yields status -1.
                    JSONUtil.parseObject(info, GetMyFamilyBean::class.java)
                }.getOrNull()
                    ?: GetMyFamilyBean(
                        JSONUtil.parseObject(info)?.getIntValue("is_family") ?: -1,
                        null,
                        null
                    )

            }
        })
    }
}
