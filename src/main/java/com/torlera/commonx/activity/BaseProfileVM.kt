/*
 * Backs a profile edit screen. formItemMap collects field key/value pairs, filled from the
 * server's baseInfo and by saveForm, and updateUserInfo sends the whole map. After a photo upload
 * or a successful update, getUserBaseInfo refetches, refreshing userInfoResultBean and the map.
 */
package com.torlera.commonx.activity

import androidx.lifecycle.MutableLiveData
import com.torlera.common.bean.QueryUserInfoResultBean
import com.torlera.common.bean.UploadPhotoAlbumBean
import com.torlera.commonx.common.CommonModel
import com.torlera.commonx.common.net.apiService
import com.torlera.commonx.common.net.callForResultSingle

class BaseProfileVM : CommonModel() {

    var userInfoResultBean = MutableLiveData<QueryUserInfoResultBean>()

    var formItemMap = mutableMapOf<String, String>()

    /**
     * Set once at construction, when userInfoResultBean is still empty, so it starts null; later
     * fetches here do not change it.
     */
    var personalSignature = MutableLiveData<String>().also {
        it.value = userInfoResultBean.value?.userInfo?.signature
    }

    fun saveForm(key: String, value: String) {
        formItemMap[key] = value
    }


    fun uploadImageUrls(urlList: List<String>) {
        collect(callForResultSingle {
            apiService.uploadPhotoAlbum(UploadPhotoAlbumBean(urlList))
        }) {
            // Refetches so userInfoResultBean reflects the uploaded album.
            getUserBaseInfo()
        }
    }


    fun getUserBaseInfo() {
        collect(callForResultSingle {
            apiService.getUserBaseInfo()
        }) { result ->
            result ?: return@collect

            userInfoResultBean.value = result

            // Pairs with a null key or value are skipped; existing keys are overwritten and absent
            // ones kept.
            result.baseInfo.filter {
                it.key != null && it.value != null
            }.forEach {
                formItemMap[it.key!!] = it.value!!
            }

        }
    }

    fun updateUserInfo() {
        collect(callForResultSingle(showMsg = true) {
            apiService.updateUserBaseInfo(formItemMap)
        }) {
            // A null result ends the handler without refetching.
            it ?: return@collect
            getUserBaseInfo()
        }
    }

}
