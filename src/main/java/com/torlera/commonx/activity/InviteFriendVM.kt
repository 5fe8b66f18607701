/*
 * Loads the share info from getShareAgentIndex and publishes it through shareInfoData.
 */
package com.torlera.commonx.activity

import androidx.lifecycle.MutableLiveData
import com.torlera.common.bean.ShareInfo
import com.torlera.commonx.common.CommonModel
import com.torlera.commonx.common.net.callForResultSingle
import com.torlera.commonx.common.net.getApiService

class InviteFriendVM : CommonModel() {

    val shareInfoData = MutableLiveData<ShareInfo>()
    fun getShareData() {
        collect(callForResultSingle { getApiService().getShareAgentIndex() }) {
            // A null reply leaves the previous share info in place.
            it ?: return@collect
            shareInfoData.value = it
        }
    }
}
