/*
 * Base holder for ranking rows; subclasses fill their views from a rank label, a user bean and
 * amount settings.
 */
package com.torlera.live.adaptorV2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlera.common.bean.RankingUserBean

abstract class RankingVH(v: View) : RecyclerView.ViewHolder(v){
    abstract fun setData(index: String, data: RankingUserBean, amountText: String? = null, showAmountIcon: Boolean = true)
}
