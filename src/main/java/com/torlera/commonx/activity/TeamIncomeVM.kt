/*
 * Fetches a team brief into observable state and opens a time search dialog whose keywords and
 * time go into the member data helper before the host activity refreshes.
 */
package com.torlera.commonx.activity

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.torlera.common.bean.TeamBriefBean
import com.torlera.common.dialog.SearchTimeDialog
import com.torlera.common.http.CommonHttpUtilX
import com.torlera.commonx.common.CommonModel
import com.torlera.commonx.widget.TeamMemberDataHelper

class TeamIncomeVM: CommonModel() {
    val briefBean = MutableLiveData<TeamBriefBean>()
    lateinit var memberDataHelper: TeamMemberDataHelper

    fun loadBrief(){
        CommonHttpUtilX.getTeamBrief { code, msg, bean ->
            bean?:return@getTeamBrief
            briefBean.value = bean
        }
    }

    fun onSearch(view: View){
        // The cast succeeds only when the view sits inside a TeamIncomeActivityV2.
        val v = (view.context as TeamIncomeActivityV2)
        SearchTimeDialog().apply {
            onSearch = { keywords, time ->
                memberDataHelper.searchKey = keywords
                memberDataHelper.searchTime = time
                v.refreshData()
            }
            show(v.supportFragmentManager,"search")
        }
    }
}
