/*
 * Builds a decoration shop screen: a five-tab strip above a swipeable pager, with one page per
 * category in the order of titles. onCreate inflates the layout, attaches UserItemVM and then
 * calls setupPager, which needs binding to be set. setupPager gives the strip its titles and
 * indicator through an anonymous navigator adapter, fills the pager with MixedFragmentAdaptor and
 * links the two. Title clicks switch pages only when isBaseFunctionMode is false, while swiping
 * works in either case.
 */
package com.torlera.commonx.activity

import android.content.Context
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.torlera.common.CommonAppConfig
import com.torlera.common.R
import com.torlera.common.utils.DpUtil
import com.torlera.commonx.databinding.ActivityItemShopBinding
import com.torlera.commonx.widget.MixedFragmentAdaptor
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class UserItemShopActivity : CommonActivity<UserItemVM>() {

    lateinit var binding: ActivityItemShopBinding
    /**
     * The strip's tab count comes from this array's size, and the same ids are passed to
     * MixedFragmentAdaptor, so adding or reordering an entry affects both.
     */
    val titles = arrayOf(R.string.item_garland, R.string.item_ride, R.string.item_badge, R.string.item_bubble, R.string.item_liang)
    lateinit var mNavi: CommonNavigator
    lateinit var navigatorAdapter: CommonNavigatorAdapter

    /**
     * Built again on every read, so each title view turns all five ids into strings.
     */
    val titleStringList: Array<String>
        get() = titles.map { getString(it) }.toTypedArray()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, com.torlera.commonx.R.layout.activity_item_shop)
        binding.vm = initViewModel(UserItemVM::class.java)
        changeStatusBarWhite(true)
        setupPager()
    }

    private fun setupPager() {
        mNavi = CommonNavigator(this)
        navigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(
                context: Context,
                index: Int
            ): IPagerTitleView {
                return getIndicatorTitleView(context, titleStringList, index)
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return getIndicatorView(context)
            }
        }
        // Adjust mode spreads the five titles evenly across the strip's width, with no scrolling.
        mNavi.isAdjustMode = true
        mNavi.adapter = navigatorAdapter
        binding.itemTypeIndicator.navigator = mNavi
        val adaptor = MixedFragmentAdaptor(supportFragmentManager,titles.toList())
        binding.itemShopPager.adapter = adaptor
        // Passes pager scrolling and page selection to the strip so the highlight follows swipes.
        ViewPagerHelper.bind(binding.itemTypeIndicator, binding.itemShopPager)
    }


    protected fun getIndicatorTitleView(
        context: Context,
        titles: Array<String>,
        index: Int
    ): IPagerTitleView {
        // ColorTransitionPagerTitleView fades each title between the unselected and selected
        // colors as a swipe goes on.
        val simplePagerTitleView: SimplePagerTitleView = ColorTransitionPagerTitleView(context)
        simplePagerTitleView.text = titles[index]
        simplePagerTitleView.textSize = 14f
        simplePagerTitleView.normalColor = getColor(com.torlera.commonx.R.color.item_title_unselected)
        simplePagerTitleView.selectedColor = getColor(com.torlera.commonx.R.color.item_title_selected)
        simplePagerTitleView.paint.isFakeBoldText = true
        // The captured index is this title's position, which matches the pager page at the same
        // index.
        simplePagerTitleView.setOnClickListener {
            if (!CommonAppConfig.getInstance().isBaseFunctionMode) {
                binding.itemShopPager.setCurrentItem(index)
            }
        }
        return simplePagerTitleView
    }

    protected fun getIndicatorView(context: Context): IPagerIndicator {
        // The selected title sits in a rounded filled box padded 2 dp above and below and 8 dp on
        // each side; the radius of 17 is in raw pixels.
        val indicator = WrapPagerIndicator(context)
        indicator.verticalPadding = DpUtil.dp2px(2)
        indicator.horizontalPadding = DpUtil.dp2px(8)
        indicator.fillColor = getColor(com.torlera.commonx.R.color.item_title_box)
        indicator.roundRadius = 17f
        return indicator

    }

    override fun onStart() {
        super.onStart()
        // The header title is set again on every start.
        setHeadTitle(com.torlera.commonx.R.string.deco_shop)
    }

}
