/*
 * Shows a live room's two ranking boards in a bottom sheet: a contribution board filled from
 * wealthRanking and a charm board filled from charmRanking. onStart builds the tab strip and the
 * list. getData then requests rankings for stream, refills the shared rankList for the selected
 * tab, renders up to three podium slots and refreshes the adapter. A tab click changes mTabIndex,
 * moves the indicator by hand and calls getData again. Avatars and list items open the host
 * LiveActivityV2's user dialog, and follow buttons send a follow request and hide when it
 * succeeds.
 */
package com.torlera.live.dialogV2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlera.common.bean.LiveRankingBean
import com.torlera.common.bean.RankingUserBean
import com.torlera.common.http.CommonHttpUtil
import com.torlera.common.http.HttpObjCallback
import com.torlera.common.interfaces.CommonCallback
import com.torlera.common.utils.DpUtil
import com.torlera.common.views.AvatarView
import com.torlera.live.R
import com.torlera.live.activityv2.LiveActivityV2
import com.torlera.live.adaptorV2.RankingAdaptor
import com.torlera.live.databinding.FragmentLiveRankingBinding
import com.torlera.live.http.LiveHttpUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class LiveRankingFragment : BottomSheetDialogFragment() {
    lateinit var binding: FragmentLiveRankingBinding

    /**
     * Room stream key passed unchanged to getLiveRanking. It must be set before the sheet starts,
     * because onStart triggers the first request.
     */
    var stream: String? = null
    /**
     * Holds the last parsed response, with both boards, even though only one board is listed at a
     * time; every successful getData replaces it.
     */
    var rankData: LiveRankingBean? = null
    /**
     * Copied to the adapter after each load and checked by renderTopThree, where the value 6 hides
     * all podium follow buttons.
     */
    var roomType: Int? = null
    /**
     * Index into titles: 0 selects the contribution board and 1 the charm board. It survives a
     * restart of the sheet, so setupPager reselects it.
     */
    var mTabIndex = 0
    private val rankList = mutableListOf<RankingUserBean>()
    /**
     * Item clicks open the user dialog only when the fragment's context is a LiveActivityV2;
     * otherwise the safe cast yields null and the click does nothing.
     */
    private val rankListAdapter = RankingAdaptor(rankList).apply {
        clickListener = com.torlera.common.interfaces.OnItemClickListener { item, _ ->
            (requireContext() as? LiveActivityV2)?.showUserDialog(item.userId.toString())
        }
    }

    /**
     * Returns at most the first three entries of the adapter's mList as a subList. For example, a
     * list of two gives entries 0 and 1, and an empty list gives nothing.
     */
    fun getTopTree(): List<RankingUserBean> {
        return rankListAdapter.mList.subList(0, 3.coerceAtMost(rankListAdapter.mList.size))
    }

    /**
     * Array order sets tab order, and getData matches mTabIndex against indexOf for each resource.
     * Reordering this array therefore swaps which board each tab loads.
     */
    val titles = arrayOf(R.string.contribution_board, R.string.charm_board)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_live_ranking, container, true)
        binding = FragmentLiveRankingBinding.bind(view)
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentLiveRankingBinding.bind(view)
    }

    fun getData() {
        LiveHttpUtil.getLiveRanking(stream, object : HttpObjCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                // Responses that arrive when the fragment is no longer added are dropped, because
                // renderTopThree touches binding and getString.
                if (!isAdded) return
                rankData = JSONObject.parseObject(info, LiveRankingBean::class.java)
                // Cleared before refilling so that switching tabs never mixes the two boards. A
                // null rankData or a null board leaves the list empty.
                rankList.clear()
                // An mTabIndex that matches neither title leaves the list empty.
                when (mTabIndex) {
                    titles.indexOf(R.string.charm_board)          -> {
                        rankList.addAll(rankData?.charmRanking ?: listOf())
                    }
                    
                    titles.indexOf(R.string.contribution_board) -> {
                        rankList.addAll(rankData?.wealthRanking ?: listOf())
                    }
                }
                // Slots with an entry are rewritten. With fewer than three users, the
                // remaining podium slots are cleared.
                renderTopThree()
                // Set before the notify so that rebound rows see the current roomType.
                rankListAdapter.roomType = roomType
                rankListAdapter.notifyDataSetChanged()
            }
        })
    }

    private fun setupPager() {
        // Loads the current tab first. Since onStart calls this, every restart of the sheet
        // fetches the data again.
        getData()
        val magic = binding.rankingIndicator
        val commonNaigator = CommonNavigator(requireContext())
        commonNaigator.adapter = object : CommonNavigatorAdapter(){
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerTitleView(context)

                titleView.normalColor = ContextCompat.getColor(
                    requireContext(), R.color.land_light
                )
                titleView.selectedColor = ContextCompat.getColor(
                    requireContext(), R.color.land
                )
                titleView.setText(titles[index])
                titleView.textSize = 19f
                titleView.setOnClickListener {
                    // Tapping the tab that is already selected does nothing, so no duplicate
                    // request is sent.
                    if (mTabIndex != index) {
                        mTabIndex = index
                        // Settling, then idle
                        binding.rankingIndicator.onPageScrollStateChanged(2)
                        // Nothing else in the shown code drives this indicator, so these calls
                        // move the line to the tapped tab.
                        binding.rankingIndicator.onPageSelected(index)
                        binding.rankingIndicator.onPageScrolled(index, 0f, 0)
                        binding.rankingIndicator.onPageScrollStateChanged(0)
                        // Fetches again from the server for the new tab instead of reusing the
                        // other board already held in rankData.
                        getData()
                    }
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                linePagerIndicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                linePagerIndicator.roundRadius = DpUtil.dp2px(2).toFloat()
                linePagerIndicator.setColors(
                    ContextCompat.getColor(requireContext(), R.color.land)
                )

                return linePagerIndicator
            }
        }
        // Adjust mode spreads the two titles across the full width of the indicator.
        commonNaigator.isAdjustMode = true
        magic.navigator = commonNaigator
        // Restores the highlight to mTabIndex, which matters when onStart rebuilds the navigator
        // after the user has changed tabs.
        magic.onPageSelected(mTabIndex)
        magic.onPageScrolled(mTabIndex, 0f, 0)
    }

    private fun setupRefreshView() {
        binding.rankingList.apply {
            adapter = rankListAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    fun renderTopThree() {
        // Podium slot i is filled from entry i, for at most three entries.
        getTopTree().forEachIndexed { i, item ->
            when (i) {
                0 -> {
                    setTopData(
                        item,
                        binding.userAvatarTop1,
                        binding.userNameTop1,
                        binding.userIdTop1,
                        binding.followBtn1,
                        binding.top1Amount,
                        binding.top1AmountGroup
                    )
                }

                1 -> {
                    setTopData(
                        item,
                        binding.userAvatarTop2,
                        binding.userNameTop2,
                        binding.userIdTop2,
                        binding.followBtn2,
                        binding.top2Amount,
                        binding.top2AmountGroup
                    )
                }

                2 -> {
                    setTopData(
                        item,
                        binding.userAvatarTop3,
                        binding.userNameTop3,
                        binding.userIdTop3,
                        binding.followBtn3,
                        binding.top3Amount,
                        binding.top3AmountGroup
                    )
                }
            }
        }
        // Example: with one ranked user, shown is 1, so slots two and three are cleared and slot
        // one keeps what setTopData wrote.
        val shown = getTopTree().size
        if (shown < 1) clearTopData(binding.userAvatarTop1, binding.userNameTop1, binding.userIdTop1, binding.followBtn1, binding.top1AmountGroup)
        if (shown < 2) clearTopData(binding.userAvatarTop2, binding.userNameTop2, binding.userIdTop2, binding.followBtn2, binding.top2AmountGroup)
        if (shown < 3) clearTopData(binding.userAvatarTop3, binding.userNameTop3, binding.userIdTop3, binding.followBtn3, binding.top3AmountGroup)
        // Runs last, so for roomType 6 it overrides the follow-button visibility set by setTopData
        // and clearTopData.
        if (roomType == 6) {
            listOf<View>(
                binding.followBtn1, binding.followBtn2, binding.followBtn3
            ).forEach { item -> item.visibility = View.GONE }
        }
    }

    private fun clearTopData(
        avatarView: AvatarView,
        nameTxt: TextView,
        idTxt: TextView,
        followBtn: View,
        amountGroup: View
    ) {
        // INVISIBLE keeps the space of the avatar and the follow button so the podium layout does
        // not shift. The amount group, by contrast, is removed with GONE.
        avatarView.visibility = View.INVISIBLE
        nameTxt.text = ""
        idTxt.text = ""
        followBtn.visibility = View.INVISIBLE
        amountGroup.visibility = View.GONE
    }

    private fun setTopData(
        item: RankingUserBean,
        avatarView: AvatarView,
        nameTxt: TextView,
        idTxt: TextView,
        followBtn: View,
        amount: TextView,
        amountGroup: View
    ) {
        avatarView.visibility = View.VISIBLE
        avatarView.setData(item.avatar, item.garlandUrl)
        nameTxt.text = item.userNickname
        idTxt.text = getString(R.string.user_show_id, item.userCode.toString())
        // When amount is null, neither the amount text nor its group's visibility is changed, so
        // both keep whatever the slot showed before.
        item.amount?.let {
            amountGroup.visibility = View.VISIBLE
            amount.text = it.toString()
        }
        // Users already followed get an invisible follow button that still keeps its space.
        followBtn.visibility = if (item.checkFollow()) View.INVISIBLE else View.VISIBLE
        avatarView.setOnClickListener {
            (requireContext() as? LiveActivityV2)?.showUserDialog(item.userId.toString())
        }
        followBtn.setOnClickListener {
            CommonHttpUtil.setAttention(
                item.userId.toString(),
                object : CommonCallback<Int>() {
                    override fun callback(result: Int?) {
                        // Only a result of 1 hides the button; null or any other value leaves it
                        // tappable.
                        if (result != null && result == 1) {
                            followBtn.visibility = View.INVISIBLE
                        }
                    }
                }
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // setupPager runs before the list gets its adapter and layout manager, and both steps are
        // repeated on every onStart.
        setupPager()
        setupRefreshView()
    }
}
