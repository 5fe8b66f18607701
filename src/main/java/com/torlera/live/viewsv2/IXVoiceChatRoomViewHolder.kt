/*
 * Runs the voice chat room's seat grid: nine seat views over the seat data list, click handling
 * that forwards to the hosting activity, and TRTC audio pushing tied to ripple animations on the
 * seats. init binds the layout and routes every TRTC volume callback into the shared
 * VoiceVolumeManager. registerAllMicRippleViews links each occupied seat's ripple view to its uid,
 * and it runs again after push start, user-list loads, up-mic and seat control. startPush works
 * out the mute state, starts audio, then applies mute on the main thread at once and checks it
 * again after 500 ms. onDestroy releases the manager and clears the TRTC listener.
 */
package com.torlera.live.viewsv2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.JSONArray
import com.torlera.common.bean.UserBean
import com.torlera.common.bean.getAppConfig
import com.torlera.common.utils.DialogUitl
import com.torlera.live.R
import com.torlera.live.activityv2.LiveActivityV2
import com.torlera.live.activityv2.LiveAudienceActivityV2
import com.torlera.live.bean.LiveVoiceLinkMicBean
import com.torlera.live.databinding.ViewIxVoiceChatroomBinding
import com.torlera.live.dialogV2.PersonalGiftRankDialog
import com.torlera.live.interfaces.LivePushListener
import com.torlera.live.widget.ChatRoomViewHolder
import com.torlera.live.widget.ChatRoomVoiceView
import com.torlera.live.widget.VoiceVolumeManager
import com.torlera.trtc.TRTCManager

/**
 * 语音房间 - 继承TRTC支持
 * 支持声波纹动画，复用TRTC的音量指示器
 */
class IXVoiceChatRoomViewHolder(context: Context, parent: ViewGroup) : ChatRoom(context, parent) {
    /**
     * Assigned in init(); getPlayerGroup and initPlayerView throw
     * UninitializedPropertyAccessException if they run before init().
     */
    lateinit var binding: ViewIxVoiceChatroomBinding
    
    // 声波管理器
    private val voiceVolumeManager = VoiceVolumeManager.getInstance()
    
    override fun getPlayerGroup(): ViewGroup {
        return binding.playerGroup
    }
    
    override fun onPause() {
        super.onPause()
    }
    
    override fun onResume() {
        super.onResume()
    }

    override fun getLayoutId(): Int {
        return R.layout.view_ix_voice_chatroom
    }

    /**
     * Appends mUserCount empty beans to videoList rather than replacing its contents, then fills
     * seat 0 with the anchor and status 1. It needs init() to have run, because initPlayerView
     * reads the binding.
     */
    override fun setChatRoomType(chatRoomType: Int, anchorInfo: UserBean) {
        // 按麦位数量初始化空麦位数据，主播占第一个麦位
        for (i in 0 until mUserCount) {
            videoList.add(LiveVoiceLinkMicBean())
        }
        val bean = videoList[0] as LiveVoiceLinkMicBean?
        bean?.let {
            it.uid = anchorInfo.id
            it.avatar = anchorInfo.avatar
            it.userName = anchorInfo.userNiceName
            it.garlandUrl = anchorInfo.garlandUrl
            it.status = 1
        }
        // Runs after the seat beans exist so that each view i can take videoList[i] as its data.
        initPlayerView()
        playerList[0].userData = bean
    }

    override fun init() {
        super.init()
        // Binds mContentView, so it must come after super.init().
        binding = ViewIxVoiceChatroomBinding.bind(mContentView)
        
        // 设置TRTC的音量监听，将音量数据分发给声波纹管理器
        TRTCManager.setVolumeIndicationListener(object : TRTCManager.VolumeIndicationListener {
            override fun onVolumeIndication(uid: String, volume: Int, isLocalUser: Boolean) {
                voiceVolumeManager.onVolumeIndication(uid, volume, isLocalUser)
            }
        })
        
        // The same call with the same arguments is made again in registerAllMicRippleViews each
        // time the seats change.
        TRTCManager.enableAudioVolumeIndication(300, 3, true)
    }

    /**
     * Example: a stored value of -1 mutes; a stored 1 opens the mic whatever the seat says; -999
     * falls back to the seat at audienceIndex, where status -1 mutes. Any throw, including a null
     * audienceIndex, ends in an open mic.
     */
    override fun startPush(pushUrl: String?, audienceIndex: Int?, pListener: LivePushListener?) {
        // 在开始推流之前，获取麦位状态，并记录静音状态
        val shouldBeMuted = try {
            val localStatus = getLocalMicStatus() // 先从本地读取
            val isMuted = if (localStatus != -999) {
                localStatus == -1
            } else {
                // A null audienceIndex throws here, and the catch below turns that into "not
                // muted".
                val userBean = getUserBean(audienceIndex!!)
                userBean?.let { !it.isEmpty && it.status == -1 } ?: false
            }
            isMuted
        } catch (e: Throwable) {
            false // 默认开麦
        }
        
        Log.e("IXVoiceChatRoomViewHolder", "startPush: 从服务器/本地状态获取静音状态: $shouldBeMuted (开麦=${!shouldBeMuted})")
        
        // 开始推送TRTC音频
        TRTCManager.startPushAudio()
        mLivePushListener = pListener
        // The listener and success flag are set before the posted work runs, so those callbacks
        // already see push as started.
        mPushSucceed = true
        
        // 立即恢复静音状态
        // 使用post将操作放到主线程，确保UI更新
        Handler(Looper.getMainLooper()).post {
            try {
                setPushMute(shouldBeMuted)
                // 立即注册声波视图
                registerAllMicRippleViews()
                Log.e("IXVoiceChatRoomViewHolder", "startPush: 立即恢复静音状态 - $shouldBeMuted (开麦=${!shouldBeMuted})")
            } catch (e: Exception) {
                Log.e("IXVoiceChatRoomViewHolder", "startPush: 恢复静音状态失败: ${e.message}")
            }
        }
        
        // 延迟一点再次恢复，确保服务器状态已同步
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                // 再次获取麦位数据，如果已更新，使用最新的
                val latestUserBean = getUserBean(audienceIndex!!)
                // The seat's current status is used only when nothing is stored locally and the
                // seat bean is present and not empty. In every other case the state from the first
                // read is kept.
                val latestShouldBeMuted = if (getLocalMicStatus() != -999 || latestUserBean == null || latestUserBean.isEmpty) {
                    shouldBeMuted // 如果有本地记录或获取失败，使用之前记录的状态
                } else {
                    latestUserBean.status == -1
                }
                
                // 检查当前RTC的实际状态
                val currentRTCMuteState = TRTCManager.isLocalAudioMuted()
                if (currentRTCMuteState != latestShouldBeMuted) {
                    Log.e("IXVoiceChatRoomViewHolder", "startPush: 延迟再次恢复静音状态（服务器状态） - 期望: $latestShouldBeMuted (开麦=${!latestShouldBeMuted}), RTC: $currentRTCMuteState (开麦=${!currentRTCMuteState})")
                    setPushMute(latestShouldBeMuted)
                } else {
                    Log.e("IXVoiceChatRoomViewHolder", "startPush: 延迟检查完成，静音状态已正确: $latestShouldBeMuted (开麦=${!latestShouldBeMuted})")
                }
            } catch (e: Exception) {
                Log.e("IXVoiceChatRoomViewHolder", "startPush: 延迟恢复静音状态失败: ${e.message}")
            }
        }, 500)
    }
    
    /**
     * 从本地SharedPreferences获取麦位状态
     */
    private fun getLocalMicStatus(): Int {
        // -999 means "no stored value" to startPush, which treats -1 as muted and any other stored
        // value as unmuted.
        return try {
            // A context that is not a LiveActivityV2 fails this cast, and the catch returns -999.
            val uid = (mContext as LiveActivityV2).liveUid
            val stream = (mContext as LiveActivityV2).stream
            // The key is per anchor and per stream, as LiveAudienceActivityV2 saves it, e.g.
            // "mic_status_42_abc" for anchor 42 in stream abc. -999 is returned when nothing is
            // stored or when reading fails.
            mContext.getSharedPreferences("sp_util", 0).getInt("mic_status_${uid}_${stream}", -999)
        } catch (e: Exception) {
            Log.e("IXVoiceChatRoomViewHolder", "获取本地静音状态失败: ${e.message}")
            -999 // 未知状态
        }
    }

    override fun stopPush() {
        // Only stops TRTC audio; mLivePushListener and mPushSucceed, which startPush set, are left
        // as they are.
        TRTCManager.stopPushAudio()
    }

    /**
     * 在第一个麦位显示当前用户
     */
    fun fakeAnchor() {
        // Fills seat 0 from the app config's own user. Unlike setChatRoomType, it sets no status
        // on the bean.
        val position = 0
        val bean = LiveVoiceLinkMicBean()
        bean.uid = getAppConfig().uid
        bean.avatar = getAppConfig().userBean.avatar
        bean.garlandUrl = getAppConfig().userBean.garlandUrl
        bean.userName = getAppConfig().userBean.userNiceName
        setPlayerAtPosition(position, bean)
    }

    override fun onSendGarland(touid: String?, garlandUrl: String?) {
        super.onSendGarland(touid, garlandUrl)

        try {
            // Only the first seat whose uid matches touid is updated; with no match nothing
            // changes.
            playerList.firstOrNull { holder ->
                holder.userData?.uid == touid
            }?.let {
                it.userData?.garlandUrl = garlandUrl
                // The tag holds the seat index given in initPlayerView. Any failure in this block,
                // such as a non-Int tag, is swallowed by the empty catch.
                val position = it.tag as Int
                setPlayerAtPosition(position, it.userData)
            }
        } catch (e: Throwable) {
        }
    }

    private fun showVoiceRoleDialog(userBean: LiveVoiceLinkMicBean) {
        val actions = arrayOf(
            R.string.live_setting_update_room_thumb,
            R.string.live_setting_room_gift_flow,
            R.string.live_setting_host_room_sessions,
            R.string.live_setting_get_room_announcement,
            R.string.live_setting_room_announcement,
            R.string.live_setting_role_list,
            R.string.live_setting_admin,
            R.string.live_setting_host
        )
        // The callback receives the chosen string resource id. The admin entry passes role 1 and
        // the host entry passes role 2 to setVoiceRole for the user in the dialog.
        DialogUitl.showStringArrayDialog(mContext, actions) { _, actionResId ->
            when (actionResId) {
                R.string.live_setting_update_room_thumb -> (mContext as LiveActivityV2).chooseVoiceRoomThumb()
                R.string.live_setting_room_gift_flow -> (mContext as LiveActivityV2).fetchRoomGiftFlow()
                R.string.live_setting_host_room_sessions -> (mContext as LiveActivityV2).fetchHostRoomSessions()
                R.string.live_setting_get_room_announcement -> (mContext as LiveActivityV2).fetchVoiceRoomAnnouncement()
                R.string.live_setting_room_announcement -> (mContext as LiveActivityV2).submitVoiceRoomAnnouncement()
                R.string.live_setting_role_list -> (mContext as LiveActivityV2).fetchVoiceRoleList()
                R.string.live_setting_admin -> (mContext as LiveActivityV2).setVoiceRole(userBean.uid, 1, userBean.userName)
                R.string.live_setting_host -> (mContext as LiveActivityV2).setVoiceRole(userBean.uid, 2, userBean.userName)
                else -> {}
            }
        }
    }

    /**
     * Creates the nine seat views in fixed order, so playerList index i, voiceHolder i and
     * videoList[i] all refer to the same seat.
     */
    override fun initPlayerView() {
        val voiceHolderList = mutableListOf<ChatRoomVoiceView>()
        voiceHolderList.add(ChatRoomVoiceView(mContext, binding.voiceHolder0))
        voiceHolderList.add(ChatRoomVoiceView(mContext, binding.voiceHolder1))
        voiceHolderList.add(ChatRoomVoiceView(mContext, binding.voiceHolder2))
        voiceHolderList.add(ChatRoomVoiceView(mContext, binding.voiceHolder3))
        voiceHolderList.add(ChatRoomVoiceView(mContext, binding.voiceHolder4))
        voiceHolderList.add(ChatRoomVoiceView(mContext, binding.voiceHolder5))
        voiceHolderList.add(ChatRoomVoiceView(mContext, binding.voiceHolder6))
        voiceHolderList.add(ChatRoomVoiceView(mContext, binding.voiceHolder7))
        voiceHolderList.add(ChatRoomVoiceView(mContext, binding.voiceHolder8))
        voiceHolderList.forEach {
            it.addToParent()
            playerList.add(it)
        }
        playerList.forEachIndexed { i: Int, iP: ChatRoomViewHolder ->
            try {//设置麦位序号和数据
                // If videoList has no entry at i, the exception is swallowed. The view keeps its
                // tag but gets no seat data.
                iP.tag = i
                iP.userData = videoList[i] as LiveVoiceLinkMicBean
            } catch (e: Throwable) {
            }
            //查看麦位的财富值
            iP.onCoinAmountClick = {
                val rankDlg = PersonalGiftRankDialog()
                rankDlg.toUid = it
                rankDlg.mStream = stream
                rankDlg.show((mContext as AppCompatActivity).supportFragmentManager, "rank_gift")
            }
            // 麦位开关麦
            iP.onCoinMuteClick = { uid ->
                mContext?.let { (it as LiveActivityV2).changeVoiceMicOpen(uid) }
            }
            //语音房抱下麦
            iP.onCoinKickClick = {
                val voiceAct = mContext as? LiveActivityV2
                voiceAct?.closeUserVoiceMic(it, if (voiceAct.isVoiceRoomOwner()) 1 else 2)
            }
            // 点击头像
            iP.onClickAvatarItem = { position ->
                try {
                    // Empty seats are ignored here; only an occupied seat opens the user dialog.
                    getUserBean(position)?.let { userBean ->
                        // 点击头像，展示用户信息
                        if (!userBean.isEmpty) {
                            (mContext as LiveActivityV2).showUserDialog(userBean.uid)
                        }
                    }
                } catch (e: Throwable) {
                    Log.e(mTag, e.message ?: "")
                }
            }
            // 点击麦位
            iP.onClickItem = { position ->
                try {
                    // The !! throws on a null bean, and the catch below logs it.
                    getUserBean(position)!!.let { userBean ->
                        if (!userBean.isEmpty) {
                            (mContext as LiveActivityV2).showUserDialog(userBean.uid)
                        } else {
                            // 麦上麦下逻辑
                            val voiceAct = mContext as? LiveActivityV2
                            val audienceAct = mContext as? LiveAudienceActivityV2
                            // Seat 0 never matches either branch. The owner may invite on any
                            // other empty seat. An admin may invite only while the context also
                            // reports being on the mic. Otherwise an audience member not on the
                            // mic asks for that seat, and checkLogin runs only after the other
                            // checks pass.
                            when {
                                // 房主或管理员邀请上麦
                                userBean.isEmpty && position > 0 && voiceAct != null && (voiceAct.isVoiceRoomOwner() || (voiceAct.isVoiceRoomAdmin() && audienceAct?.isSelfChatRoomUpMic() == true)) -> {
                                    voiceAct.openInviteWindow()
                                }
                                // 观众点击空麦位上麦
                                audienceAct != null && !audienceAct.isSelfChatRoomUpMic() && position > 0 && audienceAct.checkLogin() -> {
                                    audienceAct.clickVoiceUpMicNoClose(position)
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    Log.e(mTag, e.message ?: "")
                }
            }
        }
    }

    override fun restoreViews(onFinish: (() -> Unit)?) {
    }

    override fun onMusesMode(isOpen: Boolean?, fromUid: String?) {

    }

    override fun onUserUpMic(
        toUid: String,
        toName: String,
        toAvatar: String,
        garland: String?,
        position: Int
    ) {
        // super runs first, so the re-registration below sees the new seat bean.
        super.onUserUpMic(toUid, toName, toAvatar, garland, position)
        // 重新注册依赖data绑定的声波视图
        registerAllMicRippleViews()
    }

    override fun onControlMicPosition(
        position: Int,
        status: Int
    ) {
        // The seat's state change comes from super before the ripple views are registered again.
        super.onControlMicPosition(position, status)
        // 重新注册依赖data绑定的声波视图
        registerAllMicRippleViews()
    }

    override fun startPush(pushUrl: String, pushListener: LivePushListener) {
        val myUid  = getAppConfig().uid
        // Finds the caller's own seat index, which the other startPush uses as its fallback source
        // for mute status.
        val position = getUserPosition(myUid)
        startPush(pushUrl, position, pushListener)
    }

    override fun showUserList(arr: JSONArray) {
        // super fills the seat data first; registration depends on the uids it sets.
        super.showUserList(arr)
        // 语音房初始化用户列表后
        // 重新注册依赖data绑定的声波视图
        registerAllMicRippleViews()
    }

    override fun showUserList(list: MutableList<LiveVoiceLinkMicBean>?) {
        super.showUserList(list)
        // 重新注册依赖data绑定的声波视图
        registerAllMicRippleViews()
    }

    override fun zoom(viewPosition: Int, uid: String?) {

    }

    /**
     * 注册所有rippleView与TRTC
     * 该方法在麦位用户更新后调用，确保TRTC能正确识别所有上麦用户的声波视图
     * 复用TRTC的音量监听机制来管理声波动画
     */
    private fun registerAllMicRippleViews() {
        // Registers only seats whose data is not empty and whose view is a ChatRoomVoiceView,
        // keyed by that seat's uid.
        playerList.forEach { chatRoomItem ->
            chatRoomItem.userData?.let { user ->
                if (!user.isEmpty) {
                    val voiceView = chatRoomItem as? ChatRoomVoiceView
                    // 为每个上麦用户注册声波视图到声波管理器
                    voiceView?.getRippleView()?.let { rv ->
                        voiceVolumeManager.registerRippleView(user.uid, rv, user)
                    }
                }
            }
        }
        // 启用复用的音量监听 - TRTC的volumeIndicationListener会定期回调
        TRTCManager.enableAudioVolumeIndication(300, 3, true)
    }

    /**
     * 更新用户的拍卖状态
     * @param uid 用户ID
     * @param status 拍卖状态
     */
    fun updateUserAuction(uid: String, status: Int) {
        // Scans every seat rather than stopping at the first match, so each seat holding uid gets
        // auctionShow and the new status.
        for (i in 0 until mUserCount) {
            val userBean = getUserBean(i)
            if (userBean != null && !userBean.isEmpty && userBean.uid?.let { uid == it } == true) {
                userBean.auctionShow = true
                userBean.auctionStatus = status
                // 更新该麦位上的视图
                if (i < playerList.size) {
                    val voiceView = playerList[i] as? ChatRoomVoiceView
                    voiceView?.setData(userBean, null)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 清理声波管理器和TRTC
        voiceVolumeManager.release()
        // 清除TRTC的音量监听
        TRTCManager.setVolumeIndicationListener(null)
    }

}
