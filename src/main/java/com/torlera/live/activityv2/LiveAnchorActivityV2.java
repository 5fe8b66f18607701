/*
 * The anchor side of a live room: it reads the launch extras, builds either a chat-room layout
 * (seat grid plus voice bottom bar) or a single-anchor push layout with PK and link-mic
 * presenters, then asks the server to create the room. When the create answer arrives, the anchor
 * joins the channel and starts pushing, and the first published local frame calls goLive, which
 * marks the room live and starts keep-alive. Ending runs through endLive, which is guarded by
 * mEnding: it stops the room on the server, broadcasts the close, and releases push, TRTC and IM
 * in endPlay. onLiveEnd and onDestroy cover ends that the anchor did not start. The shared state
 * mStream, mLive and mEnding decides which of these steps may still run.
 */
package com.torlera.live.activityv2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.XPopup;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.bean.UserBean;
import com.torlera.common.beanv2.AuctionDayBean;
import com.torlera.common.beanv2.GameItemBean;
import com.torlera.common.beanv2.LiveBean;
import com.torlera.common.glide.ImgLoader;
import com.torlera.common.http.BeanCallback;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.DialogUitl;
import com.torlera.common.utils.DialogUtils;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.L;
import com.torlera.common.utils.ToastUtil;
import com.torlera.live.R;
import com.torlera.live.bean.LiveConfigBean;
import com.torlera.live.beanv2.PKBean;
import com.torlera.live.dialogV2.LiveFunctionDialogFragmentV2;
import com.torlera.live.dialogV2.LivePkOneSettingDialogFragmentV2;
import com.torlera.live.dialogV2.LiveOrderSongFragmentV2_2;
import com.torlera.live.dialogV2.QueueListFragment;
import com.torlera.live.game.jungle.JungleGameHelper;
import com.torlera.live.groupmsg.GroupMsgHelper;
import com.torlera.live.http.LiveHttpUtil;
import com.torlera.live.http.LiveHttpUtilX;
import com.torlera.live.interfaces.LiveFunctionClickListener;
import com.torlera.live.presenter.LiveLinkMicAnchorPresenter;
import com.torlera.live.presenter.LiveLinkMicPkPresenter;
import com.torlera.live.service.KeepLiveService;
import com.torlera.live.socket.SocketVoiceRoomUtil;
import com.torlera.live.utils.LiveUtil;
import com.torlera.live.views.AbsLivePushViewHolder;
import com.torlera.live.views.LivePushTxViewHolder;
import com.torlera.live.viewsv2.IXVideoViewHolder;
import com.torlera.live.viewsv2.IXVoiceChatRoomViewHolder;
import com.torlera.live.viewsv2.LiveAnchorViewHolderV2;
import com.torlera.live.viewsv2.LiveChatRoomPushTxViewHolderV2;
import com.torlera.live.viewsv2.LiveEndViewHolderV2;
import com.torlera.live.viewsv2.LiveRoomViewHolderV2;
import com.torlera.live.viewsv2.LiveVoiceAnchorViewHolderV2;
import com.torlera.live.viewsv2.SevenVideoViewHolder;
import com.torlera.live.viewsv2.ThemeQuadRoomViewHolder;
import com.torlera.trtc.TRTCListener;
import com.torlera.trtc.TRTCManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The anchor's room: opens the room on the server (Live.createRoom), creates the room's IM group,
 * pushes through TRTC, goes live (Live.changeLive), takes seat applications and PK requests, and
 * ends the room (Live.stopRoom).
 */
public class LiveAnchorActivityV2 extends LiveActivityV2 implements LiveFunctionClickListener {

    /** The open anchor room, if any (one at a time). */
    public static LiveAnchorActivityV2 liveAnchorActivity;

    /**
     * Travels through the Intent as a JSON string, is parsed back in getIntentParams, and is
     * handed to whichever push view holder main creates.
     */
    private LiveConfigBean mLiveConfigBean;
    private boolean mIsVoice;
    private int mIsShop;
    private String mLivebanTitle;
    private String mTitle;
    private int mExclusivePricePerMin;
    private String mToUid;
    private String mInviteId;
    /**
     * Set in main before createRoom runs, so later calls use it without a null check; its concrete
     * class depends on whether the room is a chat room.
     */
    private AbsLivePushViewHolder mPushViewHolder;
    /**
     * Only one of this and mVoiceAnchorViewHolder is created, depending on the room kind; the
     * other stays null, which is why callers check both.
     */
    private LiveAnchorViewHolderV2 mAnchorViewHolder;
    private LiveVoiceAnchorViewHolderV2 mVoiceAnchorViewHolder;
    /**
     * The PK opponent's uid, set when an anchor is picked or a PK starts, and cleared when the PK
     * closes or is refused.
     */
    private String mPkUid;
    /**
     * Becomes true once an opponent is picked from the list; the next applyLinkMicPk press sends
     * the request and resets it.
     */
    private boolean mPkSettingDone;
    /**
     * Set only by goLive and cleared by endPlay; onDestroy reads it to decide whether the room
     * still has to be stopped.
     */
    private boolean mLive;
    /**
     * Set once by endLive and never reset; it blocks goLive and a second endLive, and it makes a
     * late createRoom answer stop the new room at once.
     */
    private boolean mEnding;
    /**
     * The exclusive-room session, set by setExRoomStart or onExclusiveRoomStart and cleared on
     * hang-up.
     */
    private String mExRoomSessionId;
    private final LiveUtil mLiveUtil = new LiveUtil();

    /**
     * Every extra put here is read back in getIntentParams under the same key; when config is
     * null, a null string is sent and the parse result is stored as it is.
     */
    public static void forward(Context context, int liveSdk, LiveConfigBean config, int isshop, boolean isVoice, String livebanTitle,
                               boolean screenRecord, int roomType, String title, int exclusivePricePerMin, String toUid, String inviteId) {
        Intent intent = new Intent(context, LiveAnchorActivityV2.class);
        intent.putExtra("liveSdk", liveSdk);
        intent.putExtra("liveConfig", config == null ? null : JSONObject.toJSONString(config));
        intent.putExtra("isshop", isshop);
        intent.putExtra("isVoice", isVoice);
        intent.putExtra("livebanTitle", livebanTitle);
        intent.putExtra("roomType", roomType);
        intent.putExtra("title", title);
        intent.putExtra("exclusivePrice", exclusivePricePerMin);
        intent.putExtra("toUid", toUid);
        intent.putExtra("inviteId", inviteId);
        context.startActivity(intent);
    }

    /** Brings the open anchor room back to the front (the anchor may not watch another room meanwhile). */
    public static void resumeLive(Context context) {
        // Does nothing when no anchor room is registered.
        if (liveAnchorActivity != null) {
            Intent intent = new Intent(context, LiveAnchorActivityV2.class);
            // REORDER_TO_FRONT brings the existing instance forward instead of starting a new
            // room.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
        }
    }

    /**
     * Both failure callbacks only toast the error code. Both first-published callbacks call
     * goLive, because a voice push publishes only audio while a video push may report both; the
     * mLive guard in goLive turns the second call into a no-op.
     */
    private final TRTCListener mRtcListener = new TRTCListener() {
        @Override
        public void onStartVideoFailed(String channelId, int errorCode) {
            ToastUtil.show("开播失败(" + errorCode + ")");
        }

        @Override
        public void onJoinChannelFailed(String channelId, int errorCode) {
            ToastUtil.show("开播失败(" + errorCode + ")");
        }

        @Override
        public void onTokenExpired() {
        }

        @Override
        public void onFirstLocalVideoFrame() {
        }

        @Override
        public void onFirstLocalVideoFramePublished() {
            goLive();
        }

        @Override
        public void onFirstLocalAudioFramePublished() {
            goLive();
        }

        @Override
        public void onFirstRemoteVideoFrame(int uid) {
        }

        @Override
        public void onAudioVolumeIndication(Object[] audioVolumeInfoArray, int totalVolume, int vadFlag) {
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_anchor_v2;
    }

    @Override
    protected void getIntentParams() {
        Intent intent = getIntent();
        // Each read falls back to its default when the extra is missing, for example liveSdk 1 and
        // roomType 1.
        mLiveSDK = intent.getIntExtra("liveSdk", 1);
        mLiveConfigBean = JSONUtil.parseObject(intent.getStringExtra("liveConfig"), LiveConfigBean.class);
        mIsShop = intent.getIntExtra("isshop", 0);
        mIsVoice = intent.getBooleanExtra("isVoice", false);
        mLivebanTitle = intent.getStringExtra("livebanTitle");
        mRoomType = intent.getIntExtra("roomType", 1);
        mTitle = intent.getStringExtra("title");
        mExclusivePricePerMin = intent.getIntExtra("exclusivePrice", 0);
        mToUid = intent.getStringExtra("toUid");
        mInviteId = intent.getStringExtra("inviteId");
        mIsAnchor = true;
        // Only room types 1 and 99 count as non-chat rooms; any other value, for example 3, makes
        // a chat room, whose type is also kept in mChatRoomType.
        mIsChatRoom = mRoomType != 1 && mRoomType != 99;
        mChatRoomType = mRoomType;
        UserBean u = CommonAppConfig.getInstance().getUserBean();
        // The room bean is built locally from the logged-in user because the room does not exist
        // yet; createRoom fills in the stream and title later.
        mLiveBean = new LiveBean();
        mLiveBean.setUid(CommonAppConfig.getInstance().getUid());
        mLiveBean.setRoomType(mRoomType);
        // With no user bean, the nickname and avatar stay unset.
        if (u != null) {
            mLiveBean.setUserNiceName(u.getUserNiceName());
            mLiveBean.setAvatar(u.getAvatar());
        }
    }

    @Override
    protected void main() {
        super.main();
        // Registers this instance so that resumeLive can find it; onDestroy clears it only if it
        // still points here.
        liveAnchorActivity = this;
        mLiveUid = CommonAppConfig.getInstance().getUid();
        // The listener is attached here, before any push starts, so that the first-frame callbacks
        // can reach goLive.
        TRTCManager.init(getApplicationContext(), "YOUR_TRTC_SDK_APP_ID", mRtcListener);
        View root = findViewById(R.id.root);
        mContainer = findViewById(R.id.container);
        ViewGroup preview = findViewById(R.id.preview_container);
        mLiveRoomViewHolder = new LiveRoomViewHolderV2(mContext, mContainer, findViewById(R.id.gift_gif),
                findViewById(R.id.vap_player_view), findViewById(R.id.vap_player_corona),
                findViewById(R.id.corona_avatar_left), findViewById(R.id.corona_avatar_right), findViewById(R.id.container_wrap));
        mLiveRoomViewHolder.addToParent();
        mLiveRoomViewHolder.subscribeActivityLifeCycle();
        if (isChatRoom()) {
            mPushViewHolder = new LiveChatRoomPushTxViewHolderV2(mContext, preview, mLiveConfigBean);
            mPushViewHolder.addToParent();
            // The seat grid is placed inside the chat-room push holder's own container, so the
            // push holder must be added first.
            mLiveChatRoomLinkMicViewHolder = buildSeatViewHolder(((LiveChatRoomPushTxViewHolderV2) mPushViewHolder).getContainer());
            mVoiceAnchorViewHolder = new LiveVoiceAnchorViewHolderV2(mContext, mContainer);
            mVoiceAnchorViewHolder.addToParent();
            mVoiceAnchorViewHolder.addRoomRuleButton();
            // In chat rooms, the voice anchor holder also serves as the bottom bar.
            mLiveBottomViewHolder = mVoiceAnchorViewHolder;
        } else {
            mPushViewHolder = new LivePushTxViewHolder(mContext, preview, mLiveConfigBean);
            mPushViewHolder.addToParent();
            mAnchorViewHolder = new LiveAnchorViewHolderV2(mContext, mContainer);
            mAnchorViewHolder.addToParent();
            mLiveBottomViewHolder = mAnchorViewHolder;
            // The PK and link-mic presenters are created only in this non-chat branch.
            mLiveLinkMicPkPresenter = new LiveLinkMicPkPresenter(mContext, mPushViewHolder, true, root);
            mLiveLinkMicAnchorPresenter = new LiveLinkMicAnchorPresenter(mContext, mPushViewHolder, true, mLiveSDK, root);
        }
        mPushViewHolder.subscribeActivityLifeCycle();
        mLiveBottomViewHolder.setUnReadCount(getImUnReadCount());
        // Only the chat-room branch creates a seat holder, so only chat rooms run the ready
        // handling.
        if (mLiveChatRoomLinkMicViewHolder != null) {
            handleChatRoomReady(mLiveChatRoomLinkMicViewHolder);
        }
        // Runs last because its callback writes into every holder created above.
        createRoom();
    }

    private com.torlera.live.views.AbsLiveChatRoomLinkMicViewHolder buildSeatViewHolder(ViewGroup parent) {
        // The anchor's own user is built from mLiveUid and mLiveBean, which main sets before
        // calling this, so that the seat layout can show the host.
        UserBean host = new UserBean();
        host.setId(mLiveUid);
        host.setUserNiceName(mLiveBean.getUserNiceName());
        host.setAvatar(mLiveBean.getAvatar());
        com.torlera.live.views.AbsLiveChatRoomLinkMicViewHolder holder;
        // The layout is chosen by room type: 2 or 6 gives the themed four-seat layout, 3 the voice
        // layout, 74 or 75 the seven-seat video layout, and anything else the default video
        // layout. For example, type 5 gets IXVideoViewHolder.
        if (mRoomType == 2 || mRoomType == 6) {
            holder = new ThemeQuadRoomViewHolder(mContext, parent);
        } else if (mRoomType == 3) {
            IXVoiceChatRoomViewHolder h = new IXVoiceChatRoomViewHolder(mContext, parent);
            h.setRoomType(mRoomType);
            holder = h;
        } else if (mRoomType == 74 || mRoomType == 75) {
            SevenVideoViewHolder h = new SevenVideoViewHolder(mContext, parent);
            h.setRoomType(mRoomType);
            holder = h;
        } else {
            IXVideoViewHolder h = new IXVideoViewHolder(mContext, parent);
            h.setRoomType(mRoomType);
            holder = h;
        }
        holder.setChatRoomType(mChatRoomType, host);
        holder.addToParent();
        holder.subscribeActivityLifeCycle();
        return holder;
    }

    /** Opens the room; refused (real name, room-type purchase) the screen closes with the server's message. */
    private void createRoom() {
        // The per-minute price is sent only when it is positive; for example 30 becomes "30",
        // while 0 or a negative value becomes "0".
        String typeVal = mExclusivePricePerMin > 0 ? String.valueOf(mExclusivePricePerMin) : "0";
        LiveHttpUtilX.createRoom(mRoomType, 0, typeVal, mTitle, null, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A non-zero code or an empty info array closes the screen with the server's
                // message.
                if (code != 0 || info == null || info.length == 0) {
                    ToastUtil.show(msg);
                    finish();
                    return;
                }
                JSONObject obj = JSONUtil.parseObject(info[0]);
                mStream = obj.getString("stream");
                // If the anchor ended while this request was in flight, the room the server just
                // opened is stopped right away and nothing else is set up.
                if (mEnding) {
                    LiveHttpUtilX.stopRoom(mStream, new HttpCallback() {
                        @Override
                        public void onSuccess(int c, String m, String[] i) {
                        }
                    });
                    return;
                }
                mChatServer = obj.getString("chatserver");
                mOrderSongGiftId = obj.getString("music_room_gift_id"); // the gift OrderSongDialog sends, as the audience's enter answer gives it
                mLiveBean.setStream(mStream);
                mLiveBean.setTitle(mTitle);
                // The user sign from the create answer is needed for both joining paths below.
                String userSign = TRTCManager.parseUserSign(obj);
                // The IM helper is created only now, once the room exists; endPlay releases it and
                // sets it to null.
                groupMsgHelper = new GroupMsgHelper(mLiveUid, LiveAnchorActivityV2.this);
                if (mLiveLinkMicPkPresenter != null) {
                    mLiveLinkMicPkPresenter.setLiveUid(mLiveUid);
                    mLiveLinkMicPkPresenter.setSelfStream(mStream);
                }
                if (mLiveLinkMicAnchorPresenter != null) {
                    mLiveLinkMicAnchorPresenter.setSelfStream(mStream);
                }
                mLiveRoomViewHolder.setAnchor(mLiveBean);
                mLiveRoomViewHolder.setName(mLiveBean.getUserNiceName());
                mLiveRoomViewHolder.setTitle(mTitle);
                // Passes the uid and stream together with an interval of 60 * 1000 = 60 000 ms.
                mLiveRoomViewHolder.setLiveInfo(mLiveUid, mStream, 60 * 1000);
                mLiveRoomViewHolder.updateDiamond(obj.getString("votestotal"));
                // Chat rooms join the channel directly and then push either video into the first
                // seat's preview or audio only. Other rooms pass the sign and stream to the push
                // holder, which sends video unless mIsVoice is set.
                if (mLiveChatRoomLinkMicViewHolder != null) {
                    TRTCManager.joinChannel(userSign, mStream, CommonAppConfig.getInstance().getIntUid());
                    if (isChatRoomTypeVideo()) {
                        TRTCManager.startPushVideo(mLiveChatRoomLinkMicViewHolder.getFirstPreview(), CommonAppConfig.getInstance().getIntUid(), 1);
                    } else {
                        TRTCManager.startPushAudio();
                    }
                } else {
                    mPushViewHolder.startPushTrtc(userSign, mStream, !mIsVoice);
                }
            }
        });
    }

    /** The push runs: the room goes live for the audience, kept alive (KeepLiveService, Live.keepAlive every 5 s) until it ends. */
    private void goLive() {
        // Runs at most once per room: it is skipped once live, while ending, and before createRoom
        // has supplied the stream.
        if (mLive || mEnding || TextUtils.isEmpty(mStream)) {
            return;
        }
        mLive = true;
        // The keep-alive service is given the chat server address from the create answer.
        KeepLiveService.startService(this, mChatServer);
        mLiveUtil.startKeepAlive(mStream);
        LiveHttpUtilX.changeLive(mStream, 1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A non-zero answer only shows a toast; mLive stays true and keep-alive keeps
                // running.
                if (code != 0) {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    @Override
    protected com.torlera.live.views.SingleVoiceMicManager getSideSeats() {
        // Side seats exist only on the non-chat push holder, so chat rooms get null.
        return mPushViewHolder instanceof LivePushTxViewHolder ? ((LivePushTxViewHolder) mPushViewHolder).getVoiceMicManager() : null;
    }

    public AbsLivePushViewHolder getPushViewHolder() {
        return mPushViewHolder;
    }

    public boolean isLive() {
        return mLive;
    }

    // ---------------------------------------------------------------- ending

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it goes through the confirm dialog in closeLive.
        closeLive();
    }

    /** Asks, then ends the room and shows its summary. */
    public void closeLive() {
        // After confirmation the summary is shown whatever code the server returns, since the
        // callback ignores it.
        DialogUitl.showSimpleDialog(mContext, "确定结束直播吗？", (dialog, content) -> endLive((code, msg, bean) -> {
            showEnd();
        }));
    }

    /** Ends the room on the server, tells the room, releases push and IM; callback gets the server's answer. */
    public void endLive(BeanCallback<Object> callback) {
        // The guard makes sure the server is asked to stop the room only once.
        if (mEnding) {
            return;
        }
        mEnding = true;
        LiveHttpUtilX.stopRoom(mStream, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The close is broadcast before endPlay runs, because endPlay releases
                // groupMsgHelper and sets it to null.
                SocketVoiceRoomUtil.closeRoom(groupMsgHelper, mSocketClient, mStream, true);
                endPlay();
                if (callback != null) {
                    // The callback receives the first info entry, or null when there is none.
                    callback.onResult(code, msg, info != null && info.length > 0 ? info[0] : null);
                }
            }

            @Override
            public void onError() {
                endPlay();
                if (callback != null) {
                    callback.onResult(-1, "", null);
                }
            }
        });
    }

    private void showEnd() {
        // Skipped when the activity is already going away, so no view holder is attached to a
        // dying window.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // The summary holder is created once and reused by later calls.
        if (mLiveEndViewHolder == null) {
            mLiveEndViewHolder = new LiveEndViewHolderV2(mContext, findViewById(R.id.root));
            mLiveEndViewHolder.subscribeActivityLifeCycle();
            mLiveEndViewHolder.addToParent();
        }
        mLiveEndViewHolder.showData(mLiveBean, mStream, true);
    }

    @Override
    protected void endPlay() {
        // Can be reached from endLive, onLiveEnd and onDestroy. Setting groupMsgHelper to null
        // lets a repeated call skip that release.
        mLive = false;
        KeepLiveService.stopService(this);
        mLiveUtil.release();
        if (mPushViewHolder != null) {
            mPushViewHolder.release();
        }
        TRTCManager.release();
        if (groupMsgHelper != null) {
            groupMsgHelper.release();
            groupMsgHelper = null;
        }
        super.endPlay();
    }

    @Override
    public void onLiveEnd() {
        super.onLiveEnd();
        // For an end reported from outside, the room is released and the summary shown here; when
        // the anchor is already ending, endLive's path does both.
        if (!mEnding) {
            endPlay();
            showEnd();
        }
    }

    @Override
    protected void onDestroy() {
        // A newer anchor instance that has already registered itself keeps its registration.
        if (liveAnchorActivity == this) {
            liveAnchorActivity = null;
        }
        // Destroyed while live and not ending: the room is stopped without waiting for the answer,
        // then released locally.
        if (mLive && !mEnding) {
            LiveHttpUtilX.stopRoom(mStream, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                }
            });
            endPlay();
        }
        super.onDestroy();
    }

    // ---------------------------------------------------------------- PK with another anchor

    public String getPkUid() {
        return mPkUid;
    }

    /**
     * The PK button: first the other anchor (from the rooms live now), then the PK times
     * (LivePkOneSettingDialogFragmentV2 sends Livepk.setPK and calls back here), then the wait.
     */
    public void applyLinkMicPk() {
        // PK is available only in non-chat rooms, where the presenter exists.
        if (mLiveLinkMicPkPresenter == null) {
            return;
        }
        // A second press, after an opponent was picked and the settings were sent, applies for the
        // PK; resetting the flag makes any later press fetch the list again.
        if (!TextUtils.isEmpty(mPkUid) && mPkSettingDone) {
            mPkSettingDone = false;
            mLiveLinkMicPkPresenter.applyLinkMicPk(mStream, mPkUid);
            return;
        }
        // The first press fetches the live anchors, leaving out the anchor itself and entries that
        // do not parse.
        LiveHttpUtilX.getPkAnchorList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                List<LiveBean> list = new ArrayList<>();
                if (code == 0 && info != null) {
                    for (String s : info) {
                        LiveBean b = JSONUtil.parseObject(s, LiveBean.class);
                        if (b != null && !TextUtils.equals(b.getUid(), mLiveUid)) {
                            list.add(b);
                        }
                    }
                }
                // An error answer, or a list holding only the anchor itself, ends here with a
                // toast.
                if (list.isEmpty()) {
                    ToastUtil.show("暂无可PK的主播");
                    return;
                }
                // The names share their index with list, so the chosen position maps straight back
                // to that anchor's uid.
                String[] names = new String[list.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = list.get(i).getUserNiceName();
                }
                new XPopup.Builder(mContext).asBottomList("选择PK主播", names, (position, text) -> {
                    // Picking an anchor stores its uid, marks the settings step as done, and opens
                    // the PK settings dialog, which is also handed to setPkSettingDialog.
                    mPkUid = list.get(position).getUid();
                    mPkSettingDone = true;
                    LivePkOneSettingDialogFragmentV2 dialog = new LivePkOneSettingDialogFragmentV2();
                    dialog.show(getSupportFragmentManager(), "pk_setting");
                    setPkSettingDialog(dialog);
                }).show();
            }
        });
    }

    public void setPkBtnVisible(boolean visible) {
        if (mAnchorViewHolder != null) {
            mAnchorViewHolder.setPkBtnVisible(visible);
        }
        if (mVoiceAnchorViewHolder != null) {
            mVoiceAnchorViewHolder.setPkBtnVisible(visible);
        }
    }

    @Override
    public void onLinkMicPkApply(UserBean u, String stream) {
        if (mLiveLinkMicPkPresenter != null && u != null) {
            // The opponent's stream is stored before the presenter handles the application.
            mLiveLinkMicPkPresenter.setPKStream(stream);
            mLiveLinkMicPkPresenter.onLinkMicPkApply(u, stream);
        }
    }

    @Override
    public void onLinkMicPkStart(PKBean bean) {
        if (bean != null) {
            // The opponent's uid is taken from the PK bean before the base class handles the
            // start.
            mPkUid = bean.getPkUid();
        }
        super.onLinkMicPkStart(bean);
    }

    @Override
    public void onLinkMicPkClose() {
        // Close and refuse both clear the opponent and show the PK button again.
        super.onLinkMicPkClose();
        mPkUid = null;
        setPkBtnVisible(true);
    }

    @Override
    public void onLinkMicPkRefuse() {
        super.onLinkMicPkRefuse();
        mPkUid = null;
        setPkBtnVisible(true);
    }

    // ---------------------------------------------------------------- seats (chat rooms)

    /** A seat application: the anchor agrees (Linkmic.handleVoiceMicApply) and seats the user (voiceRoom action 2). */
    @Override
    public void onVoiceRoomApplyUpMic(JSONObject obj) {
        // The base handling runs first; the apply tip is then shown only where the voice bottom
        // bar exists.
        super.onVoiceRoomApplyUpMic(obj);
        if (mVoiceAnchorViewHolder != null) {
            mVoiceAnchorViewHolder.setApplyUpMicTipShow(true);
        }
    }

    /** Agrees to uid's seat application and seats the user. */
    public void agreeUpMic(String uid) {
        // Two steps: the server agrees and returns the seat position, and a failure or a missing
        // position ends with a toast. The user's profile is then read, and if it cannot be read,
        // nothing is broadcast.
        LiveHttpUtil.handleVoiceMicApply(mStream, uid, (code, msg, position) -> {
            if (code != 0 || position == null) {
                ToastUtil.show(msg);
                return;
            }
            LiveHttpUtil.getLiveUser(uid, mLiveUid, new HttpCallback() {
                @Override
                public void onSuccess(int c, String m, String[] info) {
                    UserBean u = c == 0 && info != null && info.length > 0 ? JSONUtil.parseObject(info[0], UserBean.class) : null;
                    if (u == null) {
                        return;
                    }
                    // The id is set from the requested uid before the profile is broadcast and
                    // shown on the seat.
                    u.setId(uid);
                    SocketVoiceRoomUtil.handleMicUpApply(groupMsgHelper, mSocketClient, u, position);
                    dispatchVoiceRoomHandleApply(uid, u.getUserNiceName(), u.getAvatar(), u.getGarlandUrl(), position);
                }
            });
        });
    }

    /** The anchor's own microphone on or off. */
    public void controlMic() {
        // Reads the current mute state from TRTC and flips it.
        toggleExclusiveRoomMicMute(!TRTCManager.isLocalAudioMuted());
    }

    public void toggleExclusiveRoomMicMute(boolean mute) {
        // Mutes or unmutes in TRTC, then updates the microphone icon on the voice bottom bar when
        // there is one.
        TRTCManager.muteMineAudio(mute);
        if (mVoiceAnchorViewHolder != null) {
            mVoiceAnchorViewHolder.setVoiceMicClose(mute);
        }
    }

    // ---------------------------------------------------------------- menus

    public void showFunctionDialog() {
        LiveFunctionDialogFragmentV2 fragment = new LiveFunctionDialogFragmentV2();
        Bundle bundle = new Bundle();
        // These flags set what the dialog shows; the flash state comes from the push holder, and
        // the face entry appears only in chat rooms.
        bundle.putBoolean("hasGame", false);
        bundle.putBoolean("openFlash", mPushViewHolder.isFlashOpen());
        bundle.putBoolean("TASK", mTaskSwitch);
        bundle.putBoolean("LUCK_PAN", false);
        bundle.putBoolean("HAS_FACE", isChatRoom());
        bundle.putBoolean("HAS_MSG", true);
        bundle.putBoolean("linkMic", false);
        fragment.setArguments(bundle);
        // The dialog reports item clicks back through onClick with a numeric tag.
        fragment.setFunctionClickListener(this);
        fragment.show(getSupportFragmentManager(), "LiveFunctionDialogFragmentV2");
    }

    @Override
    public void onClick(int tag) {
        // Each known tag maps to one action; any other tag is ignored.
        switch (tag) {
            case 2005:
                openShareWindow();
                break;
            case 2013:
                openChatListWindow();
                break;
            case 2016:
                openSoundEffectDialog();
                break;
            case 2018:
                openSoundCardDialog();
                break;
            case 2001:
                beautyInChatRoom();
                break;
            case 2002:
                mPushViewHolder.toggleCamera();
                break;
            case 2003:
                mPushViewHolder.toggleFlash();
                break;
            case 2019:
                openInviteWindow();
                break;
            default:
                break;
        }
    }

    @Override
    public void beautyInChatRoom() {
    }

    public void closeGame() {
    }

    public void openGame(List<GameItemBean> games) {
        // A null or empty list opens no dialog.
        if (games == null || games.isEmpty()) {
            return;
        }
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_commen, null);
        Dialog dialog = DialogUtils.showBottomDialog(this, inflate);
        RecyclerView recyclerView = inflate.findViewById(R.id.refreshView);
        // The games are laid out in a vertical grid of 4 columns.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
        CommonAdapter<GameItemBean> adapter = new CommonAdapter<GameItemBean>(mContext, R.layout.item_game, games) {
            @Override
            protected void convert(ViewHolder holder, GameItemBean s, int position) {
                ((TextView) holder.getView(R.id.tv_name)).setText(s.getName());
                ImgLoader.displayAvatar(mContext, s.getImg(), (ImageView) holder.getView(R.id.iv_game));
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                GameItemBean item = games.get(position);
                // The action is compared without regard to case. The forest game opens its own
                // dialog and closes this list; any other item opens its URL in a web view and
                // leaves the list open.
                if ("game:forest".equalsIgnoreCase(item.getAction())) {
                    JungleGameHelper.openJungleDialog(LiveAnchorActivityV2.this, mLiveUid);
                    dialog.dismiss();
                } else {
                    openWebViewWindow(item.getUrl());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long clicks are not consumed.
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        dialog.show();
    }

    /** The auction room's days: shown in the anchor's bottom bar. */
    public void openAuction(List<AuctionDayBean> days) {
        // Only chat rooms have the voice bottom bar that shows auction days.
        if (mVoiceAnchorViewHolder != null) {
            mVoiceAnchorViewHolder.setAuctionContent(days);
        }
    }

    /** The K-song room's song-request settings (start gift, queue-jump price). */
    public void openOrderSongWindow() {
        LiveOrderSongFragmentV2_2.newInstance(mStream).show(getSupportFragmentManager(), "order_song");
    }

    public void openOrderListWindow() {
        QueueListFragment fragment = new QueueListFragment();
        Bundle args = new Bundle();
        args.putString("stream", mStream);
        // With is_audience set to false, the queue opens from the anchor's side.
        args.putBoolean("is_audience", false);
        fragment.setArguments(args);
        fragment.show(getSupportFragmentManager(), "queue_list");
    }

    // ---------------------------------------------------------------- exclusive room (anchor side)

    public void setExRoomStart(String sessionId) {
        mExRoomSessionId = sessionId;
    }

    public void onExclusiveRoomStart(String liveUid, String toUid, String stream, String pull, String token,
                                     String sessionId, boolean showGift, int roomType) {
        // Stores the session and posts a system tip.
        mExRoomSessionId = sessionId;
        onSysTips("专属房已开始");
    }

    public void onExclusiveRoomInviteRefuse(String toUid, String userName) {
        // Uses a generic label when the user's name is empty.
        ToastUtil.show((TextUtils.isEmpty(userName) ? "对方" : userName) + "拒绝了邀请");
    }

    public void onExclusiveRoomHangUp() {
        mExRoomSessionId = null;
        onSysTips("专属房已结束");
    }

    public void onExclusiveRoomIncomeUpdate(long billingIncome, long giftIncome) {
        if (mLiveRoomViewHolder != null) {
            // Shows the sum of billing and gift income, for example 120 + 30 gives "150".
            mLiveRoomViewHolder.updateDiamond(String.valueOf(billingIncome + giftIncome));
        }
    }
}
