/*
 * Fills one team-member row from a TeamMemberBean: name, gender and age, avatar with its garland,
 * fan count, an optional live-room entry and the anchor level. The view binding is created once
 * from the holder's view and reused on every setData call as rows are recycled.
 */
package com.torlera.commonx.widget

import android.view.View

import com.bumptech.glide.Glide
import com.torlera.common.bean.TeamMemberBean
import com.torlera.commonx.R
import com.torlera.commonx.databinding.ItemTeamMemberBinding
import com.torlera.main.presenter.CheckLivePresenter

class TeamMemberVH (val v: View) : TeamMemberCommonVH(v) {
    val binding: ItemTeamMemberBinding = ItemTeamMemberBinding.bind(v)

    override fun setData(bean: TeamMemberBean) {
        //昵称
        binding.memberName.text = bean.userName
        //年龄性别
        binding.genderView.setGenderAndAge(bean.sex, bean.age?.toString())
        //头像
        binding.avatar.setData(bean.avatar, bean.garlandUrl)
        //粉丝数
        binding.fansCount.text = v.context.getString(R.string.fans_count, bean.fansNum?.toString())
        //直播间
        binding.groupFollowEnter.visibility = if (bean.liveBean == null) {
            // INVISIBLE rather than GONE keeps the entry's space in the layout when the member has
            // no live room.
            View.INVISIBLE
        } else {
            // Each tap builds a new CheckLivePresenter from the row's context to open the member's
            // live room.
            binding.groupFollowEnter.setOnClickListener{
                CheckLivePresenter(v.context).watchLive(bean.liveBean)
            }
            View.VISIBLE
        }

        //等级
        bean.levelAnchor?.let {
            binding.levelGroup.setBackgroundColor(it.colorValue)
        }
        // This runs even when levelAnchor is null, in which case Glide is given a null thumb.
        Glide.with(v).load(bean.levelAnchor?.thumb).into(binding.levelImg)


    }
}
