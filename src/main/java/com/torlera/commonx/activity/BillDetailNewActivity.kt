/*
 * Shows a refreshable list of bill entries, filtered by a three-tab selector and a month picker.
 * The view model's queryMonth and queryTab live data hold the filters. The month dialog and tab
 * clicks write them, and their observers call setupRefreshView, which builds a new data helper
 * from the current values and reloads. No pager is attached to the tab bar, so each selection is
 * pushed into the indicator by hand with a scroll-state, select and scrolled sequence. The
 * KEY_TYPE intent extra picks the starting tab, and the income sum is requested once on creation.
 */
package com.torlera.commonx.activity

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.torlera.common.adapter.RefreshAdapter
import com.torlera.common.dialog.MonthSelectorDialog
import com.torlera.commonx.R
import com.torlera.commonx.common.model.IncomeBean
import com.torlera.commonx.databinding.ActivityBillDetailNewBinding
import com.torlera.commonx.fragment.TransactionFragment
import com.torlera.commonx.widget.IncomeAdaptor
import com.torlera.commonx.widget.IncomeDataHelper

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class BillDetailNewActivity : CommonActivity<BillDetailNewVM>() {
    private var tabNav: CommonNavigator? = null
    /**
     * Order matters: a title's position here is the tab index handed to the indicator, so index 2
     * is the withdraw tab preselected in onCreate.
     */
    private val tabTitles = listOf(R.string.income_detail, R.string.topup_detail, R.string.withdraw_detail)
    /**
     * Taken from the KEY_TYPE extra, with KEY_INCOME_DETAIL as the fallback when the extra is
     * missing; only KEY_WITHDRAW_DETAIL changes the starting tab.
     */
    private lateinit var mBuyType: String


    lateinit var binding: ActivityBillDetailNewBinding
    /**
     * Created once and reused by every setupRefreshView call, so the list keeps one adapter while
     * its data helper is replaced.
     */
    private var adaptor:RefreshAdapter<IncomeBean>?=null
    /**
     * Replaced on each setupRefreshView call by a helper that carries the filters as they stood at
     * that moment.
     */
    private var incomeDataHelper: IncomeDataHelper?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_bill_detail_new)
        binding.vm = initViewModel(BillDetailNewVM::class.java)
        changeStatusBarWhite(true)
        mBuyType = intent.getStringExtra(KEY_TYPE) ?: KEY_INCOME_DETAIL
        // Created before setUpIncomeTabs, which fills in its adapter and attaches it to the tab
        // bar.
        tabNav = CommonNavigator(this)
        setUpIncomeTabs()
        setupRefreshView()
        if (mBuyType == KEY_WITHDRAW_DETAIL) {
            // drive the indicator through a settled scroll onto the withdraw tab
            binding.transactionType.onPageScrollStateChanged(2)
            binding.transactionType.onPageSelected(2)
            binding.transactionType.onPageScrolled(2, 0f, 0)
            binding.transactionType.onPageScrollStateChanged(0)
            // The fragment's map turns the title into the tab value the helper filters by; a title
            // with no entry gives null, which leaves the helper's tab filter unset.
            vm.queryTab.value = TransactionFragment.queryTabTitleMap[tabTitles[2]]
        }

        binding.transactionRichList.initData()
        vm.getIncomeSum(R.string.total_income)
        // LiveData delivers the current value to a new observer once the activity is started, so
        // both observers also reload the list at start-up, not only on later changes.
        vm.queryMonth.observe(this) {
            binding.monthPickerBtn.text = it
            setupRefreshView()
        }
        vm.queryTab.observe(this){
            setupRefreshView()
        }

        binding.monthPickerBtn.setOnClickListener {
            val monthSelectorDialog = MonthSelectorDialog()
            // The month is zero-padded to two digits, so month 3 gives "-03" and month 11 gives
            // "-11"; setting the value fires the queryMonth observer, which updates the button
            // text and reloads the list.
            monthSelectorDialog.onConfirm = { year, month ->
                vm.queryMonth.value = "$year-${month.toString().padStart(2, '0')}"
                monthSelectorDialog.dismiss()
            }
            monthSelectorDialog.show(supportFragmentManager,"yearmonth")
        }
    }

    override fun onStart() {
        super.onStart()
        setHeadTitle(R.string.bill_details)
    }

    private fun setUpIncomeTabs() {
        // adjustMode spreads the titles across the full width of the bar instead of letting them
        // scroll.
        tabNav?.adjustMode = true
        tabNav?.adapter = object: CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                return CommonPagerTitleView(this@BillDetailNewActivity).apply {
                    setContentView(R.layout.layout_common_title_view)
                    // View.setPadding takes these values in pixels.
                    setPadding(16,0,16,0)
                    val layout = findViewById<FrameLayout>(R.id.f_check)
                    val title = findViewById<TextView>(R.id.text)
                    title.setText(tabTitles[index])
                    // Only the selected and deselected states change the look, swapping the text
                    // colour and the rounded background drawable; onLeave and onEnter do nothing,
                    // so there is no fade between tabs.
                    onPagerTitleChangeListener = object: CommonPagerTitleView.OnPagerTitleChangeListener{
                        override fun onSelected(index: Int, totalCount: Int) {
                            title.setTextColor(getColor(R.color.white))
                            layout.setBackgroundResource(R.drawable.rectangle_ff4f8b_r27)
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            title.setTextColor(getColor(R.color.black))
                            layout.setBackgroundResource(R.drawable.rectangle_ffffff_r27)
                        }

                        override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                        }

                        override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                        }
                    }
                    // A click replays the selection sequence on the indicator for this index, then
                    // writes the matching tab value, whose observer reloads the list.
                    this.setOnClickListener {
                        binding.transactionType.onPageScrollStateChanged(2)
                        binding.transactionType.onPageSelected(index)
                        binding.transactionType.onPageScrolled(index, 0f, 0)
                        binding.transactionType.onPageScrollStateChanged(0)
                        vm.queryTab.value = TransactionFragment.queryTabTitleMap[tabTitles[index]]
                    }
                }
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    mode = LinePagerIndicator.MODE_WRAP_CONTENT
                    // The indicator line is transparent, so the selected tab shows only through
                    // its title background.
                    setColors(ContextCompat.getColor(this@BillDetailNewActivity, R.color.transparent))
                }
            }
        }

        binding.transactionType.navigator = tabNav


    }


    private fun setupRefreshView() {
        binding.transactionRichList.apply {
            // Created on the first call only; later calls attach the same adapter again.
            if (adaptor == null) {
                adaptor = IncomeAdaptor(this@BillDetailNewActivity)
            }
            setRecyclerViewAdapter(adaptor)
            // The cast holds because adaptor is only ever given an IncomeAdaptor. The income type
            // always uses the total_income key, and the !! throws if transactionIncomeMap has no
            // entry for it.
            incomeDataHelper = IncomeDataHelper(adaptor as (IncomeAdaptor)).apply {
                incomeType = TransactionFragment.transactionIncomeMap[R.string.total_income]!!
                // A null month or tab leaves the helper's own default for that field in place.
                vm.queryMonth.value?.let { searchTime = it }
                vm.queryTab.value?.let { searchTab = it }
            }
            setLayoutManager(LinearLayoutManager(this@BillDetailNewActivity))
            setDataHelper(incomeDataHelper)
            setRefreshEnable(true)
            // Loads the first page with the filters just copied into the new helper.
            initData()
        }
    }

    /**
     * The intent extra key and the values it can carry to choose the starting tab.
     */
    companion object {
        const val KEY_TYPE = "KEY_TYPE"
        const val KEY_INCOME_DETAIL = "KEY_INCOME_DETAIL"
        const val KEY_TOPUP_DETAIL = "KEY_TOPUP_DETAIL"
        const val KEY_WITHDRAW_DETAIL = "KEY_WITHDRAW_DETAIL"
    }
}
