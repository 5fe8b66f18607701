/*
 * Supplies CommonRefreshView with the adapter, page loader and parser for the coin record list.
 * loadData passes the page number and callback to CommonHttpUtil.getCoinRecord, and processData
 * turns the returned strings into IncomeBean items. The four refresh and load-more hooks do
 * nothing.
 */
package com.torlera.commonx.activity

import com.torlera.common.adapter.RefreshAdapter
import com.torlera.common.custom.CommonRefreshView
import com.torlera.common.http.CommonHttpUtil
import com.torlera.common.http.HttpCallback
import com.torlera.common.utils.JSONUtil
import com.torlera.commonx.common.model.IncomeBean

class DiamondRecordDataHelper(private val adp: RefreshAdapter<IncomeBean>) :
    CommonRefreshView.DataHelper<IncomeBean> {
    override fun getAdapter(): RefreshAdapter<IncomeBean> = adp

    override fun loadData(p: Int, callback: HttpCallback) {
        CommonHttpUtil.getCoinRecord(p, callback)
    }

    override fun processData(info: Array<out String>): MutableList<IncomeBean> {
        // contentToString joins the elements into one bracketed, comma-separated text, so {"a":1}
        // and {"a":2} become [{"a":1}, {"a":2}] and are parsed as one JSON array.
        val data=JSONUtil.parseArray(info.contentToString(), IncomeBean::class.java)
        // A null parse result becomes an empty list.
        return data?.toMutableList()?: mutableListOf()
    }

    override fun onRefreshSuccess(list: MutableList<IncomeBean>?, listCount: Int) {

    }

    override fun onRefreshFailure() {

    }

    override fun onLoadMoreSuccess(loadItemList: MutableList<IncomeBean>?, loadItemCount: Int) {

    }

    override fun onLoadMoreFailure() {

    }


}
