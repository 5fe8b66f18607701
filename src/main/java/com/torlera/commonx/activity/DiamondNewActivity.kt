/*
 * Shows a two-column grid of diamond rules with a balance label and a diamond count, all fed by
 * two LiveData streams of DiamondNewVM. Each resume refetches both the exchange and the purchase
 * info. The exchange reply fills the balance label and the grid, and the purchase reply fills the
 * diamond count. The adapter getter exposes the grid's adapter so the view model can find the
 * checked rule.
 */
package com.torlera.commonx.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.torlera.common.custom.ItemDecoration
import com.torlera.commonx.R
import com.torlera.commonx.common.forward
import com.torlera.commonx.databinding.ActivityDiamondNewBinding
import com.torlera.commonx.widget.DiamondPurchaseNewAdapter

class DiamondNewActivity : CommonActivity<DiamondNewVM>() {


    lateinit var binding: ActivityDiamondNewBinding

    /**
     * Taken from the intent extra, falling back to KEY_EXCHANGE; it decides which wrapper field
     * the balance label shows.
     */
    private lateinit var mBuyType: String
    private var diamondAdapter: DiamondPurchaseNewAdapter? = null
    override fun onResume() {
        super.onResume()
        // Both requests run on every resume, so the figures refresh after coming back from the
        // record or payment screens.
        vm.getPurchaseInfo(KEY_EXCHANGE)
        vm.getPurchaseInfo(KEY_PURCHASE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_diamond_new)
        binding.vm = initViewModel(DiamondNewVM::class.java)
        changeStatusBarWhite(true)
        ItemDecoration(this, 0, 1F, resources.getDimension(R.dimen._10dp))

        mBuyType = intent.getStringExtra(DiamondPurchaseKey) ?: KEY_EXCHANGE


        diamondAdapter = diamondAdapter ?: DiamondPurchaseNewAdapter(mutableListOf())
        binding.diamondList.apply {
            layoutManager = GridLayoutManager(this@DiamondNewActivity, 2)
            adapter = diamondAdapter
        }

        vm.balanceData.observe(this) {
            // With KEY_EXCHANGE the label shows userVotes, otherwise userCoin, though only the
            // exchange reply ever reaches this observer.
            binding.balance.text = (if (mBuyType == KEY_EXCHANGE) {
                it.userVotes
            } else it.userCoin).toString()
            // The whole list is replaced and every cell is redrawn, so checked state comes only
            // from the new list's items.
            diamondAdapter?.list = it.ruleList.toMutableList()
            diamondAdapter?.notifyDataSetChanged()
        }

        vm.diamondInfoData.observe(this) {
            binding.myDiamond.text = it.userCoin.toString()
        }
    }

    companion object {
        const val KEY_PURCHASE = "KEY_PURCHASE"
        const val KEY_EXCHANGE = "KEY_EXCHANGE"
        const val DiamondPurchaseKey = "DiamondPurchaseKey"
    }

    override fun onStart() {
        super.onStart()
        setHeadTitle(R.string.exchange_to_diamond)
        // Set in onStart, so the listener is reassigned each time the screen becomes visible,
        // replacing the previous one.
        binding.btnDetail.setOnClickListener { forward(DiamondRecordActivity::class.java) }
    }


    /**
     * Throws a NullPointerException if read before onCreate has built the adapter.
     */
    val adapter
        get() = diamondAdapter!!
}
