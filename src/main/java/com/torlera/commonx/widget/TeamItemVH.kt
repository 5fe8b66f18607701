/*
 * Fills a team card with a cover image loaded through Glide, the name, the brief and a formatted
 * member count; the adapter calls hideSlash for the final row.
 */
package com.torlera.commonx.widget

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.torlera.common.bean.TeamInfoBean
import com.torlera.commonx.R
import com.torlera.commonx.databinding.ItemTeamBinding

class TeamItemVH(private val cv: View): RecyclerView.ViewHolder(cv) {
    val binding: ItemTeamBinding = ItemTeamBinding.bind(cv)
    fun hideSlash() {
        binding.slash.visibility = View.INVISIBLE
    }

    fun setData(bean: TeamInfoBean) {
        binding.apply {
            Glide.with(cv).load(bean.teamImg).into(teamImg)
            teamName.text = bean.familyName
            teamBrief.text = bean.briefing
            // memberNum is passed as the format argument of team_member_count.
            teamMemberCount.text = cv.context.getString(R.string.team_member_count, bean.memberNum)
        }
    }
}
