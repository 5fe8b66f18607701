/*
 * Shows a centered dialog ranking the gift records for one user in one stream, loaded once when
 * the dialog is created. toUid and mStream must be set before it is shown, because
 * onActivityCreated calls loadData right away. Tapping a row asks the host LiveActivityV2 to open
 * that user's profile dialog.
 */
package com.torlera.live.dialogV2

import android.os.Bundle
import android.view.Gravity
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlera.common.bean.LiveSendGiftRecord
import com.torlera.common.custom.ItemDecoration
import com.torlera.common.dialog.AbsDialogFragment
import com.torlera.common.http.HttpCallback
import com.torlera.common.utils.DpUtil
import com.torlera.common.utils.JSONUtil
import com.torlera.common.utils.ScreenDimenUtil
import com.torlera.live.R
import com.torlera.live.activityv2.LiveActivityV2
import com.torlera.live.adaptorV2.PersonalRankAdaptor
import com.torlera.live.databinding.DialogPersonalGiftRankBinding
import com.torlera.live.http.LiveHttpUtil
import java.util.Arrays

class PersonalGiftRankDialog : AbsDialogFragment() {
    lateinit var binding: DialogPersonalGiftRankBinding

    /**
     * Shared with recordAdapter by reference; loadData refills it in place.
     */
    val rankList = mutableListOf<LiveSendGiftRecord>()

    var toUid = ""

    var mStream = ""

    val recordAdapter = PersonalRankAdaptor(rankList).apply {
        // The as? cast makes a tap do nothing when the host is not a LiveActivityV2.
        onItemClick = com.torlera.common.interfaces.OnItemClickListener { data, _ ->
            val context = this@PersonalGiftRankDialog.mContext as? LiveActivityV2
            context?.showUserDialog(data.id.toString())

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_personal_gift_rank
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog2
    }

    override fun setWindowAttributes(window: Window?) {
        window?.setWindowAnimations(R.style.bottomToTopAnim)
        val attributes = window?.getAttributes()
        // 79% of screen width by 376 dp tall; e.g. a 1080 px wide screen gives 853 px after
        // truncation.
        attributes?.width = (ScreenDimenUtil.getInstance().screenWidth * 0.79).toInt()
        attributes?.height = DpUtil.dp2px(376)
        attributes?.gravity = Gravity.CENTER //设置对话框位置
        window?.setAttributes(attributes)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val context = mRootView.context
        binding = DialogPersonalGiftRankBinding.bind(mRootView)
        binding.recordList.run {
            adapter = recordAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ItemDecoration(context,0, 11f,12f))
        }
        loadData()
        binding.closeBtn.setOnClickListener { dismiss() }
    }

    fun loadData() {
        LiveHttpUtil.getLiveGiftRecordRanking(toUid, mStream, object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<out String>?) {
                // Arrays.toString joins the info entries as "[a, b]", which parses as a JSON array
                // when each entry is a JSON object; a null info becomes "null".
                val stringArray = Arrays.toString(info)
                val list: List<LiveSendGiftRecord>? = JSONUtil.parseArray(stringArray, LiveSendGiftRecord::class.java)

                // The old rows are cleared even when parsing yields null, so a failed parse leaves
                // the list empty.
                rankList.clear()
                if (list != null) {
                    rankList.addAll(list)
                }
                recordAdapter.notifyDataSetChanged()
            }
        })
    }


    override fun canCancel(): Boolean {
        return true
    }
}
