/*
 * Sends the enter-room request for the multi-room audience screen and turns the first returned
 * item into LiveData signals. The request combines the live uid and stream with the app config's
 * device id, city, uid, token and versions. On a usable result it first calls the activity
 * directly to set the entry message and request the bag. It then sets pkInfoData,
 * pkStatusDetected, getRoomSettingsNeeded and enterRoomBean, in that order, and finally stores the
 * game URL.
 */
package com.torlera.livex.vm

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.torlera.commonx.common.CommonModel
import com.torlera.commonx.common.net.callForResultArray
import com.torlera.commonx.common.net.getApiService
import com.torlera.common.CommonAppConfig
import com.torlera.common.bean.getAppConfig
import com.torlera.live.beanv2.EnterRoomBean
import com.torlera.live.beanv2.EnterRoomReq
import com.torlera.live.utils.setGameUrlData
import com.torlera.livex.activity.MultiRoomAudienceActivity

class MultiRoomVM: CommonModel() {
    val enterRoomBean = MutableLiveData<EnterRoomBean>()
    /**
     * Only ever set to true here, once per successful entry, so observers react to each emission
     * rather than to the value.
     */
    val pkStatusDetected = MutableLiveData<Boolean>()
    val getRoomSettingsNeeded = MutableLiveData<Boolean>()
    /**
     * Holds null when the response has no pkInfo or an empty one, so observers see a single "no
     * PK" value.
     */
    val pkInfoData = MutableLiveData<String>()

    /**
     * The activity is referenced by the result lambda until the request completes.
     */
    fun enterRoom(liveUid: String?, stream: String?, multiRoomAudienceActivity: MultiRoomAudienceActivity) {
        collect(callForResultArray(apiCall = {
            getApiService().enterRoom(
                EnterRoomReq(
                    liveUid,
                    getAppConfig().deviceId,
                    stream,
                    getAppConfig().city,
                    getAppConfig().uid,
                    getAppConfig().token,
                    CommonAppConfig.getVersionCode().toString(),
                    getAppConfig().version
                )
            )
        })) {
                // A null or empty array changes no LiveData and makes no activity calls.
                if (it != null && it.isNotEmpty()) {
                    // Only the first element is used; a null first element ends handling silently.
                    val bean = it[0] ?: return@collect
                    multiRoomAudienceActivity.setEnterRoomMsg(bean.enterRoomMsg)
                    multiRoomAudienceActivity.requestMyBagAfterEnter()
                    Log.e("MultiRoomVM", "Live.enterRoom 接口返回 pkInfo: ${bean.pkInfo}")

                    // Maps "" to null, e.g. pkInfo "" and pkInfo null both post null.
                    if (bean.pkInfo.isNullOrEmpty()) {
                        pkInfoData.value = null
                    } else {
                        pkInfoData.value = bean.pkInfo
                    }
                    pkStatusDetected.value = true

                    Log.e("MultiRoomVM", "进入房间成功，通知Activity检查房间类型")
                    getRoomSettingsNeeded.value = true


                    Log.e("MultiRoomVM", "=== 设置LiveData开始 ===")
                    // Set after the PK and settings flags, so an observer of this bean can already
                    // read the current pkInfoData value.
                    enterRoomBean.value = bean
                    Log.e("MultiRoomVM", "enterRoomBean LiveData设置完成")

                    Log.e("MultiRoomVM", "=== 调用setGameUrlData ===")
                    // Runs after every LiveData is set, so the game URL is stored only once the
                    // bean has been posted.
                    setGameUrlData(bean.gameUrl)
                    Log.e("MultiRoomVM", "setGameUrlData调用完成")
                    Log.e("MultiRoomVM", "=== 设置LiveData结束 ===")


                }
            }
    }

}
