/*
 * Binds a rich team member row with avatar, nickname, income, live hours, join time and user code;
 * the stats group is shown only for members that have a uid.
 */
package com.torlera.commonx.widget

import android.util.Log
import android.view.View

import com.torlera.common.bean.TeamMemberBean
import com.torlera.common.databinding.ItemRichTeamMemeberBinding

class TeamMemberIncomeVH(v: View): TeamMemberCommonVH(v) {
    val binding: ItemRichTeamMemeberBinding = ItemRichTeamMemeberBinding.bind(v)
    override fun setData(bean: TeamMemberBean) {
        binding.run {
            // Binding errors are logged instead of crashing the list
            runCatching {
                // A null uid becomes a null string and counts as blank, which hides dataGroup.
                if(bean.uid?.toString().isNullOrBlank()) {
                    dataGroup.visibility = View.GONE
                } else {
                    dataGroup.visibility = View.VISIBLE
                }
                avatar.setData(bean.avatar, bean.garlandUrl)
                nickname.text = bean.userName
                income.text = bean.income.toString()
                // Live time gets an "H" suffix, so 12 shows as "12H".
                liveTime.text = "${bean.liveTime}H"
                joinTime.text = bean.joinTime
                userCodeTv.text = bean.userCode
            }.onFailure {
                // If a step throws, the later fields keep whatever the recycled view showed
                // before.
                Log.e(this.javaClass.simpleName, it.message.toString())
            }
        }
    }
}
