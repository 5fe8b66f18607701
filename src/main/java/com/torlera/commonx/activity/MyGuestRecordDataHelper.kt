/*
 * Gives RichRefreshView its paging logic for invite coin records. loadData requests page p for
 * toUid. processData parses the reply into an InviteIncomeBeanWrapper, reports it through onResult
 * and returns its items. The refresh and load-more result callbacks do nothing.
 */
package com.torlera.commonx.activity

import com.alibaba.fastjson.JSONObject
import com.torlera.common.adapter.RefreshAdapter
import com.torlera.common.custom.RichRefreshView
import com.torlera.common.http.CommonHttpUtil
import com.torlera.common.http.HttpObjCallback
import com.torlera.commonx.common.model.IncomeBean
import com.torlera.commonx.common.model.InviteIncomeBeanWrapper

class MyGuestRecordDataHelper(
    private val toUid: String?,
    private val adp: RefreshAdapter<IncomeBean>
) : RichRefreshView.RichDataHelper<IncomeBean> {
    override fun getAdapter(): RefreshAdapter<IncomeBean> {
        return adp
    }

    override fun loadData(p: Int, callback: HttpObjCallback) {
        CommonHttpUtil.getInviteCoinRecord(toUid, p, callback)
    }

    override fun processData(info: String): MutableList<IncomeBean>? {
        // onResult fires before the list is returned, so the total updates on every parsed page.
        val wrapper = JSONObject.parseObject(info, InviteIncomeBeanWrapper::class.java)
        if (onResult != null)
            onResult!!.invoke(wrapper)
        // toMutableList returns a new list rather than the wrapper's own.
        return wrapper.list.toMutableList()
    }


    /**
     * Assigned by the activity; while null, no total is reported.
     */
    var onResult: ((InviteIncomeBeanWrapper?) -> Unit)? = null


    override fun onRefreshSuccess(list: MutableList<IncomeBean>?, listCount: Int) {
    }

    override fun onRefreshFailure() {
    }

    override fun onLoadMoreSuccess(loadItemList: MutableList<IncomeBean>?, loadItemCount: Int) {

    }

    override fun onLoadMoreFailure() {

    }
}
