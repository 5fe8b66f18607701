/*
 * Fills one join-request row with the member's avatar, name, fan count, level image and gender
 * with age. Clicks on the agree and refuse buttons become a call to onApprove with the bound
 * member and true or false. The adapter sets onApprove right after setData on each bind.
 */
package com.torlera.commonx.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.torlera.common.bean.TeamMemberBean
import com.torlera.commonx.R
import com.torlera.commonx.databinding.ItemJoinTeamApprovalBinding

class JoinApprovalVH(private val cv: View) : RecyclerView.ViewHolder(cv), View.OnClickListener {
    val binding = ItemJoinTeamApprovalBinding.bind(cv)
    var onApprove: ((TeamMemberBean, Boolean) -> Unit)? = null
    private var mBean:TeamMemberBean? = null

    fun setData(bean: TeamMemberBean){
        //用户头像
        Glide.with(cv).load(bean.avatar).into(binding.avatar)
        //用户昵称
        binding.memberName.text=bean.userName
        //粉丝数
        binding.fansCount.text = cv.context.getString(R.string.fans_count, bean.fansNum.toString())
        //等级
        Glide.with(cv).load(bean.levelAnchor?.thumb).into(binding.levelImg)
        //性别和年龄
        binding.genderView.setGenderAndAge(bean.sex, bean.age.toString())

        binding.agreeBtn.setOnClickListener(this)
        binding.refuseBtn.setOnClickListener(this)
        mBean = bean
    }

    /**
     * A click from any other view maps to null and calls nothing. The call runs inside
     * runCatching, so an exception from the callback, or from having no bound member, is
     * swallowed.
     */
    override fun onClick(v: View?) {
        val b = when(v?.id){
            R.id.agree_btn -> true
            R.id.refuse_btn -> false
            else -> null
        }
        runCatching {
            if(b != null){
                onApprove?.invoke(mBean!!, b)
            }
        }
    }
}
