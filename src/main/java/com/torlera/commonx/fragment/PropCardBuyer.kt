/*
 * Static helper that wraps raw string fields into a UserFunItemBean and shows it in
 * PropCardDetailDialog. On purchase, it posts a FunctionalItem.buy request for a single unit.
 * Server code 0 runs onBought, and code 1009 opens PurchaseDiamondDialog for a top-up. Any
 * non-blank server message is toasted regardless of code.
 */
package com.torlera.commonx.fragment

import androidx.fragment.app.FragmentActivity
import com.torlera.common.CommonAppConfig
import com.torlera.common.bean.UserFunItemBean
import com.torlera.common.http.HttpClient
import com.torlera.common.http.HttpObjCallback
import com.torlera.common.utils.ToastUtil

class PropCardBuyer {
    companion object {
        @JvmStatic
        fun show(activity: FragmentActivity, id: String?, name: String?, icon: String?, coin: String?, unit: String?, onBought: Runnable?) {
            // An id or coin that does not parse as a Long becomes 0L; for example, coin "abc"
            // gives 0.
            val itemBean = UserFunItemBean(id?.toLongOrNull() ?: 0L,
                name, icon, null, null, coin?.toLongOrNull() ?: 0L,
                null, null, null, null,
                null, coin, null)

            val dialog = PropCardDetailDialog()
            dialog.itemData = itemBean
            // Both callback arguments are ignored. The detail dialog is dismissed right after the
            // request is sent, without waiting for its result.
            dialog.onPurchaseClick = { _, _ ->
                buy(id, onBought) {
                    PurchaseDiamondDialog().show(activity.supportFragmentManager, "purchasedialog")
                }

                dialog.dismissAllowingStateLoss()
            }

            dialog.show(activity.supportFragmentManager, "buy_item")
        }

        private fun buy(itemId: String?, onBought: Runnable?, onNeedTopUp: () -> Unit) {
            // The request sends the current uid and token with a fixed quantity of 1.
            HttpClient.getInstance().post("FunctionalItem.buy", "FunctionalItem.buy")
                .params("uid", CommonAppConfig.getInstance().uid)
                .params("token", CommonAppConfig.getInstance().token)
                .params("item_id", itemId)
                .params("nums", 1)
                .execute(object : HttpObjCallback() {
                    override fun onSuccess(code: Int, msg: String?, info: String?) {
                        if (msg.isNullOrBlank().not()) ToastUtil.show(msg)
                        if (code == 0) {
                            onBought?.run()
                        } else if (code == 1009) {
                            onNeedTopUp()
                        }
                    }
                })
        }
    }
}
