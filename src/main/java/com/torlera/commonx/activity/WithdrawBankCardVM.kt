/*
 * Holds the user's cards and the available card types as LiveData, and wraps the bind and withdraw
 * endpoints. Each method passes a network call to collect, whose callback stores the result or
 * runs the caller's continuation.
 */
package com.torlera.commonx.activity

import androidx.lifecycle.MutableLiveData
import com.torlera.common.bean.BankCardBean
import com.torlera.common.bean.WithDrawRequest
import com.torlera.commonx.common.CommonModel
import com.torlera.commonx.common.net.apiService
import com.torlera.commonx.common.net.callForResultArray
import com.torlera.commonx.common.net.callForResultSingle

class WithdrawBankCardVM : CommonModel() {

    val bankCardList = MutableLiveData<List<BankCardBean>>()
    val bankCardTypeList = MutableLiveData<List<BankCardBean>>()

    fun getData() {
        collect(callForResultArray { apiService.getMyBankCards() }) {
            // A null array becomes an empty list, so the activity's observer shows the no-card
            // hint instead of receiving null.
            bankCardList.value = (it ?: arrayOf()).toList()
        }
        collect(callForResultArray { apiService.getBankCardTypes() }) {
            // A null result is stored as null; the activity falls back to an empty list when it
            // reads this value.
            bankCardTypeList.value = it?.toList()
        }
    }

    fun uploadBankCard(bindBean: BankCardBean, onResult: () -> Unit) {
        collect(callForResultSingle(true) { apiService.bindBankCard(bindBean) }) {
            onResult()
        }
    }

    fun withdraw(req: WithDrawRequest) {
        // The result is not used; the callback after the withdrawal is empty.
        collect(callForResultSingle(true) {
            apiService.withdrawToCash(req)
        }) {}
    }
}
