/*
 * Shows the jungle game's bet log records in a bottom dialog as a paged list with pull-to-refresh
 * and load-more. Pulling down resets mPage to 1, and load-more raises it by one; each then asks
 * JungleBiz for that page. JungleBiz calls back into this dialog as its listener through
 * requestSuccess and requestFail. Page 1 replaces the list or shows the empty view, and later
 * pages are appended. The callbacks can arrive before initView, so they check that the views exist
 * first.
 */
package com.torlera.live.game.jungle

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlera.live.R
import com.torlera.live.game.jungle.adapter.HnJungleTreasureRecordAdapter
import com.torlera.live.game.jungle.base.BaseDialogFragment
import com.torlera.live.game.jungle.base.BaseRequestStateListener
import com.torlera.live.game.jungle.base.DialogBuilder
import com.torlera.live.game.jungle.biz.JungleBiz
import com.torlera.live.game.jungle.compat.JungleUiUtils
import com.torlera.live.game.jungle.compat.onClick
import com.torlera.live.game.jungle.compat.refresh.PtrClassicFrameLayout
import com.torlera.live.game.jungle.compat.refresh.PtrDefaultHandler
import com.torlera.live.game.jungle.compat.refresh.PtrFrameLayout
import com.torlera.live.game.jungle.compat.toast
import com.torlera.live.game.jungle.compat.view.HnLinearLayoutManager
import com.torlera.live.game.jungle.model.HnJungleBetLogModel

class HnJungleTreasureRecordsDialog(dialogBuilder: DialogBuilder? = null) : BaseDialogFragment(dialogBuilder),
    BaseRequestStateListener {

    /**
     * Built on first use, and registers this dialog as the listener that receives every request
     * result.
     */
    private val mBiz: JungleBiz by lazy { JungleBiz().also { it.setListener(this) } }

    private lateinit var mRefresh: PtrClassicFrameLayout
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mEmptyView: View
    /**
     * One-based page index shared by refresh, load-more and both result callbacks, which use it to
     * choose between replacing and appending.
     */
    private var mPage = 1

    private val mAdapter: HnJungleTreasureRecordAdapter by lazy {
        HnJungleTreasureRecordAdapter().apply {
            // The page is raised before the request; requestFail lowers it again so the next
            // load-more asks for the same page.
            loadMoreModule.setOnLoadMoreListener {
                mPage++
                getBetLogData()
            }
        }
    }

    companion object {
        /**
         * dialogHeight is passed unchanged to DialogBuilder.setHeight, together with the records
         * layout and bottom placement.
         */
        fun newInstance(dialogHeight: Int = 448) = HnJungleTreasureRecordsDialog(
            DialogBuilder()
                .setHeight(dialogHeight)
                .setShowBottomEnable(true)
                .setResId(R.layout.dialog_jungle_treasure_records)
        )
    }

    override fun initView(rootView: View?) {
        rootView?.let {
            mRefresh = it.findViewById(R.id.mRefresh)
            mRecyclerView = it.findViewById(R.id.rvTreasureRecords)
            mEmptyView = it.findViewById(R.id.llEmptyView)
            it.findViewById<View>(R.id.mIvClose).onClick {
                dismissAllowingStateLoss()
            }

            mRecyclerView.layoutManager = HnLinearLayoutManager(mActivity)
            mRecyclerView.adapter = mAdapter
            // The frame handles only pull-down refresh, and paging goes through the adapter's
            // loadMoreModule.
            mRefresh.setMode(PtrFrameLayout.Mode.REFRESH)
            mRefresh.setPtrHandler(object : PtrDefaultHandler() {
                override fun onRefreshBegin(frame: PtrFrameLayout) {
                    mPage = 1
                    getBetLogData()
                }
            })
        }
    }

    private fun getBetLogData() {
        mBiz.getBetLog(mPage)
    }

    override fun requesting() = Unit

    override fun requestSuccess(type: String?, data: Any?, model: Any?) {
        // A null activity also returns here, because isFinishing != false is true for null;
        // results of other request types are ignored as well.
        if (mActivity?.isFinishing != false || type != mBiz.JUNGLE_BET_LOG || !this::mRefresh.isInitialized) return
        mRefresh.refreshComplete()
        // A raw list in data takes precedence, and the d list of an HnJungleBetLogModel in model
        // is the fallback.
        @Suppress("UNCHECKED_CAST")
        val betLog = (data as? List<HnJungleBetLogModel.DataBean>)
            ?: (model as? HnJungleBetLogModel)?.d
        // The list changes run later on the view's queue, so the activity and view state are
        // checked again when they run.
        mRecyclerView.post {
            if (mActivity?.isFinishing == false && this::mRefresh.isInitialized) {
                // An empty first page hides the list and shows the empty view; an empty later page
                // only marks load-more as ended.
                if (betLog == null || betLog.isEmpty()) {
                    if (mPage == 1) {
                        mAdapter.setList(emptyList())
                        mRefresh.visibility = View.GONE
                        mEmptyView.visibility = View.VISIBLE
                    } else {
                        mAdapter.loadMoreModule.loadMoreEnd(false)
                    }
                    return@post
                }
                if (mPage == 1) {
                    mAdapter.setList(betLog)
                } else {
                    mAdapter.addData(betLog)
                }
                mRefresh.visibility = View.VISIBLE
                mEmptyView.visibility = View.GONE
                // 20 is passed as the page size together with the accumulated item count, and
                // JungleUiUtils decides the resulting load-more state.
                JungleUiUtils.setRefreshMode(
                    mAdapter,
                    mPage,
                    20,
                    mAdapter.data.size
                )
            }
        }
    }

    override fun requestFail(type: String?, code: Int, msg: String?) {
        if (mActivity?.isFinishing == false) {
            if (mBiz.JUNGLE_BET_LOG == type && this::mRefresh.isInitialized) {
                mRefresh.refreshComplete()
                // For example, if loading page 3 fails, mPage goes back to 2, so the retry
                // requests page 3 again; page 1 stays at 1.
                if (mPage > 1) mPage--
                mAdapter.loadMoreModule.loadMoreFail()
            }
            // The message is shown for a failure of any request type while the activity is alive.
            msg?.toast()
        }
    }
}
