/*
 * Feeds a CommonRefreshView with pages of wallet transactions. loadData asks walletRepo for page p
 * using the current incomeType, searchTime and searchTab, and processData turns the reply into
 * IncomeBean items. Only a successful refresh redraws the adapter; the failure and load-more hooks
 * do nothing.
 */
package com.torlera.commonx.widget

import android.icu.util.Calendar
import com.torlera.common.adapter.RefreshAdapter
import com.torlera.common.custom.CommonRefreshView
import com.torlera.common.http.HttpCallback
import com.torlera.common.utils.JSONUtil
import com.torlera.common.utils.getYearMonth
import com.torlera.commonx.common.model.IncomeBean
import com.torlera.commonx.repository.walletRepo

class IncomeDataHelper(private val adapter: IncomeAdaptor) : CommonRefreshView.DataHelper<IncomeBean> {
    var incomeType = 1
    /**
     * Defaults to the current year-month from getYearMonth, and a change affects only later loads.
     */
    var searchTime = Calendar.getInstance().getYearMonth()
    var searchTab: Int? = null

    override fun getAdapter(): RefreshAdapter<IncomeBean> = adapter

    override fun loadData(p: Int, callback: HttpCallback?) {
        walletRepo.getTransaction(p, incomeType,searchTime,searchTab, callback)
    }

    override fun processData(info: Array<out String?>): MutableList<IncomeBean>? {
        return JSONUtil.parseArray(info.contentToString(), IncomeBean::class.java)
    }

    override fun onRefreshSuccess(list: MutableList<IncomeBean>?, listCount: Int) {
        adapter?.notifyDataSetChanged()
    }

    override fun onRefreshFailure() {}

    override fun onLoadMoreSuccess(loadItemList: MutableList<IncomeBean>?, loadItemCount: Int) {}

    override fun onLoadMoreFailure() {}
}
