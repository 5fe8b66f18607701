/*
 * Holds the state for the live detail screen: the user name and ids, the selected date range as a
 * start/end string pair, and the loaded detail bean.
 */
package com.torlera.commonx.activity

import androidx.lifecycle.MutableLiveData
import com.torlera.common.beanv2.TeamLiveDetailBean
import com.torlera.commonx.common.CommonModel

class TLiveDetailVM : CommonModel() {
    val userName = MutableLiveData<String>().apply { value = "" }
    var showId: String? = null
    var uid: String = ""
    val searchTime = MutableLiveData<Pair<String, String>>().apply { value = "" to "" }

    val liveDetailBean = MutableLiveData<TeamLiveDetailBean>().apply { value = null }
}
