/*
 * Fetches one team's profile over HTTP, parses the JSON into a TeamInfoBean and puts it into
 * teamInfo, which TeamProfileActivity observes.
 */
package com.torlera.commonx.activity

import androidx.lifecycle.MutableLiveData
import com.torlera.common.bean.TeamInfoBean
import com.torlera.common.http.CommonHttpUtil
import com.torlera.common.http.HttpObjCallback
import com.torlera.common.utils.JSONUtil
import com.torlera.commonx.common.CommonModel

class TeamProfileVM: CommonModel() {
    val teamInfo = MutableLiveData<TeamInfoBean>()

    fun getData(teamId: String?) {
        CommonHttpUtil.getTeamProfile(teamId,object : HttpObjCallback(){
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                // Setting value must happen on the main thread, so this relies on the callback
                // running there.
                teamInfo.value = JSONUtil.parseObject(info,TeamInfoBean::class.java)
            }
        })
    }
}
