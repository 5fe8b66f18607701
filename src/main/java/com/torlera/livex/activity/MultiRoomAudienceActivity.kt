/*
 * Runs the audience side of a multi-seat live room. On start it reads the LiveBean from the
 * intent, sets up RTC and the IM group helper, and builds a two-page pager whose second page holds
 * the gift and animation views. It then posts enterRoom to the view model once layout is done. The
 * view model's LiveData drives everything after that: enterRoomBean fills the top bar, bottom bar
 * and seat grid, joins the RTC channel and reconnects the socket, while pkStatusDetected,
 * pkInfoData and getRoomSettingsNeeded restore PK, link-mic and room-type settings. Three flags
 * hold back the entry message until both the chat view and the IM group are ready, and a Timer
 * sends a heartbeat until onDestroy cancels it.
 */
package com.torlera.livex.activity

import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import com.alibaba.fastjson.JSON
import com.torlera.beauty.fu.FUUtil
import com.torlera.common.CommonAppConfig
import com.torlera.common.bean.AuctionInfoBean
import com.torlera.common.bean.UserBean
import com.torlera.common.bean.appConfig
import com.torlera.common.beanv2.GameItemBean
import com.torlera.common.beanv2.LiveBean
import com.torlera.common.http.HttpCallback
import com.torlera.common.http.fuel.FuelRequest
import com.torlera.common.utils.JSONUtil
import com.torlera.common.utils.LogUtil
import com.torlera.commonx.common.net.QuadEnterRoomLog
import com.torlera.live.activityv2.LiveAudienceActivityV2
import com.torlera.live.bean.LiveChatBean
import com.torlera.live.bean.LiveEnterRoomBean
import com.torlera.live.bean.LiveGuardInfo
import com.torlera.live.beanv2.EnterRoomBean
import com.torlera.live.beanv2.PKBean
import com.torlera.live.beanv2.PkDataBean
import com.torlera.live.groupmsg.GroupMsgHelper
import com.torlera.live.http.LiveHttpUtil
import com.torlera.live.presenter.SingleRoomLinkMicPresenter
import com.torlera.live.socket.IMMessageListener
import com.torlera.live.socket.SocketClient
import com.torlera.live.socket.SocketVoiceRoomUtil
import com.torlera.live.utils.LiveMiniRoomImKeeper
import com.torlera.live.utils.attentionFromEnterRoomBody
import com.torlera.live.utils.parseEnterRoomAttention
import com.torlera.live.viewsv2.ChatRoom
import com.torlera.live.viewsv2.IXVideoViewHolder
import com.torlera.live.viewsv2.IXVoiceChatRoomViewHolder
import com.torlera.live.viewsv2.LiveAudiencePkBarViewHolder
import com.torlera.live.viewsv2.LiveRoomViewHolderNoChat
import com.torlera.live.viewsv2.SevenVideoViewHolder
import com.torlera.live.viewsv2.ThemeQuadRoomViewHolder
import com.torlera.live.viewsv2.ThreeChatRoomLinkMicTxViewHolder
import com.torlera.livex.R
import com.torlera.livex.databinding.ActivityLiveAudienceMultiRoomBinding
import com.torlera.livex.databinding.PlayerGroupBinding
import com.torlera.livex.view.LiveChatView
import com.torlera.livex.view.LiveVoiceAudienceViewHolderWithGame
import com.torlera.livex.vm.MultiRoomVM
import com.torlera.trtc.TRTCManager
import com.tencent.qgame.animplayer.AnimView
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch
import kotlin.time.TimeSource
import org.greenrobot.eventbus.EventBus
import pl.droidsonroids.gif.GifImageView

/**
 * 多人房
 */
class MultiRoomAudienceActivity : LiveAudienceActivityV2() {
    /**
     * Bound in main to the root_live_audience view, so every method that touches binding must run
     * after main has reached that point.
     */
    lateinit var binding: ActivityLiveAudienceMultiRoomBinding

    /**
     * Taken from binding.liveChatGroup in setLiveChat. onChat inserts through a null-safe call, so
     * chat messages that arrive before then are not shown.
     */
    var liveChatView: LiveChatView? = null

    var rlChat: RelativeLayout? = null

    /**
     * Created in main. enterRoom checks isInitialized, so a call that comes before main has
     * created it does nothing.
     */
    lateinit var vm: MultiRoomVM

    private var loadBeauty = false

    /** 入房消息（sendEnterRoomMsg）须在聊天视图就绪与 IM 加群成功同时满足后再调用，见 [trySendEnterRoomMsgAfterImReady] */
    private var liveChatReady = false
    /**
     * Becomes true in two ways: at once when main takes back a kept IM helper, or later in
     * onJoinedChatGroup. It is one of the two gates for the entry message.
     */
    private var imGroupJoined = false
    /**
     * A latch that keeps sendEnterRoomMsg to at most one call per activity, even if both readiness
     * paths fire or one fires twice.
     */
    private var enterRoomMsgRequested = false
    /**
     * A latch for requestMyBagAfterEnter. enterRoomBean can emit again on refresh, but the bag
     * loads only on the first emission.
     */
    private var myBagRequested = false

    override fun getLayoutId(): Int {
        return R.layout.activity_live_audience_multi_room
    }

    override fun getPageContainer(): ViewGroup {
        return findViewById(R.id.root_live_audience)
    }

    /**
     * The Timer and its task for the online heartbeat. Both are rebuilt by uploadOnLineStatus and
     * cancelled in onDestroy.
     */
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    /**
     * Cancels any earlier timer and task before creating new ones, so repeated calls leave only
     * one heartbeat running. A cancelled TimerTask cannot be scheduled again, which is why a fresh
     * object is built every time.
     */
    private fun uploadOnLineStatus() {
        if (timer != null)
            timer?.cancel()
        timer = null
        timer = Timer()

        if (timerTask != null) {
            timerTask?.cancel()
        }

        timerTask = null
        timerTask = object : TimerTask() {
            override fun run() {
                // Runs on the Timer's own background thread, not the main thread. The success
                // callback only logs, and failures are not handled here.
                LiveHttpUtil.heartbeat(mStream, object : HttpCallback() {
                    override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                        Log.e("tag", "执行心跳计时操作")
                    }
                })
            }
        }
        // The first beat fires 10 000 ms after scheduling, then every 60 * 1000 = 60 000 ms. For
        // example, beats go out at 10 s, 70 s, 130 s and so on, until onDestroy cancels the timer.
        timer!!.schedule(timerTask, 10000L, (60 * 1000).toLong())
    }

    /**
     * The setup order matters. The bean and stream are read first, then binding and RTC, then the
     * IM helper and view model. Only after that are the pager and view holder built, and enterRoom
     * is posted so it runs after layout.
     */
    override fun main() {
        audienceActivity = this

        EventBus.getDefault().register(this)

        // The as? cast gives null for a missing or mistyped extra. The next lines read uid and
        // stream from the bean, so the extra is required.
        mLiveBean = intent.getParcelableExtra<Parcelable>("liveBean") as? LiveBean

        // setPlayer and the auction check at the end of main both branch on this roomType value.
        roomType = liveBean.roomType
        mLiveUid = mLiveBean.uid
        mStream = mLiveBean.stream
        mIsChatRoom = true

        // Times only the bind call. The elapsed value is logged below as the render time.
        val mark = TimeSource.Monotonic.markNow()
        binding = ActivityLiveAudienceMultiRoomBinding.bind(findViewById(R.id.root_live_audience))
        val elapsed = mark.elapsedNow()

        // Registers the superclass's rtcListener. This must happen before onStateChange calls
        // TRTCManager.joinClientChannel.
        TRTCManager.init(applicationContext, "YOUR_TRTC_SDK_APP_ID", rtcListener)

        FUUtil.init()

        LogUtil.print(
            mTag, "activity渲染耗时 ${elapsed.inWholeMilliseconds}"
        )
        // The invite state counts if either the intent extra or the bean's isFromInvite flag is
        // set.
        val fromInviteFlag = intent.getBooleanExtra("fromInvite", false) ||
                mLiveBean?.isFromInvite == true
        if (fromInviteFlag) {
            // Writes the superclass's private mFromInvite field by reflection. If the field lookup
            // or the write throws, the error is logged and the field keeps its previous value.
            try {
                // 通过反射设置父类的 mFromInvite
                val fromInviteField = com.torlera.live.activityv2.LiveAudienceActivityV2::class.java
                    .getDeclaredField("mFromInvite")
                fromInviteField.isAccessible = true
                fromInviteField.setBoolean(this, true)
                android.util.Log.e("MultiRoomAudienceActivity", "设置 mFromInvite=true（通过邀请进入）")
            } catch (e: Exception) {
                android.util.Log.e("MultiRoomAudienceActivity", "设置 mFromInvite 失败: ${e.message}")
            }
        }
        // 优先取回已保留的 IM 群消息助手，否则新建
        val imListener = this as IMMessageListener
        // takeBack returns a helper kept from an earlier room, or null. A reused helper is pointed
        // at this activity, resumes listening and counts as already joined, so the entry message
        // does not wait for a join callback.
        val keeper = LiveMiniRoomImKeeper.takeBack(imListener)
        if (keeper != null) {
            groupMsgHelper = keeper
            groupMsgHelper.setSocketListener(imListener)
            groupMsgHelper.ensureListening()
            imGroupJoined = true
        } else {
            groupMsgHelper = GroupMsgHelper(liveUid, imListener)
        }
        // Both paths, reused or new, receive the current stream and anchor uid here.
        groupMsgHelper.setRoomInfo(mStream, mLiveUid)
        vm = ViewModelProvider(this).get(MultiRoomVM::class.java)

        mViewPager = binding.viewPager
        fl_local = binding.flLocal
        mFirstPage = View(mContext)
        mFirstPage.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Swiping is disabled, so the pager stays on whichever page setCurrentItem selects.
        mViewPager.setCanScroll(false)
        // A fixed two-page adapter. Position 0 is the empty full-size mFirstPage, and position 1
        // is the inflated audience page. destroyItem leaves the views in the container.
        mViewPager.adapter = object : PagerAdapter() {
            override fun isViewFromObject(view: View, o: Any): Boolean {
                return view === o
            }

            override fun getCount(): Int {
                return 2
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                if (position < 1) {
                    container.addView(mFirstPage)
                    return mFirstPage
                }
                container.addView(mSecondPage)
                return mSecondPage
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {

            }
        }
        // Opens on position 1, the audience page holding the gift and animation views.
        mViewPager.setCurrentItem(1)
        // Inflated with attachToRoot false, so the view is added to the pager only through
        // instantiateItem.
        mSecondPage = LayoutInflater.from(mContext).inflate(com.torlera.live.R.layout.view_audience_page, mViewPager, false) as ViewGroup
        // The room view holder gets the gift GIF, the two VAP animation views and the two avatar
        // images from the second page. Its last argument is null.
        mLiveRoomViewHolder = LiveRoomViewHolderNoChat(
            mContext, binding.liveViewGroup,
            mSecondPage.findViewById<GifImageView>(com.torlera.live.R.id.gift_gif),
            mSecondPage.findViewById<AnimView>(com.torlera.live.R.id.vap_player_view),
            mSecondPage.findViewById<AnimView>(com.torlera.live.R.id.vap_player_corona),
            mSecondPage.findViewById<ImageView>(com.torlera.live.R.id.corona_avatar_left),
            mSecondPage.findViewById<ImageView>(com.torlera.live.R.id.corona_avatar_right),
            null
        )
        mLiveRoomViewHolder.addToParent()
        // 布局完成后再进入房间
        mLiveRoomViewHolder?.contentView?.post { enterRoom() }

        // Captures the activity so the anonymous HttpCallback bodies below can call its methods,
        // since this inside them refers to the callback.
        val activity = this

        //监听pk状态 进入房间请求成功后查询是否有pk
        vm.pkStatusDetected.observe(this, Observer {
            // Only a true value triggers the query. When the reply has code 0 and at least one
            // element, info[0] is passed to restorePkState. Any other reply leaves the PK UI as it
            // is.
            if (it) {
                // 进入房间后直接查询PK数据
                Log.e("MultiRoomAudienceActivity", "进入房间后直接查询PK数据")
                LiveHttpUtil.getPkData(mLiveBean.stream, object : HttpCallback() {
                    override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                        Log.e("MultiRoomAudienceActivity", "getPkData 接口返回: code=$code, msg=$msg")
                        if (code == 0 && info?.isNotEmpty() == true) {
                            val pkDataJson = info[0]
                            Log.e("MultiRoomAudienceActivity", "getPkData 返回数据: $pkDataJson")

                            // 恢复PK状态（在 restorePkState 末尾会应用 applyAudiencePkTeams）
                            Log.e("MultiRoomAudienceActivity", "准备调用restorePkState方法")
                            activity!!.restorePkState(pkDataJson)
                            Log.e("MultiRoomAudienceActivity", "restorePkState方法调用完成")
                        } else {
                            Log.e("MultiRoomAudienceActivity", "getPkData 返回数据为空或失败，不显示PK框")
                        }
                    }

                    override fun onError() {
                        Log.e("MultiRoomAudienceActivity", "getPkData 接口调用失败，不显示PK框")
                    }
                })
            }
        })

        // Fires after entering the room. A false value does nothing, and room types other than 5,
        // 75 and 80 only log.
        vm.getRoomSettingsNeeded.observe(this, Observer {
            if (it) {
                Log.e("MultiRoomAudienceActivity", "进入房间成功，检查房间类型: ${mLiveBean.roomType}")
                // 房间类型5、75调用房间设置接口，80获取拍卖信息
                if (mLiveBean.roomType == 5 || mLiveBean.roomType == 75) {
                    Log.e("MultiRoomAudienceActivity", "进入9人K歌房间，调用房间设置接口")
                    activity!!.getRoomSettings()
                } else if (mLiveBean.roomType == 80){
                    Log.e("MultiRoomAudienceActivity", "进入9人K歌房间，调用房间设置接口")
                    activity!!.getAuctionInfo()
                } else {
                    Log.e("MultiRoomAudienceActivity", "不是9人K歌房间，跳过房间设置接口调用，房间类型: ${mLiveBean.roomType}")
                }
            }
        })

        // 监听pkinfo数据
        vm.pkInfoData.observe(this, Observer {
            // Null and empty strings are skipped. Any other string goes to handlePkInfoData, which
            // parses it and decides whether a link-mic session exists.
            if (!it.isNullOrEmpty()) {
                Log.e("MultiRoomAudienceActivity", "收到pkinfo数据，开始处理连麦逻辑: $it")
                activity!!.handlePkInfoData(it)
            } else {
                Log.e("MultiRoomAudienceActivity", "pkinfo数据为空，跳过连麦处理")
            }
        })

        // Marks the chat view as ready. If the IM group was already joined through a kept helper,
        // the entry message is sent right here.
        setLiveChat()

        // Registers the enterRoomBean observer. LiveData delivers its latest value to a new
        // observer, so a result that arrived earlier is still handled.
        onStateChange()

        // If the PK bar containers are missing here, restorePkState tries initPkBar again when a
        // PK is found.
        initPkBar()

        // Starts the heartbeat. onDestroy is what stops it.
        uploadOnLineStatus()

        //获取房间类型 如果是拍卖房 就展示拍卖框
        if(roomType != null && roomType == 80) {
            showAuntion()
        }

    }

    //展示拍卖框
    override fun showAuntion() {
        // Requests auction data by anchor uid. info[0] is parsed as an object, and its "auction"
        // field is read into AuctionInfoBean, which fills the rlAuction views. If code is not 0 or
        // info is empty, the box stays hidden.
        LiveHttpUtil.getAuctionInfo(mLiveUid, object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String, info: Array<String>) {
                if (code == 0 && info.isNotEmpty()) {
                    val data = JSONUtil.parseObject(info[0])

                    val auctionInfoBean = JSONUtil.parseObject(JSONUtil.getStringOrNull(data, "auction"), AuctionInfoBean::class.java)!!
                    //显示拍卖信息

                    binding.rlAuction.visibility = View.VISIBLE

                    binding.tvContent.text = auctionInfoBean.content_title

                    // The price is turned into text through a string template, so a numeric field
                    // shows its plain toString form.
                    binding.tvCurrentPrice.text = "${auctionInfoBean.current_price}"

                    // A null or empty nickname shows a fixed placeholder text instead of a name.
                    if (auctionInfoBean.current_user_nickname.isNullOrEmpty()) {
                        binding.tvName.text = "暂无老板"
                    } else {
                        binding.tvName.text = auctionInfoBean.current_user_nickname
                    }

                    binding.tvTime.text = auctionInfoBean.duration_days

                    binding.tvStartPrice.text = "${auctionInfoBean.start_price}"

                    //注意这里把设置拍卖id 给到mLiveRoomViewHolder 去操作拍卖详情
                    mLiveRoomViewHolder.setContentId(auctionInfoBean.id)
                }
            }
        })
    }

    /**
     * Both views are optional. Without pk_bar_container, mPkBarViewHolder keeps its old value.
     * Without pk_avatar_container, the bar is created but has no avatar list.
     */
    override fun initPkBar() {
        Log.d("MultiRoomAudienceActivity", "initPkBar: 初始化观众PK进度条")
        val container = findViewById<View>(R.id.pk_bar_container)
        if (container != null) {
            mPkBarViewHolder = LiveAudiencePkBarViewHolder(this, container)
            // 绑定头像容器
            val avatarContainer = findViewById<ViewGroup>(R.id.pk_avatar_container)
            if (avatarContainer != null) {
                mPkBarViewHolder?.setAvatarContainer(avatarContainer)
                Log.d("MultiRoomAudienceActivity", "initPkBar: PK进度条和头像列表初始化完成")
            } else {
                Log.e("MultiRoomAudienceActivity", "initPkBar: 未找到pk_avatar_container")
            }
        } else {
            Log.e("MultiRoomAudienceActivity", "initPkBar: 未找到pk_bar_container，无法初始化PK进度条")
        }
    }

    /**
     * In this class the call is reached only through trySendEnterRoomMsgAfterImReady. The server
     * reply is ignored, so a failed send is neither retried nor reported.
     */
    override fun sendEnterRoomMsg() {
        LiveHttpUtil.sendEnterRoomMsg(mLiveUid, mStream, mRoomType, mLiveBean.title,
            object : HttpCallback() {
                override fun onSuccess(code: Int, msg: String, info: Array<String>) {


                }
            })
    }

    /**
     * 进房后只加载一次麦卡（背包）数据。
     */
    fun requestMyBagAfterEnter() {
        // Skips the load once the activity is finishing, and after the first successful call.
        if (myBagRequested || isFinishing) return
        myBagRequested = true
        loadMicCard()
    }

    /**
     * Sets the static logging flag on FuelRequest before the superclass loads the bag. The flag is
     * not reset afterwards.
     */
    override fun loadMicCard() {
        FuelRequest.logMultiRoomBag = true
        super.loadMicCard()
    }

    /**
     * Both guards must pass, otherwise the call is dropped silently. The result comes back through
     * the view model's LiveData, which main and onStateChange observe.
     */
    override fun enterRoom() {
        if (::vm.isInitialized && mLiveBean != null) {
            vm.enterRoom(mLiveBean.uid, mLiveBean.stream, this)
        }
    }


    //守护赋值
    private fun setGuard(
        guard: LiveGuardInfo?,
        guardNum: Int?,
        guardianType: Int? = null,
        guardianHostName: String? = null,
        cpHostName: String? = null
    ) {
        // mLiveGuardInfo is created on first use. A null guardNum becomes 0, and a null guard
        // gives myGuardType 0 and a null end time. The three optional name and type fields
        // overwrite only when non-null: for example, guardianType null with cpHostName "A" keeps
        // the old guardianType and sets cpHostName to "A".
        if (mLiveGuardInfo == null) {
            mLiveGuardInfo = LiveGuardInfo()
        }
        mLiveGuardInfo.setGuardNum(guardNum ?: 0)
        mLiveGuardInfo.setMyGuardType(guard?.myGuardType ?: 0)
        mLiveGuardInfo.setMyGuardEndTime(guard?.myGuardEndTime)
        
        // 设置新增字段
        if (guardianType != null) {
            mLiveGuardInfo.guardianType = guardianType
            android.util.Log.e("MultiRoomAudienceActivity", "setGuard: 设置 guardianType: $guardianType")
        }
        if (guardianHostName != null) {
            mLiveGuardInfo.guardianHostName = guardianHostName
            android.util.Log.e("MultiRoomAudienceActivity", "setGuard: 设置 guardianHostName: $guardianHostName")
        }
        if (cpHostName != null) {
            mLiveGuardInfo.cpHostName = cpHostName
            android.util.Log.e("MultiRoomAudienceActivity", "setGuard: 设置 cpHostName: $cpHostName")
        }
        
        if (mLiveRoomViewHolder != null) {
            mLiveRoomViewHolder.setGuardNum(guardNum ?: 0)
        }
    }


    /**
     * Copies the anchor uid and stream into the chat view, then opens the chat-ready gate. The
     * gate opens even if the view is null.
     */
    private fun setLiveChat() {
        liveChatView = binding.liveChatGroup
        if (liveChatView != null) {
            liveChatView!!.mLiveUid = mLiveUid
        }
        if (liveChatView != null) {
            liveChatView!!.mStream = mStream
        }
        liveChatReady = true
        trySendEnterRoomMsgAfterImReady()
    }

    /**
     * The flag is set before the attempt so the gate check sees it. The superclass still receives
     * the callback afterwards.
     */
    override fun onJoinedChatGroup(msg: String?) {
        imGroupJoined = true
        trySendEnterRoomMsgAfterImReady()
        super.onJoinedChatGroup(msg)
    }

    /**
     * The entry message needs both gates. For example, if the IM join arrives first, the attempt
     * stops at the readiness check; when setLiveChat later sets liveChatReady, the message is
     * sent. Any later call stops at the latch.
     */
    private fun trySendEnterRoomMsgAfterImReady() {
        if (enterRoomMsgRequested) return
        if (!liveChatReady || !imGroupJoined) return
        enterRoomMsgRequested = true
        sendEnterRoomMsg()
    }


    /**
     * Rebuilds the bottom bar on every call: the old holder and all bottomGroup children are
     * removed, and a game-capable holder is created. The new holder also becomes
     * mLiveBottomViewHolder. runCatching swallows any exception, so a failure leaves the bar
     * partly built.
     */
    private fun setBottomView(liveGame: List<GameItemBean>) = runCatching {
        android.util.Log.d("LiveAudienceActivityV2", "setBottomView: 开始初始化底部视图")
        try {
            mLiveVoiceAudienceViewHolder?.removeFromParent()
        } catch (e: Exception) {
        }
        try {
            binding.bottomGroup.removeAllViews()
        } catch (e: Exception) {
        }
        val liveVoice = LiveVoiceAudienceViewHolderWithGame(mContext, binding.bottomGroup)
        liveVoice.showADList(liveGame)
        mLiveVoiceAudienceViewHolder = liveVoice
        mLiveVoiceAudienceViewHolder.addToParent()
        // mGameShow is set by setLiveTopView, which onStateChange runs just before this method.
        mLiveVoiceAudienceViewHolder.setBtnGameVisible(mGameShow, liveGame)
        // 设置房间类型
        android.util.Log.d("LiveAudienceActivityV2", "setBottomView: 准备设置房间类型=${mLiveBean.roomType}")
        mLiveVoiceAudienceViewHolder.setRoomType(mLiveBean.roomType)
        android.util.Log.d("LiveAudienceActivityV2", "setBottomView: 房间类型设置完成")
        mLiveBottomViewHolder = mLiveVoiceAudienceViewHolder
        // 恢复底部按钮的未读消息状态
        try {
            mLiveBottomViewHolder?.setUnReadCount(imUnReadCount)
        } catch (e: Exception) {
        }
        android.util.Log.d("LiveAudienceActivityV2", "setBottomView: 底部视图初始化完成")
    }

    /**
     * Wrapped in runCatching, so an exception stops the remaining assignments without reaching the
     * caller. The switches are true only for the exact string "1". A missing gameShow throws at
     * the last line, leaving mGameShow unchanged while the earlier flags are already set.
     */
    private fun setLiveTopView(bean: EnterRoomBean) = runCatching {
        // 设置守护数量
        mLiveRoomViewHolder.setGuardNum(bean.guardNums ?: 0)
        // nums arrives as a string. Null or non-numeric text gives 0, for example "12" becomes 12
        // and "abc" becomes 0.
        mLiveRoomViewHolder.setUserNum(bean.nums?.toIntOrNull() ?: 0)
        mLiveRoomViewHolder.updateDiamond(bean.votesTotal)
        mLiveRoomViewHolder.setUserList(bean.userLists)
        mLiveRoomViewHolder.startRefreshUserList()
        // 优先以进房原始响应体解析关注状态
        val lastBody = QuadEnterRoomLog.lastBody
        // When QuadEnterRoomLog holds the raw enter-room body, attention is read from that body.
        // Otherwise it is read from the bean's isAttention field.
        showFollow(
            if (lastBody != null) attentionFromEnterRoomBody(lastBody)
            else parseEnterRoomAttention(bean.isAttention)
        )
        mLiveRoomViewHolder.setRedPackBtnVisible(bean.isRed == "1")


        mTaskSwitch = bean.dailyTaskSwitch == "1";

        mLuckPanSwitch = bean.turntableSwitch == "1"

        mGameStarEnable = bean.gameXqtbSwitch == "1"

        mGameLuckPanEnable = bean.gameXydzpSwitch == "1"
        mGameShow = bean.gameShow!!

    }

    /**
     * The observer ignores null beans. For each bean it loads the bag once, joins RTC, then fills
     * the top bar, room data, bottom bar and seats in that order, because setBottomView reads
     * mGameShow set by setLiveTopView. After that come the guard details, the super flag and the
     * red-rain check.
     */
    private fun onStateChange() {
        android.util.Log.d("LiveAudienceActivityV2", "onStateChange: 开始监听enterRoomBean")
        vm.enterRoomBean.observe(this, Observer {
            android.util.Log.d("LiveAudienceActivityV2", "onStateChange: 收到enterRoomBean数据")
            Log.e("MultiRoomAudienceActivity", "=== onStateChange调试开始 ===")
            it?.let { bean ->
                requestMyBagAfterEnter()
                // An empty sign skips the RTC join, and the rest of the setup still runs. The
                // channel id is mStream, with the current user's integer uid.
                val sign = TRTCManager.applyUserSign(bean.userSign)
                if (sign.isNotEmpty()) {
                    // 使用mStream作为房间ID
                    TRTCManager.joinClientChannel(sign, mStream, CommonAppConfig.getInstance().getIntUid(), true)
                }
                setLiveTopView(bean)
                // Passes the intent's liveBean, which also resets mLiveBean, mLiveUid and mStream.
                setLiveRoomData(liveBean)
                // Null entries in the game list are dropped, and a missing list becomes empty.
                setBottomView(bean.liveGame?.filterNotNull() ?: emptyList())
                setPlayerData(bean)

                setOrderSongGiftId(bean.musicRoomGiftId)
                // Chat sending is allowed only when shutUp is exactly 0. Any other value disables
                // it.
                setCanSendLiveChat(bean.shutUp == 0)

                // 设置守护信息，包括 guardianType、guardianHostName、cpHostName
                // 注意：需要先检查 bean.guardianStats 是否为 null，避免空指针
                val guardianType = bean.guardianStats?.topGuardianHost?.guardianType
                val guardianHostName = bean.guardianStats?.topGuardianHost?.userNickname
                val cpHostName = bean.cpUser?.cpUser?.userNiceName

                // The three extra guardian fields are read through null-safe chains, so any
                // missing link passes null and setGuard keeps the earlier value.
                setGuard(bean.guard, bean.guardNums, guardianType, guardianHostName, cpHostName)
                mIsSU = bean.isSuper
                // 检查礼物红包雨状态
                checkGiftRedRainState()

                // 自己在麦上时发送离开通知并上报后台状态
                if (isSelfChatRoomUpMic) {
                    SocketVoiceRoomUtil.AnchorLeave(
                        groupMsgHelper,
                        socketClient, mStream, true
                    )
                    reportAppBackground(true)
                }
            }

        })
    }

    /**
     * 将进房消息转换为聊天消息并逐条插入。
     */
    fun setEnterRoomMsg(enterRoomMsg: String?) {
        // Each generated message goes through onChat, so entries of type 4 also trigger onLight.
        val list = LiveChatBean.makeEnterRoomMessages(enterRoomMsg)
        for (chatBean in list) {
            onChat(chatBean)
        }
    }

    /**
     * setPlayer may finish the activity and leave the seat holder null, and then the seat block is
     * skipped. The socket is rebuilt in either case.
     */
    private fun setPlayerData(bean: EnterRoomBean) {
        Log.e("MultiRoomAudienceActivity", "=== setPlayerData调试开始 ===")
        
        Log.e("MultiRoomAudienceActivity", "=== 调用setPlayer ===")
        Log.e("MultiRoomAudienceActivity", "setPlayer调用完成")
        setPlayer()
        
        if (mLiveChatRoomLinkMicViewHolder != null) {
            val anchorUser = UserBean()
            anchorUser.setId(mLiveUid)
            anchorUser.setUserNiceName(mLiveBean.userNiceName)
            anchorUser.setAvatar(mLiveBean.avatar)
            anchorUser.setGarlandUrl(mLiveBean.garlandUrl)

            // The anchor appears in the seat grid as a UserBean built from mLiveBean's id, name,
            // avatar and garland.
            mLiveChatRoomLinkMicViewHolder.setChatRoomType(
                123,
                anchorUser
            )
            //插入麦序数据
            Log.e("MultiRoomAudienceActivity", "准备调用showUserList，micList size: ${bean.micList?.size}")
            mLiveChatRoomLinkMicViewHolder.showUserList(bean.micList)
            Log.e("MultiRoomAudienceActivity", "showUserList调用完成")

            // A failure while setting music-PK mode is swallowed, so the zoom is still scheduled.
            kotlin.runCatching {
                setMusicPKStatus(bean.musicPkStatus == 1)

                onMusesMode(getMusicPKStatus(), "")
            }
            // The zoom runs 500 ms after the seat list is filled. A null enlargeUser does nothing.
            mLiveChatRoomLinkMicViewHolder.contentView.postDelayed({ enlargePlayer(bean.enlargeUser) }, 500L)
        }
        
        Log.e("MultiRoomAudienceActivity", "=== setPlayerData调试结束 ===")

        // Runs on the lifecycle scope and is dropped if the activity is destroyed first. Any old
        // socket is disconnected, errors are ignored, and a new client is built from the bean's
        // chatServer and connected with the current uid and stream.
        lifecycleScope.launch {
            try {
                mSocketClient?.disConnect()
            } catch (e: Exception) {
            }
            this@MultiRoomAudienceActivity.mSocketClient = null
            this@MultiRoomAudienceActivity.mChatServer = bean.chatServer
            this@MultiRoomAudienceActivity.mSocketClient = SocketClient(mChatServer, this@MultiRoomAudienceActivity)
            mSocketClient.connect(mLiveUid, mStream)
            //就是记录自己cp等级
            appConfig.userBean.cpLevel = bean.cpLevel
        }
    }


    /**
     * The zoom applies only when the current seat holder implements ChatRoom. Exceptions are
     * logged with an empty string when they have no message.
     */
    private fun enlargePlayer(position: Int?) {
        if (mLiveChatRoomLinkMicViewHolder is ChatRoom) {
            try{
                position?.let {
                    (mLiveChatRoomLinkMicViewHolder as ChatRoom).zoom(position)
                }
            } catch (e: Exception) {
                Log.e(mTag, e.message ?: "")
            }
        }
    }

    /**
     * Assigned in main from binding.flLocal.
     */
    var fl_local: FrameLayout? = null

    /**
     * Set by ensurePlayerBinding inside setPlayer. It must not be read before setPlayer has run.
     */
    lateinit var playerBinding: PlayerGroupBinding


    /**
     * Maps roomType to a seat holder and page background: 2 and 6 give ThemeQuadRoomViewHolder, 33
     * gives ThreeChatRoomLinkMicTxViewHolder, 74 and 75 give SevenVideoViewHolder, 4, 5 and 80
     * give IXVideoViewHolder, and 3 gives IXVoiceChatRoomViewHolder. For example, 74 yields a
     * SevenVideoViewHolder on bg_live_single. Any other type leaves the holder null and closes the
     * activity.
     */
    private fun setPlayer() {
        // ViewStub 只能 inflate 一次；刷新仅复用已 inflate 的 player_group，切勿再对 binding.playerGroup（仍为 ViewStub）调用 inflate，否则抛 IllegalStateException
        playerBinding = ensurePlayerBinding()

        val playerRoot = playerBinding.root
        mLiveChatRoomLinkMicViewHolder = when (roomType) {
            2, 6 -> ThemeQuadRoomViewHolder(this, playerRoot).also {
                if (roomType != 6) {
                    binding.root.setBackgroundResource(com.torlera.live.R.mipmap.bg_live_commen)
                } else binding.root.setBackgroundResource(com.torlera.live.R.color.blind_quad)
            }

            33 -> ThreeChatRoomLinkMicTxViewHolder(this, playerRoot).also {
                if (roomType == 33) {
                    binding.root.setBackgroundResource(com.torlera.live.R.mipmap.bg_live_commen)
                }
            }

            75, 74 -> {
                SevenVideoViewHolder(this, playerRoot)
                    .also {
                        if (roomType != 74) {
                            binding.root.setBackgroundResource(com.torlera.live.R.mipmap.bg_live_ktv)
                        } else binding.root.setBackgroundResource(com.torlera.live.R.mipmap.bg_live_single)
                    }
            }

            5, 4, 80 -> {
                IXVideoViewHolder(this, playerRoot).also {
                    if (roomType == 4 || roomType == 80) {
                        binding.root.setBackgroundResource(com.torlera.live.R.mipmap.bg_live_single)
                    } else if (roomType == 5){
                        binding.root.setBackgroundResource(com.torlera.live.R.mipmap.bg_live_ktv)
                    }
                }
            }

            3 -> IXVoiceChatRoomViewHolder(this, playerRoot).also {
                binding.root.setBackgroundResource(com.torlera.live.R.mipmap.bg_live_commen)
            }
            else -> null
        }
        // For an unmapped room type the activity finishes and no seat layout is added.
        if (mLiveChatRoomLinkMicViewHolder == null) {
            finish()
            return
        }

        // 观众端：隐藏背景图层
        mLiveChatRoomLinkMicViewHolder.contentView.findViewById<ImageView?>(R.id.bg_image)?.visibility = View.GONE
        // 宽度铺满，高度自适应
        mLiveChatRoomLinkMicViewHolder.contentView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mLiveChatRoomLinkMicViewHolder.addToParent()
        // 设置多人房槽位的顶部间距
        val params = mLiveChatRoomLinkMicViewHolder.playerGroup.layoutParams as ViewGroup.MarginLayoutParams
        // 20 is set directly on the layout params, so it is in pixels, not dp.
        params.topMargin = 20
        mLiveChatRoomLinkMicViewHolder.playerGroup.requestLayout()

    }

    override fun main(savedInstanceState: Bundle?) {
        super.main(savedInstanceState)

    }

    /**
     * liveBean must not be null here. mLiveBean, mLiveUid and mStream are overwritten so later
     * calls use this bean. The room holder gets a refresh interval of 60 * 1000 ms for
     * setLiveInfo.
     */
    override fun setLiveRoomData(liveBean: LiveBean?) {
        super.setLiveRoomData(liveBean)
        mLiveBean = liveBean!!
        mLiveUid = liveBean.uid
        mStream = liveBean.stream
        if (mLiveRoomViewHolder != null) {
            mLiveRoomViewHolder!!.setAnchor(liveBean)
            mLiveRoomViewHolder!!.setAnchorLevel(liveBean.levelAnchor)
            mLiveRoomViewHolder!!.setName(liveBean.userNiceName)
            mLiveRoomViewHolder!!.setLiveInfo(liveUid, mStream, 60 * 1000)
            mLiveRoomViewHolder!!.setRoomNum(liveBean.liangNameTip)
            mLiveRoomViewHolder!!.setTitle(liveBean.getTitle())
        }
        if (mNameFirst != null) {
            mNameFirst!!.setText(liveBean.userNiceName)
        }
    }

    /**
     * Null messages are ignored. Messages of type 4 also call onLight after being inserted.
     */
    override fun onChat(it: LiveChatBean?) {
        if (it == null) return
        liveChatView?.insertChat(it)
        if (it.type == 4) onLight()
    }


    override fun onEnterRoom(bean: LiveEnterRoomBean) {
        val userBean: UserBean? = bean.userBean
        if (mLiveRoomViewHolder != null) {
            mLiveRoomViewHolder!!.onEnterRoom(bean)
        }
    }

    /**
     * A user who is on a mic leaves through the superclass path. Otherwise the seat holder is
     * released first, and exitLiveRoom runs through leaveAfterWatchCheck.
     */
    override fun onBackPressed() {
        if (isSelfChatRoomUpMic) {
            super.onBackPressed()
        } else {
            // 释放连麦视图后退出房间
            mLiveChatRoomLinkMicViewHolder?.release()
            leaveAfterWatchCheck { exitLiveRoom() }
        }
    }

    override fun beauty() {
        super.beauty()

    }


    /**
     * Passes pause on to the current seat holder, if there is one.
     */
    override fun onPause() {
        super.onPause()
        Log.e("MultiRoomAudienceActivity", "onPause: Activity暂停")
        mLiveChatRoomLinkMicViewHolder?.onPause()
    }

    /**
     * Passes resume on to the current seat holder, if there is one.
     */
    override fun onResume() {
        super.onResume()
        Log.e("MultiRoomAudienceActivity", "onResume: Activity恢复")
        mLiveChatRoomLinkMicViewHolder?.onResume()
    }

    /**
     * Cancels the heartbeat so no more requests are sent after destruction. The seat holder is
     * released before the superclass tears down.
     */
    override fun onDestroy() {
        if (timer != null) {
            timer?.cancel()
        }
        timer = null
        if (timerTask != null) {
            timerTask?.cancel()
        }
        timerTask = null
        mLiveChatRoomLinkMicViewHolder?.release()
        super.onDestroy()
    }



    /**
     * 处理pkinfo数据，恢复连麦
     *
     * 流程：
     * 1. 解析pkinfo数据为PKBean
     * 2. 检测是否有连麦数据（pkUid）
     * 3. 如果有连麦数据，恢复连麦视图
     * 4. 使用Presenter进行连麦逻辑处理
     */
    private fun handlePkInfoData(pkInfoJson: String) {
        // The whole method runs inside try, so a JSON parse error or an exception from the
        // presenter is logged and stops the restore without reaching the LiveData observer.
        try {
            Log.e("MultiRoomAudienceActivity", "handlePkInfoData: 开始处理pkinfo数据")

            // 1. 解析pkinfo数据为PKBean
            val pkBean = JSONUtil.parseObject(pkInfoJson, PKBean::class.java)
            if (pkBean == null) {
                Log.e("MultiRoomAudienceActivity", "handlePkInfoData: PKBean解析失败")
                return
            }

            Log.e("MultiRoomAudienceActivity", "handlePkInfoData: PKBean解析成功")
            Log.e("MultiRoomAudienceActivity", "pkUid: ${pkBean.pkUid}")
            Log.e("MultiRoomAudienceActivity", "pkStream: ${pkBean.pkStream}")
            Log.e("MultiRoomAudienceActivity", "pkToken: ${pkBean.pkToken}")
            Log.e("MultiRoomAudienceActivity", "pkPull: ${pkBean.pkPull}")
            Log.e("MultiRoomAudienceActivity", "ifPk: ${pkBean.ifPk}")
            Log.e("MultiRoomAudienceActivity", "ourAmount: ${pkBean.ourAmount}")
            Log.e("MultiRoomAudienceActivity", "theirAmount: ${pkBean.theirAmount}")

            // 2. 检测是否有连麦数据
            if (!pkBean.pkUid.isNullOrEmpty() && pkBean.pkUid != "0") {
                Log.e("MultiRoomAudienceActivity", "检测到连麦数据，开始恢复连麦视图")
                
                // 3. 恢复连麦视图
                onLinkMicTxAnchor(true)

                // 4. 使用Presenter进行连麦逻辑处理
                mLiveLinkMicAnchorPresenter?.let { anchor ->
                    Log.e("MultiRoomAudienceActivity", "=== 开始设置连麦参数 ===")
                    
                    // 4.1 设置PKUid
                    anchor.pkUid = pkBean.pkUid
                    Log.e("MultiRoomAudienceActivity", "setPkUid调用完成")
                    
                    // 4.2 设置PK流ID
                    anchor.setPkStream(pkBean.pkStream)
                    Log.e("MultiRoomAudienceActivity", "setPkStream调用完成")
                    
                    // 4.3 显示关注状态
                    anchor.showPkUidFollow(pkBean.pkUid)
                    Log.e("MultiRoomAudienceActivity", "showPkUidFollow调用完成")
                    
                    // 4.4 设置自己的流
                    anchor.setSelfStream(mStream)
                    Log.e("MultiRoomAudienceActivity", "setSelfStream调用完成")
                    
                    // 4.5 恢复连麦播放
                    Log.e("MultiRoomAudienceActivity", "=== 调用playTwoStream恢复连麦 ===")
                    Log.e("MultiRoomAudienceActivity", "pkBean.pkToken: ${pkBean.pkToken}")
                    Log.e("MultiRoomAudienceActivity", "mLiveLinkMicAnchorPresenter类型: ${anchor.javaClass.simpleName}")
                    
                    // The token and two-stream playback apply only to a
                    // SingleRoomLinkMicPresenter. Any other presenter keeps the uid, stream and
                    // follow settings made above but does not start playback.
                    try {
                        // 检查 mLiveLinkMicAnchorPresenter 的具体类型
                        if (anchor is SingleRoomLinkMicPresenter) {
                            Log.e("MultiRoomAudienceActivity", "类型转换成功，开始调用setPkToken")
                            anchor.setPkToken(pkBean.pkToken)
                            Log.e("MultiRoomAudienceActivity", "setPkToken调用完成")
                            
                            anchor.playTwoStream()
                            Log.e("MultiRoomAudienceActivity", "playTwoStream调用完成")
                        } else {
                            Log.e("MultiRoomAudienceActivity", "类型转换失败，mLiveLinkMicAnchorPresenter不是SingleRoomLinkMicPresenter类型")
                        }
                    } catch (e: Exception) {
                        Log.e("MultiRoomAudienceActivity", "playTwoStream调用异常: ${e.message}")
                        e.printStackTrace()
                    }
                } ?: run {
                    Log.e("MultiRoomAudienceActivity", "mLiveLinkMicAnchorPresenter为null，无法设置连麦参数")
                }

                Log.e("MultiRoomAudienceActivity", "连麦视图恢复完成")

            } else {
                Log.e("MultiRoomAudienceActivity", "没有连麦数据，跳过连麦视图恢复")
            }

        } catch (e: Exception) {
            Log.e("MultiRoomAudienceActivity", "handlePkInfoData: 处理pkinfo数据异常: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * The JSON is parsed twice, once into PkDataBean for the timer and scores, and once as a
     * generic object for applyAudiencePkTeams. Exceptions are logged and end the restore.
     */
    override fun restorePkState(pkDataJson: String) {
        try {
            Log.e("MultiRoomAudienceActivity", "restorePkState: 开始恢复PK状态，数据=$pkDataJson")

            // 1. 解析PK数据
            val pkData = JSON.parseObject(pkDataJson, PkDataBean::class.java)
            if (pkData == null) {
                Log.e("MultiRoomAudienceActivity", "restorePkState: PK数据解析失败")
                return
            }

            android.util.Log.d("MultiRoomAudienceActivity", "PK数据解析成功: 剩余时间=${pkData.remainingTime}秒, 红队=${pkData.redScore}, 蓝队=${pkData.blueScore}")

            // 2. 检查PK是否已结束，如果结束则不显示
            if (pkData.remainingTime <= 0) {
                android.util.Log.e("MultiRoomAudienceActivity", "restorePkState: PK已结束（remaining_time=${pkData.remainingTime}），不显示PK框")
                // 隐藏PK条
                if (mLiveChatRoomLinkMicViewHolder != null) {
                    mLiveChatRoomLinkMicViewHolder?.hidePkBar()
                } else {
                    findViewById<ViewGroup?>(R.id.pk_unified_container)?.visibility = View.GONE
                }
                clearPkTeams()
                return
            }

            // 3. 显示PK统一容器
            android.util.Log.e("MultiRoomAudienceActivity", "restorePkState: PK进行中（remaining_time=${pkData.remainingTime}），显示PK框")
            // If the container is missing, only a log is written, but restoring the bar holder and
            // the teams below still runs.
            findViewById<ViewGroup?>(R.id.pk_unified_container)?.let { unifiedContainer ->
                unifiedContainer.visibility = View.VISIBLE
                mLiveChatRoomLinkMicViewHolder?.showPkBar()
                android.util.Log.d("MultiRoomAudienceActivity", "restorePkState: PK统一容器显示成功，背景=${unifiedContainer.background}")
                // 检查倒计时TextView
                val timerTv = findViewById<TextView?>(R.id.tv_pk_timer)
                if (timerTv != null) {
                    android.util.Log.d("MultiRoomAudienceActivity", "restorePkState: 倒计时TextView颜色=${timerTv?.currentTextColor}")
                } else {
                    android.util.Log.e("MultiRoomAudienceActivity", "restorePkState: 未找到倒计时TextView")
                }
            } ?: run {
                android.util.Log.e("MultiRoomAudienceActivity", "restorePkState: pkUnifiedContainer为null，无法显示PK条")
            }

            // 4. 初始化PK进度条（如果还没初始化）
            if (mPkBarViewHolder == null) {
                initPkBar()
            }

            // 5. 恢复PK状态（包括历史贡献者、倒计时、比分等）
            if (mPkBarViewHolder != null) {
                mPkBarViewHolder.restorePkState(pkData)
                android.util.Log.d("MultiRoomAudienceActivity", "PK状态恢复完成")
            } else {
                android.util.Log.e("MultiRoomAudienceActivity", "mPkBarViewHolder为null，无法恢复PK状态")
            }

            val bean = JSON.parseObject(pkDataJson)
            applyAudiencePkTeams(bean, pkData)
            android.util.Log.e("PkMicColor", "MultiRoom restorePkState 已 applyAudiencePkTeams")

        } catch (e: Exception) {
            android.util.Log.e("MultiRoomAudienceActivity", "restorePkState: 恢复PK状态异常: ${e.message}")
            e.printStackTrace()
        }
    }

    /** 本页已 inflate 过 player_group 内容，刷新时直接复用，避免二次 inflate */
    private fun ensurePlayerBinding(): PlayerGroupBinding {
        // Has three paths. A binding still attached to a parent is cleared and reused. A
        // player_group already turned into a real ViewGroup is cleared and bound. Only a remaining
        // ViewStub is inflated, which can happen once.
        if (::playerBinding.isInitialized && playerBinding.root.parent != null) {
            (playerBinding.root as? ViewGroup)?.removeAllViews()
            return playerBinding
        }
        val root = binding.root
        val vg = root.findViewById<View?>(R.id.player_group)
        if (vg is ViewGroup && vg !is ViewStub) {
            vg.removeAllViews()
            playerBinding = PlayerGroupBinding.bind(vg)
            return playerBinding
        }
        playerBinding = PlayerGroupBinding.bind(binding.playerGroup.inflate())
        return playerBinding
    }

    companion object

}
