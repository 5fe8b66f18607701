package com.torlera.live.activityv2;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import com.torlera.beauty.fu.FUUtil;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.custom.MyViewPager;
import com.torlera.common.utils.L;
import com.torlera.live.R;
import com.torlera.live.groupmsg.GroupMsgHelper;
import com.torlera.live.interfaces.LiveFunctionClickListener;
import com.torlera.live.presenter.LiveLinkMicPkPresenter;
import com.torlera.live.presenter.LiveLinkMicPresenter;
import com.torlera.live.presenter.SingleRoomLinkMicPresenter;
import com.torlera.live.views.AbsLiveChatRoomPlayViewHolder;
import com.torlera.live.views.LivePlayTxViewHolder;
import com.torlera.live.views.LiveRoomPlayViewHolder;
import com.torlera.live.viewsv2.LiveAudienceViewHolderV2;
import com.torlera.live.viewsv2.LiveChatRoomPlayTxViewHolderV2;
import com.torlera.live.viewsv2.LiveRoomViewHolderV2;
import com.torlera.live.viewsv2.LiveVoiceAudienceViewHolderV2;
import com.torlera.live.widget.VoiceVolumeManager;
import com.torlera.trtc.TRTCManager;
import com.tencent.qgame.animplayer.AnimView;

import pl.droidsonroids.gif.GifImageView;

/**
 * 直播间 - 观众 - activity - 腾讯sdk 新版
 */

public class LiveAudienceActivityV2 extends LiveActivityV2 implements LiveFunctionClickListener, View.OnClickListener {

    /**
     * Assigned to the current instance in main(), so it always points at the most recently started
     * audience room.
     */
    public static LiveActivityV2 audienceActivity;

    private ViewGroup mRoot;
    protected MyViewPager mViewPager;
    protected View mFirstPage;
    protected ViewGroup mSecondPage;
    protected TextView mNameFirst;
    private View mBtnFollowFirst;
    private View mGroupFirst;
    private View mBtnLandscape;
    private LiveAudienceViewHolderV2 mLiveAudienceViewHolder;
    private AbsLiveChatRoomPlayViewHolder mLiveChatRoomPlayViewHolder;
    private LiveRoomPlayViewHolder mLivePlayViewHolder;
    protected LiveVoiceAudienceViewHolderV2 mLiveVoiceAudienceViewHolder;
    /**
     * Together with the next field, this identifies the PK opponent whose first remote frame is
     * awaited. While the stream is empty, first-frame callbacks are ignored.
     */
    private String mCurrentPkUidForMonitor;
    private String mCurrentPkStreamForMonitor;
    /**
     * Set to true only when a first-frame callback matches the monitored PK stream or uid.
     */
    private boolean mPkRemoteVideoArrived;

    // 添加从邀请页进入的标志
    private boolean mFromInvite = false;

    private View pkCoinArea;

    private View pkLeftClickArea;

    private View pkRightClickArea;

    protected FrameLayout mContainerWrap;

    /**
     * Builds the audience room in a fixed order. View holders and presenters must exist before IM
     * setup, the entry message and enterRoom(), which fire callbacks into them.
     */
    @Override
    protected void main() {
        Log.e("wjy", "进入了页面2LiveAudienceActivityV2");
        super.main();
        audienceActivity = this;
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // TRTC is initialised before token renewal and before any play view holder is created,
        // because those depend on the SDK instance.
        TRTCManager.init(getApplicationContext(), "YOUR_TRTC_SDK_APP_ID", rtcListener);
        setupRtcTokenRenew();
        FUUtil.init();

        // 音量回调转发给 VoiceVolumeManager
        TRTCManager.setVolumeIndicationListener(new TRTCManager.VolumeIndicationListener() {
            @Override
            public void onVolumeIndication(String userId, int volume, boolean isAnchor) {
                VoiceVolumeManager.Companion.getInstance().onVolumeIndication(userId, volume, isAnchor);
            }
        });

        // Chat rooms still get a first page so the pager keeps two pages. mNameFirst,
        // mBtnFollowFirst and mGroupFirst stay null in chat rooms.
        if (isChatRoom()) {
            // 聊天室 - 使用一个空的View
            mFirstPage = new View(mContext);
            mFirstPage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            mFirstPage = LayoutInflater.from(mContext).inflate(R.layout.view_audience_page_first, mViewPager, false);
            mNameFirst = mFirstPage.findViewById(R.id.name_first);
            mBtnFollowFirst = mFirstPage.findViewById(R.id.btn_follow_first);
            mBtnFollowFirst.setOnClickListener(this);
            mGroupFirst = mFirstPage.findViewById(R.id.group_first);
            mFirstPage.findViewById(R.id.btn_back_first).setOnClickListener(this);

            // 为第一页面容器添加点击事件
            mFirstPage.findViewById(R.id.root_first_page).setOnClickListener(this);
        }

        // mViewPager is only assigned further down, so the inflate root here is null. The inflated
        // root therefore gets no layout params from the XML, and the check below supplies
        // MATCH_PARENT.
        mSecondPage = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.view_audience_page, mViewPager, false);
        if (mSecondPage.getLayoutParams() == null) {
            mSecondPage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        mContainerWrap = mSecondPage.findViewById(R.id.container_wrap);

        mContainer = mSecondPage.findViewById(R.id.container);
        if (mContainer.getLayoutParams() == null) {
            mContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // 获取PK相关的视图
        pkCoinArea = mSecondPage.findViewById(R.id.pk_coin_area);
        pkLeftClickArea = mSecondPage.findViewById(R.id.left_coin_click_area);
        pkRightClickArea = mSecondPage.findViewById(R.id.right_coin_click_area);


        // The two corona avatars are looked up in the activity layout, not in mSecondPage.
        mLiveRoomViewHolder = new LiveRoomViewHolderV2(mContext, mContainer,
                (GifImageView) mSecondPage.findViewById(R.id.gift_gif),
                (AnimView) mSecondPage.findViewById(R.id.vap_player_view),
                (AnimView) mSecondPage.findViewById(R.id.vap_player_corona),
                (ImageView) findViewById(R.id.corona_avatar_left),
                (ImageView) findViewById(R.id.corona_avatar_right),
                mContainerWrap);
        // 确保 contentView 有正确的布局参数
        View contentView = mLiveRoomViewHolder.getContentView();
        // Default params are given before addToParent(), so the holder is never added without
        // layout params.
        if (contentView != null && contentView.getLayoutParams() == null) {
            contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mLiveRoomViewHolder.addToParent();
        mLiveRoomViewHolder.subscribeActivityLifeCycle();
        if (isChatRoom()) {
            L.e("LiveAudienceActivityV2", "=== 创建LiveChatRoomPlayTxViewHolderV2 ===");

            ViewGroup playContainer = (ViewGroup) findViewById(R.id.play_container);

            LiveChatRoomPlayTxViewHolderV2 chatRoomPlayViewHolder = new LiveChatRoomPlayTxViewHolderV2(mContext, playContainer);

            L.e("LiveAudienceActivityV2", "LiveChatRoomPlayTxViewHolderV2 contentView状态: " + (chatRoomPlayViewHolder.getContentView() != null ? "存在" : "为null"));
            if (chatRoomPlayViewHolder.getContentView() != null) {
                L.e("LiveAudienceActivityV2", "LiveChatRoomPlayTxViewHolderV2 contentView布局参数: " + (chatRoomPlayViewHolder.getContentView().getLayoutParams() != null ? chatRoomPlayViewHolder.getContentView().getLayoutParams().getClass().getSimpleName() : "为null"));
                if (chatRoomPlayViewHolder.getContentView().getLayoutParams() == null) {
                    L.e("LiveAudienceActivityV2", "LiveChatRoomPlayTxViewHolderV2 contentView布局参数为null，设置新的布局参数");
                    chatRoomPlayViewHolder.getContentView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    L.e("LiveAudienceActivityV2", "LiveChatRoomPlayTxViewHolderV2 contentView已有布局参数: " + chatRoomPlayViewHolder.getContentView().getLayoutParams().getClass().getSimpleName());
                }
            }
            // 根据实际房间类型选择对应的viewholder
            if (mLiveBean.getRoomType() == 2) {
                mLiveChatRoomLinkMicViewHolder = getLiveChatRoomLinkMicTxViewHolderV2(chatRoomPlayViewHolder);
            } else if (mLiveBean.getRoomType() == 3) {
                mLiveChatRoomLinkMicViewHolder = getIXVoiceViewHolder(chatRoomPlayViewHolder);
            } else if (mLiveBean.getRoomType() == 4 || mLiveBean.getRoomType() == 5) {
                mLiveChatRoomLinkMicViewHolder = getIXAngelVideoViewHolder(chatRoomPlayViewHolder);
            } else if (mLiveBean.getRoomType() == 6) {
                mLiveChatRoomLinkMicViewHolder = getLiveChatRoomLinkMicTxViewHolderV2(chatRoomPlayViewHolder);
            } else if (mLiveBean.getRoomType() == 74 || mLiveBean.getRoomType() == 75) {
                mLiveChatRoomLinkMicViewHolder = getSevenAngelVideoViewHolder(chatRoomPlayViewHolder);
            } else if (mLiveBean.getRoomType() == 80) {
                mLiveChatRoomLinkMicViewHolder = getIXAngelVideoViewHolder(chatRoomPlayViewHolder);
            } else if (mLiveBean.getRoomType() == 99) {
                // 专属房间
                onExclusiveRoomStart(
                        mLiveBean.getUid(),
                        CommonAppConfig.getInstance().getUid(),
                        mStream,
                        null,
                        CommonAppConfig.getInstance().getToken(),
                        sessionId,
                        true,
                        99);
            }

            // 直接设置播放视图提供者
            if (isChatRoomTypeVideo()) {
                // The provider reads mLiveChatRoomLinkMicViewHolder each time it is called, not
                // now. It needs a holder from the room-type branch above.
                chatRoomPlayViewHolder.setPlayViewProvider(new LiveChatRoomPlayTxViewHolderV2.PlayViewProvider() {
                    @Override
                    public TextureView getPlayView() {
                        return mLiveChatRoomLinkMicViewHolder.getFirstPreview();
                    }
                });
            }
            // For type 99, a separate LivePlayTxViewHolder plays into play_container, while
            // mLiveChatRoomPlayViewHolder still refers to the chat-room holder.
            if (mLiveBean.getRoomType() == 99) {
                mLivePlayViewHolder = new LivePlayTxViewHolder(mContext, (ViewGroup) findViewById(R.id.play_container));
            }else {
                mLivePlayViewHolder = chatRoomPlayViewHolder;
            }
            mLiveChatRoomPlayViewHolder = chatRoomPlayViewHolder;

        } else {
            L.e("LiveAudienceActivityV2", "=== 创建LivePlayTxViewHolder ===");
            // 确保容器正确设置
            ViewGroup playContainer = (ViewGroup) findViewById(R.id.play_container);
            mLivePlayViewHolder = new LivePlayTxViewHolder(mContext, playContainer);
            L.e("LiveAudienceActivityV2", "LivePlayTxViewHolder contentView状态: " + (mLivePlayViewHolder.getContentView() != null ? "存在" : "为null"));
            if (mLivePlayViewHolder.getContentView() != null) {
                L.e("LiveAudienceActivityV2", "LivePlayTxViewHolder contentView布局参数: " + (mLivePlayViewHolder.getContentView().getLayoutParams() != null ? mLivePlayViewHolder.getContentView().getLayoutParams().getClass().getSimpleName() : "为null"));
                if (mLivePlayViewHolder.getContentView().getLayoutParams() == null) {
                    L.e("LiveAudienceActivityV2", "LivePlayTxViewHolder contentView布局参数为null，设置新的布局参数");
                    // 避免使用 ViewGroup.LayoutParams（无默认 gravity，易左上角摆放）
                    mLivePlayViewHolder.getContentView().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    L.e("LiveAudienceActivityV2", "LivePlayTxViewHolder contentView设置FrameLayout.LayoutParams");
                } else {
                    L.e("LiveAudienceActivityV2", "LivePlayTxViewHolder contentView已有布局参数: " + mLivePlayViewHolder.getContentView().getLayoutParams().getClass().getSimpleName());
                }
            }

            ((LivePlayTxViewHolder) mLivePlayViewHolder).setPlayerContainerListener(visibleInPage -> {

                int liveChatListHeight = visibleInPage.bottom;

                // 调整聊天列表的高度
                try {
                    mLiveRoomViewHolder.setChatListHeight(liveChatListHeight);
                } catch (Exception e) {

                }

            });
        }
        L.e("LiveAudienceActivityV2", "=== 调用addToParent ===");
        // Runs once for whichever holder was chosen above, in both the chat-room and normal
        // branches.
        mLivePlayViewHolder.addToParent();
        L.e("LiveAudienceActivityV2", "=== addToParent调用完成 ===");
        mLivePlayViewHolder.subscribeActivityLifeCycle();

        // This is the first assignment of mViewPager in main(); the inflate calls above ran before
        // it.
        mViewPager = (MyViewPager) findViewById(R.id.viewPager);

        // 在这里添加布局参数调试信息
        L.e("LiveAudienceActivityV2", "=== 布局参数调试开始 ===");
        View playContainerView = findViewById(R.id.play_container);
        L.e("LiveAudienceActivityV2", "play_container状态: " + (playContainerView != null ? "存在" : "为null"));
        if (playContainerView != null) {
            L.e("LiveAudienceActivityV2", "play_container布局参数: " + playContainerView.getLayoutParams().getClass().getSimpleName());
            if (playContainerView.getLayoutParams() == null) {
                L.e("LiveAudienceActivityV2", "play_container布局参数为null，设置新的布局参数");
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                playContainerView.setLayoutParams(layoutParams);
                L.e("LiveAudienceActivityV2", "play_container设置ConstraintLayout.LayoutParams");
            } else {
                L.e("LiveAudienceActivityV2", "play_container已有布局参数: " + playContainerView.getLayoutParams().getClass().getSimpleName());
            }
        }
        L.e("LiveAudienceActivityV2", "=== 布局参数调试结束 ===");
        
        // 处理等待中的房间进入消息
        processPendingEnterRoomMessages();

        try {
            // Types 2, 3 and 6 place the link-mic area below the diamond rank; every other type
            // places it below the corona rank. The try only covers registering the callbacks; the
            // lambdas run later, outside it.
            if (mLiveBean.getRoomType() == 3 || mLiveBean.getRoomType() == 2 || mLiveBean.getRoomType() == 6) {
                // 以排行榜底部作为连麦区域的顶部
                mLiveRoomViewHolder.setOnDiamondRankRendered(visibleInPage -> mLiveChatRoomLinkMicViewHolder.setContentTop(visibleInPage.bottom));
            } else {
                mLiveRoomViewHolder.setOnCoronaRankRendered(visibleInPage -> mLiveChatRoomLinkMicViewHolder.setContentTop(visibleInPage.bottom));
            }
        } catch (Exception error) {
            Log.e(mTag, error.getMessage());
        }


        mBtnLandscape = findViewById(R.id.btn_landscape);
        mBtnLandscape.setOnClickListener(this);
        // Swiping is off, so pages change only through setCurrentItem().
        mViewPager.setCanScroll(false);

        if (!isChatRoom()) {
            // 根据房间类型决定使用哪个viewholder作为底部工具栏
            if (mLiveBean != null && (mLiveBean.getRoomType() == 1 || mLiveBean.getRoomType() == 99)) {
                // 单人间使用LiveVoiceAudienceViewHolderV2
                mLiveVoiceAudienceViewHolder = new LiveVoiceAudienceViewHolderV2(mContext, mContainer);
                mLiveVoiceAudienceViewHolder.addToParent();
                mLiveVoiceAudienceViewHolder.setUnReadCount(getImUnReadCount());
                mLiveVoiceAudienceViewHolder.setRoomType(1); // 单人间
                mLiveBottomViewHolder = mLiveVoiceAudienceViewHolder;
                L.e(mTag, "初始化: 单人间使用LiveVoiceAudienceViewHolderV2作为底部工具栏");
            } else {
                // 其他类型房间使用LiveAudienceViewHolderV2
                mLiveAudienceViewHolder = new LiveAudienceViewHolderV2(mContext, mContainer);
                mLiveAudienceViewHolder.addToParent();
                mLiveAudienceViewHolder.setUnReadCount(getImUnReadCount());
                mLiveBottomViewHolder = mLiveAudienceViewHolder;
            }
            // Exactly one of the two bottom holders was created just above. The last argument
            // passes that holder's content view.
            mLiveLinkMicPresenter = new LiveLinkMicPresenter(
                    mContext,
                    mLivePlayViewHolder,
                    false,
                    mLiveSDK,
                    mLiveVoiceAudienceViewHolder != null ? mLiveVoiceAudienceViewHolder.getContentView() : (mLiveAudienceViewHolder != null ? mLiveAudienceViewHolder.getContentView() : null));
            mLiveLinkMicAnchorPresenter = new SingleRoomLinkMicPresenter(mContext, mLivePlayViewHolder, mLiveSDK, mIsAnchor, findViewById(R.id.root_live_audience));

            // 远端首帧回调：与当前监控的PK流匹配时停止PK远端监控
            if (mLiveLinkMicAnchorPresenter instanceof SingleRoomLinkMicPresenter) {
                ((SingleRoomLinkMicPresenter) mLiveLinkMicAnchorPresenter).setRemoteFirstFrameListener((uid, streamId) -> {
                    // The match is tried in three steps. First, the exact stream name. Second, the
                    // uid parsed from both stream names. Third, only when the incoming stream name
                    // is empty, the callback uid against mCurrentPkUidForMonitor.
                    if (TextUtils.isEmpty(mCurrentPkStreamForMonitor)) {
                        return;
                    }
                    boolean streamMatched = TextUtils.equals(mCurrentPkStreamForMonitor, streamId);
                    if (!streamMatched && !TextUtils.isEmpty(streamId)) {
                        // 流名不一致时按流名中的uid匹配
                        String incomingUid = parseUidFromStream(streamId);
                        String expectedUid = parseUidFromStream(mCurrentPkStreamForMonitor);
                        streamMatched = TextUtils.equals(incomingUid, expectedUid);
                    }
                    if (!streamMatched && TextUtils.isEmpty(streamId) && !TextUtils.isEmpty(mCurrentPkUidForMonitor)) {
                        String incomingUid = String.valueOf(uid);
                        streamMatched = TextUtils.equals(incomingUid, mCurrentPkUidForMonitor);
                    }
                    if (streamMatched) {
                        L.e("LiveAudienceActivityV2", "检测到远端首帧回调，channel=" + streamId + "，停止PK远端监控");
                        mPkRemoteVideoArrived = true;
                        stopPkRemoteMonitor();
                    }
                });
            }


            mLiveLinkMicPkPresenter = new LiveLinkMicPkPresenter(mContext, mLivePlayViewHolder, false, null);
        } else {
            // 聊天室下单独使用语音房间bottombar
            mLiveVoiceAudienceViewHolder = new LiveVoiceAudienceViewHolderV2(mContext, mContainer);
            mLiveVoiceAudienceViewHolder.addToParent();
            mLiveVoiceAudienceViewHolder.setUnReadCount(getImUnReadCount());
            mLiveBottomViewHolder = mLiveVoiceAudienceViewHolder;
            
            // 按房间类型设置
            if (mLiveBean != null) {
                mLiveVoiceAudienceViewHolder.setRoomType(mLiveBean.getRoomType());
            }
        }

        // There are always two pages, and the same two view instances are returned. destroyItem
        // never removes them. With ViewPager's default offscreen limit of 1, both pages stay
        // instantiated.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                if (position == 0) {
                    container.addView(mFirstPage);
                    return mFirstPage;
                }
                container.addView(mSecondPage);
                return mSecondPage;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }
        });
        // The room opens on the second page, the live room itself. The first page is reachable
        // only from code, since swiping is disabled.
        mViewPager.setCurrentItem(1);
        mViewPager.setCanScroll(false);
        mRoot = (ViewGroup) findViewById(R.id.root_live_audience);
        // 初始化PK条
        initPkBar();
        // 设置直播间数据
        setLiveRoomData(mLiveBean);
        
        L.e(mTag, "main方法: 准备调用enterRoom(), mFromInvite=" + mFromInvite);
        
        // 提前创建GroupMsgHelper，确保在接收IM消息前就已经准备好
        if (!TextUtils.isEmpty(mLiveUid)) {
            if (groupMsgHelper != null) {
                try {
                    Log.d("LiveAudienceActivityV2", "main: 检测到groupMsgHelper已存在，先释放旧的，liveUid=" + mLiveUid);
                    groupMsgHelper.release();
                } catch (Exception e) {
                    L.e("LiveAudienceActivityV2", "main: 释放旧的groupMsgHelper失败: " + e.getMessage());
                }
                groupMsgHelper = null;
            }
            Log.d("LiveAudienceActivityV2", "main: 在enterRoom()之前创建GroupMsgHelper，提前加入IM频道，liveUid=" + mLiveUid);
            groupMsgHelper = new GroupMsgHelper(mLiveUid, this);
        } else {
            Log.w("LiveAudienceActivityV2", "main: mLiveUid为空，无法提前创建GroupMsgHelper");
        }
        
        // The entry message goes out before enterRoom().
        sendEnterRoomMsg();// 在 enterRoom() 之前发送入场消息

        // 房间类型99：延迟500ms再进入房间
        if (mLiveBean.getRoomType() == 99) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> enterRoom(), 500);
        } else {
            enterRoom();
        }

        hidePkRankGroups();

        // Only reached when the room-type branch assigned a link-mic holder.
        if (mLiveChatRoomLinkMicViewHolder != null) {
            handleChatRoomReady(mLiveChatRoomLinkMicViewHolder);
        }
    }
}
