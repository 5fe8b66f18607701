/*
 * Builds a two-tab screen: a tab strip across the top and a swipeable pager below it, with
 * TransferFragment on page 0 and TransferRecordFragment on page 1. onCreate inflates the layout
 * and attaches the view model before setupPager runs, because setupPager reads binding. The strip
 * and the pager are kept in step in two ways: ViewPagerHelper passes pager movement to the strip,
 * and title clicks set the pager's current item. Selecting page 1 asks the already-created record
 * fragment to refresh its data.
 */
package com.torlera.commonx.activity

import android.content.Context
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.torlera.common.CommonAppConfig
import com.torlera.common.R
import com.torlera.common.utils.DpUtil
import com.torlera.commonx.common.CommonModel
import com.torlera.commonx.databinding.ActivityTransferBinding
import com.torlera.commonx.fragment.TransferFragment
import com.torlera.commonx.fragment.TransferRecordFragment
import com.torlera.commonx.utils.StatusBarUtil
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class TransferActivity : CommonActivity<CommonModel>(){

    lateinit var binding: ActivityTransferBinding
    /**
     * Title string ids in page order; the strip's tab count comes from this array's size, while
     * TransferFragmentAdapter hard-codes 2, so the two must be kept equal.
     */
    val titles = arrayOf(R.string.transfer, R.string.transfer_record)
    lateinit var mNavi: CommonNavigator
    lateinit var navigatorAdapter: CommonNavigatorAdapter

    /**
     * Resolved again on every read, so each getTitleView call rebuilds the whole array just to
     * pick one entry.
     */
    val titleStringList: Array<String>
        get() = titles.map { getString(it) }.toTypedArray()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,
            com.torlera.commonx.R.layout.activity_transfer
        )
        // Set before setupPager so layout expressions bound to vm already have a model.
        binding.vm = initViewModel(CommonModel::class.java)
        StatusBarUtil.transparencyBar(this)
        StatusBarUtil.StatusBarLightMode(this)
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
        // Adjust mode splits the strip's width among the titles instead of laying them out in a
        // scrolling row.
        mNavi.isAdjustMode = true
        mNavi.adapter = navigatorAdapter
        binding.transferTypeIndicator.navigator = mNavi
        val adapter = TransferFragmentAdapter(supportFragmentManager)
        binding.transferPager.adapter = adapter
        // Without this binding, swiping the pager would not move the strip's highlight.
        ViewPagerHelper.bind(binding.transferTypeIndicator, binding.transferPager)
        binding.transferPager.addOnPageChangeListener(object :ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Runs only when the page changes, not on the first display, so the record page is
            // refreshed each time the user comes back to it.
            override fun onPageSelected(position: Int) {
                if (position == 1) {
                    // FragmentPagerAdapter adds its pages to supportFragmentManager, so the record
                    // fragment is found there; if it has not been created yet the safe cast gives
                    // null and nothing is refreshed.
                    val fragment = supportFragmentManager.fragments.firstOrNull { it is TransferRecordFragment } as? TransferRecordFragment
                    fragment?.refreshData()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    protected fun getIndicatorTitleView(
        context: Context,
        titles: Array<String>,
        index: Int
    ): IPagerTitleView {
        // Color-transition titles blend between normalColor and selectedColor as the pager
        // scrolls.
        val simplePagerTitleView: SimplePagerTitleView = ColorTransitionPagerTitleView(context)
        simplePagerTitleView.text = titles[index]
        simplePagerTitleView.textSize = 14f
        simplePagerTitleView.normalColor = getColor(com.torlera.commonx.R.color.item_title_unselected)
        simplePagerTitleView.selectedColor = getColor(com.torlera.commonx.R.color.item_title_selected)
        simplePagerTitleView.paint.isFakeBoldText = true
        // The listener captures this tab's index; when isBaseFunctionMode is true, clicks are
        // ignored but swiping still changes pages.
        simplePagerTitleView.setOnClickListener {
            if (!CommonAppConfig.getInstance().isBaseFunctionMode) {
                binding.transferPager.setCurrentItem(index)
            }
        }
        return simplePagerTitleView
    }

    protected fun getIndicatorView(context: Context): IPagerIndicator {
        // Draws a rounded filled box behind the selected title, padded 2 dp vertically and 8 dp
        // horizontally (converted to pixels); the radius of 17 is in pixels.
        val indicator = WrapPagerIndicator(context)
        indicator.verticalPadding = DpUtil.dp2px( 2)
        indicator.horizontalPadding = DpUtil.dp2px( 8)
        indicator.fillColor = getColor(com.torlera.commonx.R.color.item_title_box)
        indicator.roundRadius = 17f
        return indicator

    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED, and the
     * other page is held at STARTED.
     */
    class TransferFragmentAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Called only for pages the fragment manager does not already hold; the else branch covers
         * positions of 2 or more, which a count of 2 never requests.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> TransferFragment()
                1 -> TransferRecordFragment()
                else -> TransferFragment()
            }
        }

        override fun getCount() = 2
    }

    override fun onStart() {
        super.onStart()
        // Set on every start rather than once in onCreate.
        setHeadTitle(com.torlera.commonx.R.string.transfer_title)
    }
}
