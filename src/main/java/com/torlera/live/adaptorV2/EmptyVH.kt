/*
 * A ranking holder whose setData does nothing, so its row keeps whatever the inflated layout
 * shows.
 */
package com.torlera.live.adaptorV2

import android.view.View
import com.torlera.common.bean.RankingUserBean

class EmptyVH(v: View): RankingVH(v) {
    override fun setData(
        index: String,
        data: RankingUserBean,
        amountText: String?,
        showAmountIcon: Boolean,
    ) {
    }
}
