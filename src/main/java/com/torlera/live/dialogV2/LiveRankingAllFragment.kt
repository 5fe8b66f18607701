/*
 * Shows a daily gift ranking as a bottom sheet with two tabs, a contribution board and a charm
 * board. On every onStart it sets the amount style, builds the tab strip, requests the ranking for
 * the current tab and attaches the list adapter. A tab click changes mTabIndex, which decides the
 * rank type sent to the server, which response group is shown and whether the amount icon appears;
 * it then fetches again. Each response clears and refills the shared list and two uid-keyed maps,
 * which the adapter reads back through lambdas while binding rows.
 */
package com.torlera.live.dialogV2

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlera.common.bean.RankingUserBean
import com.torlera.common.http.HttpObjCallback
import com.torlera.common.utils.DpUtil
import com.torlera.common.utils.JSONUtil
import com.torlera.live.R
import com.torlera.live.activityv2.LiveActivityV2
import com.torlera.live.adaptorV2.RankingAdaptor
import com.torlera.live.bean.DailyGiftRankGroupBean
import com.torlera.live.bean.DailyGiftRankItemBean
import com.torlera.live.databinding.FragmentLiveRankingBinding
import com.torlera.live.http.LiveHttpUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class LiveRankingAllFragment : BottomSheetDialogFragment() {

    private val rankList = mutableListOf<RankingUserBean>()

    private val rankListAdapter = RankingAdaptor(rankList).apply {
        hideFollowBtn = true
        listOnlyMode = true
        // The lambdas read the maps only when a row is bound, and the keys must match the raw uid
        // text: uid "0123" becomes userId 123, so the lookup for "123" misses and returns null.
        rankIndexProvider = { bean -> rankIndexMap[bean.userId.toString()] }
        amountTextProvider = { bean -> rankTotalValueMap[bean.userId.toString()] }
        // The click opens the user dialog only when the hosting context is a LiveActivityV2; in
        // any other host it does nothing.
        clickListener = com.torlera.common.interfaces.OnItemClickListener { bean, _ ->
            (requireContext() as? LiveActivityV2)?.showUserDialog(bean.userId.toString())
        }
    }

    var roomType: Int? = null

    /**
     * Index into titles, so 0 selects the contribution board and 1 the charm board.
     */
    var mTabIndex = 0

    // 0: 贡献榜, 1: 魅力榜
    val titles = arrayOf(
        R.string.contribution_board,
        R.string.charm_board
    )

    private fun isCharmBoard(): Boolean {
        // The charm board sits at index 1 of titles, so this is true only while tab 1 is selected.
        return mTabIndex == titles.indexOf(R.string.charm_board)
    }

    /**
     * Tab 1 gives type 2 and tab 0 gives type 1; the same number goes into the request and is used
     * to choose the response group.
     */
    private fun getRankType(): Int = if (isCharmBoard()) 2 else 1

    private val rankIndexMap = mutableMapOf<String, String>() // uid -> rank
    private val rankTotalValueMap = mutableMapOf<String, String>() // uid -> totalValue

    private fun updateAmountDisplayStyle() {
        // The amount icon is shown on the contribution board and hidden on the charm board.
        rankListAdapter.showAmountIcon = !isCharmBoard()
    }

    private fun DailyGiftRankItemBean.toRankingUserBean(): RankingUserBean {
        // A missing or non-numeric uid becomes 0L, and the thumbnail is used as the avatar
        // whenever it is not blank.
        return RankingUserBean(
            userId = uid?.toLongOrNull() ?: 0L,
            avatar = if (!avatarThumb.isNullOrBlank()) avatarThumb else avatar,
            userNickname = userNickname,
            userCode = userCode, amount = null, garlandUrl = null, attention = null,
        )
    }

    private fun parseRankItems(info: String?): List<DailyGiftRankItemBean> {
        if (info.isNullOrBlank()) return emptyList()
        val groups = JSONUtil.parseArray(info, DailyGiftRankGroupBean::class.java)
        if (groups.isEmpty()) return emptyList()

        val expectedType = getRankType().toString()
        // If no group matches the requested type, the first group is used, so asking for type "2"
        // when the response only has a type "1" group still shows that group's list.
        val selectedGroup = groups.firstOrNull { it.type == expectedType } ?: groups.firstOrNull()
        return selectedGroup?.list.orEmpty()
    }

    lateinit var binding: FragmentLiveRankingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_live_ranking, container, true)
        binding = FragmentLiveRankingBinding.bind(view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentLiveRankingBinding.bind(view)
        binding.aceGroup.visibility = View.GONE
        // 重置 rankingList 父布局的 topMargin 为 0
        (binding.rankingList.parent as? View)?.apply {
            layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply { topMargin = 0 }
        }
    }

    fun getData() {
        LiveHttpUtil.getDailyGiftRank(getRankType(), object : HttpObjCallback() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                // All three collections are cleared together so that rows, ranks and amounts
                // always come from the same response; blank info leaves them empty.
                rankList.clear()
                rankIndexMap.clear()
                rankTotalValueMap.clear()
                val items = parseRankItems(info)
                items.forEach {
                    rankList.add(it.toRankingUserBean())
                    // An item without a uid still gets a row, but it has no map entries, so its
                    // rank and amount providers return null; a null totalValue is stored as an
                    // empty string.
                    it.uid?.let { uid ->
                        rankIndexMap[uid] = it.rank
                        rankTotalValueMap[uid] = it.totalValue ?: ""
                    }
                }
                updateAmountDisplayStyle()
                rankListAdapter.roomType = roomType
                // The whole list is replaced, so the adapter is refreshed in full.
                rankListAdapter.notifyDataSetChanged()
            }
        })
    }

    private fun setupPager() {
        // Runs on every onStart, so each time the sheet returns to the foreground the current tab
        // is fetched again.
        getData()
        val rankingIndicator = binding.rankingIndicator
        //toolbar setup
        val toolbarNavigator = CommonNavigator(requireContext()).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return titles.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return ColorTransitionPagerTitleView(context).apply {
                        normalColor = ContextCompat.getColor(requireContext(), R.color.land_light)
                        selectedColor = ContextCompat.getColor(requireContext(), R.color.land)
                        setText(titles[index])
                        textSize = 19F
                        setOnClickListener {
                            // Clicking the tab that is already selected does nothing. No ViewPager
                            // drives the indicator, so a click on another tab feeds it the settle,
                            // select, scroll and idle callbacks by hand and then refetches for the
                            // new type.
                            if (mTabIndex != index) {
                                mTabIndex = index
                                updateAmountDisplayStyle()
                                rankingIndicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING)
                                rankingIndicator.onPageSelected(mTabIndex)
                                rankingIndicator.onPageScrolled(index, 0F, 0)
                                rankingIndicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE)
                                getData()
                            }
                        }
                    }
                }

                override fun getIndicator(context: Context?): IPagerIndicator {
                    return LinePagerIndicator(context).apply {
                        mode = LinePagerIndicator.MODE_WRAP_CONTENT
                        roundRadius = DpUtil.dp2px(2).toFloat()
                        setColors(ContextCompat.getColor(requireContext(), R.color.land))
                    }
                }

            }
            isAdjustMode = true
        }
        rankingIndicator.navigator = toolbarNavigator
        // The rebuilt navigator starts on the first tab, so it is moved back to the current one.
        rankingIndicator.onPageSelected(mTabIndex)
        // Scrolling with a zero offset places the line indicator directly under the current tab.
        rankingIndicator.onPageScrolled(mTabIndex, 0F, 0)
    }

    private fun setupRefreshView() {
        binding.rankingList.apply {
            adapter = rankListAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    /**
     * The amount style is set before the fetch, so the icon already matches the tab when the first
     * rows are drawn.
     */
    override fun onStart() {
        super.onStart()
        updateAmountDisplayStyle()
        setupPager()
        setupRefreshView()
    }

    override fun onDestroy() {
        // Cancels requests filed under the "getDailyGiftRank" tag before the fragment is
        // destroyed.
        LiveHttpUtil.cancel("getDailyGiftRank")
        super.onDestroy()
    }
}
