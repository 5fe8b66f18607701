/*
 * Drives real-name identity checks for the screen's bound name and ID fields. toRealNameAuth
 * checks the input, asks the API for a verification order and passes its faceId, orderNo, sign and
 * nonce to RealNameAuthActivity.startIdent. confirmRealNameAuth later reports the order number
 * back. While the policy box is unchecked, the policy dialog comes first, and its callback checks
 * the box and runs the submission again.
 */
package com.torlera.commonx.activity

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.torlera.common.beanv2.RealNameOKRequest
import com.torlera.common.beanv2.RealNameRequest
import com.torlera.common.utils.ToastUtil
import com.torlera.commonx.R
import com.torlera.commonx.common.CommonModel
import com.torlera.commonx.common.net.callForResultSingle
import com.torlera.commonx.common.net.getApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RealNameVM : CommonModel() {
    val realName = MutableLiveData<String>()
    val idNo = MutableLiveData<String>()
    /**
     * Starts false, so the first submission always goes through the policy dialog.
     */
    val realNameChecked = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Epoch milliseconds of the last accepted submission; 0 lets the first one pass.
     */
    var lastClickTime = 0L


    fun toRealNameAuth(view: View) {
        // Assumes the view is hosted by RealNameAuthActivity; any other host throws
        // ClassCastException.
        val activity = view.context as RealNameAuthActivity
        if (realNameChecked.value == true) {
            if (idNo.value.isNullOrBlank()) {
                ToastUtil.show(R.string.please_input_id)
                return
            }
            if (realName.value.isNullOrBlank()) {
                ToastUtil.show(R.string.please_input_name)
                return
            }
            // Ignore repeated submissions within 5 seconds
            if(System.currentTimeMillis() - lastClickTime < 5000){
                ToastUtil.show(R.string.please_wait)
                return
            }
            // Stamped before the request, so a failed call still blocks retries: a tap at 1000 ms
            // blocks taps until 6000 ms.
            lastClickTime = System.currentTimeMillis()
            collect(callForResultSingle {
                getApiService().getRealNameIdentOrder(RealNameRequest(realName.value!!, idNo.value!!))
            }) {
                // A null result starts nothing; missing fields are passed as empty strings.
                it?.run {
                    (view.context as RealNameAuthActivity).startIdent(
                        this.faceId?:"",
                        this.orderNo?:"",
                        this.sign?:"",
                        this.nonce?:""
                    )
                }
            }
        } else {
            ToastUtil.show(R.string.please_read_ident_policy)
            activity.showPolicy {
                // Setting the flag first makes the recursive call take the validation branch
                // instead of reopening the dialog.
                realNameChecked.value = true
                this@RealNameVM.toRealNameAuth(view)
            }

        }
    }

    fun confirmRealNameAuth(orderNo: String, onRes:() -> Unit){
        collect(callForResultSingle {
            getApiService().confirmRealNameAuth(RealNameOKRequest(orderNo))
        }){
            // Runs onRes one second after the result on the main thread, in a new scope that is
            // not cancelled with this view model.
            CoroutineScope(Dispatchers.Main).launch {
                delay(1000)
                onRes()
            }
        }
    }


}
