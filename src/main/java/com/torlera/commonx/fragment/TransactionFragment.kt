/*
 * Shows a wallet income screen for one of three income kinds, each identified by a string resource
 * id. The screen has a summary card of totals and a refreshable list of income records, filtered
 * by month and, for total income only, by a detail tab. TransactionVM holds the chosen month, the
 * tab and the summary as LiveData. The month dialog and the tab clicks write to it, and observers
 * rebuild the list's data helper from those values and refill the card. onViewCreated must run
 * before onResume, because onResume casts the adapter that setupRefreshView creates.
 */
package com.torlera.commonx.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.torlera.common.adapter.RefreshAdapter
import com.torlera.common.dialog.MonthSelectorDialog
import com.torlera.common.utils.RouteUtil
import com.torlera.commonx.R
import com.torlera.commonx.activity.CommonActivity
import com.torlera.commonx.activity.WithdrawActivity
import com.torlera.commonx.common.forward
import com.torlera.commonx.common.model.IncomeBean
import com.torlera.commonx.databinding.FrgTransactionBinding
import com.torlera.commonx.repository.WalletRepo
import com.torlera.commonx.widget.IncomeAdaptor
import com.torlera.commonx.widget.IncomeDataHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class TransactionFragment() : Fragment() {
    /**
     * The type is kept in arguments, so the fragment the system recreates without an argument
     * shows the same view. Without a type the fragment shows total income.
     */
    constructor(transactionType: Int?) : this() {
        if (transactionType != null) arguments = Bundle().apply { putInt(TRANSACTION_TYPE, transactionType) }
    }
    /**
     * Falls back to total_income only when there are no arguments. A Bundle that lacks the key
     * yields 0 from getInt, and no map below contains 0.
     */
    private val transactionType: Int? get() = arguments?.getInt(TRANSACTION_TYPE) ?: R.string.total_income

    /**
     * The order sets the tab index: index 0 is income detail. The clicked index picks the title,
     * which queryTabTitleMap turns into the repository tab.
     */
    private val tabTitles = listOf(
        R.string.income_detail,
        R.string.topup_detail,
        R.string.withdraw_detail
    )
    lateinit var binding: FrgTransactionBinding
    lateinit var vm: TransactionVM
    private var adaptor: RefreshAdapter<IncomeBean>? = null
    /**
     * Index of the tab last clicked. -1 means none, so the first click on any tab, including index
     * 0, counts as a change.
     */
    var mTabIndex = -1
    private var tabNav: CommonNavigator? = null
    private var incomeDataHelper: IncomeDataHelper? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FrgTransactionBinding.inflate(inflater, container, false);
        // Scoped to this fragment, so the month, tab and summary survive configuration changes but
        // are not shared with other fragments.
        vm = ViewModelProviders.of(this).get(TransactionVM::class.java)
        return binding.root;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabNav = CommonNavigator(requireContext());
        setUpIncomeTabs()
        setupRefreshView()
        // Loads the card totals once per view. The result arrives through incomeSumData, which is
        // observed in onResume.
        vm.getIncomeSum(transactionType ?: R.string.total_income)
    }

    private fun setUpIncomeTabs() {
        // Tabs exist only for total income. For any other type the indicator is hidden and no
        // navigator is attached, so queryTab stays null.
        if (transactionType == null || transactionType != R.string.total_income
        ) {
            binding.transactionType.visibility = View.GONE
            return
        }
        tabNav?.also {
            // Adjust mode spreads the three titles evenly across the indicator's width.
            it.setAdjustMode(true);
            it.setAdapter(object : CommonNavigatorAdapter() {
                override fun getCount() = tabTitles.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val view = CommonPagerTitleView(context)
                    view.setContentView(R.layout.layout_common_title_view)
                    val layout1 = view.findViewById<FrameLayout>(R.id.f_check)
                    val view3 = view.findViewById<TextView>(R.id.text)
                    view3.setText(tabTitles.get(index))
                    view.onPagerTitleChangeListener = object :
                        CommonPagerTitleView.OnPagerTitleChangeListener {
                        override fun onEnter(
                            index: Int,
                            totalCount: Int,
                            enterPercent: Float,
                            leftToRight: Boolean
                        ) {
                        }

                        override fun onLeave(
                            index: Int,
                            totalCount: Int,
                            leavePercent: Float,
                            leftToRight: Boolean
                        ) {
                        }

                        // Selection is shown only by the title's text colour and background,
                        // because the line indicator is transparent.
                        override fun onSelected(index: Int, totalCount: Int) {
                            this@TransactionFragment.context?.apply {
                                view3.setTextColor(getColor(R.color.white))
                            }
                            layout1.setBackgroundResource(R.drawable.rectangle_ff4f8b_r15)
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            this@TransactionFragment.context?.apply {
                                view3.setTextColor(getColor(R.color.black))
                            }
                            layout1.setBackgroundResource(R.drawable.rectangle_ffffff_r15)
                        }
                    }
                    view.setOnClickListener {
                        if (mTabIndex != index) {
                            mTabIndex = index
                            view.isSelected = true
                            // No ViewPager drives the indicator, so the click replays the pager
                            // callbacks in the order a finished scroll sends them: settling,
                            // selected, scrolled to offset 0, then idle. This moves the highlight
                            // to the clicked title.
                            binding.transactionType.onPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING)
                            binding.transactionType.onPageSelected(index)
                            binding.transactionType.onPageScrolled(index, 0f, 0)
                            binding.transactionType.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE)
                            // Publishing the repository tab fires the queryTab observer, which
                            // rebuilds the list for that tab.
                            vm.queryTab.value = queryTabTitleMap[tabTitles.get(index)]
                        } else {
                            // A second click on the current tab only clears the view's selected
                            // flag. mTabIndex and queryTab keep their values.
                            view.isSelected = false
                        }
                    }
                    return view
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                    // The transparent colour hides the line, leaving the title backgrounds as the
                    // only marker.
                    indicator.setColors(ContextCompat.getColor(requireContext(), R.color.transparent))
                    return indicator
                }
            })
        }
        binding.transactionType.navigator = tabNav
    }

    private fun setupRefreshView() {
        binding.transactionRichList.apply {
            // The adapter is created on the first call and reused afterward. Later calls only swap
            // in a new data helper that holds the latest month and tab.
            setRecyclerViewAdapter(adaptor ?: IncomeAdaptor(requireContext()).also { adaptor = it })
            val incomeAdaptor = adaptor as IncomeAdaptor
            incomeDataHelper = IncomeDataHelper(incomeAdaptor).apply {
                // Throws for any type outside transactionIncomeMap, such as the 0 that a keyless
                // Bundle gives.
                incomeType = transactionIncomeMap[transactionType]!!
                // A null month or tab leaves the helper's own default for that filter.
                vm.queryMonth.value?.also {
                    searchTime = it
                }
                vm.queryTab.value?.also {
                    searchTab = it
                }
            }
            setLayoutManager(LinearLayoutManager(requireContext()));
            setDataHelper(incomeDataHelper)
            setRefreshEnable(true);
            // Starts a load with the new helper's filters.
            initData();
        }
    }

    override fun onResume() {
        super.onResume()
        // Requires setupRefreshView to have run already; a null adapter makes this cast throw.
        val incomeAdaptor = adaptor as IncomeAdaptor
        binding.transactionRichList.apply {
            initData();
        }
        // The labels and card background depend on the type. Only total income shows the operation
        // group.
        if (transactionType != null && transactionType == R.string.total_income) {
            binding.apply {
                topStartItemName.text = getString(R.string.wallet_balance)
                topEndItemName.text = getString(R.string.income_yesterday)
                bottomEndItemName.text = getString(R.string.total_income_sum)
                sumCard.setBackgroundResource(R.mipmap.bg_purse_card);
                operationGroup.visibility = View.VISIBLE
            }
        } else if (transactionType != null && transactionType == R.string.invite_income) {
            binding.apply {
                topStartItemName.text = getString(R.string.invite_income_sum)
                topEndItemName.text = getString(R.string.invite_income_yesterday)
                bottomEndItemName.text = getString(R.string.invite_income_month)
                sumCard.setBackgroundResource(R.mipmap.bg_purple_card);
            }
        } else if (transactionType != null && transactionType == R.string.team_income) {
            binding.apply {
                topStartItemName.text = getString(R.string.team_income)
                topEndItemName.text = getString(R.string.team_income_last_day)
                bottomEndItemName.text = getString(R.string.invite_income_month)
                sumCard.setBackgroundResource(R.mipmap.bg_green_card);
            }
        }

        // LiveData delivers the current value when an observer becomes active. So right after
        // registering, the month button is filled and the list is rebuilt, not only on later
        // changes.
        vm.queryMonth.observe(viewLifecycleOwner) { month ->
            binding.monthPickerBtn.text = month;
            setupRefreshView()
        }
        vm.queryTab.observe(viewLifecycleOwner) { _ ->
            setupRefreshView()
        }
        // Null summaries are ignored, and each missing field shows 0.00.
        vm.incomeSumData.observe(viewLifecycleOwner) { incomeSum ->
            if (incomeSum == null) return@observe;

            if (transactionType != null && transactionType == R.string.total_income) {
                binding.apply {
                    topStartItemValue.text = incomeSum.votes ?: "0.00";
                    topEndItemValue.text = incomeSum.yesterdayVotes ?: "0.00";
                    bottomEndItemValue.text = incomeSum.votesTotal ?: "0.00";
                }
            } else if (transactionType != null && transactionType == R.string.invite_income) {
                binding.apply {
                    topStartItemValue.text = incomeSum.inviteAll ?: "0.00";
                    topEndItemValue.text = incomeSum.yesterdayVotes ?: "0.00";
                    bottomEndItemValue.text = incomeSum.inviteMonth ?: "0.00";
                }
            } else if (transactionType != null && transactionType == R.string.team_income) {
                // Without a team only the hint is shown, and the value texts keep what they
                // already held.
                if (!incomeSum.isHaveTeam()) {
                    binding.apply {
                        noTeamHint.visibility = View.VISIBLE
                    }
                    return@observe
                }
                binding.apply {
                    topStartItemValue.text = incomeSum.teamAll ?: "0.00";
                    topEndItemValue.text = incomeSum.teamYesterday ?: "0.00";
                    bottomEndItemValue.text = incomeSum.teamMonth ?: "0.00";
                }
            }
        }

        binding.monthPickerBtn.setOnClickListener {
            MonthSelectorDialog().apply {
                // The month is zero-padded; for example, month 3 becomes "<year>-03". The
                // queryMonth observer then updates the button and reloads the list.
                onConfirm = { year, month ->
                    vm.queryMonth.value = "${year}-${month.toString().padStart(2, '0')}";
                    dismiss()
                }
                show(requireActivity().supportFragmentManager, "yearmonth")
            }
        }
        // The host activity must be a CommonActivity, or the cast throws.
        binding.withdrawBtn.setOnClickListener {
            (requireActivity() as CommonActivity<*>).forward(WithdrawActivity::class.java);
        }

        binding.exchangeToDiamond.setOnClickListener() {
            RouteUtil.forwardExchangeDiamond(requireContext())

        }
    }

    companion object {
        const val TRANSACTION_TYPE = "TRANSACTION_TYPE"

        /**
         * String resource ids double as income type keys. Both this fragment and TransactionVM
         * translate them to repository types through this map.
         */
        val transactionIncomeMap = mapOf(
            R.string.total_income to WalletRepo.TYPE_INCOME_TOTAL,
            R.string.invite_income to WalletRepo.TYPE_INCOME_INVITE,
            R.string.team_income to WalletRepo.TYPE_INCOME_TEAM
        )

        /**
         * Maps each tab title to the repository tab code stored in queryTab.
         */
        val queryTabTitleMap = mapOf(
            R.string.income_detail to WalletRepo.TAB_INCOME_DETAIL,
            R.string.topup_detail to WalletRepo.TAB_TOPUP_DETAIL,
            R.string.withdraw_detail to WalletRepo.TAB_WITHDRAW_DETAIL
        )
    }
}
