/*
 * Shows a two-button prompt saying the balance is insufficient, with fixed title and hint text set
 * into the shared comm_dialog layout. The left button only dismisses. The right button dismisses
 * and then opens a diamond purchase page, but only when the dialog was built with showRecharge
 * true. getInstance stores that flag in the arguments bundle, and getShowRecharge reads it back.
 */
package com.torlera.live.game.jungle

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.torlera.common.dialog.LivePurchaseDiamondDialog
import com.torlera.live.R
import com.torlera.live.activityv2.LiveActivityV2
import com.torlera.live.game.jungle.base.BaseDialogFragment
import com.torlera.live.game.jungle.base.DialogBuilder
import com.torlera.live.game.jungle.compat.onClick

class HnNuggetNotEnoughDialog : BaseDialogFragment {

    /**
     * No-arg constructor used when the framework recreates the fragment; the recharge flag then
     * still comes from arguments.
     */
    constructor() : super()

    constructor(dialogBuilder: DialogBuilder) : super(dialogBuilder)

    private fun getShowRecharge(): Boolean {
        // Returns false when there are no arguments, such as when the dialog is built directly
        // from a constructor.
        return arguments?.getBoolean(ARG_SHOW_RECHARGE, false) ?: false
    }

    override fun initView(rootView: View?) {
        if (rootView == null) return

        rootView.findViewById<TextView>(R.id.tvTitle)?.text = "提示"
        rootView.findViewById<TextView>(R.id.mTvHintContent)?.text = "钻石不足，请先充值"
        rootView.findViewById<TextView>(R.id.mTvLeft)?.onClick {
            dismissAllowingStateLoss()
        }
        rootView.findViewById<TextView>(R.id.mTvRight)?.onClick {
            // The flag is read before dismissing, while the fragment is still attached.
            val openRecharge = getShowRecharge()
            dismissAllowingStateLoss()
            if (openRecharge) {
                openDiamondPurchasePage()
            }
        }
    }

    private fun openDiamondPurchasePage() {
        // Prefers the fragment's activity and falls back to mActivity; returns without doing
        // anything if neither is a FragmentActivity.
        val activity = (activity ?: mActivity) as? FragmentActivity ?: return
        // Posted so that it runs after the dismissal, and it checks isFinishing again at that
        // time.
        activity.window?.decorView?.post {
            if (activity.isFinishing) return@post
            // LiveActivityV2 opens its own charge window, and any other activity shows a
            // LivePurchaseDiamondDialog.
            if (activity is LiveActivityV2) {
                activity.openChargeWindow()
            } else {
                LivePurchaseDiamondDialog()
                    .show(activity.supportFragmentManager, "LivePurchaseDiamondDialog")
            }
        }
    }

    companion object {
        private const val ARG_SHOW_RECHARGE = "showRecharge"

        @JvmStatic
        fun getInstance(showRecharge: Boolean): HnNuggetNotEnoughDialog {
            val builder = DialogBuilder()
                .setWidth(280)
                .setResId(R.layout.comm_dialog)
            return HnNuggetNotEnoughDialog(builder).apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_SHOW_RECHARGE, showRecharge)
                }
            }
        }
    }
}
