/*
 * Holds the guardian list for a user as LiveData, starting empty. loadGuardianList sends the
 * current user's id, the target uid and the page settings to getHostGuardianList and puts the
 * returned list into guardianList.
 */
package com.torlera.commonx.activity

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.torlera.common.CommonAppConfig
import com.torlera.common.bean.GuardBean
import com.torlera.common.bean.appConfig
import com.torlera.commonx.common.CommonModel
import com.torlera.commonx.common.net.callForResultSingle
import com.torlera.commonx.common.net.getApiService

/**
 * 守护者列表ViewModel
 */
class GuardViewModel : CommonModel() {
    
    // 守护者列表数据
    val guardianList = MutableLiveData<List<GuardBean>>()
    
    /**
     * Gives observers an empty list, not null, before any load finishes.
     */
    init {
        // 初始化空列表
        guardianList.value = emptyList()
    }
    
    /**
     * 加载守护者列表
     * @param touid 被守护的用户ID
     * @param page 页码
     * @param limit 每页数量
     */
    fun loadGuardianList(touid: String? = null, page: Int = 1, limit: Int = 20) {
        // With no touid given, the list of the logged-in user from appConfig is loaded.
        val targetUid = touid ?: appConfig.uid
        val user = CommonAppConfig.getInstance().userBean
        // Page and limit go out as strings, e.g. page 1, limit 20 becomes "1" and "20".
        collect(callForResultSingle {
            getApiService().getHostGuardianList( mapOf(
                "uid" to user.id,
                "touid" to targetUid,
                "page" to page.toString(),
                "limit" to limit.toString()
            ))
        }) { data ->
            try {
                // A null result only logs and keeps the previous list, while an exception clears
                // it to empty.
                if (data != null) {
                    guardianList.value = data.list
                    Log.d("GuardViewModel", "守护者列表加载成功，数量: ${data.list.size}")
                } else {
                    Log.d("GuardViewModel", "守护者列表为空")
                }
            } catch (e: Exception) {
                Log.e("GuardViewModel", "处理守护者列表数据时出错", e)
                guardianList.value = emptyList()
            }
        }
    }
}
