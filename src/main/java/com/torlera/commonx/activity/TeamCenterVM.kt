/*
 * Team center view model, set on the layout binding; holds one LiveData of GetMyFamilyBean.
 */
package com.torlera.commonx.activity

import androidx.lifecycle.MutableLiveData
import com.torlera.common.bean.GetMyFamilyBean
import com.torlera.commonx.common.CommonModel

class TeamCenterVM : CommonModel() {

    val myFamilyBeanData = MutableLiveData<GetMyFamilyBean>()

}
