/*
 * Holds the wallet screen's data. Each load collects one request into its own LiveData and leaves
 * the previous value in place when the result is null. The income summary and the sharing income
 * use the same repository call and differ only in the argument passed to it.
 */
package com.torlera.commonx.activity

import androidx.lifecycle.MutableLiveData
import com.torlera.common.bean.ShareInfo
import com.torlera.commonx.common.CommonModel
import com.torlera.commonx.common.model.IncomeSumBean
import com.torlera.commonx.common.net.callForResultSingle
import com.torlera.commonx.common.net.getApiService
import com.torlera.commonx.repository.getWalletRepo

class MyWalletNewVM: CommonModel() {

    val incomeSumData: MutableLiveData<IncomeSumBean?> = MutableLiveData<IncomeSumBean?>()
    /**
     * Uses the same bean type as incomeSumData, but the activity reads only inviteAll from it.
     */
    val incomeSharingData: MutableLiveData<IncomeSumBean?> = MutableLiveData<IncomeSumBean?>()

    val shareInfoData = MutableLiveData<ShareInfo?>()

    //获取收入统计
    fun getIncomeSum() {
        // Argument 1 here versus 2 in getSharingRevenueIncome is the only difference between the
        // two loads.
        collect(getWalletRepo().getVotesIncome(1)) {
            if (it != null) {
                incomeSumData.value = it
            }
        }
    }
    fun getSharingRevenueIncome() {
        collect(getWalletRepo().getVotesIncome(2)) {
            if (it != null) {
                incomeSharingData.value = it
            }
        }
    }

    fun getShareData() {

        // The agent info comes straight from the API service wrapped in callForResultSingle, not
        // through the wallet repository.
        collect(callForResultSingle {
            getApiService().getShareAgentIndex()
        }) {
            if (it != null) {
                shareInfoData.value = it
            }
        }
    }
}
