/*
 * Supplies CommonRefreshView with paged team member data and wires row taps on the given adapter.
 * The caller sets searchKey and searchTime before a refresh. loadData passes them with the page
 * number to getTeamMember, and processData turns the returned JSON strings into beans. Tapping a
 * member opens a three-entry dialog that routes to either the member's live detail or full income
 * detail.
 */
package com.torlera.commonx.widget

import android.content.Context

import androidx.core.content.ContextCompat

import com.alibaba.fastjson.JSONObject
import com.torlera.common.adapter.RefreshAdapter
import com.torlera.common.bean.TeamMemberBean
import com.torlera.common.custom.CommonRefreshView
import com.torlera.common.http.CommonHttpUtilX
import com.torlera.common.http.HttpCallback
import com.torlera.common.utils.DialogUitl
import com.torlera.common.utils.RouteUtil
import com.torlera.commonx.R

import java.util.Arrays

class TeamMemberDataHelper(context: Context, private val adaptor: TeamMemberRefreshAdaptor): CommonRefreshView.DataHelper<TeamMemberBean>{
    init {
        adaptor.setOnItemClickListener { bean, _ ->
            val typeList = arrayOf(
                arrayOf(R.string.select_live_income_type, ContextCompat.getColor(context, R.color.gray1)),
                arrayOf(R.string.income_live, ContextCompat.getColor(context, R.color.blue1)),
                arrayOf(R.string.income_all, ContextCompat.getColor(context, R.color.blue1))
            )
            // The first entry is a gray heading; picking it returns without navigating.
            DialogUitl.showStringArrayDialog(context, typeList) { _, tab ->
                if(tab == R.string.select_live_income_type) {
                    return@showStringArrayDialog
                }
                if(tab == R.string.income_all) {
                    // All-income detail gets null as its second argument and the member uid as a
                    // string.
                    RouteUtil.forwardLiveIncomeDetail(context, null, bean.uid.toString())
                }
                if(tab == R.string.income_live) {
                    RouteUtil.forwardLiveDetail(context, bean.uid.toString(), bean.userName)
                }
            }
        }
    }
    override fun getAdapter(): RefreshAdapter<TeamMemberBean> {
        return adaptor
    }

    override fun loadData(p: Int, callback: HttpCallback) {
        CommonHttpUtilX.getTeamMember(searchTime, searchKey, p, callback)
    }

    override fun processData(info: Array<String>): MutableList<TeamMemberBean> {
        // Arrays.toString joins the entries as "[a, b]", so each string must itself be a JSON
        // object for parseArray to succeed.
        val data = Arrays.toString(info)
        return JSONObject.parseArray(data, TeamMemberBean::class.java)
    }

    override fun onRefreshSuccess(list: MutableList<TeamMemberBean>?, listCount: Int) {

    }

    override fun onRefreshFailure() {
    }

    override fun onLoadMoreSuccess(loadItemList: MutableList<TeamMemberBean>?, loadItemCount: Int) {
    }

    override fun onLoadMoreFailure() {
    }

    /**
     * These filters are read on every loadData call; null is passed through as is.
     */
    var searchKey: String? = null
    var searchTime: String? = null
}
