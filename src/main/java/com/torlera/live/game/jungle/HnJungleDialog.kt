/*
 * Runs a jungle feeding mini-game as a bottom dialog for one room: it loads the round status over
 * HTTP, applies later status pushes from LiveDataBus, places per-resource bets and plays a PAG
 * animation once a lottery result arrives. JungleBiz reports every request through requestSuccess
 * and requestFail, which refresh the shared model and then call updateUI and one of the countdown
 * helpers. A lottery result sets several flags (mLotteryAnimPlaying, mLotteryAnimIsEat,
 * mEatAnimStarted, mLotteryResultHandled) that the PAG listener, the posted runnables and
 * handleLotteryResult all read. Those flags ensure the reward dialog or the miss toast is shown at
 * most once per result. The countdown animator and the animation progress animator drive the same
 * progress bar, and only one of them should run at a time.
 */
package com.torlera.live.game.jungle

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.torlera.common.CommonAppConfig
import com.torlera.live.R
import com.torlera.live.game.jungle.base.BaseDialogFragment
import com.torlera.live.game.jungle.base.BaseRequestStateListener
import com.torlera.live.game.jungle.base.DialogBuilder
import com.torlera.live.game.jungle.biz.JungleBiz
import com.torlera.live.game.jungle.compat.JungleCompat
import com.torlera.live.game.jungle.compat.JungleUserHelper
import com.torlera.live.game.jungle.compat.LiveDataBus
import com.torlera.live.game.jungle.compat.progressbar.MagicProgressBar
import com.torlera.live.game.jungle.compat.toast
import com.torlera.live.game.jungle.compat.view.ZLoadingView
import com.torlera.live.game.jungle.compat.visible
import com.torlera.live.game.jungle.model.HnJungleBetModel
import com.torlera.live.game.jungle.model.HnJungleBuyMaterialsModel
import com.torlera.live.game.jungle.model.HnJungleLotteryModel
import com.torlera.live.game.jungle.model.HnJunglePushGameStatusModel
import com.torlera.live.game.jungle.model.HnJungleStatusModel
import com.torlera.live.game.jungle.view.JungleMapView
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGImageView
import org.libpag.PAGLayer
import kotlin.collections.sum
import kotlin.math.roundToInt
import kotlin.text.toIntOrNull
import kotlin.text.toLongOrNull

/**
 * The builder is passed to the base fragment. Use newInstance so the room id is stored in the
 * arguments, because mRoomId reads it from there.
 */
class HnJungleDialog(val dialogBuilder: DialogBuilder? = null) :
        BaseDialogFragment(dialogBuilder), BaseRequestStateListener {

    /**
     * Read once on first access; it falls back to an empty string when no arguments or no room id
     * exist, and updateData then skips the status request.
     */
    private val mRoomId: String by lazy {
        arguments?.getString(PARAM_ROOM_ID, "") ?: ""
    }

    /**
     * Created on first use in initView, with this dialog registered as the listener that receives
     * every request callback below.
     */
    private val mBiz: JungleBiz by lazy {
        JungleBiz().apply { setListener(this@HnJungleDialog) }
    }

    private lateinit var mIvClose: ImageView
    private lateinit var mIvHelp: ImageView
    private lateinit var mMapView: JungleMapView
    private lateinit var mTvTreasureRecords: TextView
    private lateinit var mTvAdventureRecords: TextView
    private lateinit var mTvMaterialNum: TextView
    private lateinit var mIvRepeat: ImageView
    private lateinit var mIvClear: ImageView
    private lateinit var mZLoadingView: ZLoadingView

    private lateinit var mTvBoss: TextView
    private lateinit var mBossProgress: MagicProgressBar
    private lateinit var tvProgress: TextView
    private var mTvJungleStatus: TextView? = null
    private lateinit var mRlJungleStatus: RelativeLayout
    private var mPbJungleProgress: ProgressBar? = null
    private var mIvJungleProgress: ImageView? = null
    private var mIvReady: ImageView? = null

    private lateinit var mIvJungleOne: ImageView
    private lateinit var mIvJungleTen: ImageView
    private lateinit var mIvJungle100: ImageView
    private lateinit var mIvJungle200: ImageView

    private lateinit var mPagView: PAGImageView
    private lateinit var mBossPagView: PAGImageView
    private var mPagViewInited = false

    private var mCountdownAnimator: ValueAnimator? = null
    private var mHammerAnimator: ValueAnimator? = null
    private var mPagProgressAnimator: ValueAnimator? = null

    /**
     * Whole seconds left in the current countdown; the countdown animator rewrites it on each
     * frame, and the status text reads it.
     */
    private var mRemainingSeconds = 0
    /**
     * Stays false until the first HTTP status succeeds; until then applyGameStatusFromIm drops
     * pushed status, so the opening countdown logic runs first.
     */
    private var mHasLoadedInitialStatus = false

    /**
     * Set by the four amount buttons; starts at 10 to match the button that initBetNumButtons
     * selects.
     */
    private var mCurrentBetNum = 10
    /**
     * Per-resource totals for this round, mirrored on the map view; the server's bet_current or
     * bet_material replaces it as a whole rather than adding to it.
     */
    private val mCurrentBets: MutableMap<ResourceType, Int> = mutableMapOf()

    /**
     * The last lottery response; the animation, the fallback runnable and the reward logic all
     * read it.
     */
    private var mLotteryResult: HnJungleLotteryModel.DataBean? = null
    /**
     * True from the moment a lottery PAG animation is started until onAnimationEnd; while true,
     * countdowns, the hammer animation and new lottery requests are held back.
     */
    private var mLotteryAnimPlaying = false
    /**
     * True only while the eat (win) animation is the one playing, as opposed to the entry
     * animation.
     */
    private var mLotteryAnimIsEat = false

    /**
     * Marks that the eat animation has progressed far enough for the reward; handleLotteryResult
     * refuses to show a win unless this is set or the caller explicitly allows it.
     */
    private var mEatAnimStarted = false
    /**
     * Uptime in ms taken when the eat animation starts; 0 means it has not started, and both
     * reward paths return early on 0.
     */
    private var mEatAnimStartElapsed = 0L
    /**
     * Uptime of the last reward check from onAnimationUpdate, used to throttle checks to one per
     * 200 ms.
     */
    private var mLastEatRewardCheckTime = 0L

    private var mCountdownFinishing = false

    /**
     * Loaded on first use from assets; layer 0 is taken as the shadow and the other layers are
     * mapped to animals in initPagView.
     */
    private val mAnimJumpPagFile by lazy {
        PAGFile.Load(requireActivity().assets, "game/pag_jungle_anim_jump.pag")
    }
    private val mAnimWalkPagFile by lazy {
        PAGFile.Load(requireActivity().assets, "game/pag_jungle_anim_walk.pag")
    }

    /**
     * Eat animation files keyed by asset path, so repeated wins with the same animal reuse the
     * loaded file; cleared in onDestroyView.
     */
    private val mEatPagFileCache: MutableMap<String, PAGFile> = mutableMapOf()
    /**
     * Animal name to its layer inside the jump or walk file, filled once by initPagView.
     */
    private var mAnimToAnimPagLayerMap: MutableMap<String, PAGLayer> = mutableMapOf()

    private var mAnimJumpShadowLayer: PAGLayer? = null
    private var mAnimWalkShadowLayer: PAGLayer? = null

    /**
     * Pending runnable that reports a non-winning result if onAnimationEnd does not arrive in
     * time; kept so it can be removed.
     */
    private var mLotteryResultFallbackRunnable: Runnable? = null
    /**
     * Pending runnable that forces the reward check after the minimum eat delay; kept so it can be
     * removed.
     */
    private var mLotteryEatRewardRunnable: Runnable? = null
    /**
     * Guards against showing a lottery outcome twice; reset to false for each new lottery response
     * and set once the dialog is shown or the miss is reported.
     */
    private var mLotteryResultHandled = false

    /**
     * Minimum fraction of the eat animation's frames that must have played before the non-forced
     * check shows the reward, e.g. 20 of 100 frames.
     */
    private val eatRewardAnimProgress = 0.2

    /**
     * Views are bound right after the base class inflates the layout, so every lateinit view field
     * is set before any listener below can fire.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            initView(this)
        }
    }

    /**
     * Binds views, then starts the first status request and wires all click handlers and the
     * status push observer; the listeners rely on the view fields bound above.
     */
    override fun initView(rootView: View?) {
        if (rootView != null) {
            mIvClose = rootView.findViewById(R.id.mIvClose)
            mIvHelp = rootView.findViewById(R.id.mIvHelp)
            mMapView = rootView.findViewById(R.id.mMapView)
            mTvTreasureRecords = rootView.findViewById(R.id.mTvTreasureRecords)
            mTvAdventureRecords = rootView.findViewById(R.id.mTvAdventureRecords)
            mTvMaterialNum = rootView.findViewById(R.id.mTvMaterialNum)
            mIvRepeat = rootView.findViewById(R.id.mIvJungleRepeat)
            mIvClear = rootView.findViewById(R.id.mIvJungleClear)
            mZLoadingView = rootView.findViewById(R.id.mZLoadingView)

            mTvBoss = rootView.findViewById(R.id.mTvBoss)
            mBossProgress = rootView.findViewById(R.id.mBossProgress)
            tvProgress = rootView.findViewById(R.id.tvProgress)
            mTvJungleStatus = rootView.findViewById(R.id.mTvJungleStatus)
            mRlJungleStatus = rootView.findViewById(R.id.mRlJungleStatus)
            mPbJungleProgress = rootView.findViewById(R.id.mPbJungleProgress)
            mIvJungleProgress = rootView.findViewById(R.id.mIvJungleProgress)
            mIvReady = rootView.findViewById(R.id.mIvReady)

            mIvJungleOne = rootView.findViewById(R.id.mIvJungleOne)
            mIvJungleTen = rootView.findViewById(R.id.mIvJungleTen)
            mIvJungle100 = rootView.findViewById(R.id.mIvJungle100)
            mIvJungle200 = rootView.findViewById(R.id.mIvJungle200)

            mPagView = rootView.findViewById(R.id.mPagView)
            mBossPagView = rootView.findViewById(R.id.mBossPagView)
        }

        // PAG views must be configured before any lottery result can try to play on them.
        initPagView()

        // 先显示加载框，再请求网络数据
        showDoingDialog { }
        // The first success of this request sets mHasLoadedInitialStatus and opens the countdown.
        mBiz.getJungleStatus()

        // 关闭
        mIvClose.setOnClickListener { dismissAllowingStateLoss() }

        // 帮助 - 规则说明
        mIvHelp.setOnClickListener {
            // Help, treasure records and adventure records dialogs all use 1.08 times the screen
            // width converted to dp as their size argument.
            HnJungleRuleDialog.newInstance(
                JungleCompat.px2dip(mActivity, JungleCompat.getScreenWidth() * 1.08f)
            ).show(childFragmentManager)
        }

        // 探宝记录
        mTvTreasureRecords.setOnClickListener {
            HnJungleTreasureRecordsDialog.newInstance(
                JungleCompat.px2dip(mActivity, JungleCompat.getScreenWidth() * 1.08f)
            ).show(childFragmentManager)
        }

        // 冒险记录
        mTvAdventureRecords.setOnClickListener {
            HnJungleAdventureRecordsDialog.newInstance(
                JungleCompat.px2dip(mActivity, JungleCompat.getScreenWidth() * 1.08f)
            ).show(childFragmentManager)
        }

        // 购买材料
        mTvMaterialNum.setOnClickListener { showBuyDialog() }

        // 地图点击投喂
        mMapView.setOnResourcePointClickListener(object : JungleMapView.OnResourcePointClickListener {
            // Feeding is allowed only in the bet phase; the bet dialog gets this resource's count
            // so far, its per-resource cap, the total cap and the total already used, and any
            // missing or non-numeric cap becomes 0.
            override fun onResourcePointClick(resource: ResourcePoint) {
                if (model?.status != "bet") {
                    toast("小动物已进场，不可购买食材哦")
                    return
                }
                // 根据资源类型获取资源名称
                val resourceTypeName = JungleObject.RESOURCE_TYPE_TO_RESOURCE_NAME_MAP[resource.type] ?: ""
                // 该食材的数量上限
                val userMaxNum = model?.num_max_arr?.get(resourceTypeName)?.toIntOrNull() ?: 0
                // 食材总数量上限
                val userTotalMaxNum = model?.num_max?.toIntOrNull() ?: 0
                // 当前已使用食材数量
                val totalUsedMaterial = mCurrentBets.values.sum()
                // 获取下注的食材
                val curBetNum = mCurrentBets.get(resource.type)
                // The size argument here is 1.12 times the screen width in dp, the same factor the
                // buy and reward dialogs use.
                HnJungleBetDialog.getInstance(
                    resource,
                    curBetNum ?: 0,
                    userMaxNum,
                    userTotalMaxNum,
                    totalUsedMaterial,
                    JungleCompat.px2dip(
                        mActivity,
                        JungleCompat.getScreenWidth() * 1.12f
                    )
                )
                    .setOnBetSuccessListener(HnJungleDialogOnResourcePointClick(this@HnJungleDialog))
                    .show(childFragmentManager)
            }
        })

        // 投喂数量按钮
        initBetNumButtons()

        // 重复
        mIvRepeat.setOnClickListener {
            // Repeat replays the previous bet_log, but only when nothing has been bet yet this
            // round and the phase is bet.
            if (model?.status != "bet") {
                toast("小动物已进场，不可购买食材哦")
                return@setOnClickListener
            }
            // Repeating on top of existing bets is refused; the player has to clear first.
            val isEmpty = mCurrentBets.isEmpty()
            if (!isEmpty) {
                toast("请先清除后再进行重复操作")
                return@setOnClickListener
            }
            if (model?.bet_log.isNullOrEmpty()) {
                toast("没有可重复的购买记录")
                return@setOnClickListener
            }
            // Translates logged names back to resource types; names with no mapping are dropped,
            // so the log can still end up empty.
            val map = mutableMapOf<ResourceType, Int>()
            model?.bet_log?.forEach { (key, value) ->
                JungleObject.RESOURCE_NAME_TO_RESOURCE_TYPE_MAP[key]?.let {
                    map.put(it, value)
                }
            }
            if (map.isEmpty()) {
                toast("没有可重复的购买记录")
                return@setOnClickListener
            }
            // 计算用到的食材总数量
            var totalUsedMaterial = 0
            // Sums the replayed amounts, e.g. {A:10, B:20} needs 30 materials, and that total is
            // compared with the user's stock before sending.
            map.forEach { (_, value) ->
                totalUsedMaterial += value
            }
            if ((model?.user_materials_num ?: 0) < totalUsedMaterial) {
                toast("银叶不足")
                showBuyDialog()
                return@setOnClickListener
            }
            // Sends the whole replayed map as one bet; nothing is sent when round_no is null.
            model?.round_no?.let { roundNo ->
                mBiz.bet(mRoomId, roundNo, buildMaterialJson(map))
            }
        }

        // 清除
        mIvClear.setOnClickListener {
            // Clearing is only possible in the bet phase.
            if (model?.status != "bet") {
                toast("小动物已进场，不可购买食材哦")
                return@setOnClickListener
            }
            // Clearing sends an empty JSON object as the bet, which is the same string
            // buildMaterialJson produces for an empty map.
            model?.round_no?.let { roundNo ->
                mBiz.bet(mRoomId, roundNo, "{}")
            }
        }

        // Pushed status is applied only while the fragment is attached and has an activity;
        // applyGameStatusFromIm also ignores it until the first HTTP status has loaded.
        LiveDataBus.with("forest_game_status")
            .observeStick(this) { imData ->
                if (isAdded && mActivity != null && imData != null) {
                    applyGameStatusFromIm(imData)
                }
            }
    }

    /**
     * Opens the purchase dialog with the per-material coin price and text from the model; after a
     * purchase it updates the stock in the model and on screen, and sets the user's coin balance
     * both through JungleUserHelper and on the shared user bean.
     */
    private fun showBuyDialog() {
        HnJungleBuyMaterialDialog.getInstance(
            mRoomId,
            model?.materials_coin ?: 0,
            model?.text ?: "",
            JungleCompat.px2dip(mActivity, JungleCompat.getScreenWidth() * 1.12f)
        )
            .setOnBuySuccessListener(object : HnJungleBuyMaterialDialog.OnBuySuccessListener {
                override fun afterBuy(dBean: HnJungleBuyMaterialsModel.DataBean) {
                    // Only the stock and text are written to the model, so no updateUI runs here;
                    // the counter text is set directly on the next lines.
                    model?.user_materials_num = dBean.total_num
                    model?.text = dBean.text
                    mTvMaterialNum.text = dBean.total_num.toString()
                    // 更新用户余额
                    JungleUserHelper.setUserCoin(dBean.user_coin)
                    // 更新本地用户余额
                    dBean.user_coin?.toLongOrNull()?.let { userCoin ->
                        CommonAppConfig.getInstance().getUserBean()?.coin = userCoin.toString()
                    }
                    // The coin value is written back only when it parses as a Long, so a
                    // non-numeric value leaves the user bean as it was.
                    toast("购买成功")
                }
            })
            .show(childFragmentManager)
    }

    /**
     * Latest known round state; HTTP status replaces it, while pushes and bet or buy responses
     * change single fields of it.
     */
    var model: HnJungleStatusModel.DBean? = null

    /**
     * Shows the model's stock and boss progress, rebuilds the bet counts from bet_current, and
     * restarts the hammer animation unless a lottery animation is playing.
     */
    private fun updateUI() {
        model?.let { data ->
            mTvMaterialNum.text = data.user_materials_num.toString()

            data.boss_progress?.let { boss ->
                val rate = boss.rate.toInt()
                // The rate is truncated to an Int and set as a fraction, e.g. rate 45.7 becomes
                // 45, which is 0.45 on the bar and "45%" in the text.
                mBossProgress.setPercent(rate / 100f)
                tvProgress.text = "$rate%"
            }

            // bet_current is applied only when it belongs to this room; it clears all counts
            // first, then adds back only known names with a positive value.
            data.bet_current?.let { betCurrent ->
                if (betCurrent.room_id == mRoomId) {
                    mCurrentBets.clear()
                    mMapView.clearResourcePointCount()
                    betCurrent.bet_content?.forEach { (key, value) ->
                        val resourceType = com.torlera.live.game.jungle.JungleObject.RESOURCE_NAME_TO_RESOURCE_TYPE_MAP[key]
                        if (resourceType != null && value > 0) {
                            mCurrentBets[resourceType] = value
                            mMapView.updateResourcePointCount(resourceType, value)
                        }
                    }
                }
            }

            // The hammer animation is stopped when the lottery animation begins, so restarting it
            // here would compete with the result animation.
            if (!mLotteryAnimPlaying) {
                startHammerAnimation()
            }
        }
    }

    /**
     * Public refresh entry; its result goes through requestSuccess, which now takes the refresh
     * path because the initial status has loaded.
     */
    fun updateData() {
        if (mRoomId.isNotEmpty()) {
            mBiz.getJungleStatus()
        }
    }

    /**
     * Copies round, status, remaining time, can_bet and current time from a push into the model,
     * creating an empty model if none exists, then reacts to the new phase and refreshes the UI.
     */
    private fun applyGameStatusFromIm(imData: HnJunglePushGameStatusModel.DBean) {
        if (!mHasLoadedInitialStatus) return

        val info = imData.info ?: return

        if (model == null) {
            model = HnJungleStatusModel.DBean()
        }
        model?.round_no = info.round_no
        // When the push's info has no status, the top-level game_status is used instead.
        model?.status = info.status ?: imData.game_status
        model?.remaining_seconds = info.remaining_seconds
        model?.can_bet = info.isCan_bet
        model?.current_time = info.current_time

        applyImStatusCountdown(info.remaining_seconds, info.round_no)
        updateUI()
    }

    /**
     * 首次进入房间（HTTP status 结果）成功后的倒计时处理
     */
    private fun applyOpeningStatusCountdown(remainingSeconds: Int, roundNo: String?) {
        // For the first load, settle starts its countdown even while a lottery animation plays;
        // every other status waits for the animation to end.
        when (model?.status) {
            "settle" -> {
                startCountdown(remainingSeconds)
            }
            "lock", "bet" -> {
                if (!mLotteryAnimPlaying) {
                    startCountdown(remainingSeconds)
                }
            }
            else -> {
                if (!mLotteryAnimPlaying) {
                    startCountdown(remainingSeconds)
                }
            }
        }
    }

    /**
     * im推送状态结果的倒计时处理
     */
    private fun applyImStatusCountdown(remainingSeconds: Int, roundNo: String?) {
        // For pushes, settle is the trigger that stops the countdown and fetches the lottery
        // result; other phases restart the countdown unless the animation is playing.
        when (model?.status) {
            "bet", "lock" -> {
                if (!mLotteryAnimPlaying) {
                    startCountdown(remainingSeconds)
                }
            }
            "settle" -> {
                handleInGameSettle(roundNo)
            }
            else -> {
                if (!mLotteryAnimPlaying) {
                    startCountdown(remainingSeconds)
                }
            }
        }
    }

    /**
     * HTTP 刷新出来的结果进行的刷新
     */
    private fun applyHttpRefreshStatusCountdown(remainingSeconds: Int, roundNo: String?) {
        // For an HTTP refresh, every status restarts the countdown, but only when no lottery
        // animation is playing, so settle never triggers a lottery request from this path.
        when (model?.status) {
            "settle" -> {
                if (!mLotteryAnimPlaying) {
                    startCountdown(remainingSeconds)
                }
            }
            "bet", "lock" -> {
                if (!mLotteryAnimPlaying) {
                    startCountdown(remainingSeconds)
                }
            }
            else -> {
                if (!mLotteryAnimPlaying) {
                    startCountdown(remainingSeconds)
                }
            }
        }
    }

    /**
     * Reached only from a settle push: it stops the countdown, shows the entering text and asks
     * for the lottery result of that round, if a round number is known.
     */
    private fun handleInGameSettle(roundNo: String?) {
        stopCountdown()
        showAnimalEnteringStatus()
        roundNo?.let { requestLotteryIfNeeded(it) }
    }

    private fun showAnimalEnteringStatus() {
        mTvJungleStatus?.text = "小动物进场中"
        mIvReady?.visibility = View.GONE
    }

    /**
     * Called after the lottery animation ends, so the countdown resumes from the model's
     * remaining_seconds; statuses other than settle, bet and lock leave it stopped.
     */
    private fun resumeCountdownIfNeeded() {
        if (mLotteryAnimPlaying) return

        model?.status?.let {
            model?.remaining_seconds?.let { it1 ->
                when (it) {
                    "settle" -> {
                        startCountdown(it1)
                    }
                    "bet", "lock" -> {
                        startCountdown(it1)
                    }
                }
            }
        }
    }

    /**
     * Shows the base class loading indicator tagged "Jungle"; the callback passed here is run from
     * the dismiss hook of showDoingNugget.
     */
    private fun showDoingDialog(dismiss: () -> Unit) {
        showDoingNugget("Jungle") { dismiss() }
    }

    /**
     * Replaces any running countdown with a linear 0..100 animator that lasts remainingSeconds;
     * each frame updates the seconds left, the progress bar, the boat marker and the text.
     */
    private fun startCountdown(remainingSeconds: Int) {
        stopCountdown()
        mCountdownFinishing = false
        mRemainingSeconds = remainingSeconds

        // With zero or negative seconds, no animator is created; only the text is refreshed, and
        // the bar keeps its last position.
        if (remainingSeconds <= 0) {
            updateCountdownText()
            return
        }

        mCountdownAnimator = ValueAnimator.ofFloat(0f, 100f).apply {
            // Example: 30 seconds gives a 30000 ms animation.
            duration = mRemainingSeconds * 1000L
            interpolator = LinearInterpolator()
            addUpdateListener { anim ->
                val value = anim.animatedValue as Float
                val progress = value / 100f
                val elapsed = progress * anim.duration
                // Seconds left are rounded from the unplayed duration, e.g. at value 50 of a 30000
                // ms run, elapsed is 15000 and 15000 / 1000 rounds to 15.
                mRemainingSeconds = maxOf(0, Math.round((anim.duration - elapsed) / 1000f))

                mPbJungleProgress?.progress = value.roundToInt()
                updateProgressBoatPosition(value)
                updateCountdownText()
            }
            start()
        }

        updateCountdownText()
    }

    /**
     * Drives the same progress bar and boat over the length of the PAG animation without touching
     * the countdown text; a non-positive duration leaves it stopped.
     */
    private fun startPagProgressAnimator(durationMs: Long) {
        stopPagProgressAnimator()
        if (durationMs <= 0) return

        mPagProgressAnimator = ValueAnimator.ofFloat(0f, 100f).apply {
            duration = durationMs
            interpolator = LinearInterpolator()
            addUpdateListener { anim ->
                val value = anim.animatedValue as Float
                mPbJungleProgress?.progress = value.roundToInt()
                updateProgressBoatPosition(value)
            }
            start()
        }
    }

    /**
     * Skips the request while the map view or the lottery animation is still running, so one
     * settle does not start a second result while the previous one plays.
     */
    private fun requestLotteryIfNeeded(roundNo: String) {
        if (mMapView.isAnimationRunning() || mLotteryAnimPlaying) return
        mBiz.lottery(roundNo)
    }

    /**
     * Listeners are removed before cancel so that cancelling does not fire an update on a stale
     * animator.
     */
    private fun stopCountdown() {
        mCountdownAnimator?.removeAllListeners()
        mCountdownAnimator?.removeAllUpdateListeners()
        mCountdownAnimator?.cancel()
        mCountdownAnimator = null
    }

    private fun stopPagProgressAnimator() {
        mPagProgressAnimator?.removeAllListeners()
        mPagProgressAnimator?.removeAllUpdateListeners()
        mPagProgressAnimator?.cancel()
        mPagProgressAnimator = null
    }

    /**
     * Swings the progress marker with keyframes 0, 0, 15, 0 degrees over 800 ms, repeating without
     * end until stopHammerAnimation; it returns early when the marker view is missing.
     */
    private fun startHammerAnimation() {
        if (mIvJungleProgress == null) return
        stopHammerAnimation()
        mHammerAnimator = ValueAnimator.ofFloat(0f, 0f, 15f, 0f).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            interpolator = AccelerateInterpolator()
            addUpdateListener { anim ->
                mIvJungleProgress?.rotation = anim.animatedValue as Float
            }
            start()
        }
    }

    /**
     * Also resets rotation to 0 so the marker is not left tilted when the lottery animation takes
     * over.
     */
    private fun stopHammerAnimation() {
        mHammerAnimator?.removeAllListeners()
        mHammerAnimator?.removeAllUpdateListeners()
        mHammerAnimator?.cancel()
        mHammerAnimator = null
        mIvJungleProgress?.rotation = 0f
    }

    /**
     * Maps the phase to a status label with the seconds left; any other or null status shows the
     * entering text.
     */
    private fun updateCountdownText() {
        val statusText = when (model?.status) {
            "bet" -> "历险倒计时 ${mRemainingSeconds}s"
            "lock" -> "进场倒计时 ${mRemainingSeconds}s"
            "settle" -> "等待下次历险 ${mRemainingSeconds}s"
            else -> "小动物进场中"
        }
        mTvJungleStatus?.text = statusText

        // The ready badge is made visible only in lock; it is hidden elsewhere, by
        // showAnimalEnteringStatus, playLotteryAnimation and the hide runnable in
        // finishLotteryRound.
        if (mIvReady != null) {
            if (model?.status == "lock") {
                mIvReady?.setImageResource(R.drawable.icon_jungle_ready)
                mIvReady?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Moves the boat marker to the filled part of the bar, e.g. progress 40 on a 500 px wide bar
     * gives translationX 200; values above 100 are ignored.
     */
    private fun updateProgressBoatPosition(progress: Float) {
        if (progress > 100f) return
        if (mIvJungleProgress == null || mPbJungleProgress == null) return
        val progressWidth = mPbJungleProgress!!.width.toFloat()
        val fillWidth = (progress * progressWidth / 100f).toFloat()
        val boatX = minOf(fillWidth, progressWidth)
        mIvJungleProgress?.translationX = boatX
    }

    /**
     * Wires the four amount buttons and selects 10 at start, so one button shows the selected
     * image as soon as the dialog opens.
     */
    private fun initBetNumButtons() {
        mIvJungleOne.setOnClickListener { selectBetNum(1, mIvJungleOne) }
        mIvJungleTen.setOnClickListener { selectBetNum(10, mIvJungleTen) }
        mIvJungle100.setOnClickListener { selectBetNum(100, mIvJungle100) }
        mIvJungle200.setOnClickListener { selectBetNum(200, mIvJungle200) }
        selectBetNum(10, mIvJungleTen)
    }

    /**
     * Resets all four buttons to their normal image first, then marks the one whose view id
     * matches as selected.
     */
    private fun selectBetNum(num: Int, selectedButton: ImageView) {
        mCurrentBetNum = num
        mIvJungleOne.setImageResource(R.drawable.icon_voyage_bet_1_nor)
        mIvJungleTen.setImageResource(R.drawable.icon_voyage_bet_10_nor)
        mIvJungle100.setImageResource(R.drawable.icon_voyage_bet_100_nor)
        mIvJungle200.setImageResource(R.drawable.icon_voyage_bet_200_nor)
        when (selectedButton.id) {
            R.id.mIvJungleOne -> mIvJungleOne.setImageResource(R.drawable.icon_voyage_bet_1_sel)
            R.id.mIvJungleTen -> mIvJungleTen.setImageResource(R.drawable.icon_voyage_bet_10_sel)
            R.id.mIvJungle100 -> mIvJungle100.setImageResource(R.drawable.icon_voyage_bet_100_sel)
            R.id.mIvJungle200 -> mIvJungle200.setImageResource(R.drawable.icon_voyage_bet_200_sel)
        }
    }

    /**
     * Adds betNum to this resource's current total and sends the whole updated map, so the server
     * receives totals rather than a delta, e.g. {X:10} plus 10 on X sends {X:20}.
     */
    fun betOnResource(resourceType: ResourceType?, betNum: Int) {
        // The stock check compares only this step's amount with the remaining materials.
        if ((model?.user_materials_num ?: 0) < betNum) {
            toast("银叶不足")
            showBuyDialog()
            return
        }

        // Works on a copy, so mCurrentBets changes only when the server's bet response comes back.
        val betList = mutableMapOf<ResourceType, Int>().apply { putAll(mCurrentBets) }
        betList[resourceType!!] = (betList[resourceType] ?: 0) + betNum

        model?.round_no?.let { roundNo ->
            mBiz.bet(mRoomId, roundNo, buildMaterialJson(betList))
        }
    }

    /**
     * Builds a JSON object from resource names to amounts, e.g. {"nameA":3,"nameB":10}; an empty
     * map gives "{}".
     */
    private fun buildMaterialJson(bets: Map<ResourceType, Int>): String {
        val sb = StringBuilder().append("{")

        val list = bets.toList()
        list.forEachIndexed { index, (key, value) ->
            val name = JungleObject.RESOURCE_TYPE_TO_RESOURCE_NAME_MAP.get(key)
            sb.append("\"$name\":$value")
            // Adds a comma after every entry except the last one.
            if (index < list.size - 1) {
                sb.append(",")
            }
        }
        return sb.append("}").toString()
    }

    /**
     * Sends each finished request to its branch by type; nothing happens when the activity is gone
     * or finishing.
     */
    override fun requestSuccess(type: String?, data: Any?, response: Any?) {
        if (mActivity == null || mActivity.isFinishing) return

        // Status replaces the whole model, then picks the opening or the refresh countdown rule
        // depending on whether this is the first success.
        if (mBiz.JUNGLE_STATUS == type) {
            mZLoadingView.visibility = View.GONE
            done()
            (response as HnJungleStatusModel?)?.d?.let { status ->
                model = status
                if (!mHasLoadedInitialStatus) {
                    mHasLoadedInitialStatus = true
                    applyOpeningStatusCountdown(status.remaining_seconds, status.round_no)
                } else {
                    applyHttpRefreshStatusCountdown(status.remaining_seconds, status.round_no)
                }
                updateUI()
            }
        } else if (mBiz.JUNGLE_BUY_MATERIALS == type) {
            (response as HnJungleBuyMaterialsModel?)?.d?.let { buyResult ->
                if (model == null) {
                    model = HnJungleStatusModel.DBean()
                }
                model?.user_materials_num = buyResult.total_num
                updateUI()
            }
        } else if (mBiz.JUNGLE_LOTTERY == type) {
            (response as? HnJungleLotteryModel)?.data?.let { lotteryData ->
                mLotteryResult = lotteryData
                // Each new result clears the previous round's flags and pending reward runnable
                // before any animation starts.
                mLotteryResultHandled = false
                mLotteryAnimPlaying = false
                mLotteryAnimIsEat = false
                mEatAnimStarted = false
                mEatAnimStartElapsed = 0L
                cancelEatRewardShow()

                // When the animation starts, a non-winning result is also scheduled as a fallback
                // in case the animation end never comes; when it cannot start, the result is
                // reported at once and the win path may skip the eat animation.
                if (playLotteryAnimation()) {
                    if (!isLotteryWin(lotteryData)) {
                        scheduleLotteryResultFallback(lotteryData)
                    }
                } else {
                    handleLotteryResult(lotteryData, true)
                }
            }
        } else if (mBiz.JUNGLE_BET == type) {
            (response as HnJungleBetModel?)?.d?.let { betBean ->
                if (model != null) {
                    // Bet responses are applied only when a model exists; updateUI runs first,
                    // then bet_material replaces the counts it just drew from bet_current.
                    toast("投喂成功")
                    model?.user_materials_num = betBean.remaining_materials
                    model?.can_bet = betBean.can_bet
                    model?.remaining_seconds = betBean.remaining_seconds
                    model?.status = betBean.status
                    model?.current_time = betBean.current_time
                    model?.round_no = betBean.round_no
                    updateUI()

                    betBean.bet_material?.let { bet_material ->
                        mCurrentBets.clear()
                        // Same rebuild rule as in updateUI: unknown names and non-positive amounts
                        // are dropped.
                        mMapView.clearResourcePointCount()
                        bet_material.forEach { (key, value) ->
                            val resourceType = JungleObject.RESOURCE_NAME_TO_RESOURCE_TYPE_MAP.get(key)
                            if (resourceType != null && value > 0) {
                                mCurrentBets[resourceType] = value
                                mMapView.updateResourcePointCount(resourceType, value)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the loading view and shows the server message for any failed request; the
     * isInitialized check covers a failure that arrives before the view was bound.
     */
    override fun requestFail(type: String?, code: Int, msg: String?) {
        if (mActivity == null || mActivity.isFinishing) return
        if (::mZLoadingView.isInitialized) {
            mZLoadingView.visibility = View.GONE
        }
        done()
        msg?.let { toast(it) }
    }

    override fun requesting() {
    }

    /**
     * Runs once per instance: it takes the shadow layer from each file, maps animal names to
     * layers by index and sets up both PAG views with their listeners.
     */
    private fun initPagView() {
        if (mPagViewInited) return
        mPagViewInited = true

        mAnimJumpShadowLayer = mAnimJumpPagFile.getLayerAt(0)
        mAnimWalkShadowLayer = mAnimWalkPagFile.getLayerAt(0)

        // The layer indexes are tied to the layer order inside the two PAG files; an animal not
        // listed here falls back to the default entry in playEntryAnimation.
        mAnimToAnimPagLayerMap = mutableMapOf(
            "机智松鼠" to mAnimJumpPagFile.getLayerAt(3),
            "闪电兔" to mAnimJumpPagFile.getLayerAt(1),
            "拳王袋鼠" to mAnimJumpPagFile.getLayerAt(2),
            "小赤狐" to mAnimWalkPagFile.getLayerAt(5),
            "大灰狼" to mAnimWalkPagFile.getLayerAt(1),
            "憨憨熊" to mAnimWalkPagFile.getLayerAt(4),
            "霹雳虎" to mAnimWalkPagFile.getLayerAt(3),
            "熊猫" to mAnimWalkPagFile.getLayerAt(2),
        )

        // Both PAG views are set to repeat count 1 and scale 0.9; the boss view loads its
        // animation from a fixed asset path.
        mPagView.setRepeatCount(1)
        mPagView.setScaleMode(3)
        mPagView.scaleX = 0.9f
        mPagView.scaleY = 0.9f
        mPagView.addListener(mPAGImageViewListener)

        mBossPagView.setPath("assets://game/pag_jungle_anim_boss.pag")
        mBossPagView.setRepeatCount(1)
        mBossPagView.scaleX = 0.9f
        mBossPagView.scaleY = 0.9f
        mBossPagView.addListener(mBossPAGImageViewListener)
    }

    /**
     * Stops the hammer animation, shows the entering state, also plays the boss animation when
     * pool_boss is 1, and returns whether the main result animation actually started.
     */
    private fun playLotteryAnimation(): Boolean {
        if (!isAdded || activity == null) return false
        if (!mPagViewInited) initPagView()

        stopHammerAnimation()
        mTvJungleStatus?.text = "小动物进场中"
        mIvReady?.visibility = View.GONE

        if (mLotteryResult?.pool_boss == 1) {
            startBossResultAnim()
        }
        return startResultAnim()
    }

    private fun startResultAnim(): Boolean {
        if (!isAdded || activity == null) return false
        // A win plays the eat animation of the animal, and anything else plays its entry (jump or
        // walk) animation.
        return if (isLotteryWin(mLotteryResult)) {
            playEatAnimation()
        } else {
            playEntryAnimation()
        }
    }

    /**
     * Builds a composition from the shadow layer and the animal layer of either the jump file or
     * the walk file and plays it; it returns false, which the caller treats as no animation, when
     * a layer is missing or an exception occurs.
     */
    private fun playEntryAnimation(): Boolean {
        if (!isAdded || activity == null) return false
        return try {
            // A blank or null pool name falls back to the default animal.
            val poolName = mLotteryResult?.pool_name?.takeIf { it.isNotBlank() } ?: "机智松鼠"
            mPagView.clearAnimation()
            mLotteryAnimIsEat = false
            mEatAnimStarted = false

            val aninCode = JungleObject.SHIP_NAME_TO_ANIM_PAG_FILE_TYPE(poolName)
            // A code of 1 selects the jump file; any other value selects the walk file, and the
            // shadow layer is taken from the same file.
            val targetAnimJumpPagFile = if (aninCode == 1) mAnimJumpPagFile else mAnimWalkPagFile
            val shadowLayer = if (aninCode == 1) mAnimJumpShadowLayer else mAnimWalkShadowLayer
            val curAnimPagLayer = mAnimToAnimPagLayerMap[poolName] ?: mAnimToAnimPagLayerMap["机智松鼠"]

            if (shadowLayer == null || curAnimPagLayer == null) return false

            // The composition takes the selected file's width and height, then the shadow is added
            // before the animal layer.
            PAGComposition.Make(targetAnimJumpPagFile.width(), targetAnimJumpPagFile.height()).apply {
                addLayer(shadowLayer)
                addLayer(curAnimPagLayer)
            }.let { comp ->
                mPagView.setComposition(comp)
                // The flag is set before play() so that onAnimationStart sees a playing lottery
                // and takes over the progress bar.
                mLotteryAnimPlaying = true
                mPagView.play()
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Plays the animal's own eat animation file; the path falls back to the default animal's path,
     * and false is returned when neither path exists or the file fails to load.
     */
    private fun playEatAnimation(): Boolean {
        if (!isAdded || activity == null) return false
        return try {
            val poolName = mLotteryResult?.pool_name?.takeIf { it.isNotBlank() } ?: "机智松鼠"
            mPagView.clearAnimation()

            val eatPagPath = JungleObject.SHIP_NAME_TO_ANIM_EAT_PAG_FILE[poolName]
                ?: JungleObject.SHIP_NAME_TO_ANIM_EAT_PAG_FILE["机智松鼠"]
                ?: return false
            val eatPagFile = getEatPagFile(eatPagPath) ?: return false

            // Resets the start timestamp here; onAnimationStart records the real start, which both
            // reward paths need.
            mPagView.setComposition(eatPagFile)
            mLotteryAnimIsEat = true
            mLotteryAnimPlaying = true
            mEatAnimStarted = false
            mEatAnimStartElapsed = 0L
            mPagView.play()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * A load failure is not cached, so a later call tries to load the file again.
     */
    private fun getEatPagFile(path: String): PAGFile? {
        mEatPagFileCache[path]?.let { return it }
        return try {
            PAGFile.Load(requireActivity().assets, path).also {
                mEatPagFileCache[path] = it
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Pending task that hides the ready badge; kept so that a new round or onDestroyView can
     * remove it.
     */
    private var mReadyHideRunnable: Runnable? = null

    /**
     * Clears this round's bets from the state and the map, then shows the next-start badge for one
     * second.
     */
    private fun finishLotteryRound() {
        val hadBets = mCurrentBets.isNotEmpty()
        if (hadBets) {
            mCurrentBets.clear()
            mMapView.clearResourcePointCount()
        }

        mIvReady?.let { ready ->
            ready.setImageResource(R.drawable.icon_jungle_next_start)
            ready.visibility = View.VISIBLE
            // A hide left over from a previous round is removed first, so it cannot hide the badge
            // shown by this call early.
            cancelReadyHideRunnable()
            val r = Runnable {
                mReadyHideRunnable = null
                try {
                    mIvReady?.visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            mReadyHideRunnable = r
            ready.postDelayed(r, 1000)
        }
    }

    /**
     * Reports one lottery outcome: a win opens the reward dialog, and a miss shows a toast only
     * when the user took part; the handled flag makes later calls do nothing.
     */
    private fun handleLotteryResult(result: HnJungleLotteryModel.DataBean, allowWithoutEatAnim: Boolean = false) {
        if (!isAdded || mActivity == null || mActivity.isFinishing) return
        if (mLotteryResultHandled) return

        // A win waits for the eat animation to reach its reward point unless allowWithoutEatAnim
        // is set; when the dialog cannot be shown yet, the result stays unhandled so a later call
        // can retry.
        if (isLotteryWin(result)) {
            if (!allowWithoutEatAnim && !mEatAnimStarted) return
            if (showJungleRewardDialog(result)) {
                mLotteryResultHandled = true
                cancelLotteryResultFallback()
                cancelEatRewardShow()
            }
            return
        }

        // A miss is marked handled even when no toast is shown, so the fallback and onAnimationEnd
        // do not report it again.
        mLotteryResultHandled = true
        cancelLotteryResultFallback()
        if (isLotteryParticipated(result)) {
            toast("很遗憾，小动物溜走了")
        }
    }

    /**
     * Any one of these counts as a win: is_win 1, is_win_boss 1, status 2, or a non-empty
     * lottery_arr.
     */
    private fun isLotteryWin(result: HnJungleLotteryModel.DataBean?): Boolean {
        if (result == null) return false
        return result.is_win == 1 ||
                result.is_win_boss == 1 ||
                result.status == 2 ||
                !result.lottery_arr.isNullOrEmpty()
    }

    private fun isLotteryParticipated(result: HnJungleLotteryModel.DataBean): Boolean {
        // Status 1 or 2 counts as taking part, as do bets still held locally for the round.
        return result.status == 1 || result.status == 2 || mCurrentBets.isNotEmpty()
    }

    /**
     * Schedules handleLotteryResult for a miss after the current composition's length plus 800 ms,
     * e.g. a 4000 ms animation reports at 4800 ms, or after 3500 ms when the length is unknown.
     */
    private fun scheduleLotteryResultFallback(result: HnJungleLotteryModel.DataBean) {
        if (isLotteryWin(result)) return
        // Without a bound PAG view there is nothing to wait for, so the result is reported at
        // once.
        if (!::mPagView.isInitialized) {
            handleLotteryResult(result)
            return
        }
        cancelLotteryResultFallback()
        // The PAG duration is divided by 1000 to get milliseconds, the same conversion used for
        // the progress animator.
        val animDelayMs = mPagView.composition?.duration()?.div(1000) ?: 0L
        val delayMs = if (animDelayMs > 0) animDelayMs + 800L else 3500L
        val r = Runnable { handleLotteryResult(result) }
        mLotteryResultFallbackRunnable = r
        mPagView.postDelayed(r, delayMs)
    }

    /**
     * Minimum time after the eat animation starts before the reward may appear: 72% of the
     * animation, held between 2000 ms and 400 ms before its end, e.g. 5000 ms gives 3600; 2600 ms
     * when the length is unknown.
     */
    private fun getEatRewardMinDelayMs(): Long {
        val animDurationMs = if (::mPagView.isInitialized) {
            mPagView.composition?.duration()?.div(1000) ?: 0L
        } else {
            0L
        }
        return if (animDurationMs > 0) {
            (animDurationMs * 0.72).toLong().coerceIn(2000L, animDurationMs - 400)
        } else {
            2600L
        }
    }

    /**
     * Shows the win reward once the eat animation is far enough along; force skips the playing,
     * time and frame checks but still needs a recorded start time.
     */
    private fun tryShowEatRewardDialog(force: Boolean = false) {
        if (mLotteryResultHandled) return
        val result = mLotteryResult ?: return
        if (!isLotteryWin(result)) return

        if (force) {
            if (mEatAnimStartElapsed <= 0L) return
        } else {
            if (!mLotteryAnimPlaying || !mLotteryAnimIsEat) return
            if (mEatAnimStartElapsed <= 0L) return
            // The non-forced path needs both the minimum delay and at least eatRewardAnimProgress
            // of the frames, e.g. frame 15 of 100 is 0.15, which is too early.
            val elapsed = SystemClock.uptimeMillis() - mEatAnimStartElapsed
            if (elapsed < getEatRewardMinDelayMs()) return
            if (::mPagView.isInitialized) {
                val totalFrames = mPagView.numFrames()
                if (totalFrames > 0 && mPagView.currentFrame().toFloat() / totalFrames < eatRewardAnimProgress) {
                    return
                }
            }
        }

        // Marks the eat animation as started so that handleLotteryResult accepts the win, then
        // removes the pending forced check because this call is handling it.
        mEatAnimStarted = true
        cancelEatRewardShow()
        handleLotteryResult(result, true)
    }

    /**
     * Posts a forced reward check after the minimum eat delay, so the reward appears even if the
     * frame updates stop arriving.
     */
    private fun scheduleEatRewardShow(result: HnJungleLotteryModel.DataBean) {
        if (!::mPagView.isInitialized) return
        cancelEatRewardShow()
        val delayMs = getEatRewardMinDelayMs()
        val r = Runnable { tryShowEatRewardDialog(true) }
        mLotteryEatRewardRunnable = r
        mPagView.postDelayed(r, delayMs)
    }

    private fun cancelReadyHideRunnable() {
        mReadyHideRunnable?.let { mIvReady?.removeCallbacks(it) }
        mReadyHideRunnable = null
    }

    /**
     * Removal needs the PAG view because the runnable was posted on it; the reference is dropped
     * either way.
     */
    private fun cancelEatRewardShow() {
        mLotteryEatRewardRunnable?.let {
            if (::mPagView.isInitialized) {
                mPagView.removeCallbacks(it)
            }
        }
        mLotteryEatRewardRunnable = null
    }

    private fun cancelLotteryResultFallback() {
        mLotteryResultFallbackRunnable?.let {
            if (::mPagView.isInitialized) {
                mPagView.removeCallbacks(it)
            }
        }
        mLotteryResultFallbackRunnable = null
    }

    /**
     * Plays the boss overlay; its own listener only shows and hides the view.
     */
    private fun startBossResultAnim() {
        mBossPagView.play()
    }

    /**
     * Removes any fragment found under the reward tag, then shows a new reward dialog; it returns
     * true only when show() did not throw.
     */
    private fun showJungleRewardDialog(
        bean: HnJungleLotteryModel.DataBean?
    ): Boolean {
        if (bean == null) return false
        if (!isAdded || mActivity == null || mActivity.isFinishing) return false

        val fm = childFragmentManager
        // The old dialog is removed and the pending transaction executed right away, so it is gone
        // before the new one is added.
        val existing = fm.findFragmentByTag("HnJungleRewardDialog") as? DialogFragment
        existing?.let {
            fm.beginTransaction().remove(it).commitAllowingStateLoss()
            fm.executePendingTransactions()
        }

        // 状态已保存时无法提交，延后到下一帧再尝试
        if (fm.isStateSaved) {
            // The retry runs on the decor view's next loop pass and does its own bookkeeping,
            // because this call has already returned false to its caller.
            mActivity.window?.decorView?.post {
                if (!mLotteryResultHandled && isAdded) {
                    showJungleRewardDialog(bean)?.let { shown ->
                        if (shown) {
                            mLotteryResultHandled = true
                            cancelLotteryResultFallback()
                            cancelEatRewardShow()
                        }
                    }
                }
            }
            return false
        }

        return try {
            HnJungleRewardDialog.newInstance(
                bean,
                JungleCompat.px2dip(mActivity, JungleCompat.getScreenWidth() * 1.12f)
            ).show(fm)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Drives the main lottery animation: on start it takes over the progress bar and arms the
     * reward timer, on update it checks the reward with a throttle, and on end it settles the
     * round and resumes the countdown.
     */
    private val mPAGImageViewListener = object : PAGImageView.PAGImageViewListener {
        override fun onAnimationStart(view: PAGImageView?) {
            // Plays that were not started by the lottery code are ignored; the flag is set before
            // play().
            if (!mLotteryAnimPlaying) return
            view?.visible(true)
            view?.composition?.let { comp ->
                stopCountdown()
                // The countdown is stopped so that only the animation progress moves the bar while
                // the PAG animation plays.
                startPagProgressAnimator(comp.duration() / 1000)
            }
            // Only the eat animation records a start time and schedules the forced reward check.
            if (mLotteryAnimIsEat) {
                mEatAnimStartElapsed = SystemClock.uptimeMillis()
                mLotteryResult?.let { result ->
                    if (isLotteryWin(result)) {
                        scheduleEatRewardShow(result)
                    }
                }
            }
        }

        override fun onAnimationEnd(view: PAGImageView?) {
            // The view is hidden before the flag check, so it also disappears after plays that the
            // lottery code did not start.
            view?.visible(false)
            if (!mLotteryAnimPlaying) return

            stopPagProgressAnimator()

            // Captured before the flags are reset below, because the forced reward check depends
            // on it.
            val animReachedEatReward = mLotteryAnimIsEat

            cancelLotteryResultFallback()
            cancelEatRewardShow()

            // A win whose reward has not shown yet gets one forced attempt before the state is
            // cleared.
            if (animReachedEatReward && !mLotteryResultHandled) {
                tryShowEatRewardDialog(true)
            }

            // The flags must be cleared before resumeCountdownIfNeeded, which returns early while
            // a lottery animation counts as playing.
            mLotteryAnimPlaying = false
            mLotteryAnimIsEat = false

            // A miss is reported here when the fallback has not already reported it.
            mLotteryResult?.let { result ->
                if (!isLotteryWin(result)) {
                    handleLotteryResult(result)
                }
            }

            mEatAnimStarted = false
            mEatAnimStartElapsed = 0L
            // Round cleanup and the countdown restart come last, after the outcome has been
            // reported.
            finishLotteryRound()
            resumeCountdownIfNeeded()
        }

        override fun onAnimationCancel(view: PAGImageView?) { view?.visible(false) }
        override fun onAnimationRepeat(view: PAGImageView?) {}

        // Checks the reward at most once per 200 ms while an unhandled eat animation plays.
        override fun onAnimationUpdate(view: PAGImageView?) {
            if (!mLotteryAnimPlaying || !mLotteryAnimIsEat || mLotteryResultHandled) return
            val now = SystemClock.uptimeMillis()
            if (now - mLastEatRewardCheckTime < 200L) return
            mLastEatRewardCheckTime = now
            tryShowEatRewardDialog()
        }
    }

    /**
     * The boss view only shows itself while playing and hides on end or cancel; it takes no part
     * in the lottery state.
     */
    private val mBossPAGImageViewListener = object : PAGImageView.PAGImageViewListener {
        override fun onAnimationEnd(view: PAGImageView?) { view?.visible(false) }
        override fun onAnimationStart(view: PAGImageView?) { view?.visible(true) }
        override fun onAnimationCancel(view: PAGImageView?) { view?.visible(false) }
        override fun onAnimationRepeat(view: PAGImageView?) {}
        override fun onAnimationUpdate(view: PAGImageView?) {}
    }

    /**
     * Cancels all posted runnables and animators, detaches map and PAG listeners, and releases the
     * map view so nothing calls back into a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cancelLotteryResultFallback()
        cancelEatRewardShow()
        cancelReadyHideRunnable()
        // Cached PAG files are dropped along with the view.
        mEatPagFileCache.clear()
        stopCountdown()
        stopPagProgressAnimator()
        stopHammerAnimation()

        // The map view is checked because it is lateinit and may never have been bound.
        if (::mMapView.isInitialized) {
            mMapView.setOnPausePointReachedListener(null)
            mMapView.setAnimationProgressListener(null)
            mMapView.release()
        }

        mBossPagView.clearAnimation()
        mBossPagView.removeListener(mBossPAGImageViewListener)

        mPagView.clearAnimation()
        mPagView.removeListener(mPAGImageViewListener)
    }

    companion object {
        private const val PARAM_ROOM_ID = "PARAM_ROOM_ID"

        /**
         * Creates the dialog with the given height and the jungle layout, and puts the room id in
         * the arguments for mRoomId to read.
         */
        @JvmStatic
        fun newInstance(roomId: String, dialogHeight: Int): HnJungleDialog {
            return HnJungleDialog(
                DialogBuilder()
                    .setHeight(dialogHeight)
                    .setShowBottomEnable(true)
                    .setResId(R.layout.dialog_jungle)
            ).apply {
                arguments = Bundle().apply {
                    putString(PARAM_ROOM_ID, roomId)
                }
            }
        }
    }
}
