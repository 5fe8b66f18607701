/*
 * Holds the state for TransactionFragment: the query month, which starts at the calendar's current
 * month; the selected tab, null until one is chosen; and the income summary from the wallet
 * repository.
 */
package com.torlera.commonx.fragment

import android.icu.util.Calendar
import androidx.lifecycle.MutableLiveData
import com.torlera.common.utils.getYearMonth
import com.torlera.commonx.common.CommonModel
import com.torlera.commonx.common.model.IncomeSumBean
import com.torlera.commonx.repository.walletRepo

class TransactionVM : CommonModel() {
    private val calendar = Calendar.getInstance()

    val incomeSumData = MutableLiveData<IncomeSumBean>()
    val queryMonth = MutableLiveData<String>().apply {
        value = getYearMonth(calendar)
    }
    val queryTab = MutableLiveData<Int?>().apply {
        value = null
    }

    fun getIncomeSum(transactionType: Int) {
        val integer = TransactionFragment.transactionIncomeMap[transactionType]
        // Throws if the type is missing from transactionIncomeMap. Null results are skipped, so
        // the previous summary stays shown.
        collect(walletRepo.getVotesIncome(integer!!)) {
            if (it == null) return@collect;
            incomeSumData.value = it;
        }
    }
}
