package com.torlera.live.activityv2;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.torlera.beauty.fu.FUUtil;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.activity.AbsActivity;
import com.torlera.common.beanv2.LiveBean;
import com.torlera.common.dialog.WebViewDialog4;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.L;
import com.torlera.common.utils.ToastUtil;
import com.torlera.live.bean.GlobalGiftBean;
import com.torlera.live.dialogV2.LiveFunctionDialogFragmentV2;
import com.torlera.live.event.LiveRoomChangeEvent;
import com.torlera.live.http.LiveHttpUtil;
import com.torlera.live.interfaces.LiveFunctionClickListener;
import com.torlera.live.socket.SocketChatUtil;
import com.torlera.live.socket.SocketVoiceRoomUtil;
import com.torlera.live.utils.LiveUtilKt;
import com.torlera.live.widget.VoiceVolumeManager;
import com.torlera.trtc.TRTCManager;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 观众直播间
 */
public class LiveAudienceActivityV2 extends LiveActivityV2 implements  LiveFunctionClickListener,View.OnClickListener {
    private String mKey;//房间id
    protected boolean mLuckPanSwitch;
    private int mPosition;
    private boolean mIsEnteringPkAnchorRoom = false;

    /**
     * 进入PK对方主播直播间
     */
    public void enterPkAnchorRoom() {
        // 防止重复点击导致的多次请求
        if (mIsEnteringPkAnchorRoom) {
            L.e("LiveAudienceActivityV2", "enterPkAnchorRoom: 已在处理跳转请求，忽略重复点击");
            return;
        }

        // 只在 roomType 为 1 的直播间中允许跳转
        if (getRoomType() == null || getRoomType() != 1) {
            L.e("LiveAudienceActivityV2", "enterPkAnchorRoom: 当前房间类型不支持跳转，roomType=" + getRoomType());
            return;
        }

        // 检查自己是否在麦上
        if (isSelfSingleRoomUpMic()) {
            ToastUtil.show("当前正在麦上，无法进入对方直播间");
            return;
        }

        // presenter 判空
        if (mLiveLinkMicAnchorPresenter == null) {
            L.e("LiveAudienceActivityV2", "enterPkAnchorRoom: mLiveLinkMicAnchorPresenter为null");
            return;
        }

        String pkUid = mLiveLinkMicAnchorPresenter.getPkUid();
        // A pkUid of "0" is treated the same as an empty one, meaning there is no PK opponent to
        // jump to.
        if (TextUtils.isEmpty(pkUid) || "0".equals(pkUid)) {
            L.e("LiveAudienceActivityV2", "enterPkAnchorRoom: pkUid为空或为0");
            return;
        }

        L.e("PK_JUMP", "enterPkAnchorRoom start pkUid=" + pkUid +
                " roomType=" + getRoomType() +
                " selfUid=" + mLiveUid +
                " stream=" + mStream +
                " presenterNull=" + (mLiveLinkMicAnchorPresenter == null));
        L.e("LiveAudienceActivityV2", "enterPkAnchorRoom: 开始进入对方主播直播间，pkUid=" + pkUid);
        // The flag is set only after every synchronous check has passed, so the early returns
        // above never leave it stuck. Each failure branch of the callback must clear it itself. On
        // the success path it is cleared in the finally block of switchToNewRoomInPlace.
        mIsEnteringPkAnchorRoom = true;
        // 通过接口获取对方主播的直播间信息
        LiveHttpUtil.getLiveInfo(pkUid, new HttpCallback() {

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                L.e("LiveAudienceActivityV2", "enterPkAnchorRoom: getLiveInfo返回 code=" + code + ", msg=" + msg);

                // Only the first element of info is parsed, and any code other than 0 counts as
                // failure.
                if (code == 0 && info.length > 0) {
                    try {
                        LiveBean targetBean = JSONUtil.parseObject(info[0], LiveBean.class);
                        
                        if (targetBean != null && !TextUtils.isEmpty(targetBean.getStream())) {
                            L.e("PK_JUMP", "enterPkAnchorRoom getLiveInfo ok uid=" + targetBean.getUid() +
                                    " name=" + targetBean.getUserNiceName() +
                                    " stream=" + targetBean.getStream() +
                                    " roomType=" + targetBean.getRoomType());
                            L.e("LiveAudienceActivityV2", "enterPkAnchorRoom: 获取到对方主播信息，准备进入直播间");
                            L.e("LiveAudienceActivityV2", "对方主播信息: uid=" + targetBean.getUid() + 
                                ", name=" + targetBean.getUserNiceName() + 
                                ", stream=" + targetBean.getStream());
                            // 当前已经在对方主播直播间，直接忽略，避免重复切换
                            if (mLiveBean != null && TextUtils.equals(mLiveBean.getUid(), targetBean.getUid())) {
                                L.e("LiveAudienceActivityV2", "enterPkAnchorRoom: 目标直播间就是当前直播间，忽略");
                                mIsEnteringPkAnchorRoom = false;
                                ToastUtil.show("您已经在该直播间");
                                return;
                            }
                            
                            // 使用当前Activity直接切换到对方直播间
                            L.e("LiveAudienceActivityV2", "enterPkAnchorRoom: 开始在当前Activity内切换直播间");
                            switchToNewRoomInPlace(targetBean, mLiveType, mLiveTypeVal);
                        } else {
                            L.e("LiveAudienceActivityV2", "enterPkAnchorRoom: 解析LiveBean失败或stream为空");
                            mIsEnteringPkAnchorRoom = false;
                            ToastUtil.show("暂时无法进入对方直播间");
                        }
                    } catch (Exception e) {
                        L.e("LiveAudienceActivityV2", "enterPkAnchorRoom: 解析LiveBean异常: " + e.getMessage());
                        e.printStackTrace();
                        mIsEnteringPkAnchorRoom = false;
                        ToastUtil.show("暂时无法进入对方直播间");
                    }
                } else {
                    L.e("LiveAudienceActivityV2", "enterPkAnchorRoom: getLiveInfo失败");
                    mIsEnteringPkAnchorRoom = false;
                    ToastUtil.show("暂时无法进入对方直播间");
                }
            }

            @Override
            public void onError() {
                L.e("LiveAudienceActivityV2", "enterPkAnchorRoom: getLiveInfo网络错误");
                mIsEnteringPkAnchorRoom = false;
                ToastUtil.show("网络异常，请稍后重试");
            }
        });
    }

    /**
     * 判断是否正在进入PK对方主播直播间
     * @return true表示正在处理跳转请求
     */
    public boolean isEnteringPkAnchorRoom() {
        // Callers can read this to avoid starting another room switch while a lookup is in flight.
        return mIsEnteringPkAnchorRoom;
    }

    public void jumpToGiftRedRainRoom(final GlobalGiftBean bean) {
        if (bean == null || !bean.canJumpToRoom() || TextUtils.isEmpty(bean.getLiveUid())) {
            return;
        }
        // The rain id is recorded before either branch, so both the same-room path and the switch
        // path have it.
        markPendingGiftRedRainId(bean.getRainId());
        // The user counts as already in the target room when the anchor uid matches and the bean's
        // stream is empty or equals the current stream. An empty stream matches any stream.
        if (TextUtils.equals(bean.getLiveUid(), mLiveUid)
                && (TextUtils.isEmpty(bean.getStream()) || TextUtils.equals(bean.getStream(), mStream))) {
            checkGiftRedRainState();
            return;
        }
        LiveHttpUtil.getLiveInfo(bean.getLiveUid(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info != null && info.length > 0) {
                    try {
                        LiveBean targetBean = JSONUtil.parseObject(info[0], LiveBean.class);
                        if (targetBean == null || TextUtils.isEmpty(targetBean.getStream())) {
                            ToastUtil.show("暂时无法进入该直播间");
                            return;
                        }
                        // The bean's stream and room type replace the values fetched from the
                        // server. A room type of 0 or below keeps the server value.
                        if (!TextUtils.isEmpty(bean.getStream())) {
                            targetBean.setStream(bean.getStream());
                        }
                        int roomType = bean.getRoomTypeInt();
                        if (roomType > 0) {
                            targetBean.setRoomType(roomType);
                        }
                        // Only the uid is compared, after the overrides above. A matching uid with
                        // a different stream is still treated as the current room.
                        if (mLiveBean != null && TextUtils.equals(mLiveBean.getUid(), targetBean.getUid())) {
                            checkGiftRedRainState();
                            return;
                        }
                        switchToNewRoomInPlace(targetBean, mLiveType, mLiveTypeVal);
                    } catch (Exception e) {
                        ToastUtil.show("暂时无法进入该直播间");
                    }
                } else {
                    ToastUtil.show(TextUtils.isEmpty(msg) ? "暂时无法进入该直播间" : msg);
                }
            }

            @Override
            public void onError() {
                ToastUtil.show("网络异常，请稍后重试");
            }
        });
    }

    /**
     * 处理onNewIntent，支持PK跳转时在当前Activity内切换直播间
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent means later getIntent() calls see this intent rather than the one
        // that started the activity.
        setIntent(intent); // 更新Intent
        
        if (intent == null) {
            return;
        }
        
        // 检查是否是PK跳转
        boolean isFromPkJump = intent.getBooleanExtra("extra_from_pk_jump", false);
        // Only intents carrying extra_from_pk_jump switch rooms. Any other intent only replaces
        // the stored intent.
        if (isFromPkJump) {
            LiveBean targetBean = intent.getParcelableExtra("liveBean");
            L.e("LiveAudienceActivityV2", "onNewIntent: pk jump -> " + (targetBean != null ? targetBean.getUid() : "null"));
            // 在现有Activity内切换直播间
            handlePkJumpIntent(intent, targetBean);
        }
    }

    /**
     * 在当前Activity内切换到新直播间
     */
    private void switchToNewRoomInPlace(LiveBean targetBean, int targetLiveType, int targetLiveTypeVal) {
        try {
            L.e("PK_JUMP", "switchToNewRoomInPlace from=" + (mLiveBean != null ? mLiveBean.getUid() : "null") +
                    " to=" + (targetBean != null ? targetBean.getUid() : "null") +
                    " toStream=" + (targetBean != null ? targetBean.getStream() : "null"));
            if (targetBean == null || TextUtils.isEmpty(targetBean.getStream())) {
                L.e("PK_JUMP", "switchToNewRoomInPlace abort: bean/stream empty");
                mIsEnteringPkAnchorRoom = false;
                ToastUtil.show("无法进入对方直播间");
                return;
            }
            
            // 当前已经在对方直播间，避免重复切换
            if (mLiveBean != null && TextUtils.equals(mLiveBean.getUid(), targetBean.getUid())) {
                L.e("PK_JUMP", "switchToNewRoomInPlace abort: same room");
                mIsEnteringPkAnchorRoom = false;
                ToastUtil.show("您已经在该直播间");
                return;
            }
            
            // 保存新直播间信息
            mLiveType = targetLiveType;
            mLiveTypeVal = targetLiveTypeVal;
            mKey = targetBean.getUid();
            mPosition = 0;
            
            // 离开当前直播间
            leaveCurrentLiveRoomForSwitch();
            
            L.e("PK_JUMP", "leaveCurrentLiveRoomForSwitch done, dispatch checkLive");
            // checkLive runs only after the old room has been left. When this returns, the finally
            // block clears the flag, so the guard covers only the lookup and this synchronous
            // dispatch, not whatever checkLive starts afterwards.
            checkLive(targetBean);
        } catch (Exception e) {
            L.e("PK_JUMP", "switchToNewRoomInPlace exception: " + e.getMessage());
            e.printStackTrace();
            ToastUtil.show("切换直播间失败，请稍后重试");
        } finally {
            // 无论成功与否都重置标志位，避免用户被锁定
            mIsEnteringPkAnchorRoom = false;
        }
    }

    /**
     * 处理PK跳转Intent，在当前Activity内切换直播间
     */
    private void handlePkJumpIntent(Intent intent, LiveBean targetBean) {
        try {
            if (targetBean == null) {
                L.e("LiveAudienceActivityV2", "handlePkJumpIntent: targetBean is null");
                return;
            }
            
            // 如果已经是目标直播间，不需要切换
            if (mLiveBean != null && TextUtils.equals(mLiveBean.getUid(), targetBean.getUid())) {
                L.e("LiveAudienceActivityV2", "handlePkJumpIntent: target is current live room, ignore");
                return;
            }

            // 取消当前请求
            LiveHttpUtil.cancel("checkLive");
            LiveHttpUtil.cancel("enterRoom");
            LiveHttpUtil.cancel("roomCharge");

            // 清理当前直播间数据（离开直播间）
            clearRoomData();

            {//TRTC初始化
                // TRTC is initialised again after clearRoomData, together with beauty preparation
                // and the volume listener, before the new room is entered. onLiveRoomChangeEvent
                // repeats the same block, so changes here should be mirrored there.
                String sdkApp = String.valueOf(1600159054);
                TRTCManager.init(getApplicationContext(), sdkApp, rtcListener);
                // 预初始化美颜
                FUUtil.prepareForMicCapture();
                TRTCManager.setVolumeIndicationListener((userId, volume, finalVolume) -> VoiceVolumeManager.Companion.getInstance().onVolumeIndication(userId, volume, finalVolume));
            }

            // 从Intent中获取必要参数
            mLiveType = intent.getIntExtra("liveType", mLiveType);
            mLiveTypeVal = intent.getIntExtra("liveTypeVal", mLiveTypeVal);
            mLiveSDK = intent.getIntExtra("liveSdk", mLiveSDK);
            mIsChatRoom = intent.getBooleanExtra("isChatRoom", mIsChatRoom);
            setChatRoomType(intent.getIntExtra("voiceChatRoomType", mChatRoomType));
            mKey = intent.getStringExtra("liveKey");
            if (TextUtils.isEmpty(mKey)) {
                mKey = targetBean.getUid();
            }
            mPosition = intent.getIntExtra("livePosition", 0);

            // 设置直播间数据
            setLiveRoomData(targetBean);

            // 进入新直播间
            enterRoom();

        } finally {
            mIsEnteringPkAnchorRoom = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveRoomChangeEvent(LiveRoomChangeEvent event) {
        LiveBean liveBean = event.getLiveBean();
        if (liveBean != null) {
            String uid = liveBean.getUid();
            // An event with an empty uid, or with the uid of the current anchor, is ignored, so
            // nothing is cleared or re-entered.
            if (!TextUtils.isEmpty(uid) && !uid.equals(mLiveUid)) {
                // 取消当前请求
                LiveHttpUtil.cancel("checkLive");
                LiveHttpUtil.cancel("enterRoom");
                LiveHttpUtil.cancel("roomCharge");

                //清理
                clearRoomData();

                {//TRTC初始化
                    String sdkApp = String.valueOf(1600159054);
                    TRTCManager.init(getApplicationContext(), sdkApp, rtcListener);
                    // 预初始化美颜
                    FUUtil.prepareForMicCapture();
                    TRTCManager.setVolumeIndicationListener((userId, volume, finalVolume) -> VoiceVolumeManager.Companion.getInstance().onVolumeIndication(userId, volume, finalVolume));
                }
                //重新设置数据
                setLiveRoomData(liveBean);
                // In this path the live type values are assigned after setLiveRoomData, so that
                // call still sees the previous type. handlePkJumpIntent assigns them before.
                mLiveType = event.getLiveType();
                mLiveTypeVal = event.getLiveTypeVal();

                // 进入新直播间
                enterRoom();
            }
        }
    }

    // 直播间商品浮层
    public void liveGoodsFloat() {
        SocketChatUtil.liveGoodsFloat(mSocketClient);
    }

    public void showFunctionDialogVoice(boolean hasFace){
        LiveFunctionDialogFragmentV2 fragment = new LiveFunctionDialogFragmentV2();
        Bundle bundle = new Bundle();
        // The voice variant always turns off the game and flash entries. It passes the task and
        // lucky-pan switches and the caller's face flag.
        bundle.putBoolean("hasGame", false);
        bundle.putBoolean("openFlash", false);
        bundle.putBoolean("TASK", mTaskSwitch);
        bundle.putBoolean("LUCK_PAN", mLuckPanSwitch);
        bundle.putBoolean("HAS_FACE", hasFace);
        bundle.putBoolean("HAS_MSG", true);
        // linkMic is true only when a link-mic presenter exists and reports an active link.
        bundle.putBoolean("linkMic",  mLiveLinkMicPresenter != null && mLiveLinkMicPresenter.isLinkMic());
        fragment.setArguments(bundle);
        fragment.setFunctionClickListener(this);
        fragment.show(getSupportFragmentManager(), "LiveFunctionDialogFragment");
    }


    public void showFunctionDialog() {
        LiveFunctionDialogFragmentV2 fragment = new LiveFunctionDialogFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putBoolean("HAS_MSG", true);
        bundle.putBoolean("linkMic",  mLiveLinkMicPresenter != null && mLiveLinkMicPresenter.isLinkMic());
        fragment.setArguments(bundle);
        fragment.setFunctionClickListener(this);
        fragment.show(getSupportFragmentManager(), "LiveFunctionDialogFragment");
    }

    @Override
    public void onClick(int tag) {
        // Tags are click ids sent back by the function dialog. Any tag not listed here is ignored.
        switch (tag) {
            case 2005:
                openShareWindow();
                break;
            case 2011:
                openPrizePoolWindow();
                break;
            case 2007:
                openRedPackSendWindow();
                break;
            case 2010:
                openDailyTaskWindow();
                break;
            case 2013:
                openChatListWindow();
                break;
            case 2015://视频直播间连麦
                if (mLiveLinkMicPresenter != null) {
                    mLiveLinkMicPresenter.onLinkMicBtnClick();
                }
                break;
            case 2001://美颜
                beauty();
                break;
            case 2016://语音聊天室魔法音效
                openSoundEffectDialog();
                break;
            case 2014://语音聊天室美颜
                openVoiceRoomFace();
                break;
            case 2018://语音聊天室麦上用户音卡菜单
                openSoundCardDialog();
                break;
            case 2017://游戏H5
                // 打开H5游戏页面
                openGameH5();
                break;


        }
    }

    private void openGameH5() {
        // 获取游戏URL
        String gameUrl = LiveUtilKt.getGameUrl();
        
        Log.e("LiveAudienceActivityV2", "准备打开H5游戏页面，URL: " + gameUrl);
        
        // 显示H5游戏页面
        WebViewDialog4 dialog = new WebViewDialog4();
        Bundle args = new Bundle();
        args.putString("url", gameUrl);
        dialog.setArguments(args);
        // This assumes mContext is an AbsActivity. Any other context type throws
        // ClassCastException here.
        dialog.show(((AbsActivity) mContext).getSupportFragmentManager(), "WebViewDialog");
    }

    @Override
    public void beautyInChatRoom() {
        beauty();
    }

    /**
     * 美颜
     */
    public void beauty() {
        FUUtil.addView(this,1);
    }

    /**
     * 请求下麦
     */
    protected void userDownMic() {
        LiveHttpUtil.userDownVoiceMic(mStream, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // On code 0 the down-mic message is broadcast and the local mic state is updated.
                // Audio push is not stopped in this branch.
                if (code == 0) {
                    SocketVoiceRoomUtil.userDownMic(groupMsgHelper, mSocketClient,
                            CommonAppConfig.getInstance().getUid(), 0);
                    onVoiceRoomDownMic(CommonAppConfig.getInstance().getUid(), 0);
                }

                // Code 1002 also broadcasts the down-mic and updates local state, and additionally
                // stops audio push. Errors from stopping push are logged and not rethrown.
                if (code == 1002) {
                    SocketVoiceRoomUtil.userDownMic(groupMsgHelper, mSocketClient,
                            CommonAppConfig.getInstance().getUid(), 0);
                    try {
                        // mRoomType is filled lazily from mLiveBean when it has not been set yet.
                        // If both are null, the chat-room branch below is used.
                        if (mRoomType == null) {
                            if (mLiveBean != null) {
                                mRoomType = mLiveBean.getRoomType();
                            }
                        }
                        // Room type 1 stops TRTC audio push, and only when the TX SDK is active.
                        // Every other room type stops push through the chat-room link-mic holder,
                        // if one exists.
                        if (mRoomType != null && mRoomType == 1) {
                            if (isTxSdK()) {
                                TRTCManager.stopPushAudio();
                            }
                        } else {
                            if (mLiveChatRoomLinkMicViewHolder != null) {
                                mLiveChatRoomLinkMicViewHolder.stopPush();
                            }
                        }
                        onVoiceRoomDownMic(CommonAppConfig.getInstance().getUid(), 0);
                    } catch (Exception e) {
                        android.util.Log.e(mTag, e.getMessage());
                        e.printStackTrace();
                    }

                }
            }
        });
    }
}
