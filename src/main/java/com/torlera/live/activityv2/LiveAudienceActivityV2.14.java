package com.torlera.live.activityv2;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.beanv2.GameItemBean;
import com.torlera.common.custom.MyViewPager;
import com.torlera.common.dialog.NotLoginDialogFragment;
import com.torlera.common.glide.ImgLoader;
import com.torlera.common.utils.DialogUtils;
import com.torlera.common.utils.DpUtil;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.L;
import com.torlera.common.utils.ToastUtil;
import com.torlera.live.R;
import com.torlera.live.dialogV2.AudienceInvitedUpFragment;
import com.torlera.live.event.LiveVoiceMicStatusEvent;
import com.torlera.live.game.jungle.JungleGameHelper;
import com.torlera.live.interfaces.LiveFunctionClickListener;
import com.torlera.live.views.AbsLiveChatRoomPlayViewHolder;
import com.torlera.live.views.LivePlayTxViewHolder;
import com.torlera.live.views.LiveRoomPlayViewHolder;
import com.torlera.live.views.SingleVoiceMicManager;
import com.torlera.live.viewsv2.LiveVoiceAudienceViewHolderV2;
import com.torlera.trtc.TRTCManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * V2直播间 - 观众端
 */
public class LiveAudienceActivityV2 extends LiveActivityV2 implements LiveFunctionClickListener, View.OnClickListener {

    protected LiveVoiceAudienceViewHolderV2 mLiveVoiceAudienceViewHolder;
    protected MyViewPager mViewPager;
    private boolean mEnd;
    private View mBtnLandscape;
    private int mLastViewPagerIndex;
    private Handler mLandscapeHandler;
    private AbsLiveChatRoomPlayViewHolder mLiveChatRoomPlayViewHolder;
    private LiveRoomPlayViewHolder mLivePlayViewHolder;
    private String mExclusiveRoomSessionId;

    private View mGroupFirst;

    /** 推流成功：非本人推流时拉取其麦位流；专属房模式下忽略 */
    @Override
    public void onVoiceRoomPushSuccess(String uid, String pushUrl) {
        L.e(mTag, "onVoiceRoomPushSuccess: uid=" + uid + ", userStream=" + pushUrl + ", roomType=" + mRoomType);
        Log.e("NineMicTrace", "Audience.onVoiceRoomPushSuccess uid=" + uid + " stream=" + pushUrl + " roomType=" + mRoomType);

        // mRoomType may still be null when this callback fires, so it is filled lazily from
        // mLiveBean. It stays null if mLiveBean is also null.
        if (mRoomType == null && mLiveBean != null) {
            mRoomType = mLiveBean.getRoomType();
            L.e(mTag, "onVoiceRoomPushSuccess: mRoomType为null，从mLiveBean获取并设置，roomType=" + mRoomType);
        }

        // Room type 1 is the single-room path. It returns before the exclusive-room check, so
        // mExclusiveRoomSessionId never suppresses pushes here.
        if (mRoomType != null && mRoomType == 1) {
            L.e(mTag, "onVoiceRoomPushSuccess: 单人直播间处理");
            if (!TextUtils.isEmpty(uid) && !uid.equals(CommonAppConfig.getInstance().getUid())) {
                try {
                    // The uid is parsed before anything is played. A non-numeric uid throws into
                    // the catch below, so neither video nor audio is started for it.
                    int userId = Integer.parseInt(uid);
                    requestPlayRemoteMicVideo(uid, pushUrl);
                    L.e(mTag, "onVoiceRoomPushSuccess: playRemoteVideo uid=" + uid);

                    // The remote user's audio is unmuted only after video playback has been
                    // requested for them.
                    TRTCManager.muteRemoteAudio(userId, false);
                    L.e(mTag, "单人直播间视频麦开始播放: uid=" + uid);
                } catch (Exception e) {
                    L.e(mTag, "开始播放失败: " + e.getMessage());
                }
            } else {
                L.e(mTag, "onVoiceRoomPushSuccess: 自己的推流成功，跳过");
            }
            return;
        }

        // A non-empty session id means exclusive-room mode. Push notices from other mic users are
        // then dropped, matching canSubscribeRemoteMicVideo.
        String exclusiveId = mExclusiveRoomSessionId;
        if (exclusiveId != null && !exclusiveId.isEmpty()) {
            Log.d("LiveAudienceActivityV2", "onVoiceRoomPushSuccess: 专属房模式下忽略推流成功消息, uid=" + uid);
            return;
        }

        if (!TextUtils.isEmpty(uid)) {
            if (!uid.equals(CommonAppConfig.getInstance().getUid())) {
                // Only this multi-mic path turns a null pushUrl into an empty string. The
                // single-room path passes pushUrl through unchanged.
                String stream = pushUrl == null ? "" : pushUrl;
                requestPlayRemoteMicVideo(uid, stream);
            }
        }
    }

    /**
     * 非专属房模式时才允许订阅远端麦位视频
     */
    @Override
    protected boolean canSubscribeRemoteMicVideo() {
        // Subscription is allowed only when the exclusive session id is null or empty.
        String exclusiveId = mExclusiveRoomSessionId;
        return exclusiveId == null || exclusiveId.isEmpty();
    }


    /** 获取聊天室底部直播功能区 ViewHolder */
    public LiveVoiceAudienceViewHolderV2 getChatRoomBottomLiveViewHolder() {
        return mLiveVoiceAudienceViewHolder;
    }

    /** 连麦邀请 */
    @Override
    public void onInvitedLinkMic(JSONObject obj) {
        String uid = JSONUtil.getStringOrNull(obj, "touid");
        String myUid = CommonAppConfig.getInstance().getUid();
        // An invitation addressed to another user, or with no "touid", is ignored.
        if (!myUid.equals(uid)) {
            return;
        }
        AudienceInvitedUpFragment fragment = new AudienceInvitedUpFragment();
        Bundle bundle = new Bundle();
        bundle.putString("liveStream", mStream);
        fragment.setArguments(bundle);
        // This requires mContext to be an AppCompatActivity, since the cast is unchecked.
        fragment.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "AudienceInvitedUpFragment");
    }

    @Override
    public void onVoiceRoomDownMic(String uid, int reason) {
        // The pending remote video for this uid is cleared first for every room type, including
        // when the uid is our own.
        clearPendingRemoteMicVideo(uid);
        String myUid = CommonAppConfig.getInstance().getUid();
        if (!TextUtils.isEmpty(uid) && uid.equals(myUid)) {
            loadMicCard();
        }
        if (mRoomType == null && mLiveBean != null) {
            mRoomType = mLiveBean.getRoomType();
            L.e(mTag, "onVoiceRoomDownMic: mRoomType为null，从mLiveBean获取并设置，roomType=" + mRoomType);
        }
        // In a single room, the mic manager is told about the down-mic, and RTC playback is
        // stopped by numeric uid. A non-numeric uid is skipped by the catch.
        if (mRoomType != null && mRoomType == 1) {
            if (mLivePlayViewHolder instanceof LivePlayTxViewHolder) {
                LivePlayTxViewHolder txHolder = (LivePlayTxViewHolder) mLivePlayViewHolder;
                SingleVoiceMicManager voiceMicManager = txHolder.getVoiceMicManager();
                if (voiceMicManager != null) {
                    L.e(mTag, "onVoiceRoomDownMic: 观众端调用manager.onUserDownMic，uid=" + uid);
                    voiceMicManager.onUserDownMic(uid);
                    if (!TextUtils.isEmpty(uid)) {
                        try {
                            int userId = Integer.parseInt(uid);
                            TRTCManager.stopPlayRTC(userId);
                            L.e(mTag, "onVoiceRoomDownMic: 停止播放成功，uid=" + uid);
                        } catch (Exception e) {
                            L.e(mTag, "停止播放失败: " + e.getMessage());
                        }
                    }
                } else {
                    L.e(mTag, "onVoiceRoomDownMic: 观众端manager为null");
                }
            }

            if (!TextUtils.isEmpty(uid) && uid.equals(myUid)) {
                if (isTxSdK()) {
                    TRTCManager.stopPushAudio();
                }
                if (mLiveVoiceAudienceViewHolder != null) {
                    mLiveVoiceAudienceViewHolder.changeMicUp(false);
                    mLiveVoiceAudienceViewHolder.setApplyText(R.string.up_mic);
                    L.e(mTag, "onVoiceRoomDownMic: 单人间隐藏下麦按钮");
                }
                // Only reasons 1, 2 and 3 show the toast. Any other reason leaves the mic
                // silently.
                if (reason == 1 || reason == 2 || reason == 3) {
                    ToastUtil.show(R.string.a_054);
                }
            }
            return;
        }

        if (!TextUtils.isEmpty(uid) && uid.equals(myUid)) {
            if (mLiveVoiceAudienceViewHolder != null) {
                mLiveVoiceAudienceViewHolder.changeMicUp(false);
                mLiveVoiceAudienceViewHolder.setApplyText(R.string.up_mic);
            }
            if (mLiveChatRoomLinkMicViewHolder != null) {
                mLiveChatRoomLinkMicViewHolder.stopPush();
                if (isTxSdK()) {
                    mLiveChatRoomLinkMicViewHolder.onUserDownMic(uid);
                } else {
                    mLiveChatRoomLinkMicViewHolder.onUserDownMic(uid);
                }
            }
            if (mLiveChatRoomPlayViewHolder != null) {
                if (isTxSdK()) {

                }
            }
            if (reason == 1 || reason == 2 || reason == 3) {
                ToastUtil.show(R.string.a_054);
            }
        } else {
            if (mLiveChatRoomLinkMicViewHolder != null) {
                // A position of -1 means the uid holds no mic slot, so nothing is stopped. With
                // the Tx SDK, playback is stopped by slot position; otherwise it is stopped by
                // uid.
                int userPosition = mLiveChatRoomLinkMicViewHolder.getUserPosition(uid);
                if (userPosition != -1) {
                    if (isTxSdK()) {
                        mLiveChatRoomLinkMicViewHolder.stopPlay(userPosition);
                    } else {
                        mLiveChatRoomLinkMicViewHolder.stopPlay(uid);
                    }
                    mLiveChatRoomLinkMicViewHolder.onUserDownMic(userPosition);
                }
            }
        }
    }

    /** 单人间开关指定用户的麦 */
    @Override
    public void onControlMicOne(int position, String uid, String dataString) {
        if (mRoomType != null && mRoomType == 1) {
            // Only position 1 (unmute) and 0 (mute) act; other values are ignored. Outside a
            // single room this call does nothing.
            if (position == 1) {
                TRTCManager.mutePkAudio(false, uid, dataString);
            } else if (position == 0) {
                TRTCManager.mutePkAudio(true, uid, dataString);
            }
        }
    }

    /**
     * 麦位开关麦：若为本人则设置自己的开麦/闭麦状态并更新麦位显示
     */
    @Override
    public void onControlMicPosition(String uid, int position, int status) {
        // The base handling and the status event run for every uid and room type, before the
        // own-uid filtering below.
        super.onControlMicPosition(uid, position, status);
        EventBus.getDefault().post(new LiveVoiceMicStatusEvent(position, status));

        if (mRoomType != null && mRoomType == 1) {
            String myUid = CommonAppConfig.getInstance().getUid();
            // In a single room our own RTC audio is muted directly and the status is not saved
            // locally. Status 1 opens the mic, -1 closes it, and other values change nothing.
            if(!TextUtils.isEmpty(uid) && uid.equals(myUid)){
                L.e("LiveAudienceActivityV2", "onControlMicPosition: 单人间自己被操作，设置RTC静音状态，status=" + status);
                if (status == 1) {
                    TRTCManager.muteMineAudio(false);
                    if (mLiveVoiceAudienceViewHolder != null) {
                        mLiveVoiceAudienceViewHolder.setVoiceMicClose(false);
                    }
                } else if (status == -1) {
                    TRTCManager.muteMineAudio(true);
                    if (mLiveVoiceAudienceViewHolder != null) {
                        mLiveVoiceAudienceViewHolder.setVoiceMicClose(true);
                    }
                }
            }
            return;
        }

        String myUid = CommonAppConfig.getInstance().getUid();
        if(!TextUtils.isEmpty(uid) && uid.equals(myUid)) {
            L.e("开始处理自己的麦位状态变化");
            // In a multi-mic room the push is muted through the link-mic holder and the status is
            // persisted, so it can be restored later.
            if (status == 1) {
                if (mLiveChatRoomLinkMicViewHolder != null) {
                    mLiveChatRoomLinkMicViewHolder.setPushMute(false);
                }
                if (mLiveVoiceAudienceViewHolder != null) {
                    mLiveVoiceAudienceViewHolder.setVoiceMicClose(false);
                }
                saveMicStatusToLocal(status);
            } else if (status == -1) {
                L.e("收到闭麦消息");
                if (mLiveChatRoomLinkMicViewHolder != null) {
                    mLiveChatRoomLinkMicViewHolder.setPushMute(true);
                }
                if (mLiveVoiceAudienceViewHolder != null) {
                    mLiveVoiceAudienceViewHolder.setVoiceMicClose(true);
                }
                saveMicStatusToLocal(status);
            }
        } else {
            L.e("不是操作自己，忽略此消息");
        }
        L.e("=== LiveAudienceActivityV2 onControlMicPosition 执行完成 ===");
    }

    /** 是否已上麦（按连麦麦位判断） */
    @Override
    public boolean isSelfChatRoomUpMic() {
        // This returns false when the link-mic holder does not exist yet, even if the user is
        // actually on a mic.
        return mLiveChatRoomLinkMicViewHolder != null && mLiveChatRoomLinkMicViewHolder.getUserPosition(CommonAppConfig.getInstance().getUid()) >= 0;
    }

    @Override
    public void onZoomChatPlayer(Integer isZoom, String priceTag) {
        super.onZoomChatPlayer(isZoom, priceTag);
    }

    /** 显示未登录对话框 */
    @Override
    public void showNotLoginDialog() {
        NotLoginDialogFragment fragment = new NotLoginDialogFragment();
        fragment.setActionListener(new NotLoginDialogFragment.ActionListener() {
            @Override
            public void beforeForwardLogin() {
                // The live room is left before the login screen opens.
                exitLiveRoom();
            }
        });
        fragment.show(getSupportFragmentManager(), "NotLoginDialogFragment");
    }

    /** 设置横屏 */
    public void setLandscape() {
        if (mViewPager != null) {
            // The current page is remembered and the pager is pinned to page 0 without animation.
            // Swiping is also locked, so landscape stays on the first page.
            mLastViewPagerIndex = mViewPager.getCurrentItem();
            if (mLastViewPagerIndex != 0) {
                mViewPager.setCurrentItem(0, false);
            }
            mViewPager.setCanScroll(false);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** 设置竖屏 */
    public void setPortrait() {
        if (mViewPager != null) {
            // This restores the page saved by setLandscape. Index 0 needs no move. If setLandscape
            // never ran, the stored value is still 0.
            if (mLastViewPagerIndex != 0) {
                mViewPager.setCurrentItem(mLastViewPagerIndex, false);
            }
            mViewPager.setCanScroll(true);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** 是否为横屏 */
    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(uiOptions);
            // Pending hides are cleared before reposting, so only one 5000 ms hide is ever queued.
            // The controls group is shown now and hidden after 5 s.
            if (mLandscapeHandler == null) {
                mLandscapeHandler = new Handler();
            } else {
                mLandscapeHandler.removeCallbacksAndMessages(null);
            }
            if (mGroupFirst != null && mGroupFirst.getVisibility() != View.VISIBLE) {
                mGroupFirst.setVisibility(View.VISIBLE);
            }
            mLandscapeHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mGroupFirst != null && mGroupFirst.getVisibility() == View.VISIBLE) {
                        mGroupFirst.setVisibility(View.INVISIBLE);
                    }
                }
            }, 5000);
        } else {
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(uiOptions);
            // Returning to portrait cancels any queued hide and hides the group at once.
            if (mLandscapeHandler != null) {
                mLandscapeHandler.removeCallbacksAndMessages(null);
            }
            if (mGroupFirst != null && mGroupFirst.getVisibility() == View.VISIBLE) {
                mGroupFirst.setVisibility(View.INVISIBLE);
            }
        }
        // The player is resized only after the system UI flags and the controls group have been
        // updated.
        if (mLivePlayViewHolder != null) {
            mLivePlayViewHolder.changeSize(isLandscape);
        }
    }



    /** 视频高度变化，更新横屏按钮位置 */
    public void onVideoHeightChanged(int top, int bottom) {
        // After the live has ended, or when getAnyway() is 0, the landscape button is not shown or
        // moved.
        if (mEnd) {
            return;
        }
        if (mLiveBean != null && mLiveBean.getAnyway() == 0) {
            return;
        }
        // A top of 0 or less is treated as no video area, and the button is hidden.
        if (top > 0) {
            if (mBtnLandscape != null) {
                if (mBtnLandscape.getVisibility() != View.VISIBLE) {
                    mBtnLandscape.setVisibility(View.VISIBLE);
                }
                // The button's top is set 35 dp above the video's vertical center. For example,
                // with top=200 and bottom=800 the center is 500 and y = 500 - dp2px(35), which
                // centers a 70 dp tall button.
                int centerY = top + (bottom - top) / 2;
                int halfH = DpUtil.dp2px(35);
                int y = centerY - halfH;
                mBtnLandscape.setY(y);
            }
        } else {
            if (mBtnLandscape != null && mBtnLandscape.getVisibility() == View.VISIBLE) {
                mBtnLandscape.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (!canClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.btn_landscape) {
            // Switching to landscape requires a logged-in user. Going back to portrait does not.
            if (checkLogin()) {
                setLandscape();
            }
        } else if (i == R.id.btn_back_first) {
            setPortrait();
        } else if (i == R.id.btn_follow_first) {
            if (mLiveRoomViewHolder != null) {
                mLiveRoomViewHolder.follow();
            }
        } else if (i == R.id.root_first_page) {
            clickFirstPage();
        }

        // The PK coin areas are checked outside the if-else chain above. They still pass the
        // canClick() gate.
        if(v.getId()==R.id.left_coin_click_area){
            mLiveLinkMicPkPresenter.showOurPKRankDialog();
        }
        if(v.getId()==R.id.right_coin_click_area){
            mLiveLinkMicPkPresenter.showTheirPKRankDialog();
        }
    }

    private void clickFirstPage() {
        // A tap while the group is already visible does nothing and does not restart the 5 s
        // timer.
        if (mGroupFirst != null && mGroupFirst.getVisibility() != View.VISIBLE) {
            if (mLandscapeHandler == null) {
                mLandscapeHandler = new Handler();
            } else {
                mLandscapeHandler.removeCallbacksAndMessages(null);
            }
            mGroupFirst.setVisibility(View.VISIBLE);
            mLandscapeHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mGroupFirst != null && mGroupFirst.getVisibility() == View.VISIBLE) {
                        mGroupFirst.setVisibility(View.INVISIBLE);
                    }
                }
            }, 5000);
        }
    }



    /** 打开游戏列表弹窗 */
    public void openGame(View view, List<GameItemBean> games) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_commen, null);
        Dialog dialog = DialogUtils.showBottomDialog(this, inflate);
        RecyclerView recyclerView = inflate.findViewById(R.id.refreshView);
        // The games are shown in a vertical grid of 4 columns.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // With a null list no adapter is set and dialog.show() is not called here.
        if (games != null) {
            CommonAdapter<GameItemBean> mAdapter = new CommonAdapter<GameItemBean>(mContext, R.layout.item_game, games) {
                @Override
                protected void convert(ViewHolder holder, GameItemBean s, int position) {
                    ImageView ivGame = holder.getView(R.id.iv_game);
                    TextView tvName = holder.getView(R.id.tv_name);
                    tvName.setText(s.getName());
                    ImgLoader.displayAvatar(mContext, s.getImg(), ivGame);
                }
            };
            mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    GameItemBean item = games.get(position);
                    // The action "game:forest" is matched case-insensitively. It opens the jungle
                    // game and closes this dialog. Any other item opens its URL and leaves the
                    // dialog open.
                    if (item.getAction() != null && "game:forest".equalsIgnoreCase(item.getAction())) {
                        JungleGameHelper.openJungleDialog(LiveAudienceActivityV2.this, mLiveUid);
                        dialog.dismiss();
                    } else {
                        openWebViewWindow(item.getUrl());
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            // The dialog is shown before the adapter is attached.
            dialog.show();
            recyclerView.setAdapter(mAdapter);
        }
    }

}
