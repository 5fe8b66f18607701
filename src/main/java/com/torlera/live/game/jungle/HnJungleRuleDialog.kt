/*
 * Shows the game rules in a dialog: four vertical lists and a reward description, all filled from
 * one jungle info request. initView binds the close button and the four RecyclerViews to their
 * adapters, registers this dialog as the JungleBiz listener and only then starts the request.
 * requestSuccess fills every list and the text when the response type is JUNGLE_INFO, and the
 * loading and failure callbacks do nothing.
 */
package com.torlera.live.game.jungle

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlera.live.R
import com.torlera.live.game.jungle.adapter.JungleRewardRateAdapter
import com.torlera.live.game.jungle.adapter.JungleRuleNumberedAdapter
import com.torlera.live.game.jungle.base.BaseDialogFragment
import com.torlera.live.game.jungle.base.BaseRequestStateListener
import com.torlera.live.game.jungle.base.DialogBuilder
import com.torlera.live.game.jungle.biz.JungleBiz
import com.torlera.live.game.jungle.compat.onClick
import com.torlera.live.game.jungle.compat.view.HnLinearLayoutManager
import com.torlera.live.game.jungle.model.HnJungleInfoModel

class HnJungleRuleDialog(val dialogBuilder: DialogBuilder? = null) : BaseDialogFragment(dialogBuilder),
    BaseRequestStateListener {
    private val mBiz by lazy { JungleBiz() }

    /**
     * Assigned in initView before the request starts, so requestSuccess can write to it once the
     * response arrives.
     */
    private lateinit var tvRewardDesc: TextView

    private val rewardShipAdapter by lazy { JungleRewardRateAdapter() }

    private val playIntroductionAdapter by lazy { JungleRuleNumberedAdapter() }

    /**
     * Play introduction, special notice and reward probability share an adapter type, but each
     * list gets its own instance because a RecyclerView needs its own adapter.
     */
    private val specialNoticeAdapter by lazy { JungleRuleNumberedAdapter() }

    private val rewardProbabilityAdapter by lazy { JungleRuleNumberedAdapter() }

    override fun initView(rootView: View?) {
        rootView?.let { view ->
            view.findViewById<View>(R.id.mIvClose).onClick {
                dismissAllowingStateLoss()
            }
            tvRewardDesc = view.findViewById(R.id.tvRewardDesc)
            view.findViewById<RecyclerView>(R.id.rvPlayIntroduction).let {
                it.layoutManager = HnLinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
                it.adapter = playIntroductionAdapter
            }
            view.findViewById<RecyclerView>(R.id.rvSpecialNotice).let {
                it.layoutManager = HnLinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
                it.adapter = specialNoticeAdapter
            }
            view.findViewById<RecyclerView>(R.id.rvRewardProbability).let {
                it.layoutManager = HnLinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
                it.adapter = rewardProbabilityAdapter
            }
            view.findViewById<RecyclerView>(R.id.rvRewardShip).let {
                it.layoutManager = HnLinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
                it.adapter = rewardShipAdapter
            }

            // The listener is set before getJungleInfo so the response reaches requestSuccess.
            mBiz.setListener(this)
            mBiz.getJungleInfo()
        }
    }

    companion object {
        fun newInstance(dialogHeight: Int): HnJungleRuleDialog {
            return HnJungleRuleDialog(
                DialogBuilder()
                    .setHeight(dialogHeight)
                    .setShowBottomEnable(true)
                    .setResId(R.layout.dialog_jungle_rule)
            )
        }
    }

    override fun requesting() {
    }

    override fun requestSuccess(
        type: String?,
        data: Any?,
        model: Any?
    ) {
        // Callbacks with any other type, or a model of another class, are ignored.
        if (type == mBiz.JUNGLE_INFO && model is HnJungleInfoModel) {
            // A missing d or missing list is passed as an empty list, never as null.
            playIntroductionAdapter.setList(model.d?.play_introduction ?: arrayListOf())
            specialNoticeAdapter.setList(model.d?.special_notice ?: arrayListOf())
            rewardProbabilityAdapter.setList(model.d?.reward_probability ?: arrayListOf())
            rewardShipAdapter.setList(model.d?.reward_forest ?: arrayListOf())
            // A null reward_desc leaves the TextView showing no text.
            tvRewardDesc.text = model.d?.reward_desc
        }
    }

    /**
     * On failure the lists keep whatever they held before and no message is shown.
     */
    override fun requestFail(type: String?, code: Int, msg: String?) {}
}
