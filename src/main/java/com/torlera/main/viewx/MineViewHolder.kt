/*
 * Builds the signed-in user's profile tab. It binds the views of view_mine, connects its entry
 * points to routes, and fills the screen from several independent network requests. init runs
 * once: it looks up views, attaches click listeners, creates two empty FunAdapter lists and
 * registers with EventBus. onResume then calls loadData, which starts the base-info, VIP, income,
 * balance, transfer-status, avatar-check and sign-in requests; each request updates only its own
 * views when its callback arrives. Most click handlers first ask the app config whether teenager
 * mode blocks the action and return early if it does. The isAvatarDialogShowing flag is shared
 * between the avatar check and the dialog so that repeated resumes do not stack upload dialogs.
 */
package com.torlera.main.viewx

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.torlera.common.CommonAppConfig
import com.torlera.common.bean.CPUserBean
import com.torlera.common.bean.RichUserBean
import com.torlera.common.bean.UserItemBean
import com.torlera.common.bean.UserItemWrapper
import com.torlera.common.bean.VipStatusBean
import com.torlera.common.bean.getAppConfig
import com.torlera.common.event.LoginChangeEvent
import com.torlera.common.http.CommonHttpUtil
import com.torlera.common.http.HttpCallback
import com.torlera.common.http.HttpClient
import com.torlera.common.http.HttpObjCallback
import com.torlera.common.interfaces.CommonCallback
import com.torlera.common.utils.JSONUtil
import com.torlera.common.utils.RouteUtil
import com.torlera.common.utils.ToastUtil
import com.torlera.common.views.AvatarView
import com.torlera.main.R
import com.torlera.main.activity.MainActivity
import com.torlera.main.activity.TeenagerActivity
import com.torlera.main.dialog.TeenagerDialogFragment
import com.torlera.main.dialog.UploadAvatarDialogFragment
import com.torlera.main.http.MainHttpUtil
import com.torlera.main.views.AbsMainViewHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Keeps the hosting activity as context, which initProfile uses for resource and package-name
 * lookups. Routing, toasts and dialogs go through the base class's mContext instead.
 */
class MineViewHolder(private val context: AppCompatActivity, parentView: ViewGroup) :
    AbsMainViewHolder(context, parentView) {
    /**
     * Becomes the VIP entry; loadBaseData relabels it with the speed_up string once the VIP status
     * request reports an active VIP.
     */
    private var btnBecomeVip: TextView? = null
    private var name: TextView? = null
    private var sexIcon: ImageView? = null
    private var imgNew: ImageView? = null
    /**
     * Shows the thumbnail from levelAnchorInfo, loaded in initProfile next to userLevelImg.
     */
    private var anchorLevelImg: ImageView? = null
    private var avatar: AvatarView? = null

    // 上下引导模块
    private var recViewUpper: RecyclerView? = null
    /**
     * Lower function list, fed from the second funList wrapper through adp2; the upper list takes
     * the first wrapper through adp1.
     */
    private var recViewLower: RecyclerView? = null

    // Adapters are created in initRecyclerView
    private var adp1: FunAdapter? = null
    /**
     * Both adapters start empty in initRecyclerView, and setBaseData replaces their data whenever
     * base info arrives.
     */
    private var adp2: FunAdapter? = null

    /**
     * The view ids that init and initView resolve are looked up against this layout.
     */
    override fun getLayoutId(): Int {
        return R.layout.view_mine
    }

    /**
     * Each resume reloads the whole tab, so returning from any page it opened refreshes counters,
     * balances and entry visibility.
     */
    override fun onResume() {
        super.onResume()
        Log.d("MineViewHolder", "onResume 被调用")
        this.loadData()

    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Runs the one-time setup. View references are bound first because initView, the listeners and
     * initRecyclerView all read the fields filled here.
     */
    override fun init() {
        // A logged-out user is sent back to page 0 of MainActivity. Setup below still continues,
        // so the views and listeners exist either way.
        if (!CommonAppConfig.getInstance().isLogin) {
            if (mContext != null) {
                (mContext as MainActivity).setCurrentPage(0)
            }
        }
        // Several of these fields are declared lower in the class. All of them stay null when the
        // layout lacks the id, which is why the code elsewhere guards each use.
        avatar = findViewById<AvatarView>(R.id.avatar)
        name = findViewById<TextView>(R.id.name)
        followNum = findViewById<TextView>(R.id.follow_num)
        friendNum = findViewById<TextView>(R.id.friend_num)
        fansNum = findViewById<TextView>(R.id.fans_num)
        visitNum = findViewById<TextView>(R.id.visite_num)

        recViewUpper = findViewById<RecyclerView>(R.id.recyclerView1)
        recViewLower = findViewById<RecyclerView>(R.id.recyclerView2)
        btnBecomeVip = findViewById<TextView>(R.id.btn_become_vip)
        sexIcon = findViewById<ImageView>(R.id.sex_icon)
        imgNew = findViewById<ImageView>(R.id.img_new)
        vipHintGroup = findViewById(R.id.group_vip)
        subVipGroup = findViewById(R.id.sub_vip_group)
        userIdShow = findViewById<TextView>(R.id.user_show_id)
        redPointVisitor = findViewById(R.id.visitor_red_point)
        vipEndTime = findViewById<TextView>(R.id.vip_end_time)
        vipInfo = findViewById<TextView>(R.id.vip_info)
        headVipGroup = findViewById(R.id.group_2)

        userLevelImg = findViewById<ImageView>(R.id.user_level_img)
        anchorLevelImg = findViewById<ImageView>(R.id.anchor_level_img)

        layoutLevel = findViewById<LinearLayout>(R.id.layoutAnchorLevel)
        imgLevel = findViewById<ImageView>(R.id.imgLevel)

        // Binds the remaining entry views and their click handlers before the shared listeners
        // below are attached.
        this.initView()

        // The avatar opens the current user's own user center, looked up by the uid stored in
        // CommonAppConfig.
        mContentView.findViewById<View>(R.id.avatar)
            .setOnClickListener { RouteUtil.forwardUserCenter(mContext, CommonAppConfig.getInstance().uid) }

        // One listener serves all four counter buttons and branches on the clicked view's id.
        for (view in listOf<View>(
            mContentView.findViewById<View>(R.id.btn_fans),
            mContentView.findViewById<View>(R.id.btn_follow),
            mContentView.findViewById<View>(R.id.btn_friend),
            mContentView.findViewById<View>(R.id.btn_visit)
        )) {
            // When teenager mode is active the click returns here without navigating.
            view.setOnClickListener { v ->
                if (getAppConfig().checkIsTeenager()) {
                    return@setOnClickListener
                }
                // Visitors page is only opened for VIP users
                if (v.id == R.id.btn_visit) {
                    // The visitors page opens only after the asynchronous VIP check reports true;
                    // for a non-VIP this handler itself does nothing further.
                    CommonHttpUtil.checkIsVIP { _, _, isVip ->
                        if (isVip) {
                            RouteUtil.forwardVisitor(mContext)
                        }
                    }
                    // Returning here keeps a visit click from falling through to the relation-list
                    // branches below.
                    return@setOnClickListener
                }
                // Follow, friend and fans all open the same relation activity, and the third
                // argument selects the list: 0 for follow, 1 for friend, 2 for fans.
                if (v.id == R.id.btn_follow) RouteUtil.forwardFriend(
                    mContext,
                    "com.torlera.commonx.activity.UserRelationActivity",
                    0
                )
                else if (v.id == R.id.btn_friend) RouteUtil.forwardFriend(
                    mContext,
                    "com.torlera.commonx.activity.UserRelationActivity",
                    1
                )
                else if (v.id == R.id.btn_fans) RouteUtil.forwardFriend(
                    mContext,
                    "com.torlera.commonx.activity.UserRelationActivity",
                    2
                )
            }
        }

        // Without this button in the layout no VIP-center entry is wired here.
        if (btnBecomeVip != null) {
            btnBecomeVip!!.setOnClickListener { v ->
                if (getAppConfig().checkIsTeenager()) {
                    return@setOnClickListener
                }
                RouteUtil.forward(mContext, "com.torlera.commonx.activity.VipCenterActivity")
            }
        }

        // The adapters must exist before loadData's base-info callback calls setBaseData, or that
        // callback finds adp1 and adp2 null and skips them.
        this.initRecyclerView()
        // Registration lets handleLoginChange receive LoginChangeEvent. It happens last, after all
        // views are bound.
        EventBus.getDefault().register(this)

    }

    /**
     * Binds the quick-entry views and attaches their navigation handlers; it is called from init
     * once and expects mContentView to be inflated.
     */
    private fun initView() {
        clDiamond = findViewById(R.id.cl_mine_diamond)
        tvDiamondCount = findViewById(R.id.tv_mine_diamond_count)
        clWallet = findViewById(R.id.cl_mine_wallet)
        tvMoneyCount = findViewById(R.id.tv_mine_money_count)
        ivInvite = findViewById(R.id.iv_mine_invite)
        ivBaseInvite = findViewById(R.id.ll_mine_base_invite)
        llBaseInfo = findViewById(R.id.ll_mine_base_info)
        btnUserCenter = findViewById(R.id.btn_user_center)
        llRealName = findViewById(R.id.ll_mine_real_name)
        llStore = findViewById(R.id.ll_mine_store)
        llBeauty = findViewById(R.id.ll_mine_beauty)
        llSverice = findViewById(R.id.ll_mine_service)
        llTeenagers = findViewById(R.id.ll_mine_teenagers)
        llSetting = findViewById(R.id.ll_mine_setting)
        llCouple = findViewById(R.id.ll_mine_base_couple)
        llGuard = findViewById(R.id.ll_mine_real_guard)
        llTransfer = findViewById(R.id.ll_mine_transfer)
        llAnchor = findViewById(R.id.ll_mine_anchor)
        llCoupleGuardContainer = findViewById(R.id.ll_mine_couple_guard_container)
        llMineCheck = mContentView.findViewById(R.id.ll_mine_check)
        // 默认隐藏转账提现入口，等待后台状态
        llTransfer?.visibility = View.INVISIBLE
        // Tapping the id row copies the digits shown in userIdShow; see copyUserId.
        mContentView.findViewById<View>(R.id.ll_mine_id)?.setOnClickListener {
            copyUserId()
        }
        // 默认显示情侣守护容器
        llCoupleGuardContainer?.visibility = View.VISIBLE
        // Opens the couple page, choosing a variant based on whether the cached user already has a
        // partner.
        llCouple?.setOnClickListener { v ->
            if (getAppConfig().checkIsTeenager()) {
                return@setOnClickListener
            }
            // 检查当前用户是否已经有情侣信息
            var userBean = CommonAppConfig.getInstance().userBean
            // Three outcomes: with a RichUserBean and a cpUser, open the detail page; with any
            // other user bean, open the couple home by that user's id; with no bean, use the
            // stored uid.
            if (userBean != null) {
                var cpUser: CPUserBean? = null
                val cpExplain: String?
                if (userBean is RichUserBean) {
                    cpUser = userBean.cpUser
                    cpExplain = userBean.cpExplain
                } else {
                    cpExplain = null
                }

                // 使用cpUser对象中的数据，而不是依赖userBean的扁平化字段
                if (cpUser != null) {
                    Log.d("MineViewHolder", "跳转情侣详情页 - userBean.cpShow: ${userBean.getCpShow()}, 最终cpShow: fromMine")
                    // Each missing partner field is replaced by an empty string, so forwardCp
                    // always receives non-null text. The final "fromMine" marks the page as opened
                    // from this tab.
                    RouteUtil.forwardCp(
                        mContext,
                        userBean.getId(),
                        userBean.getAvatar(),
                        userBean.getGarlandUrl(),
                        cpUser.id ?: "",
                        cpUser.avatar ?: "",
                        cpUser.garlandUrl ?: "",
                        cpUser.giftname ?: "",
                        cpUser.gifticon ?: "",
                        cpUser.day ?: "",
                        cpUser.cpLevel ?: "",
                        cpExplain ?: "",
                        "fromMine"
                    )
                } else {
                    // 没有情侣信息，跳转到情侣首页
                    RouteUtil.forwardCp(mContext, userBean.getId())
                }
            } else {
                // 如果userBean为null，使用默认方式跳转
                RouteUtil.forwardCp(mContext, CommonAppConfig.getInstance().uid)
            }
        }
        // Opens the guard page for the current uid taken from CommonAppConfig.
        llGuard?.setOnClickListener { v ->
            if (getAppConfig().checkIsTeenager()) {
                return@setOnClickListener
            }
            RouteUtil.forwardGuardFromMine(
                mContext,
                CommonAppConfig.getInstance().uid
            )
        }
        // Reachable only after checkTransferEntryVisibility has made the entry visible. While
        // INVISIBLE, the view receives no touches.
        llTransfer?.setOnClickListener {
            if (getAppConfig().checkIsTeenager()) {
                return@setOnClickListener
            }
            RouteUtil.forward(mContext, "com.torlera.commonx.activity.TransferActivity")
        }
        llAnchor?.setOnClickListener { v ->
            if (getAppConfig().checkIsTeenager()) {
                return@setOnClickListener
            }
            RouteUtil.forward(mContext, "com.torlera.main.activity.AnchorInfoActivity2")
        }

        // The diamond card and the diamond item in the function lists both lead to
        // forwardBuyDiamond.
        clDiamond?.setOnClickListener { v ->
            if (getAppConfig().checkIsTeenager()) {
                return@setOnClickListener
            }
            RouteUtil.forwardBuyDiamond(mContext)
        }
        clWallet?.setOnClickListener { v ->
            if (getAppConfig().checkIsTeenager()) {
                return@setOnClickListener
            }
            RouteUtil.forward(mContext, "com.torlera.commonx.activity.MyWalletNewActivity")
        }
        // The inline invite row and the invite image below open the same page.
        ivBaseInvite?.setOnClickListener { v ->
            if (getAppConfig().checkIsTeenager()) {
                return@setOnClickListener
            }
            RouteUtil.forward(mContext, "com.torlera.commonx.activity.InviteFriendActivity")
        }
        ivInvite?.setOnClickListener { v ->
            if (getAppConfig().checkIsTeenager()) {
                return@setOnClickListener
            }
            RouteUtil.forward(mContext, "com.torlera.commonx.activity.InviteFriendActivity")
        }
        // The base-info row and btnUserCenter both open the basic profile page.
        llBaseInfo?.setOnClickListener { v ->
            if (getAppConfig().checkIsTeenager()) {
                return@setOnClickListener
            }
            RouteUtil.forward(mContext, "com.torlera.commonx.activity.UserBaseProfileActivity")
        }
        btnUserCenter?.setOnClickListener { v ->
            if (getAppConfig().checkIsTeenager()) {
                return@setOnClickListener
            }
            RouteUtil.forward(mContext, "com.torlera.commonx.activity.UserBaseProfileActivity")
        }
        llRealName?.setOnClickListener { v ->
            if (getAppConfig().checkIsTeenager()) {
                return@setOnClickListener
            }
            RouteUtil.forward(mContext, "com.torlera.commonx.activity.AuthCenterActivity")
        }
        // The store uses isTeenagerType with an explicit toast rather than checkIsTeenager, so a
        // teenager sees teenagers_never_buy_item instead of a silent return.
        llStore?.setOnClickListener { v ->
            if (getAppConfig().isTeenagerType) {
                ToastUtil.show(R.string.teenagers_never_buy_item)
                return@setOnClickListener
            }
            RouteUtil.forward(mContext, "com.torlera.commonx.activity.UserItemShopActivity")
        }
        // loginIM is called before the service id check, so the IM login attempt happens even when
        // support is unavailable.
        llSverice?.setOnClickListener { v ->
            MainActivity.loginIM()
            // A null or blank customerServiceId shows service_busy and stops before the id is
            // converted to an Int.
            if (getAppConfig().customerServiceId.isNullOrBlank()) {
                ToastUtil.show(R.string.service_busy)
                return@setOnClickListener
            }
            RouteUtil.forwardSupportChat(
                mContext,
                getAppConfig().customerServiceId!!.toInt()
            )
        }
        // The teenager entry has no teenager guard, because it must stay usable in that mode to
        // open or leave it.
        llTeenagers?.setOnClickListener { v -> openTeenagerPage() }
        llSetting?.setOnClickListener { v ->
            if (getAppConfig().checkIsTeenager()) {
                return@setOnClickListener
            }
            RouteUtil.forward(mContext, "com.torlera.main.activity.SettingActivity")
        }
        llMineCheck?.setOnClickListener { v ->
            if (getAppConfig().checkIsTeenager()) {
                return@setOnClickListener
            }
            RouteUtil.forward(mContext, "com.torlera.main.activity.CheckExceptionActivity")
        }
        
        // 快捷入口：礼物背包
        mContentView.findViewById<View>(R.id.ll_package)?.setOnClickListener {
            // Opens the prop bag page unless teenager mode blocks it.
            if (getAppConfig().checkIsTeenager()) {
                return@setOnClickListener
            }
            RouteUtil.forward(mContext, "com.torlera.main.activity.PropBagActivity")
        }
        
        // 快捷入口：签到
        llSign = mContentView.findViewById<View>(R.id.ll_sign)
        // llSign is bound here rather than in init because its visibility is later driven by
        // refreshNewUserSignEntry.
        llSign?.setOnClickListener { v ->
            if (getAppConfig().checkIsTeenager()) {
                return@setOnClickListener
            }
            RouteUtil.forward(mContext, "com.torlera.main.activity.NewUserSignActivity")
        }
    }

    
    /**
     * Copies the user id shown in the header to the clipboard. Blank header text, or a missing
     * clipboard service, ends the method without a toast.
     */
    private fun copyUserId() {
        val text = userIdShow?.text?.toString().orEmpty()
        if (text.isBlank()) return
        // Keeps the text after the first colon, or all of it when there is none. For example "ID:
        // 12345" gives "12345", "12345" stays "12345", and "a:b:c" gives "b:c".
        val id = text.substringAfter(':', text).trim()
        // The safe cast yields null when the service is missing or of another type, and the method
        // then returns quietly.
        val clipboard = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        val clip = ClipData.newPlainText("user_id", id)
        clipboard.setPrimaryClip(clip)
        ToastUtil.show(R.string.copy_success)
    }
    /**
     * Delivered on the main thread because it closes the current activity and starts MainActivity
     * again after a login change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleLoginChange(e: LoginChangeEvent) {
        finishAcitivty()
        MainActivity.forward(mContext)
    }

    /**
     * Fills the header from the base-info result. Each view is touched only when bound, so a
     * layout missing one of them still renders the rest.
     */
    fun initProfile(bean: RichUserBean) {
        if (avatar != null) {
            avatar!!.setData(bean.avatar, bean.garlandUrl)
        }
        if (name != null) {
            name!!.setText(bean.userNiceName)
        }
        if (followNum != null) {
            followNum!!.setText(bean.follows.toString())
        }
        if (fansNum != null) {
            fansNum!!.setText(bean.fans.toString())
        }
        if (friendNum != null) {
            friendNum!!.setText(bean.friends.toString())
        }
        if (visitNum != null) {
            visitNum!!.setText(bean.visitor.toString())
        }

        // Any exception from either Glide load is swallowed here, so the id, visitor dot, sex icon
        // and level badge below are still set.
        runCatching {
            Glide.with(mContentView).load(bean.levelInfo?.thumb).into(userLevelImg!!)
            Glide.with(mContentView).load(bean.levelAnchorInfo?.thumb).into(anchorLevelImg!!)
        }

        // The header id line shows liangNameTip as-is; copyUserId later extracts the part after
        // the colon from this text.
        if (userIdShow != null) {
            userIdShow!!.text = bean.liangNameTip
        }
        // The visitor dot shows only for a strictly positive newVisitor count; zero or negative
        // hides it.
        if (redPointVisitor != null) {
            redPointVisitor!!.visibility =
                if (bean.newVisitor > 0) View.VISIBLE else View.GONE
        }
        if (sexIcon != null) {
            // A sex value of 2 picks the woman icon; every other value, including 0, picks the man
            // icon.
            sexIcon!!.setImageResource(if (bean.sex == 2) R.mipmap.ic_woman else R.mipmap.ic_man)
        }
        if (imgNew != null) {
            // The new-user badge follows the isNewUser flag directly.
            imgNew!!.visibility = if (bean.isNewUser) View.VISIBLE else View.GONE
        }

        // 根据主播等级显示/隐藏 等级视图
        when (val level = bean.levelAnchor) {
            // Level 0 hides the badge container and its image.
            0 -> {
                layoutLevel?.setVisibility(View.GONE)
                imgLevel?.setVisibility(View.GONE)
            }
            // Levels come in groups of three that share a background, while the image is chosen
            // per level by name. For example, level 5 gets bg_layout_level46 and the mipmap named
            // img_level_5.
            1, 2, 3 -> {
                layoutLevel?.setVisibility(View.VISIBLE)
                imgLevel?.setVisibility(View.VISIBLE)
                layoutLevel?.setBackgroundResource(R.drawable.bg_layout_level13)
                // getIdentifier resolves the image by name at run time in this app's package. It
                // returns 0 when no such mipmap exists.
                imgLevel?.setImageResource(
                    context.resources.getIdentifier(
                        "img_level_$level", "mipmap",
                        context.packageName
                    )
                )
            }

            4, 5, 6 -> {
                layoutLevel?.setVisibility(View.VISIBLE)
                imgLevel?.setVisibility(View.VISIBLE)
                layoutLevel?.setBackgroundResource(R.drawable.bg_layout_level46)
                imgLevel?.setImageResource(
                    context.resources.getIdentifier(
                        "img_level_$level", "mipmap",
                        context.packageName
                    )
                )
            }

            7, 8, 9 -> {
                layoutLevel?.setVisibility(View.VISIBLE)
                imgLevel?.setVisibility(View.VISIBLE)
                layoutLevel?.setBackgroundResource(R.drawable.bg_layout_level79)
                imgLevel?.setImageResource(
                    context.resources.getIdentifier(
                        "img_level_$level", "mipmap",
                        context.packageName
                    )
                )
            }

            10, 11, 12 -> {
                layoutLevel?.setVisibility(View.VISIBLE)
                imgLevel?.setVisibility(View.VISIBLE)
                layoutLevel?.setBackgroundResource(R.drawable.bg_layout_level1012)

                // 动态加载图片
                imgLevel?.setImageResource(
                    context.resources.getIdentifier(
                        "img_level_$level", "mipmap",
                        context.packageName
                    )
                )
            }

            13, 14, 15 -> {
                layoutLevel?.setVisibility(View.VISIBLE)
                imgLevel?.setVisibility(View.VISIBLE)
                layoutLevel?.setBackgroundResource(R.drawable.bg_layout_level1315)

                // 动态加载图片
                imgLevel?.setImageResource(
                    context.resources.getIdentifier(
                        "img_level_$level", "mipmap",
                        context.packageName
                    )
                )
            }

            else -> {
                // Any level outside 0 to 15, including a negative one, hides the badge the same
                // way level 0 does.
                layoutLevel?.setVisibility(View.GONE)
                imgLevel?.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Starts all refresh requests without awaiting any of them. Their callbacks may finish in any
     * order because each one writes to separate views.
     */
    override fun loadData() {
        super.loadData()
        Log.d("MineViewHolder", "loadData 被调用")
        // configCb receives the base info and drives both the function lists and the header.
        this.loadBaseData(configCb)
        this.refreshVotesIncome()
        this.checkTransferEntryVisibility()
        this.checkAvatarUpload()
        this.refreshNewUserSignEntry()

    }
    /**
     * Shows the sign-in shortcut only to a logged-in, non-teenager user whom the server reports as
     * eligible.
     */
    private fun refreshNewUserSignEntry() {
        // Hidden at once, with no request, for logged-out users or in teenager mode.
        if (!CommonAppConfig.getInstance().isLogin || getAppConfig().isTeenagerType) {
            llSign?.visibility = View.GONE
            return
        }
        MainHttpUtil.getNewUserSignInfo(object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<out String>?) {
                // A non-zero code, a null info array or an empty one all hide the entry.
                val visible = if (code != 0 || info == null || info.isEmpty()) {
                    false
                } else {
                    runCatching {
                        val obj: JSONObject? = JSONUtil.parseObject(info[0])
                        // Eligible only when the field trims to exactly "1". Any exception while
                        // parsing is caught and counts as not eligible.
                        JSONUtil.getStringOrNull(obj, "eligible").trim() == "1"
                    }.getOrDefault(false)
                }
                // GONE removes the shortcut from the layout entirely, unlike the transfer entry,
                // which keeps its space.
                llSign?.visibility = if (visible) View.VISIBLE else View.GONE
            }
        })
    }

    // 视图缓存
    private var headVipGroup: View? = null
    private var vipHintGroup: View? = null
    private var subVipGroup: View? = null
    private var vipEndTime: TextView? = null
    private var vipInfo: TextView? = null
    private var llBeauty: LinearLayout? = null
    /**
     * Starts INVISIBLE in initView and becomes visible only on a transfer status of 1.
     */
    private var llTransfer: LinearLayout? = null
    private var llRealName: LinearLayout? = null
    private var llStore: LinearLayout? = null
    private var llSverice: LinearLayout? = null
    private var llTeenagers: LinearLayout? = null
    private var llSetting: LinearLayout? = null
    private var llCouple: LinearLayout? = null
    private var llCoupleGuardContainer: LinearLayout? = null
    /**
     * Typed as a plain View because it is only shown, hidden and clicked.
     */
    private var llSign: View? = null
    private var llGuard: LinearLayout? = null
    private var llAnchor: LinearLayout? = null

    private var userIdShow: TextView? = null
    private var redPointVisitor: View? = null
    private var userLevelImg: ImageView? = null
    private var btnUserCenter: TextView? = null

    private var followNum: TextView? = null
    private var fansNum: TextView? = null
    private var friendNum: TextView? = null
    private var visitNum: TextView? = null
    private var layoutLevel: LinearLayout? = null
    private var imgLevel: ImageView? = null

    private var tvDiamondCount: TextView? = null
    private var tvMoneyCount: TextView? = null
    private var llBaseInfo: LinearLayout? = null
    private var ivInvite: ImageView? = null
    private var ivBaseInvite: LinearLayout? = null
    private var clWallet: ConstraintLayout? = null
    private var clDiamond: ConstraintLayout? = null
    private var llMineCheck: LinearLayout? = null

    /**
     * Forwards a non-null base-info bean to setBaseData and then initProfile; a null bean leaves
     * the screen as it was.
     */
    private val configCb: CommonCallback<RichUserBean> = object : CommonCallback<RichUserBean>() {
        override fun callback(bean: RichUserBean?) {
            if (bean != null) {
                setBaseData(bean)
                initProfile(bean)
            }
        }
    }
    /**
     * Shared by checkAvatarUpload and showUploadAvatarDialog. It is set just before the dialog is
     * added, and cleared on the dialog's ON_DESTROY, on a failure to show it, or when the server
     * reports that an avatar exists.
     */
    private var isAvatarDialogShowing = false // 标记弹框是否正在显示，防止重复显示

    /**
     * Sends two independent requests: base info goes to cb, and VIP status is handled inline
     * below.
     */
    private fun loadBaseData(cb: CommonCallback<RichUserBean>) {
        MainHttpUtil.getBaseInfoX(cb)
        CommonHttpUtil.getVipStatus(object : HttpObjCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                if (info == null) {
                    return
                }
                // fastjson maps the info string onto VipStatusBean. A null bean, or one whose
                // checkVip is false, leaves the VIP views untouched.
                val bean = JSONObject.parseObject(info, VipStatusBean::class.java)
                if (bean != null && bean.checkVip()) {
                    // User is VIP
                    if (btnBecomeVip != null) {
                        btnBecomeVip!!.setText(R.string.speed_up)
                    }
                    if (vipInfo != null) {
                        vipInfo!!.setText(R.string.premium_vip)
                    }
                    if (vipEndTime != null) {
                        // a_114 is a format string, and endTime fills its argument to show the
                        // expiry text.
                        vipEndTime!!.text = mContext.getString(R.string.a_114, bean.endTime)
                    }
                    if (headVipGroup != null) {
                        headVipGroup!!.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    /**
     * Income and diamond balance come from separate requests. Each callback writes its string,
     * possibly null, into its text view.
     */
    private fun refreshVotesIncome() {
        CommonHttpUtil.getVotesIncome(object : CommonCallback<String?>() {
            override fun callback(bean: String?) {
                if (tvMoneyCount != null) {
                    tvMoneyCount!!.text = bean
                }
            }
        })

        CommonHttpUtil.getUserBalance(object : CommonCallback<String?>() {
            override fun callback(bean: String?) {
                if (tvDiamondCount != null) {
                    tvDiamondCount!!.text = bean
                }
            }
        })
    }

    /**
     * Asks the server whether transfers are enabled and shows the transfer entry only when status
     * equals 1.
     */
    private fun checkTransferEntryVisibility() {
        CommonHttpUtil.checkTransferStatus(object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                val visible = if (code == 0 && info != null && info.isNotEmpty()) {
                    runCatching {
                        val obj = JSONUtil.parseObject(info[0])
                        val status = JSONUtil.getIntOrNull(obj, "status")
                        status == 1
                    }.getOrDefault(false)
                } else {
                    false
                }
                // INVISIBLE keeps the entry's layout space, so the rows around it do not shift
                // when it appears or disappears.
                llTransfer?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
            }

            // A failed request keeps the entry hidden, matching the INVISIBLE default set in
            // initView.
            override fun onError() {
                // 保持隐藏
                llTransfer?.visibility = View.INVISIBLE
            }
        })
    }

    /**
     * 检查头像上传
     */
    private fun checkAvatarUpload() {
        Log.d("MineViewHolder", "checkAvatarUpload 开始调用接口")
        // Calls User.getBaseInfo and reads only isAvatar from the first info element; the rest of
        // the response is ignored here.
        HttpClient.getInstance().post("User.getBaseInfo", "check_avatar_upload")
            .execute(object : HttpCallback() {
                override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                    Log.d("MineViewHolder", "checkAvatarUpload onSuccess: code=$code, msg=$msg")
                    if (code == 0 && info != null && info.isNotEmpty()) {
                        Log.d("MineViewHolder", "checkAvatarUpload 返回数据: ${info[0]}")
                        try {
                            val obj = JSONUtil.parseObject(info[0])
                            // Only an isAvatar of 0 triggers the dialog. A null from a missing
                            // field, or any other value, takes the else branch and clears the
                            // flag.
                            val isAvatar = JSONUtil.getIntOrNull(obj, "isAvatar")
                            Log.d("MineViewHolder", "checkAvatarUpload isAvatar=$isAvatar")
                            if (isAvatar == 0) {
                                // 需要上传头像，且当前没有显示弹框
                                Log.d("MineViewHolder", "checkAvatarUpload 需要上传头像，isAvatarDialogShowing=$isAvatarDialogShowing")
                                // The flag is checked again inside runOnUiThread and once more
                                // after the delay, because another resume may have shown the
                                // dialog in between.
                                if (!isAvatarDialogShowing) {
                                    // 如果 mContext 是 AppCompatActivity，延迟显示
                                    if (mContext is AppCompatActivity) {
                                        // mContext is cast once here so that its lifecycle state
                                        // and UI thread can be used below.
                                        val activity = mContext as AppCompatActivity
                                        // 确保在 UI 线程中执行
                                        activity.runOnUiThread {
                                            // A finishing or destroyed activity cannot host the
                                            // dialog, so those states skip it.
                                            if (!activity.isFinishing && !activity.isDestroyed && !isAvatarDialogShowing) {
                                                // 延迟300ms显示
                                                Handler(Looper.getMainLooper()).postDelayed({
                                                    if (!isAvatarDialogShowing) {
                                                        showUploadAvatarDialog()
                                                    }
                                                }, 300)
                                            } else {
                                                Log.d("MineViewHolder", "checkAvatarUpload Activity 状态异常或弹框已显示，不显示弹框")
                                            }
                                        }
                                    } else {
                                        // 如果不是 AppCompatActivity，直接显示
                                        if (!isAvatarDialogShowing) {
                                            // Without an AppCompatActivity the call goes straight
                                            // through; showUploadAvatarDialog then logs and
                                            // returns at its first check.
                                            showUploadAvatarDialog()
                                        }
                                    }
                                } else {
                                    Log.d("MineViewHolder", "checkAvatarUpload 弹框已显示，跳过")
                                }
                            } else {
                                // 已设置头像，重置标记
                                Log.d("MineViewHolder", "checkAvatarUpload 不需要上传头像")
                                // Clearing the flag here allows a later check to show the dialog
                                // again if the server once more reports no avatar.
                                isAvatarDialogShowing = false
                            }
                        } catch (e: Exception) {
                            // A parse failure is logged and the dialog is not shown; the flag
                            // keeps its value.
                            Log.e("MineViewHolder", "checkAvatarUpload 解析错误", e)
                            e.printStackTrace()
                        }
                    } else {
                        Log.d("MineViewHolder", "checkAvatarUpload 接口返回异常: code=$code, info=${info?.size}")
                    }
                }

                // Network failures change nothing, so the flag and any open dialog stay as they
                // were.
                override fun onError() {
                    Log.e("MineViewHolder", "checkAvatarUpload onError: 网络错误")
                }
            })
    }

    /**
     * 显示头像上传弹框
     */
    private fun showUploadAvatarDialog() {
        // Guards in order are: activity type, activity state, fragment manager state, an existing
        // tagged fragment, then the flag. Only when all pass is a new dialog added.
        Log.d("MineViewHolder", "showUploadAvatarDialog 开始显示弹框")
        
        if (mContext !is AppCompatActivity) {
            Log.e("MineViewHolder", "showUploadAvatarDialog mContext 不是 AppCompatActivity: ${mContext?.javaClass?.name}")
            return
        }
        
        val activity = mContext as AppCompatActivity
        Log.d("MineViewHolder", "showUploadAvatarDialog Activity 状态: isFinishing=${activity.isFinishing}, isDestroyed=${activity.isDestroyed}")
        
        // 检查 Activity 是否已销毁
        if (activity.isFinishing || activity.isDestroyed) {
            Log.d("MineViewHolder", "showUploadAvatarDialog Activity 已销毁，不显示弹框")
            return
        }
        
        // A destroyed fragment manager cannot accept transactions, so the next check returns
        // before one is started.
        val fragmentManager = activity.supportFragmentManager
        
        Log.d("MineViewHolder", "showUploadAvatarDialog FragmentManager 状态: isDestroyed=${fragmentManager.isDestroyed}")
        
        // 检查 FragmentManager 是否已销毁
        if (fragmentManager.isDestroyed) {
            Log.d("MineViewHolder", "showUploadAvatarDialog FragmentManager 已销毁，不显示弹框")
            return
        }
        
        // 检查是否已经有相同的 Fragment
        val existingFragment = fragmentManager.findFragmentByTag("UploadAvatarDialog")
        // A dialog already attached under the same tag, for example after activity recreation,
        // sets the flag so later checks skip it.
        if (existingFragment != null && existingFragment.isAdded) {
            Log.d("MineViewHolder", "showUploadAvatarDialog 弹框已存在，不重复显示")
            isAvatarDialogShowing = true
            return
        }
        
        // 如果已经在显示中，不重复显示
        if (isAvatarDialogShowing) {
            // Covers the case where the flag is set but the fragment is not yet added, such as a
            // commit still pending.
            Log.d("MineViewHolder", "showUploadAvatarDialog 弹框标记已显示，不重复显示")
            return
        }
        
        try {
            Log.d("MineViewHolder", "showUploadAvatarDialog 创建并显示弹框")
            // The flag is set before the dialog is built so that nested or delayed calls see it
            // immediately.
            isAvatarDialogShowing = true
            UploadAvatarDialogFragment().apply {
                // 设置头像上传成功后的回调，用于刷新页面数据
                setOnAvatarUploadSuccessListener(object : UploadAvatarDialogFragment.OnAvatarUploadSuccessListener {
                    // A successful upload reruns loadData. Its new avatar check then finds the
                    // avatar set and clears the flag.
                    override fun onAvatarUploadSuccess() {
                        // 头像上传成功后，刷新我的页面数据
                        Log.d("MineViewHolder", "头像上传成功，刷新我的页面数据")
                        loadData()
                    }
                })
                // 在 dismiss 时重置标记
                lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // ON_DESTROY is the point where the dialog fragment has fully gone, so the
                        // flag is cleared only then, not when the dialog is merely hidden.
                        Log.d("MineViewHolder", "showUploadAvatarDialog 弹框已关闭，重置标记")
                        isAvatarDialogShowing = false
                    }
                })
            }.also { dialogFragment ->
                val transaction = fragmentManager.beginTransaction()
                // The tag added here is the same one looked up above to detect an existing dialog.
                transaction.add(dialogFragment, "UploadAvatarDialog")
                // commitAllowingStateLoss avoids the IllegalStateException that commit throws
                // after the activity has saved its state.
                val result = transaction.commitAllowingStateLoss()
                Log.d("MineViewHolder", "showUploadAvatarDialog commitAllowingStateLoss 结果: $result")
            }
        } catch (e: Exception) {
            Log.e("MineViewHolder", "showUploadAvatarDialog 显示弹框失败", e)
            // A failed show clears the flag so that the next resume can try again.
            isAvatarDialogShowing = false
            // 静默处理异常，避免崩溃
            e.printStackTrace()
        }
    }

    /**
     * Creates both adapters with empty lists and attaches each to its RecyclerView with a vertical
     * LinearLayoutManager.
     */
    private fun initRecyclerView() {
        // Initialize adapters with empty data
        adp1 = FunAdapter(emptyList())
        adp2 = FunAdapter(emptyList())
        // adp1 goes to the upper list and adp2 to the lower one, matching the wrapper order in
        // setBaseData.
        if (recViewUpper != null) recViewUpper!!.setAdapter(adp1)
        if (recViewLower != null) recViewLower!!.setAdapter(adp2)
        if (recViewUpper != null) recViewUpper!!.setLayoutManager(LinearLayoutManager(mContext))
        if (recViewLower != null) recViewLower!!.setLayoutManager(LinearLayoutManager(mContext))
    }

    /**
     * In teenager mode this opens the teenager page directly; otherwise it shows a confirmation
     * dialog tagged teen_confirm on the activity's fragment manager.
     */
    private fun openTeenagerPage() {
        if (getAppConfig().isTeenagerType) {
            TeenagerActivity.forward(mContext)
        } else {
            TeenagerDialogFragment().show(
                (mContext as AppCompatActivity).getSupportFragmentManager(),
                "teen_confirm"
            )
        }
    }

    /**
     * Splits the server's funList into the two adapters. The first wrapper feeds the upper list
     * and the second feeds the lower one.
     */
    private fun setBaseData(userBean: RichUserBean) {
        // Fewer than two wrappers leaves both lists as they were, including their click handlers.
        if (userBean.funList.size < 2) return
        val funWrapper1 = userBean.funList.get(0) as UserItemWrapper
        val funWrapper2 = userBean.funList.get(1) as UserItemWrapper

        // Only when both isBigBang and canChatWithoutVip hold is the invite item dropped, and only
        // from the lower list. For example, [wallet, invite, settings] becomes [wallet, settings].
        if (getAppConfig().isBigBang && getAppConfig().getConfig().canChatWithoutVip()) {
            // BigBang 且允许无VIP聊天，过滤掉邀请好友
            if (adp2 != null) {
                val list = funWrapper2.list
                    .filter { it.id != UserItemBean.ID_INVITE_FRIEND }
                    .toList()
                adp2!!.setData(list)
            }
            if (adp1 != null) {
                adp1!!.setData(funWrapper1.list)
            }
        } else {
            // 非 BigBang 或不允许无VIP聊天，保持原有数据
            if (adp2 != null) {
                adp2!!.setData(funWrapper2.list)
            }
            if (adp1 != null) {
                adp1!!.setData(funWrapper1.list)
            }
        }
        // Notify adapters after setting data
        for (adp in listOf<FunAdapter?>(adp1, adp2)) {
            // Both adapters are redrawn after their data is replaced, whichever branch ran above.
            adp?.notifyDataSetChanged()
        }

        // Set item click listeners after data is loaded
        for (adp in listOf<FunAdapter?>(adp1, adp2)) {
            // The handler is attached again after each data load, routing item clicks from both
            // lists to handleUserItemClick.
            adp?.setOnItemClick { item -> handleUserItemClick(item) }
        }

    }

    /**
     * Maps a function-list item id to its destination, mirroring the fixed entries in initView.
     * Unknown ids do nothing.
     */
    private fun handleUserItemClick(item: UserItemBean) {
        val id = item.id
        if (id == UserItemBean.ID_MY_WALLET) {
            if (getAppConfig().checkIsTeenager()) {
                return
            }
            RouteUtil.forward(mContext, "com.torlera.commonx.activity.MyWalletNewActivity")
        } else if (id == UserItemBean.ID_MY_DIAMOND) {
            if (getAppConfig().checkIsTeenager()) {
                return
            }
            RouteUtil.forwardBuyDiamond(mContext)
        } else if (id == UserItemBean.ID_BASE_PROFILE) {
            if (getAppConfig().checkIsTeenager()) {
                return
            }
            RouteUtil.forward(mContext, "com.torlera.commonx.activity.UserBaseProfileActivity")
        } else if (id == UserItemBean.ID_AUTH_CENTER) {
            if (getAppConfig().checkIsTeenager()) {
                return
            }
            RouteUtil.forward(mContext, "com.torlera.commonx.activity.AuthCenterActivity")
        } else if (id == UserItemBean.ID_INVITE_FRIEND) {
            if (getAppConfig().checkIsTeenager()) {
                return
            }
            RouteUtil.forward(mContext, "com.torlera.commonx.activity.InviteFriendActivity")
        } else if (id == UserItemBean.ID_SHOP_ITEM) {
            // As with the store row, teenagers get a toast here rather than the silent
            // checkIsTeenager return.
            if (getAppConfig().isTeenagerType) {
                ToastUtil.show(R.string.teenagers_never_buy_item)
                return
            }
            RouteUtil.forward(mContext, "com.torlera.commonx.activity.UserItemShopActivity")
        } else if (id == UserItemBean.ID_FAMILY_CENTER) {
            if (getAppConfig().checkIsTeenager()) {
                return
            }
            RouteUtil.forward(mContext, "com.torlera.commonx.activity.MyTeamActivity")
        } else if (id == UserItemBean.ID_SETTINGS) {
            // Settings has no teenager guard in this list, unlike the llSetting row in initView.
            RouteUtil.forward(mContext, "com.torlera.main.activity.SettingActivity")
        } else if (id == UserItemBean.ID_GET_SUPPORT) {
            // loginIM runs before the service id check, and a blank id shows service_busy before
            // any Int conversion.
            MainActivity.loginIM()
            if (getAppConfig().customerServiceId.isNullOrBlank()) {
                // No customer service configured
                ToastUtil.show(R.string.service_busy)
                return
            }
            RouteUtil.forwardSupportChat(
                mContext,
                getAppConfig().customerServiceId!!.toInt()
            )
        } else if (id == UserItemBean.ID_TEENAGER_MODE) {
            // Teenager mode is reachable from both the list item and the llTeenagers row, and both
            // go through openTeenagerPage.
            openTeenagerPage()
        }
    }
}
