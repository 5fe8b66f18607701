/*
 * Shared base of the room screens. It holds the room's identity and state, which subclasses fill
 * in getIntentParams and later setup. It implements IMMessageListener, so pushed room messages
 * arrive here, and it forwards each one to the room view holder, the seat view holder, the
 * link-mic and PK presenters, or a short-lived overlay. main reads the intent, copies uid, stream
 * and room type from the LiveBean, then registers with EventBus; onDestroy unregisters, releases
 * the red-rain presenter and calls release. Seat actions send a voiceRoom message through
 * SocketVoiceRoomUtil and apply the same change locally at once. Many callbacks here are empty
 * hooks that do something only when a subclass overrides them.
 */
package com.torlera.live.activityv2;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.XPopup;
import com.torlera.common.CommonAppConfig;
import com.torlera.live.activity.LiveActivity;
import com.torlera.common.bean.AuctionInfoBean;
import com.torlera.common.bean.GoodsBean;
import com.torlera.common.bean.LiveCoinChangeBean;
import com.torlera.common.bean.LiveInviteAudBean;
import com.torlera.live.beanv2.OnLiveSendPropMsg;
import com.torlera.common.bean.UserBean;
import com.torlera.common.beanv2.LiveBean;
import com.torlera.common.dialog.LivePurchaseDiamondDialog;
import com.torlera.common.dialog.NotLoginDialogFragment;
import com.torlera.common.dialog.WebViewDialog4;
import com.torlera.common.event.InviteEvent;
import com.torlera.common.fragment.LiveGiftDialogFragmentV2;
import com.torlera.common.glide.ImgLoader;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.DialogUitl;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.L;
import com.torlera.common.utils.ToastUtil;
import com.torlera.common.bean.LiveGiftBean;
import com.torlera.im.activity.ChatActivity;
import com.torlera.im.activity.ChatRoomActivity;
import com.torlera.im.utils.ImMessageUtil;
import com.torlera.live.R;
import com.torlera.live.activity.LiveAdminListActivity;
import com.torlera.live.bean.GlobalGiftBean;
import com.torlera.live.bean.LiveBuyGuardMsgBean;
import com.torlera.live.bean.LiveChatBean;
import com.torlera.live.bean.LiveDanMuBean;
import com.torlera.live.bean.LiveEnterRoomBean;
import com.torlera.live.bean.LiveGiftPrizePoolWinBean;
import com.torlera.live.bean.LiveGuardInfo;
import com.torlera.live.bean.LiveLuckGiftWinBean;
import com.torlera.live.bean.LiveReceiveGiftBean;
import com.torlera.live.bean.LiveUserGiftBean;
import com.torlera.live.bean.LiveVoiceGiftBean;
import com.torlera.live.bean.LiveVoiceLinkMicBean;
import com.torlera.live.beanv2.AddCoronaMsgBean;
import com.torlera.live.beanv2.AddCoronaResultBean;
import com.torlera.live.beanv2.CoronaBean;
import com.torlera.live.beanv2.BonusInfoBean;
import com.torlera.live.beanv2.ControlAnchorInfoBean;
import com.torlera.live.beanv2.GiftRedRainInfoBean;
import com.torlera.live.beanv2.ImChatContentBean;
import com.torlera.live.beanv2.PKBean;
import com.torlera.live.beanv2.PkTeamUserBean;
import com.torlera.live.databinding.DialogGiftPrizePoolBinding;
import com.torlera.live.databinding.ViewGiftDanmuBinding;
import com.torlera.live.databinding.ViewGiftLuckAnimBinding;
import com.torlera.live.databinding.ViewGiftPrizePool1Binding;
import com.torlera.live.dialog.LiveShareDialog;
import com.torlera.live.dialogV2.BonusCountDownDialog;
import com.torlera.live.dialogV2.LiveInviteFragmentV2;
import com.torlera.live.dialogV2.LiveUserDialogFragmentV2;
import com.torlera.live.dialogV2.AudienceApplyUpFragment;
import com.torlera.live.dialogV2.LiveSoundCardFragment;
import com.torlera.live.dialogV2.LiveSoundEffectFragment;
import com.torlera.live.dialogV2.LiveVoiceApplyUpFragmentV2;
import com.torlera.live.groupmsg.GroupMsgHelper;
import com.torlera.live.http.LiveHttpUtil;
import com.torlera.live.http.LiveHttpUtilX;
import com.torlera.live.presenter.GiftRedRainPresenter;
import com.torlera.live.presenter.LiveLinkMicAnchorPresenter;
import com.torlera.live.presenter.LiveLinkMicPkPresenter;
import com.torlera.live.presenter.LiveLinkMicPresenter;
import com.torlera.live.socket.IMMessageListener;
import com.torlera.live.socket.SocketClient;
import com.torlera.live.socket.SocketSendBean;
import com.torlera.live.socket.SocketVoiceRoomUtil;
import com.torlera.live.views.AbsLiveChatRoomLinkMicViewHolder;
import com.torlera.live.viewsv2.AbsLiveViewHolderV2;
import com.torlera.live.viewsv2.BonusRainDialog;
import com.torlera.live.viewsv2.ChatRoom;
import com.torlera.live.viewsv2.IXVideoViewHolder;
import com.torlera.live.viewsv2.LiveEndViewHolderV2;
import com.torlera.live.viewsv2.LiveRoomViewHolderV2;
import com.torlera.live.viewsv2.LiveVoiceAnchorViewHolderV2;
import com.torlera.live.viewsv2.LiveVoiceAudienceViewHolderV2;
import com.torlera.live.viewsv2.QuadChatRoomLinkMicTxViewHolder;
import com.torlera.live.viewsv2.SevenVideoViewHolder;
import com.torlera.live.viewsv2.ThreeChatRoomLinkMicTxViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

/**
 * Base of the audience and anchor room screens: the room's state, the push messages from the room's
 * IM group (through GroupMsgHelper and SocketClient.SocketHandler) applied to the room's views, the
 * seat and PK state shared by both sides, and the windows the room's views open.
 */
public abstract class LiveActivityV2 extends LiveActivity implements IMMessageListener {

    /** How long a pushed line or win shows (ms). */
    private static final int PUSH_SHOW_TIME = 3000;

    /**
     * mLiveUid and mStream identify the room in almost every request and message here; main copies
     * them from mLiveBean when it is set.
     */
    protected String mLiveUid;
    protected String mStream;
    protected LiveBean mLiveBean;
    /**
     * Boxed so that null means unknown. main fills it from the LiveBean only when getIntentParams
     * left it null, and isChatRoomTypeVideo falls back to the bean's type while it is null.
     */
    protected Integer mRoomType;
    protected int mLiveType;
    protected int mLiveTypeVal;
    protected int mLiveSDK;
    protected int mChatRoomType;
    protected boolean mIsChatRoom;
    protected boolean mIsAnchor;
    protected String sessionId;
    protected String mChatServer;
    protected SocketClient mSocketClient;
    protected GroupMsgHelper groupMsgHelper;
    protected ViewGroup mContainer;
    protected LiveRoomViewHolderV2 mLiveRoomViewHolder;
    protected LiveEndViewHolderV2 mLiveEndViewHolder;
    protected AbsLiveViewHolderV2 mLiveBottomViewHolder;
    protected LiveLinkMicPresenter mLiveLinkMicPresenter;
    protected LiveLinkMicAnchorPresenter mLiveLinkMicAnchorPresenter;
    protected LiveLinkMicPkPresenter mLiveLinkMicPkPresenter;
    protected AbsLiveChatRoomLinkMicViewHolder mLiveChatRoomLinkMicViewHolder;
    protected LiveGuardInfo mLiveGuardInfo;
    protected String mDanmuPrice;
    protected String mIsSU;
    protected String mOrderSongGiftId;
    protected String mMusicRoomPKRemark;
    /**
     * onSetAdmin sets this to 40 for an admin and 30 otherwise; isVoiceRoomAdmin counts 40 as
     * admin.
     */
    protected int mSocketUserType;
    protected int mChatLevel;
    protected int mDanMuLevel;
    protected int mGameShow;
    protected boolean mTaskSwitch;
    protected boolean musicPKStatus;
    /** the viewer's role in a voice room: 0 none, 1 admin, 2 host (from enterRoom's voice_room_role) */
    protected int mVoiceRoomRole;
    protected GiftRedRainPresenter mGiftRedRainPresenter;
    /**
     * Starts true; while it is false, openChatWindow shows the muted toast instead of the input.
     */
    private boolean mCanSendLiveChat = true;
    /**
     * Set by onMicCardRemain; hasMicCard is true for any count above 0.
     */
    private int mMicCardNums;
    /**
     * A rain id waiting for checkGiftRedRainState, which passes it on and resets it; 0 means none.
     */
    private int mPendingGiftRedRainId;
    /**
     * Stored by onlyApplyUpMic and handed out once by consumePendingApplyMic.
     */
    private Integer mPendingApplyMicPosition;
    /**
     * Set true by onJoinedChatGroup.
     */
    private boolean mJoinedChatGroup;
    /**
     * Enter-room messages received while mLiveRoomViewHolder is null, in arrival order;
     * processPendingEnterRoomMessages replays them.
     */
    private final List<LiveEnterRoomBean> mPendingEnterRoom = new ArrayList<>();
    /**
     * Keys are uid#position and values the ms of the last handle-apply for that seat;
     * checkAndMarkVoiceRoomHandleApply uses them to drop repeats.
     */
    private final Map<String, Long> mHandledApply = new HashMap<>();
    /**
     * Seat videos waiting to play, uid to stream; a newer stream for the same uid replaces the
     * older one.
     */
    private final Map<String, String> mPendingRemoteMicVideo = new HashMap<>();
    /**
     * PK team membership as uid strings; setPkTeams rebuilds both sets, and clearPkTeams and
     * onEndPk empty them.
     */
    private final Set<String> mRedTeam = new HashSet<>();
    private final Set<String> mBlueTeam = new HashSet<>();
    private DialogFragment mPkSettingDialog;
    /** The anchor's team PK bar (LivePkBarViewHolder) over the room view's PK containers. */
    private com.torlera.live.viewsv2.LivePkBarViewHolder mTeamPkBar;

    @Override
    protected void main() {
        // The base screen's main runs first; then the intent is read before the bean's values are
        // copied.
        super.main();
        getIntentParams();
        if (mLiveBean != null) {
            mLiveUid = mLiveBean.getUid();
            mStream = mLiveBean.getStream();
            if (mRoomType == null) {
                mRoomType = mLiveBean.getRoomType();
            }
        }
        // EventBus throws when an object registers twice, so the check makes repeated main calls
        // harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /** Reads the room from the starting intent. */
    protected void getIntentParams() {
    }

    /** The page the room's views go into (the multi-person room puts them elsewhere). */
    public ViewGroup getPageContainer() {
        return findViewById(R.id.page_container);
    }

    @Override
    protected void onDestroy() {
        // Matches the guarded register in main, so a screen that never registered does not throw
        // here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Released and cleared so a later ensureGiftRedRainPresenter call does not reuse it.
        if (mGiftRedRainPresenter != null) {
            mGiftRedRainPresenter.release();
            mGiftRedRainPresenter = null;
        }
        // the hard release on destroy (the room's IM group, socket, requests), unless a kept or switched session skips it
        release();
        super.onDestroy();
    }

    /** Stops play and push and leaves the room's channels; the callers that leave finish the screen. */
    protected void endPlay() {
        // Here ending play is the same as release; subclasses extend either.
        release();
    }

    protected void release() {
        // Each part is null-checked, so release is harmless before setup or when called twice, as
        // endPlay followed by onDestroy would do.
        if (mLiveRoomViewHolder != null) {
            mLiveRoomViewHolder.clearData();
        }
        if (mLiveLinkMicPkPresenter != null) {
            mLiveLinkMicPkPresenter.release();
        }
        if (mTeamPkBar != null) {
            mTeamPkBar.release();
        }
    }

    // ---------------------------------------------------------------- state

    public LiveBean getLiveBean() {
        return mLiveBean;
    }

    public String getLiveUid() {
        return mLiveUid;
    }

    public String getStream() {
        return mStream;
    }

    public Integer getRoomType() {
        return mRoomType;
    }

    public void setRoomType(int roomType) {
        mRoomType = roomType;
    }

    public void setChatRoomType(int chatRoomType) {
        mChatRoomType = chatRoomType;
    }

    public boolean isChatRoom() {
        return mIsChatRoom;
    }

    /** Seat rooms with video (2, 4, 5, 6, 74, 75, 80, 99); 3 is the voice room. */
    public boolean isChatRoomTypeVideo() {
        // mRoomType wins, otherwise the bean's type. With mIsChatRoom true: type 3 gives false
        // (voice), type 4 gives true, and an unknown type gives false.
        Integer t = mRoomType != null ? mRoomType : (mLiveBean != null ? mLiveBean.getRoomType() : null);
        return mIsChatRoom && t != null && t != 3;
    }

    public boolean isChatRoomVoice() {
        // A seat room whose type is 3 or unknown counts as voice.
        return mIsChatRoom && !isChatRoomTypeVideo();
    }

    public boolean isTxSdK() {
        // True only when mLiveSDK is 1.
        return mLiveSDK == 1;
    }

    public String isSU() {
        return mIsSU;
    }

    public SocketClient getSocketClient() {
        return mSocketClient;
    }

    public GroupMsgHelper getGroupMsgHelper() {
        return groupMsgHelper;
    }

    /** Unread private messages, shown on the bottom bar's message button. */
    public String getImUnReadCount() {
        // The count comes formatted by ImUnReadCount: 0 to 99 as digits, anything above as "99+",
        // so 150 shows "99+".
        return ImMessageUtil.getInstance().getUnReadMsgCount().getLiveRoomUnReadCount();
    }

    public boolean getMusicPKStatus() {
        return musicPKStatus;
    }

    public void setMusicPKStatus(boolean status) {
        musicPKStatus = status;
    }

    public String getOrderSongGiftId() {
        return mOrderSongGiftId;
    }

    public void setOrderSongGiftId(String giftId) {
        mOrderSongGiftId = giftId;
    }

    public boolean getCanSendLiveChat() {
        return mCanSendLiveChat;
    }

    public void setCanSendLiveChat(boolean canSend) {
        mCanSendLiveChat = canSend;
    }

    public AbsLiveChatRoomLinkMicViewHolder getLiveChatRoomLinkMicViewHolder() {
        return mLiveChatRoomLinkMicViewHolder;
    }

    /** A guest must log in first; shows the not-logged-in dialog and answers false. */
    public boolean checkLogin() {
        // Guests get the login dialog here, so callers only need to stop when this returns false.
        if (CommonAppConfig.getInstance().isLogin()) {
            return true;
        }
        showNotLoginDialog();
        return false;
    }

    public void showNotLoginDialog() {
        NotLoginDialogFragment fragment = new NotLoginDialogFragment();
        fragment.show(getSupportFragmentManager(), "NotLoginDialogFragment");
    }

    public boolean canBackPressed() {
        return true;
    }

    /** Closes the dialogs the room opened (on logout or room switch). */
    public void hideDialogs() {
        // Dismisses every DialogFragment attached to this activity; the state-loss variant avoids
        // the exception thrown once state is saved.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                ((DialogFragment) f).dismissAllowingStateLoss();
            }
        }
    }

    public void reportAppBackground(boolean background) {
        // Only the return to the foreground reconnects the IM group; going to the background does
        // nothing here.
        if (groupMsgHelper != null && !background) {
            groupMsgHelper.recoverConnection();
        }
    }

    public void recoverIMConnection() {
        if (groupMsgHelper != null) {
            groupMsgHelper.recoverConnection();
        }
    }

    // ---------------------------------------------------------------- voice-room roles

    public boolean isVoiceRoomOwner() {
        return mIsAnchor;
    }

    public boolean isVoiceRoomAdmin() {
        // The anchor is never counted as an admin here, because owner rights come from mIsAnchor.
        // Role 1 or 2 from enterRoom or a voiceRoomRole push, or socket type 40 from onSetAdmin,
        // makes a non-anchor an admin.
        return !mIsAnchor && (mVoiceRoomRole == 1 || mVoiceRoomRole == 2 || mSocketUserType == 40);
    }

    public boolean canManageVoiceRoom() {
        return mIsAnchor || isVoiceRoomAdmin();
    }

    public boolean canKickVoiceMicAudience() {
        return canManageVoiceRoom();
    }

    /**
     * Only the owner grants admin or host roles; admins can manage seats but not roles.
     */
    public boolean canSetVoiceRoomAdmin() {
        return mIsAnchor;
    }

    public boolean canSetVoiceRoomHost() {
        return mIsAnchor;
    }

    /** A room manager leaving a voice room is asked whether to close the room for everyone. */
    public void showVoiceRoomAdminCloseDialog() {
        // On confirm, the quit request goes out without waiting for its answer, and the room ends
        // play and closes at once.
        DialogUitl.showSimpleDialog(mContext, "是否退出房间？", (dialog, content) -> {
            LiveHttpUtil.quitRoom(mStream, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                }
            });
            endPlay();
            finish();
        });
    }

    /** Sets (role 1 admin, 2 host) or takes back a voice-room role; the server pushes voiceRoomRole. */
    public void setVoiceRole(String uid, int role, String name) {
        // The answer is only toasted; the target's mVoiceRoomRole changes when the voiceRoomRole
        // push reaches onVoiceRoomRole.
        LiveHttpUtil.setVoiceRole(mLiveUid, uid, role, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                ToastUtil.show(msg);
            }
        });
    }

    /** The voice room's settings screen (name, cover, announcement, roles, gift flow). */
    public void openVoiceRoomSetting() {
        // A null bean passes null thumb and title; the last flag gives only the owner the role
        // controls.
        LiveVoiceSettingActivity.forward(mContext, mLiveUid, mStream, mLiveBean != null ? mLiveBean.getThumb() : null,
                mLiveBean != null ? mLiveBean.getTitle() : null, canSetVoiceRoomAdmin());
    }

    /**
     * These three entry points all open the settings screen, where those items are edited.
     */
    public void chooseVoiceRoomThumb() {
        openVoiceRoomSetting();
    }

    public void submitVoiceRoomAnnouncement() {
        openVoiceRoomSetting();
    }

    public void fetchVoiceRoleList() {
        openVoiceRoomSetting();
    }

    /** The gifts given in this show. */
    public void fetchRoomGiftFlow() {
        // The show id parsed from the stream limits the flow to this show; fetchHostRoomSessions
        // passes 0 for all shows.
        LiveVoiceRoomGiftFlowActivity.forward(mContext, mLiveUid, parseShowId(), mLiveBean != null ? mLiveBean.getTitle() : null);
    }

    /** The gifts given over all of the host's shows. */
    public void fetchHostRoomSessions() {
        LiveVoiceRoomGiftFlowActivity.forward(mContext, mLiveUid, 0, mLiveBean != null ? mLiveBean.getTitle() : null);
    }

    private int parseShowId() {
        try {
            // The part after the last underscore: stream "123_456" gives 456. Without an
            // underscore lastIndexOf is -1, so the whole stream is parsed; a null stream or
            // non-digits throw, and the catch turns that into 0.
            return Integer.parseInt(mStream.substring(mStream.lastIndexOf('_') + 1));
        } catch (Exception e) {
            return 0;
        }
    }

    public void fetchVoiceRoomAnnouncement() {
        LiveHttpUtil.getVoiceRoomAnnouncement(mLiveUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only code 0 with at least one info entry is parsed; anything else, or an empty
                // announcement, shows the fallback text.
                JSONObject obj = code == 0 && info != null && info.length > 0 ? JSONUtil.parseObject(info[0]) : null;
                String text = obj != null ? obj.getString("announcement") : null;
                DialogUitl.showSimpleTipDialog(mContext, TextUtils.isEmpty(text) ? "暂无公告" : text);
            }
        });
    }

    @Override
    public void onVoiceRoomRole(String targetUid, int roleType, int status) {
        // Only pushes about the current user change mVoiceRoomRole: status 1 grants roleType, and
        // any other status clears it to 0.
        if (TextUtils.equals(targetUid, CommonAppConfig.getInstance().getUid())) {
            mVoiceRoomRole = status == 1 ? roleType : 0;
        }
    }

    // ---------------------------------------------------------------- room view updates

    /** Follow state of the anchor: 1 following. */
    public void showFollow(int isAttention) {
        if (mLiveRoomViewHolder != null) {
            mLiveRoomViewHolder.setAttention(isAttention);
        }
    }

    /** A system notice from the server shown in the chat. */
    public void onSysTips(String tips) {
        if (TextUtils.isEmpty(tips)) {
            return;
        }
        // A system notice becomes a type 1 chat line through onChat; an empty tip shows nothing.
        LiveChatBean bean = new LiveChatBean();
        bean.setContent(tips);
        bean.setType(1);
        onChat(bean);
    }

    public void showUserDialog(String toUid) {
        // An empty uid returns before the login check; a guest gets the login dialog and no
        // request is made.
        if (TextUtils.isEmpty(toUid) || !checkLogin()) {
            return;
        }
        LiveUserDialogFragmentV2 dialog = new LiveUserDialogFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putString("liveUid", mLiveUid);
        bundle.putString("toUid", toUid);
        bundle.putString("stream", mStream);
        dialog.setArguments(bundle);
        dialog.setLiveRoomType(mRoomType);
        // The dialog is shown only after the user's data arrives and while the screen is still
        // alive; failure codes and empty answers show nothing.
        LiveHttpUtil.getLiveUser(toUid, mLiveUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0 || info == null || info.length == 0 || isFinishing() || isDestroyed()) {
                    return;
                }
                dialog.setData(info[0]);
                dialog.show(getSupportFragmentManager(), "LiveUserDialogFragmentV2");
            }
        });
    }


    /**
     * Empty hooks for the screens that support wearables and mic cards.
     */
    public void updateWearingInfo() {
    }

    public void loadMicCard() {
    }

    public boolean hasMicCard() {
        return mMicCardNums > 0;
    }

    public void refreshMicCardHint() {
        if (mLiveChatRoomLinkMicViewHolder != null) {
            mLiveChatRoomLinkMicViewHolder.refreshMicCardHint();
        }
    }

    @Override
    public void onMicCardRemain(int remainNums) {
        // The count is stored before the hint is redrawn, so the hint reads the new value.
        mMicCardNums = remainNums;
        refreshMicCardHint();
    }

    /** Sends the anchor's votes total to the room after a paid-room charge. */
    public void sendUpdateVotesMessage(int votes) {
        if (groupMsgHelper != null) {
            // updateVotes message with action 1, msgtype 26 and isfirst 0, from the current user.
            // Without a group helper nothing is sent.
            groupMsgHelper.sendMsg(new SocketSendBean()
                    .param("_method_", "updateVotes").param("action", 1).param("msgtype", 26)
                    .param("votes", votes).param("uid", CommonAppConfig.getInstance().getUid()).param("isfirst", 0));
        }
    }

    /** Enter-room messages that came before the room's views were ready. */
    public void processPendingEnterRoomMessages() {
        // Entries stay queued until the room view exists. The queue is copied and cleared before
        // the replay, so the loop never walks a list that onEnterRoom may add to.
        if (mLiveRoomViewHolder == null) {
            return;
        }
        List<LiveEnterRoomBean> list = new ArrayList<>(mPendingEnterRoom);
        mPendingEnterRoom.clear();
        for (LiveEnterRoomBean bean : list) {
            onEnterRoom(bean);
        }
    }

    public void handleChatRoomReady(AbsLiveChatRoomLinkMicViewHolder holder) {
        // The seat holder that seat, PK and coin pushes go to from now on.
        mLiveChatRoomLinkMicViewHolder = holder;
    }

    // ---------------------------------------------------------------- gift red rain

    public void checkGiftRedRainState() {
        // The pending id is used once: it is cleared after the restore. While no presenter can be
        // made, because there is no room view yet, the id stays for a later call.
        ensureGiftRedRainPresenter();
        if (mGiftRedRainPresenter != null) {
            mGiftRedRainPresenter.restoreFromServer(mStream, mPendingGiftRedRainId);
            mPendingGiftRedRainId = 0;
        }
    }

    public void markPendingGiftRedRainId(String rainId) {
        try {
            // A non-numeric id becomes 0, meaning none.
            mPendingGiftRedRainId = Integer.parseInt(rainId);
        } catch (Exception e) {
            mPendingGiftRedRainId = 0;
        }
    }

    private void ensureGiftRedRainPresenter() {
        // Created once, and only after the room view has content, because the countdown views are
        // looked up inside it.
        if (mGiftRedRainPresenter != null || mLiveRoomViewHolder == null || mLiveRoomViewHolder.getContentView() == null) {
            return;
        }
        View root = mLiveRoomViewHolder.getContentView();
        mGiftRedRainPresenter = new GiftRedRainPresenter(this, root.findViewById(R.id.gift_red_rain_countdown),
                (TextView) root.findViewById(R.id.gift_red_rain_countdown_time));
        // The provider reads mStream at each call, so a stream changed later in this screen is
        // seen.
        mGiftRedRainPresenter.setStreamProvider(() -> mStream);
    }

    @Override
    public void onGiftRedRain(GiftRedRainInfoBean bean) {
        // Rain pushes that arrive before the room view exists find no presenter and are dropped.
        ensureGiftRedRainPresenter();
        if (mGiftRedRainPresenter != null) {
            mGiftRedRainPresenter.onGiftRedRain(bean);
        }
    }

    // ---------------------------------------------------------------- windows

    public void openShareWindow() {
        // The share sheet opens at once; its link is filled in when the QR request answers.
        LiveShareDialog dialog = new LiveShareDialog(this);
        com.torlera.common.http.CommonHttpUtil.getQrCode(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The link is the href of the first info object, and only for code 0.
                if (code == 0 && info.length > 0) dialog.setLink(JSONObject.parseObject(info[0]).getString("href"));
            }
        });
        new XPopup.Builder(this).asCustom(dialog).show();
    }

    /**
     * Empty hooks for screens that have these windows.
     */
    public void openPrizePoolWindow() {
    }

    public void openRedPackSendWindow() {
    }

    public void openDailyTaskWindow() {
    }

    /** The private-message list. */
    public void openChatListWindow() {
        ChatActivity.forward(mContext);
    }

    /** The chat input; atName pre-fills an @-mention. */
    public void openChatWindow(String atName) {
        // A muted user gets the toast and no input.
        if (!mCanSendLiveChat) {
            ToastUtil.show(R.string.live_you_are_shut);
            return;
        }
        EditText input = new EditText(mContext);
        // A mention is pre-filled as @, the name and a space, so atName "Ann" gives "@Ann ".
        input.setText(TextUtils.isEmpty(atName) ? "" : "@" + atName + " ");
        // The text is trimmed on send, and sendChatMessage ignores an empty result.
        new AlertDialog.Builder(mContext).setView(input)
                .setPositiveButton("发送", (dialog, which) -> sendChatMessage(input.getText().toString().trim()))
                .show();
    }

    /** A chat line to the room over its IM group, shown at once to the sender. */
    public void sendChatMessage(String content) {
        if (TextUtils.isEmpty(content) || groupMsgHelper == null) {
            return;
        }
        // A viewer without guard info sends guard type 0.
        int guardType = mLiveGuardInfo != null ? mLiveGuardInfo.getMyGuardType() : 0;
        ImChatContentBean sent = groupMsgHelper.sendLiveChat(content, mSocketUserType, guardType, null, null, null, null, null, null);
        onChat(sent.toLiveChatBean());
    }

    /** Private chat with a room user. */
    public void openChatRoomWindow(UserBean userBean, boolean following) {
        if (userBean != null) {
            // A null user opens nothing.
            ChatRoomActivity.forward(mContext, userBean, following, false);
        }
    }

    public void openSoundEffectDialog() {
        new LiveSoundEffectFragment().show(getSupportFragmentManager(), "LiveSoundEffectFragment");
    }

    public void openSoundCardDialog() {
        new LiveSoundCardFragment().show(getSupportFragmentManager(), "LiveSoundCardFragment");
    }

    public void openVoiceRoomFace() {
    }

    public void openWebViewWindow(String url) {
        WebViewDialog4 dialog = new WebViewDialog4();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "WebViewDialog4");
    }

    /** Buy diamonds. */
    public void openChargeWindow() {
        new LivePurchaseDiamondDialog().show(getSupportFragmentManager(), "LivePurchaseDiamondDialog");
    }

    public void openAdminListWindow() {
        LiveAdminListActivity.forward(mContext, mLiveUid);
    }

    /** Invite audience members up (anchor and voice-room managers). */
    public void openInviteWindow() {
        LiveInviteFragmentV2 fragment = new LiveInviteFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putString("liveStream", mStream);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "LiveInviteFragmentV2");
    }

    /** The room's apply list (room type 2 opens it instead of a one-seat apply). */
    public void openApplyMic() {
        LiveVoiceApplyUpFragmentV2 fragment = new LiveVoiceApplyUpFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putString("liveStream", mStream);
        bundle.putBoolean("anchor", mIsAnchor);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "LiveVoiceApplyUpFragmentV2");
    }

    /** The gift panel, for the anchor or, in seat rooms, for the users on the seats. */
    public void openGiftWindow() {
        // The gift targets are the seat users, copied; without a seat holder the list is null and
        // the gift goes to the anchor.
        List<LiveVoiceGiftBean> list = mLiveChatRoomLinkMicViewHolder != null
                ? mLiveChatRoomLinkMicViewHolder.getVoiceGiftUserList() : null;
        openGiftWindowWithTarget(false, list != null ? new ArrayList<>(list) : null);
    }

    public void openGiftWindowWithTarget(boolean openPack, List<LiveVoiceGiftBean> targets) {
        if (!checkLogin()) {
            return;
        }
        // Target uids are joined with commas, so seats with uids 7 and 9 give "7,9". Null beans
        // and empty uids are skipped, and when none remain the anchor's uid is the only target.
        StringBuilder toUids = new StringBuilder();
        if (targets != null) {
            for (LiveVoiceGiftBean b : targets) {
                if (b != null && !TextUtils.isEmpty(b.getUid())) {
                    toUids.append(toUids.length() > 0 ? "," : "").append(b.getUid());
                }
            }
        }
        if (toUids.length() == 0 && !TextUtils.isEmpty(mLiveUid)) {
            toUids.append(mLiveUid);
        }
        LiveGiftDialogFragmentV2 fragment = new LiveGiftDialogFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putString("GIFT_TO_UIDS", toUids.toString());
        bundle.putBoolean("openPack", openPack);
        bundle.putInt("gameShow", mGameShow);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "LiveGiftDialogFragmentV2");
    }

    /** The seat's gift icon: the gift panel for that seat's user. */
    public void sendGiftMh(LiveVoiceLinkMicBean bean) {
        // An empty seat cannot receive a gift.
        if (bean == null || bean.isEmpty()) {
            return;
        }
        LiveVoiceGiftBean target = new LiveVoiceGiftBean();
        target.setUid(bean.getUid());
        target.setAvatar(bean.getAvatar());
        List<LiveVoiceGiftBean> list = new ArrayList<>();
        list.add(target);
        openGiftWindowWithTarget(false, list);
    }

    // ---------------------------------------------------------------- seats

    public List<LiveVoiceLinkMicBean> getMicUsers() {
        List<LiveVoiceLinkMicBean> list = new ArrayList<>();
        if (mLiveChatRoomLinkMicViewHolder == null) {
            return list;
        }
        // Asks a fixed ten positions of the seat holder and keeps only occupied seats, in position
        // order.
        for (int i = 0; i < 10; i++) {
            LiveVoiceLinkMicBean b = mLiveChatRoomLinkMicViewHolder.getUserBean(i);
            if (b != null && !b.isEmpty()) {
                list.add(b);
            }
        }
        return list;
    }

    /** The seat of uid, or null when uid is not on a seat. */
    public LiveVoiceLinkMicBean checkVoiceRoomUserUpMic(String uid) {
        if (mLiveChatRoomLinkMicViewHolder == null || TextUtils.isEmpty(uid)) {
            return null;
        }
        LiveVoiceLinkMicBean b = mLiveChatRoomLinkMicViewHolder.getUserBean(uid);
        // An empty seat counts as not seated.
        return b == null || b.isEmpty() ? null : b;
    }

    public boolean isSelfChatRoomUpMic() {
        return checkVoiceRoomUserUpMic(CommonAppConfig.getInstance().getUid()) != null;
    }

    /** Mutes or unmutes the seat of uid (own seat, or any seat for a manager): voiceRoom action 4. */
    public void changeVoiceMicOpen(String uid) {
        LiveVoiceLinkMicBean b = checkVoiceRoomUserUpMic(uid);
        if (b == null || mLiveChatRoomLinkMicViewHolder == null) {
            return;
        }
        // A user may always toggle their own seat; toggling another seat needs manager rights.
        boolean self = TextUtils.equals(uid, CommonAppConfig.getInstance().getUid());
        if (!self && !canManageVoiceRoom()) {
            return;
        }
        int position = mLiveChatRoomLinkMicViewHolder.getUserPosition(uid);
        // Toggle: status 1 becomes -1 and anything else becomes 1. The message goes to the room
        // and the same change is applied here at once, so the sender does not wait for the push.
        int status = b.getStatus() == 1 ? -1 : 1;
        SocketVoiceRoomUtil.controlMicPosition(groupMsgHelper, mSocketClient, uid, position, status);
        onControlMicPosition(uid, position, status);
    }

    /** Turns the seat video of uid on or off: voiceRoom action 13. */
    public void changeVoiceVideoOpen(String uid) {
        LiveVoiceLinkMicBean b = checkVoiceRoomUserUpMic(uid);
        if (b == null || mLiveChatRoomLinkMicViewHolder == null) {
            return;
        }
        int position = mLiveChatRoomLinkMicViewHolder.getUserPosition(uid);
        // Video toggle: status 1 becomes 0 and anything else becomes 1, sent and then applied
        // locally like the mic.
        int status = b.getVideoStatus() == 1 ? 0 : 1;
        SocketVoiceRoomUtil.controlVideoPosition(groupMsgHelper, mSocketClient, uid, position, status);
        onControlVideoPosition(uid, position, status);
    }

    /** A manager takes uid off its seat (type 1 by the anchor, 2 by an admin). */
    public void closeUserVoiceMic(String uid, int type) {
        // The server acts first; the room is told and the seat cleared here only on code 0,
        // otherwise the server's message is toasted.
        LiveHttpUtilX.closeUserVoiceMic(mStream, uid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    SocketVoiceRoomUtil.userDownMic(groupMsgHelper, mSocketClient, uid, type);
                    onVoiceRoomDownMic(uid, type);
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /** Invites a room user up (voiceRoom action 7). */
    public void inviteAudienceUp(UserBean user) {
        if (user != null) {
            // A null user sends nothing and shows no toast.
            SocketVoiceRoomUtil.sendInviteUpMessage(groupMsgHelper, mSocketClient, user.getId());
            ToastUtil.show("已发送邀请");
        }
    }

    /** Applies for a seat the user has already applied for: the application goes out again. */
    public void voiceApplyUpMic(Integer position) {
        // The toast shows before the application is sent, and the application carries no seat
        // position.
        ToastUtil.show("已申请上麦，请等待主播同意");
        SocketVoiceRoomUtil.applyMicUp(groupMsgHelper, mSocketClient);
    }

    /** Asks to confirm a seat application (AudienceApplyUpFragment sends it). */
    public void onlyApplyUpMic(Integer position) {
        // The position is remembered for consumePendingApplyMic. The fragment learns whether a mic
        // card can be used and, when known, the room type.
        mPendingApplyMicPosition = position;
        AudienceApplyUpFragment fragment = new AudienceApplyUpFragment();
        Bundle bundle = new Bundle();
        bundle.putString("liveStream", mStream);
        bundle.putBoolean("useMicCard", hasMicCard());
        if (mRoomType != null) {
            bundle.putInt("roomType", mRoomType);
        }
        fragment.setArguments(bundle);
        fragment.setPosition(position);
        fragment.show(getSupportFragmentManager(), "AudienceApplyUpFragment");
    }

    /** The seat the user last asked for, once. */
    public Integer consumePendingApplyMic() {
        // Read and clear, so a second call answers null.
        Integer p = mPendingApplyMicPosition;
        mPendingApplyMicPosition = null;
        return p;
    }

    /** A room manager minimised on a seat keeps agreeing seat applications (LiveMiniRoomImKeeper). */
    public boolean canAutoAgreeMicWhileMinimized() {
        return canManageVoiceRoom();
    }

    /** A seat application was answered: the seat shows its user. */
    public void dispatchVoiceRoomHandleApply(String uid, String name, String avatar, String garland, int position) {
        // The multi-seat holder takes the seat when it exists; otherwise a single room's side
        // seats do, one position lower.
        if (mLiveChatRoomLinkMicViewHolder != null) {
            mLiveChatRoomLinkMicViewHolder.onUserUpMic(uid, name, avatar, garland, position);
        } else if (getSideSeats() != null) {
            getSideSeats().onUserUpMic(uid, name, avatar, garland, position - 1); // a single room's seats 1 and 2 are its side seats 0 and 1
        }
    }

    /** The two side seats of a single video room (null in other rooms). */
    protected com.torlera.live.views.SingleVoiceMicManager getSideSeats() {
        return null;
    }

    /** True when uid was already seated at position within the last few seconds (the message can come twice). */
    public boolean checkAndMarkVoiceRoomHandleApply(String uid, int position) {
        // The time is stored before the check, so every call refreshes it. For key u1#3 with calls
        // at 0, 2000 and 6000 ms: the first is false (no earlier call), the second true (2000 ms
        // apart), and the third false (4000 ms after the second).
        String key = uid + "#" + position;
        long now = System.currentTimeMillis();
        Long last = mHandledApply.get(key);
        mHandledApply.put(key, now);
        return last != null && now - last <= 3000;
    }

    protected boolean canSubscribeRemoteMicVideo() {
        return isChatRoomTypeVideo();
    }

    /** Plays the seat video of uid, or keeps it until the seat views can. */
    public void requestPlayRemoteMicVideo(String uid, String userStream) {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(userStream)) {
            return;
        }
        // In a single video room the side seats play the video and the stream is not needed.
        if (mLiveChatRoomLinkMicViewHolder == null && getSideSeats() != null) {
            getSideSeats().playRemoteVideo(uid);
            return;
        }
        // Without a seat holder, or outside a video seat room, the request is kept by uid instead
        // of played.
        if (mLiveChatRoomLinkMicViewHolder == null || !canSubscribeRemoteMicVideo()) {
            mPendingRemoteMicVideo.put(uid, userStream);
            return;
        }
        // Removed before playing so a pending entry for this uid does not linger.
        mPendingRemoteMicVideo.remove(uid);
        mLiveChatRoomLinkMicViewHolder.playAccStream(uid, userStream);
    }

    public void clearPendingRemoteMicVideo(String uid) {
        mPendingRemoteMicVideo.remove(uid);
    }

    /** Own seat video state from the mic list the room answered on entering. */
    public void restoreSelfVideoStatusFromMicList(JSONArray micList) {
    }

    public void restoreSingleRoomMicStatus(JSONArray micList) {
    }

    public void zoomChatPlayer(int position) {
        // The server must accept the zoom before the room is told; a refusal is toasted.
        LiveHttpUtil.zoomChatPlayer(mStream, position, (code, msg, ok) -> {
            if (code == 0) {
                SocketVoiceRoomUtil.zoomPlayer(groupMsgHelper, mSocketClient, position);
            } else {
                ToastUtil.show(msg);
            }
        });
    }

    /** The K-song queue changed (queue_update): the audience room reads its settings again (order button, seats' sing state). */
    public void refreshQueueListForSingStatus() {
        // Only the audience screen reloads its room settings here.
        if (this instanceof LiveAudienceActivityV2) {
            ((LiveAudienceActivityV2) this).getRoomSettings();
        }
    }

    // ---------------------------------------------------------------- moderation messages

    /** After Live.kicking: the server tells the room (KickUser), which IM brings to all but the sender; the sender's own line. */
    public void kickUser(String toUid, String toName) {
        // The sender's own chat line; the rest of the room hears it through the server's push.
        onSysTips(toName + "被踢出房间");
    }

    /** After Live.setShutUp (type 1 mutes, 0 lifts): the server tells the room (shutUpUser); the sender's own line. */
    public void setShutUp(String toUid, String toName, Integer type) {
        // type is boxed and may be null; the equals call avoids unboxing, so null counts as
        // lifting the mute.
        onSysTips(toName + (Integer.valueOf(1).equals(type) ? "被禁言" : "被解除禁言"));
    }

    /** After Live.superCloseRoom: the room ends for everyone. */
    public void superCloseRoom() {
        // Ends the room here the same way as the server's close push.
        onLiveEnd();
    }

    /** A system line to the room (shown here too). */
    public void sendSystemMessage(String content, String contentEn) {
        // With a group helper the line is sent through the group; without one it is only shown
        // locally.
        if (groupMsgHelper != null) {
            groupMsgHelper.sendSysChat(content);
        } else {
            onSysTips(content);
        }
    }

    /** After Live.setAdmin: the room is told that toName is (action 1) or no longer is an admin. */
    public void sendSetAdminMessage(int action, String toUid, String toName) {
        // Action 1 announces a new admin; any other action announces the removal.
        sendSystemMessage(toName + (action == 1 ? " 被设为管理员" : " 被取消管理员"), null);
    }

    /** A gift sent through a room call (song order) told to the room as a SendGift message. */
    public void sendGiftMessage(LiveGiftBean gift, String token, String toUid, int count, int isPack) {
        if (gift == null || groupMsgHelper == null) {
            return;
        }
        UserBean u = CommonAppConfig.getInstance().getUserBean();
        // A count below 1 is sent as 1 (0 becomes 1), an empty toUid targets the anchor, and a
        // missing user bean sends an empty name and avatar and level 0.
        SocketSendBean bean = new SocketSendBean().param("_method_", "SendGift").param("action", 0).param("msgtype", "1")
                .param("uid", CommonAppConfig.getInstance().getUid()).param("userName", u != null ? u.getUserNiceName() : "")
                .param("avatar", u != null ? u.getAvatar() : "").param("level", u != null ? u.getLevel() : 0)
                .param("giftid", gift.getId()).param("giftname", gift.getName()).param("gifticon", gift.getIcon())
                .param("giftcount", Math.max(count, 1)).param("type", gift.getType()).param("gifttoken", token)
                .param("toUid", TextUtils.isEmpty(toUid) ? mLiveUid : toUid).param("ispk", 0);
        groupMsgHelper.sendMsg(bean);
        // The same payload feeds onSendGift, so the sender sees the gift and its chat line at
        // once.
        onSendGift(LiveReceiveGiftBean.fromNewJson(bean.getMsg0()), null);
    }

    // ---------------------------------------------------------------- PK (team PK in 9-seat rooms)

    public void setPkSettingDialog(DialogFragment dialog) {
        mPkSettingDialog = dialog;
    }

    /** The room's PK bar holder (the audience room builds its own). */
    public void initPkBar() {
        // Built once, and only if the layout has the PK bar container.
        ViewGroup bar = findViewById(R.id.pk_bar_container);
        if (mTeamPkBar == null && bar != null) {
            mTeamPkBar = new com.torlera.live.viewsv2.LivePkBarViewHolder(mContext, bar, true);
            mTeamPkBar.setAvatarContainer(findViewById(R.id.pk_avatar_container));
        }
    }

    public void setPkBgVisible(boolean visible) {
        View bg = findViewById(R.id.pk_bg);
        if (bg != null) {
            bg.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void showPkBar(List<PkTeamUserBean> red, List<PkTeamUserBean> blue, int seconds) {
        // Teams are set first so the seats change colour before the bar starts its countdown.
        setPkTeams(red, blue);
        initPkBar();
        if (mTeamPkBar != null) {
            mTeamPkBar.setStream(mStream);
            mTeamPkBar.startPk(red, blue, seconds);
        }
        if (mLiveChatRoomLinkMicViewHolder != null) {
            mLiveChatRoomLinkMicViewHolder.showPkBar();
        }
    }

    public void hidePkBar() {
        if (mLiveChatRoomLinkMicViewHolder != null) {
            mLiveChatRoomLinkMicViewHolder.hidePkBar();
        }
    }

    public void setPkTeams(List<PkTeamUserBean> red, List<PkTeamUserBean> blue) {
        mRedTeam.clear();
        mBlueTeam.clear();
        if (red != null) {
            for (PkTeamUserBean b : red) {
                // Ids are stored as strings so getPkTeam can compare them with uid strings.
                mRedTeam.add(String.valueOf(b.getUserId()));
            }
        }
        if (blue != null) {
            for (PkTeamUserBean b : blue) {
                mBlueTeam.add(String.valueOf(b.getUserId()));
            }
        }
        refreshPkMicIndexColors();
    }

    public void clearPkTeams() {
        mRedTeam.clear();
        mBlueTeam.clear();
        refreshPkMicIndexColors();
    }

    /** The team of the seat's user: 1 red, 2 blue, null none. */
    public Integer getPkTeam(String uid, int index) {
        // Red is checked first, so a uid in both sets counts as red; the seat index is not
        // consulted.
        if (mRedTeam.contains(uid)) {
            return 1;
        }
        if (mBlueTeam.contains(uid)) {
            return 2;
        }
        return null;
    }

    public void refreshPkMicIndexColors() {
        // Only ChatRoom seat holders colour their seats by team.
        if (mLiveChatRoomLinkMicViewHolder instanceof ChatRoom) {
            ((ChatRoom) mLiveChatRoomLinkMicViewHolder).refreshPkMicIndexColors();
        }
    }

    public void applyAngelPkBarLayout() {
    }

    // ---------------------------------------------------------------- IMMessageListener

    @Override
    public void onConnect(boolean successConn) {
        // Logged only; reconnect handling is left to subclasses.
        L.e(mTag, "room socket connected: " + successConn);
    }

    @Override
    public void onDisConnect() {
    }

    @Override
    public void onReconnect() {
    }

    @Override
    public void onSuperCloseLive() {
        onLiveEnd();
    }

    @Override
    public void onChat(LiveChatBean bean) {
        // Null lines are ignored. A type 4 line is also shown as a light, with the star.
        if (bean == null) {
            return;
        }
        if (mLiveRoomViewHolder != null) {
            mLiveRoomViewHolder.insertChat(bean);
        }
        if (bean.getType() == 4) {
            onLight();
        }
    }

    @Override
    public void onLiveRoomWarning(String content) {
        DialogUitl.showSimpleTipDialog(mContext, content);
    }

    @Override
    public void onKick(String toUid, String txt) {
    }

    @Override
    public void onSetAdmin(String toUid, int isAdmin) {
        if (TextUtils.equals(toUid, CommonAppConfig.getInstance().getUid())) {
            // Only pushes about the current user change the socket type: 40 for admin, 30
            // otherwise.
            mSocketUserType = isAdmin == 1 ? 40 : 30;
        }
    }

    @Override
    public void onShutUp(String toUid, String txt) {
    }

    @Override
    public void onLiveEnd() {
    }

    @Override
    public void onChangeTimeCharge(int typeVal) {
        mLiveTypeVal = typeVal;
    }

    @Override
    public void addFakeFans(List<LiveUserGiftBean> list) {
        // Copied into a new list so it fits the wider list type onRefreshUserList takes.
        onRefreshUserList(new ArrayList<>(list));
    }

    @Override
    public void onUpdateVotes(String uid, String addVotes, int first) {
        if (mLiveRoomViewHolder != null) {
            mLiveRoomViewHolder.updateDiamond(addVotes);
        }
    }

    /** Someone lit the room: its star shows a while. */
    @Override
    public void onLight() {
        // The star shows for PUSH_SHOW_TIME ms and then becomes INVISIBLE, so it keeps its space
        // in the layout.
        View star = roomView(R.id.star);
        if (star != null) {
            star.setVisibility(View.VISIBLE);
            star.postDelayed(() -> star.setVisibility(View.INVISIBLE), PUSH_SHOW_TIME);
        }
    }

    @Override
    public void onEnterRoom(LiveEnterRoomBean bean) {
        if (bean == null) {
            return;
        }
        // Queued until the room view exists; processPendingEnterRoomMessages replays it.
        if (mLiveRoomViewHolder == null) {
            mPendingEnterRoom.add(bean);
            return;
        }
        mLiveRoomViewHolder.onEnterRoom(bean);
    }

    @Override
    public void onLeaveRoom(UserBean bean) {
    }

    @Override
    public void onRefreshUserList(List<? extends LiveUserGiftBean> list) {
        if (mLiveRoomViewHolder != null && list != null) {
            mLiveRoomViewHolder.setUserList(new ArrayList<>(list));
        }
    }

    @Override
    public void onUserCount(String count) {
        if (mLiveRoomViewHolder != null) {
            try {
                // A count that is not a number is ignored, so the old count stays.
                mLiveRoomViewHolder.setUserNum(Integer.parseInt(count));
            } catch (Exception ignored) {
            }
        }
    }

    /** The gift prize pool went up a level: its window tells the new level. */
    @Override
    public void onPrizePoolUp(String level) {
        // Each push opens its own dialog with the new level.
        DialogGiftPrizePoolBinding pool = DialogGiftPrizePoolBinding.inflate(getLayoutInflater());
        pool.level.setText("奖池升级到" + level + "级");
        Dialog dialog = new Dialog(mContext);
        pool.btnClose.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(pool.getRoot());
        dialog.show();
    }

    /** Someone won the gift prize pool: who and how much shows a while. */
    @Override
    public void onPrizePoolWin(LiveGiftPrizePoolWinBean bean) {
        ViewGroup box = roomView(R.id.luck_container);
        if (box != null && bean != null) {
            ViewGiftPrizePool1Binding win = ViewGiftPrizePool1Binding.inflate(getLayoutInflater(), box, false);
            win.name.setText(bean.getUname());
            win.coin.setText(bean.getCoin());
            // The win card is removed after PUSH_SHOW_TIME ms.
            showAWhile(box, win.getRoot());
        }
    }

    /** A barrage line over the room, a while. */
    @Override
    public void onSendDanMu(LiveDanMuBean bean) {
        // The barrage line goes straight into the room view's root, which must be a ViewGroup.
        ViewGroup room = mLiveRoomViewHolder == null ? null : (ViewGroup) mLiveRoomViewHolder.getContentView();
        if (room != null && bean != null) {
            ViewGiftDanmuBinding line = ViewGiftDanmuBinding.inflate(getLayoutInflater(), room, false);
            ImgLoader.display(mContext, bean.getAvatar(), line.avatar);
            line.name.setText(bean.getUserNiceName());
            line.content.setText(bean.getCt());
            showAWhile(room, line.getRoot());
        }
    }

    /** A lucky gift won: who, the gift and the diamonds won show a while. */
    @Override
    public void onLuckGiftWin(LiveLuckGiftWinBean bean) {
        ViewGroup box = roomView(R.id.luck_container);
        if (box != null && bean != null) {
            ViewGiftLuckAnimBinding luck = ViewGiftLuckAnimBinding.inflate(getLayoutInflater(), box, false);
            luck.luckGiftTip.setText(bean.getUname() + "送出" + bean.getGiftname() + "，中奖" + bean.getWincoin() + "钻石");
            showAWhile(box, luck.getRoot());
        }
    }

    /** The view of the room's content (the top overlay) under the id, else of the screen's own layout (the multi-person room holds its auction box there). */
    private <T extends View> T roomView(int id) {
        // Looks in the room view's content first, then in the activity layout, so screens that
        // keep these views elsewhere still work.
        T v = mLiveRoomViewHolder == null ? null : mLiveRoomViewHolder.getContentView().findViewById(id);
        return v != null ? v : findViewById(id);
    }

    /**
     * Each call adds its own view, so several pushes stack, and each one is removed PUSH_SHOW_TIME
     * ms after it was added.
     */
    private void showAWhile(ViewGroup parent, View view) {
        parent.addView(view);
        view.postDelayed(() -> parent.removeView(view), PUSH_SHOW_TIME);
    }

    @Override
    public void onLiveGoodsFloat(String userName) {
    }

    @Override
    public void onLiveGoodsShow(GoodsBean bean) {
    }

    @Override
    public void onLiveCoinChanged(LiveCoinChangeBean bean) {
        if (bean == null) {
            return;
        }
        // The total is shown only when non-empty; the seat holder gets every change.
        if (mLiveRoomViewHolder != null && !TextUtils.isEmpty(bean.getLiveAllCoin())) {
            mLiveRoomViewHolder.updateDiamond(bean.getLiveAllCoin());
        }
        if (mLiveChatRoomLinkMicViewHolder != null) {
            mLiveChatRoomLinkMicViewHolder.onCoinChanged(bean);
        }
    }

    @Override
    public void onBuyGuard(LiveBuyGuardMsgBean bean) {
        if (mLiveRoomViewHolder != null && bean != null) {
            mLiveRoomViewHolder.setGuardNum(bean.getGuardNum());
            mLiveRoomViewHolder.updateDiamond(bean.getVotes());
        }
    }

    /** A gift in the room: its line in the chat and its animation. */
    @Override
    public void onSendGift(LiveReceiveGiftBean bean, LiveChatBean chatBean) {
        if (bean == null) {
            return;
        }
        if (mLiveRoomViewHolder != null) {
            mLiveRoomViewHolder.showGiftMessage(bean);
        }
        // Without a given chat line, a type 2 line is built from the gift's sender. When the
        // recipient name is empty the line uses the anchor label, and it then shows the gift count
        // and the gift name.
        LiveChatBean line = chatBean;
        if (line == null) {
            line = new LiveChatBean();
            line.setId(bean.getUid());
            line.setUserNiceName(bean.getUserNiceName());
            line.setAvatar(bean.getAvatar());
            line.setLevel(bean.getLevel());
            line.setType(2);
            line.setContent("送给" + (TextUtils.isEmpty(bean.getToName()) ? "主播" : bean.getToName())
                    + " " + bean.getGiftCount() + "个" + bean.getGiftName());
        }
        onChat(line);
    }

    @Override
    public void onSendGiftPk(Long ourAmount, Long theirAmount) {
        if (mLiveLinkMicPkPresenter != null) {
            // A null amount counts as 0.
            mLiveLinkMicPkPresenter.onPkProgressChanged(ourAmount == null ? 0 : ourAmount, theirAmount == null ? 0 : theirAmount);
        }
    }

    /** A site-wide banner (a big gift, a crowning, a platform notice): its text shows over the room. */
    @Override
    public void onGlobalGift(GlobalGiftBean bean) {
        TextView text = roomView(R.id.global_gift_text);
        // Empty content leaves the previous banner text in place.
        if (text != null && bean != null && !TextUtils.isEmpty(bean.getContent())) {
            text.setText(bean.getContent());
        }
    }

    @Override
    public void onSendProp(OnLiveSendPropMsg msg) {
    }

    /** A crowning in the room: the crowned pair, the crown animation and the room's crown line. */
    @Override
    public void onAddCorona(UserBean u, String coronaId, AddCoronaMsgBean data) {
        if (mLiveRoomViewHolder != null && data != null) {
            mLiveRoomViewHolder.showCorona(data);
        }
    }

    /** The anchor crowns a user of the room's corona ranking; the room hears it (crownMsg). */
    public void addCorona(CoronaBean bean) {
        // On success, two congratulation texts are built from the result's names, one for this
        // room and one that also names the anchor, and the crown message is sent; any failure
        // toasts the server's message.
        LiveHttpUtil.addCorona(mStream, bean.getUserId(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0 || info.length == 0) {
                    ToastUtil.show(msg);
                    return;
                }
                AddCoronaResultBean r = JSONObject.parseObject(info[0], AddCoronaResultBean.class);
                SocketVoiceRoomUtil.addCoronaMsg(groupMsgHelper, r,
                        String.format("恭喜%s和%s加冕成了%s", r.getUserNickname1(), r.getUserNickname2(), r.getAngelName()),
                        String.format("恭喜%s和%s在%s的房间加冕成了%s", r.getUserNickname1(), r.getUserNickname2(), r.getAnchorNickname(), r.getAngelName()));
            }
        });
    }

    @Override
    public void onGameZjh(JSONObject obj) {
    }

    @Override
    public void onGameZp(JSONObject obj) {
    }

    @Override
    public void onAudienceApplyLinkMic(UserBean u) {
    }

    @Override
    public void onAnchorAcceptLinkMic(String toUid, int linkMicCount) {
        if (mLiveLinkMicPresenter != null) {
            mLiveLinkMicPresenter.onAnchorAcceptLinkMic(toUid);
        }
    }

    @Override
    public void onAnchorRefuseLinkMic() {
        if (mLiveLinkMicPresenter != null) {
            mLiveLinkMicPresenter.onAnchorRefuseLinkMic();
        }
        ToastUtil.show("主播拒绝了您的连麦申请");
    }

    @Override
    public void onAudienceSendLinkMicUrl(String uid, String uname, String playUrl) {
    }

    @Override
    public void onAudienceCloseLinkMic(String uid, String uname) {
        if (mLiveLinkMicPresenter != null) {
            mLiveLinkMicPresenter.onLinkMicClose(uid);
        }
    }

    @Override
    public void onAnchorCloseLinkMic(String touid, String uname) {
        if (mLiveLinkMicPresenter != null) {
            mLiveLinkMicPresenter.onLinkMicClose(touid);
        }
    }

    @Override
    public void onAnchorBusy() {
        if (mLiveLinkMicPresenter != null) {
            mLiveLinkMicPresenter.onAnchorRefuseLinkMic();
        }
        ToastUtil.show("主播正在连麦中");
    }

    @Override
    public void onAnchorNotResponse() {
        if (mLiveLinkMicPresenter != null) {
            mLiveLinkMicPresenter.onAnchorRefuseLinkMic();
        }
        ToastUtil.show("主播无响应");
    }

    @Override
    public void onAudienceLinkMicExitRoom(String touid) {
        if (mLiveLinkMicPresenter != null) {
            mLiveLinkMicPresenter.onLinkMicClose(touid);
        }
    }

    @Override
    public void onLinkMicAnchorApply(UserBean u, String stream) {
    }

    /** The other anchor of a link or PK plays on the right. */
    @Override
    public void onLinkMicAnchorPlayUrl(String pkUid, String stream, String pkPlayUrl, String pkToken) {
        if (mLiveLinkMicAnchorPresenter != null) {
            mLiveLinkMicAnchorPresenter.onLinkMicAnchorPlayUrl(pkUid, stream, pkPlayUrl, pkToken);
        }
    }

    @Override
    public void onLinkMicAnchorRefuse() {
    }

    @Override
    public void onLinkMicAnchorClose() {
        if (mLiveLinkMicAnchorPresenter != null) {
            mLiveLinkMicAnchorPresenter.onLinkMicAnchorClose();
        }
        // Closing the anchor link also closes any PK running on it.
        onLinkMicPkClose();
    }

    @Override
    public void onlinkMicPlayGaming() {
    }

    @Override
    public void onLinkMicPkApply(UserBean u, String stream) {
    }

    @Override
    public void onLinkMicPkStart(PKBean bean) {
        if (mLiveLinkMicPkPresenter != null && bean != null) {
            mLiveLinkMicPkPresenter.onLinkMicPkStart(bean);
        }
    }

    public void onLinkMicPkClose() {
        if (mLiveLinkMicPkPresenter != null) {
            mLiveLinkMicPkPresenter.onLinkMicPkClose();
        }
    }

    @Override
    public void onLinkMicPkRefuse() {
        if (mLiveLinkMicPkPresenter != null) {
            mLiveLinkMicPkPresenter.onLinkMicPkRefuse();
        }
    }

    @Override
    public void onLinkMicPkBusy() {
        if (mLiveLinkMicPkPresenter != null) {
            mLiveLinkMicPkPresenter.onLinkMicPkBusy();
        }
    }

    @Override
    public void onLinkMicPkNotResponse() {
        if (mLiveLinkMicPkPresenter != null) {
            mLiveLinkMicPkPresenter.onLinkMicPkNotResponse();
        }
    }

    /** An auction starts (Auction 1): every field of the room's auction box, and the id the detail opens. */
    @Override
    public void onPaiRoomeStart(AuctionInfoBean bean) {
        // Rooms without an auction box ignore the push. The box is filled with the item, current
        // and start price, bidder and duration, and its id is what the detail opens.
        View box = roomView(R.id.rl_auction);
        if (box == null) {
            return;
        }
        box.setVisibility(View.VISIBLE);
        ((TextView) roomView(R.id.tv_content)).setText(bean.getContent_title());
        ((TextView) roomView(R.id.tv_current_price)).setText(String.valueOf(bean.getCurrent_price()));
        showAuctionBoss(bean.getCurrent_user_nickname());
        ((TextView) roomView(R.id.tv_time)).setText(bean.getDuration_days());
        ((TextView) roomView(R.id.tv_start_price)).setText(String.valueOf(bean.getStart_price()));
        if (mLiveRoomViewHolder != null) {
            mLiveRoomViewHolder.setContentId(bean.getId());
        }
    }

    /** A bid (Auction 2) updates only the price and the bidder. */
    @Override
    public void onPaiRoomeBid(AuctionInfoBean bean) {
        View box = roomView(R.id.rl_auction);
        if (box == null) {
            return;
        }
        box.setVisibility(View.VISIBLE);
        ((TextView) roomView(R.id.tv_current_price)).setText(String.valueOf(bean.getBidInfoBean().getBid_price()));
        showAuctionBoss(bean.getCurrent_user_nickname());
    }

    @Override
    public void onPaiRoomeEnd() {
        View box = roomView(R.id.rl_auction);
        if (box != null) {
            box.setVisibility(View.GONE);
        }
    }

    private void showAuctionBoss(String nickname) {
        ((TextView) roomView(R.id.tv_name)).setText(TextUtils.isEmpty(nickname) ? "暂无老板" : nickname);
    }

    /** A seat application reached the room (shown to the anchor and managers). */
    @Override
    public void onVoiceRoomApplyUpMic(JSONObject obj) {
        // Only the anchor and managers see the application line.
        if (canManageVoiceRoom() && obj != null) {
            onSysTips(obj.getString("user_nickname") + " 申请上麦");
        }
    }

    @Override
    public void onVoiceRoomHandleApply(String uid, String name, String avatar, String garlandUrl, int position) {
        // A repeat for the same uid and seat within 3000 ms is dropped.
        if (!checkAndMarkVoiceRoomHandleApply(uid, position)) {
            dispatchVoiceRoomHandleApply(uid, name, avatar, garlandUrl, position);
        }
    }

    @Override
    public void onVoiceRoomDownMic(String uid, int type) {
        if (mLiveChatRoomLinkMicViewHolder != null) {
            mLiveChatRoomLinkMicViewHolder.onUserDownMic(uid);
        }
        // Any seat video still waiting for this uid is forgotten too.
        clearPendingRemoteMicVideo(uid);
    }

    @Override
    public void onControlMicPosition(String uid, int position, int status) {
        if (mLiveChatRoomLinkMicViewHolder != null) {
            mLiveChatRoomLinkMicViewHolder.onControlMicPosition(position, status);
        }
    }

    @Override
    public void onVoiceRoomPushSuccess(String uid, String userStream) {
        requestPlayRemoteMicVideo(uid, userStream);
    }

    @Override
    public void onVoiceRoomFace(String uid, int face) {
        if (mLiveChatRoomLinkMicViewHolder != null) {
            mLiveChatRoomLinkMicViewHolder.onVoiceRoomFace(uid, face);
        }
    }

    @Override
    public void onVoiceRoomFace(String uid, int face, int random) {
        if (mLiveChatRoomLinkMicViewHolder != null) {
            mLiveChatRoomLinkMicViewHolder.onVoiceRoomFace(uid, face, random);
        }
    }

    @Override
    public void onInvitedLinkMic(JSONObject obj) {
    }

    @Override
    public void onAudResponseToInvitation(LiveInviteAudBean bean) {
        if (bean != null && mIsAnchor) {
            ToastUtil.show(bean.getToName() + (bean.checkAgree() ? " 接受了上麦邀请" : " 拒绝了上麦邀请"));
        }
    }

    /** A seat's picture shown large (showIndex -1 restores). */
    @Override
    public void onZoomChatPlayer(Integer showIndex, String uid) {
        if (mLiveChatRoomLinkMicViewHolder instanceof ChatRoom && showIndex != null) {
            ((ChatRoom) mLiveChatRoomLinkMicViewHolder).zoom(showIndex, uid);
        }
    }

    @Override
    public void onMusesMode(Boolean open, String uid) {
        // null counts as closed.
        musicPKStatus = open != null && open;
    }

    @Override
    public void onControlVideoPosition(String uid, int position, int status) {
        if (mLiveChatRoomLinkMicViewHolder != null) {
            mLiveChatRoomLinkMicViewHolder.onControlVideoPosition(position, status);
        }
    }

    @Override
    public void onControlMicOne(int micState, String stream, String toUid) {
    }

    /** The room's auto-join-mic setting: the switches show it and the app keeps it. */
    @Override
    public void onAutoMicStatus(int status, String stream) {
        // The app keeps the setting even when this room has no switch; the switch and its row are
        // set together.
        CommonAppConfig.getInstance().setutoJoinMicEnabled(status == 1);
        androidx.appcompat.widget.SwitchCompat sw = roomView(R.id.switch_auto_join_mic);
        View row = roomView(R.id.live_switch_auto_join_mic);
        if (sw != null) {
            sw.setChecked(status == 1);
            row.setSelected(status == 1);
        }
    }

    @Override
    public void onJoinedChatGroup(String msg) {
        mJoinedChatGroup = true;
    }

    @Override
    public void onJoinChatGroupError(Integer code, String desc) {
        L.e(mTag, "join room group failed " + code + " " + desc);
    }

    /** A seat user left for a while or came back (anchorLeave): its seat shows it. */
    @Override
    public void onAnchorLeaveRequest(String uid, boolean type) {
        // Only these four seat-holder types show the leave state; others ignore it.
        if (mLiveChatRoomLinkMicViewHolder instanceof IXVideoViewHolder) {
            ((IXVideoViewHolder) mLiveChatRoomLinkMicViewHolder).updateUserLeave(uid, type);
        } else if (mLiveChatRoomLinkMicViewHolder instanceof SevenVideoViewHolder) {
            ((SevenVideoViewHolder) mLiveChatRoomLinkMicViewHolder).updateUserLeave(uid, type);
        } else if (mLiveChatRoomLinkMicViewHolder instanceof QuadChatRoomLinkMicTxViewHolder) {
            ((QuadChatRoomLinkMicTxViewHolder) mLiveChatRoomLinkMicViewHolder).updateUserLeave(uid, type);
        } else if (mLiveChatRoomLinkMicViewHolder instanceof ThreeChatRoomLinkMicTxViewHolder) {
            ((ThreeChatRoomLinkMicTxViewHolder) mLiveChatRoomLinkMicViewHolder).updateUserLeave(uid, type);
        }
    }

    @Override
    public void onExclusiveApply(String fromUid) {
    }

    @Override
    public void onExclusiveAgree(String liveUid, String guestUid, String stream, String sessionId, String anchorNickname,
                                 String anchorAvatar, int action) {
    }

    @Override
    public void onMicStatusSync(JSONArray micList) {
        if (mLiveChatRoomLinkMicViewHolder != null && micList != null) {
            mLiveChatRoomLinkMicViewHolder.showUserList(micList);
        }
    }

    /** A song request (sing_request): the order-list button shows the count text the push carries. */
    @Override
    public void onSingRequest(JSONObject map) {
        // The bottom bar shows the push's text as it is; other bottom bars ignore it.
        String count = map.getString("count_text");
        if (mLiveBottomViewHolder instanceof LiveVoiceAudienceViewHolderV2) {
            ((LiveVoiceAudienceViewHolderV2) mLiveBottomViewHolder).updateOrderListButtonText(count);
        } else if (mLiveBottomViewHolder instanceof LiveVoiceAnchorViewHolderV2) {
            ((LiveVoiceAnchorViewHolderV2) mLiveBottomViewHolder).updateOrderListButtonText(count);
        }
    }

    /** An auction started or ended (Auction 1/3): the audience room reads it again for the auctioned seat. */
    @Override
    public void onAuctionUserRequest(JSONObject map) {
        // Only the audience screen reloads the auction info.
        if (this instanceof LiveAudienceActivityV2) {
            ((LiveAudienceActivityV2) this).getAuctionInfo();
        }
    }

    @Override
    public void onPkInfoUpdate(JSONObject map) {
        if (mTeamPkBar != null) {
            mTeamPkBar.onPkInfoUpdate(map);
        }
    }

    @Override
    public void onEndPk(JSONObject map) {
        if (mTeamPkBar != null) {
            mTeamPkBar.onPkEnded(map);
        }
        // The teams are cleared after the bar has ended, which also resets the seat colours.
        clearPkTeams();
    }

    @Override
    public void onChangeTopGuardian(JSONObject map) {
    }

    @Override
    public void onCpStatusUpdate(JSONObject map) {
    }

    @Override
    public void onCancelCp(JSONObject map) {
    }

    @Override
    public void onBonusTime(BonusInfoBean bean) {
        // The push speaks ms (activeEndTime is a currentTimeMillis); the rain's own defaults stand in for a missing field.
        BonusCountDownDialog countDown = new BonusCountDownDialog();
        // When the countdown ends it closes itself and opens the rain with the push's time and
        // count; a null time becomes 10000 ms and a null count 3000. The lambda returns Unit
        // because the callback is Kotlin.
        countDown.setOnCountDownEnd(() -> {
            countDown.dismissAllowingStateLoss();
            BonusRainDialog.open(getSupportFragmentManager(), bean.getTime() == null ? 10000L : bean.getTime(),
                    bean.getCount() == null ? 3000 : bean.getCount());
            return Unit.INSTANCE;
        });
        countDown.safeShow(getSupportFragmentManager(), "BonusCountDownDialog");
    }

    /** The PK anchor's mic state (micControl, micState 1 closed) on the PK link player's mute button. */
    @Override
    public void onControlAnchorMic(ControlAnchorInfoBean bean) {
        if (bean != null && mLiveLinkMicAnchorPresenter != null) {
            // micClosed 1 mutes; null or any other value unmutes.
            mLiveLinkMicAnchorPresenter.setPkMute(Integer.valueOf(1).equals(bean.getMicClosed()));
        }
    }

    @Override
    public void onGroupDismissed() {
    }

    @Override
    public void onIMRedPack() {
        // A red pack push only shows the room's red pack button.
        if (mLiveRoomViewHolder != null) {
            mLiveRoomViewHolder.setRedPackBtnVisible(true);
        }
    }

    /** A link-mic invite from another anchor (global socket); the audience room answers it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteEvent(InviteEvent e) {
    }
}
