/*
 * Loads diamond buy or exchange info into buyDiamondInfoData and reloads it after an exchange
 * request or a successful payment in CommonPayDialog, so observers of that LiveData see fresh
 * data.
 */
package com.torlera.commonx.activity

import android.os.Handler
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.torlera.common.bean.PurchaseDiamondWrapper
import com.torlera.common.dialog.CommonPayDialog
import com.torlera.commonx.common.CommonModel
import com.torlera.commonx.common.net.apiService
import com.torlera.commonx.common.net.callForResultSingle

class DiamondVM : CommonModel() {
    val buyDiamondInfoData = MutableLiveData<PurchaseDiamondWrapper>()

    fun getPurchaseInfo(tpe: String) {
        collect(callForResultSingle {
            // Only the exact string KEY_EXCHANGE loads the exchange info; any other value, such as
            // KEY_PURCHASE, loads the buy info.
            if (tpe == "KEY_EXCHANGE")
                apiService.getExchangeCoin()
            else
                apiService.getBuyCoin()
        }, { wrapper ->
            wrapper?.let {
                // A null result is skipped, so observers keep the previous value.
                buyDiamondInfoData.value = it
            }
        })
    }

    fun exchangeCoin(ruleId: String) {
        collect(callForResultSingle(true) {
            apiService.buyCoin(mapOf(Pair("rule_id", ruleId)))
        }, {
            // Once the exchange request succeeds, the exchange info is loaded again.
            getPurchaseInfo("KEY_EXCHANGE")
        })
    }

    fun buyCoin(mgr: FragmentManager, ruleId: String) {
        CommonPayDialog().let { dialog ->
            dialog.payRuleId = ruleId
            dialog.onPaySuccess = {
                dialog.dismiss()

                Handler().postDelayed({
                    // The reload runs one second after the dialog closes, on the Looper of the
                    // thread that built this Handler.
                    getPurchaseInfo("KEY_PURCHASE")
                }, 1000)
            }
            mgr.beginTransaction().add(dialog, "pay_info").commitAllowingStateLoss()
        }
    }
}
