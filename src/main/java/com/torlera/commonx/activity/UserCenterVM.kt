/*
 * Holds the profile shown on a user center page in userModel, which starts as null until the first
 * load succeeds. Uploading album photos is followed by a profile reload, so observers get fresh
 * data.
 */
package com.torlera.commonx.activity

import androidx.lifecycle.MutableLiveData
import com.torlera.common.bean.UploadPhotoAlbumBean
import com.torlera.common.bean.appConfig
import com.torlera.commonx.common.CommonModel
import com.torlera.commonx.common.model.UserBeanX
import com.torlera.commonx.common.net.apiService
import com.torlera.commonx.common.net.callForResultSingle

class UserCenterVM : CommonModel() {
    private  val userModel = MutableLiveData<UserBeanX>(null)

    fun getUserModel() = userModel

    /**
     * Reloads the viewer's own home, because no uid is passed.
     */
    fun uploadImageUrls(urlList: List<String>) {
        collect(
            callForResultSingle {
                apiService.uploadPhotoAlbum(UploadPhotoAlbumBean(urlList))
            }
        ) {
            loadPersonalHome()
        }
    }

    /**
     * A null viewUid means the signed-in user; the same fallback picks both the request's touid
     * and the id filled in below.
     */
    fun loadPersonalHome(viewUid: String? = null) {
        collect(
            callForResultSingle {
                apiService.getPersonalHome(mapOf("touid" to (viewUid ?: appConfig.uid)))
            }
        ) {
            // A null result leaves the previous value in place.
            it ?: return@collect
            // Fill in a missing id with the requested uid, or the own uid when none was given
            val uid = viewUid ?: appConfig.uid
            if (it.id.isNullOrEmpty() && !uid.isNullOrEmpty()) it.id = uid
            userModel.setValue(it)
        }
    }

}
