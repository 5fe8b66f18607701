/*
 * Shows a user's relation lists in a swipeable pager with a tab indicator, choosing which tabs
 * exist from flags in the launching intent. onCreate reads the visitor and fans flags and a start
 * index, then setUpPager builds the indicator and the fragment adapter from the flag-driven title
 * arrays and binds them. The flags must be read before setUpPager runs, because both title getters
 * check them on every read.
 */
package com.torlera.commonx.activity

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.torlera.common.CommonAppConfig
import com.torlera.common.utils.DpUtil
import com.torlera.commonx.R
import com.torlera.commonx.databinding.ActivityUserRelationBinding
import com.torlera.commonx.utils.StatusBarUtil
import com.torlera.commonx.widget.RelationFragmentAdaptor
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class UserRelationActivity : CommonActivity<UserRelationVM>() {

    /**
     * If both flags are true, visitor mode wins because it is checked first.
     */
    companion object {
        const val KEY_IS_VISITOR = "KEY_IS_VISITOR"
        const val KEY_IS_FANS = "KEY_IS_FANS"
    }

    lateinit var binding: ActivityUserRelationBinding
    lateinit var navigator: CommonNavigator
    lateinit var navigatorAdapter: CommonNavigatorAdapter

    private var isVisitor = false
    private var isFans = false
    /**
     * Starting page from the "index" extra, defaulting to the first tab.
     */
    private var index = 0

    /**
     * Resource ids passed to the fragment adapter: one for visitor or fans mode, otherwise follow,
     * friend and fans in that order.
     */
    @get:StringRes
    val titles: Array<Int>
        get() {
            return when {
                isVisitor -> {
                    arrayOf(
                        R.string.visitor
                )
                }
                isFans -> {
                    arrayOf(
                        R.string.fans
                    )
                }
                else -> arrayOf(
                    R.string.follow,
                    R.string.friend,
                    R.string.fans
                )
            }
        }

    /**
     * Tab labels with the same size as titles (1, 1 or 3), but in visitor mode the label uses a
     * different string from the id given to the pager.
     */
    val titleStringList: Array<String>
        get() {
            return if (isVisitor) {
                listOf(getString(R.string.recent_visitor)).toTypedArray()
            } else if (isFans) {
                listOf(getString(R.string.fans)).toTypedArray()
            } else {
                val titles = titles
                titles.asList().map { getString(it) }.toTypedArray()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_user_relation
        )
        initViewModel(UserRelationVM::class.java)
        StatusBarUtil.transparencyBar(this)
        StatusBarUtil.StatusBarLightMode(this)
        isVisitor = intent.getBooleanExtra(KEY_IS_VISITOR, false)
        isFans = intent.getBooleanExtra(KEY_IS_FANS, false)
        index = intent.getIntExtra("index", 0)
        setUpPager(index)
    }

    /**
     * The index parameter shadows the field. Tab count and labels come from titleStringList, while
     * pages come from titles, so tab i matches page i only while the two keep the same length. For
     * example, index 2 in default mode opens fans.
     */
    private fun setUpPager(index: Int) {
        navigator = CommonNavigator(this)
        navigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleStringList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return getIndicatorTitleView(context, titleStringList, index)
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return getIndicatorView(context)
            }
        }
        navigator.adapter = navigatorAdapter
        binding.relationIndicator.setNavigator(navigator)
        binding.relationPager.adapter = RelationFragmentAdaptor(supportFragmentManager, titles)
        ViewPagerHelper.bind(binding.relationIndicator, binding.relationPager)
        binding.relationPager.currentItem = index
    }

    protected fun getIndicatorTitleView(
        context: Context?,
        titles: Array<String>,
        index: Int
    ): IPagerTitleView {
        // One tab label with 7dp side padding whose color shifts from gray to the title color as
        // it is selected.
        val simplePagerTitleView = ColorTransitionPagerTitleView(context)
        simplePagerTitleView.setPadding(DpUtil.dp2px(7), 0, DpUtil.dp2px(7), 0)
        simplePagerTitleView.normalColor = ContextCompat.getColor(this, R.color.gran_title_gray)
        simplePagerTitleView.selectedColor = ContextCompat.getColor(this, R.color.grand_title)
        simplePagerTitleView.text = titles[index]
        simplePagerTitleView.textSize = 18f
        simplePagerTitleView.paint.isFakeBoldText = true
        simplePagerTitleView.setOnClickListener {
            // In base function mode a tap does nothing, so only swiping changes pages.
            if (!CommonAppConfig.getInstance().isBaseFunctionMode) {
                binding.relationPager.currentItem = index
            }
        }
        return simplePagerTitleView
    }

    /**
     * Line sized to the title text with rounded ends; in visitor mode it is transparent, so the
     * single tab shows no visible line.
     */
    protected fun getIndicatorView(context: Context?): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
        indicator.xOffset = DpUtil.dp2px(5).toFloat()
        indicator.roundRadius = DpUtil.dp2px(2).toFloat()
        indicator.setColors(
            ContextCompat.getColor(
                this,
                if (isVisitor) R.color.transparent else R.color.global
            )
        )
        return indicator
    }
}
