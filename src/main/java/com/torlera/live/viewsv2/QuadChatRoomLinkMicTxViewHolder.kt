/*
 * Drives a chat-room seat panel of four video seats and six voice-only seats. It keeps one bean
 * per seat, so global position 0-3 reads videoList[position] and position 4 and up reads
 * voiceList[position - 4]. Server snapshots (both showUserList overloads and
 * refreshMicListExtraFromServer) and live events (up/down mic, mic and camera control, faces,
 * coins, garlands) write into those beans, then notify only the changed rows of the two adapters
 * that share the lists. Remote video plays through TRTCManager into a TextureView inside a
 * per-seat FrameLayout whose tag holds the uid bound there, while voice seats only subscribe
 * remote audio, briefly muted while the local user publishes, and the local user's own seat is
 * pushed instead of played. setChatRoomType must run after init and before any seat call, because
 * it fills both lists and the container arrays that every other method indexes.
 */
package com.torlera.live.viewsv2

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.makeramen.roundedimageview.RoundedImageView
import com.torlera.beauty.fu.FUUtil
import com.torlera.common.CommonAppConfig
import com.torlera.common.adapter.RefreshAdapter
import com.torlera.common.bean.LiveCoinChangeBean
import com.torlera.common.bean.UserBean
import com.torlera.common.bean.appConfig
import com.torlera.common.bean.getAppConfig
import com.torlera.common.custom.ItemDecoration
import com.torlera.common.glide.ImgLoader
import com.torlera.common.http.HttpCallback
import com.torlera.common.utils.JSONUtil
import com.torlera.common.utils.LogUtil
import com.torlera.common.utils.ScreenDimenUtil
import com.torlera.live.R
import com.torlera.live.activityv2.LiveActivityV2
import com.torlera.live.activityv2.LiveAnchorActivityV2
import com.torlera.live.activityv2.LiveAudienceActivityV2
import com.torlera.live.adapter.SoundOnlyAdapter
import com.torlera.live.adaptorV2.LiveVideoLinkMicAdapterV2
import com.torlera.live.bean.LiveVoiceGiftBean
import com.torlera.live.bean.LiveVoiceLinkMicBean
import com.torlera.live.bean.LiveVoiceMixUserBean
import com.torlera.live.databinding.ViewQuadChatroomLinkMicBinding
import com.torlera.live.http.LiveHttpUtil
import com.torlera.live.interfaces.LivePushListener
import com.torlera.live.utils.MicEchoAudioHelper
import com.torlera.live.views.AbsLiveChatRoomLinkMicViewHolder
import com.torlera.live.widget.VoiceVolumeManager
import com.torlera.trtc.TRTCManager

/**
 * Open, so subclasses can override any seat callback. mContext, mContentView, mTag and
 * mRootContainer are not declared here and come from the base class, whose init and release this
 * class calls through super.
 */
open class QuadChatRoomLinkMicTxViewHolder constructor(context: Context, parentView: ViewGroup) :
    AbsLiveChatRoomLinkMicViewHolder(context, parentView){
    /**
     * The inflated layout is later wrapped by ViewQuadChatroomLinkMicBinding.bind in init, so its
     * ids must match that binding (voiceMicList, playerGroup) and the findViewById lookups in
     * setChatRoomType.
     */
    override fun getLayoutId(): Int {
        return R.layout.view_quad_chatroom_link_mic;
    }

    companion object {
        /**
         * Holds the same text as the literal tag passed to Log.e in the playback trace logs, so
         * filtering logcat on it shows the foreground, bind and retry decisions for video seats.
         */
        const val LEAVE_VIDEO_TRACE = "LeaveVideoTrace"
        /**
         * First global position that belongs to voiceList. setChatRoomType splits seats with this
         * constant, while the other methods use the literal 4 for the same boundary, so the two
         * must stay equal.
         */
        const val SOUND_ONLY_INDEX = 4

        /**
         * Payload for partial video and voice row updates; onControlVideoPosition and
         * refreshMicListExtraFromServer pass the same text literally, letting the adapters tell it
         * apart from a full rebind.
         */
        const val MIC_LIST_EXTRA_PAYLOAD = "quad_mic_extra"
        /**
         * Payload for coin-only video row updates; notifyMicUiChanged passes the same text
         * literally and skips it for rows that already get a full rebind.
         */
        const val MIC_COIN_PAYLOAD = "quad_mic_coin"

    }
    /**
     * Assigned in init. getPlayerGroup, the onRendered post and scheduleVoiceMicRippleRegistration
     * read it, so calling them before init throws UninitializedPropertyAccessException.
     */
    lateinit var binding : ViewQuadChatroomLinkMicBinding
    /**
     * Video seat adapter, created in setChatRoomType over the videoList instance itself; until
     * then it is null and every mAdapter?.notify call is skipped.
     */
    protected var mAdapter: RefreshAdapter<*>? = null
    /**
     * Seat passed to the three-argument startPush; startVideoPush uses it while it lies in 0 until
     * mUserCount and otherwise looks up the local uid's seat.
     */
    private var mAudPosition: Int? = null
    private var mBgDrawable: Drawable? = null
    protected var mCoverArr: Array<ImageView?>? = null
    /**
     * Created lazily by onVoiceRoomFace. Each message's what is a global seat position, so
     * removeMessages(position) cancels the pending five-second face clear for that seat only.
     */
    private var mHandler: Handler? = null
    /**
     * Last size applied to the first video window; setFirstTextureViewSmall changes layout params
     * only when the requested value differs from this.
     */
    private var mIsFirstTextureViewSmall = false
    private var mLivePushListener: LivePushListener? = null
    private var mPaused = false
    private var mPushMute = false
    private var mPushSucceed = false
    private var mPushUrl: String? = null
    // 视频关闭时的占位头像
    private var mVideoOffAvatarArr: Array<RoundedImageView?>? = null
    /**
     * Called once from init with the on-screen y coordinate, in pixels, of the voice list's bottom
     * edge.
     */
    var onRendered: ((Number) -> Unit)? = null
    private var soundOnlyAdapter: SoundOnlyAdapter? = null
    private val soundUserCount = 6
    /**
     * Ten seats in total: six voice seats plus four video seats.
     */
    private val allUserCount = soundUserCount + 4
    /** 麦位总数（前4个为视频麦位，其余为语音麦位） */
    // 麦位总数（视频麦位 + 语音麦位）
    private val mUserCount = allUserCount
    /**
     * Works out to 10 - 6 = 4, which sizes mTextureViewArr and mCoverArr and must match the four
     * preview and cover ids looked up in setChatRoomType.
     */
    private val videoUserCount = mUserCount - soundUserCount
    //  保存视频位置数组
    private var mTextureViewArr: Array<FrameLayout?> = arrayOfNulls(0)
    /**
     * Indexed directly by seat position 0-3, so it must hold at least 4 beans.
     */
    // 视频麦位
    private val videoList: MutableList<LiveVoiceLinkMicBean> = ArrayList()
    /**
     * Indexed by pos - 4, so it must hold at least mUserCount - 4 beans or a high seat index
     * throws.
     */
    // 语音麦位
    private val voiceList: MutableList<LiveVoiceLinkMicBean> = ArrayList()
    private val voiceVolumeManager = VoiceVolumeManager.getInstance()
    /** 本端推流时对语音麦位远端音频短暂静音：解除静音的时间点与对应令牌 */
    private val voiceMicEchoUnmuteAt = HashMap<Int, Long>()
    /**
     * Per-uid counter bumped each time a delayed unmute is scheduled. The posted runnable unmutes
     * only if the counter still equals the value it captured, so the runnable of a cleared or
     * rescheduled uid does nothing.
     */
    private val voiceMicEchoToken = HashMap<Int, Int>()
    /**
     * Bound to the main looper so delayed unmutes run on the UI thread; release removes every
     * pending callback.
     */
    private val voiceMicEchoHandler = Handler(Looper.getMainLooper())

    /**
     * Acts only when the video adapter is a LiveVideoLinkMicAdapterV2; with no adapter yet, the
     * as? cast yields null and nothing is refreshed.
     */
    override fun refreshMicCardHint() {
        val adapter = mAdapter as? LiveVideoLinkMicAdapterV2
        adapter?.refreshMicCardHints()

    }

    /**
     * super.init runs first so mContentView exists before binding; FUUtil is initialised and
     * created here, before any push can start.
     */
    override fun init() {
        super.init()
        FUUtil.init()
        FUUtil.onCreate()
        findViewById<View>(R.id.bg_image)
        mRootContainer = findViewById<View>(R.id.voice_link_mic_container)
        // On the audience screen a tap anywhere on the seat container calls the activity's
        // light().
        if (mContext is com.torlera.live.activityv2.LiveAudienceActivityV2) {
            mRootContainer?.setOnClickListener { (mContext as com.torlera.live.activityv2.LiveAudienceActivityV2).light() }
        }
        // Bound to the view the base class inflated, so binding and the findViewById calls refer
        // to the same views.
        binding = com.torlera.live.databinding.ViewQuadChatroomLinkMicBinding.bind(mContentView)

        // 监听语音麦位列表渲染完成，回调其底部在屏幕上的位置
        binding.voiceMicList.post {
            val loc = IntArray(2)
            binding.voiceMicList.getLocationOnScreen(loc)
            val bottom = loc[1] + binding.voiceMicList.height
            onRendered?.invoke(bottom)
        }
        // Registers the TRTC volume listener once per init; release sets it back to null.
        initVolumeIndication()
    }

    override fun setChatRoomType(chatRoomType: Int, anchorInfo: UserBean) {
        // Appends one bean per seat: positions 0-3 go to videoList and 4-9 to voiceList, leaving
        // four and six beans. Because it appends, it must run only once on the empty lists, or
        // every later index points at the wrong bean.
        for (i in 0 until mUserCount) {
            if (i < SOUND_ONLY_INDEX) {
                videoList.add(LiveVoiceLinkMicBean())
            } else {
                voiceList.add(LiveVoiceLinkMicBean())

            }
        }
        // Four containers, one per video seat, in grid order.
        mTextureViewArr = arrayOfNulls<FrameLayout>(videoUserCount)
        mTextureViewArr[0] = findViewById<FrameLayout>(R.id.camera_preview_00)
        mTextureViewArr[1] = findViewById<FrameLayout>(R.id.camera_preview_1)
        mTextureViewArr[2] = findViewById<FrameLayout>(R.id.camera_preview_2)
        mTextureViewArr[3] = findViewById<FrameLayout>(R.id.camera_preview_3)
        // Container 0 gets a full-size TextureView right away, so getFirstPreview has a child
        // before any push or play call.
        val textureView = TextureView(mContext)
        textureView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        mTextureViewArr[0]!!.addView(textureView)

        // Slot 0 stays null, so the first video seat never gets a cover; every loop over mCoverArr
        // skips null entries.
        mCoverArr = arrayOfNulls(videoUserCount)
        mCoverArr!![1] = findViewById(R.id.cover_1)
        mCoverArr!![2] = findViewById(R.id.cover_2)
        mCoverArr!![3] = findViewById(R.id.cover_3)
        mVideoOffAvatarArr = arrayOf(
            findViewById(R.id.video_off_avatar_0),
            findViewById(R.id.video_off_avatar_1),
            findViewById(R.id.video_off_avatar_2),
            findViewById(R.id.video_off_avatar_3)
        )
        // Posted until after layout so widths and window positions are real. Each cover is resized
        // to the whole root and shifted by minus its own window position, so its top-left lands on
        // the window origin: a cover at window (540, 300) gets margins (-540, -300).
        mRootContainer?.post {
            val rw = mRootContainer!!.width
            val rh = mRootContainer!!.height
            val loc = IntArray(2)
            for (i in 0 until videoUserCount) {
                val cover = mCoverArr!![i] ?: continue
                cover.getLocationInWindow(loc)
                val lp = cover.layoutParams as ViewGroup.MarginLayoutParams
                lp.width = rw
                lp.height = rh
                lp.leftMargin = -loc[0]
                lp.topMargin = -loc[1]
                cover.requestLayout()
            }
        }
        // The anchor's own screen starts with the first window shrunk to half the screen width.
        if (mContext is com.torlera.live.activityv2.LiveAnchorActivityV2) {
            setFirstTextureViewSmall(true)
        }
        // Seat 0 is pre-filled with the anchor's profile and status 1, so the anchor occupies it
        // before any server list arrives.
        var bean = videoList[0]
        if (bean != null) {
            bean.uid = anchorInfo.id
            bean.avatar = anchorInfo.avatar
            bean.userName = anchorInfo.userNiceName
            bean.giftIcon = anchorInfo.gifticon
            bean.giftId = anchorInfo.giftId
            bean.status = 1
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        // Two columns for the four video seats, giving a 2 x 2 grid.
        recyclerView.layoutManager = GridLayoutManager(mContext, 2,   GridLayoutManager.VERTICAL, false)
        val itemDecoration = ItemDecoration(mContext, 0, 1f, 1f)
        // Only the item offsets are applied; no divider is drawn.
        itemDecoration.setOnlySetItemOffsetsButNoDraw(true)
        recyclerView.addItemDecoration(itemDecoration)
        // The adapter gets the videoList instance itself, so the bean mutations elsewhere plus
        // notify calls are what update the grid. Both casts throw ClassCastException if mContext
        // is not a LiveActivityV2.
        mAdapter = LiveVideoLinkMicAdapterV2(mContext ,videoList,(mContext as LiveActivityV2).stream, (mContext as LiveActivityV2).liveUid)
        recyclerView.adapter = mAdapter
        findViewById<View>(R.id.group_preview).visibility = View.VISIBLE

        // The voice adapter likewise holds voiceList itself, so voiceList[i] is row i of this
        // horizontal list.
        val soundOnlyRecyclerView = binding.voiceMicList
        soundOnlyAdapter = SoundOnlyAdapter(mContext, voiceList)
        soundOnlyRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        soundOnlyRecyclerView.adapter = soundOnlyAdapter
        // Raised to the top of its parent so the voice row draws over the video grid.
        soundOnlyRecyclerView.bringToFront()
        // Re-subscribes all occupied voice seats every time TRTCManager reports a channel join, in
        // addition to the immediate call below.
        TRTCManager.setChannelJoinSuccessListener { _, _ ->
            subscribeAllVoiceMicAudio()
        }
        subscribeAllVoiceMicAudio()

        // position arrives as a Number and indexes voiceList directly; taps on empty rows do
        // nothing.
        soundOnlyAdapter?.onClickAvatarItem = { position ->
            val bean = voiceList[position.toInt()]
            if (bean.isEmpty.not()) {
                (mContext as LiveActivityV2).showUserDialog(bean.uid)
            }
        }

        // Passes the row's uid to the activity, which decides how that seat's microphone toggles.
        soundOnlyAdapter?.onClickMuteItem = { uid ->
            if (mContext != null) {

                (mContext as LiveActivityV2?)!!.changeVoiceMicOpen(uid)
            }
        }

        // Audience: checkLogin runs first, then an occupied row opens the user dialog and an empty
        // row asks for global seat row + 4, so the third row (index 2) asks for seat 6. Anchor:
        // occupied opens the dialog, empty opens the invite window. Any other activity type
        // ignores the tap.
        soundOnlyAdapter?.onClickSoundItem = { position ->
            val bean = voiceList[position.toInt()]
            if (mContext is LiveAudienceActivityV2
            ) {
                (mContext as LiveAudienceActivityV2).checkLogin()
                if (bean.isEmpty.not()) {
                    (mContext as LiveActivityV2).showUserDialog(bean.uid)
                } else {
                    (mContext as LiveAudienceActivityV2).takeIf {
                        // takeIf yields null when the viewer is already up on a mic, which skips
                        // the seat request.
                        !it.isSelfChatRoomUpMic && bean.isEmpty
                    }?.clickVoiceUpMicNoClose(position.toInt()+4)
                }
            }
            if (mContext is LiveAnchorActivityV2) {
                if (bean.isEmpty.not()) {
                    (mContext as LiveActivityV2).showUserDialog(bean.uid)
                } else {
                    (mContext as LiveActivityV2).openInviteWindow()
                }
            }
        }

    }


    private fun initVolumeIndication() {
        // Every volume callback is forwarded unchanged to the shared VoiceVolumeManager instance;
        // release unregisters this listener and releases the manager.
        TRTCManager.setVolumeIndicationListener(object : TRTCManager.VolumeIndicationListener {
            override fun onVolumeIndication(uid: String, volume: Int, isLocalUser: Boolean) {
                voiceVolumeManager.onVolumeIndication(uid, volume, isLocalUser)
            }
        })
    }

    /**
     * 观众端将第一个视频窗设为小窗。
     */
    private fun checkFirstTextureViewSmall() {
        if (mContext is LiveAudienceActivityV2) {
            var status = -1
            for (i in 1 until videoList.size) {
                val liveVoiceLinkMicBean = videoList[i]
                status = liveVoiceLinkMicBean.status
                if (status == -1 || status == 1) {
                    break
                }
            }
            // setFirstTextureViewSmall returns early when the window is already small, so calling
            // this after every seat change costs only a flag check.
            setFirstTextureViewSmall(true)
        }
    }

    /**
     * 设置视频窗布局大小
     *
     * @param small 是否是小窗
     */
    private fun setFirstTextureViewSmall(small: Boolean) {
        // Only video chat rooms resize; in any other room type nothing happens and
        // mIsFirstTextureViewSmall is not updated.
        if ((mContext as LiveActivityV2).isChatRoomTypeVideo) {
            if (mIsFirstTextureViewSmall != small) {
                mIsFirstTextureViewSmall = small
                if (mTextureViewArr[0] != null) {
                    val layoutParams = mTextureViewArr[0]!!.layoutParams
                    // Small means a square whose side is half the screen width: a 1080 px wide
                    // screen gives 540 x 540.
                    if (small) {
                        layoutParams?.width =
                            ScreenDimenUtil.getInstance().screenWidth / 2
                        layoutParams?.height =
                            ScreenDimenUtil.getInstance().screenWidth / 2
                    } else {
                        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                    // Reassigning the params object is what makes the view request a new layout.
                    mTextureViewArr[0]!!.layoutParams = layoutParams
                }
            }
        }
    }

    /**
     * 视频聊天室时，按视频麦位状态显示或隐藏封面
     */
    private fun setVideoCoversVisible() {
        // Runs only in video chat rooms and indexes videoList by cover index, so it relies on
        // mCoverArr and videoList both holding four entries.
        if ((mContext as LiveActivityV2).isChatRoomTypeVideo()) {
            val covers = mCoverArr ?: return
            for (i in covers.indices) {
                val cover = covers[i] ?: continue
                val item = videoList[i]
                // Status -1 or 1 hides the cover (INVISIBLE keeps its space); any other value,
                // such as the 0 set on down-mic, shows it. The visibility checks avoid redundant
                // view updates.
                if (item.status != -1 && item.status != 1) {
                    if (cover.visibility != View.VISIBLE) {
                        cover.visibility = View.VISIBLE
                    }
                } else {
                    if (cover.visibility != View.INVISIBLE) {
                        cover.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    /**
     * Reads the first child of container 0. Returns null before setChatRoomType (getOrNull on the
     * empty array), when the container is empty, or when its child is another view type, logging
     * the last two cases.
     */
    override fun getFirstPreview(): TextureView? {
        val container = mTextureViewArr.getOrNull(0)
        val child = container?.let { runCatching { it.getChildAt(0) }.getOrNull() }
        if (child is TextureView) {
            return child
        } else if (child != null) {
            Log.w(mTag, "getFirstPreview: child is not TextureView, type=${child.javaClass.simpleName}")
        } else {
            Log.w(mTag, "getFirstPreview: child is null")
        }
        return null
    }

    override fun pausePush() {
        // Failures from TRTCManager.pausePush are swallowed.
        runCatching {
            TRTCManager.pausePush()
        }
    }

    /**
     * The base class resumes first, then TRTCManager; afterwards a local user on a video seat with
     * videoStatus -1 gets the camera-off state applied again through onControlVideoPosition.
     */
    override fun resumePush() {
        super.resumePush()
        TRTCManager.resumePush()
        // 本地用户在视频麦位且摄像头为关闭状态时，重新应用关闭状态
        val selfUid = getAppConfig().uid
        // getUserPosition returns -1 for an unseated uid and 4 or more for voice seats, so the
        // range check limits this to the four video seats.
        val position = getUserPosition(selfUid)
        if (position in 0..3) {
            val item = videoList.getOrNull(position)
            if (item != null && !item.isEmpty() && item.videoStatus == -1) {
                onControlVideoPosition(position, -1);
            }
        }

        Log.e(mTag, "恢复")
    }

    /**
     * 上麦处理
     */
    override fun onUserUpMic(toUid: String, toName: String, toAvatar: String, garland: String?, position: Int) {
        // An empty uid is ignored before any seat is touched.
        if (TextUtils.isEmpty(toUid)) {
            return
        }
        // Valid positions are 0 through 9; anything else is logged and dropped.
        if (position < 0 || position >= mUserCount) {
            LogUtil.print(mTag, "onUserUpMic: position无效，uid=$toUid, position=$position")
            return
        }

        // 先清除该 uid 在其他视频位与语音位的占用
        when {
            // Both helper calls first clear every other seat held by the same uid, in either list,
            // so the user ends up on exactly one seat.
            position < 4 -> {
                // 视频位（0-3）
                removeUidFromOtherVideoSeats(toUid, position)
                removeUidFromOtherVoiceSeats(toUid, position)
                val item = videoList[position]
                item.uid = toUid
                item.userName = toName
                item.avatar = toAvatar
                item.status = 1
                // faceIndex -1 clears any shown face, and resetting userStream means a later
                // showUserList sees a stream change for this seat and starts playback.
                item.faceIndex = -1
                item.garlandUrl = garland
                item.userStream = null

                // Cancels any pending face-clear message for this seat, since the face was just
                // cleared.
                mHandler?.removeMessages(position)
                mAdapter?.notifyItemChanged(position)

                // 查询麦上列表以刷新钻石数量
                try {
                    val context = mContext as? LiveActivityV2
                    if (context != null) {
                        val anchorUid = context.liveUid
                        val stream = context.stream
                        if (!anchorUid.isNullOrEmpty() && !stream.isNullOrEmpty()) {
                            LogUtil.print(mTag, "用户上麦后查询钻石数量 - uid: $toUid, position: $position")
                            // 通过 HTTP 接口获取麦上列表
                            val myUid = getAppConfig().uid
                            LiveHttpUtil.getUserMicList(myUid, stream, anchorUid, object : HttpCallback() {
                                override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                                    if (code == 0 && info != null && info.isNotEmpty()) {
                                        try {
                                            val data = JSONUtil.parseObject(info[0])
                                            val micInfo = data?.getJSONArray("mic_list")
                                            if (micInfo != null) {
                                                refreshMicListExtraFromServer(micInfo)
                                                LogUtil.print(mTag, "用户上麦后查询钻石数量完成 - uid: $toUid")
                                            }
                                        } catch (e: Exception) {
                                            LogUtil.print(mTag, "用户上麦后查询钻石数量失败: ${e.message}")
                                        }
                                    }
                                }
                            })
                        }
                    }
                } catch (e: Exception) {
                    LogUtil.print(mTag, "用户上麦后查询钻石数量异常: ${e.message}")
                }
            }
            else -> {
                // 语音位（4 及以后）
                removeUidFromOtherVideoSeats(toUid, position)
                removeUidFromOtherVoiceSeats(toUid, position)
                // Seats 4 and up map to voiceList at position - 4: seat 7 updates voiceList[3].
                val voiceIndex = position - 4
                val item = voiceList[voiceIndex]
                item.uid = toUid
                item.userName = toName
                item.avatar = toAvatar
                item.status = 1
                item.faceIndex = -1
                item.garlandUrl = garland
                item.userStream = null

                // 刷新对应位置
                soundOnlyAdapter?.notifyItemChanged(voiceIndex)

                // 非本人时播放其音频流
                val config = getAppConfig()
                val myUid = config.uid
                // Another user's voice seat goes through playAccStream, which for positions 4 and
                // up subscribes remote audio; the local user is skipped.
                if (toUid != myUid) {
                    runCatching {
                        playAccStream(toUid, "")
                    }
                }
                // Re-registers voice ripples after the row has rebound.
                scheduleVoiceMicRippleRegistration()
            }
        }
        // Covers and the first window size are rechecked after either branch.
        setVideoCoversVisible()

        checkFirstTextureViewSmall()
    }

    override fun onUserDownMic(uid: String) {
        // An unseated uid resolves to -1, which the position overload rejects.
        val position = getUserPosition(uid)
        onUserDownMic(position)
    }

    override fun onUserDownMic(position: Int) {
        // Positions outside 0..9 are ignored.
        if (position < 0 || position >= mUserCount) {
            return
        }

        if (position < 4) {
            // 视频位（0-3）
            val item = videoList[position]
            // stopPlay must run before the uid is cleared, because it reads
            // videoList[position].uid to stop that user's remote stream.
            stopPlay(position)
            hideVideoOffAvatar(position)
            item.uid = null
            item.userName = null
            item.avatar = null
            item.status = 0
            item.videoStatus = 0
            item.faceIndex = -1
            item.userStream = null
            // "0" is the value the coin merge rules treat as empty, so the next server value for
            // this seat is taken as is.
            item.coinAmount = "0"  // 清除钻石数量
            item.musicPKAmount = "0"
            mAdapter?.notifyItemChanged(position)
            mHandler?.removeMessages(position)
            setVideoCoversVisible()
            checkFirstTextureViewSmall()
            LogUtil.print(mTag, "onUserDownMic: 视频用户下麦，位置=${position}，已清除视频画面")
        } else {
            // 语音位（4 及以后）
            val voiceIndex = position - 4
            // Voice seats only reset the bean and redraw the row; remote audio for the departed
            // uid is not stopped here.
            val item = voiceList[voiceIndex]
            item.uid = null
            item.userName = null
            item.avatar = null
            item.status = 0
            item.videoStatus = 0
            item.faceIndex = -1
            item.userStream = null
            item.coinAmount = "0"  // 清除钻石数量
            item.musicPKAmount = "0"

            // 刷新对应位置
            soundOnlyAdapter?.notifyItemChanged(voiceIndex)

            LogUtil.print(mTag, "onUserDownMic: 语音用户下麦，位置=${position}，已清空钻石数量")
        }
    }

    /**
     * Expects a position from 0 through 9, since the list lookups throw for anything else. Video
     * rows get a partial bind with the "payload" payload; voice rows get a full rebind followed by
     * ripple re-registration.
     */
    override fun onControlMicPosition(position: Int, status: Int) {
        if (position < 4) {
            val item = videoList[position]
            item.status = status
            mAdapter?.notifyItemChanged(position, "payload")
        } else {
            val voiceIndex = position - 4
            val item = voiceList[voiceIndex]
            item.status = status
            soundOnlyAdapter?.notifyItemChanged(voiceIndex)
            scheduleVoiceMicRippleRegistration()
        }
    }

    override fun onControlVideoPosition(position: Int, status: Int) {
        // 仅处理视频麦位（0-3）
        if (position >= 4) return
        // videoStatus is stored and the row partially rebinds even for an empty seat; the camera
        // and playback changes below need an occupant.
        val item = videoList[position]
        item.videoStatus = status
        mAdapter?.notifyItemChanged(position, "quad_mic_extra")
        if (item.isEmpty()) return
        val myUid = getAppConfig().uid
        // The local user's seat drives the local camera; anyone else's seat drives remote
        // playback.
        if (item.uid == myUid) {
            val container = mTextureViewArr[position]
            when (status) {
                -1 -> {
                    // Mutes local video, empties the container so no frozen frame stays, and shows
                    // the avatar placeholder.
                    TRTCManager.muteMineVideo(true, null, 8)
                    // 关闭摄像头时停止渲染本地视频，移除TextureView内容
                    container?.removeAllViews()
                    showVideoOffAvatar(position, item)
                }
                1 -> {
                    hideVideoOffAvatar(position)
                    // 开启摄像头时显示本地视频
                    if (TRTCManager.isLocalCameraCapturing() && container != null && container.childCount > 0) {
                        // With the camera already capturing and a view still in the container,
                        // unmuting is enough.
                        TRTCManager.muteMineVideo(false, null, 8)
                    } else {
                        // Otherwise an existing TextureView child is reused or a new one is added,
                        // and that view is handed to muteMineVideo; with no container, null is
                        // passed.
                        val existing = container?.getChildAt(0) as? TextureView
                        val textView = existing ?: container?.let {
                            TextureView(mContext).apply {
                                layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                            }.also { tv ->
                                // 新建 TextureView 并加入容器
                                it.removeAllViews()
                                it.addView(tv)
                            }
                        }
                        TRTCManager.muteMineVideo(false, textView, 8)
                    }
                }
            }
        } else {
            // 远端：视频状态为 1 时播流，为 -1 时停止播放并显示头像
            when (status) {
                -1 -> {
                    // Status -1 stops the remote stream and shows the avatar; status 1 hides the
                    // avatar and plays again with the stored stream; any other value only updates
                    // the row.
                    stopPlay(position)
                    showVideoOffAvatar(position, item)
                }
                1 -> {
                    hideVideoOffAvatar(position)
                    playAccStream(item.uid, item.userStream ?: "")
                }
            }
        }
    }

    /**
     * 视频麦位关闭摄像头时显示用户头像占位
     */
    private fun showVideoOffAvatar(position: Int, item: LiveVoiceLinkMicBean) {
        // Does nothing before setChatRoomType or for positions outside 0-3.
        val views = mVideoOffAvatarArr ?: return
        val iv = views.getOrNull(position) ?: return
        iv.visibility = View.VISIBLE
        ImgLoader.displayAvatar(mContext, item.avatar, iv)
    }

    private fun hideVideoOffAvatar(position: Int) {
        mVideoOffAvatarArr?.getOrNull(position)?.visibility = View.GONE
    }

    /**
     * 语音室表情（不传随机数）
     */
    override fun onVoiceRoomFace(uid: String, faceIndex: Int) {
        // Delegates with random 0.
        onVoiceRoomFace(uid, faceIndex, 0);
    }

    /**
     * 语音室表情，5 秒后自动清除
     */
    override fun onVoiceRoomFace(uid: String, faceIndex: Int, random: Int) {
        // Any exception in the lookup or update is swallowed by runCatching.
        runCatching {
            val position = getUserPosition(uid)
            // The handler is built on first use with the calling thread's looper, so this must be
            // called from a looper thread. Later calls instead cancel the seat's pending clear, so
            // a new face restarts its five-second window.
            if (mHandler == null) {
                mHandler = object : Handler() {
                    override fun handleMessage(msg: Message) {
                        // msg.what is the global seat. For 0-3 the video bean is cleared; for 4
                        // and up videoList throws IndexOutOfBoundsException and the catch clears
                        // voiceList[what - 4] instead, so what = 6 clears voiceList[2].
                        val position = msg.what
                        try {
                            // 视频位（0-3）
                            val videoItem = videoList[position]
                            videoItem.faceIndex = -1
                            videoItem.faceRandom = 0
                            mAdapter?.notifyItemChanged(position, "voiceRoomFace")
                        } catch (e: IndexOutOfBoundsException) {
                            // 语音位
                            try {
                                val voicePosition = position - 4
                                val voiceItem = voiceList[voicePosition]
                                voiceItem.faceIndex = -1
                                voiceItem.faceRandom = 0
                                soundOnlyAdapter?.notifyItemChanged(voicePosition)
                            } catch (e2: Exception) {
                                // 忽略
                            }
                        }
                    }
                }
            } else {
                mHandler?.removeMessages(position)
            }

            // An unseated uid (-1) shows no face and schedules nothing.
            if (position >= 0 && position < mUserCount) {
                if (position < 4) {
                    // 视频位（0-3）
                    val item = videoList[position]
                    item.faceIndex = faceIndex
                    item.faceRandom = random
                    mAdapter?.notifyItemChanged(position, "voiceRoomFace")
                } else {
                    // 语音位（4 及以后）
                    val voicePosition = position - 4
                    val item = voiceList[voicePosition]
                    item.faceIndex = faceIndex
                    item.faceRandom = random
                    soundOnlyAdapter?.notifyItemChanged(voicePosition)
                }
                // handleMessage clears the face 5000 ms later.
                mHandler?.sendEmptyMessageDelayed(position, 5000)
            }
        }
    }


    override fun setPushMute(pushMute: Boolean) {
        // The flag is kept, and setMute mutes or unmutes local audio and persists the state.
        mPushMute = pushMute
        setMute(pushMute)
    }

    private fun saveMicStatusToLocal(status: Int) {
        try {
            // 仅 roomType 为 2 或 6 时保存静音状态到本地，取不到时按 2 处理
            val roomType = (mContext as LiveActivityV2).roomType ?: 2
            if (roomType != 2 && roomType != 6) {
                Log.d("QuadChatRoomLinkMicTxViewHolder", "非4人间房间，不保存静音状态到本地 - roomType: $roomType")
                return
            }

            val selfUid = appConfig.uid
            val streamName = (mContext as LiveActivityV2).stream
            // The key combines uid, stream name and room type, as in mic_status_<uid>_<stream>_6;
            // getLocalMicStatus reads the same key.
            val key = "mic_status_${selfUid}_${streamName}_${roomType}" // 包含房间类型的key
            val sharedPreferences = mContext.getSharedPreferences("sp_util", 0)
            // apply writes asynchronously; the stored value is -1 for muted and 1 for open, as
            // passed by setMute.
            sharedPreferences.edit().putInt(key, status).apply()
            Log.e("QuadChatRoomLinkMicTxViewHolder", "静音状态已保存到本地: $status (roomType: $roomType)")
        } catch (e: Exception) {
            Log.e("QuadChatRoomLinkMicTxViewHolder", "保存静音状态失败: ${e.message}")
        }
    }

    override fun setPlayerMute(playerMute: Boolean) {
        super.setPlayerMute(playerMute)
        runCatching {
            videoList.forEach {
            }
            voiceList.forEach {
            }
        }
    }

    override fun onCoinChanged(bean: LiveCoinChangeBean?) {
        Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged被调用 - mTag=${mTag}, bean=${bean != null}, coinList size=${bean?.coinList?.size ?: 0}, videoList size=${videoList.size}")
        LogUtil.print(mTag, "onCoinChanged被调用 - bean=${bean != null}, coinList size=${bean?.coinList?.size ?: 0}, videoList size=${videoList.size}")
        
        // 先交给父类处理
        try {
            // The base handler runs first; its exceptions are logged so the seat update below
            // still runs.
            super.onCoinChanged(bean)
        } catch (e: Exception) {
            Log.e("QuadChatRoomLinkMicTxViewHolder", "super.onCoinChanged抛出异常: ${e.message}", e)
            e.printStackTrace()
        }
        
        // A null bean or empty coin list changes nothing and skips the refresh.
        if (bean == null || bean.coinList.isNullOrEmpty()) {
            Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged: bean为空或coinList为空，返回")
            LogUtil.print(mTag, "onCoinChanged: bean为空或coinList为空，返回")
            return
        }
        val coinList = bean.coinList!!
        
        // 记录收到的bean.coinList
        coinList.forEachIndexed { index, it ->
            Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged - coinList[$index]: uid=${it.uid}, coin=${it.coin}")
            LogUtil.print(mTag, "onCoinChanged - coinList[$index]: uid=${it.uid}, coin=${it.coin}")
        }
        
        // 记录更新前的videoList
        videoList.forEachIndexed { index, it ->
            Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged - videoList[$index]: uid=${it.uid}, coinAmount=${it.coinAmount}, isEmpty=${it.isEmpty()}")
            LogUtil.print(mTag, "onCoinChanged - videoList[$index]: uid=${it.uid}, coinAmount=${it.coinAmount}, isEmpty=${it.isEmpty()}")
        }
        
        // 直接在videoList中更新数据，确保position对应正确
        videoList.forEachIndexed { position, value ->
            if (!value.uid.isNullOrEmpty()) {
                Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged: 检查位置$position, uid=${value.uid}, 当前coinAmount=${value.coinAmount}")
                LogUtil.print(mTag, "onCoinChanged: 检查位置$position, uid=${value.uid}, 当前coinAmount=${value.coinAmount}")
                // 从bean.coinList中查找匹配的uid
                val coinBean = coinList.find { it.uid == value.uid }
                if (coinBean != null) {
                    val newValue = coinBean.coin
                    val currentValue = value.coinAmount
                    Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged: 位置${position}找到匹配uid=${value.uid}, 新值=$newValue, 当前值=$currentValue")
                    LogUtil.print(mTag, "onCoinChanged: 位置${position}找到匹配uid=${value.uid}, 新值=$newValue, 当前值=$currentValue")
                    
                    Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged: 位置${position}开始比较 - 新值=$newValue, 当前值=$currentValue")
                    // A new value that is empty or "0" never replaces the current one.
                    if (!newValue.isNullOrEmpty() && newValue != "0") {
                        if (!currentValue.isNullOrEmpty() && currentValue != "0") {
                            Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged: 位置${position}进入else分支，准备比较数值")
                            try {
                                // 尝试转换为数字进行比较
                                val newCoinLong = newValue.toLongOrNull()
                                val currentCoinLong = currentValue.toLongOrNull()
                                Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged: 位置${position}转换结果 - newValue=$newCoinLong, currentValue=$currentCoinLong")
                                
                                if (newCoinLong != null && currentCoinLong != null) {
                                    // Counts never go down here: current "120" with new "100" is
                                    // kept, with new "150" it becomes "150".
                                    val shouldUpdate = newCoinLong >= currentCoinLong
                                    Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged: 位置${position}两个值都能转换为Long，比较: $newCoinLong >= $currentCoinLong = $shouldUpdate")
                                    // 只有当新值大于等于当前值时才更新（避免显示减少）
                                    if (newCoinLong >= currentCoinLong) {
                                        Log.e("QuadChatRoomLinkMicTxViewHolder", "更新钻石数量：新值=${newValue} >= 当前值=${currentValue}，使用新值")
                                        // 直接更新videoList中对应position的数据
                                        value.coinAmount = newValue
                                        Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged: 位置${position}设置coinAmount后，立即读取格式化值=${value.coinAmount}")
                                        LogUtil.print(mTag, "更新钻石数量：新值=${newValue} >= 当前值=${currentValue}，使用新值")
                                    } else {
                                        Log.e("QuadChatRoomLinkMicTxViewHolder", "跳过更新钻石数量：新值=${newValue} < 当前值=${currentValue}，保持当前值")
                                        LogUtil.print(mTag, "跳过更新钻石数量：新值=${newValue} < 当前值=${currentValue}，保持当前值")
                                    }
                                } else {
                                    // 如果无法转换为数字，直接使用新值（可能是字符串格式）
                                    Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged: 位置${position}无法转换为Long（当前值可能是格式化值=${currentValue}），直接使用新值更新=${newValue}")
                                    // When either value is not a plain long, such as a formatted
                                    // "1.2k", the new value is taken without comparison.
                                    value.coinAmount = newValue
                                    Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged: 位置${position}设置coinAmount后，立即读取格式化值=${value.coinAmount}")
                                    LogUtil.print(mTag, "更新钻石数量（无法转换为Long，直接使用新值）：新值=${newValue}，当前值=${currentValue}")
                                }
                            } catch (e: Exception) {
                                Log.e("QuadChatRoomLinkMicTxViewHolder", "比较钻石数量失败: ${e.message}，保持当前值=${currentValue}", e)
                                LogUtil.print(mTag, "比较钻石数量失败: ${e.message}，保持当前值=${currentValue}")
                            }
                        } else {
                            Log.e("QuadChatRoomLinkMicTxViewHolder", "更新钻石数量：当前值为空或0，使用新值=${newValue}")
                            // 当前值为空或0，直接使用新值
                            value.coinAmount = newValue
                            Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged: 位置${position}设置coinAmount后，立即读取格式化值=${value.coinAmount}")
                            LogUtil.print(mTag, "更新钻石数量：当前值为空或0，使用新值=${newValue}")
                        }
                    } else {
                        Log.e("QuadChatRoomLinkMicTxViewHolder", "跳过更新钻石数量：新值为空或0，保持当前值=${currentValue}")
                        LogUtil.print(mTag, "跳过更新钻石数量：新值为空或0，保持当前值=${currentValue}")
                    }
                    Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged: 位置${position}比较完成，最终coinAmount=${value.coinAmount}")
                } else {
                    Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged: 位置${position}的uid=${value.uid}在coinList中未找到匹配项")
                    LogUtil.print(mTag, "onCoinChanged: 位置${position}的uid=${value.uid}在coinList中未找到匹配项")
                }
            } else {
                Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged: 位置${position}的uid为空，跳过更新")
                LogUtil.print(mTag, "onCoinChanged: 位置${position}的uid为空，跳过更新")
            }
        }
        
        // 记录更新后的videoList
        videoList.forEachIndexed { index, it ->
            Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged: notifyDataSetChanged前 - 位置$index, uid=${it.uid}, coinAmount格式化值=${it.coinAmount}")
            LogUtil.print(mTag, "onCoinChanged: notifyDataSetChanged前 - 位置$index, uid=${it.uid}, coinAmount格式化值=${it.coinAmount}")
        }
        
        Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged: 准备调用notifyDataSetChanged刷新UI, mAdapter=${mAdapter != null}, mAdapter类型=${mAdapter?.javaClass?.simpleName}")
        LogUtil.print(mTag, "onCoinChanged: 准备调用notifyDataSetChanged刷新UI, mAdapter=${mAdapter != null}")
        // One full refresh of the video grid after all seats are checked, whether or not any value
        // changed.
        mAdapter?.notifyDataSetChanged()
        Log.e("QuadChatRoomLinkMicTxViewHolder", "onCoinChanged: notifyDataSetChanged调用完成")
        LogUtil.print(mTag, "onCoinChanged: notifyDataSetChanged调用完成")
    }

    override fun onSendGarland(toUid: String, garlandUrl: String) {
        // The cast throws if the adapter is not a LiveVideoLinkMicAdapterV2, and runCatching then
        // skips the voice part as well. Only the first bean holding the uid in each list gets the
        // garland.
        runCatching {
            (mAdapter as LiveVideoLinkMicAdapterV2).run {
                list.find { it.uid == toUid }?.apply {
                    this.garlandUrl = garlandUrl
                    notifyItemChanged(list.indexOf(this))
                }
            }
            // The voice bean is found through the adapter's dataList, and the whole voice list
            // refreshes when there is a match.
            soundOnlyAdapter?.dataList?.find { it.uid == toUid }?.apply {
                this.garlandUrl = garlandUrl
                soundOnlyAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun setMute(pushMute: Boolean) {
        if (pushMute) {
            TRTCManager.muteMineAudio(true)
        } else {
            TRTCManager.muteMineAudio(false)
        }
        // Persists -1 for muted and 1 for open; saveMicStatusToLocal ignores other room types.
        saveMicStatusToLocal(if (pushMute) -1 else 1)
    }

    /*开始推流*/
    override fun startPush(pushUrl: String, pushListener: LivePushListener) {
        // Push type follows the room type, not the seat. mAudPosition is not updated here, so
        // startVideoPush uses its earlier value or the local uid's seat.
        mLivePushListener = pushListener

        if ((mContext as LiveActivityV2).isChatRoomTypeVideo()) {
            startVideoPush(pushUrl)
        } else {
            startVoicePush(pushUrl)
        }
    }

    override fun startPush(
        pushUrl: String,
        audPosition: Int?,
        pushListener: LivePushListener?
    ) {
        // Seat and URL are stored before pushing so startVideoPush can pick the seat from
        // mAudPosition.
        mLivePushListener = pushListener
        mAudPosition = audPosition
        mPushUrl = pushUrl
        // Shadows the parameter, treating a null seat as 0.
        val audPosition = audPosition ?: 0

        Log.d(mTag, "startPush: $pushUrl")
        // Seats below 4 are video seats read from videoList; seats 4 and up are voice seats read
        // from voiceList at audPosition - 4, so seat 5 maps to voiceList[1]. A null position
        // counts as seat 0.
        if ((audPosition ?: 0) < 4) {
            // A video seat whose camera is off gets an audio-only push plus the camera-off UI from
            // onControlVideoPosition; otherwise startVideoPush runs. Either way the microphone
            // follows the seat's status, -1 meaning muted.
            val targetItem = videoList.getOrNull(audPosition!!)
            if (targetItem != null && !targetItem.isEmpty && targetItem.videoStatus == -1) {
                LogUtil.print(mTag, "startPush: video_status=-1，跳过摄像头推流")
                TRTCManager.startPushAudio()
                onControlVideoPosition(audPosition, -1)
                try {
                    // setMute also persists the state; any failure is ignored.
                    setMute(targetItem.status == -1)
                } catch (_: Throwable) {
                }
            } else {
                startVideoPush(pushUrl)
                Log.e("QuadChatRoomLinkMicTxViewHolder", "使用服务器状态设置静音: ${videoList[audPosition!!].status}")
                try {
                    val targetMicStatus = videoList[audPosition!!].status
                    setMute(targetMicStatus == -1)
                } catch (_: Throwable) {
                }
            }
        } else {
            // Voice seats push audio only; seat 6 takes its mute state from voiceList[2].status.
            startVoicePush(pushUrl)
            Log.e("QuadChatRoomLinkMicTxViewHolder", "使用服务器状态设置静音: ${voiceList[audPosition!! - 4].status}")
            try {
                val targetMicStatus = voiceList[audPosition!! - 4].status
                setMute(targetMicStatus == -1)
            } catch (_: Throwable) {
            }
        }
    }

    private fun getLocalMicStatus(): Int {
        // Returns -999 when nothing is stored, when the room type is not 2 or 6, or when reading
        // fails; any other value is what saveMicStatusToLocal wrote.
        return try {
            val roomType = (mContext as LiveActivityV2).roomType ?: 2
            if (roomType != 2 && roomType != 6) {
                Log.d("QuadChatRoomLinkMicTxViewHolder", "非4人间房间，不读取本地保存的静音状态 - roomType: $roomType")
                -999
            } else {
                val key = "mic_status_${getAppConfig().uid}_${(mContext as LiveActivityV2).stream}_$roomType"
                val sp = mContext.getSharedPreferences("sp_util", Context.MODE_PRIVATE)
                val value = sp.getInt(key, -999)
                value
            }
        } catch (e: Exception) {
            Log.e("QuadChatRoomLinkMicTxViewHolder", "获取本地静音状态失败: ${e.message}")
            -999
        }
    }

    private fun startVideoPush(pushUrl: String) {
        // Stored seat when it lies in 0..9; otherwise the local uid's seat, which is -1 when
        // unseated.
        var pos = if (mAudPosition != null && mAudPosition!! >= 0 && mAudPosition!! < mUserCount) {
            mAudPosition!!
        } else {
            getUserPosition(CommonAppConfig.getInstance().uid)
        }

        // Voice seats and -1 fall through without pushing, and the listener is not told.
        if (pos in 0..3) {
            // 已经在本地采集/推流，直接切换分辨率并更新状态，避免重复创建TextureView
            if (TRTCManager.isLocalCameraCapturing()) {
                // With the camera already capturing, only the resolution switches and the push is
                // reported as started, so no second TextureView is created.
                TRTCManager.switchMicVideoResolution(8)
                mPushUrl = pushUrl
                mPushSucceed = true
                mLivePushListener?.onPushStart()
                return
            }

            //找到显示位置
            val textureView = mTextureViewArr[pos]
            // No container means no push.
            textureView?.let { container ->
                // 确保contentView可见，保证推流能正常进行
                try {
                    val contentView = getContentView()
                    if (contentView != null) {
                        if (contentView.visibility != View.VISIBLE) {
                            contentView.visibility = View.VISIBLE
                            LogUtil.print(mTag, "startVideoPush: 恢复显示contentView，确保推流正常")
                        }
                    }

                    // 确保playerGroup可见
                    val playerGroup = getPlayerGroup()
                    if (playerGroup != null) {
                        if (playerGroup.visibility != View.VISIBLE) {
                            playerGroup.visibility = View.VISIBLE
                            LogUtil.print(
                                mTag,
                                "startVideoPush: 恢复显示playerGroup，确保推流正常"
                            )
                        }
                    }
                } catch (e: Exception) {
                    LogUtil.print(mTag, "startVideoPush: 恢复显示父容器失败: ${e.message}")
                }

                // 确保容器可见
                if (container.visibility != View.VISIBLE) {
                    container.visibility = View.VISIBLE
                }

                val targetContainer = container
                // The container is emptied and given a fresh full-size TextureView for the local
                // preview.
                targetContainer.removeAllViews()
                // 创建TextureView
                val surfaceView = TextureView(mContext)
                surfaceView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // The container tag is then set to the local uid, the same uid-in-tag convention
                // playback uses, so shouldStartPlayAccStream treats this container as bound to
                // that uid.
                targetContainer.addView(surfaceView)
                // 绑定为当前推流容器
                targetContainer.tag = CommonAppConfig.getInstance().uid

                // 启动推流
                Log.e("devlog", "观众上牌直播设置4人分辨率")
                // Starts the camera push into the new view with the numeric local uid; volume
                // indication is then enabled, and the listener is told before mPushSucceed is set.
                TRTCManager.startPushVideo(
                    surfaceView,
                    CommonAppConfig.getInstance().intUid,
                    8
                )
                TRTCManager.enableAudioVolumeIndication(300, 3, true)

                mLivePushListener?.onPushStart()
                mPushSucceed = true
            }
        }
    }

    private fun startVoicePush(pushUrl: String) {
        // Audio-only push with volume indication; here mPushSucceed is set before the listener is
        // told.
        TRTCManager.startPushAudio()
        TRTCManager.enableAudioVolumeIndication(300, 3, true)
        mPushSucceed = true
        mLivePushListener?.onPushStart()
    }

    /*主播停止推流*/
    override fun stopPush() {
        // Video rooms stop the video push for the local numeric uid; other rooms stop the audio
        // push.
        if ((mContext as LiveActivityV2).isChatRoomTypeVideo()) {
            TRTCManager.stopPushVideo(CommonAppConfig.getInstance().intUid)
        } else {
            TRTCManager.stopPushAudio()
        }
    }

    /*停止播放*/
    override fun  stopPlay(uid: String) {
        // 同步停止 TRTC 播放（若使用 TRTC 播放接口）
        TRTCManager.stopPlayRTC(uid.toInt())

        // The uid's seat is looked up after TRTC playback stops; an unseated uid gives -1 and the
        // position overload returns.
        stopPlay(getUserPosition(uid))
    }

    /*停止播放*/
    override fun stopPlay(position: Int) {
        // Positions 4-9 pass this check but do nothing below, since only video seats have
        // containers.
        if (position < 0 || position >= mUserCount) {
            return
        }
        // 只有当位置有效且容器存在时才执行释放操作
        LogUtil.print(mTag, "停止position$position" + "的播放")
        // For a video seat with a container the steps run in order: stop the remote stream,
        // release the SurfaceTexture, then reset the container.
        if (position < 4 && mTextureViewArr[position] != null) {
            LogUtil.print(mTag, "停止position$position" + "的播放")
            // 获取容器和当前tag，打印关键信息便于排查
            val container = mTextureViewArr[position]
            val currentUid = videoList[position].uid
            Log.e(
                "LeaveVideoTrace",
                "stopPlay pos=$position uid=$currentUid childCount=${container?.childCount} tag=${container?.tag} vis=${container?.visibility}"
            )

            // 先停止远端 TRTC 实例的播放
            // 拉流停止
            if (!currentUid.isNullOrEmpty()) {
                try {
                    // uid.toInt throws for non-numeric uids; the catch logs and continues with the
                    // release.
                    TRTCManager.stopPlayRTC(videoList[position].uid.toInt())
                    LogUtil.print(mTag, "停止播放RTC，uid=${videoList[position].uid}")
                } catch (e: Exception) {
                    LogUtil.print(mTag, "停止播放RTC失败: ${e.message}")
                }
            }
            // 确保释放SurfaceTexture
            val view = container?.getChildAt(0) as? TextureView
            // The old SurfaceTexture is released before its view is removed.
            if (view != null) {
                try {
                    view.surfaceTexture?.release()
                } catch (e: Exception) {
                    LogUtil.print(mTag, "释放SurfaceTexture失败: ${e.message}")
                }
            }

            // 清理容器
            container?.removeAllViews()
            // Clearing the tag makes shouldStartPlayAccStream report true for the next uid played
            // here.
            container?.tag = null
            container?.invalidate()
            // INVISIBLE keeps the grid cell's size; stopAllPlay skips containers left in this
            // state.
            container?.visibility = View.INVISIBLE

            LogUtil.print(mTag, "已停止position$position" + "的播放并隐藏容器")
        }
    }

    /*清理所有播放*/
    override fun stopAllPlay() {
        // 停止所有位置的播放
        videoList.forEach { uid->
            uid.uid?.let {
                // Stops TRTC playback for every occupied video seat uid, the local one included.
                TRTCManager.stopPlayRTC(
                    it.toInt()
                )
            }
        }


        // 清理所有容器
        for (i in 1 until mTextureViewArr.size) {
            // Starts at 1, so the first container and its preview are kept.
            val container = mTextureViewArr[i]
            // Containers already INVISIBLE were cleared by stopPlay; the others are emptied,
            // untagged and set to GONE.
            if (container != null && container.visibility != View.INVISIBLE) { // 跳过INVISIBLE的容器
                val view = container.getChildAt(0) as? TextureView
                if (view != null) {
                    try {
                        view.surfaceTexture?.release()
                    } catch (e: Exception) {
                        LogUtil.print(mTag, "释放SurfaceTexture失败: ${e.message}")
                    }
                }
                container.removeAllViews()
                container.tag = null
                container.visibility = View.GONE
            }
        }
    }

    /*
     * 使用腾讯 TRTC SDK 的视频连麦 ViewHolder
     */

    override fun playAccStream(uid: String, userStream: String) {
        // Unseated uids are ignored; the position decides between video playback and voice audio
        // subscription.
        val position = getUserPosition(uid)
        if (position < 0 || position >= mUserCount) {
            return
        }
        if (position < 4) {
            val bean = videoList[position]
            // The stream is stored before any early return, so a later call such as
            // updateUserLeave can play it.
            bean.userStream = userStream
            // Camera off: the container is cleared and the avatar shown instead of playing.
            if (bean.videoStatus == -1) {
                LogUtil.print(mTag, "playAccStream: 用户已闭视频，显示头像 uid=$uid")
                stopPlay(position)
                showVideoOffAvatar(position, bean)
                return
            }
            hideVideoOffAvatar(position)
            LogUtil.print(mTag, "显示并播放麦位" + (position + 1) + "(" + bean.userName + ")的mTextureViewArr")

            // Throws NumberFormatException for a uid that is not a plain integer.
            val uidInt = uid.toInt()
            val container = mTextureViewArr[position]
            if (container != null) {
                // The content view and player group are forced visible first; failures are logged.
                try {
                    contentView?.let { cv ->
                        if (cv.visibility != View.VISIBLE) {
                            cv.visibility = View.VISIBLE
                            LogUtil.print(
                                mTag,
                                "playAccStream: 恢复显示contentView，确保视频播放正常，position=${position + 1}"
                            )
                        }
                    }
                    getPlayerGroup()?.let { pg ->
                        if (pg.visibility != View.VISIBLE) {
                            pg.visibility = View.VISIBLE
                            LogUtil.print(
                                mTag,
                                "playAccStream: 恢复显示playerGroup，确保视频播放正常，position=${position + 1}"
                            )
                        }
                    }
                } catch (e: Exception) {
                    LogUtil.print(mTag, "playAccStream: 恢复显示父容器失败: ${e.message}")
                }
                // The tag holds the uid last bound here; wasGone records whether the container was
                // hidden before this call.
                val oldUid = container.tag as? String
                val child0 = container.getChildAt(0)
                val wasGone = container.visibility != View.VISIBLE
                Log.e(
                    "LeaveVideoTrace",
                    "playAccStream uid=$uid pos=$position foreground=${bean.isIs_foreground} " +
                        "videoStatus=${bean.videoStatus} containerVis=${container.visibility} " +
                        "childCount=${container.childCount} child0=${child0?.javaClass?.simpleName} " +
                        "tag=$oldUid size=${container.width}x${container.height} " +
                        "attached=${container.isAttachedToWindow} wasGone=$wasGone"
                )

                // A user not in the foreground only has the container hidden; the stored stream
                // lets a later call bind once the user returns.
                if (!bean.isIs_foreground) {
                    container.visibility = View.GONE
                    Log.e(
                        "LeaveVideoTrace",
                        "playAccStream hide only uid=$uid pos=$position skipBind"
                    )
                    return
                }

                // Shown again before binding so the new TextureView can be measured.
                container.visibility = View.VISIBLE

                // Counts as already bound only when the tag matches this uid, a child exists that
                // is not a TextureView, and TRTCManager reports a remote view bound for the uid.
                val alreadyBoundToTrtc =
                    oldUid == uid &&
                        child0 != null &&
                        (child0 !is TextureView && TRTCManager.isRemoteViewBound(uidInt))
                if (alreadyBoundToTrtc && !wasGone) {
                    Log.e(
                        "LeaveVideoTrace",
                        "playAccStream SKIP startPlayRTC uid=$uid pos=$position reason=alreadyBound tag=$oldUid child0=${child0?.javaClass?.simpleName}"
                    )
                } else {
                    Log.e(
                        "LeaveVideoTrace",
                        "playAccStream WILL bind uid=$uid pos=$position wasGone=$wasGone child0=${child0?.javaClass?.simpleName} tag=$oldUid"
                    )
                    // Every other case, and any container that was hidden, rebinds a fresh
                    // TextureView.
                    bindRemoteVideoToContainer(container, uid, uidInt, position, oldUid)
                }
            }
        } else {
            // Voice seats record the stream and subscribe remote audio; no container is involved.
            val voicePos = position - 4
            val bean = voiceList[voicePos]
            bean.userStream = userStream
            LogUtil.print(mTag, "position" + position + "(" + bean.userName + ")开始订阅语音麦位音频")
            subscribeVoiceMicAudio(uid)
        }
    }

    /**
     * 停止旧 uid 的播放，为远端视频重新创建并绑定 TextureView。
     */
    private fun bindRemoteVideoToContainer(
        container: FrameLayout,
        uid: String,
        uidInt: Int,
        position: Int,
        previousUid: String?
    ) {
        // The previous uid's remote playback is stopped first; a non-numeric uid fails inside
        // runCatching and is logged.
        if (!previousUid.isNullOrEmpty()) {
            runCatching {
                TRTCManager.stopPlayRTC(previousUid.toInt())
                LogUtil.print(
                    mTag,
                    "麦位${position + 1}停止旧流，oldUid=$previousUid, newUid=$uid"
                )
            }.onFailure { e ->
                LogUtil.print(mTag, "停止旧流失败: ${e.message}")
            }
        }

        // 切换 TextureView 前释放旧 SurfaceTexture
        (container.getChildAt(0) as? TextureView)?.let { oldTv ->
            try {
                oldTv.surfaceTexture?.release()
            } catch (e: Exception) {
                LogUtil.print(mTag, "释放旧SurfaceTexture失败: ${e.message}")
            }
        }
        // A new TextureView replaces the old child, whose SurfaceTexture was just released.
        container.removeAllViews()
        val textureView = TextureView(mContext)
        textureView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        container.addView(textureView)
        // Tagging with the uid lets shouldStartPlayAccStream and the next playAccStream recognise
        // this binding.
        container.tag = uid

        // Playback starts only once the new view has a size.
        startPlayRtcAfterLaidOut(container, textureView, uid, uidInt, position)
    }

    /**
     * 等 TextureView 布局出尺寸后再 startPlayRTC；尺寸为 0 时每 200ms 重试，最多 3 次。
     */
    private fun startPlayRtcAfterLaidOut(
        container: FrameLayout,
        textureView: TextureView,
        uid: String,
        uidInt: Int,
        position: Int
    ) {
        // Posted so it runs after the container's pending layout.
        textureView.post {
            val userBean = videoList.getOrNull(position)
            // Drops the request if the seat now holds another uid or none.
            if (userBean?.uid != uid) {
                LogUtil.print(
                    mTag,
                    "麦位${position + 1}用户已下麦或改变，取消播放，uid=$uid"
                )
                return@post
            }
            // Drops it if the user left the foreground in the meantime.
            if (!userBean.isIs_foreground) {
                Log.e("LeaveVideoTrace", "startPlayRtcAfterLaidOut skip, user left again uid=$uid")
                return@post
            }
            // A view that already has a size starts playback at once.
            if (textureView.width > 0 && textureView.height > 0) {
                Log.e(
                    "LeaveVideoTrace",
                    "playAccStream startPlayRTC uid=$uid pos=$position tv=${textureView.width}x${textureView.height} attached=${textureView.isAttachedToWindow}"
                )
                TRTCManager.startPlayRTC(uidInt, textureView)
                LogUtil.print(mTag, "麦位${position + 1}(${userBean.userName})开始播放")
            } else {
                LogUtil.print(mTag, "麦位${position + 1}TextureView尺寸为0，延迟播放")
                // Up to three retries, 200 ms apart. Trace: first check size 0, retry 1 posted; at
                // 200 ms still 0, retry 2; at 400 ms retry 3; at 600 ms still 0, retryCount equals
                // 3 and playback is abandoned.
                val maxRetries = 3
                var retryCount = 0
                var retryRunnable: Runnable? = null
                fun retryPlay() {
                    val checkUserBean = videoList.getOrNull(position)
                    if (checkUserBean?.uid != uid) {
                        LogUtil.print(
                            mTag,
                            "麦位${position + 1}用户已下麦或改变，取消重试，uid=$uid"
                        )
                        try {
                            retryRunnable?.let { textureView.removeCallbacks(it) }
                        } catch (e: Exception) {
                            LogUtil.print(mTag, "取消重试失败: ${e.message}")
                        }
                        return
                    }
                    // Each call either posts one more attempt or, once three have been posted,
                    // logs and stops.
                    if (retryCount < maxRetries) {
                        retryCount++
                        retryRunnable = Runnable {
                            val currentUserBean = videoList.getOrNull(position)
                            // Each attempt rechecks the occupant and the foreground flag.
                            if (currentUserBean != null && currentUserBean.uid == uid && currentUserBean.isIs_foreground) {
                                val currentTv = container.getChildAt(0) as? TextureView
                                // It also requires the container's first child to be this exact
                                // view; a rebind in between replaces it and ends the chain.
                                if (currentTv != null && currentTv == textureView) {
                                    if (textureView.width > 0 && textureView.height > 0) {
                                        Log.e(
                                            "LeaveVideoTrace",
                                            "playAccStream startPlayRTC retry=$retryCount uid=$uid pos=$position tv=${textureView.width}x${textureView.height}"
                                        )
                                        TRTCManager.startPlayRTC(uidInt, textureView)
                                        LogUtil.print(
                                            mTag,
                                            "麦位${position + 1}(${currentUserBean.userName})延迟播放成功（第${retryCount}次重试）"
                                        )
                                    } else {
                                        LogUtil.print(
                                            mTag,
                                            "麦位${position + 1}TextureView尺寸仍为0，继续重试（$retryCount/${maxRetries}）"
                                        )
                                        // Still no size: recurses, which posts the next attempt or
                                        // gives up.
                                        retryPlay()
                                    }
                                    return@Runnable
                                }
                                LogUtil.print(
                                    mTag,
                                    "麦位${position + 1}TextureView已被移除，取消播放，uid=$uid"
                                )
                                return@Runnable
                            }
                            LogUtil.print(
                                mTag,
                                "麦位${position + 1}用户已下麦或离开，取消播放，uid=$uid"
                            )
                        }
                        // Posted on the TextureView itself, 200 ms later.
                        textureView.postDelayed(retryRunnable!!, 200L)
                    } else {
                        // After the third retry the stream stays unplayed until another
                        // playAccStream call.
                        Log.e(
                            "LeaveVideoTrace",
                            "playAccStream give up uid=$uid pos=$position size=0"
                        )
                        LogUtil.print(
                            mTag,
                            "麦位${position + 1}TextureView尺寸一直为0，放弃播放"
                        )
                    }
                }
                retryPlay()
            }
        }
    }

    /**
     * 确保语音麦位的远端音频可播放，并注册音波纹；跳过空 uid 与自己。
     */
    private fun subscribeVoiceMicAudio(uid: String) {
        // Blank uids and the local uid are skipped; failures are logged rather than thrown.
        if (uid.isBlank() || uid == appConfig.uid) return
        try {
            ensureVoiceMicRemoteAudio(uid)
            scheduleVoiceMicRippleRegistration()
        } catch (e: Exception) {
            LogUtil.print(mTag, "语音麦位订阅远端音频失败 uid=$uid: ${e.message}")
        }
    }

    /**
     * 订阅所有语音麦位的远端音频流（跳过空麦位与自己）。
     */
    fun subscribeAllVoiceMicAudio() {
        // Every occupied voice seat other than the local user gets its remote audio ensured; each
        // failure is logged and the loop continues.
        val myUid = appConfig.uid
        voiceList.forEach { voiceBean ->
            if (!voiceBean.isEmpty && !voiceBean.uid.isNullOrBlank() && voiceBean.uid != myUid) {
                try {
                    // The isNullOrBlank check above guarantees the uid here is non-null.
                    ensureVoiceMicRemoteAudio(voiceBean.uid!!)
                    LogUtil.print(
                        mTag,
                        "subscribeAllVoiceMicAudio: uid=${voiceBean.uid}, name=${voiceBean.userName}"
                    )
                } catch (e: Exception) {
                    LogUtil.print(mTag, "subscribeAllVoiceMicAudio 失败 uid=${voiceBean.uid}: ${e.message}")
                }
            }
        }
    }

    /**
     * 本端推流时对新订阅的语音麦位 uid 短暂静音以避免回声；未推流时直接播放。
     */
    private fun ensureVoiceMicRemoteAudio(uid: String) {
        // Non-numeric uids are ignored, since the TRTC calls take integer uids.
        val trtcUid = uid.toIntOrNull() ?: return
        // Volume indication is re-enabled on every call.
        TRTCManager.enableAudioVolumeIndication(300, 3, true)

        // 回声保护生效时只记录该 uid，不改变静音状态
        if (TRTCManager.isVoiceMicEchoGuardActive) {
            // While the echo guard is active the uid is only recorded, with 0, if unseen; its mute
            // state is not touched.
            if (voiceMicEchoUnmuteAt[trtcUid] == null) {
                voiceMicEchoUnmuteAt[trtcUid] = 0L
            }
            return
        }

        // 未推流时直接播放，不做延迟
        val publisherActive = TRTCManager.isMicPublisherActive()
        // Without an active publisher the uid is marked 0 and unmuted at once.
        if (!publisherActive) {
            voiceMicEchoUnmuteAt[trtcUid] = 0L
            TRTCManager.muteRemoteAudio(trtcUid, false)
            return
        }

        // 推流中首次订阅时短暂静音，延迟后按令牌解除
        val now = SystemClock.uptimeMillis()
        // While publishing there are three cases: first sight mutes and schedules an unmute; 0 or
        // a past due time unmutes now; a due time still ahead does nothing and the pending unmute
        // finishes the job.
        val unmuteAt = voiceMicEchoUnmuteAt[trtcUid]
        when {
            // Example: with now = 10000 and a helper delay of 500, the uid is muted, its token
            // goes from 0 to 1, unmuteAt becomes 10500; a call at 10300 changes nothing, while one
            // at 10600 unmutes directly.
            unmuteAt == null -> {
                TRTCManager.muteRemoteAudio(trtcUid, true)
                val token = (voiceMicEchoToken[trtcUid] ?: 0) + 1
                voiceMicEchoToken[trtcUid] = token
                val delay = MicEchoAudioHelper.voicePublisherUnmuteDelayMs()
                voiceMicEchoUnmuteAt[trtcUid] = now + delay
                // The posted unmute runs only if the token still equals the captured one;
                // clearVoiceMicBean removes the token, which makes it skip.
                voiceMicEchoHandler.postDelayed({
                    if (voiceMicEchoToken[trtcUid] != token) return@postDelayed
                    TRTCManager.muteRemoteAudio(trtcUid, false)
                }, delay)
            }
            unmuteAt == 0L || now >= unmuteAt -> TRTCManager.muteRemoteAudio(trtcUid, false)
        }
    }

    override fun getUserPosition(uid: String): Int {
        // Empty uids are never seated.
        if (TextUtils.isEmpty(uid)) return -1

        // 检查视频麦位列表（0-3）
        videoList.forEachIndexed { index, bean ->
            if (uid == bean.uid) {
                return index
            }
        }

        // 检查语音麦位列表（从 4 开始）
        voiceList.forEachIndexed { index, bean ->
            if (uid == bean.uid) {
                // The first match wins, video seats before voice seats; voiceList[2] is global
                // seat 6.
                return index + 4 // position 从 4 开始对应 voiceList[0]
            }
        }

        return -1
    }

    override fun getUserBean(position: Int): LiveVoiceLinkMicBean? {
        // Returns null outside 0..9 and the seat's bean otherwise, even when that seat is empty.
        return if (position >= 0 && position < mUserCount) {
            if (position < 4) {
                videoList[position]
            } else {
                voiceList[position - 4] // position 从 4 开始对应 voiceList[0]
            }
        } else {
            null
        }
    }

    override fun getUserBean(toUid: String): LiveVoiceLinkMicBean? {
        // An unseated uid gives -1 and so null.
        return getUserBean(getUserPosition(toUid))
    }

    override fun getUserStreamForMix(): List<LiveVoiceMixUserBean>? {
        var mixList: MutableList<LiveVoiceMixUserBean>? = null
        // 从 0 开始遍历
        Log.e("LIVEMX", "videoList:" + videoList.size +" voiceList:" + voiceList.size)
        // Walks all ten global positions, reading the bean from the matching list.
        for (i in 0 until mUserCount) {
            val item = if (i < 4) {
                Log.e("LIVEMX", "取到视频用户$i: "+ JSON.toJSON(videoList[i]))
                videoList[i]
            } else {
                Log.e("LIVEMX", "取到音频用户$i: "+ JSON.toJSON(voiceList[i - 4]))
                voiceList[i - 4]
            }

            // 只混"已上麦"的观众，未上麦(0)不参与混流。
            if (item.status == 0) continue

            // A seat joins the mix only with a status other than 0, uid and stream both present
            // and non-empty, and a uid that is not the local user's.
            val uid = item.uid ?: continue
            val userStream = item.userStream ?: continue
            //空流、自己的流都不加入
            if (!TextUtils.isEmpty(uid) && uid != CommonAppConfig.getInstance().uid && !TextUtils.isEmpty(userStream)) {
                // The list is created on first use, and the method returns an empty list rather
                // than null when nothing qualifies.
                mixList = mixList ?: mutableListOf()
                Log.e("LIVEMX", "加入混流用户"+ JSON.toJSONString(LiveVoiceMixUserBean(i, uid, userStream)))
                mixList.add(LiveVoiceMixUserBean(i, uid, userStream))

            }
        }
        //没有混流用户的话返回空列表
        return mixList ?: emptyList()
    }

    private fun refreshMicListExtraFromServer(arr: JSONArray) {
        // 按 index 对齐本地麦位，并刷新已知字段；
        // 有字段变化才 notify，避免无关刷新引起麦位重绘。
        val n = minOf(arr.size, mUserCount)
        // Server entries are aligned by index with global seats, capped at ten; a shorter array
        // leaves the remaining seats as they are.
        for (i in 0 until n) {
            val jo = arr.getJSONObject(i)
            val serverUid = JSONUtil.getStringOrNull(jo, "id")
            // 服务端字段名是 coin_amount（不是 coinAmount）
            val serverCoinAmount = JSONUtil.getStringOrNull(jo, "coin_amount")
            // Video seats merge coins, gift and extras; voice seats merge coins and extras only.
            if (i < 4) {
                val bean = videoList[i]
                val coinChanged = applyCoinAmountFromServer(bean, bean.uid, serverUid, serverCoinAmount)
                // 仅在 gifticon/giftId 与本地不同时才算礼物变化。
                val giftChanged = applyGiftFromServer(bean, jo)
                val micExtraChanged = applyVideoMicExtraFromServer(bean, jo)
                if (coinChanged || giftChanged || micExtraChanged) {
                    // Only seats where something changed get a partial rebind with the
                    // extra-fields payload.
                    mAdapter?.notifyItemChanged(i, "quad_mic_extra")
                }
            } else {
                val vi = i - 4
                val bean = voiceList[vi]
                val coinChanged = applyCoinAmountFromServer(bean, bean.uid, serverUid, serverCoinAmount)
                val micExtraChanged = applyVoiceMicExtraFromServer(bean, jo)
                if (coinChanged || micExtraChanged) {
                    soundOnlyAdapter?.notifyItemChanged(vi, "quad_mic_extra")
                }
            }
        }
    }

    private fun applyGiftFromServer(bean: LiveVoiceLinkMicBean, jo: JSONObject): Boolean {
        // Gift icon and id are overwritten with whatever the helpers return; the result is true
        // only when either differs from before.
        val beforeGiftIcon = bean.giftIcon
        val beforeGiftId = bean.giftId
        bean.giftIcon = JSONUtil.getStringOrNull(jo, "gifticon")
        bean.giftId = JSONUtil.getIntOrNull(jo, "giftId")
        return beforeGiftIcon != bean.giftIcon || beforeGiftId != bean.giftId
    }

    private fun applyVideoMicExtraFromServer(bean: LiveVoiceLinkMicBean, jo: JSONObject): Boolean {
        val beforeGarlandUrl = bean.garlandUrl
        val beforeIsForeground = bean.isIs_foreground
        val beforeStatus = bean.status
        val beforeVideoStatus = bean.videoStatus
        // garland_url is always overwritten.
        bean.garlandUrl = JSONUtil.getStringOrNull(jo, "garland_url")
        // is_foreground changes only when the helper returns a value.
        JSONUtil.getBoolOrNull(jo, "is_foreground")?.let { bean.setIs_foreground(it) }
        val ms = JSONUtil.getIntOrNull(jo, "mic_status")
        // mic_status is always written to status.
        bean.status = ms
        // video_status 独立于 mic_status：
        // 仅在 JO 携带该字段时覆盖本地（缺失 → 保留上次值）。
        if (jo.containsKey("video_status")) {
            // video_status is overwritten only when the key exists.
            bean.videoStatus = JSONUtil.getIntOrNull(jo, "video_status")
        }
        return beforeGarlandUrl != bean.garlandUrl
            || beforeIsForeground != bean.isIs_foreground
            || beforeStatus != bean.status
            || beforeVideoStatus != bean.videoStatus
    }

    private fun applyVoiceMicExtraFromServer(bean: LiveVoiceLinkMicBean, jo: JSONObject): Boolean {
        // Voice seats refresh only garland and status, reporting whether either changed.
        val beforeGarlandUrl = bean.garlandUrl
        val beforeStatus = bean.status
        bean.garlandUrl = JSONUtil.getStringOrNull(jo, "garland_url")
        bean.status = JSONUtil.getIntOrNull(jo, "mic_status")
        return beforeGarlandUrl != bean.garlandUrl
            || beforeStatus != bean.status
    }

    /**
     * 用服务器返回的贡献值更新本地 bean：
     *  - 本地和服务器都无人上麦且本地值为 "0" → 不处理
     *  - 服务器值为空或 0 → 保留本地值
     *  - 本地值为空或 0 → 直接取服务器值
     *  - 服务器值 >= 本地 → 取服务器值
     *  - 服务器值 < 本地 → 保留本地值
     * 返回值：是否真的改变了本地值，供调用方决定是否 notify。
     */
    private fun applyCoinAmountFromServer(
        bean: LiveVoiceLinkMicBean,
        oldUid: String?,
        serverUid: String?,
        serverCoinAmount: String?
    ): Boolean {
        val previous = bean.coinAmount
        // 没人上麦的话不用处理
        if (oldUid.isNullOrEmpty() && serverUid.isNullOrEmpty() && previous == "0") return false
        if (serverCoinAmount.isNullOrEmpty() || serverCoinAmount == "0") {
            //服务器没给贡献值的情况保留旧值
            return false
        }
        if (previous.isNullOrEmpty() || previous == "0") {
            bean.coinAmount = serverCoinAmount
            return true
        }
        // Worked values: previous "300" with server "250" returns false; server "1200" is stored
        // and returns true.
        return try {
            val newLong = serverCoinAmount.toLongOrNull()
            val oldLong = previous.toLongOrNull()
            if (newLong != null && oldLong != null) {
                if (newLong >= oldLong) {
                    bean.coinAmount = serverCoinAmount
                    true
                } else {
                    false
                }
            } else {
                // Non-numeric values compare as strings, character by character: "1.5k" against a
                // stored "12k" stops at '.' versus '2' and keeps "12k".
                if (serverCoinAmount.compareTo(previous) >= 0) {
                    bean.coinAmount = serverCoinAmount
                    true
                } else {
                    false
                }
            }
        } catch (e: Exception) {
            false
        }
    }


    /**
     * 显示用户列表（用于处理 {"mic_status":1, "id":"xxx", "user_nickname":"xxx", "avatar":"xxx"} 格式的数据）
     * 
     * 1. 前4个作为视频麦位，剩余的作为语音麦位
     * 2. 字段对应 = mic(mic_status) uid(id) 等对应即可
     * 
     * id为空表示下麦了
     * 
     * @param arr 参会者用户列表
     */
    override fun showUserList(arr: JSONArray) {
        Log.e("QuadChatRoomLinkMicTxViewHolder", "showUserList(JSONArray)被调用 - arr.size=${arr.size}, videoList size=${videoList.size}")
        LogUtil.print(mTag, "showUserList(JSONArray)被调用 - arr.size=${arr.size}, videoList size=${videoList.size}")
        // 视频麦位的变化由 recordVideoMicUiChange 填充，语音麦位的 uid 变化在下方记录
        val changedVideoPositions = LinkedHashSet<Int>()
        // Rows collected here are notified once after the loop through notifyMicUiChanged;
        // coin-only rows get the lighter payload.
        val coinOnlyVideoPositions = LinkedHashSet<Int>()
        val changedVoicePositions = LinkedHashSet<Int>()
        
        // 根据 mUserCount 遍历数据
        // 取前4个作为视频麦位，剩余的作为语音麦位
        val maxCount = arr.size.coerceAtMost(mUserCount)
        // Array index i is the global seat; at most ten entries are read.
        for (i in 0 until maxCount) {
            if (i < 4) {
                // 视频麦位（前4个）
                val voiceLinkMicBean = videoList[i]
                val userInfo = arr.getJSONObject(i)
                
                // 保存旧的uid，用于后续判断是否是重连的同一个用户
                val oldUid = voiceLinkMicBean.uid
                // Old values are captured so the updated bean can be diffed against them.
                val oldCoinAmount = voiceLinkMicBean.coinAmount
                val oldStatus = voiceLinkMicBean.status
                val oldNick = voiceLinkMicBean.userName
                val oldStream = voiceLinkMicBean.userStream
                val oldVideoStatus = voiceLinkMicBean.videoStatus
                
                // 提取服务器返回的uid
                val serverUid = JSONUtil.getStringOrNull(userInfo, "id")
                
                Log.e("QuadChatRoomLinkMicTxViewHolder", "showUserList(JSONArray): 位置$i - 旧uid=$oldUid, 旧coinAmount=$oldCoinAmount, 服务器uid=$serverUid")
                LogUtil.print(mTag, "showUserList(JSONArray): 位置$i - 旧uid=$oldUid, 旧coinAmount=$oldCoinAmount, 服务器uid=$serverUid")
                
                // 根据新格式更新字段
                // id字段表示用户uid，为空表示下麦了
                if (serverUid.isNullOrEmpty()) {
                    // 如果服务器返回的id为空（下麦状态），如果本地有uid，可能是重连时的特殊情况
                    // 为了避免重连时清空麦位，保留本地uid（如果有的话）
                    if (!oldUid.isNullOrEmpty()) {
                        // An empty server id leaves a locally occupied seat occupied; this method
                        // never empties such a seat, which is left to onUserDownMic and the
                        // seat-clearing helpers.
                        LogUtil.print(mTag, "showUserList(JSONArray): 位置$i - 服务器uid为空，保留本地uid=$oldUid")
                    } else {
                        // 本地也没有uid，确实是下麦状态
                        voiceLinkMicBean.uid = serverUid
                    }
                } else {
                    voiceLinkMicBean.uid = serverUid
                }
                // Nickname, avatar, status and gift fields are overwritten with whatever the
                // helpers return, with no keep-local rule.
                voiceLinkMicBean.userName = JSONUtil.getStringOrNull(userInfo, "user_nickname")
                voiceLinkMicBean.avatar = JSONUtil.getStringOrNull(userInfo, "avatar")
                voiceLinkMicBean.status = JSONUtil.getIntOrNull(userInfo, "mic_status")
                // video_status：-1=关闭摄像头；字段缺失时保留原值
                if (userInfo.containsKey("video_status")) {
                    voiceLinkMicBean.videoStatus = JSONUtil.getIntOrNull(userInfo, "video_status")
                }
                voiceLinkMicBean.giftIcon = JSONUtil.getStringOrNull(userInfo, "gifticon")
                voiceLinkMicBean.giftId = JSONUtil.getIntOrNull(userInfo, "giftId")
                // coin_amount: 钻石数量
                // 注意：
                // 1. 服务器返回的coin_amount在某些情况下可能是错误的（比如下麦状态），需要判断是否更新
                // 2. 重连时，服务器返回的可能是之前的值，应该保持当前麦位的coinAmount，不更新
                // 3. 只有当服务器返回的coin_amount不小于当前值时才更新（说明是增加，不是减少）
                val serverCoinAmount = JSONUtil.getStringOrNull(userInfo, "coin_amount")
                // The coin merge below has the same outcome as applyCoinAmountFromServer: skip an
                // empty seat that shows "0", keep the local value on an empty or "0" server value,
                // take the server value over an empty or "0" local one, otherwise take it only if
                // not smaller.
                val currentCoinAmount = voiceLinkMicBean.coinAmount
                
                Log.e("QuadChatRoomLinkMicTxViewHolder", "showUserList(JSONArray): 位置$i - 服务器coinAmount=$serverCoinAmount, 当前coinAmount=$currentCoinAmount")
                LogUtil.print(mTag, "showUserList(JSONArray): 位置$i - 服务器coinAmount=$serverCoinAmount, 当前coinAmount=$currentCoinAmount")
                
                // 判断逻辑：
                // 1. 如果服务器uid为空且当前uid也为空（下麦状态），且当前coinAmount="0"，不更新
                // 2. 如果服务器coinAmount有值且不为"0"，当前值为空或"0"时直接使用服务器值
                // 3. 如果服务器coinAmount为空或"0"，不更新，保持当前值
                // 4. 如果两者都有值，比较大小，只有服务器值>=当前值时才更新，这样可以避免重连时覆盖正确的值
                if (serverUid.isNullOrEmpty() && oldUid.isNullOrEmpty() && currentCoinAmount == "0") {
                    // 当前是下麦状态（uid为空），且当前coinAmount=0，服务器返回的0可能是错误的，保持当前值=0
                    Log.e("QuadChatRoomLinkMicTxViewHolder", "showUserList(JSONArray): 位置$i - 跳过更新钻石数量：麦位为空（下麦状态），保持当前值=0")
                    LogUtil.print(mTag, "跳过更新麦位${i}的钻石数量：麦位为空（下麦状态），保持当前值=0")
                } else if (serverCoinAmount.isNullOrEmpty() || serverCoinAmount == "0") {
                    // 服务器返回的coin_amount为空或"0"，不更新，保持当前值
                    if (!currentCoinAmount.isNullOrEmpty() && currentCoinAmount != "0") {
                        Log.e("QuadChatRoomLinkMicTxViewHolder", "showUserList(JSONArray): 位置$i - 服务器返回的coin_amount为空或0，保持当前值=$currentCoinAmount")
                        LogUtil.print(mTag, "服务器返回的coin_amount为空或0，保持当前值=$currentCoinAmount")
                    }
                } else if (currentCoinAmount.isNullOrEmpty() || currentCoinAmount == "0") {
                    // 当前coinAmount为空或0，且服务器返回的有值且不为"0"，使用服务器返回的值
                    voiceLinkMicBean.coinAmount = serverCoinAmount
                    LogUtil.print(mTag, "更新麦位${i}的钻石数量：当前值为空或0，使用服务器值=$serverCoinAmount")
                } else {
                    // 当前coinAmount大于0，且服务器返回的也有值（且不为"0"）
                    // 需要判断：如果服务器返回的值不小于当前值，则更新；如果小于（可能是减少或错误数据），不更新
                    // 注意：钻石数量只会增加，不会减少，所以如果服务器返回的值小于当前值，说明是错误数据或服务器返回的是旧值，不更新
                    try {
                        val serverValue = serverCoinAmount.toLongOrNull()
                        val currentValue = currentCoinAmount.toLongOrNull()
                        if (serverValue != null && currentValue != null) {
                            if (serverValue >= currentValue) {
                                // 服务器值 >= 当前值，说明是增加或相等，更新
                                // 这样可以避免重连时服务器返回的是旧的小值而覆盖正确的值
                                Log.e("QuadChatRoomLinkMicTxViewHolder", "showUserList(JSONArray): 位置$i - 更新钻石数量：服务器值=$serverCoinAmount >= 当前值=${currentCoinAmount}，使用服务器值")
                                voiceLinkMicBean.coinAmount = serverCoinAmount
                                Log.e("QuadChatRoomLinkMicTxViewHolder", "showUserList(JSONArray): 位置$i - 更新后coinAmount=${voiceLinkMicBean.coinAmount}")
                                LogUtil.print(mTag, "更新麦位${i}的钻石数量：服务器值=$serverCoinAmount >= 当前值=${currentCoinAmount}，使用服务器值")
                            } else {
                                // 服务器值 < 当前值，可能是减少了（不应该发生）或错误数据，不更新，保持当前值
                                Log.e("QuadChatRoomLinkMicTxViewHolder", "showUserList(JSONArray): 位置$i - 跳过更新钻石数量：服务器值=$serverCoinAmount < 当前值=${currentCoinAmount}，保持当前值")
                                LogUtil.print(mTag, "跳过更新麦位${i}的钻石数量：服务器值=$serverCoinAmount < 当前值=${currentCoinAmount}，保持当前值")
                            }
                        } else {
                            // 无法转换为Long，按字符串比较
                            Log.e("QuadChatRoomLinkMicTxViewHolder", "showUserList(JSONArray): 位置$i - 无法转换为Long，使用字符串比较：服务器值=$serverCoinAmount, 当前值=$currentCoinAmount")
                            // Values that are not plain longs compare as strings.
                            if (serverCoinAmount.compareTo(currentCoinAmount) >= 0) {
                                Log.e("QuadChatRoomLinkMicTxViewHolder", "showUserList(JSONArray): 位置$i - 更新钻石数量（字符串比较）：服务器值=$serverCoinAmount >= 当前值=$currentCoinAmount")
                                voiceLinkMicBean.coinAmount = serverCoinAmount
                                Log.e("QuadChatRoomLinkMicTxViewHolder", "showUserList(JSONArray): 位置$i - 更新后coinAmount=${voiceLinkMicBean.coinAmount}")
                                LogUtil.print(mTag, "更新麦位${i}的钻石数量（字符串比较）：服务器值=$serverCoinAmount >= 当前值=$currentCoinAmount")
                            } else {
                                Log.e("QuadChatRoomLinkMicTxViewHolder", "showUserList(JSONArray): 位置$i - 跳过更新钻石数量（字符串比较）：服务器值=$serverCoinAmount < 当前值=$currentCoinAmount")
                                LogUtil.print(mTag, "跳过更新麦位${i}的钻石数量（字符串比较）：服务器值=$serverCoinAmount < 当前值=$currentCoinAmount")
                            }
                        }
                    } catch (e: Exception) {
                        // 比较失败，保持当前值
                        Log.e("QuadChatRoomLinkMicTxViewHolder", "showUserList(JSONArray): 位置$i - 比较钻石数量失败: ${e.message}，保持当前值=$currentCoinAmount", e)
                        LogUtil.print(mTag, "比较钻石数量失败: ${e.message}，保持当前值=$currentCoinAmount")
                    }
                }
                
                // 记录更新后的coinAmount
                val finalCoinAmount = voiceLinkMicBean.coinAmount
                Log.e("QuadChatRoomLinkMicTxViewHolder", "showUserList(JSONArray): 位置$i - 最终uid=${voiceLinkMicBean.uid}, 最终coinAmount=$finalCoinAmount")
                LogUtil.print(mTag, "showUserList(JSONArray): 位置$i - 最终uid=${voiceLinkMicBean.uid}, 最终coinAmount=$finalCoinAmount")
                // is_foreground: 是否在前台（可选字段）
                val oldForeground = voiceLinkMicBean.isIs_foreground()
                // Foreground changes only when the key yields a value.
                val jsonForeground = JSONUtil.getBoolOrNull(userInfo, "is_foreground")
                if (jsonForeground != null) {
                    voiceLinkMicBean.setIs_foreground(jsonForeground)
                }
                voiceLinkMicBean.garlandUrl = JSONUtil.getStringOrNull(userInfo, "garland_url")
                // garland_url and user_stream are always overwritten.
                voiceLinkMicBean.userStream = JSONUtil.getStringOrNull(userInfo, "user_stream")

                // Decides whether this seat gets a full row rebind, a coin-only one, or none.
                recordVideoMicUiChange(i, oldUid, oldCoinAmount, oldStatus, oldNick, oldStream, oldVideoStatus, voiceLinkMicBean, changedVideoPositions, coinOnlyVideoPositions)

                // A changed uid or stream, or a changed camera switch, makes a remote seat
                // eligible for playback; a foreground-only change does not.
                val streamOrUidChanged =
                    (oldUid != voiceLinkMicBean.uid) || (oldStream != voiceLinkMicBean.userStream)
                // 仅视频开关变化（uid/stream 未变）也补拉一次流
                val videoStatusChanged = (oldVideoStatus != voiceLinkMicBean.videoStatus)
                val foregroundChanged =
                    (oldForeground != voiceLinkMicBean.isIs_foreground())
                // True only for video seats whose container is not already bound to this uid with
                // a TextureView.
                val canStartPlayAccStream = shouldStartPlayAccStream(i, voiceLinkMicBean.uid)
                // 仅对非空且非自己的麦位打日志
                if (!voiceLinkMicBean.isEmpty() && voiceLinkMicBean.uid != appConfig.uid) {
                    Log.e(
                        "LeaveVideoTrace",
                        "showUserList(JSON) pos=$i uid=${voiceLinkMicBean.uid} fg=${voiceLinkMicBean.isIs_foreground()} fgChanged=$foregroundChanged streamOrUidChanged=$streamOrUidChanged videoStatusChanged=$videoStatusChanged canStartPlay=$canStartPlayAccStream videoStatus=${voiceLinkMicBean.videoStatus}",
                    )
                }
                when {
                    // The first matching case wins: empty seat hides the avatar; own seat resumes
                    // pushing; camera off stops playback and shows the avatar; otherwise playback
                    // starts if eligible, and a foreground-only change is just logged.
                    voiceLinkMicBean.isEmpty() -> {
                        // 麦位为空，隐藏关摄像头头像
                        hideVideoOffAvatar(i)
                    }
                    // resumePush with a bean and a position is the base class overload, not the
                    // no-argument one in this class.
                    voiceLinkMicBean.uid == appConfig.uid -> {
                        // 自己的麦位，恢复推流
                        resumePush(voiceLinkMicBean, i)
                    }
                    voiceLinkMicBean.videoStatus == -1 -> {
                        stopPlay(i)
                        showVideoOffAvatar(i, voiceLinkMicBean)
                    }
                    (streamOrUidChanged || videoStatusChanged) && voiceLinkMicBean.uid != appConfig.uid && canStartPlayAccStream -> {
                        Log.e("LeaveVideoTrace", "showUserList(JSON) WILL playAccStream pos=$i uid=${voiceLinkMicBean.uid}")
                        playAccStream(voiceLinkMicBean.uid, voiceLinkMicBean.userStream ?: "")
                    }
                    // 仅 is_foreground 变化时不拉流
                    foregroundChanged && voiceLinkMicBean.uid != appConfig.uid -> {
                        Log.e(
                            "LeaveVideoTrace",
                            "showUserList(JSON) SKIP playAccStream pos=$i uid=${voiceLinkMicBean.uid} reason=foregroundOnly streamOrUidChanged=$streamOrUidChanged videoStatusChanged=$videoStatusChanged canStartPlay=$canStartPlayAccStream",
                        )
                    }
                }
            } else {
                // 语音麦位（第5个及之后）
                val index = i - 4  // 调整索引
                // Array entry i maps to voiceList[i - 4].
                val voiceLinkMicBean = voiceList[index]

                val userInfo = arr.getJSONObject(i)

                val oldUidVoice = voiceLinkMicBean.uid
                // applyVoiceMicFromServer leaves a locally occupied seat alone when the server id
                // is empty, and otherwise replaces the whole row.
                applyVoiceMicFromServer(voiceLinkMicBean, userInfo)
                // Only uid changes mark a voice row for rebind.
                if (oldUidVoice != voiceLinkMicBean.uid) {
                    changedVoicePositions.add(index)
                }
                if (!voiceLinkMicBean.isEmpty() && voiceLinkMicBean.uid != appConfig.uid &&
                    oldUidVoice != voiceLinkMicBean.uid && shouldStartPlayAccStream(i, voiceLinkMicBean.uid)
                ) {
                    playAccStream(voiceLinkMicBean.uid, voiceLinkMicBean.userStream ?: "")
                }

                // The local user's voice seat resumes pushing through the base class overload.
                if (voiceLinkMicBean.uid == appConfig.uid) {
                    // 自己的麦位，恢复推流
                    resumePush(voiceLinkMicBean, i)
                }
            }
        }

        // 去重语音麦位 uid 后通知麦位 UI 变化
        dedupeVoiceMicUids()
        // Duplicate voice uids are cleared before the collected rows are notified, and dedupe
        // notifies the rows it clears itself.
        notifyMicUiChanged(
            changedVideoPositions,
            coinOnlyVideoPositions,
            changedVoicePositions
        )
        // Covers and the first window size are rechecked once for the whole list.
        setVideoCoversVisible()
        checkFirstTextureViewSmall()
    }


    override fun showUserList(list: List<LiveVoiceLinkMicBean>?) {
        Log.e("QuadChatRoomLinkMicTxViewHolder", "showUserList(MutableList)被调用 - list size=${list?.size ?: 0}, videoList size=${videoList.size}")
        LogUtil.print(mTag, "showUserList(MutableList)被调用 - list size=${list?.size ?: 0}, videoList size=${videoList.size}")

        // ✅ 记录UID变化的位置，用于优化UI刷新（视频 + 钻石变化 / 视频 / 语音）
        val changedVideoPositions = mutableSetOf<Int>() // 视频列表中变化的索引
        val changedVideoCoinOnlyPositions = mutableSetOf<Int>() // 视频列表中仅钻石数量变化的索引
        val changedVoicePositions = mutableSetOf<Int>() // 语音列表中变化的索引

        // ✅ 服务器返回的麦位真正更新（按位置严格对齐）
        val updateCount = (list?.size ?: 0).coerceAtMost(mUserCount)
        // Same flow as the JSON overload, reading beans instead of JSON: entry pos is global seat
        // pos, and at most ten entries are read.
        for (pos in 0 until updateCount) {
            val oldBean = list?.get(pos)
            if (pos < 4) {
                // ===== 视频麦位：位置 0-3 =====
                val videoBean = videoList[pos]

                /**
                 * ✅ 读取本地缓存的旧值，用于检测变化
                 */
                val oldVideoUid = videoBean.uid
                val oldVideoCoinAmount = videoBean.coinAmount
                val oldVideoStatus = videoBean.status
                val oldVideoUserName = videoBean.userName
                val oldVideoUserStream = videoBean.userStream
                val oldVideoVideoStatus = videoBean.videoStatus
                val oldVideoIsForeground = videoBean.isIs_foreground

                // Values the server sent for this seat; the coin merge below compares them with
                // the local ones.
                val newVideoUid = oldBean?.uid
                val newVideoCoinAmount = oldBean?.coinAmount

                Log.e(
                    "QuadChatRoomLinkMicTxViewHolder",
                    "showUserList(MutableList): 位置$pos - 旧uid=$oldVideoUid, 旧coinAmount=$oldVideoCoinAmount, 服务器uid=$newVideoUid, 服务器coinAmount=$newVideoCoinAmount"
                )
                LogUtil.print(
                    mTag,
                    "showUserList(MutableList): 位置$pos - 旧uid=$oldVideoUid, 旧coinAmount=$oldVideoCoinAmount, 服务器uid=$newVideoUid, 服务器coinAmount=$newVideoCoinAmount"
                )

                // 服务器返回的值无效时的处理（uid）
                when {
                    // An empty server uid over an occupied seat keeps the local uid, as in the
                    // JSON overload.
                    newVideoUid.isNullOrEmpty() && !oldVideoUid.isNullOrEmpty() -> {
                        Log.e("QuadChatRoomLinkMicTxViewHolder", "showUserList(MutableList): 位置$pos - 服务器uid为空，保留本地uid=$oldVideoUid")
                        LogUtil.print(mTag, "showUserList(MutableList): 位置$pos - 服务器uid为空，保留本地uid=$oldVideoUid")
                        // 不覆盖，保持本地uid
                    }

                    else -> videoBean.uid = newVideoUid
                }

                /**
                 * 下方的所有赋值操作，都只是更新本地缓存的值
                 */

                videoBean.userName = oldBean?.userName
                // Name, avatar, gift, foreground and status are copied from the server bean as
                // given; unlike the JSON overload, foreground is always copied.
                videoBean.avatar = oldBean?.avatar
                videoBean.giftIcon = oldBean?.giftIcon
                oldBean?.let { videoBean.giftId = it.giftId }
                oldBean?.let { videoBean.isIs_foreground = it.isIs_foreground }
                oldBean?.let { videoBean.status = it.status }
                // videoStatus keeps its local value only when the server bean is null.
                videoBean.videoStatus = oldBean?.videoStatus ?: videoBean.videoStatus

                // coinAmount：防回退（服务器值小于当前值时保持当前值）
                val oldCoinAmount = videoBean.coinAmount
                Log.e(
                    "QuadChatRoomLinkMicTxViewHolder",
                    "showUserList(MutableList): 位置$pos - 服务器coinAmount=$newVideoCoinAmount, 当前coinAmount=$oldCoinAmount"
                )
                LogUtil.print(
                    mTag,
                    "showUserList(MutableList): 位置$pos - 服务器coinAmount=$newVideoCoinAmount, 当前coinAmount=$oldCoinAmount"
                )

                // 下麦保护：避免无效覆盖
                if (oldCoinAmount == "0" && oldVideoUid.isNullOrEmpty() && newVideoUid.isNullOrEmpty()) {
                    Log.e(
                        "QuadChatRoomLinkMicTxViewHolder",
                        "showUserList(MutableList): 位置$pos - 跳过更新钻石数量：麦位为空（下麦状态），保持当前值=0"
                    )
                    LogUtil.print(mTag, "跳过更新麦位${pos}的钻石数量：麦位为空（下麦状态），保持当前值=0")

                } else if (!newVideoCoinAmount.isNullOrEmpty() && newVideoCoinAmount != "0" && oldCoinAmount != "0" && !oldCoinAmount.isNullOrEmpty()) {
                    // 服务器值和当前值都有效时，仅当服务器值不小于当前值才更新
                    try {
                        val serverCoin = newVideoCoinAmount.toLongOrNull()
                        val currentCoin = oldCoinAmount.toLongOrNull()

                        if (serverCoin != null && currentCoin != null) {
                            // 防回退：服务器值较小时保持当前值
                            if (serverCoin >= currentCoin) {
                                Log.e(
                                    "QuadChatRoomLinkMicTxViewHolder",
                                    "showUserList(MutableList): 位置$pos - 更新钻石数量：服务器值=$newVideoCoinAmount >= 当前值=${oldCoinAmount}，使用服务器值"
                                )
                                videoBean.coinAmount = newVideoCoinAmount
                                Log.e(
                                    "QuadChatRoomLinkMicTxViewHolder",
                                    "showUserList(MutableList): 位置$pos - 更新后coinAmount=${videoBean.coinAmount}"
                                )
                                LogUtil.print(
                                    mTag,
                                    "更新麦位${pos}的钻石数量：服务器值=$newVideoCoinAmount >= 当前值=${oldCoinAmount}，使用服务器值"
                                )
                            } else {
                                Log.e(
                                    "QuadChatRoomLinkMicTxViewHolder",
                                    "showUserList(MutableList): 位置$pos - 跳过更新钻石数量：服务器值=$newVideoCoinAmount < 当前值=${oldCoinAmount}，保持当前值"
                                )
                                LogUtil.print(
                                    mTag,
                                    "跳过更新麦位${pos}的钻石数量：服务器值=$newVideoCoinAmount < 当前值=${oldCoinAmount}，保持当前值"
                                )
                            }
                        } else {
                            // 如果无法转换为数字，使用字符串比较
                            Log.e(
                                "QuadChatRoomLinkMicTxViewHolder",
                                "showUserList(MutableList): 位置$pos - 无法转换为Long，使用字符串比较：服务器值=$newVideoCoinAmount, 当前值=$oldCoinAmount"
                            )
                            // Values that are not plain longs compare as strings.
                            if (newVideoCoinAmount >= oldCoinAmount) {
                                Log.e(
                                    "QuadChatRoomLinkMicTxViewHolder",
                                    "showUserList(MutableList): 位置$pos - 更新钻石数量（字符串比较）：服务器值=$newVideoCoinAmount >= 当前值=$oldCoinAmount"
                                )
                                videoBean.coinAmount = newVideoCoinAmount
                                Log.e(
                                    "QuadChatRoomLinkMicTxViewHolder",
                                    "showUserList(MutableList): 位置$pos - 更新后coinAmount=${videoBean.coinAmount}"
                                )
                                LogUtil.print(
                                    mTag,
                                    "更新麦位${pos}的钻石数量（字符串比较）：服务器值=$newVideoCoinAmount >= 当前值=$oldCoinAmount"
                                )
                            } else {
                                Log.e(
                                    "QuadChatRoomLinkMicTxViewHolder",
                                    "showUserList(MutableList): 位置$pos - 跳过更新钻石数量（字符串比较）：服务器值=$newVideoCoinAmount < 当前值=$oldCoinAmount"
                                )
                                LogUtil.print(
                                    mTag,
                                    "跳过更新麦位${pos}的钻石数量（字符串比较）：服务器值=$newVideoCoinAmount < 当前值=$oldCoinAmount"
                                )
                            }
                        }
                    } catch (e: Exception) {
                        Log.e(
                            "QuadChatRoomLinkMicTxViewHolder",
                            "showUserList(MutableList): 位置$pos - 比较钻石数量失败: ${e.message}，保持当前值=$oldCoinAmount",
                            e
                        )
                        LogUtil.print(mTag, "比较钻石数量失败: ${e.message}，保持当前值=$oldCoinAmount")
                    }
                } else if (!newVideoCoinAmount.isNullOrEmpty() && newVideoCoinAmount != "0") {
                    // 当前值为空或0，直接使用服务器返回的值
                    videoBean.coinAmount = newVideoCoinAmount
                    Log.e(
                        "QuadChatRoomLinkMicTxViewHolder",
                        "showUserList(MutableList): 位置$pos - 更新钻石数量：当前值为空或0，使用服务器值=$newVideoCoinAmount"
                    )
                    LogUtil.print(
                        mTag,
                        "更新麦位${pos}的钻石数量：当前值为空或0，使用服务器值=$newVideoCoinAmount"
                    )
                } else if (!oldCoinAmount.isNullOrEmpty() && oldCoinAmount != "0") {
                    // 服务器返回的值为空或"0"，保持当前值不变
                    Log.e(
                        "QuadChatRoomLinkMicTxViewHolder",
                        "showUserList(MutableList): 位置$pos - 服务器返回的coin_amount为空或0，保持当前值=$oldCoinAmount"
                    )
                    LogUtil.print(mTag, "服务器返回的coin_amount为空或0，保持当前值=$oldCoinAmount")
                }

                // ✅ 更新 garlandUrl 字段（花环信息）
                videoBean.garlandUrl = oldBean?.garlandUrl

                // ✅ 更新 userStream 字段
                videoBean.userStream = oldBean?.userStream

                Log.e("QuadChatRoomLinkMicTxViewHolder", "showUserList(MutableList): 位置$pos - 最终uid=${videoBean.uid}, 最终coinAmount=${videoBean.coinAmount}")
                LogUtil.print(mTag, "showUserList(MutableList): 位置$pos - 最终uid=${videoBean.uid}, 最终coinAmount=${videoBean.coinAmount}")

                // 记录视频麦位变化
                recordVideoMicUiChange(
                    pos,
                    oldVideoUid,
                    oldVideoCoinAmount,
                    oldVideoStatus,
                    oldVideoUserName,
                    oldVideoUserStream,
                    oldVideoVideoStatus,
                    videoBean,
                    changedVideoPositions,
                    changedVideoCoinOnlyPositions
                )

                // 检测视频麦位变化，决定是否拉流
                val uidChanged = (oldVideoUid != videoBean.uid)
                // Flags compare against the values captured before the update.
                val streamIdChanged = (oldVideoUserStream != videoBean.userStream)
                val videoStatusChanged = (oldVideoVideoStatus != videoBean.videoStatus)
                val isForegroundChanged = (oldVideoIsForeground != videoBean.isIs_foreground)
                val shouldPlayStream = shouldStartPlayAccStream(pos, videoBean.uid)

                // 记录他人麦位的变化情况，便于排查
                if (!videoBean.isEmpty() && videoBean.uid != appConfig.uid) {
                    Log.e(
                        "LeaveVideoTrace",
                        "showUserList(List) pos=$pos uid=${videoBean.uid} fg=${videoBean.isIs_foreground} fgChanged=$isForegroundChanged streamOrUidChanged=${uidChanged || streamIdChanged} videoStatusChanged=$videoStatusChanged canStartPlay=$shouldPlayStream videoStatus=${videoBean.videoStatus}"
                    )
                }

                // 1. uid 或 userStream 变化 - 需要播放
                // 2. 视频状态变化 - 需要重新播放
                // 3. 只有 is_foreground 变化、uid 和 userStream 都没变化时：不触发播放
                // ✅ 不根据 status 判断是否播放
                val
                        // Playback needs a changed uid, stream or camera switch, a remote uid, and
                        // a container not already bound to that uid.
                        shouldPlay = (uidChanged || streamIdChanged || videoStatusChanged) && // 排除自己
                        videoBean.uid != appConfig.uid &&
                        shouldPlayStream

                // Same priority as the JSON overload: empty seat, own seat, camera off, playback,
                // foreground-only log.
                if (videoBean.isEmpty()) {
                    hideVideoOffAvatar(pos)
                } else if (videoBean.uid == appConfig.uid) {
                    // 自己在麦上，恢复推流
                    resumePush(videoBean, pos)
                } else {
                    if (videoBean.videoStatus == -1) {
                        stopPlay(pos)
                        showVideoOffAvatar(pos, videoBean)
                    } else if (shouldPlay) {
                        Log.e(
                            "LeaveVideoTrace",
                            "showUserList(List) WILL playAccStream pos=$pos uid=${videoBean.uid}"
                        )
                        playAccStream(videoBean.uid, videoBean.userStream ?: "")
                    } else if (isForegroundChanged && videoBean.uid != appConfig.uid) {
                        Log.e(
                            "LeaveVideoTrace",
                            "showUserList(List) SKIP playAccStream pos=$pos uid=${videoBean.uid} reason=foregroundOnly streamOrUidChanged=${uidChanged || streamIdChanged} videoStatusChanged=$videoStatusChanged canStartPlay=$shouldPlayStream"
                        )
                    }
                }
            } else {
                // ===== 语音麦位：位置 4 及以后，对应 voiceList[pos - 4] =====
                val voiceIndex = pos - 4
                // Global seat pos maps to voiceList[pos - 4].
                val voiceBean = voiceList[voiceIndex]

                val oldVoiceUid = voiceBean.uid
                val oldVoiceCoinAmount = voiceBean.coinAmount
                val newVoiceUid = oldBean?.uid
                val newVoiceCoinAmount = oldBean?.coinAmount

                Log.e(
                    "QuadChatRoomLinkMicTxViewHolder",
                    "showUserList(MutableList): 语音麦位$pos - 旧uid=$oldVoiceUid, 旧coinAmount=$oldVoiceCoinAmount, 服务器uid=$newVoiceUid, 服务器coinAmount=$newVoiceCoinAmount"
                )
                LogUtil.print(
                    mTag,
                    "showUserList(MutableList): 语音麦位$pos - 旧uid=$oldVoiceUid, 旧coinAmount=$oldVoiceCoinAmount, 服务器uid=$newVoiceUid, 服务器coinAmount=$newVoiceCoinAmount"
                )

                // 服务器返回的值无效时的处理（uid）
                when {
                    // As for video seats, an empty server uid keeps an occupied local seat.
                    newVoiceUid.isNullOrEmpty() && !oldVoiceUid.isNullOrEmpty() -> {
                        Log.e(
                            "QuadChatRoomLinkMicTxViewHolder",
                            "showUserList(MutableList): 语音麦位$pos - 服务器uid为空，保留本地uid=$oldVoiceUid"
                        )
                        LogUtil.print(mTag, "showUserList(MutableList): 语音麦位$pos - 服务器uid为空，保留本地uid=$oldVoiceUid")
                        // 不覆盖，保持本地uid
                    }

                    else -> voiceBean.uid = newVoiceUid
                }

                voiceBean.userName = oldBean?.userName
                voiceBean.avatar = oldBean?.avatar
                // Status is copied from the server bean; gift and foreground are not updated for
                // voice seats here.
                oldBean?.let { voiceBean.status = it.status }

                // coinAmount：防回退（服务器值小于当前值时保持当前值）
                val oldCoinAmount = voiceBean.coinAmount

                // 下麦保护：避免无效覆盖
                if (oldCoinAmount == "0" && oldVoiceUid.isNullOrEmpty() && newVoiceUid.isNullOrEmpty()) {
                    Log.e(
                        "QuadChatRoomLinkMicTxViewHolder",
                        "showUserList(MutableList): 语音麦位$pos - 跳过更新钻石数量：麦位为空（下麦状态），保持当前值=0"
                    )
                    LogUtil.print(mTag, "跳过更新语音麦位${pos}的钻石数量：麦位为空（下麦状态），保持当前值=0")

                } else if (!newVoiceCoinAmount.isNullOrEmpty() && newVoiceCoinAmount != "0" && oldCoinAmount != "0" && !oldCoinAmount.isNullOrEmpty()) {
                    // 服务器值和当前值都有效时，仅当服务器值不小于当前值才更新
                    try {
                        val serverCoin = newVoiceCoinAmount.toLongOrNull()
                        val currentCoin = oldCoinAmount.toLongOrNull()

                        if (serverCoin != null && currentCoin != null) {
                            // 防回退：服务器值较小时保持当前值
                            if (serverCoin >= currentCoin) {
                                voiceBean.coinAmount = newVoiceCoinAmount
                                Log.e(
                                    "QuadChatRoomLinkMicTxViewHolder",
                                    "showUserList(MutableList): 语音麦位$pos - 更新钻石数量：服务器值=$newVoiceCoinAmount >= 当前值=$oldCoinAmount"
                                )
                                LogUtil.print(
                                    mTag,
                                    "更新语音麦位${pos}的钻石数量：服务器值=$newVoiceCoinAmount >= 当前值=$oldCoinAmount"
                                )
                            } else {
                                Log.e(
                                    "QuadChatRoomLinkMicTxViewHolder",
                                    "showUserList(MutableList): 语音麦位$pos - 跳过更新钻石数量：服务器值=$newVoiceCoinAmount < 当前值=$oldCoinAmount"
                                )
                                LogUtil.print(
                                    mTag,
                                    "跳过更新语音麦位${pos}的钻石数量：服务器值=$newVoiceCoinAmount < 当前值=$oldCoinAmount"
                                )
                            }
                        } else {
                            // 如果无法转换为数字，使用字符串比较
                            if (newVoiceCoinAmount >= oldCoinAmount) {
                                voiceBean.coinAmount = newVoiceCoinAmount
                                Log.e(
                                    "QuadChatRoomLinkMicTxViewHolder",
                                    "showUserList(MutableList): 语音麦位$pos - 更新钻石数量（字符串比较）：服务器值=$newVoiceCoinAmount >= 当前值=$oldCoinAmount"
                                )
                                LogUtil.print(
                                    mTag,
                                    "更新语音麦位${pos}的钻石数量（字符串比较）：服务器值=$newVoiceCoinAmount >= 当前值=$oldCoinAmount"
                                )
                            } else {
                                Log.e(
                                    "QuadChatRoomLinkMicTxViewHolder",
                                    "showUserList(MutableList): 语音麦位$pos - 跳过更新钻石数量（字符串比较）：服务器值=$newVoiceCoinAmount < 当前值=$oldCoinAmount"
                                )
                                LogUtil.print(
                                    mTag,
                                    "跳过更新语音麦位${pos}的钻石数量（字符串比较）：服务器值=$newVoiceCoinAmount < 当前值=$oldCoinAmount"
                                )
                            }
                        }
                    } catch (e: Exception) {
                        Log.e(
                            "QuadChatRoomLinkMicTxViewHolder",
                            "showUserList(MutableList): 语音麦位$pos - 比较钻石数量失败: ${e.message}，保持当前值=$oldCoinAmount",
                            e
                        )
                        LogUtil.print(mTag, "比较语音麦位${pos}钻石数量失败: ${e.message}，保持当前值=$oldCoinAmount")
                    }
                } else if (!newVoiceCoinAmount.isNullOrEmpty() && newVoiceCoinAmount != "0") {
                    // 当前值为空或0，直接使用服务器返回的值
                    voiceBean.coinAmount = newVoiceCoinAmount
                    Log.e(
                        "QuadChatRoomLinkMicTxViewHolder",
                        "showUserList(MutableList): 语音麦位$pos - 更新钻石数量：当前值为空或0，使用服务器值=$newVoiceCoinAmount"
                    )
                    LogUtil.print(
                        mTag,
                        "更新语音麦位${pos}的钻石数量：当前值为空或0，使用服务器值=$newVoiceCoinAmount"
                    )
                } else if (!oldCoinAmount.isNullOrEmpty() && oldCoinAmount != "0") {
                    // 服务器返回的值为空或"0"，保持当前值不变
                    Log.e(
                        "QuadChatRoomLinkMicTxViewHolder",
                        "showUserList(MutableList): 语音麦位$pos - 服务器返回的coin_amount为空或0，保持当前值=$oldCoinAmount"
                    )
                    LogUtil.print(mTag, "服务器返回的语音麦位${pos}的coin_amount为空或0，保持当前值=$oldCoinAmount")
                }

                Log.e(
                    "QuadChatRoomLinkMicTxViewHolder",
                    "showUserList(MutableList): 语音麦位$pos - 最终uid=${voiceBean.uid}, 最终coinAmount=${voiceBean.coinAmount}"
                )
                LogUtil.print(
                    mTag,
                    "showUserList(MutableList): 语音麦位$pos - 最终uid=${voiceBean.uid}, 最终coinAmount=${voiceBean.coinAmount}"
                )

                // ✅ 更新 garlandUrl 字段（花环信息）
                voiceBean.garlandUrl = oldBean?.garlandUrl

                // ✅ 更新 userStream 字段，与服务器同步
                voiceBean.userStream = oldBean?.userStream

                // 记录语音麦位uid变化
                if (oldVoiceUid != voiceBean.uid) {
                    // Only uid changes mark the voice row.
                    changedVoicePositions.add(voiceIndex)
                }

                // 检测语音麦位变化：uid 变化时需要播放音频
                val voiceUidChanged = (oldVoiceUid != voiceBean.uid)
                if (!voiceBean.isEmpty() && voiceBean.uid != appConfig.uid) {
                    if (voiceUidChanged && shouldStartPlayAccStream(pos, voiceBean.uid)) {
                        playAccStream(voiceBean.uid, voiceBean.userStream ?: "")
                    }
                }


                // ✅ 自己在该麦位上时，恢复推流
                if (voiceBean.uid == appConfig.uid) {
                    // The local user's voice seat resumes pushing.
                    resumePush(voiceBean, pos)
                }
            }
        }

        // Later duplicates are cleared before notifying.
        dedupeVoiceMicUids() // ✅ 去重语音麦位的uid

        // 按类型刷新 UI
        notifyMicUiChanged(
            changedVideoPositions = changedVideoPositions,
            coinOnlyVideoPositions = changedVideoCoinOnlyPositions,
            changedVoicePositions = changedVoicePositions
        )
        // 一次性设置所有麦位封面的可见性
        setVideoCoversVisible()
        // ✅ 检测第一个麦位的 TextureView 是否需要设置为小窗
        checkFirstTextureViewSmall()
    }

    override fun release() {
        // Order: stop every play, release the pusher, drop the push listener, cancel face-clear
        // messages, unregister volume, cancel pending unmutes and clear the echo maps, then let
        // the base class release.
        stopAllPlay()
        TRTCManager.releasePusher()
        mLivePushListener = null
        // Cancels every pending face clear; a later face event creates a new handler.
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
        TRTCManager.setVolumeIndicationListener(null)
        voiceVolumeManager.release()
        // Pending delayed unmutes are dropped together with their bookkeeping.
        voiceMicEchoHandler.removeCallbacksAndMessages(null)
        voiceMicEchoUnmuteAt.clear()
        voiceMicEchoToken.clear()
        super.release()
    }

    /**
     * Requires init to have set binding.
     */
    override fun getPlayerGroup(): ViewGroup = binding.playerGroup

    override fun onPause() {
        // The flag is only stored.
        mPaused = true
    }

    override fun onResume() {
        mPaused = false
    }

    override fun getVoiceGiftUserList(): List<LiveVoiceGiftBean> {
        // One entry per occupied seat, with type set to the global position. Video chat rooms
        // start at seat 1, leaving out seat 0, which setChatRoomType fills with the anchor; other
        // rooms start at 0.
        val list: MutableList<LiveVoiceGiftBean> = ArrayList()
        // 视频位0-3，其余为语音位(i-4)
        for (i in (if ((mContext as LiveActivityV2).isChatRoomTypeVideo()) 1 else 0) until mUserCount) {
            // Seats below 4 read videoList and the rest voiceList[i - 4]; seat 5 becomes type 5
            // from voiceList[1].
            if (i < 4) {
                val voiceBean = videoList[i]
                if (!voiceBean.isEmpty()) {
                    val giftBean = LiveVoiceGiftBean()
                    giftBean.uid = voiceBean.getUid()
                    giftBean.avatar = voiceBean.getAvatar()
                    giftBean.type = i
                    list.add(giftBean)
                }
            } else {
                val voiceBean = voiceList[i - 4]
                if (!voiceBean.isEmpty()) {
                    val giftBean = LiveVoiceGiftBean()
                    giftBean.uid = voiceBean.getUid()
                    giftBean.avatar = voiceBean.getAvatar()
                    giftBean.type = i
                    list.add(giftBean)
                }
            }
        }
        return list
    }

    fun updateUserLeave(uid: String, type: Boolean) {
        // 遍历4个视频位，找到uid则设置is_foreground并刷新
        for (i in 0 until 4) {
            // Only the four video seats are searched; type becomes the seat's new foreground flag.
            val voiceBean = getUserBean(i)
            if (voiceBean != null) {
                if (!voiceBean.isEmpty()) {
                    if (voiceBean.getUid() != null) {
                        if (uid == voiceBean.getUid()) {
                            val oldFg = voiceBean.isIs_foreground()
                            voiceBean.setIs_foreground(type)
                            // Found again through getUserPosition, which returns the first seat
                            // holding the uid.
                            val position = getUserPosition(uid)
                            val tv = mTextureViewArr.getOrNull(position)
                            val firstChild = tv?.getChildAt(0)
                            Log.e("LeaveVideoTrace", "updateUserLeave uid=$uid pos=$position oldFg=$oldFg newFg=$type videoStatus=${voiceBean.videoStatus} stream=${voiceBean.userStream} containerVis=${tv?.visibility} childCount=${tv?.childCount ?: -1} child0=${firstChild?.javaClass?.simpleName} tag=${tv?.tag} size=${tv?.width}x${tv?.height}")
                            // The row rebinds first, then playAccStream either hides the container
                            // (not in foreground) or rebinds playback (back in foreground).
                            if (position >= 0) {
                                mAdapter?.notifyItemChanged(position)
                            }
                            // Example: the user on seat 2 goes to the background with type false
                            // and the container becomes GONE; when type true arrives, wasGone is
                            // true and a fresh TextureView is bound.
                            playAccStream(voiceBean.getUid(), voiceBean.userStream ?: "")
                        }
                    }
                }
            }
        }
    }

    private fun notifyMicUiChanged(
        changedVideoPositions: Collection<Int> = emptyList(),
        coinOnlyVideoPositions: Collection<Int> = emptyList(),
        changedVoicePositions: Collection<Int> = emptyList()
    ) {
        // 整行变化只刷新结构，金币变化单独刷新对应seat金币，减少weather帅位整张重绘。
        changedVideoPositions.forEach { position ->
            mAdapter?.notifyItemChanged(position)
        }
        // A seat already rebound in full skips the coin-only payload update.
        coinOnlyVideoPositions.forEach { position ->
            if (!changedVideoPositions.contains(position)) {
                mAdapter?.notifyItemChanged(position, "quad_mic_coin")
            }
        }
        changedVoicePositions.forEach { position ->
            soundOnlyAdapter?.notifyItemChanged(position)
        }
        // Ripples are re-registered when any row was fully rebound.
        if (changedVideoPositions.isNotEmpty() || changedVoicePositions.isNotEmpty()) {
            scheduleVoiceMicRippleRegistration()
        }
    }

    private fun recordVideoMicUiChange(
        position: Int,
        oldUid: String?,
        oldCoinAmount: String?,
        oldStatus: Int,
        oldUserName: String?,
        oldUserStream: String?,
        oldVideoStatus: Int,
        bean: LiveVoiceLinkMicBean,
        changedVideoPositions: MutableSet<Int>,
        coinOnlyVideoPositions: MutableSet<Int>
    ) {
        // Full row changes win: a changed uid, status, name, stream or camera switch puts the seat
        // in changedVideoPositions; a change in coinAmount alone, such as "10" to "20", puts it in
        // coinOnlyVideoPositions. Gift, garland and foreground changes put it in neither.
        val coinChanged = oldCoinAmount != bean.coinAmount
        val rowChanged = oldUid != bean.getUid() ||
            oldStatus != bean.status ||
            oldUserName != bean.getUserName() ||
            oldUserStream != bean.userStream ||
            oldVideoStatus != bean.videoStatus
        when {
            rowChanged -> changedVideoPositions.add(position)
            coinChanged -> coinOnlyVideoPositions.add(position)
        }
    }

    private fun scheduleVoiceMicRippleRegistration() {
        // 等RecyclerView完成ViewHolder绑定/观察者绑定后，再让adapter按wheat位置登记ripple。
        binding.voiceMicList.post {
            // Posted so it runs after the list has bound its rows; it then subscribes audio,
            // registers ripples on the current row views and re-enables volume indication.
            subscribeAllVoiceMicAudio()
            soundOnlyAdapter?.refreshRippleRegistration(binding.voiceMicList)
            TRTCManager.enableAudioVolumeIndication(300, 3, true)
        }
    }

    /** 帅位 RecyclerView 绑定后补注册 ripple */
    fun refreshVoiceMicRippleViews() {
        // Subscribes right away and again inside the posted block.
        subscribeAllVoiceMicAudio()
        scheduleVoiceMicRippleRegistration()
    }

    private fun clearVoiceMicBean(bean: LiveVoiceLinkMicBean) {
        // 清空前先移除该 uid 的回声开关记录。
        bean.getUid()?.toIntOrNull()?.let { uid ->
            voiceMicEchoUnmuteAt.remove(uid)
            // Dropping both echo entries cancels any pending delayed unmute for that uid, and the
            // next subscribe treats the uid as new and mutes it again while publishing.
            voiceMicEchoToken.remove(uid)
        }
        // Resets every displayed field, coins to "0" and garland to null.
        bean.setUid(null)
        bean.userName = null
        bean.avatar = null
        bean.status = 0
        bean.faceIndex = -1
        bean.setUserStream(null)
        bean.coinAmount = "0"
        bean.musicPKAmount = "0"
        bean.garlandUrl = null
    }

    private fun micUidFromJson(obj: JSONObject): String? {
        // A "0" id counts as no user.
        val uid = JSONUtil.getStringOrNull(obj, "id")
        if (uid.isNullOrEmpty() || uid == "0") return null
        return uid
    }

    private fun applyVoiceMicFromServer(bean: LiveVoiceLinkMicBean, obj: JSONObject) {
        // An empty server seat only clears a bean that is already empty locally; an occupied local
        // seat is left as is.
        val uid = micUidFromJson(obj)
        if (uid.isNullOrEmpty()) {
            if (bean.getUid().isNullOrEmpty()) {
                clearVoiceMicBean(bean)
            }
            return
        }
        // 服务端有人：整行刷新，防止残留上一用户头像/金币。
        bean.setUid(uid)
        // An occupied server seat overwrites the whole row, coin_amount included, with no
        // keep-larger rule.
        bean.userName = JSONUtil.getStringOrNull(obj, "user_nickname")
        bean.avatar = JSONUtil.getStringOrNull(obj, "avatar")
        bean.status = JSONUtil.getIntOrNull(obj, "mic_status")
        bean.coinAmount = JSONUtil.getStringOrNull(obj, "coin_amount")
        bean.garlandUrl = JSONUtil.getStringOrNull(obj, "garland_url")
        bean.setUserStream(JSONUtil.getStringOrNull(obj, "user_stream"))
    }

    // 同一 uid 只保留 keepGlobalPosition，清掉其他语音位上的重复麦位
    private fun removeUidFromOtherVoiceSeats(uid: String, keepGlobalPosition: Int) {
        // keepGlobalPosition is a global seat number compared with 4 + index; a video position
        // matches no voice row, so every voice copy of the uid is cleared.
        if (uid.isEmpty()) return
        voiceList.forEachIndexed { index, other ->
            val otherPos = 4 + index
            // Example: keeping seat 6 skips voiceList[2] and clears any other voice row holding
            // the uid.
            if (otherPos == keepGlobalPosition) return@forEachIndexed
            if (uid == other.getUid()) {
                clearVoiceMicBean(other)
                soundOnlyAdapter?.notifyItemChanged(index)
            }
        }
    }

    private fun removeUidFromOtherVideoSeats(uid: String, keepGlobalPosition: Int) {
        // Video positions equal the list index, so a voice position keeps no video seat and every
        // video copy is cleared.
        if (uid.isEmpty()) return
        videoList.forEachIndexed { position, other ->
            if (position == keepGlobalPosition) return@forEachIndexed
            if (uid == other.getUid()) {
                // Playback is stopped before clearing, since stopPlay reads the bean's uid.
                stopPlay(position)
                hideVideoOffAvatar(position)
                clearVideoMicBean(other)
                // Any pending face clear for the emptied seat is cancelled.
                mHandler?.removeMessages(position)
                mAdapter?.notifyItemChanged(position)
            }
        }
    }

    private fun clearVideoMicBean(bean: LiveVoiceLinkMicBean) {
        // Unlike clearVoiceMicBean, this also resets videoStatus and leaves the echo maps alone.
        bean.setUid(null)
        bean.userName = null
        bean.avatar = null
        bean.status = 0
        bean.videoStatus = 0
        bean.faceIndex = -1
        bean.setUserStream(null)
        bean.coinAmount = "0"
        bean.musicPKAmount = "0"
        bean.garlandUrl = null
    }

    private fun shouldStartPlayAccStream(position: Int, uid: String?): Boolean {
        // 同 uid 且容器已绑定 TextureView 时无需重新 play。
        if (uid.isNullOrEmpty() || position !in 0..3) return false
        // Voice seats and empty uids give false; a missing container gives true.
        val container = mTextureViewArr.getOrNull(position) ?: return true
        // A different tag means another uid, or none, is bound here.
        if (container.tag != uid) return true
        // Same uid: true only when the first child is not a TextureView, so a container tagged
        // "1001" holding a TextureView gives false for uid "1001".
        val hasTextureView = container.getChildAt(0) is TextureView
        Log.e("LeaveVideoTrace", "shouldStartPlayAccStream pos=$position uid=$uid tag=${container.tag} child0=${container.getChildAt(0)?.javaClass?.simpleName} vis=${container.visibility} result=${!hasTextureView}")
        return !hasTextureView
    }

    private fun dedupeVoiceMicUids() {
        // Keeps the first row, in list order, for each uid; later rows with the same uid are
        // cleared and redrawn, so uids [A, B, A] clear index 2.
        val seen = LinkedHashSet<String>()
        voiceList.forEachIndexed { index, bean ->
            val uid = bean.getUid()
            // Empty and "0" uids are not counted.
            if (uid.isNullOrEmpty() || uid == "0") return@forEachIndexed
            if (seen.contains(uid)) {
                clearVoiceMicBean(bean)
                soundOnlyAdapter?.notifyItemChanged(index)
            } else {
                seen.add(uid)
            }
        }
    }
}
