/*
 * Shows a two-page wallet screen with total income and invite income tabs. onCreate inflates the
 * layout and calls setUpPager. setUpPager builds a MagicIndicator CommonNavigator whose adapter
 * takes its titles and underline from getIndicatorTitleView and getIndicatorView. It then gives
 * the ViewPager an IncomeFragmentAdaptor and binds the indicator to the pager, so the selected tab
 * and the visible page stay in step.
 */
package com.torlera.commonx.activity

import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.torlera.common.CommonAppConfig
import com.torlera.common.utils.DpUtil
import com.torlera.commonx.R
import com.torlera.commonx.common.CommonModel
import com.torlera.commonx.databinding.ActivityMyWalletBinding
import com.torlera.commonx.widget.IncomeFragmentAdaptor
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class MyWalletActivity : CommonActivity<CommonModel>() {
    lateinit var binding: ActivityMyWalletBinding
    lateinit var navigator: CommonNavigator
    lateinit var navigatorAdapter: CommonNavigatorAdapter
    /**
     * String resource ids. Their order fixes the page order, and the same array sets the
     * navigator's count and is passed to IncomeFragmentAdaptor.
     */
    val titles =
        arrayOf(
            R.string.total_income,
            R.string.invite_income,
        )
    /**
     * Resolved again on every read, so each getTitleView call converts every title to a string
     * just to use one of them.
     */
    val titleStringList: Array<String>
        get() {
            return titles.map { return@map getString(it) }.toTypedArray()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyWalletBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpPager()
    }

    override fun onStart() {
        super.onStart()
        setHeadTitle(R.string.my_wallet)
    }

    private fun setUpPager() {
        navigator = CommonNavigator(this)
        navigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return getIndicatorTitleView(context, titleStringList, index)
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return getIndicatorView(context)
            }
        }
        // Adjust mode spreads the tab titles across the indicator's width instead of letting them
        // scroll.
        navigator.isAdjustMode = true
        navigator.adapter = navigatorAdapter
        binding.transPageIndicator.navigator = navigator
        // The adaptor gets the raw resource ids rather than the resolved strings.
        binding.incomePager.adapter = IncomeFragmentAdaptor(supportFragmentManager, titles)
        // bind forwards the pager's scroll and selection events to the indicator, so swiping moves
        // the underline and the title colours.
        ViewPagerHelper.bind(binding.transPageIndicator, binding.incomePager)
    }

    protected fun getIndicatorTitleView(
        context: Context?,
        titles: Array<String>,
        index: Int
    ): IPagerTitleView {
        val view: SimplePagerTitleView
        view = ColorTransitionPagerTitleView(context)
        // Adds 7dp of horizontal padding on each side. ColorTransitionPagerTitleView blends from
        // normalColor to selectedColor as the pager scrolls.
        view.setPadding(DpUtil.dp2px(7), 0, DpUtil.dp2px(7), 0)
        view.normalColor = ContextCompat.getColor(this, R.color.gran_title_gray)
        view.selectedColor = ContextCompat.getColor(this, R.color.grand_title)
        view.text = titles[index]
        view.textSize = 14f
        view.paint.isFakeBoldText = true
        // In base function mode a tap on a title leaves the page unchanged; otherwise it selects
        // page index. Swiping does not pass through this listener.
        view.setOnClickListener {
            if (CommonAppConfig.getInstance().isBaseFunctionMode) {
                true
            } else {
                binding.incomePager.currentItem = index
                Unit
            }
        }
        return view
    }

    protected fun getIndicatorView(context: Context?): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // MODE_WRAP_CONTENT sizes the line to the title text, xOffset extends it 5dp beyond the
        // text on each side, and roundRadius rounds its ends by 2dp.
        indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
        indicator.xOffset = DpUtil.dp2px(5).toFloat()
        indicator.roundRadius = DpUtil.dp2px(2).toFloat()
        indicator.setColors(ContextCompat.getColor(this, R.color.global))
        return indicator
    }
}
