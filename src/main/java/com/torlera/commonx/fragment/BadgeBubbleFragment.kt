/*
 * Shows the user's owned badges or owned chat bubbles in a two-column grid, with the choice made
 * by the type stored in the fragment arguments. Each onResume asks UserItemVM for the available
 * items, keeps those that are active or carry a style, refills badgeList or bubbleList and hands
 * it to the matching lazily built adapter. Tapping an item toggles wearing through the view model,
 * and its callback reloads the list and posts WearingInfoChangedEvent. The not-owned label and the
 * shop list in the shared layout are hidden once the view exists. binding and vm are set in
 * onCreateView, so they may be read only after that.
 */
package com.torlera.commonx.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.torlera.common.bean.BadgeBubbleBean
import com.torlera.common.custom.ItemDecoration
import com.torlera.common.event.WearingInfoChangedEvent
import com.torlera.common.utils.DpUtil
import com.torlera.commonx.R
import com.torlera.commonx.activity.UserItemVM
import com.torlera.commonx.databinding.FrgItemShopBinding
import com.torlera.commonx.widget.BadgeBubbleAdapter
import org.greenrobot.eventbus.EventBus

// 用户物品列表 Fragment
class BadgeBubbleFragment() : Fragment() {
    // The type is kept in arguments, so the fragment the system recreates shows the same list.
    constructor(itemType: Int) : this() {
        arguments = Bundle().apply { putInt(ITEM_TYPE, itemType) }
    }
    /**
     * Read on every access, and it throws if arguments were never set, so the fragment must be
     * built through the Int constructor. The value is compared against the string resource ids
     * item_badge and item_bubble, and any other value loads nothing.
     */
    private val itemType: Int get() = requireArguments().getInt(ITEM_TYPE)
    private lateinit var binding: FrgItemShopBinding
    private lateinit var vm: UserItemVM
    // 分两个列表
    private val badgeList = mutableListOf<BadgeBubbleBean>()
    private val bubbleList = mutableListOf<BadgeBubbleBean>()
    // 分两个 adapter
    private val badgeAdapter: BadgeBubbleAdapter by lazy { BadgeBubbleAdapter(
        itemType = itemType,
        isBadge = true
    ).apply {
        // Built on first use by setupBadgeListView. The click hands the tapped item to
        // handleBadgeClick together with the host activity, which requireActivity throws on if the
        // fragment is detached.
        onItemClick = { handleBadgeClick(requireActivity(), it) }
    } }
    private val bubbleAdapter: BadgeBubbleAdapter by lazy { BadgeBubbleAdapter(
        itemType = itemType,
        isBadge = false
    ).apply {
        onItemClick = { handleBubbleClick(requireActivity(), it) }
    } }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FrgItemShopBinding.inflate(inflater, container, false)
        // Scoped to this fragment and set here, before onViewCreated and onResume read it.
        vm = ViewModelProviders.of(this).get(UserItemVM::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 列表项间距
        binding.myItemList.addItemDecoration(
            ItemDecoration(
                requireContext(),
                requireContext().getColor(R.color.transparent),
                DpUtil.dp2px(8).toFloat(),
                2f
            ).apply {
                setOnlySetItemOffsetsButNoDraw(false)
            }
        )
        // 隐藏 "未拥有" 标签和列表
        hideNotOwnedSection()
    }

    private fun hideNotOwnedSection() {
        // 查找并隐藏 "未拥有" 文本标签
        val parent = binding.myListGroup.parent as? ViewGroup
        // The label is found among myListGroup's siblings by matching its text to the not_owned
        // string. Only the first match is hidden, and nothing is hidden if the group has no
        // ViewGroup parent or no sibling matches.
        parent?.let { p ->
            for (i in 0 until p.childCount) {
                val child = p.getChildAt(i)
                if (child is TextView && child.text == getString(com.torlera.common.R.string.not_owned)) {
                    child.visibility = View.GONE
                    break
                }
            }
        }
        
        // 隐藏商店物品列表
        binding.shopItemList.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // 每次页面可见时刷新数据
        Log.d(TAG, "onResume - itemType: $itemType")
        // Reloads on every resume, so returning from another screen shows wearing changes made
        // there.
        loadBadgeBubbleData()
    }

    private fun loadBadgeBubbleData() {
        Log.d(TAG, "loadBadgeBubbleData - 开始加载数据")
        // 获取用户可用的铭牌气泡
        vm.getUserAvailableBadgeBubbles { result ->
            Log.d(TAG, "getUserAvailableBadgeBubbles 回调 - result: $result")
            // The view model outlives a rotation; a page the system has replaced since asking leaves
            // the answer to the new page, which asks again.
            if (!isAdded) return@getUserAvailableBadgeBubbles
            if (result == null) {
                Log.d(TAG, "getUserAvailableBadgeBubbles 返回 null，显示空状态")
                showEmptyState()
                return@getUserAvailableBadgeBubbles
            }
            
            // A result whose badges are null is treated as an empty list, so it ends with a hidden
            // myListGroup through the setup method rather than through showEmptyState.
            val badgeBubbles = result.badges ?: emptyList()
            Log.d(TAG, "获取到铭牌气泡数据 - 总数: ${badgeBubbles.size}")
            
            // 过滤拥有的物品
            when (itemType) {
                com.torlera.common.R.string.item_badge -> { // 拥有的铭牌：isActive=true或者有铭牌样式
                    Log.d(TAG, "处理铭牌数据")
                    badgeList.clear()
                    // An item counts as owned if isActive() is true or its badgeStyle is
                    // non-empty. For example, of three items where one is active, one has only a
                    // style and one has neither, two are kept.
                    val ownedBadges = badgeBubbles.filter { badge ->
                        badge.isActive() || !badge.badgeStyle.isNullOrEmpty()
                    }
                    badgeList.addAll(ownedBadges)
                    Log.d(TAG, "过滤后的铭牌数据: ${badgeList.size}")
                    setupBadgeListView()
                }
                com.torlera.common.R.string.item_bubble -> { // 拥有的气泡：isActive=true或者有气泡样式
                    Log.d(TAG, "处理气泡数据")
                    bubbleList.clear()
                    val ownedBubbles = badgeBubbles.filter { bubble ->
                        bubble.isActive() || !bubble.bubbleStyle.isNullOrEmpty()
                    }
                    bubbleList.addAll(ownedBubbles)
                    Log.d(TAG, "过滤后的气泡数据: ${bubbleList.size}")
                    setupBubbleListView()
                }
            }
        }
    }

    private fun showEmptyState() {
        Log.d(TAG, "showEmptyState - 显示空状态")
        badgeList.clear()
        bubbleList.clear()
        when (itemType) {
            com.torlera.common.R.string.item_badge -> setupBadgeListView()
            com.torlera.common.R.string.item_bubble -> setupBubbleListView()
        }
        // setupBadgeListView and setupBubbleListView already hide the group for an empty list, and
        // this line also hides it when itemType matches neither type.
        binding.myListGroup.visibility = View.GONE
    }

    private fun setupBadgeListView() {
        binding.myItemList.apply {
            // A new two-column GridLayoutManager and this adapter are installed on every load,
            // replacing whatever the previous call set.
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = badgeAdapter
        }
        
        if (badgeList.isEmpty()) {
            binding.myListGroup.visibility = View.GONE
        } else {
            binding.myListGroup.visibility = View.VISIBLE
        }

        // The same badgeList instance is passed on every load, and the loader clears and refills
        // it beforehand.
        badgeAdapter.updateData(badgeList)
    }

    private fun setupBubbleListView() {
        binding.myItemList.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = bubbleAdapter
        }
        if (bubbleList.isEmpty()) {
            binding.myListGroup.visibility = View.GONE
        } else {
            binding.myListGroup.visibility = View.VISIBLE
        }

        // Both types share myItemList, so only the adapter for this fragment's type is ever
        // attached to it.
        bubbleAdapter.updateData(bubbleList)
    }

    private fun handleBadgeClick(context: FragmentActivity, item: BadgeBubbleBean) {
        Log.d(TAG, "=== 铭牌点击事件 ===")
        Log.d(TAG, "点击的铭牌数据: id=${item.id}, touid=${item.touid}, badgeType=${item.badgeType}")
        Log.d(TAG, "当前佩戴状态: isWearingBadge=${item.getIsWearingBadge()}, isWearingBadge()=${item.isWearingBadge()}")
        Log.d(TAG, "铭牌样式: badgeStyle=${item.badgeStyle}")
        Log.d(TAG, "显示名称: ${item.getBadgeDisplayName()}")
        
        // Wearing state decides the request. Unwearing sends badgeTouid 0 and wearing sends the
        // item's touid, while type, id and auction id are sent either way.
        if (item.isWearingBadge()) {
            // 取消佩戴 - 准备参数
            Log.d(TAG, "当前已佩戴，执行取消佩戴操作")
            vm.setUserWearingBadge(
                badgeTouid = 0,
                badgeType = item.badgeType,
                badgeId = item.id,
                auctionId = item.auction_id
            ) {
                // The reload runs before the event is posted. Its callback goes through the
                // isAdded check, so a detached fragment skips the list update, but the event is
                // still posted.
                Log.d(TAG, "取消佩戴操作完成，重新加载数据")
                loadBadgeBubbleData() // 刷新数据
                // 发送佩戴信息变化事件
                EventBus.getDefault().post(WearingInfoChangedEvent())
            }
        } else {
            // 佩戴
            Log.d(TAG, "当前未佩戴，执行佩戴操作")
            vm.setUserWearingBadge(
                badgeTouid = item.touid,
                badgeType = item.badgeType,
                badgeId = item.id,
                auctionId = item.auction_id
            ) {
                Log.d(TAG, "佩戴操作完成，重新加载数据")
                loadBadgeBubbleData() // 刷新数据
                // 发送佩戴信息变化事件
                EventBus.getDefault().post(WearingInfoChangedEvent())
            }
        }
    }

    private fun handleBubbleClick(context: FragmentActivity, item: BadgeBubbleBean) {
        Log.d(TAG, "=== 气泡点击事件 ===")
        Log.d(TAG, "点击的气泡数据: id=${item.id}, touid=${item.touid}, badgeType=${item.badgeType}")
        Log.d(TAG, "当前佩戴状态: isWearingBubble=${item.getIsWearingBubble()}, isWearingBubble()=${item.isWearingBubble()}")
        Log.d(TAG, "气泡样式: bubbleStyle=${item.bubbleStyle}")
        Log.d(TAG, "显示名称: ${item.getBubbleDisplayName()}")
        
        // Unlike badges, only touid and badgeType are sent. Unwearing sends bubbleTouid 0.
        if (item.isWearingBubble()) {
            // 取消佩戴 - 准备参数
            Log.d(TAG, "当前已佩戴，执行取消佩戴操作")
            vm.setUserWearingBubble(
                bubbleTouid = 0,
                badgeType = item.badgeType
            ) {
                Log.d(TAG, "取消佩戴操作完成，重新加载数据")
                loadBadgeBubbleData() // 刷新数据
                // 发送佩戴信息变化事件
                EventBus.getDefault().post(WearingInfoChangedEvent())
            }
        } else {
            // 佩戴
            Log.d(TAG, "当前未佩戴，执行佩戴操作")
            vm.setUserWearingBubble(
                bubbleTouid = item.touid,
                badgeType = item.badgeType
            ) {
                Log.d(TAG, "佩戴操作完成，重新加载数据")
                loadBadgeBubbleData() // 刷新数据
                // 发送佩戴信息变化事件
                EventBus.getDefault().post(WearingInfoChangedEvent())
            }
        }
    }

    companion object {
        private const val TAG = "BadgeBubbleFragment"
        /**
         * Key under which the constructor stores itemType in the arguments Bundle.
         */
        private const val ITEM_TYPE = "ITEM_TYPE"
    }
}
