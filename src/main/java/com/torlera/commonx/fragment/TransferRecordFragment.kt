/*
 * A fragment that lists transfer records and can filter them by a recipient user code. initView
 * connects a TransferRecordAdapter and a TransferRecordDataHelper to a CommonRefreshView, with
 * pull-to-refresh turned off and load-more turned on. The helper's toUserCode field holds the
 * filter state. search() sets that field from the text box. refreshData() reloads with whatever
 * filter is current, and both methods reload through initData().
 */
package com.torlera.commonx.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlera.common.adapter.RefreshAdapter
import com.torlera.common.custom.CommonRefreshView
import com.torlera.commonx.R
import com.torlera.commonx.widget.TransferRecordAdapter
import com.torlera.commonx.widget.TransferRecordDataHelper

/**
 * 转送记录页面
 */
class TransferRecordFragment : Fragment() {

    private var etSearchUserCode: EditText? = null
    private var btnSearch: Button? = null
    private var refreshView: CommonRefreshView? = null
    private var adapter: TransferRecordAdapter? = null
    private var dataHelper: TransferRecordDataHelper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_transfer_record, container, false)
        initView(view)
        return view
    }

    private fun initView(view: View) {
        etSearchUserCode = view.findViewById(R.id.et_search_user_code)
        btnSearch = view.findViewById(R.id.btn_search)
        refreshView = view.findViewById(R.id.refresh_view)

        // 防止软键盘自动弹出
        etSearchUserCode?.isFocusable = true
        etSearchUserCode?.isFocusableInTouchMode = true
        etSearchUserCode?.clearFocus()
        // The field drops its focus and the root view then takes it, so the search field does not
        // hold focus when the page opens.
        view.isFocusableInTouchMode = true
        view.requestFocus()

        val context = requireContext()
        adapter = TransferRecordAdapter(context)
        // The helper receives the same adapter instance that is passed to the refresh view below.
        dataHelper = TransferRecordDataHelper(adapter!!)

        refreshView?.setRecyclerViewAdapter(adapter as RefreshAdapter<*>)
        refreshView?.setLayoutManager(LinearLayoutManager(context))
        refreshView?.setDataHelper(dataHelper)
        refreshView?.setRefreshEnable(false)
        refreshView?.setLoadMoreEnable(true)
        refreshView?.setItemCount(20)

        btnSearch?.setOnClickListener { search() }
    }

    /**
     * Can be called from outside to reload the list; it keeps the filter set by the last search.
     */
    fun refreshData() {
        Log.d("TransferRecordFragment", "刷新赠送记录数据")
        refreshView?.initData()
    }

    private fun search() {
        val toUserCode = etSearchUserCode?.text?.toString()?.trim()?.toString()
        Log.d("TransferRecordFragment", "查询赠送记录 - toUserCode: $toUserCode")
        // Blank input, including input made only of spaces, sets the filter to null instead of an
        // empty string.
        dataHelper?.toUserCode = if (!TextUtils.isEmpty(toUserCode)) toUserCode else null
        refreshView?.initData()
    }
}
