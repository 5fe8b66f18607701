/*
 * Holds the bill screen's filters as live data and loads the income sum from the wallet
 * repository. queryMonth starts from the calendar's current year and month, and queryTab starts as
 * null, so no tab filter applies until a tab is chosen.
 */
package com.torlera.commonx.activity

import android.icu.util.Calendar

import androidx.lifecycle.MutableLiveData

import com.torlera.common.utils.getYearMonth
import com.torlera.commonx.common.CommonModel
import com.torlera.commonx.common.model.IncomeSumBean
import com.torlera.commonx.fragment.TransactionFragment
import com.torlera.commonx.repository.getWalletRepo

class BillDetailNewVM: CommonModel() {

    private val calendar = Calendar.getInstance()

    val incomeSumData = MutableLiveData<IncomeSumBean?>()
    val queryMonth = MutableLiveData(calendar.getYearMonth())
    val queryTab = MutableLiveData<Int?>(null)
    /**
     * Looks up the string resource key in transactionIncomeMap and throws if it has no entry; null
     * results from the repository are skipped, so incomeSumData keeps its last value.
     */
    fun getIncomeSum(transactionType: Int) {
        val income = TransactionFragment.transactionIncomeMap[transactionType]!!
        val walletRepo = getWalletRepo()
        collect(walletRepo.getVotesIncome(income)) {
            if (it != null) {
                incomeSumData.value = it
            }
        }
    }
}
