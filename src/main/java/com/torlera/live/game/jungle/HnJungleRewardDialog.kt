package com.torlera.live.game.jungle

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.torlera.live.R
import com.torlera.live.game.jungle.base.BaseDialogFragment
import com.torlera.live.game.jungle.base.DialogBuilder
import com.torlera.live.game.jungle.compat.onClick
import com.torlera.live.game.jungle.compat.setGlideUrl
import com.torlera.live.game.jungle.model.HnJungleLotteryModel
import java.io.Serializable

/**
 * Jungle game reward dialog - shows unified reward display UI
 */
class HnJungleRewardDialog(
    dialogBuilder: DialogBuilder? = null
) : BaseDialogFragment(dialogBuilder) {

    companion object {
        private const val PARAM_DATA_BEAN = "param_data_bean"

        fun newInstance(
            bean: HnJungleLotteryModel.DataBean,
            dialogHeight: Int = 448,
        ): HnJungleRewardDialog {
            return HnJungleRewardDialog(
                DialogBuilder()
                    .setHeight(dialogHeight)
                    .setShowBottomEnable(true)
                    .setResId(R.layout.dialog_jungle_reward)
            ).apply {
                // pendingDataBean is a plain field, so a fragment recreated by the framework loses
                // it. The copy in arguments is restored by the framework, so initData can fall
                // back to it.
                pendingDataBean = bean
                arguments = Bundle().apply {
                    // This cast throws ClassCastException here, when the dialog is built, if
                    // DataBean is not Serializable.
                    putSerializable(PARAM_DATA_BEAN, bean as Serializable)
                }
            }
        }
    }

    // Data source
    private var dataBean: HnJungleLotteryModel.DataBean? = null
    private var pendingDataBean: HnJungleLotteryModel.DataBean? = null

    // UI components
    private lateinit var mIvClose: ImageView
    private lateinit var tvResultTitle: TextView
    private lateinit var ivTitle: ImageView
    private lateinit var llSingleRewardContainer: LinearLayout
    private lateinit var ivSingleGift: ImageView
    private lateinit var tvSingleGiftNum: TextView
    private lateinit var tvSingleGiftName: TextView
    private lateinit var llDoubleRewardContainer: LinearLayout
    private lateinit var ivFirstGift: ImageView
    private lateinit var tvFirstGiftNum: TextView
    private lateinit var tvFirstGiftName: TextView
    private lateinit var ivSecondGift: ImageView
    private lateinit var tvSecondGiftNum: TextView
    private lateinit var tvSecondGiftName: TextView
    private lateinit var ivKnow: ImageView

    /**
     * bindViews must run first, because the click setup and initData read lateinit views. If
     * rootView is null, nothing is bound and no data is shown.
     */
    override fun initView(rootView: View?) {
        rootView?.let {
            bindViews(it)
            setupClickListeners()
            initData()
        }
    }

    /**
     * Bind view components
     */
    private fun bindViews(rootView: View) {
        tvResultTitle = rootView.findViewById(R.id.tvResultTitle)
        ivTitle = rootView.findViewById(R.id.mIvTitle)

        // Single reward container components
        llSingleRewardContainer = rootView.findViewById(R.id.llSingleRewardContainer)
        ivSingleGift = rootView.findViewById(R.id.ivSingleGift)
        tvSingleGiftNum = rootView.findViewById(R.id.tvSingleGiftNum)
        tvSingleGiftName = rootView.findViewById(R.id.tvSingleGiftName)

        // Double reward container components
        llDoubleRewardContainer = rootView.findViewById(R.id.llDoubleRewardContainer)
        ivFirstGift = rootView.findViewById(R.id.ivFirstGift)
        tvFirstGiftNum = rootView.findViewById(R.id.tvFirstGiftNum)
        tvFirstGiftName = rootView.findViewById(R.id.tvFirstGiftName)
        ivSecondGift = rootView.findViewById(R.id.ivSecondGift)
        tvSecondGiftNum = rootView.findViewById(R.id.tvSecondGiftNum)
        tvSecondGiftName = rootView.findViewById(R.id.tvSecondGiftName)

        ivKnow = rootView.findViewById(R.id.ivKnow)
        mIvClose = rootView.findViewById(R.id.mIvClose)
    }

    /**
     * Setup click listeners
     */
    private fun setupClickListeners() {
        ivKnow.onClick {
            // dismissAllowingStateLoss avoids an IllegalStateException when tapped after the host
            // has saved its state.
            dismissAllowingStateLoss()
        }

        mIvClose.onClick {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Initialize data and update UI accordingly
     */
    private fun initData() {
        // Get data bean from pending data or arguments
        dataBean = pendingDataBean ?: (arguments?.getSerializable(PARAM_DATA_BEAN) as? HnJungleLotteryModel.DataBean)

        // A missing bean gets the same UI as a non-winning result: both reward containers are
        // hidden.
        dataBean?.let { bean ->
            setupUIByData(bean)
        } ?: run {
            // No data - show failed state
            setupFailedUI()
        }
    }

    /**
     * Setup UI based on the data received
     */
    private fun setupUIByData(bean: HnJungleLotteryModel.DataBean) {
        // Determine if has rewards
        val hasReward = bean.is_win == 1 || bean.is_win_boss == 1 ||
                       bean.status == 2 ||
                       bean.lottery_arr?.isNotEmpty() == true

        // Any one flag or a non-empty lottery_arr is enough. If none of the entries is a gift or
        // boss_gift, the single container is still shown, with its layout defaults.
        if (hasReward) {
            setupSuccessUI(bean)
        } else {
            setupFailedUI()
        }
    }

    /**
     * Setup success UI with reward data
     * Automatically determines single or double reward based on the number of rewards
     */
    private fun setupSuccessUI(bean: HnJungleLotteryModel.DataBean) {
        // Only process gift/boss_gift type
        val giftList = bean.lottery_arr?.filter {
            // This is an exact, case-sensitive match. Entries with any other gift_type are dropped
            // before counting.
            it.gift_type == "gift" || it.gift_type == "boss_gift"
        } ?: emptyList()

        val rewardCount = giftList.size

        when {
            // 1 reward: Single reward mode
            rewardCount == 1 -> {
                setupSingleRewardUI(giftList[0])
            }

            // 2 rewards: Double reward mode
            rewardCount == 2 -> {
                setupDoubleRewardUI(giftList[0], giftList[1])
            }

            // Any other count: Single reward mode with the first reward, if any
            else -> {
                // This covers 0 and 3 or more gifts. With 3 gifts, only giftList[0] is shown. With
                // 0, the container shows its layout defaults.
                setupSingleRewardUI(giftList.firstOrNull())
            }
        }

        // Update button image
        ivKnow.setImageResource(R.drawable.icon_jungle_reward_success_ok)
    }

    /**
     * Setup single reward UI
     */
    private fun setupSingleRewardUI(gift: HnJungleLotteryModel.DataBean.LotteryArrBean?) {
        // Show single reward container, hide double reward container
        llSingleRewardContainer.visibility = View.VISIBLE
        // Hiding the other container keeps exactly one layout visible.
        llDoubleRewardContainer.visibility = View.GONE

        gift?.let {
            tvSingleGiftNum.text = it.gift_num.toString()
            tvSingleGiftName.text = it.gift_name
            // A null or empty icon skips loading, so the image view keeps whatever drawable it
            // already had.
            if (!it.gift_icon.isNullOrEmpty()) {
                ivSingleGift.setGlideUrl(it.gift_icon)
            }
        }
    }

    /**
     * Setup double reward UI
     */
    private fun setupDoubleRewardUI(
        firstGift: HnJungleLotteryModel.DataBean.LotteryArrBean?,
        secondGift: HnJungleLotteryModel.DataBean.LotteryArrBean?
    ) {
        // Show double reward container, hide single reward container
        llSingleRewardContainer.visibility = View.GONE
        llDoubleRewardContainer.visibility = View.VISIBLE

        // Set first gift
        firstGift?.let {
            tvFirstGiftNum.text = it.gift_num.toString()
            tvFirstGiftName.text = it.gift_name
            if (!it.gift_icon.isNullOrEmpty()) {
                ivFirstGift.setGlideUrl(it.gift_icon)
            }
        }

        // Set second gift
        secondGift?.let {
            tvSecondGiftNum.text = it.gift_num.toString()
            tvSecondGiftName.text = it.gift_name
            if (!it.gift_icon.isNullOrEmpty()) {
                ivSecondGift.setGlideUrl(it.gift_icon)
            }
        }
    }

    /**
     * Setup failed UI - hide both reward containers
     */
    private fun setupFailedUI() {
        // ivKnow keeps its layout image here; only the success path swaps it.
        llSingleRewardContainer.visibility = View.GONE
        llDoubleRewardContainer.visibility = View.GONE
    }
}
