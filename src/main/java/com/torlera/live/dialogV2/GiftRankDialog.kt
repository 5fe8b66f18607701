/*
 * Shows a centered, cancellable dialog listing the gift records passed in through dataList, which
 * are copied into rankList once in onActivityCreated. The adapter is built at construction around
 * rankList. Tapping a row opens the user dialog for that row's id when the host is a
 * LiveActivityV2, and does nothing otherwise.
 */
package com.torlera.live.dialogV2

import android.os.Bundle
import android.view.Gravity
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlera.common.bean.LiveSendGiftRecord
import com.torlera.common.custom.ItemDecoration
import com.torlera.common.dialog.AbsDialogFragment
import com.torlera.common.utils.DpUtil
import com.torlera.common.utils.ScreenDimenUtil
import com.torlera.live.R
import com.torlera.live.activityv2.LiveActivityV2
import com.torlera.live.adaptorV2.PersonalRankAdaptor
import com.torlera.live.databinding.DialogPersonalGiftRankBinding

class GiftRankDialog : AbsDialogFragment() {
    lateinit var binding: DialogPersonalGiftRankBinding
    override fun getLayoutId(): Int = R.layout.dialog_personal_gift_rank

    override fun getDialogStyle(): Int = R.style.dialog2

    override fun setWindowAttributes(window: Window?) {
        // Does nothing if window is null. Width example: a 1,080-pixel-wide screen gives 853
        // pixels (1080 × 0.79 = 853.2, truncated); the height is a fixed 376 dp.
        val attributes = window?.attributes
        window?.setWindowAnimations(R.style.bottomToTopAnim);
        attributes?.width = (ScreenDimenUtil.getInstance().screenWidth * 0.79).toInt()
        attributes?.height = DpUtil.dp2px(376)
        attributes?.gravity = Gravity.CENTER
        window?.attributes = attributes
    }

    private val rankList = mutableListOf<LiveSendGiftRecord>()
    /**
     * Must be assigned before onActivityCreated, because it is copied only there; later
     * assignments are not shown.
     */
    var dataList: List<LiveSendGiftRecord> = emptyList()
    var toUid: String = ""
    var mStream: String = ""
    val recordAdapter = PersonalRankAdaptor(rankList).apply {
        onItemClick = com.torlera.common.interfaces.OnItemClickListener { item, position ->
            when(val context = this@GiftRankDialog.mContext) {
                is LiveActivityV2 -> {
                    context.showUserDialog("${item.id}")
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding = DialogPersonalGiftRankBinding.bind(mRootView)
        binding.recordList.adapter = recordAdapter
        binding.recordList.layoutManager = LinearLayoutManager(this.mRootView.context)
        binding.recordList.addItemDecoration(ItemDecoration(this.mRootView.context, 0, 11F, 12F))
        binding.closeBtn.setOnClickListener {
            dismiss()
        }

        // Clearing first keeps entries from doubling if onActivityCreated runs again on the same
        // instance.
        rankList.clear()
        rankList.addAll(dataList)
    }

    override fun canCancel(): Boolean = true

}
