/*
 * Shows a list of diamond offers in one of two modes, picked by an intent extra: buying diamonds
 * (KEY_PURCHASE) or exchanging wallet balance (KEY_EXCHANGE, the default). onCreate fixes the
 * mode, sets up the list and observes vm.buyDiamondInfoData. onResume asks the view model to
 * reload for that mode each time the screen returns, and each emission refreshes the balance and
 * the offers. onStart sets the title, label and banner for the mode and wires the record and
 * exchange buttons.
 */
package com.torlera.commonx.activity

import android.content.Context
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlera.common.bean.appConfig
import com.torlera.common.custom.ItemDecoration
import com.torlera.common.utils.RouteUtil
import com.torlera.commonx.R
import com.torlera.commonx.common.forward
import com.torlera.commonx.databinding.ActivityDiamondBinding
import com.torlera.commonx.widget.DiamondPurchaseAdapter

class DiamondActivity : CommonActivity<DiamondVM>() {
    companion object {
        const val KEY_PURCHASE = "KEY_PURCHASE"
        const val KEY_EXCHANGE = "KEY_EXCHANGE"
        /**
         * Intent extra name whose value should be KEY_PURCHASE or KEY_EXCHANGE.
         */
        const val DiamondPurchaseKey = "DiamondPurchaseKey"
    }

    lateinit var binding: ActivityDiamondBinding
    private lateinit var mBuyType: String
    private var diamondAdapter: DiamondPurchaseAdapter? = null

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so balance and offers are fresh after returning from another
        // screen.
        vm.getPurchaseInfo(mBuyType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        changeStatusBarWhite(true)
        // A missing extra falls back to exchange mode.
        mBuyType = intent.getStringExtra(DiamondPurchaseKey) ?: KEY_EXCHANGE
        // The teenager check only blocks purchase mode; return skips all binding and list setup.
        if (mBuyType == KEY_PURCHASE && appConfig.checkIsTeenager()) {
            finish()
            return
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_diamond)
        binding.vm = this.initViewModel(DiamondVM::class.java)
        val context: Context = this
        val decoration = ItemDecoration(context, 0, 1.0f, resources.getDimension(R.dimen._10dp))

        // Creates the adapter only if none exists, starting with an empty list that the observer
        // fills.
        diamondAdapter = diamondAdapter ?: DiamondPurchaseAdapter(mutableListOf());

        binding.diamondList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = diamondAdapter
            addItemDecoration(decoration)
        }

        vm.buyDiamondInfoData.observe(this, Observer { wrapper ->
            binding.balance.text = (if (mBuyType == KEY_EXCHANGE) wrapper.userVotes else wrapper.userCoin).toString()
            diamondAdapter?.list = wrapper.ruleList.toMutableList()
            // The purchase handler is replaced on each emission; a tap sends the offer id as a
            // string to the exchange or buy call for the current mode.
            diamondAdapter?.onPurchase = { info ->
                if (mBuyType == KEY_EXCHANGE) {
                    vm.exchangeCoin(info.id.toString())
                } else {
                    vm.buyCoin(supportFragmentManager, info.id.toString());
                }
            }
            // Redraws the whole list after the data is replaced.
            diamondAdapter?.notifyDataSetChanged();
        })
    }

    override fun onStart() {
        super.onStart()
        if (mBuyType == KEY_PURCHASE) {
            binding.balanceType.setText(R.string.diamond_balance)
            binding.balanceFrame.setBackgroundResource(R.mipmap.bg_blue_banner)
            setHeadTitle(R.string.purchase_diamond)
        } else {
            binding.balanceType.setText(R.string.wallet_balance)
            binding.balanceFrame.setBackgroundResource(R.mipmap.bg_purse_card)
            setHeadTitle(R.string.exchange_to_diamond)

        }
        binding.btnDetail.setOnClickListener {
            forward<DiamondActivity, DiamondRecordActivity>()
        }

        binding.tvDiamondExchange.setOnClickListener {
            // Opens the exchange screen through RouteUtil, in either mode.
            RouteUtil.forwardExchangeDiamond(this)
        }

    }
}
