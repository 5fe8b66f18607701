/*
 * Shows one searched member's income records as a paged, refreshable list with a total above it.
 * Search keys from the intent go into the view model. For each page request the data helper reads
 * uid and showId from the view model, parses the reply, publishes the whole bean to liveDetailBean
 * (which drives the total text) and returns the items to the refresh view.
 */
package com.torlera.commonx.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlera.common.adapter.RefreshAdapter
import com.torlera.common.beanv2.SearchLiveDetailReq
import com.torlera.common.beanv2.TeamLiveDetailIncomeBean
import com.torlera.common.beanv2.TeamLiveDetailIncomeItemBean
import com.torlera.common.custom.ItemDecoration
import com.torlera.common.custom.RichRefreshView
import com.torlera.common.http.CommonHttpUtilX
import com.torlera.common.http.HttpObjCallback
import com.torlera.common.utils.JSONUtil
import com.torlera.commonx.databinding.ActivityTeamLiveIncomeDetailBinding

class TLiveIncomeDetailActivity : CommonActivity<TIncomeDetailVM>() {

    lateinit var binding: ActivityTeamLiveIncomeDetailBinding

    var adaptor: IncomeAdaptor? = null

    /**
     * Intent extra keys; a missing extra leaves the matching view model field null.
     */
    companion object {
        const val KEY_SEARCH_USER_NAME = "searchUserName"
        const val KEY_SEARCH_USER_UID = "searchUserUid"
        const val KEY_SEARCH_SHOW_ID = "searchShowId"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTeamLiveIncomeDetailBinding.inflate(layoutInflater)
        initViewModel(TIncomeDetailVM::class.java)
        setContentView(binding.root)

        // Must be created before the data helper is attached and initData runs, because getAdapter
        // dereferences it with no fallback.
        adaptor = IncomeAdaptor(this)

        vm.userName.value = intent.getStringExtra(KEY_SEARCH_USER_NAME)
        vm.uid = intent.getStringExtra(KEY_SEARCH_USER_UID)
        vm.showId = intent.getStringExtra(KEY_SEARCH_SHOW_ID)

        // The title depends only on whether showId is null or blank, and showId is set above,
        // before this observer first runs.
        vm.userName.observe(this) {
            if (vm.showId.isNullOrBlank()) {
                setHeadTitle("他的直播收益明细")
            } else {
                setHeadTitle("他的总收益明细")
            }
        }

        vm.liveDetailBean.observe(this) {
            // A null bean or null totalAmount leaves the previous total text unchanged.
            it?.totalAmount?.let {
                binding.tvTotalIncome.text = "总收益:${it}"
            }
        }

        binding.liveInfo.layoutManager = LinearLayoutManager(mContext)
        binding.liveInfo.setItemDecoration(ItemDecoration(mContext, 2f, 15f))
        binding.liveInfo.setDataHelper(dataHelper)
        binding.liveInfo.initData()
    }

    private val dataHelper = object : RichRefreshView.RichDataHelper<TeamLiveDetailIncomeItemBean> {

        // p is the page number from the refresh view; any exception while building or sending the
        // request is caught by runCatching and dropped.
        override fun loadData(p: Int, callback: HttpObjCallback) {
            kotlin.runCatching {
                val req = SearchLiveDetailReq(
                    vm.uid, vm.showId, "", "", p
                )
                CommonHttpUtilX.getTeamProfitDetail(req, callback)
            }
        }

        // Example: a reply whose list has three items returns those three, and a null parse result
        // or null list returns an empty list.
        override fun processData(info: String?): MutableList<TeamLiveDetailIncomeItemBean> {
            val parseObject = JSONUtil.parseObject(info, TeamLiveDetailIncomeBean::class.java)
            vm.liveDetailBean.value = parseObject
            return parseObject?.list?.toMutableList() ?: mutableListOf()
        }

        override fun onRefreshSuccess(list: MutableList<TeamLiveDetailIncomeItemBean>?, listCount: Int) {
            adaptor?.notifyDataSetChanged()
        }

        override fun onRefreshFailure() {

        }

        override fun onLoadMoreSuccess(loadItemList: MutableList<TeamLiveDetailIncomeItemBean>?, loadItemCount: Int) {

        }

        override fun onLoadMoreFailure() {

        }

        override fun getAdapter(): RefreshAdapter<TeamLiveDetailIncomeItemBean> {
            return adaptor!!
        }
    }
}
