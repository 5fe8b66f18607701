/*
 * Holds the filter and result state for a team income detail screen: a user name, ids, a search
 * time string and the loaded detail bean.
 */
package com.torlera.commonx.activity

import androidx.lifecycle.MutableLiveData
import com.torlera.common.beanv2.TeamLiveDetailIncomeBean
import com.torlera.commonx.common.CommonModel

class TIncomeDetailVM : CommonModel() {
    val userName = MutableLiveData<String>().apply { value = "" }
    var showId: String? = null
    var uid: String? = null
    val searchTime = MutableLiveData<String>().apply { value = "" }

    val liveDetailBean = MutableLiveData<TeamLiveDetailIncomeBean>().apply { value = null }
}
