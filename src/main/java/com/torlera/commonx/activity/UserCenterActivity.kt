/*
 * Shows a user's profile page for the uid passed in the VIEW_UID extra, or for the signed-in user
 * when there is none, and reloads it through the view model on every resume. Each profile value
 * the view model posts repaints the page: tags, photo banner, avatar, couple section and live
 * badge, and it rewires every button. The blacklist state is held in profileBlack, which is
 * fetched again on each repaint and updated by the popup's toggle. bindProfileAction chooses
 * between greeting and chat, and sendingGreet keeps greeting requests from overlapping. Below the
 * profile, a paging list of the user's activities loads by viewUid, and EventBus handlers keep its
 * rows in sync between registration in onCreate and unregistration in onDestroy.
 */
package com.torlera.commonx.activity

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.torlera.common.CommonAppConfig
import com.torlera.common.activity.LiveReportActivity
import com.torlera.common.adapter.RefreshAdapter
import com.torlera.common.bean.PhotoAlbum
import com.torlera.common.bean.appConfig
import com.torlera.common.custom.CommonRefreshView
import com.torlera.common.dialog.AvatarPreviewDialog
import com.torlera.common.event.FollowEvent
import com.torlera.common.http.CommonHttpUtilX
import com.torlera.common.http.HttpCallback
import com.torlera.common.interfaces.CommonCallback
import com.torlera.common.upload.UploadBean
import com.torlera.common.upload.UploadStrategy
import com.torlera.common.upload.UploadUtil
import com.torlera.common.utils.DialogUitl
import com.torlera.common.utils.DpUtil
import com.torlera.common.utils.JSONUtil
import com.torlera.common.utils.ToastUtil
import com.torlera.commonx.R
import com.torlera.commonx.adapter.FlowTagAdapter
import com.torlera.commonx.adapter.PicBannerAdapter
import com.torlera.commonx.common.model.UserBeanX
import com.torlera.commonx.databinding.ActivityUserCenterBinding
import com.torlera.commonx.utils.DateUtil
import com.torlera.commonx.utils.StatusBarUtil
import com.torlera.im.activity.ChatRoomActivity
import com.torlera.main.adapter.ActiveHomeAdapter
import com.torlera.main.bean.ActiveBean
import com.torlera.main.bean.GreetPhraseBean
import com.torlera.main.dialog.GreetPhraseDialogFragment
import com.torlera.main.event.ActiveCommentEvent
import com.torlera.main.event.ActiveDeleteEvent
import com.torlera.main.event.ActiveLikeEvent
import com.torlera.main.http.MainHttpUtil
import com.torlera.main.presenter.CheckLivePresenter

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The generic argument makes the inherited vm a UserCenterVM. binding is set in onCreate before
 * any other member reads it.
 */
class UserCenterActivity : CommonActivity<UserCenterVM>() {
    private lateinit var binding: ActivityUserCenterBinding
    /**
     * Kept so that opening a new popup can dismiss the old one and onDestroy can close it. It is
     * null when no popup has been shown.
     */
    private var morePopup: PopupWindow? = null

    private var picBannerAdapter: PicBannerAdapter? = null
    private var mAdapter: ActiveHomeAdapter? = null

    /**
     * Last known blacklist state of the viewed user. Each profile emission resets it to false, the
     * isBlack reply sets it, and each confirmed toggle replaces it. It decides the popup label and
     * the confirmation text.
     */
    var profileBlack = false
    /**
     * True while a greeting request is in flight and cleared in onFinish, so repeated taps cannot
     * start a second request.
     */
    var sendingGreet = false

    private var datas = mutableListOf<String>() // 用于flowTagAdapter绑定
    private var flowTagAdapter: FlowTagAdapter? = null
    /**
     * Banner pages, rebuilt from the photo album on each profile emission.
     */
    private var viewList: MutableList<View> = mutableListOf()

    /**
     * Defaults to the signed-in uid, so the page shows your own profile when no extra is given.
     * Read by onResume and by the activity list loader.
     */
    private var viewUid = appConfig.uid

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_center)
        StatusBarUtil.transparencyBar(this)
        StatusBarUtil.StatusBarLightMode(this)
        // Must run before the observer below touches vm.
        binding.vm = initViewModel(UserCenterVM::class.java)
        // Created here so the list setup and the event handlers find an adapter. getAdapter builds
        // a new one only if this is null.
        mAdapter = ActiveHomeAdapter(this)

        intent.getStringExtra("VIEW_UID")?.let {
            viewUid = it
        }
        // In this mode the photo strip and the signature stay hidden and photo deletion is off,
        // whatever the profile holds.
        if (appConfig.isBigBang) {
            binding.imagePreview.visibility = View.GONE
            binding.imagePreview.canDelete = false
            binding.userSignature.visibility = View.GONE
        }

        // Runs for every value posted after each loadPersonalHome call from onResume. Adapters and
        // click listeners are rebuilt each time and replace the earlier ones. A null value leaves
        // the page as it was.
        vm.getUserModel().observe(this) { person: UserBeanX? ->
            if (person != null) {
                // Cleared first so a reload does not duplicate tags. Each non-empty field adds one
                // labelled entry, in this fixed order.
                datas.clear()
                if (!TextUtils.isEmpty(person.userCode)) {
                    datas.add("账号: " + person.userCode)
                }
                if (!TextUtils.isEmpty(person.birthday)) {
                    datas.add("生日: " + person.birthday)
                }
                if (!TextUtils.isEmpty(person.height)) {
                    datas.add("身高: " + person.height)
                }
                if (!TextUtils.isEmpty(person.weight)) {
                    datas.add("体重: " + person.weight)
                }

                val birthday: String? = person.birthday
                // The zodiac sign comes from a year-month-day string. For example, "1995-08-23"
                // splits into month 8 and day 23, which go to DateUtil.getZodiac. An empty
                // birthday or "0" adds no sign.
                if (!TextUtils.isEmpty(birthday) && ("0" != birthday)) {
                    val month: Int = birthday!!.split("-")[1].toInt()
                    val day: Int = birthday!!.split("-")[2].toInt()

                    datas.add("星座: " + DateUtil.getZodiac(month, day))
                }
                if (!TextUtils.isEmpty(person.education)) {
                    datas.add("学历: " + person.education)
                }
                if (!TextUtils.isEmpty(person.location)) {
                    datas.add("家乡: " + person.location)
                }
                if (!TextUtils.isEmpty(person.job)) {
                    datas.add("职业: " + person.job)
                }

                flowTagAdapter = FlowTagAdapter(this, datas)
                binding!!.flowlayout.setAdapter(flowTagAdapter)
                // cpLevel "1", "2" and "3" map to three tier labels. Any other non-null value
                // keeps the previous text, while a null level, which includes having no cpUser,
                // hides the label.
                val cpLevel = person.cpUser?.cpLevel
                if (cpLevel != null) {
                    when (cpLevel) {
                        "1" -> {
                            binding.level.text = "黄金情侣"
                        }
                        "2" -> {
                            binding.level.text = "白银情侣"
                        }
                        "3" -> {
                            binding.level.text = "钻石情侣"
                        }
                    }
                } else {
                    binding.level.visibility = View.GONE;
                }

                // 设置轮播图
                viewList.clear()
                // One banner page per album photo, each loading its URL through Glide into its own
                // inflated view. A null album leaves the banner empty.
                person.photoAlbum?.forEach {
                    val view: View = View.inflate(this, R.layout.layout_picture_banner_, null)
                    val ivPic0: ImageView = view.findViewById(R.id.iv_pic)
                    Glide.with(this).load(it.url).into(ivPic0)
                    viewList.add(view)
                }
                picBannerAdapter = PicBannerAdapter(viewList)
                binding.viewPager.adapter = picBannerAdapter

                binding.avatar.setData(person.avatar, person.garlandUrl)
                // The preview dialog gets the avatar URL under "url". Any exception from showing
                // it is swallowed, so the tap cannot crash the page.
                binding.avatar.setOnClickListener {
                    try {
                        val dialog = AvatarPreviewDialog()
                        val bundle = Bundle()
                        bundle.putString("url", person.avatar)
                        dialog.arguments = bundle
                        dialog.show(this.supportFragmentManager, "UserAvatarPreviewDialog")
                    } catch (e: Exception) {
                    }
                }

                binding.backBtn.setOnClickListener {
                    finish()
                }

                // The badge shows only while the user is in a room. The click checks this again
                // and also needs a liveBean before calling CheckLivePresenter.
                binding.tvLiving.visibility = if (person.isInRoom()) View.VISIBLE else View.GONE
                binding.tvLiving.setOnClickListener {
                    val liveBean = person.liveBean
                    if (person.isInRoom() && liveBean != null) {
                        CheckLivePresenter(this).watchLive(liveBean)
                    }
                }

                binding.btnMore.setOnClickListener {
                    showMorePopup(it, person)
                }

                // Opens another instance of this same screen for the partner, addressed by
                // explicit package and class name, with the partner's id as VIEW_UID.
                binding.cpAvatar.setOnClickListener {
                    startActivity(Intent().setClassName(
                        "com.torlera.jiayuanmiai",
                        "com.torlera.commonx.activity.UserCenterActivity"
                    ).putExtra("VIEW_UID", person.cpUser?.id))
                }

                binding.ipInfo.text = "IP属地：" + person.city
                binding.siyuId.text = getString(R.string.siyu_id, person.userCode)
                // The special-ID group is made visible only for a non-blank name.
                if (!person.liangName.isNullOrBlank()) {
                    binding.liangGroup.visibility = View.VISIBLE
                    binding.liangTxt.text = getString(R.string.live_liang_2, person.liangName)
                }
                binding.age.text = person.age.toString()
                // Sex 2 gets the woman background; every other value gets the man background.
                if (person.sex == 2) {
                    binding.age.setBackgroundResource(R.drawable.bg_common_box_woman)
                } else {
                    binding.age.setBackgroundResource(R.drawable.bg_common_box_man)
                }
                binding.imgNew.visibility = if (person.isNewUser) View.VISIBLE else View.GONE
                binding.userName.text = person.userNiceName
                binding.userSignature.text = person.signature
                // The icon shows when isAuthBool is false and hides when it is true.
                binding.realNameIcon.visibility = if (person.isAuthBool) View.GONE else View.VISIBLE
                // Binds the photo preview to the same viewPager the banner uses. In Ganon mode the
                // preview is hidden right after.
                setUpImageRoll(person.photoAlbum)
                if (CommonAppConfig.isGanon()) {
                    binding.imagePreview.visibility = View.GONE
                }
                // The upload tap opens the image chooser; the chosen paths come back through
                // onSetImage.
                binding.imagePreview.onClickUpload = {
                    chooseImage()
                }
                bindProfileAction(person)
                binding.tvSetBlack.visibility = View.GONE
                // The more menu is hidden on your own profile, matching bindProfileAction, which
                // hides both action buttons there.
                binding.btnMore.visibility = if (appConfig.userBean.id == person.id) View.GONE else View.VISIBLE

                // cp
                if (person.cpUser != null) {
                    binding.cpGroup.visibility = View.VISIBLE
                    binding.cpAvatar.setData(
                        person.cpUser?.avatar,
                        person.cpUser?.garlandUrl,
                        person.cpUser?.cpLevel
                    )

                    binding.cpUnbind.setOnClickListener {
                        DialogUitl.showSimpleDialog(this, person.cancelCPTips) { _, _ ->
                            CommonHttpUtilX.unbindCP { i, s, b ->
                                if (b) {
                                    binding.cpGroup.visibility = View.GONE
                                }
                            }
                        }
                    }
                }

                // Reset before the async query, so the popup shows the unblocked label until the
                // reply arrives. The reply sets true only for code 0 with a first info element
                // whose isblack is 1.
                profileBlack = false
                MainHttpUtil.isBlack(person.id, object : HttpCallback() {
                    override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                        if (code == 0) {
                            if (info != null && info.isNotEmpty()) {
                                val obj = JSONUtil.parseObject(info[0])
                                profileBlack = obj != null && obj.getIntValue("isblack") == 1
                            }
                        }
                    }
                })
            }
        }

        // Registered once per activity and paired with unregister in onDestroy. The list setup
        // starts the first page load for viewUid.
        EventBus.getDefault().register(this)
        setUpRefreshActivities()
    }

    /**
     * Builds a fresh popup each time and dismisses any previous one first. The true flag makes it
     * focusable; together with outside-touchable and a transparent background, a tap outside
     * closes it.
     */
    private fun showMorePopup(anchor: View, user: UserBeanX) {
        morePopup?.dismiss()
        val contentView = layoutInflater.inflate(R.layout.popup_user_center_more, null)
        val tvBlack = contentView.findViewById<TextView>(R.id.tv_black)
        val tvReport = contentView.findViewById<TextView>(R.id.tv_report)
        // The label shows profileBlack as it is when the popup opens.
        tvBlack.setText(if (profileBlack) R.string.black_ing else R.string.black)
        val popup = PopupWindow(
            contentView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            setBackgroundDrawable(ColorDrawable(0))
            isOutsideTouchable = true
            elevation = 0f
        }
        tvBlack.setOnClickListener {
            popup.dismiss()
            confirmToggleBlack(user)
        }
        tvReport.setOnClickListener {
            popup.dismiss()
            LiveReportActivity.forward(this, user.id)
        }
        // Placed from the window's top-end corner, 15dp in from the right edge and just below the
        // anchor. For example, an anchor at y 120 with height 48 puts the popup's top at 168.
        val xy = IntArray(2)
        anchor.getLocationInWindow(xy)
        popup.showAtLocation(
            anchor,
            Gravity.TOP or Gravity.END,
            DpUtil.dp2px(15),
            xy[1] + anchor.height
        )
        morePopup = popup
    }

    /**
     * The confirmation text follows the current profileBlack. On confirm, setBlack asks the server
     * to toggle, and the reply's isblack replaces profileBlack. Blocking also posts a FollowEvent
     * with 0, which onFollowEvent here receives too. A non-zero code or an empty info changes
     * nothing.
     */
    private fun confirmToggleBlack(user: UserBeanX) {
        val name = user.userNiceName ?: ""
        val msg = if (profileBlack) {
            "确认要将 $name 解除拉黑吗？"
        } else {
            "确认要将 $name 拉黑吗？"
        }
        DialogUitl.showSimpleDialog(
            mContext, msg
        ) { _, _ ->
            MainHttpUtil.setBlack(user.id, object : HttpCallback() {
                override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                    if (code == 0) {
                        if (info != null && info.isNotEmpty()) {
                            val obj = JSONUtil.parseObject(info[0])
                            val isBlack = obj != null && obj.getIntValue("isblack") == 1
                            profileBlack = isBlack
                            if (isBlack) {
                                ToastUtil.show(R.string.black_1)
                                EventBus.getDefault().post(FollowEvent(user.id, 0))
                            } else {
                                ToastUtil.show(R.string.black_ing_1)
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * On your own profile neither button shows. Otherwise both listeners are set; a viewer with
     * sex 2 looking at a non-friend gets the greet button, and everyone else gets chat.
     */
    private fun bindProfileAction(user: UserBeanX) {
        if (appConfig.userBean.id == user.id) {
            binding.greetBtn.visibility = View.GONE
            binding.chatBtn.visibility = View.GONE
            return
        }

        binding.chatBtn.setOnClickListener {
            ChatRoomActivity.forward(mContext, user, user.attention == 1, false)
        }
        binding.greetBtn.setOnClickListener {
            // Taps are ignored once greetedToday is 1. sendGreet sets it after a successful send.
            if (user.greetedToday == 1) {
                return@setOnClickListener
            }
            showGreetPhraseDialog(user)
        }

        if (appConfig.userBean.sex == 2 && user.isFriend != 1) {
            val greetedToday = user.greetedToday == 1
            showGreetButton(greetedToday)
        } else {
            showChatButton()
        }
    }

    private fun showChatButton() {
        binding.greetBtn.visibility = View.GONE
        binding.chatBtn.visibility = View.VISIBLE
    }

    /**
     * Shows only the greet button. The greeted state uses greyed styling, the other state uses the
     * active styling.
     */
    fun showGreetButton(greetedToday: Boolean) {
        binding.chatBtn.visibility = View.GONE
        binding.greetBtn.visibility = View.VISIBLE
        if (greetedToday) {
            binding.greetBtn.setBackgroundResource(R.drawable.bg_greet_done_r27)
            binding.greetIcon.setBackgroundResource(com.torlera.common.R.mipmap.icon_hello_no)
            binding.greetText.setTextColor(0xFF8A8A8A.toInt())
        } else {
            binding.greetBtn.setBackgroundResource(com.torlera.common.R.drawable.rectangle_ff4f8b_r27)
            binding.greetIcon.setBackgroundResource(com.torlera.common.R.mipmap.icon_hello_yes)
            binding.greetText.setTextColor(getColor(com.torlera.common.R.color.button_text))
        }
    }

    /**
     * Skips when the activity is closing or the user has no id. A chosen phrase goes to sendGreet
     * together with the fragment so it can be dismissed on success.
     */
    private fun showGreetPhraseDialog(user: UserBeanX) {
        if (isFinishing || isDestroyed || user.id.isNullOrEmpty()) {
            return
        }
        val fragment = GreetPhraseDialogFragment()
        fragment.setActionListener { phrase -> sendGreet(user, phrase, fragment) }
        fragment.show(supportFragmentManager, "GreetPhraseDialog")
    }

    /**
     * Invalid input shows a toast and returns before the flag is set. On code 0 it marks the user
     * greeted, switches the button to done if the activity is alive, shows the server message or a
     * default, dismisses the dialog if it is still attached, and opens chat. A non-zero code only
     * shows a toast.
     */
    private fun sendGreet(user: UserBeanX, phrase: GreetPhraseBean?, fragment: GreetPhraseDialogFragment) {
        if (sendingGreet) return
        if (user.id.isNullOrEmpty() || phrase == null || !phrase.hasPhraseId()) {
            ToastUtil.show("参数错误")
            return
        }
        sendingGreet = true
        MainHttpUtil.sendGreet(user.id, phrase.phraseId, object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                if (code != 0) {
                    ToastUtil.show(if (msg.isNullOrEmpty()) "发送失败" else msg)
                    return
                }
                user.greetedToday = 1
                if (!isFinishing && !isDestroyed) {
                    showGreetButton(true)
                }
                ToastUtil.show(if (msg.isNullOrEmpty()) "发送成功" else msg)
                if (fragment.isAdded) {
                    fragment.dismiss()
                }
                ChatRoomActivity.forward(mContext, user, user.attention == 1, false)
            }

            override fun onError() {
                ToastUtil.show("发送失败")
            }

            override fun onFinish() {
                // Clears the guard so another greeting can be sent.
                sendingGreet = false
            }
        })
    }

    /**
     * A null album is treated as empty, and edit controls are hidden on this page.
     */
    private fun setUpImageRoll(imageList: List<PhotoAlbum>?) {
        binding.imagePreview.setImageBean(imageList ?: emptyList(), binding.viewPager)
        binding.imagePreview.hideEdit()
    }

    /**
     * Adapter, vertical layout and data helper must all be set before initData starts the first
     * load.
     */
    private fun setUpRefreshActivities() {
        val listView = binding.userActivityList
        listView.setRecyclerViewAdapter(mAdapter)
        listView.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        listView.setDataHelper(setRefreshDataHelper())
        listView.initData()
    }

    /**
     * Each chosen local path becomes an UploadBean with 0, and nothing is uploaded if the strategy
     * is null. After upload, the remote names of the uploaded items go to vm.uploadImageUrls;
     * uploadState is not read.
     */
    override fun onSetImage(imageList: List<String>) {
        super.onSetImage(imageList)
        UploadUtil.startUpload(object : CommonCallback<UploadStrategy?>() {
            override fun callback(bean: UploadStrategy?) {
                if (bean != null) {
                    val uploadList = imageList
                        .map {
                            UploadBean(File(it), 0)
                        }
                    bean.upload(uploadList, false) { uploaded, uploadState ->
                        vm.uploadImageUrls(uploaded.map {
                            it.remoteFileName
                        })
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reloading here refreshes the profile each time the page returns to the foreground, for
        // example after closing chat or the partner's page.
        vm.loadPersonalHome(viewUid)
    }

    override fun onDestroy() {
        // The popup window is dismissed before super.onDestroy so it does not outlive the
        // activity.
        morePopup?.dismiss()
        morePopup = null
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * loadData requests page p of viewUid's activities. processData joins the info strings with
     * contentToString: ["{a}","{b}"] becomes "[{a}, {b}]", which is then parsed as a JSON array of
     * ActiveBean. The refresh and load-more callbacks add nothing beyond the list's own handling.
     */
    private fun setRefreshDataHelper(): CommonRefreshView.DataHelper<ActiveBean?> {
        return object : CommonRefreshView.DataHelper<ActiveBean?> {
            override fun getAdapter(): RefreshAdapter<ActiveBean?> = mAdapter ?: ActiveHomeAdapter(this@UserCenterActivity).also {
                mAdapter = it
            }

            override fun loadData(p: Int, callback: HttpCallback) {
                MainHttpUtil.getActiveHome(viewUid, p, callback)
            }

            override fun processData(info: Array<String>): MutableList<ActiveBean?>? {
                return JSONUtil.parseArray(info.contentToString(), ActiveBean::class.java)?.toMutableList()
            }

            override fun onRefreshSuccess(list: List<ActiveBean?>?, listCount: Int) {
            }

            override fun onRefreshFailure() {
            }

            override fun onLoadMoreSuccess(loadItemList: MutableList<ActiveBean?>, loadItemCount: Int) {
            }

            override fun onLoadMoreFailure() {
            }
        }
    }

    /**
     * These handlers run on the main thread and forward changes to the adapter's matching row
     * update. They do nothing before the adapter exists or for a null event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(e: FollowEvent?) {
        mAdapter ?: return
        if (e != null) {
            mAdapter!!.onFollowChanged(e.toUid, e.isAttention)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActiveCommentEvent(e: ActiveCommentEvent?) {
        mAdapter ?: return
        if (e != null) {
            mAdapter!!.onCommentNumChanged(e.activeId, e.commentNum)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActiveDeleted(e: ActiveDeleteEvent?) {
        mAdapter ?: return
        if (e != null) {
            mAdapter!!.onActiveDeleted(e.activeId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActiveLikeEvent(e: ActiveLikeEvent?) {
        mAdapter ?: return
        if (e != null) {
            mAdapter!!.onLikeChanged(e.from, e.activeId, e.likeNum, e.isLike)
        }
    }
}
