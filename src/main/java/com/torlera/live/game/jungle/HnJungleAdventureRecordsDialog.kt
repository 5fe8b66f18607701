/*
 * Shows a dialog listing past adventure lottery records with pull-to-refresh. A pull calls the biz
 * object, which reports back through this dialog's request-state callbacks. Success fills the
 * adapter or shows the empty view; failure stops the refresh and toasts the message.
 */
package com.torlera.live.game.jungle

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.torlera.live.R
import com.torlera.live.game.jungle.adapter.HnJungleAdventureRecordAdapter
import com.torlera.live.game.jungle.base.BaseDialogFragment
import com.torlera.live.game.jungle.base.BaseRequestStateListener
import com.torlera.live.game.jungle.base.DialogBuilder
import com.torlera.live.game.jungle.biz.JungleBiz
import com.torlera.live.game.jungle.compat.onClick
import com.torlera.live.game.jungle.compat.refresh.PtrClassicFrameLayout
import com.torlera.live.game.jungle.compat.refresh.PtrDefaultHandler
import com.torlera.live.game.jungle.compat.refresh.PtrFrameLayout
import com.torlera.live.game.jungle.compat.toast
import com.torlera.live.game.jungle.compat.view.HnLinearLayoutManager
import com.torlera.live.game.jungle.model.HnJungleLotteryLogModel

class HnJungleAdventureRecordsDialog(builder: DialogBuilder? = null) : BaseDialogFragment(builder), BaseRequestStateListener {

    //刷新
    private lateinit var mRefresh: PtrClassicFrameLayout

    //历史冒险记录
    private lateinit var mRecyclerView: RecyclerView

    //没有数据
    private lateinit var mEmptyView:View

    /**
     * Lazy, so the biz object is created and this dialog is registered as its listener on first
     * use.
     */
    private val mBiz by lazy { JungleBiz().apply { setListener(this@HnJungleAdventureRecordsDialog) } }

    private val mAdapter by lazy { HnJungleAdventureRecordAdapter() }

    companion object {
        /**
         * The default height of 448 goes straight to the builder, with the records layout and
         * bottom display enabled.
         */
        fun newInstance(dialogHeight: Int = 448) = HnJungleAdventureRecordsDialog(
                builder = DialogBuilder().
                      setHeight(dialogHeight).setShowBottomEnable(true).
                      setResId(R.layout.dialog_jungle_adventure_records))
    }


    override fun initView(rootView: View?) {
        // With no root view, nothing is bound and the lateinit views stay unset.
        rootView?:return

        mRefresh = rootView.findViewById(R.id.mRefresh)

        mRecyclerView = rootView.findViewById(R.id.rvAdventureRecords)

        mEmptyView = rootView.findViewById(R.id.llEmptyView)

        val close = rootView.findViewById<View>(R.id.mIvClose)

        close.onClick { dismissAllowingStateLoss() }


        mRecyclerView.layoutManager = HnLinearLayoutManager(mActivity)
        mRecyclerView.adapter = mAdapter


        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH)

        // Each pull starts a new log request, and the indicator spins until a callback calls
        // refreshComplete.
        mRefresh.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                getAdventureLogData()
            }
        })

    }

    //////////////////自定义方法
    /**
     * 获取数据
     */
    private fun getAdventureLogData(){
        mBiz.getLotteryLog()
    }



    override fun requestSuccess(type: String?, `object`: Any?, model: Any?) {
        // Drops results that arrive after the activity is gone or finishing, so no views are
        // touched on a dead screen.
        if(mActivity == null || mActivity.isFinishing) return

        if(mBiz.JUNGLE_LOTTERY_LOG == type){
            mRefresh.refreshComplete()

            // A null model or null list returns early, so the previous content stays on screen.
            val logModel = model as HnJungleLotteryLogModel? ?: return

            val list = logModel.d ?: return

            // An empty list hides the refresh layout and its list, shows the empty view and clears
            // the adapter.
            if(list.isEmpty()){
                mEmptyView.visibility = View.VISIBLE
                mRefresh.visibility = View.GONE
                mAdapter.setList(emptyList())
            }else{
                mRefresh.visibility = View.VISIBLE
                mEmptyView.visibility = View.GONE
                mAdapter.setList(list)
            }

        }
    }

    override fun requestFail(type: String?, code: Int, msg: String?) {
        if(mActivity == null || mActivity.isFinishing) return

        if(mBiz.JUNGLE_LOTTERY_LOG == type){
            mRefresh.refreshComplete()
        }

        // The toast is shown for a failure of any request type, not only the lottery log.
        if (msg != null) {
            toast(msg)
        }
    }

    override fun requesting() {
    }
}
