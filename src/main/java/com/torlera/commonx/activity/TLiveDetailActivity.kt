/*
 * Shows one user's live-broadcast details as a paged list with header totals, filtered by an
 * optional date range. onCreate reads the user from intent extras, connects LiveData observers to
 * the title and header, and hands dataHelper to the refresh view. The refresh view calls loadData
 * for each page and processData to parse it. Picking a range writes searchTime, whose observer
 * reloads the list, and each parsed page also updates the header totals through liveDetailBean.
 */
package com.torlera.commonx.activity

import android.icu.util.Calendar
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.datepicker.MaterialDatePicker
import com.torlera.common.adapter.RefreshAdapter
import com.torlera.common.beanv2.SearchLiveDetailReq
import com.torlera.common.beanv2.TeamLiveDetailBean
import com.torlera.common.beanv2.TeamLiveDetailItemBean
import com.torlera.common.custom.ItemDecoration
import com.torlera.common.custom.RichRefreshView
import com.torlera.common.http.CommonHttpUtilX
import com.torlera.common.http.HttpObjCallback
import com.torlera.common.utils.DateFormatUtil
import com.torlera.common.utils.JSONUtil
import com.torlera.commonx.databinding.ActivityTeamLiveDetailBinding

class TLiveDetailActivity : CommonActivity<TLiveDetailVM>() {
    companion object {
        const val KEY_SEARCH_USER_NAME = "searchUserName"
        const val KEY_SEARCH_USER_UID = "searchUserUid"
    }

    lateinit var binding: ActivityTeamLiveDetailBinding
    var adaptor: LiveDetailAdaptor? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTeamLiveDetailBinding.inflate(layoutInflater)
        initViewModel(TLiveDetailVM::class.java)
        setContentView(binding.root)
        // The adapter is created before dataHelper is passed to the list view, because getAdapter
        // asserts that it is non-null.
        adaptor = LiveDetailAdaptor(this)
        vm.userName.value = intent.getStringExtra(KEY_SEARCH_USER_NAME)
        vm.uid = intent.getStringExtra(KEY_SEARCH_USER_UID) ?: ""
        // Without a uid nothing can be queried, so the screen closes before any observer or list
        // setup.
        if (vm.uid.isBlank()) {
            finish()
            return
        }
        vm.userName.observe(this) {
            setHeadTitle("${it}的开播明细")
        }
        vm.liveDetailBean.observe(this) {
            if (it == null) return@observe
            binding.tvTotalLiveTime.text = "总时长:" + it.totalTime
            binding.tvTotalIncome.text = "总收益:" + it.totalCoin
            binding.tvInviter.text = "上级:" + it.inviter
        }
        // Any change of the date range restarts loading of the list with the new range.
        vm.searchTime.observe(this) {
            binding.liveInfo.initData()
        }
        binding.liveInfo.apply {
            setLayoutManager(LinearLayoutManager(this@TLiveDetailActivity))
            setItemDecoration(ItemDecoration(this@TLiveDetailActivity, 2f, 15f))
            setDataHelper(dataHelper)
            initData()
        }
        binding.searchGroup.setOnClickListener(this)
    }

    /**
     * Every click that reaches this handler opens a new date-range picker. The chosen range,
     * formatted by DateFormatUtil, becomes the list filter.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        var calendar = Calendar.getInstance()
        //创建日期选择器
        var builder: MaterialDatePicker.Builder<androidx.core.util.Pair<Long, Long>> =
            MaterialDatePicker.Builder.dateRangePicker()
        var picker = builder.build()
        //3.日期选择后处理事件
        picker.addOnPositiveButtonClickListener { selection ->
            if (selection == null) {
                return@addOnPositiveButtonClickListener
            }
            // If either end of the range is null, the selection is dropped and the filter stays as
            // it was.
            var start: Long = selection.first ?: return@addOnPositiveButtonClickListener
            var end: Long = selection.second ?: return@addOnPositiveButtonClickListener
            vm.searchTime.value =
                DateFormatUtil.format(start) to DateFormatUtil.format(end)
        }
        //4.显示日期选中器
        picker.show(supportFragmentManager, picker.toString())
    }

    private val dataHelper =
        object : RichRefreshView.RichDataHelper<TeamLiveDetailItemBean> {

            override fun getAdapter(): RefreshAdapter<TeamLiveDetailItemBean>? {
                return adaptor!!
            }

            override fun loadData(p: Int, callback: HttpObjCallback) {
                try {
                    // A null searchTime sends null dates, while the initial value sends two empty
                    // strings; p is passed through as the page to request.
                    var date = vm.searchTime.value
                    CommonHttpUtilX.getTeamLiveDetail(
                        SearchLiveDetailReq(
                            vm.uid,
                            vm.showId,
                            date?.first,
                            date?.second,
                            p
                        ),
                        callback
                    )
                } catch (_: Throwable) {
                }
            }

            // The list view puts the returned page into the adapter: the first page replaces its
            // list and later pages are appended. A null or unparsed response gives an empty list.
            override fun processData(info: String?): MutableList<TeamLiveDetailItemBean> {
                val bean = JSONUtil.parseObject(info, TeamLiveDetailBean::class.java)
                // Each parsed page replaces the header bean, including a null from a failed parse;
                // the observer skips null, so the header keeps its previous totals.
                vm.liveDetailBean.value = bean
                return bean?.list?.toMutableList() ?: ArrayList()
            }

            override fun onRefreshSuccess(
                list: MutableList<TeamLiveDetailItemBean>?,
                listCount: Int
            ) {
                adaptor?.notifyDataSetChanged()
            }

            override fun onRefreshFailure() {

            }

            override fun onLoadMoreSuccess(
                loadItemList: MutableList<TeamLiveDetailItemBean>?,
                loadItemCount: Int
            ) {

            }

            override fun onLoadMoreFailure() {

            }
        }
}
