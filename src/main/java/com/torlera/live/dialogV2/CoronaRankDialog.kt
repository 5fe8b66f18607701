/*
 * Shows a bottom sheet, 80% of the screen tall, listing CoronaBean entries for a stream and
 * fetching them again on every onResume. The adapter is built at construction around coronaList,
 * so refresh only clears and refills that list, then notifies. title, isAnchor and onAddCorona
 * must be set before onActivityCreated, where they are copied into the views and adapter; later
 * assignments are not passed on.
 */
package com.torlera.live.dialogV2

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlera.common.custom.ItemDecoration
import com.torlera.common.dialog.AbsDialogFragment
import com.torlera.common.utils.ScreenDimenUtil
import com.torlera.live.R
import com.torlera.live.adaptorV2.CoronaRankAdaptor
import com.torlera.live.beanv2.CoronaBean
import com.torlera.live.databinding.DialogCoronaRankBinding
import com.torlera.live.http.LiveHttpUtil

class CoronaRankDialog: AbsDialogFragment() {
    lateinit var binding: DialogCoronaRankBinding
    override fun canCancel(): Boolean = true

    override fun getLayoutId(): Int = R.layout.dialog_corona_rank

    override fun getDialogStyle(): Int {
        return com.torlera.common.R.style.dialog2
    }
    var stream: String? = null
    override fun setWindowAttributes(window: Window?) {
        window!!.setWindowAnimations(R.style.bottomToTopAnim2)
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        // Example: a 2,400-pixel-tall screen gives a 1,920-pixel sheet.
        attributes.height = (ScreenDimenUtil.getInstance().screenHeight * 0.8).toInt()
        attributes.gravity = Gravity.BOTTOM
        window.attributes = attributes
    }

    private val coronaList = mutableListOf<CoronaBean>()
    private val adapter = CoronaRankAdaptor(coronaList)
    var isAnchor: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


    /**
     * Also picks the background: any value other than corona_angel_rank switches to
     * bg_song_god_rank_coronation.
     */
    var title: Int = R.string.corona_angel_rank

    override fun onResume() {
        super.onResume()
        refresh()
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding = DialogCoronaRankBinding.bind(mRootView)
        binding.coronaList.adapter = adapter
        binding.coronaList.layoutManager = LinearLayoutManager(requireContext())
        binding.coronaList.addItemDecoration(ItemDecoration(mContext, mContext.getColor(R.color.transparent), 12f, 12f))
        adapter.onAddCorona = onAddCorona
        adapter.isAnchor = isAnchor
        binding.rankTitle.setText(title)
        val changCButton = binding.backgroundImageView.layoutParams
        changCButton.width = FrameLayout.LayoutParams.MATCH_PARENT
        changCButton.height = FrameLayout.LayoutParams.MATCH_PARENT
        val res = if (title != R.string.corona_angel_rank) R.drawable.bg_song_god_rank_coronation else R.drawable.bg_angel_rank_coronation
        binding.root.setBackgroundResource(res)
    }

    private fun refresh() {
        // data must be non-null; the list is replaced wholesale each time, so repeated resumes
        // never duplicate entries.
        LiveHttpUtil.getCoronaList(stream ) { code, msg, data ->
            coronaList.clear()
            coronaList.addAll(data!!)
            if (data.isNotEmpty()) binding.noDataView.visibility = View.GONE
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Handed to the adapter once, in onActivityCreated; if it is still null then, the adapter gets
     * no handler.
     */
    var onAddCorona: ((coronaBean: CoronaBean) -> Unit)? = null
}
