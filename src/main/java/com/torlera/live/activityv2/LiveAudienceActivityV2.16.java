package com.torlera.live.activityv2;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.alibaba.fastjson.JSONObject;
import com.torlera.common.bean.AuctionInfoBean;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.L;
import com.torlera.live.R;
import com.torlera.live.beanv2.PKBean;
import com.torlera.live.dialogV2.OrderListFragment;
import com.torlera.live.dialogV2.QueueListFragment;
import com.torlera.live.http.LiveHttpUtil;
import com.torlera.live.interfaces.LiveFunctionClickListener;
import com.torlera.live.viewsv2.IXVideoViewHolder;
import com.torlera.live.viewsv2.LiveAudiencePkBarViewHolder;
import com.torlera.live.viewsv2.LiveVoiceAudienceViewHolderV2;
import com.torlera.trtc.OnTokenResult;
import com.torlera.trtc.TRTCManager;

import java.util.Optional;

public class LiveAudienceActivityV2 extends LiveActivityV2 implements LiveFunctionClickListener, View.OnClickListener {

    private boolean mEnd;
    // TRTC相关
    private String mTrtcToken;
    // 观众端PK远端监控
    private Runnable mPkRemoteCheckTask;
    private int mPkRemoteRetryCount;
    private boolean mPkRemoteVideoArrived;
    private long mPkRemoteStartTs;
    private String mCurrentPkStreamForMonitor;
    private String mCurrentPkUidForMonitor;
    private boolean mPkRemoteRequestInFlight;
    private Handler mPkRemoteHandler;
    protected LiveVoiceAudienceViewHolderV2 mLiveVoiceAudienceViewHolder;
    protected LiveAudiencePkBarViewHolder mPkBarViewHolder;
    private View pkCoinArea;
    private View pkLeftClickArea;
    private View pkRightClickArea;

    /**
     * 停止PK远端监控
     */
    private void stopPkRemoteMonitor() {
        // Pending callbacks are only removed when both the handler and the task exist. The fields
        // below are reset in either case.
        if (mPkRemoteHandler != null && mPkRemoteCheckTask != null) {
            mPkRemoteHandler.removeCallbacks(mPkRemoteCheckTask);
        }
        // Resetting all monitor fields means the next PK starts with zero retries and no pending
        // request. It also makes any token response still in flight be ignored.
        mPkRemoteCheckTask = null;
        mPkRemoteRetryCount = 0;
        mPkRemoteRequestInFlight = false;
        mPkRemoteVideoArrived = false;
        mCurrentPkUidForMonitor = null;
        mCurrentPkStreamForMonitor = null;
        mPkRemoteStartTs = 0L;
    }

    /**
     * 检查远端视频是否渲染（通过反射检查容器中是否有尺寸有效的TextureView）
     */
    private boolean checkRemoteVideoRendered() {
        try {
            if (mLiveLinkMicAnchorPresenter == null) {
                return false;
            }
            // 只处理SingleRoomLinkMicPresenter
            if (!(mLiveLinkMicAnchorPresenter instanceof com.torlera.live.presenter.SingleRoomLinkMicPresenter)) {
                return false;
            }

            android.view.ViewGroup rootLayout = null;

            // 获取mRightContainer并检查其中是否有TextureView
            try {
                // getDeclaredField does not search superclasses, so the field is looked up on
                // LiveLinkMicAnchorPresenter, where mRightContainer is declared, and read from the
                // SingleRoomLinkMicPresenter instance. If the lookup fails, rootLayout stays null
                // and the check reports not rendered.
                java.lang.reflect.Field rightContainerField =
                    com.torlera.live.presenter.LiveLinkMicAnchorPresenter.class.getDeclaredField("mRightContainer");
                rightContainerField.setAccessible(true);
                rootLayout = (android.view.ViewGroup) rightContainerField.get(mLiveLinkMicAnchorPresenter);
            } catch (Exception e) {
                L.e("LiveAudienceActivityV2", "获取mRightContainer失败: " + e.getMessage());
            }

            if (rootLayout == null) {
                return false;
            }

            int childCount = rootLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                android.view.View child = rootLayout.getChildAt(i);
                if (child instanceof android.view.TextureView) {
                    android.view.TextureView textureView = (android.view.TextureView) child;
                    int width = textureView.getWidth();
                    int height = textureView.getHeight();

                    // A TextureView that is attached but not yet laid out reports 0x0, so only a
                    // view with a real size counts as showing remote video. Only direct children
                    // of the container are checked.
                    if (width > 0 && height > 0) {
                        L.e("LiveAudienceActivityV2", "检查到远端视频已渲染：TextureView尺寸=" + width + "x" + height);
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            L.e("LiveAudienceActivityV2", "检查远端视频是否已渲染时异常: " + e.getMessage());
        }
        return false;
    }

    /**
     * 主动向服务器请求最新PK Token并重播远端
     */
    private void requestLatestPkTokenAndReplay() {
        if (TextUtils.isEmpty(mCurrentPkStreamForMonitor) || TextUtils.isEmpty(mCurrentPkUidForMonitor)) {
            return;
        }
        if (mLiveLinkMicAnchorPresenter == null) {
            return;
        }
        if (mPkRemoteRequestInFlight) {
            return;
        }
        // The flag is set before the request and cleared in both callbacks, so a second call while
        // a request is pending returns early instead of sending a duplicate.
        mPkRemoteRequestInFlight = true;
        LiveHttpUtil.getAudienceToken(mLiveUid, mCurrentPkStreamForMonitor, mCurrentPkUidForMonitor, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                mPkRemoteRequestInFlight = false;
                // stopPkRemoteMonitor clears the stream and uid, so a response that arrives after
                // the monitor was stopped is dropped and does not replay a finished PK.
                if (TextUtils.isEmpty(mCurrentPkStreamForMonitor) || TextUtils.isEmpty(mCurrentPkUidForMonitor)) {
                    return;
                }
                if (code == 0 && info != null && info.length > 0) {
                    String tokenResponse = info[0];
                    String pkToken = parsePkTokenFromResponse(tokenResponse);
                    if (!TextUtils.isEmpty(pkToken) && mLiveLinkMicAnchorPresenter instanceof com.torlera.live.presenter.SingleRoomLinkMicPresenter) {
                        ((com.torlera.live.presenter.SingleRoomLinkMicPresenter) mLiveLinkMicAnchorPresenter)
                                .setPkToken(pkToken);
                        // 只重新拉流播放远端视频，不改变界面布局
                        ((com.torlera.live.presenter.SingleRoomLinkMicPresenter) mLiveLinkMicAnchorPresenter)
                                .refreshRemoteStreamOnly();
                        L.e("LiveAudienceActivityV2", "已刷新PK Token并尝试重新播放远端画面（仅刷新远端流，不调整布局）");
                    } else {
                        L.e("LiveAudienceActivityV2", "刷新PK Token失败或Presenter类型不符");
                    }
                } else {
                    L.e("LiveAudienceActivityV2", "重试获取pkToken失败: " + msg);
                }
            }

            @Override
            public void onError() {
                mPkRemoteRequestInFlight = false;
                L.e("LiveAudienceActivityV2", "重试获取pkToken请求异常");
            }
        });
    }

    /**
     * 从响应数据中解析pkToken
     */
    private String parsePkTokenFromResponse(String tokenResponse) {
        if (TextUtils.isEmpty(tokenResponse)) {
            return null;
        }
        try {
            // 尝试解析JSON对象，提取token字段
            com.alibaba.fastjson.JSONObject jsonObj = com.torlera.common.utils.JSONUtil.parseObject(tokenResponse);
            return com.torlera.common.utils.JSONUtil.getStringOrNull(jsonObj, "token");
        } catch (Exception e) {
            L.e("LiveAudienceActivityV2", "解析pkToken响应异常: " + e.getMessage());
            // 如果解析失败，直接返回原始响应（可能本身就是一个token字符串）
            return tokenResponse;
        }
    }

    /**
     * 从流ID中解析用户UID
     */
    private String parseUidFromStream(String stream) {
        if (TextUtils.isEmpty(stream)) {
            return null;
        }
        // 提取第一个下划线前的部分
        int underscoreIndex = stream.indexOf('_');
        // The uid is the text before the first underscore, for example "1001_abc" gives "1001". A
        // stream with no underscore, or one that starts with one, is returned whole.
        if (underscoreIndex > 0) {
            return stream.substring(0, underscoreIndex);
        }
        return stream;
    }

    @Override
    public void onLinkMicAnchorClose() {
        // The monitor is stopped before the base close runs, so no queued check task or late token
        // response acts on a link-mic session that is being torn down.
        stopPkRemoteMonitor();
        super.onLinkMicAnchorClose();
        enableClickPKCoin(false);
        mLiveLinkMicPkPresenter.showRankBtns(View.INVISIBLE);
    }

    @Override
    public void onLinkMicPkClose() {
        super.onLinkMicPkClose();
        enableClickPKCoin(false);
        setPkBgVisible(false);
        if (mLiveLinkMicPkPresenter != null) {
            mLiveLinkMicPkPresenter.showRankBtns(View.INVISIBLE);
        } else {
            // 隐藏PK排行相关控件
            hidePkRankGroups();
        }
    }

    @Override
    public void onLinkMicPkStart(PKBean bean) {
        // Room type 1 uses the single-room PK layout. Every other type takes the base PK start and
        // shows the rank buttons.
        if (getRoomType() == 1) {
            enableClickPKCoin(true);
            // 安全获取PK数据，处理null值
            long ourAmount = bean.getOurAmount() != null ? bean.getOurAmount().longValue() : 0L;
            long theirAmount = bean.getTheirAmount() != null ? bean.getTheirAmount().longValue() : 0L;
            int pkTime = bean.getPkTime() != null ? bean.getPkTime().intValue() : 0;
            int punishTime = bean.getPunishTime() != null ? bean.getPunishTime().intValue() : 0;
            if (mLiveLinkMicPkPresenter != null) {
                mLiveLinkMicPkPresenter.setPKStream(bean.getPkStream());
            }
            // 显示PK界面
            showSinglePkUi(bean.getPkUid(), ourAmount, theirAmount, pkTime, punishTime);
        } else {
            super.onLinkMicPkStart(bean);
            enableClickPKCoin(true);
            mLiveLinkMicPkPresenter.showRankBtns(View.VISIBLE);
        }
    }

    protected void enableClickPKCoin(boolean enable) {
        if (enable) {
            // Enabling is safe to repeat because each click area is given a listener only once.
            // Disabling only hides pkCoinArea and leaves the listeners attached.
            Optional.ofNullable(pkCoinArea).ifPresent(view -> view.setVisibility(View.VISIBLE));
            if (!pkRightClickArea.hasOnClickListeners()) {
                pkRightClickArea.setOnClickListener(this);
            }
            if (!pkLeftClickArea.hasOnClickListeners()) {
                pkLeftClickArea.setOnClickListener(this);
            }
        } else {
            Optional.ofNullable(pkCoinArea).ifPresent(view -> view.setVisibility(View.GONE));
        }
    }

    private void setupRtcTokenRenew() {
        TRTCManager.setOnTokenRenewListener(callback -> refreshTrtcToken(callback));
    }

    private void refreshTrtcToken(OnTokenResult callback) {
        // Every path ends with exactly one callback.onToken call, so the TRTC renew request always
        // gets an answer. A null token means no new token is available.
        if (mEnd || isFinishing() || isDestroyed()) {
            if (callback != null) {
                callback.onToken(null);
            }
            return;
        }
        if (callback == null || TextUtils.isEmpty(mLiveUid) || TextUtils.isEmpty(mStream)) {
            if (callback != null) {
                callback.onToken(null);
            }
            return;
        }
        LiveHttpUtil.enterRoom(mLiveUid, mStream, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                String token = parseTrtcTokenFromResponse(code, info);
                if (!TextUtils.isEmpty(token)) {
                    // The cached token is only replaced by a non-empty value, but the callback
                    // still receives null when parsing fails.
                    mTrtcToken = token;
                }
                callback.onToken(token);
            }

            @Override
            public void onError() {
                callback.onToken(null);
            }
        });
    }

    private String parseTrtcTokenFromResponse(int code, String[] info) {
        if (code != 0 || info == null || info.length == 0) {
            return null;
        }
        JSONObject obj = com.torlera.common.utils.JSONUtil.parseObject(info[0]);
        if (obj == null) {
            return null;
        }
        String token = TRTCManager.parseUserSign(obj);
        if (!TextUtils.isEmpty(token)) {
            return token;
        }
        return null;
    }

    // 保存麦位状态到本地
    private void saveMicStatusToLocal(int status) {
        try {
            // The key is scoped to both anchor and stream. For example, uid "1001" and stream
            // "1001_abc" give "mic_status_1001_1001_abc".
            String key = "mic_status_" + mLiveUid + "_" + mStream;
            com.torlera.common.utils.SpUtil.getInstance().setIntValue(key, status);
            L.e("麦位状态已保存到本地: " + status);
        } catch (Exception e) {
            L.e("保存麦位状态失败: " + e.getMessage());
        }
    }

    /**
     * 更新本地麦位状态
     */
    private void updateLocalMicStatus(String[] micData) {
        // The try wraps the whole loop, so an exception on one entry skips all entries after it.
        try {
            if (micData == null || micData.length == 0) {
                return;
            }

            for (String micJson : micData) {
                com.alibaba.fastjson.JSONObject obj = com.torlera.common.utils.JSONUtil.parseObject(micJson);
                String uid = com.torlera.common.utils.JSONUtil.getStringOrNull(obj, "id");
                int position = com.torlera.common.utils.JSONUtil.getIntOrNull(obj, "position");
                int status = com.torlera.common.utils.JSONUtil.getIntOrNull(obj, "mic_status");

                // Entries with an empty id or a negative position are skipped. Only a seat that
                // already has a user bean gets its status changed.
                if (!TextUtils.isEmpty(uid) && position >= 0) {
                    L.e("更新麦位状态 - 位置:" + position + ", 用户:" + uid + ", 状态:" + status);
                    // 更新本地麦位数据中的状态
                    if (mLiveChatRoomLinkMicViewHolder != null) {
                        com.torlera.live.bean.LiveVoiceLinkMicBean userBean =
                                mLiveChatRoomLinkMicViewHolder.getUserBean(position);
                        if (userBean != null) {
                            userBean.setStatus(status);
                            L.e("已更新本地麦位状态 - 位置:" + position + ", 状态:" + status);
                        }
                    }
                }
            }
        } catch (Exception e) {
            L.e("更新本地麦位状态失败: " + e.getMessage());
        }
    }

    @Override
    public void onPkInfoUpdate(com.alibaba.fastjson.JSONObject msg) {
        Log.d("LiveAudienceActivityV2", "收到PK数据更新消息: " + msg.toJSONString());

        // 检查stream是否匹配，避免处理不相关的PK数据更新
        String msgStream = msg.getString("stream");
        Log.d("LiveAudienceActivityV2", "PK数据更新 - stream: " + msgStream + 
              ", red_score: " + msg.getIntValue("red_score") + 
              ", blue_score: " + msg.getIntValue("blue_score") + 
              ", score_diff: " + msg.getIntValue("score_diff") + 
              ", lead_team: " + msg.getString("lead_team"));
        
        // When mStream is null, every PK update is ignored, as is any message for another stream.
        if (mStream == null || !mStream.equals(msgStream)) {
            Log.d("LiveAudienceActivityV2", "stream不匹配，忽略PK数据更新 - 当前stream: " + mStream + ", 消息stream: " + msgStream);
            return;
        }

        // 委托给mPkBarViewHolder处理PK进度更新
        if (mPkBarViewHolder != null) {
            mPkBarViewHolder.onPkInfoUpdate(msg);
        } else {
            Log.d("LiveAudienceActivityV2", "mPkBarViewHolder为null，无法更新PK进度条");
        }
    }

    @Override
    public void onEndPk(com.alibaba.fastjson.JSONObject msg) {
        Log.d("LiveAudienceActivityV2", "收到结束PK消息: " + msg.toJSONString());

        // 检查stream是否匹配，避免处理不相关的PK结束消息
        String msgStream = msg.getString("stream");
        if (mStream == null || !mStream.equals(msgStream)) {
            Log.d("LiveAudienceActivityV2", "stream不匹配，忽略结束PK - 当前stream: " + mStream + ", 消息stream: " + msgStream);
            return;
        }

        // 委托给mPkBarViewHolder处理PK结束
        if (mPkBarViewHolder != null) {
            mPkBarViewHolder.onPkEnded(msg);
        } else {
            // 如果mPkBarViewHolder为null，直接隐藏PK容器并清理PK队伍
            Log.d("LiveAudienceActivityV2", "mPkBarViewHolder为null，直接隐藏PK容器");
            // The fallback order is: the PK bar holder, then the link-mic holder's hidePkBar, then
            // hiding the container by id. Teams are cleared here only because the PK bar holder is
            // expected to handle that itself in onPkEnded.
            if (mLiveChatRoomLinkMicViewHolder != null) {
                mLiveChatRoomLinkMicViewHolder.hidePkBar();
            } else {
                // 兜底：直接隐藏PK容器
                android.view.ViewGroup pkContainer = findViewById(R.id.pk_unified_container);
                if (pkContainer != null) {
                    pkContainer.setVisibility(android.view.View.GONE);
                }
            }
            clearPkTeams();
        }
    }

    /**
     * 打开点歌弹框（观众端）
     */
    public void openOrderSongWindow() {
        Log.d("LiveAudienceActivityV2", "openOrderSongWindow: 打开点歌弹框");
        // Only room types 5 and 75 may open the song list. Any other type returns without showing
        // anything.
        if (getRoomType().intValue() != 5 && mRoomType.intValue() != 75) {
            Log.d("LiveAudienceActivityV2", "openOrderSongWindow: 不是9人K歌房间，跳过");
            return;
        }

        // 显示OrderListFragment（点歌列表）
        OrderListFragment orderListFragment = OrderListFragment.newInstance(mStream);
        orderListFragment.show(getSupportFragmentManager(), "order_song");
    }

    /**
     * 打开已点列表弹框
     */
    public void openOrderListWindow() {
        Log.d("LiveAudienceActivityV2", "openOrderListWindow: 打开已点列表弹框");
        if (getRoomType().intValue() != 5 && mRoomType.intValue() != 75) {
            Log.d("LiveAudienceActivityV2", "openOrderListWindow: 不是9人K歌房间，跳过");
            return;
        }

        // 显示QueueListFragment（已点列表，观众端）
        QueueListFragment queueListFragment = new QueueListFragment();
        // 通过Bundle传递stream参数
        Bundle args = new Bundle();
        args.putString("stream", mStream);
        // The fragment reads "stream" and "is_audience" from its arguments, and true marks the
        // viewer side.
        args.putBoolean("is_audience", true);
        queueListFragment.setArguments(args);
        queueListFragment.show(getSupportFragmentManager(), "queue_list");
    }

    /**
     * 更新已点列表按钮文本
     */
    public void updateOrderListButtonText(String count) {
        Log.d("LiveAudienceActivityV2", "updateOrderListButtonText: " + count);
        if (mLiveVoiceAudienceViewHolder != null) {
            mLiveVoiceAudienceViewHolder.updateOrderListButtonText(count);
        }
    }

    /**
     * 获取拍卖信息
     */
    public void getAuctionInfo() {
        LiveHttpUtil.getAuctionInfo(mLiveUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The room type is checked when the response arrives, not before the request. Only
                // type 80 applies auction data.
                if (getRoomType().intValue() != 80) {
                    Log.d("SING_REQUEST", "refreshQueueListForSingStatus: 不是9人K歌房间，跳过刷新");
                    return;
                }
                if (code == 0 && info.length > 0) {
                    JSONObject obj = com.torlera.common.utils.JSONUtil.parseObject(info[0]);
                    String auctionJson = com.torlera.common.utils.JSONUtil.getStringOrNull(obj, "auction");
                    AuctionInfoBean auctionInfoBean = com.torlera.common.utils.JSONUtil.parseObject(auctionJson, AuctionInfoBean.class);
                    // 更新麦位拍卖状态
                    if (mLiveChatRoomLinkMicViewHolder instanceof IXVideoViewHolder) {
                        ((IXVideoViewHolder) mLiveChatRoomLinkMicViewHolder).updateUserAuction(auctionInfoBean.getTarget_uid(), auctionInfoBean.getStatus());
                    }
                }
            };
        });
    }

}
