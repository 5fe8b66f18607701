/*
 * Loads wallet income figures and paged transaction records. getVotesIncome goes through
 * callForResultSingle and sends the income type as a string map entry. getTransaction goes through
 * the tagged HttpClient with uid and token from appConfig and reports to a callback. The companion
 * constants give the values used for income type and detail tab.
 */
package com.torlera.commonx.repository

import com.torlera.common.bean.appConfig
import com.torlera.common.http.HttpCallback
import com.torlera.common.http.HttpClient
import com.torlera.commonx.common.net.apiService
import com.torlera.commonx.common.net.callForResultSingle

class WalletRepo {

    companion object {
        val TYPE_INCOME_TOTAL = 1
        val TYPE_INCOME_INVITE = 2
        val TYPE_INCOME_TEAM = 3
        val TAB_INCOME_DETAIL = 1
        val TAB_TOPUP_DETAIL = 2
        val TAB_WITHDRAW_DETAIL = 3

    }

    // 收入流水
    fun getVotesIncome(incomeType: Int) = callForResultSingle(false) {
        apiService.getVotesIncome(mapOf("type" to incomeType.toString()))
    }

    // 流水详情（带搜索）
    fun getTransaction(
        page: Int = 1,
        incomeType: Int,
        searchTime: String,
        searchTab: Int? = null,
        cb: HttpCallback? = null
    ) {
        // Cancels any earlier request with the same tag before starting the new one, so rapid
        // searches do not leave older replies running.
        HttpClient.getInstance().cancel("USER_VOTES_VOTES_RECORD")
        HttpClient.getInstance().get("UserVotes.votesRecord","USER_VOTES_VOTES_RECORD")
            .params("uid", appConfig.uid)
            .params("token", appConfig.token)
            .params("p", page)
            .params("page", page)
            .params("type", incomeType)
            .params("search_time", searchTime)
            .params("select_tab", searchTab)
            .execute(cb)
    }

}

/**
 * Returns the shared lazily built instance rather than a new WalletRepo.
 */
fun getWalletRepo(): WalletRepo = walletRepo
