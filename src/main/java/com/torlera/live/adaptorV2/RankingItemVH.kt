/*
 * Fills one ranking row through view binding: rank label, avatar with garland, nickname, formatted
 * user code, amount and amount icon.
 */
package com.torlera.live.adaptorV2

import android.view.View
import com.torlera.common.bean.RankingUserBean
import com.torlera.live.R
import com.torlera.live.databinding.ItemRankUserBinding

class RankingItemVH(private val vie: View) : RankingVH(vie) {
    val binding: ItemRankUserBinding = ItemRankUserBinding.bind(vie)
    override fun setData(index: String, data: RankingUserBean, amountText: String?, showAmountIcon: Boolean) {
        binding.index.text = index
        binding.avatar.setData(data.avatar, data.garlandUrl)
        binding.userName.text = data.userNickname
        // The user code is formatted through the user_show_id string resource.
        binding.userId.text = vie.context.getString(R.string.user_show_id, data.userCode.toString())
        // Amount priority: the given amountText first, then the bean's amount as a string, then an
        // empty string when both are null.
        binding.coinAmount.text = amountText ?: (data.amount?.toString() ?: "")
        binding.amountIcon.visibility = if (showAmountIcon) View.VISIBLE else View.GONE
        binding.followBtn.visibility = View.GONE
    }
}
