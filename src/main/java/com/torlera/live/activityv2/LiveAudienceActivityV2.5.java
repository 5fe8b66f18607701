package com.torlera.live.activityv2;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import com.torlera.common.beanv2.LiveBean;
import com.torlera.common.http.BeanCallback;
import com.torlera.common.utils.L;
import com.torlera.live.groupmsg.GroupMsgHelper;
import com.torlera.live.interfaces.LiveFunctionClickListener;
import com.torlera.live.presenter.LiveRoomCheckLivePresenter;
import com.torlera.live.views.LiveRoomPlayViewHolder;
import com.torlera.live.viewsv2.LiveAudiencePkBarViewHolder;
import com.torlera.live.viewsv2.LiveAudienceViewHolderV2;
import com.torlera.live.viewsv2.LiveVoiceAudienceViewHolderV2;
import com.torlera.trtc.TRTCManager;

/**
 * 直播间观众端（ViewHolder版本）
 */
public class LiveAudienceActivityV2 extends LiveActivityV2 implements LiveFunctionClickListener, View.OnClickListener {

    protected LiveAudiencePkBarViewHolder mPkBarViewHolder;
    private LiveRoomCheckLivePresenter mCheckLivePresenter;
    private LiveAudienceViewHolderV2 mLiveAudienceViewHolder;
    private LiveRoomPlayViewHolder mLivePlayViewHolder;
    private View mBtnLandscape;
    private boolean mLighted;
    private Handler mLandscapeHandler;

    // 语音房ViewHolder
    protected LiveVoiceAudienceViewHolderV2 mLiveVoiceAudienceViewHolder;
    
    // 标记是否正在进入PK对方主播房间（切换房间时跳过设置封面图）
    private boolean mIsEnteringPkAnchorRoom = false;
    // 标记是否通过邀请进入（自动上麦相关）
    private boolean mFromInvite = false;
    private String mTrtcToken;
    // 首个麦位名称
    protected TextView mNameFirst;

    protected void setLiveRoomData(final LiveBean liveBean) {
        mLiveBean = liveBean;
        mLiveUid = liveBean.getUid();
        mStream = liveBean.getStream();
        // An empty stream leaves the presenter's previous stream in place. This call runs for chat
        // rooms too; non-chat rooms set it again below.
        if (mLiveLinkMicPkPresenter != null && !TextUtils.isEmpty(mStream)) {
            mLiveLinkMicPkPresenter.setSelfStream(mStream);
        }
        // 设置房间类型
        Integer roomType = liveBean.getRoomType();
        // A null or non-positive room type keeps the current mRoomType.
        if (roomType != null && roomType > 0) {
            setRoomType(roomType);
            L.e(mTag, "setLiveRoomData: 设置 mRoomType=" + roomType + "（从 mLiveBean 获取）");
        }
        if (mLiveRoomViewHolder != null) {
            mLiveRoomViewHolder.setAnchor(liveBean);
            mLiveRoomViewHolder.setAnchorLevel(liveBean.getLevelAnchor());
            mLiveRoomViewHolder.setName(liveBean.getUserNiceName());
            mLiveRoomViewHolder.setRoomNum(liveBean.getLiangNameTip());
            mLiveRoomViewHolder.setTitle(liveBean.getTitle());
        }
        
        int roomTypeValue = liveBean.getRoomType();
        L.e("LiveAudienceActivityV2", "setLiveRoomData: 当前房间类型=" + roomTypeValue + ", ROOM_TYPE_SINGLE=1");
        Log.e("LiveAudienceActivityV2", "setLiveRoomData: 检查mFromInvite=" + mFromInvite + ", liveBean.fromInvite=" + (liveBean != null ? liveBean.isFromInvite() : "liveBean为null"));
        
        // 首个麦位
        if (mNameFirst != null) {
            mNameFirst.setText(liveBean.getUserNiceName());
        }
        if (!isChatRoom()) {
            if (mLivePlayViewHolder != null) {
                // 直播房间：显示封面图
                // 切换房间时，不重新设置封面图
                if (!mIsEnteringPkAnchorRoom) {
                    mLivePlayViewHolder.setCover(liveBean.getThumb());
                    L.e("LiveAudienceActivityV2", "setLiveRoomData: 设置封面图");
                } else {
                    L.e("LiveAudienceActivityV2", "setLiveRoomData: 切换房间中，跳过设置封面图");
                }
            }
            if (mLiveLinkMicPkPresenter != null) {
                mLiveLinkMicPkPresenter.setLiveUid(mLiveUid);
                if (!TextUtils.isEmpty(mStream)) {
                    mLiveLinkMicPkPresenter.setSelfStream(mStream);
                }
            }
            if (mLiveLinkMicPresenter != null) {
                mLiveLinkMicPresenter.setLiveUid(mLiveUid);
            }
            // 只有直播房间才设置底部操作栏的房间信息，roomType==1/99 走单人间底部栏
            if (roomTypeValue == 1 || roomTypeValue == 99) {
                ensureSingleRoomVoiceBottomBar();
                L.e(mTag, "setLiveRoomData: 单人间底部栏已就绪");
            } else if (mLiveAudienceViewHolder != null) {
                mLiveAudienceViewHolder.setLiveInfo(mLiveUid, mStream);
                mLiveAudienceViewHolder.setShopOpen(liveBean.getIsshop() == 1);
            }
        } else {
            // 设置房间类型
            if (mLiveVoiceAudienceViewHolder != null) {
                mLiveVoiceAudienceViewHolder.setRoomType(liveBean.getRoomType());
                
                // 检查是否已上麦来决定是否显示麦克风UI
                boolean isSelfUpMic = isSelfChatRoomUpMic() || isSelfSingleRoomUpMic();
                mLiveVoiceAudienceViewHolder.changeMicUp(isSelfUpMic);
                Log.d("LiveAudienceActivityV2", "setLiveRoomData: 设置房间类型=" + liveBean.getRoomType() + "，检查上麦状态isUpMic=" + isSelfUpMic);
            }
        }
        // 根据房间类型决定麦克风按钮显示：roomType=1 或 99 时显示
        boolean shouldShowMic = roomTypeValue == 1 || roomTypeValue == 99;
        ensureVoiceMicVisibility(shouldShowMic);
        
        // 按房间类型初始化麦位视图
        initVoiceMicViewsIfNeeded(roomTypeValue);
        
        Log.e("LiveAudienceActivityV2", "enterRoom接口返回后（在enterRoom方法中）检查mFromInvite: " + mFromInvite);
        // The non-99 runnable is posted to a new main-looper Handler, not to mLandscapeHandler, so
        // clearRoomData does not cancel it. It reads mLiveUid and mStream when it fires, 2000 ms
        // later, not when it is posted.
        if (mFromInvite ) {
            Log.e("LiveAudienceActivityV2", "通过邀请进入，延迟2秒后自动上麦（在enterRoom方法中），确保房间初始化完成");
            // 非99房间延迟自动上麦，99房间直接按token上麦
            if (mRoomType.intValue() != 99) {
                // 延迟2秒执行，确保房间初始化完成
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    Log.e("LiveAudienceActivityV2", "setLiveRoomData: 延迟时间到，开始自动上麦");
                    if (TextUtils.isEmpty(mLiveUid) || TextUtils.isEmpty(mStream)) {
                        Log.e("LiveAudienceActivityV2", "setLiveRoomData: 参数不完整，无法上麦，mLiveUid=" + mLiveUid + ", mStream=" + mStream);
                        return;
                    }
                    autoUpMicFromInvite();
                }, 2000);
            } else {
                // Room type 99 joins at once, using whatever mTrtcToken holds at this moment.
                autoUpMicFromInvite99(mTrtcToken);
            }

        } else {
            // 非邀请进入，不执行自动上麦
            Log.e("LiveAudienceActivityV2", "不是通过邀请进入，不执行自动上麦（在enterRoom方法中）");
        }
    }
    
    /**
     * PK monitoring stops first, and the link-mic audio and video close before
     * TRTCManager.release() frees the RTC resources they use.
     */
    private void clearRoomData() {
        stopPkRemoteMonitor();
        //断开连麦音视频
        L.e("LiveAudienceActivityV2", "clearRoomData: 断开连麦音视频");
        closeTrtcLinkMicAnchor();
        L.e("LiveAudienceActivityV2", "clearRoomData: 释放RTC资源");
        TRTCManager.release();

        if (mSocketClient != null) {
            mSocketClient.disConnect();
        }
        // The socket is nulled even when it was already null, so the next room must create a new
        // client.
        mSocketClient = null;
        if (mLivePlayViewHolder != null) {
            mLivePlayViewHolder.stopPlay();
        }
        if (mLiveRoomViewHolder != null) {
            mLiveRoomViewHolder.clearData();
        }
        if (mLiveEndViewHolder != null) {
            mLiveEndViewHolder.removeFromParent();
        }
        if (mLiveLinkMicPresenter != null) {
            mLiveLinkMicPresenter.clearData();
        }
        if (mLiveLinkMicAnchorPresenter != null) {
            mLiveLinkMicAnchorPresenter.clearData();
        }
        if (mLiveLinkMicPkPresenter != null) {
            mLiveLinkMicPkPresenter.clearData();
        }
        // 释放PKBar ViewHolder
        if (mPkBarViewHolder != null) {
            Log.d("LiveAudienceActivityV2", "release: 调用mPkBarViewHolder.release()");
            mPkBarViewHolder.release();
            Log.d("LiveAudienceActivityV2", "release: mPkBarViewHolder.release()调用完成");
        } else {
            Log.d("LiveAudienceActivityV2", "release: mPkBarViewHolder为null，无需释放");
        }

        setPkBgVisible(false);
        mLighted = false;
        if (mLandscapeHandler != null) {
            mLandscapeHandler.removeCallbacksAndMessages(null);
        }
        if (mBtnLandscape != null && mBtnLandscape.getVisibility() == View.VISIBLE) {
            // INVISIBLE keeps the button's layout space while it is hidden.
            mBtnLandscape.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 检查直播间：需要切换到多人间时跳转，
     * 否则走 {@link #setLiveRoomData} → {@link #sendEnterRoomMsg} → {@link #enterRoom}。
     */
    protected void checkLive(final LiveBean liveBean) {
        // The presenter and its listener are created on the first call only. Later calls to either
        // overload reuse that first listener.
        if (mCheckLivePresenter == null) {
            mCheckLivePresenter = new LiveRoomCheckLivePresenter(mContext,
                    new LiveRoomCheckLivePresenter.ActionListener() {
                        @Override
                        public void onLiveRoomChanged(LiveBean liveBean, int liveType, int liveTypeVal, int type) {
                            if (liveBean == null) {
                                L.e("PK_JUMP", "checkLive onLiveRoomChanged liveBean=null");
                                return;
                            }
                            L.e("PK_JUMP", "checkLive onLiveRoomChanged uid=" + liveBean.getUid()
                                    + " stream=" + liveBean.getStream()
                                    + " roomType=" + liveBean.getRoomType()
                                    + " liveType=" + liveType);
                            // 仅本类（非子类）在需要时切换到多人间
                            if (LiveAudienceActivityV2.this.getClass() == LiveAudienceActivityV2.class && shouldSwitchToMultiRoom(liveBean)) {
                                switchToMultiRoomActivity(liveBean);
                                return;
                            }
                            // mLiveType and mLiveTypeVal are assigned after setLiveRoomData, so
                            // during that call they still hold the previous room's values.
                            setLiveRoomData(liveBean);
                            mLiveType = liveType;
                            mLiveTypeVal = liveTypeVal;
                            // 在enterRoom()之前先创建和初始化GroupMsgHelper，确保IM频道提前加入
                            if (!TextUtils.isEmpty(mLiveUid)) {
                                // 先释放旧的GroupMsgHelper
                                if (groupMsgHelper != null) {
                                    try {
                                        Log.d("LiveAudienceActivityV2", "checkLive: 检测到groupMsgHelper已存在，先释放旧的，liveUid=" + mLiveUid);
                                        groupMsgHelper.release();
                                    } catch (Exception e) {
                                        L.e("LiveAudienceActivityV2", "checkLive: 释放旧的groupMsgHelper失败: " + e.getMessage());
                                    }
                                    groupMsgHelper = null;
                                }
                                // 创建新的GroupMsgHelper
                                Log.d("LiveAudienceActivityV2", "checkLive: 在enterRoom()之前创建GroupMsgHelper，提前加入IM频道，liveUid=" + mLiveUid);
                                // The helper is created before sendEnterRoomMsg and enterRoom, so
                                // the IM channel is joined before the room is entered.
                                groupMsgHelper = new GroupMsgHelper(mLiveUid, LiveAudienceActivityV2.this);
                            }
                            sendEnterRoomMsg();
                            enterRoom();
                        }
                    });
        }
        mCheckLivePresenter.checkLive(liveBean);
    }

    /**
     * 带回调的 checkLive(回调在 enterRoom 之前触发)。
     */
    protected void checkLive(final LiveBean liveBean, final BeanCallback<Boolean> cb) {
        // The cb captured here comes from the first call only. If the presenter was first built by
        // the other overload, this cb is never invoked.
        if (mCheckLivePresenter == null) {
            mCheckLivePresenter = new LiveRoomCheckLivePresenter(mContext,
                    new LiveRoomCheckLivePresenter.ActionListener() {
                        @Override
                        public void onLiveRoomChanged(LiveBean liveBean, int liveType, int liveTypeVal, int type) {
                            if (liveBean == null) {
                                // A null bean reports false with code -1; nothing is loaded.
                                cb.onResult(-1, "", false);
                                return;
                            }
                            if (LiveAudienceActivityV2.this.getClass() == LiveAudienceActivityV2.class && shouldSwitchToMultiRoom(liveBean)) {
                                // When the room switches to multi-room, cb is not called at all.
                                switchToMultiRoomActivity(liveBean);
                                return;
                            }
                            setLiveRoomData(liveBean);
                            mLiveType = liveType;
                            mLiveTypeVal = liveTypeVal;
                            // 在enterRoom()之前先创建和初始化GroupMsgHelper，确保IM频道提前加入
                            if (!TextUtils.isEmpty(mLiveUid)) {
                                // 先释放旧的GroupMsgHelper
                                if (groupMsgHelper != null) {
                                    try {
                                        Log.d("LiveAudienceActivityV2", "checkLive(cb): 检测到groupMsgHelper已存在，先释放旧的，liveUid=" + mLiveUid);
                                        groupMsgHelper.release();
                                    } catch (Exception e) {
                                        L.e("LiveAudienceActivityV2", "checkLive(cb): 释放旧的groupMsgHelper失败: " + e.getMessage());
                                    }
                                    groupMsgHelper = null;
                                }
                                // 创建新的GroupMsgHelper
                                Log.d("LiveAudienceActivityV2", "checkLive(cb): 在enterRoom()之前创建GroupMsgHelper，提前加入IM频道，liveUid=" + mLiveUid);
                                groupMsgHelper = new GroupMsgHelper(mLiveUid, LiveAudienceActivityV2.this);
                            }
                            // Success is reported before the enter-room message and enterRoom run,
                            // so cb cannot depend on their outcome.
                            cb.onResult(-1, "", true);
                            sendEnterRoomMsg();
                            enterRoom();
                        }
                    });
        }
        mCheckLivePresenter.checkLive(liveBean);
    }
}
