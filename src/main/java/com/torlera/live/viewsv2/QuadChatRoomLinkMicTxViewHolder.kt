package com.torlera.live.viewsv2

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.torlera.beauty.fu.FUUtil
import com.torlera.common.adapter.RefreshAdapter
import com.torlera.common.bean.UserBean
import com.torlera.common.custom.ItemDecoration
import com.torlera.common.utils.ScreenDimenUtil
import com.torlera.live.R
import com.torlera.live.activityv2.LiveActivityV2
import com.torlera.live.activityv2.LiveAnchorActivityV2
import com.torlera.live.activityv2.LiveAudienceActivityV2
import com.torlera.live.adapter.SoundOnlyAdapter
import com.torlera.live.adaptorV2.LiveVideoLinkMicAdapterV2
import com.torlera.live.bean.LiveVoiceLinkMicBean
import com.torlera.live.databinding.ViewQuadChatroomLinkMicBinding
import com.torlera.live.interfaces.LivePushListener
import com.torlera.live.views.AbsLiveChatRoomLinkMicViewHolder
import com.torlera.live.widget.VoiceVolumeManager
import com.torlera.trtc.TRTCManager

// This file shows part 1 of 9 of the QuadChatRoomLinkMicTxViewHolder class: its constants,
// state, constructor, layout setup, volume indication and chat room wiring.
// Members used from other parts:
//   fun subscribeAllVoiceMicAudio()
open class QuadChatRoomLinkMicTxViewHolder constructor(context: Context, parentView: ViewGroup) :
    AbsLiveChatRoomLinkMicViewHolder(context, parentView){
    override fun getLayoutId(): Int {
        return R.layout.view_quad_chatroom_link_mic;
    }

    companion object {
        const val LEAVE_VIDEO_TRACE = "LeaveVideoTrace"
        /**
         * First seat index taken by the voice-only list; seats below it are video seats.
         */
        const val SOUND_ONLY_INDEX = 4

        const val MIC_LIST_EXTRA_PAYLOAD = "quad_mic_extra"
        const val MIC_COIN_PAYLOAD = "quad_mic_coin"

    }
    lateinit var binding : ViewQuadChatroomLinkMicBinding
    protected var mAdapter: RefreshAdapter<*>? = null
    private var mAudPosition: Int? = null
    private var mBgDrawable: Drawable? = null
    protected var mCoverArr: Array<ImageView?>? = null
    private var mHandler: Handler? = null
    private var mIsFirstTextureViewSmall = false
    private var mLivePushListener: LivePushListener? = null
    private var mPaused = false
    private var mPushMute = false
    private var mPushSucceed = false
    private var mPushUrl: String? = null
    private var mRootContainer: View? = null
    private var mVideoOffAvatarArr: Array<RoundedImageView?>? = null
    var onRendered: ((Number) -> Unit)? = null
    private var soundOnlyAdapter: SoundOnlyAdapter? = null
    private val soundUserCount = 6
    /**
     * With 6 voice seats this gives 10 seats in total and 4 video seats; the video count must stay
     * equal to SOUND_ONLY_INDEX so the preview and cover arrays line up with videoList.
     */
    private val allUserCount = soundUserCount + 4
    private val mUserCount = allUserCount
    private val videoUserCount = mUserCount - soundUserCount
    private var mTextureViewArr: Array<FrameLayout?> = arrayOfNulls(0)
    private val videoList: MutableList<LiveVoiceLinkMicBean> = ArrayList()
    private val voiceList: MutableList<LiveVoiceLinkMicBean> = ArrayList()
    private val voiceVolumeManager = VoiceVolumeManager.getInstance()
    private val voiceMicEchoUnmuteAt = HashMap<Int, Long>()
    private val voiceMicEchoToken = HashMap<Int, Int>()
    private val voiceMicEchoHandler = Handler(Looper.getMainLooper())

    override fun refreshMicCardHint() {
        val adapter = mAdapter as? LiveVideoLinkMicAdapterV2
        adapter?.refreshMicCardHints()

    }

    override fun init() {
        super.init()
        FUUtil.init()
        FUUtil.onCreate()
        findViewById<View>(R.id.bg_image)
        mRootContainer = findViewById<View>(R.id.voice_link_mic_container)
        // Only the audience host reacts to taps on the container.
        if (mContext is com.torlera.live.activityv2.LiveAudienceActivityV2) {
            mRootContainer?.setOnClickListener { (mContext as com.torlera.live.activityv2.LiveAudienceActivityV2).light() }
        }
        binding = com.torlera.live.databinding.ViewQuadChatroomLinkMicBinding.bind(mContentView)

        // 监听语音麦位列表渲染完成，回调其底部在屏幕上的位置
        binding.voiceMicList.post {
            val loc = IntArray(2)
            binding.voiceMicList.getLocationOnScreen(loc)
            val bottom = loc[1] + binding.voiceMicList.height
            onRendered?.invoke(bottom)
        }
        initVolumeIndication()
    }

    override fun setChatRoomType(chatRoomType: Int, anchorInfo: UserBean) {
        // Seats 0 to 3 go to videoList and seats 4 to 9 go to voiceList, so one call leaves 4
        // video beans and 6 voice beans.
        for (i in 0 until mUserCount) {
            if (i < SOUND_ONLY_INDEX) {
                videoList.add(LiveVoiceLinkMicBean())
            } else {
                voiceList.add(LiveVoiceLinkMicBean())

            }
        }
        mTextureViewArr = arrayOfNulls<FrameLayout>(videoUserCount)
        mTextureViewArr[0] = findViewById<FrameLayout>(R.id.camera_preview_00)
        mTextureViewArr[1] = findViewById<FrameLayout>(R.id.camera_preview_1)
        mTextureViewArr[2] = findViewById<FrameLayout>(R.id.camera_preview_2)
        mTextureViewArr[3] = findViewById<FrameLayout>(R.id.camera_preview_3)
        val textureView = TextureView(mContext)
        textureView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Only the first preview frame gets a TextureView here.
        mTextureViewArr[0]!!.addView(textureView)

        // Slot 0 is left null, so the anchor's preview gets no cover.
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
        // Runs after layout so the root size and the cover positions are measured. Each cover is
        // stretched to the root size, and negative margins pull its top-left corner to the window
        // origin.
        mRootContainer?.post {
            val rw = mRootContainer!!.width
            val rh = mRootContainer!!.height
            val loc = IntArray(2)
            for (i in 0 until videoUserCount) {
                // Index 0 has no cover and is skipped.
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
        // On the anchor side the first preview starts as a small window.
        if (mContext is com.torlera.live.activityv2.LiveAnchorActivityV2) {
            setFirstTextureViewSmall(true)
        }
        // Seat 0 is always the anchor and is marked occupied with status 1.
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
        recyclerView.layoutManager = GridLayoutManager(mContext, 2,   GridLayoutManager.VERTICAL, false)
        val itemDecoration = ItemDecoration(mContext, 0, 1f, 1f)
        itemDecoration.setOnlySetItemOffsetsButNoDraw(true)
        recyclerView.addItemDecoration(itemDecoration)
        // The casts throw if the host is not a LiveActivityV2.
        mAdapter = LiveVideoLinkMicAdapterV2(mContext ,videoList,(mContext as LiveActivityV2).stream, (mContext as LiveActivityV2).liveUid)
        recyclerView.adapter = mAdapter
        findViewById<View>(R.id.group_preview).visibility = View.VISIBLE

        val soundOnlyRecyclerView = binding.voiceMicList
        soundOnlyAdapter = SoundOnlyAdapter(mContext, voiceList)
        soundOnlyRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        soundOnlyRecyclerView.adapter = soundOnlyAdapter
        soundOnlyRecyclerView.bringToFront()
        // The subscription runs now and again after each channel join. This covers both a channel
        // joined before this point and one joined later.
        TRTCManager.setChannelJoinSuccessListener { _, _ ->
            subscribeAllVoiceMicAudio()
        }
        subscribeAllVoiceMicAudio()

        soundOnlyAdapter?.setOnClickAvatarItem { position ->
            val bean = voiceList[position.toInt()]
            if (bean.isEmpty.not()) {
                (mContext as LiveActivityV2).showUserDialog(bean.uid)
            }
        }

        soundOnlyAdapter?.setOnClickMuteItem { uid ->
            if (mContext != null) {

                (mContext as LiveActivityV2?)!!.changeVoiceMicOpen(uid)
            }
        }

        soundOnlyAdapter?.setOnClickSoundItem { position ->
            val bean = voiceList[position.toInt()]
            if (mContext is LiveAudienceActivityV2
            ) {
                (mContext as LiveAudienceActivityV2).checkLogin()
                if (bean.isEmpty.not()) {
                    (mContext as LiveActivityV2).showUserDialog(bean.uid)
                } else {
                    (mContext as LiveAudienceActivityV2).takeIf {
                        // An empty voice seat only takes the user up when they are not already on
                        // a chat room mic.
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
        // Only the audience side switches the first preview to the small size.
        if (mContext is LiveAudienceActivityV2) {
            var status = -1
            for (i in 1 until videoList.size) {
                val liveVoiceLinkMicBean = videoList[i]
                status = liveVoiceLinkMicBean.status
                if (status == -1 || status == 1) {
                    break
                }
            }
            setFirstTextureViewSmall(true)
        }
    }

    /**
     * 设置视频窗布局大小
     *
     * @param small 是否是小窗
     */
    private fun setFirstTextureViewSmall(small: Boolean) {
        // Only video chat rooms resize the first preview.
        if ((mContext as LiveActivityV2).isChatRoomTypeVideo) {
            // A repeated call with the same value returns without touching the layout.
            if (mIsFirstTextureViewSmall != small) {
                mIsFirstTextureViewSmall = small
                if (mTextureViewArr[0] != null) {
                    val layoutParams = mTextureViewArr[0]!!.layoutParams
                    if (small) {
                        // Small mode is a square half the screen width, so a 1080 px wide screen
                        // gives 540×540.
                        layoutParams?.width =
                            ScreenDimenUtil.getInstance().screenWidth / 2
                        layoutParams?.height =
                            ScreenDimenUtil.getInstance().screenWidth / 2
                    } else {
                        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                    // Setting the params again makes the frame lay itself out with the new size.
                    mTextureViewArr[0]!!.layoutParams = layoutParams
                }
            }
        }
    }

}
