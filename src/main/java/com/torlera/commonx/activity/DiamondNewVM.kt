/*
 * Loads the diamond screen's data and runs the exchange and purchase actions. getPurchaseInfo
 * picks the endpoint by type and posts the reply to balanceData for KEY_EXCHANGE and to
 * diamondInfoData otherwise. Both an exchange and a successful payment trigger a refetch, so the
 * activity's observers redraw. submitWithDraw reads the checked rule straight from the hosting
 * activity's adapter.
 */
package com.torlera.commonx.activity

import com.torlera.commonx.activity.DiamondNewActivity.Companion.KEY_EXCHANGE
import com.torlera.commonx.activity.DiamondNewActivity.Companion.KEY_PURCHASE
import android.os.Handler
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.torlera.common.bean.PurchaseDiamondBean
import com.torlera.common.bean.PurchaseDiamondWrapper
import com.torlera.common.dialog.CommonPayDialog
import com.torlera.commonx.common.CommonModel
import com.torlera.commonx.common.net.apiService
import com.torlera.commonx.common.net.callForResultSingle

class DiamondNewVM : CommonModel() {
    val balanceData = MutableLiveData<PurchaseDiamondWrapper>()
    val diamondInfoData = MutableLiveData<PurchaseDiamondWrapper>()

    /**
     * Any tpe other than KEY_EXCHANGE is treated as the purchase request.
     */
    fun getPurchaseInfo(tpe: String) {
        collect(callForResultSingle {
            if (tpe == KEY_EXCHANGE) {
                apiService.getExchangeCoin()
            } else {
                apiService.getBuyCoin()
            }
        }) {
            // A null reply leaves the previous LiveData value and the screen unchanged.
            if (it == null) {
                return@collect
            }
            if (tpe == KEY_EXCHANGE) {
                balanceData.value = it
            } else {
                diamondInfoData.value = it
            }
        }
    }

    /**
     * 兑换钻石
     */
    fun exchangeCoin(ruleId: String) {
        collect(callForResultSingle(true) {
            apiService.buyCoin(mapOf("rule_id" to ruleId))
        }) {
            // When the exchange completes, both figures are reloaded, because an exchange changes
            // the balance and the diamond count.
            getPurchaseInfo(KEY_EXCHANGE)
            getPurchaseInfo(KEY_PURCHASE)
        }
    }

    /**
     * 购买钻石
     */
    fun buyCoin(mgr: FragmentManager, ruleId: String) {
        val payDialog = CommonPayDialog()
        payDialog.payRuleId = ruleId
        // On success the dialog closes, and the purchase info is refetched after a 1000 ms delay
        // posted on a Handler.
        payDialog.onPaySuccess = {
            payDialog.dismiss()
            Handler().postDelayed({ getPurchaseInfo(KEY_PURCHASE) }, 1000)
        }
        // commitAllowingStateLoss lets the dialog be added even after the activity state has been
        // saved, but the transaction is then lost if that state is restored.
        mgr.beginTransaction().add(payDialog, "pay_info").commitAllowingStateLoss()
    }

    fun submitWithDraw(view: View) {
        // The view must live in a DiamondNewActivity, otherwise the cast throws a
        // ClassCastException.
        val adp = (view.context as DiamondNewActivity).adapter
        var checkedItem: PurchaseDiamondBean? = null
        // The first item whose isCheck is exactly true wins, and null counts as unchecked.
        for (item in adp.list) {
            if (item.isCheck == true) {
                checkedItem = item
                break
            }
        }
        // If no item is checked, the rule id sent is the string "null".
        exchangeCoin(checkedItem?.id.toString())
    }

}
