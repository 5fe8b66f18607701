/*
 * Shows GuardBean entries as RecyclerView rows. setData stores a copied list and redraws
 * everything. The adapter callbacks read that list to count rows and bind them, and
 * GuardViewHolder fills each row's rank, avatar, name, icons and contribution.
 */
package com.torlera.commonx.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlera.common.bean.GuardBean
import com.torlera.common.utils.RouteUtil
import com.torlera.commonx.R
import com.torlera.commonx.databinding.ItemGuardListBinding
import java.util.ConcurrentModificationException

class GuardListAdapter : RecyclerView.Adapter<GuardListAdapter.GuardViewHolder>() {

    /**
     * Swapped whole by setData and never changed in place; volatile makes the newest reference
     * visible to other threads.
     */
    @Volatile
    private var guardianList: List<GuardBean> = emptyList()

    fun setData(list: List<GuardBean>) {
        // The copy keeps later edits to the caller's list out of the adapter.
        guardianList = list.toList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuardViewHolder {
        val binding =
            ItemGuardListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GuardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GuardViewHolder, position: Int) {
        // Out-of-range positions leave the holder's previous content unchanged.
        if (position in guardianList.indices) {
            holder.bind(guardianList[position], position)
        }
    }

    override fun getItemCount(): Int {
        return try {
            guardianList.size
        } catch (e: ConcurrentModificationException) {
            0
        }
    }

    inner class GuardViewHolder(private val binding: ItemGuardListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(guardBean: GuardBean, position: Int) {
            // 设置排名
            val rank = position + 4
            // The shown rank is the position plus four, so position 0 shows 4.
            binding.tvRank.text = rank.toString()

            // 设置头像
            binding.avatar.setData(guardBean.avatar, guardBean.garlandUrl)
            // Reassigned on every bind, so a recycled holder opens the user of the item it now
            // shows.
            binding.avatar.setOnClickListener {
                RouteUtil.forwardUserCenter(binding.root.context, guardBean.id)
            }

            // 设置用户名
            binding.tvName.text = guardBean.userNickName

            // 设置性别图标
            val imgSex = if (guardBean.sex == 2) {
                R.mipmap.icon_nv // 女
            } else {
                // Every sex value except 2 uses this icon.
                R.mipmap.icon_nan // 男
            }
            binding.imgSex.setImageResource(imgSex)

            // 设置守护图标
            val imgGuard = if (guardBean.guardianType == 2) {
                R.mipmap.icon_guard_2 // 守护类型2
            } else {
                // Every guardianType except 2 uses this icon.
                R.mipmap.icon_guard_1
            }
            binding.imgGuard.setImageResource(imgGuard)

            // 设置贡献值
            binding.tvDiamondCount.text = guardBean.totalContribution.toString()
        }
    }
}
